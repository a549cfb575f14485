// Stand-in for Android-PickerView (not served by any registry): a dialog with a bar (cancel, title,
// submit) over one WheelView per date field. Submit reports the wheels' date to the listener and
// closes. Its views take the ids the app's R declares under the picker's names (year, month, day,
// hour, min, second, btnSubmit, btnCancel), so findViewById finds them.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] NAMES = {"year", "month", "day", "hour", "min", "second"};

    private final Dialog dialog;
    private final LinearLayout root;
    private final TextView title;
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, Calendar start,
                          Calendar end, int cancelColor, int submitColor, int titleSize) {
        this.listener = listener;
        this.start = start;
        this.end = end;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = button(context, "btnCancel", cancelColor);
        title = new TextView(context);
        title.setTextSize(titleSize);
        Button submit = button(context, "btnSubmit", submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < wheels.length; i++) {
            wheels[i] = new WheelView(context);
            wheels[i].setId(id(context, NAMES[i]));
            wheels[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        // Only the year wheel follows the range. Month and day keep full spans even at the range's
        // ends, and the day wheel always runs to 31. The library instead narrows these wheels to
        // the range and to the month's length.
        wheels[0].setMinValue(start != null ? start.get(Calendar.YEAR) : 1900);
        wheels[0].setMaxValue(end != null ? end.get(Calendar.YEAR) : 2100);
        int[][] ranges = {{1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 1; i < wheels.length; i++) {
            wheels[i].setMinValue(ranges[i - 1][0]);
            wheels[i].setMaxValue(ranges[i - 1][1]);
        }
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            returnData();
            dismiss();
        });
        // This stub always shows the picker in a Dialog, while the library by default lays it over
        // the activity's own content.
        dialog = new Dialog(context);
        dialog.setContentView(root);
        setDate(Calendar.getInstance());
    }

    private static int id(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    private static Button button(Context context, String name, int color) {
        Button button = new Button(context);
        button.setId(id(context, name));
        button.setTextColor(color);
        return button;
    }

    public View findViewById(int id) {
        return root.findViewById(id);
    }

    public void setTitleText(String text) {
        title.setText(text);
    }

    /** Turns the wheels to the given time, kept inside the range. */
    public void setDate(Calendar date) {
        Calendar c = (Calendar) date.clone();
        if (start != null && c.before(start)) {
            c = (Calendar) start.clone();
        } else if (end != null && c.after(end)) {
            c = (Calendar) end.clone();
        }
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setValue(c.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    /** Reports the shown wheels' time (the day kept within its month) to the listener. */
    public void returnData() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(wheels[0].getValue(), wheels[1].getValue() - 1, 1);
        int lastDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The day wheel allows 31 in any month, so a picked day past the month's end is cut to its
        // last day here, for example 31 becomes 30 in a 30-day month.
        c.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), lastDay));
        for (int i = 3; i < wheels.length; i++) {
            c.set(FIELDS[i], wheels[i].getVisibility() == View.VISIBLE ? wheels[i].getValue() : 0);
        }
        listener.onTimeSelect(c.getTime(), root);
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
