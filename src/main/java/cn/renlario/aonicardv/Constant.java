package cn.renlario.aonicardv;

/**
 * App-wide state shared between screens.
 */
public class Constant {

    /**
     * True while live view waits for the first RTSP frame; the play timeout check runs only then.
     */
    public static boolean isRtspLoading = false;
}
