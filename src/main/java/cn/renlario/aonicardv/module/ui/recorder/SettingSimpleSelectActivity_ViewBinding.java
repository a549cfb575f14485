/*
 * Connects the activity to its layout. The constructor finds the title TextView and the
 * RecyclerView under the given root, which defaults to the window's decor view, and stores them in
 * the activity's fields. It also sends taps on tv_back to back() through a debouncing listener.
 * unbind clears those fields and the listener.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class SettingSimpleSelectActivity_ViewBinding implements Unbinder {
  private SettingSimpleSelectActivity target;

  private View tvBackView;

  public SettingSimpleSelectActivity_ViewBinding(SettingSimpleSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingSimpleSelectActivity_ViewBinding(final SettingSimpleSelectActivity target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.settingSelectRv = Utils.findRequiredViewAsType(source, R.id.rv_setting_select, "field 'settingSelectRv'", RecyclerView.class);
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
    SettingSimpleSelectActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.settingSelectRv = null;

    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
