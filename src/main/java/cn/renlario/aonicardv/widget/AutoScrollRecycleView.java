/*
 * A RecyclerView subclass whose two constructors only forward to the base class; it adds no
 * behaviour, so a layout manager and adapter still have to be set from outside.
 */
package cn.renlario.aonicardv.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 播放页的视频列表
 */
public class AutoScrollRecycleView extends RecyclerView {

    public AutoScrollRecycleView(Context context) {
        super(context);
    }

    public AutoScrollRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
