/*
 * A RelativeLayout subclass whose two constructors only forward to the base class, adding no
 * behaviour of its own.
 */
package cn.renlario.aonicardv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 记录仪视频播放页的编辑栏容器
 */
public class RecorderEditLayout extends RelativeLayout {

    public RecorderEditLayout(Context context) {
        super(context);
    }

    public RecorderEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
