/*
 * Connects GuideActivity's banner and skip-link fields to the views found by id. Clicks on the
 * skip link are routed to GuideActivity.jump() through a debouncing listener. unbind() undoes this
 * once; a second call throws.
 */
package cn.renlario.aonicardv.module.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Kept so unbind() can remove the click listener from the same view it was set on.
   */
  private View tvJumpView;

  public GuideActivity_ViewBinding(GuideActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    target.guideCb = Utils.findRequiredViewAsType(source, R.id.cb_guide, "field 'guideCb'", ConvenientBanner.class);
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'jumpTv' and method 'jump'");
    target.jumpTv = Utils.castView(view, R.id.tv_jump, "field 'jumpTv'", TextView.class);
    tvJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind() hits the IllegalStateException above.
    this.target = null;

    target.guideCb = null;
    target.jumpTv = null;

    tvJumpView.setOnClickListener(null);
    tvJumpView = null;
  }
}
