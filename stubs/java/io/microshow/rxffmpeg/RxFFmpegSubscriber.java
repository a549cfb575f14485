// Stand-in for RxFFmpeg (not served by any registry): a listener for one ffmpeg run.
package io.microshow.rxffmpeg;

public abstract class RxFFmpegSubscriber implements RxFFmpegInvoke.IFFmpegListener {
}
