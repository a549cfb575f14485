/*
 * Draws fixed guide lines in proportion to the view size: two white lanes from the bottom up to
 * 40% of the height, and three coloured crossbars at 85%, 70% and 55% of the height, each running
 * exactly between the lanes at its height.
 */
package cn.renlario.aonicardv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 实时画面上的行车辅助线：两条从画面底部向中间收拢的车道线，
 * 以及由近到远红、黄、绿三条距离横线
 */
public class VideoDirectLineView extends View {

    private static final int[] DISTANCE_COLORS = {Color.RED, Color.YELLOW, Color.GREEN};
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VideoDirectLineView(Context context) {
        super(context);
    }

    public VideoDirectLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 车道线在高度比例 ratio（1 为底部）处的左右横坐标 */
    private float laneX(float ratio, boolean left) {
        float w = getWidth();
        // 底部在 1/5、4/5 处，收拢到画面中线上方 2/5 高度处的 2/5、3/5
        float bottom = left ? w / 5 : w * 4 / 5;
        float top = left ? w * 2 / 5 : w * 3 / 5;
        // t is 0 at the bottom (ratio 1) and 1 at ratio 0.4; for example ratio 0.7 gives t = 0.5,
        // so the left lane sits at 3w/10.
        float t = (1 - ratio) / (1 - 0.4f);
        return bottom + (top - bottom) * t;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        canvas.drawLine(laneX(1, true), h, laneX(0.4f, true), h * 0.4f, paint);
        canvas.drawLine(laneX(1, false), h, laneX(0.4f, false), h * 0.4f, paint);
        for (int i = 0; i < DISTANCE_COLORS.length; i++) {
            // The bars step up 15% each: red at 0.85, yellow at 0.70, green at 0.55.
            float ratio = 0.85f - i * 0.15f;
            paint.setColor(DISTANCE_COLORS[i]);
            canvas.drawLine(laneX(ratio, true), h * ratio, laneX(ratio, false), h * ratio, paint);
        }
    }
}
