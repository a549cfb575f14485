/*
 * Butter Knife binding for SupportFragment. The constructor finds each required view by id in the
 * source view, casts it and stores it in the fragment's fields, and connects the title back layout
 * to back(). unbind clears those fields and the click listener. It may run only once per instance.
 */
package cn.renlario.aonicardv.module.ui.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class SupportFragment_ViewBinding implements Unbinder {
  private SupportFragment target;

  private View layoutTitleBackView;

  public SupportFragment_ViewBinding(final SupportFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mLayoutTitleBack field and the back() click handler; the
    // description names both in case the view is missing.
    view = Utils.findRequiredView(source, R.id.layout_title_back, "field 'mLayoutTitleBack' and method 'back'");
    target.mLayoutTitleBack = Utils.castView(view, R.id.layout_title_back, "field 'mLayoutTitleBack'", LinearLayout.class);
    layoutTitleBackView = view;
    // DebouncingOnClickListener, from Butter Knife, drops rapid repeat clicks, so back() is not
    // fired twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_support, "field 'mWebView'", WebView.class);
    target.mLoadingProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'mLoadingProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SupportFragment target = this.target;
    // A second call throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutTitleBack = null;
    target.titleTv = null;
    target.mWebView = null;
    target.mLoadingProgressBar = null;

    // The listener is removed so the view no longer holds a reference to the fragment.
    layoutTitleBackView.setOnClickListener(null);
    layoutTitleBackView = null;
  }
}
