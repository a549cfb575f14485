/*
 * Binds the title, the two mode marks and the two mode rows from a root view, and makes the back
 * button call back() through Butter Knife's debouncing listener. unbind clears every bound field
 * and the listener, and may run only once. The one-argument constructor uses the window's decor
 * view as the root.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class TimeSettingActivity_ViewBinding implements Unbinder {
    private TimeSettingActivity target;
    private View tvBackView;

    public TimeSettingActivity_ViewBinding(TimeSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TimeSettingActivity_ViewBinding(final TimeSettingActivity target, View source) {
        this.target = target;
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.autoTv = Utils.findRequiredViewAsType(source, R.id.tv_auto, "field 'autoTv'", TextView.class);
        target.manualTv = Utils.findRequiredViewAsType(source, R.id.tv_manual, "field 'manualTv'", TextView.class);
        target.autoRl = Utils.findRequiredViewAsType(source, R.id.rl_auto, "field 'autoRl'", RelativeLayout.class);
        target.manualRl = Utils.findRequiredViewAsType(source, R.id.rl_manual, "field 'manualRl'", RelativeLayout.class);

        // If R.id.tv_back is missing, Butter Knife throws and names "method 'back'" in the
        // message.
        tvBackView = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        tvBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });

    }

    @Override
    public void unbind() {
        TimeSettingActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.titleTv = null;
        target.autoTv = null;
        target.manualTv = null;
        target.autoRl = null;
        target.manualRl = null;

        // The click listener is detached before the view reference is dropped, so the back view no
        // longer points at the activity.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
    }
}
