/*
 * Butter Knife binding for `RtspLogAdapter.ViewHolder`: the constructor finds `tv_log` in the item
 * view and stores it in `logTv`, and `unbind` clears that field again.
 */
package cn.renlario.aonicardv.module.adpter.recorder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class RtspLogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RtspLogAdapter.ViewHolder target;

  public RtspLogAdapter$ViewHolder_ViewBinding(RtspLogAdapter.ViewHolder target, View source) {
    this.target = target;

    target.logTv = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'logTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RtspLogAdapter.ViewHolder target = this.target;
    // Bindings can be released only once. A second `unbind` call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logTv = null;
  }
}
