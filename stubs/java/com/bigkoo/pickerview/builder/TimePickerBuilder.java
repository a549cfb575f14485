// Stand-in for Android-PickerView (not served by any registry): sets up a TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private boolean[] type = {true, true, true, true, true, true};
    private Calendar start;
    private Calendar end;
    private int cancelColor = 0xff000000, submitColor = 0xff000000, titleSize = 18;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setCancelColor(int color) {
        this.cancelColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        this.submitColor = color;
        return this;
    }

    /** Which wheels show: year, month, day, hour, minute, second. */
    public TimePickerBuilder setType(boolean[] type) {
        this.type = type;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public TimePickerBuilder setTitleSize(int sp) {
        this.titleSize = sp;
        return this;
    }

    public TimePickerView build() {
        // The library's builder offers more settings, such as labels, cyclic wheels and a custom
        // layout; this stub takes only the ones above.
        return new TimePickerView(context, listener, type, start, end, cancelColor, submitColor, titleSize);
    }
}
