/*
 * Binds the title and settings list of SettingMultipleSelectActivity to its fields and routes taps
 * on tv_back to its back method through a debounced listener. unbind clears those fields, detaches
 * the listener and throws if called a second time.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class SettingMultipleSelectActivity_ViewBinding implements Unbinder {
  private SettingMultipleSelectActivity target;

  private View backView;

  public SettingMultipleSelectActivity_ViewBinding(SettingMultipleSelectActivity target) {
    // The window's decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingMultipleSelectActivity_ViewBinding(final SettingMultipleSelectActivity target,
      View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.settingSelectRv = Utils.findRequiredViewAsType(source, R.id.rv_setting_select, "field 'settingSelectRv'", RecyclerView.class);
    // The back view gets a handler but no activity field, so only backView keeps it.
    View view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    SettingMultipleSelectActivity target = this.target;
    // Null target means unbind already ran; repeating it is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.settingSelectRv = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
