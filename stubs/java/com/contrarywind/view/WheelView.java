// Stand-in for Android-PickerView's WheelView (not served by any registry): a plain NumberPicker
// whose turns are reported as the index of the chosen item.
package com.contrarywind.view;

import android.content.Context;
import android.widget.NumberPicker;

import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends NumberPicker {
    public WheelView(Context context) {
        super(context);
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        setOnValueChangedListener((picker, oldVal, newVal) -> listener.onItemSelected(newVal - getMinValue()));
    }
}
