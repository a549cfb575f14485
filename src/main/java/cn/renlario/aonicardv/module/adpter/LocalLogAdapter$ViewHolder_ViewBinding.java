/*
 * ButterKnife binding for the log list row: the constructor fills the holder's text view from the
 * row layout, and unbind releases it, with only one unbind allowed per binding.
 */
package cn.renlario.aonicardv.module.adpter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class LocalLogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LocalLogAdapter.ViewHolder target;

  public LocalLogAdapter$ViewHolder_ViewBinding(LocalLogAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the inflated row has no tv_log view or that view is not a TextView.
    target.logTv = Utils.findRequiredViewAsType(source, R.id.tv_log, "field 'logTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LocalLogAdapter.ViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.logTv = null;
  }
}
