package cn.renlario.aonicardv.param;

/**
 * Parameters of the connected recorder, set when live view starts and read by the screens,
 * adapters and downloads after it.
 */
public class ParamManager {

    public static class CarServerParam {
        /**
         * Port of the recorder's HTTP file server.
         */
        public static int HttpPort = 80;
        /**
         * "http://" + recorder IP + ":" + HttpPort.
         */
        public static String http_base_url;
        public static String RtspUrl;
        public static String RearRtspUrl;
    }
}
