/*
 * Draws date headers in a three-column photo grid. The group list maps each adapter position to a
 * group by start position and count; getItemOffsets leaves a 36 dp gap above a group's first row,
 * and onDraw paints a white bar with the date and count into the gap above the group's first item.
 * Only a reference to the list is kept, so it must change together with the adapter's data.
 */
package cn.renlario.aonicardv.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 相册网格（每行 3 格）按日期分组：每组第一行上方留出标题栏，画上该组的日期和数量
 */
public class AlbumDecoration extends RecyclerView.ItemDecoration {

    /**
     * Has to equal the grid's column count, or the gap would be given to the wrong number of
     * cells.
     */
    private static final int SPAN_COUNT = 3;
    private List<DecorationBean> decorationBeanList;
    private Paint bgPaint = new Paint();
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AlbumDecoration(List<DecorationBean> decorationBeanList) {
        this.decorationBeanList = decorationBeanList;
        bgPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.DKGRAY);
    }

    /**
     * 一个日期分组：position 为组内第一项在列表中的位置，count 为项数
     */
    public static class DecorationBean {
        private int position;
        private String date;
        private int count;

        public DecorationBean(int position, String date, int count) {
            this.position = position;
            this.date = date;
            this.count = count;
        }

        public int getPosition() {
            return position;
        }

        public String getDate() {
            return date;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * Linear scan of the groups; null for a position that no group covers, such as -1
     * (RecyclerView.NO_POSITION) for a view being removed.
     */
    private DecorationBean getGroup(int position) {
        for (DecorationBean bean : decorationBeanList) {
            if (position >= bean.getPosition() && position < bean.getPosition() + bean.getCount()) {
                return bean;
            }
        }
        return null;
    }

    private int headerHeight(View parent) {
        // 36 dp in pixels; the text size is 40% of this.
        return (int) (36 * parent.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        DecorationBean bean = getGroup(position);
        // Only the first three items of a group get the gap, so its whole first row moves down: a
        // group starting at 10 gives it to 10, 11 and 12.
        if (bean != null && position - bean.getPosition() < SPAN_COUNT) {
            outRect.top = headerHeight(parent);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int headerHeight = headerHeight(parent);
        textPaint.setTextSize(headerHeight * 0.4f);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            DecorationBean bean = getGroup(position);
            // Drawn only above a group's first item and placed from that child's top, so the
            // header scrolls with the row and is not drawn once that item leaves the screen.
            if (bean != null && bean.getPosition() == position) {
                int top = child.getTop() - headerHeight;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), child.getTop(), bgPaint);
                // At density 3 the header is 108 px: text size 43.2 px, drawn 36 px in from the
                // left padding, with its baseline 70.2 px below the bar's top.
                c.drawText(bean.getDate() + "  (" + bean.getCount() + ")", parent.getPaddingLeft() + headerHeight / 3f,
                        top + headerHeight * 0.65f, textPaint);
            }
        }
    }
}
