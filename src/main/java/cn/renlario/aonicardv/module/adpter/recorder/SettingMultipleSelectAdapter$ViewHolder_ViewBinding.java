/*
 * Butter Knife binding for `SettingMultipleSelectAdapter.ViewHolder`. The constructor looks up
 * each of the holder's seven views by id in the inflated row and assigns it to the matching field,
 * and `unbind` sets them all back to null.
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

public class SettingMultipleSelectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingMultipleSelectAdapter.ViewHolder target;

  public SettingMultipleSelectAdapter$ViewHolder_ViewBinding(SettingMultipleSelectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from the row layout or the view
    // has a different type. The layout ids and holder field types must therefore stay in step.
    target.settingNameTv = Utils.findRequiredViewAsType(source, R.id.tv_setting_name, "field 'settingNameTv'", TextView.class);
    target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'valueTv'", TextView.class);
    target.moreTv = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'moreTv'", TextView.class);
    target.iconTv = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'iconTv'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", ImageView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'rootLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SettingMultipleSelectAdapter.ViewHolder target = this.target;
    // Unbinding is allowed once. A repeated call throws because the target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingNameTv = null;
    target.valueTv = null;
    target.moreTv = null;
    target.iconTv = null;
    target.layout = null;
    target.switchButton = null;
    target.rootLayout = null;
  }
}
