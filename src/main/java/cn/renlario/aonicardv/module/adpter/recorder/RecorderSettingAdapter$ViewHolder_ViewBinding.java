/*
 * Finds the seven views of a recorder setting row by id when constructed and stores them in the
 * holder's fields. unbind clears each field and its own reference to the holder, so the holder
 * keeps no views afterwards and a second unbind throws. A view missing from the layout, or of
 * another type, makes construction fail with the field's name in the message.
 */
package cn.renlario.aonicardv.module.adpter.recorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

/**
 * Fills RecorderSettingAdapter.ViewHolder's fields from item_recorder_setting.
 */
public class RecorderSettingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RecorderSettingAdapter.ViewHolder target;

  public RecorderSettingAdapter$ViewHolder_ViewBinding(RecorderSettingAdapter.ViewHolder target, View source) {
    this.target = target;

    // The order does not matter; each lookup is independent and reads the same source view.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'rootLayout'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.settingNameTv = Utils.findRequiredViewAsType(source, R.id.tv_setting_name, "field 'settingNameTv'", TextView.class);
    target.iconTv = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'iconTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", TextView.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'moreTv'", TextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecorderSettingAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that, even if this call is repeated, the check above fails at
    // once.
    this.target = null;

    target.rootLayout = null;
    target.layout = null;
    target.settingNameTv = null;
    target.iconTv = null;
    target.valueTv = null;
    target.moreTv = null;
    target.switchButton = null;
  }
}
