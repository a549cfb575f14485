/*
 * Adds nothing to VideoView. The two constructors let the view be created in code or inflated from
 * a layout, where attrs carries the XML attributes.
 */
package cn.renlario.aonicardv.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 用系统 MediaPlayer 播放视频的控件（setVideoPath/start/pause/seekTo 等与 VideoView 相同）
 */
public class MediaPlayerVideoView extends VideoView {

    public MediaPlayerVideoView(Context context) {
        super(context);
    }

    public MediaPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
