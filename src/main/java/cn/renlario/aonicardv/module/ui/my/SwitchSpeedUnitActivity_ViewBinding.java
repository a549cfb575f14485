/*
 * Butter Knife binding for SwitchSpeedUnitActivity. It assigns the title, the two tick views and
 * the two row layouts from the source view, and connects tv_back to back(). unbind reverses this.
 * It may run only once. The activity's own listeners on the row layouts are not removed by unbind.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class SwitchSpeedUnitActivity_ViewBinding implements Unbinder {
  private SwitchSpeedUnitActivity target;

  private View backView;

  public SwitchSpeedUnitActivity_ViewBinding(SwitchSpeedUnitActivity target) {
    // Binds against the window's decor view, so setContentView must already have run or the
    // required views are missing.
    this(target, target.getWindow().getDecorView());
  }

  public SwitchSpeedUnitActivity_ViewBinding(final SwitchSpeedUnitActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.kmSelectTv = Utils.findRequiredViewAsType(source, R.id.tv_select_km, "field 'kmSelectTv'", TextView.class);
    target.mileSelectTv = Utils.findRequiredViewAsType(source, R.id.tv_select_mile, "field 'mileSelectTv'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", RelativeLayout.class);
    // tv_back has no field; it is looked up only to attach the back() click handler.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    backView = view;
    // The debouncing listener, from Butter Knife, ignores rapid repeat taps, so one double tap
    // calls finish() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SwitchSpeedUnitActivity target = this.target;
    // The first unbind sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.kmSelectTv = null;
    target.mileSelectTv = null;
    target.layout = null;
    target.layout2 = null;

    // Clearing the listener drops the reference from the back view to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
