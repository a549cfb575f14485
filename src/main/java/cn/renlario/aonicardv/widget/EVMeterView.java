/*
 * Draws a grey half circle with the labels spread evenly from left (index 0) to right, the current
 * label in blue and a blue needle from the centre to it. setValues finds the current index by
 * matching text; a tap release turns the touch point into an angle about the arc's centre, maps it
 * to the nearest index and calls the listener only when that index changes. Drawing and touch
 * share radius() and angleOf(), so labels and hit positions line up.
 */
package cn.renlario.aonicardv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 曝光值仪表盘：各档位从左到右排在半圆上，指针指向当前档位；点按半圆上的位置选中最近的档位
 */
public class EVMeterView extends View {

    private String[] values = new String[0];
    /**
     * -1 means nothing is selected; onDraw then draws no needle and no label in blue.
     */
    private int currentIndex = -1;
    private OnSelectListener onSelectListener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();

    public interface OnSelectListener {
        void onSelect(int index);
    }

    public EVMeterView(Context context) {
        super(context);
    }

    public EVMeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param currentValue 当前值，不在 values 里时不指向任何档位
     */
    public void setValues(String[] values, String currentValue) {
        this.values = values;
        currentIndex = -1;
        for (int i = 0; i < values.length; i++) {
            // A null currentValue matches nothing; with duplicate values the last match wins,
            // because the loop does not stop early.
            if (values[i].equals(currentValue)) {
                currentIndex = i;
            }
        }
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }

    private float radius() {
        // The arc's centre sits 16 dp above the bottom; the radius fits both half the width and
        // that height, then leaves 32 dp for labels drawn 20 dp outside the arc.
        return Math.min(getWidth() / 2f, getHeight() - 16 * density()) - 32 * density();
    }

    /** 第 index 档在半圆上的角度（弧度），最左为 π，最右为 0 */
    private double angleOf(int index) {
        // For example 5 values sit at π, 3π/4, π/2, π/4 and 0; a single value sits at the top.
        return values.length < 2 ? Math.PI / 2 : Math.PI - Math.PI * index / (values.length - 1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (300 * density()), widthMeasureSpec);
        // Height is half the width plus 48 dp, room for the half circle, its labels and the 16 dp
        // bottom margin.
        setMeasuredDimension(width, resolveSize(width / 2 + (int) (48 * density()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() - 16 * density(), r = radius();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * density());
        paint.setColor(Color.GRAY);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        // Sweeping 180 degrees from 180 covers the upper half, since Canvas angles run clockwise
        // from three o'clock.
        canvas.drawArc(oval, 180, 180, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(14 * density());
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < values.length; i++) {
            double angle = angleOf(i);
            paint.setColor(i == currentIndex ? Color.rgb(0x19, 0x76, 0xD2) : Color.DKGRAY);
            // Screen y grows downward, so the sine is subtracted to place labels above the centre.
            canvas.drawText(values[i], cx + (float) ((r + 20 * density()) * Math.cos(angle)),
                    cy - (float) ((r + 20 * density()) * Math.sin(angle)), paint);
        }
        if (currentIndex >= 0) {
            double angle = angleOf(currentIndex);
            paint.setColor(Color.rgb(0x19, 0x76, 0xD2));
            canvas.drawLine(cx, cy, cx + (float) (r * Math.cos(angle)), cy - (float) (r * Math.sin(angle)), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (values.length == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Y is flipped so points above the centre give positive angles, matching angleOf.
            double angle = Math.atan2(getHeight() - 16 * density() - event.getY(), event.getX() - getWidth() / 2f);
            // Touches below the centre give negative angles: those left of centre (below -π/2)
            // snap to π, the rest clamp to 0.
            angle = Math.max(0, Math.min(Math.PI, angle < -Math.PI / 2 ? Math.PI : angle));
            // With 5 values a tap at angle 3π/4 gives round(0.25 × 4) = 1.
            int index = values.length < 2 ? 0 : (int) Math.round((Math.PI - angle) / Math.PI * (values.length - 1));
            // Keeps accessibility click handling consistent with this custom touch handling.
            performClick();
            if (index != currentIndex) {
                currentIndex = index;
                invalidate();
                if (onSelectListener != null) {
                    onSelectListener.onSelect(index);
                }
            }
        }
        // Consuming every event, including ACTION_DOWN, is what makes the view receive the later
        // ACTION_UP.
        return true;
    }
}
