/*
 * A RadioGroup subclass that adds nothing: both constructors forward straight to RadioGroup, so
 * child radio buttons keep its one-checked-at-a-time behaviour.
 */
package cn.renlario.aonicardv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/**
 * 布局里用的 RadioGroup：子 RadioButton 互斥选中，LayoutParams 是 LinearLayout.LayoutParams
 */
public class AutoRadioGroup extends RadioGroup {

    public AutoRadioGroup(Context context) {
        super(context);
    }

    public AutoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
