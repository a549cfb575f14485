/*
 * Looks up RecorderFragment's views in the given root and stores them in its fields, failing if a
 * required id is missing or has the wrong type. It also puts a debounced click handler on tv_back
 * that calls back(). unbind runs once: it nulls target first, so a second call throws, then clears
 * every field and the click listener. Only a constructor taking an explicit source view exists
 * here.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

/**
 * Binds RecorderFragment's title bar and connect views, and routes tv_back clicks to back().
 */
public class RecorderFragment_ViewBinding implements Unbinder {
  private RecorderFragment target;

  private View backView;

  public RecorderFragment_ViewBinding(final RecorderFragment target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.leftTv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'leftTv'", TextView.class);
    // One lookup serves both the backTv field and the back handler.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'backTv' and method 'back'");
    // castView checks that the view already found is a TextView, so backTv and the click target
    // are the same object.
    target.backTv = Utils.castView(view, R.id.tv_back, "field 'backTv'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.rightTv = Utils.findRequiredViewAsType(source, R.id.tv_right_image, "field 'rightTv'", TextView.class);
    target.rightTv2 = Utils.findRequiredViewAsType(source, R.id.tv_right_image2, "field 'rightTv2'", TextView.class);
    target.enterRecorderTv = Utils.findRequiredViewAsType(source, R.id.tv_enter_recorder, "field 'enterRecorderTv'", TextView.class);
    target.bigProductImageTv = Utils.findRequiredViewAsType(source, R.id.tv_big_product_image, "field 'bigProductImageTv'", TextView.class);
    target.connectWifiNameTv = Utils.findRequiredViewAsType(source, R.id.tv_connect_wifi_name, "field 'connectWifiNameTv'", TextView.class);
    target.progressTv = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'progressTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RecorderFragment target = this.target;
    // target doubles as the bound flag, so calling unbind twice fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.leftTv = null;
    target.backTv = null;
    target.rightTv = null;
    target.rightTv2 = null;
    target.enterRecorderTv = null;
    target.bigProductImageTv = null;
    target.connectWifiNameTv = null;
    target.progressTv = null;

    // Detaching the listener drops the handler's hold on the fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
