/*
 * Reserves a strip exactly as tall as the status bar: onMeasure takes the width from the parent's
 * spec but sets the height from StatusBarUtil, and a boolean setVisibility overload switches
 * between VISIBLE and GONE.
 */
package cn.renlario.aonicardv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.renlario.aonicardv.util.StatusBarUtil;

/**
 * 状态栏空间
 */

public class StatusBarView extends View {
    private int mWidth, mHeight;

    public StatusBarView(Context context) {
        super(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored, so a layout_height given for this view has no effect.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = StatusBarUtil.getStatusBarHeight(getContext());//状态栏高度
        mWidth = width;
        mHeight = height;
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * INVISIBLE and GONE both give false.
     */
    public boolean isVisibility() {
        return this.getVisibility() == VISIBLE;
    }

    public void setVisibility(boolean mVisibility) {
        this.setVisibility(mVisibility ? VISIBLE : GONE);
    }
}
