/*
 * Builds a settings-style row with an optional left icon, a left label, a right value text and a
 * right arrow. Its content comes from XML attributes and can be changed afterwards through
 * setters. initView inflates the row at a fixed height and keeps references to its child views.
 * Only when attributes are given does it apply them, install a pressed-state background and
 * forward row clicks to the listener from setOnItemClickListener. The setters act directly on the
 * kept child views.
 */
package cn.renlario.aonicardv.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.ui.UIUtil;

public class CommonItemLayout extends LinearLayout {

    /**
     * 60 dp converted to pixels once, when the class is first loaded, using the application
     * instance rather than the inflating context.
     */
    private static final int DEFAULT_ITEM_HEIGHT = UIUtil.dip2px(MyApplication.getInstance(), 60);
    private TextView mRightTxt, mLeftTxt;
    private View.OnClickListener itemClickListener;
    private ImageView mRightImgArrow;
    private View mLayoutRoot;

    public CommonItemLayout(Context context) {
        // Passes null attributes, so a row built this way skips the whole attribute block. It
        // stays white, gets no pressed background and never forwards clicks to the item listener.
        this(context, null);
    }

    public CommonItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        setOrientation(VERTICAL);
        View v = View.inflate(context, R.layout.layout_view_common_item, null);
        // The row is added at the fixed default height, whatever height the inflated layout
        // declares.
        LinearLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DEFAULT_ITEM_HEIGHT);
        addView(v, layoutParams);
        mLayoutRoot = v.findViewById(R.id.layout_view_common_item_root);
        // Set first so that rows without attributes still get a white background; the attribute
        // block later replaces it with the selector.
        setBackgroundColor(Color.WHITE);
        ImageView mLeftImg = (ImageView) v.findViewById(R.id.layout_view_common_item_left_iv);
        mLeftTxt = (TextView) v.findViewById(R.id.layout_view_common_item_left_tv);
        mRightTxt = (TextView) v.findViewById(R.id.layout_view_common_item_right_tv);
        mRightImgArrow = (ImageView) v.findViewById(R.id.layout_view_common_item_right_iv);

        if (attrs != null) {

            // 属性下标：左侧图片、左侧文字、右侧文字、右侧文字大小
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommonItemLayout);
            Drawable leftImg = array.getDrawable(0);
            String leftText = array.getString(1);
            String rightText = array.getString(2);
            // If the size attribute is absent, the right text keeps the size it already has from
            // the inflated layout, read in pixels.
            int mTextSize = array.getDimensionPixelSize(3, (int) mRightTxt.getTextSize());
            LogUtil.e("ItemLayout0704", "------------getTextSize:" + mRightTxt.getTextSize());
            LogUtil.e("ItemLayout0704", "------------getTextSize:" + UIUtil.px2dip(context, mRightTxt.getTextSize()));
            LogUtil.e("ItemLayout0704", "------------mTextSize:" + (mTextSize));
            // The size is already in pixels, so it is applied as pixels and not scaled again.
            mRightTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

            if (leftImg != null) {
                mLeftImg.setVisibility(View.VISIBLE);
                mLeftImg.setBackgroundDrawable(leftImg);
            } else {
                mLeftImg.setVisibility(View.GONE);
            }

            // Each label is made visible only when its attribute is present; otherwise its
            // visibility stays as the inflated layout sets it.
            if (leftText != null) {
                mLeftTxt.setVisibility(View.VISIBLE);
                mLeftTxt.setText(leftText);
            }

            if (rightText != null) {
                mRightTxt.setVisibility(View.VISIBLE);
                mRightTxt.setText(rightText);
            }

            setClickable(true);
            setBackgroundResource(R.drawable.selector_color_bg_gray_white);
            // The listener field is read at click time, so setOnItemClickListener takes effect
            // whenever it is called. The click is reported with this row as the view.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(v);
                    }
                }
            });

            // Returns the TypedArray for reuse, so it is done only after every value has been
            // read.
            array.recycle();

        }

    }

    public void setOnItemClickListener(View.OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Targets the inner layout root, not this outer view, so a background set here covers the
     * white or selector background set in initView.
     */
    public void setItemBackgroundResource(int id) {
        mLayoutRoot.setBackgroundResource(id);
    }

    public void setItemBackgroundColor(int color) {
        mLayoutRoot.setBackgroundColor(color);
    }

    public void setLeftText(CharSequence str) {
        mLeftTxt.setText(str);
    }

    public void setLeftText(int id) {
        mLeftTxt.setText(id);
    }

    /**
     * Without a unit, TextView treats the size as sp.
     */
    public void setLeftTextSize(float size) {
        mLeftTxt.setTextSize(size);
    }

    public void setLeftTextSize(int unit, float size) {
        mLeftTxt.setTextSize(unit, size);
    }

    public void setLeftTextColor(int color) {
        mLeftTxt.setTextColor(color);
    }

    public void setRightText(CharSequence str) {
        mRightTxt.setText(str);
    }


    /**
     * Returns the displayed text as a plain String; any styling spans are dropped by toString.
     */
    public String getRightText() {
        return mRightTxt.getText().toString();
    }


    public void setRightText(int id) {
        mRightTxt.setText(id);
    }

    public void setRightTextSize(float size) {
        mRightTxt.setTextSize(size);
    }

    public void setRightTextSize(int unit, float size) {
        mRightTxt.setTextSize(unit, size);
    }

    public void setRightTextColor(int color) {
        mRightTxt.setTextColor(color);
    }

    public void setRightTextBackgroundResource(int id) {
        mRightTxt.setBackgroundResource(id);
    }

    public void setRightTextBackgroundDrawble(Drawable drawable) {
        mRightTxt.setBackgroundDrawable(drawable);
    }

    /**
     * Takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public void setRightTextVisibility(int viibility) {
        mRightTxt.setVisibility(viibility);
    }

    public void setRightImgMoreVisibility(int viibility) {
        mRightImgArrow.setVisibility(viibility);
    }

}
