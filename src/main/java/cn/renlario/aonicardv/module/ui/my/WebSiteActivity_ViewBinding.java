/*
 * Wires WebSiteActivity's views into its fields from a given root view and puts a debounced click
 * handler on tv_back that calls back(). unbind reverses this once, clearing the fields and the
 * listener. The one-argument constructor uses the activity window's decor view as that root.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

/**
 * Binds WebSiteActivity's title, WebView and progress bar, and routes tv_back clicks to back().
 */
public class WebSiteActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected and rejected.
   */
  private WebSiteActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view it was set on.
   */
  private View backView;

  public WebSiteActivity_ViewBinding(WebSiteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebSiteActivity_ViewBinding(final WebSiteActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.helpWv = Utils.findRequiredViewAsType(source, R.id.wv_help, "field 'helpWv'", WebView.class);
    target.progressClb = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'progressClb'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    backView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so back() runs once for a burst of
    // taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    WebSiteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.helpWv = null;
    target.progressClb = null;

    // Detaching the listener drops the anonymous handler's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
