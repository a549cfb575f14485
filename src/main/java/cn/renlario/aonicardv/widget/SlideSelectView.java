/*
 * A horizontal RecyclerView that draws a red vertical line through its centre over its content.
 * The item under the middle of that line is the selection; isUpdateItem tells real items from the
 * padding items at both ends, and getRightItemPosition subtracts the leading padding to get a file
 * index.
 */
package cn.renlario.aonicardv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向缩略图滑动选择条，中间有一条选择线。列表两端各补 PADDING_ITEM_COUNT 个空白项，
 * 让第一个和最后一个文件也能滑到选择线下：适配器的条目数为文件数 + 2 * PADDING_ITEM_COUNT，
 * 条目位置用 getRightItemPosition 换算成文件下标
 */
public class SlideSelectView extends RecyclerView {

    public static final int PADDING_ITEM_COUNT = 3;
    private Paint linePaint = new Paint();

    public SlideSelectView(Context context) {
        this(context, null);
    }

    public SlideSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * 是否为真实的文件条目（两端的空白项返回 false）
     */
    public boolean isUpdateItem(int adapterPosition) {
        // With 10 files the adapter has 16 items and only positions 3 to 12 are real; with no
        // adapter it returns false.
        return getAdapter() != null && adapterPosition >= PADDING_ITEM_COUNT
                && adapterPosition < getAdapter().getItemCount() - PADDING_ITEM_COUNT;
    }

    /**
     * 条目位置对应的文件下标
     */
    public int getRightItemPosition(int adapterPosition) {
        return adapterPosition - PADDING_ITEM_COUNT;
    }

    /**
     * 选择线下的文件下标，没有时为 -1
     */
    public int getSelectItemPosition() {
        // Also gives -1 when the centre falls in a gap between children or on a padding item.
        View child = findChildViewUnder(getWidth() / 2f, getHeight() / 2f);
        if (child == null || !isUpdateItem(getChildAdapterPosition(child))) {
            return -1;
        }
        return getRightItemPosition(getChildAdapterPosition(child));
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing after super.draw keeps the line on top of the children and any item decorations.
        super.draw(canvas);
        canvas.drawLine(getWidth() / 2f, 0, getWidth() / 2f, getHeight(), linePaint);
    }
}
