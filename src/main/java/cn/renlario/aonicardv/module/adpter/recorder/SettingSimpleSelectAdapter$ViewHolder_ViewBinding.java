/*
 * Finds the four row views of a SettingSimpleSelectAdapter holder by resource id and stores them
 * in the holder's fields. unbind nulls those fields again so the holder no longer holds the row's
 * views.
 */
package cn.renlario.aonicardv.module.adpter.recorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class SettingSimpleSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SettingSimpleSelectAdapter.ViewHolder target;

    public SettingSimpleSelectAdapter$ViewHolder_ViewBinding(SettingSimpleSelectAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row or the view has another type. The
        // quoted field name goes into that error message.
        target.optionValueTv = Utils.findRequiredViewAsType(source, R.id.tv_option_value, "field 'optionValueTv'", TextView.class);
        target.selectTv = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'selectTv'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
        target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", ImageView.class);
    }

    public void unbind() {
        SettingSimpleSelectAdapter.ViewHolder target = this.target;
        // unbind works once: a second call finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.optionValueTv = null;
        target.selectTv = null;
        target.layout = null;
        target.switchButton = null;
    }
}
