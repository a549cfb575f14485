/*
 * Connects the tv_back view of UserProtocolDetailActivity to its back method through a
 * DebouncingOnClickListener, and keeps the view so unbind can remove that listener later. unbind
 * clears the target first and throws IllegalStateException if the bindings were already cleared.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class UserProtocolDetailActivity_ViewBinding implements Unbinder {
  private UserProtocolDetailActivity target;

  private View tvBackView;

  public UserProtocolDetailActivity_ViewBinding(UserProtocolDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserProtocolDetailActivity_ViewBinding(final UserProtocolDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
