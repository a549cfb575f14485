/*
 * Binds the activity's title TextView and options RecyclerView from a root view and wires the back
 * button to back(); unbind undoes every one of these steps. The one-argument constructor uses the
 * window's decor view as the root. A required view that is missing throws with the quoted field or
 * method description.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class SettingThreeLevelSelectActivity_ViewBinding implements Unbinder {

    private SettingThreeLevelSelectActivity target;
    private View tvBackView;


    public SettingThreeLevelSelectActivity_ViewBinding(SettingThreeLevelSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingThreeLevelSelectActivity_ViewBinding(final SettingThreeLevelSelectActivity target, View source) {
        this.target = target;

        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.settingSelectRv = Utils.findRequiredViewAsType(source, R.id.rv_setting_threelevel_select, "field 'settingSelectRv'", RecyclerView.class);

        tvBackView = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
        // Butter Knife's debouncing listener drops rapid repeat taps, so back() is not run several
        // times in a row.
        tvBackView .setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });


    }

    @Override
    public void unbind() {
        SettingThreeLevelSelectActivity target = this.target;
        // unbind may run only once. A second call finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.titleTv = null;
        target.settingSelectRv = null;

        // The listener is detached so the view no longer holds the activity.
        tvBackView.setOnClickListener(null);
        tvBackView = null;

    }
}
