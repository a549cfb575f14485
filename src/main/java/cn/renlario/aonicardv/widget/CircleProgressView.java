/*
 * Draws a ring of 120 dp default size: a light grey full circle with a blue arc over it.
 * setProgress draws a still arc starting at the top; setAutoProgress draws a quarter arc that
 * onDraw rotates by 6 degrees and redraws every 16 ms, so it keeps spinning until setProgress is
 * called. Both setters use postInvalidate, which may be called off the UI thread.
 */
package cn.renlario.aonicardv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度：setProgress 传已完成的角度（0-360），setAutoProgress 为不确定进度的转圈。
 * 可在非 UI 线程调用
 */
public class CircleProgressView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private int progressAngle;
    /**
     * In Canvas angles 0 is three o'clock and angles grow clockwise, so -90 is twelve o'clock.
     */
    private int startAngle = -90;
    private boolean autoProgress;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int angle) {
        autoProgress = false;
        startAngle = -90;
        // Out-of-range input is clamped, e.g. 400 becomes 360 and -5 becomes 0.
        progressAngle = Math.max(0, Math.min(360, angle));
        postInvalidate();
    }

    public void setAutoProgress() {
        autoProgress = true;
        progressAngle = 90;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 6 * getResources().getDisplayMetrics().density;
        // Subtracting the whole stroke width keeps the ring, whose stroke is centred on the
        // radius, inside the view with room to spare.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawOval(oval, paint);
        paint.setColor(Color.rgb(0x19, 0x76, 0xD2));
        canvas.drawArc(oval, startAngle, progressAngle, false, paint);
        if (autoProgress) {
            // Java's % keeps the sign, so from -90 the start climbs to 0, then wraps from 354 back
            // to 0.
            startAngle = (startAngle + 6) % 360;
            postInvalidateDelayed(16);
        }
    }
}
