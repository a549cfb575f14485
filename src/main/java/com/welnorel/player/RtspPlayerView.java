/*
 * A GL surface that shows RtspPlayer output and redraws only on request. When the surface is
 * created it calls RtspPlayer's init and registers itself for frame callbacks; on each size change
 * it passes the size and the position stored by setView; each frame-ready callback requests a
 * render, and onDrawFrame calls render on the GL thread. The surface listener is told after
 * creation and after each size change.
 */
package com.welnorel.player;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * RtspPlayer 的显示控件：在 GL 线程里初始化原生播放器、设置显示区域，
 * 每来一帧（onFrameReady）就请求重绘并由原生层渲染
 */
public class RtspPlayerView extends GLSurfaceView implements GLSurfaceView.Renderer, RtspPlayer.OnFrameReadyListener {

    private OnSurfaceViewListener onSurfaceViewListener;
    /**
     * Stored by setView and read later in onSurfaceChanged on the GL thread.
     */
    private int viewLeft, viewTop;

    public interface OnSurfaceViewListener {
        void onRtspPlayerViewSurfaceCreated();

        void onRtspPlayerViewSurfaceChanged();
    }

    public RtspPlayerView(Context context) {
        this(context, null);
    }

    public RtspPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Has to come before setRenderer, since GLSurfaceView refuses it once a renderer is set.
        setEGLContextClientVersion(2);
        setRenderer(this);
        // With WHEN_DIRTY, onDrawFrame runs only after requestRender or a surface change, so
        // frames are drawn as they arrive rather than continuously.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void setRtspPlayerSurfaceListerner(OnSurfaceViewListener onSurfaceViewListener) {
        this.onSurfaceViewListener = onSurfaceViewListener;
    }

    /**
     * 设置在父布局（FrameLayout）中的位置和大小，surface 变化时交给播放器
     */
    public void setView(int x, int y, int width, int height) {
        viewLeft = x;
        viewTop = y;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        setLayoutParams(layoutParams);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        RtspPlayer.getInstance().init();
        RtspPlayer.getInstance().setFrameReadyListener(this);
        if (onSurfaceViewListener != null) {
            onSurfaceViewListener.onRtspPlayerViewSurfaceCreated();
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        RtspPlayer.getInstance().setViewLayoutParam(width, height, viewLeft, viewTop);
        if (onSurfaceViewListener != null) {
            onSurfaceViewListener.onRtspPlayerViewSurfaceChanged();
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        RtspPlayer.getInstance().render();
    }

    @Override
    public void onFrameReady() {
        // requestRender may be called from any thread, so the callback can come from the player's
        // own thread.
        requestRender();
    }
}
