/*
 * Java side of a native RTSP player: the static block loads the player library and its FFmpeg
 * libraries, public methods forward to static native calls, and native code calls back into
 * private static methods that relay to listeners. Listeners and the instance are held in static
 * fields, so the whole process shares one set of callbacks, and setting a listener replaces the
 * previous one.
 */
package com.welnorel.player;

import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.httpcontrolutil.SocketUtils;

public class RtspPlayer {

    private static RtspPlayer rtspPlayer;
    static {
        System.loadLibrary("rtsp-player");
        System.loadLibrary("avcodec-57");
        System.loadLibrary("avutil-55");
        System.loadLibrary("swresample-2");
        System.loadLibrary("avformat-57");
        System.loadLibrary("swscale-4");
        System.loadLibrary("avfilter-6");
        System.loadLibrary("avdevice-57");
        System.loadLibrary("postproc-54");
    }

    private static OnPlayStartListener playStartListener;
    private static OnFrameReadyListener frameReadyListener;
    private static OnPlayStoppedListener playStoppedListener;

    public interface OnPlayStartListener {
        public void playStarted(int playResult);
    }

    public static RtspPlayer getInstance() {
        if (rtspPlayer == null) {
            rtspPlayer = new RtspPlayer();
        }
        return rtspPlayer;
    }

    public void setPlayListener(OnPlayStartListener onPlayStartListener) {
        playStartListener = onPlayStartListener;
    }

    public void setFrameReadyListener(OnFrameReadyListener frameReadyListener) {
        RtspPlayer.frameReadyListener = frameReadyListener;
    }

    public interface OnFrameReadyListener {
        public void onFrameReady();
    }

    public interface OnPlayStoppedListener {
        public void playStopped();
    }

    public void init() {
        Jniinit();
    }

    public void setViewLayoutParam(int width, int height, int left, int top) {
        JnisetViewLayoutParam(width, height, left, top);
    }

    public void setPlayUrl(String url) {
        JnisetPlayUrl(url);
    }

    public void startPlay() {
        JnistartPlay();
    }

    /**
     * Clears the stop listener first, so a stopPlayCallback fired by this stop reaches no
     * listener.
     */
    public void stopPlay() {
        playStoppedListener = null;
        JnistopPlay();
    }

    /**
     * Stores the listener before the native stop so that a stop callback raised during it can find
     * the listener.
     */
    public void stopPlay(OnPlayStoppedListener onPlayStoppedListener) {
        playStoppedListener = onPlayStoppedListener;
        JnistopPlay();
    }

    // Called from native code
    private static void startPlayCallback(int playResult) {
        // Each callback copies the static field into a local before the null check, so another
        // thread clearing it between check and call cannot cause a NullPointerException.
        OnPlayStartListener listener = playStartListener;
        if (listener != null) {
            listener.playStarted(playResult);
        }
    }

    // Called from native code
    private static void stopPlayCallback() {
        OnPlayStoppedListener listener = playStoppedListener;
        if (listener != null) {
            listener.playStopped();
        }
    }

    // Called from native code to bind the socket to the Wi-Fi network
    private static void CallBindSocketToWifiNetwork(final int socketfd) {
        SocketUtils.bindSocketToWifiNetwork(socketfd);
    }

    // Called from native code
    private static void onFrameReadyCallback() {
        OnFrameReadyListener listener = frameReadyListener;
        if (listener != null) {
            listener.onFrameReady();
        }
    }

    // Called from native code
    private static void onOutputAndroidLog(String infoStr) {
        LogUtil.e("playerTest0531","-------------outputAndroidLog:" + infoStr);
    }

    private static native void Jniinit();
    private static native void JnisetViewLayoutParam(int width, int height, int left, int top);
    private static native void JnisetPlayUrl(String url);
    /**
     * startPlay ignores this int; Java callers see a start result only through
     * OnPlayStartListener.
     */
    private static native int JnistartPlay();
    private static native void JnistopPlay();
    public void render() {
        Jnirender();
    }
    private static native void Jnirender();
}
