/*
 * Binds the recorder settings screen: a title, a settings list and four radio buttons become
 * activity fields, and five views get debounced click handlers that each call one activity method.
 * Clicks are attached to the rl_ row views, while the rb_ radio buttons are bound only as fields
 * with no listener here. unbind clears the fields, detaches every listener and can be called once.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.renlario.aonicardv.R;

public class RecorderSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null afterwards marks the binding as already cleared.
   */
  private RecorderSettingActivity target;

  private View backView;

  /**
   * Each clickable view is held in its own field so unbind can detach its listener later.
   */
  private View systemSettingView;

  private View carSettingView;

  private View wifiSettingView;

  private View recorderSettingView;

  public RecorderSettingActivity_ViewBinding(RecorderSettingActivity target) {
    // The decor view is the search root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public RecorderSettingActivity_ViewBinding(final RecorderSettingActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.recorderSettingRv = Utils.findRequiredViewAsType(source, R.id.rv_recorder_setting, "field 'recorderSettingRv'", RecyclerView.class);
    // These radio buttons are fields only; their clicks are not forwarded by this binding.
    target.systemSettingRb = Utils.findRequiredViewAsType(source, R.id.rb_system_setting, "field 'systemSettingRb'", RadioButton.class);
    target.carSetting = Utils.findRequiredViewAsType(source, R.id.rb_car_setting, "field 'carSetting'", RadioButton.class);
    target.recorderSettingRb = Utils.findRequiredViewAsType(source, R.id.rb_recorder_setting, "field 'recorderSettingRb'", RadioButton.class);
    target.wifiSettingRb = Utils.findRequiredViewAsType(source, R.id.rb_wifi_setting, "field 'wifiSettingRb'", RadioButton.class);
    View view = Utils.findRequiredView(source, R.id.tv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // The local view variable is reused for each row, so each reference is copied into its own
    // field before the variable is reassigned, which unbind depends on.
    view = Utils.findRequiredView(source, R.id.rl_system_setting, "method 'switchSystemSetting'");
    systemSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchSystemSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car_setting, "method 'switchCarSetting'");
    carSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchCarSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wifi_setting, "method 'switchWifiSetting'");
    wifiSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchWifiSetting();
      }
    });
    // The rl_recorder_setting row forwards to switchRecorderMsg.
    view = Utils.findRequiredView(source, R.id.rl_recorder_setting, "method 'switchRecorderMsg'");
    recorderSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchRecorderMsg();
      }
    });
  }

  @Override
  public void unbind() {
    RecorderSettingActivity target = this.target;
    // A second unbind throws, since every field and listener was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.recorderSettingRv = null;
    target.systemSettingRb = null;
    target.carSetting = null;
    target.recorderSettingRb = null;
    target.wifiSettingRb = null;

    // Each stored view has its listener set to null so no handler keeps a reference to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
    systemSettingView.setOnClickListener(null);
    systemSettingView = null;
    carSettingView.setOnClickListener(null);
    carSettingView = null;
    wifiSettingView.setOnClickListener(null);
    wifiSettingView = null;
    recorderSettingView.setOnClickListener(null);
    recorderSettingView = null;
  }
}
