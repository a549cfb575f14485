/*
 * Binds HelpActivity's title, WebView, back text and progress bar by id under the given root,
 * using the window's decor view when no root is passed. Debounced clicks on the back view are
 * routed to back. unbind clears those four fields and the click listener, and throws
 * IllegalStateException if it is called a second time.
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

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View backView;

  public HelpActivity_ViewBinding(HelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.helpWv = Utils.findRequiredViewAsType(source, R.id.wv_help, "field 'helpWv'", WebView.class);
    // The back view is stored as the backTv field and is also the click target for back.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'backTv' and method 'back'");
    target.backTv = Utils.castView(view, R.id.tv_back, "field 'backTv'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mLoadingProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.helpWv = null;
    target.backTv = null;
    target.mLoadingProgressBar = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
