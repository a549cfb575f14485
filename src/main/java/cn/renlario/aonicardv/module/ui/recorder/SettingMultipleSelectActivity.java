/*
 * Shows one car-recorder setting whose options form a list of sub-items, each of which can be
 * switched on or off or opened in a further selection screen. The setting is looked up in
 * CarSettingsManager by the "setting_key" intent extra and rendered through
 * SettingMultipleSelectAdapter. It is rebound when a ScreenDisplayEvent arrives and, when the
 * stored position is a valid row index, refreshed on resume. A switch sends "option:on" or
 * "option:off" through CarControl and updates the cached option only when the device replies with
 * rval 0. A heartbeat disconnect, or a lost connection found on resume, shows a warning whose OK
 * button opens MainActivity.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.event.ScreenDisplayEvent;
import cn.renlario.aonicardv.module.adpter.listener.OnCommonRecycleItemClickListener;
import cn.renlario.aonicardv.module.adpter.listener.OnSimpleSettingItemClickListener;
import cn.renlario.aonicardv.module.adpter.recorder.SettingMultipleSelectAdapter;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.aonicardv.widget.WarningDialog;
import cn.renlario.httpcontrolutil.CarControl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingMultipleSelectActivity extends BaseActivity implements CarControl.OnHeartBeatCallBack, View.OnClickListener, OnCommonRecycleItemClickListener, OnSimpleSettingItemClickListener {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.rv_setting_select)
    RecyclerView settingSelectRv;
    private DialogUtils dialogUtils;
    public Dialog progressDialog;
    private WarningDialog warningDialog;

    private SettingMultipleSelectAdapter settingMultipleSelectAdapter;
    /**
     * Setting key from the intent, reused to re-fetch the setting in onMessageEvent and onResume.
     */
    private String key;

    private CarSettingsDataBean carSettingsDataBean;
    /**
     * Index of the last row opened; as an int it starts at 0, so the first onResume already
     * refreshes row 0 when the list is non-empty.
     */
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_select);
        super.onCreate(savedInstanceState);
        // Stays registered until onDestroy, so ScreenDisplayEvent refreshes also arrive while the
        // activity is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initVariable() {
        dialogUtils = new DialogUtils();
        progressDialog = dialogUtils.getCustomProgressDialog(this);

        warningDialog = dialogUtils.getWarningDialog(this);
    }

    @Override
    public void setListener() {
        CarControl.setOnHeartBeatCallBack(this);
        // The warning dialog's OK button is routed to this activity's onClick, which serves only
        // that button.
        warningDialog.okTv.setOnClickListener(this);
    }

    @OnClick(R.id.tv_back)
    public void back() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScreenDisplayEvent screenDisplayEvent) {
        LogUtil.e("llcTest0110", "------onMessageEvent--0--ScreenDisplayEvent:");
        carSettingsDataBean = CarSettingsManager.getInstance().getSettingItem(key);
        setAdapter();
    }

    /**
     * Needs both the bean and the adapter set, so it can run only after initData.
     */
    private void setAdapter() {
        settingMultipleSelectAdapter.setData(carSettingsDataBean.getName(), carSettingsDataBean.getMultipleOptions());
    }

    @Override
    public void initData() {
        key = getIntent().getStringExtra("setting_key");
        carSettingsDataBean = CarSettingsManager.getInstance().getSettingItem(key);

        settingSelectRv.setLayoutManager(new LinearLayoutManager(this));
        settingMultipleSelectAdapter = new SettingMultipleSelectAdapter(this);
        settingMultipleSelectAdapter.setOnItemClickListener(this);
        settingSelectRv.setAdapter(settingMultipleSelectAdapter);

        // A nameText of -1 means no string resource, so the raw setting name is shown as the title
        // instead.
        if (carSettingsDataBean.getNameText() != -1) {
            titleTv.setText(carSettingsDataBean.getNameText());
        } else {
            titleTv.setText(carSettingsDataBean.getName());
        }

        setAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();


        // The refresh runs only when position is a valid index into the adapter's current list.
        if (position>-1 && position < settingMultipleSelectAdapter.getSettingItemList().size()){
            if (carSettingsDataBean != null && carSettingsDataBean.getName() != null) {
                // For these three settings the whole bean is re-fetched and every row rebound; for
                // any other setting only the row last opened is redrawn.
                if (carSettingsDataBean.getName().equals("resolution") || carSettingsDataBean.getName().equals("screen_display") || carSettingsDataBean.getName().equals("scenario_mode")) {
                    carSettingsDataBean = CarSettingsManager.getInstance().getSettingItem(key);
                    settingMultipleSelectAdapter.setData(carSettingsDataBean.getName(), carSettingsDataBean.getMultipleOptions());
                } else {
                    settingMultipleSelectAdapter.notifyItemChanged(position);
                }
            } else {
                settingMultipleSelectAdapter.notifyItemChanged(position);
            }
        }

        CarControl.setOnHeartBeatCallBack(this);
        // When the connection flag is false the disconnect warning is shown, unless it is already
        // visible or the activity is finishing.
        if (!CarControl.IsConnected.get()) {
            if (warningDialog != null && !warningDialog.isShowing() && !isFinishing()) {
                warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void OnHeartBeatConnectOK() {

    }

    @Override
    public void OnHeartBeatConnectFail() {

    }

    @Override
    public void OnHeartBeatDisconnect() {
        // The disconnect time is saved under "last_disconnect_time" whether or not the warning is
        // then shown.
        SpUtils.putLong("last_disconnect_time", DateUtils.getCurrentDateTimeNills());
        if (!isFinishing()) {
            if (warningDialog != null && !warningDialog.isShowing()) {
                warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Opens MainActivity without finishing this activity.
        warningDialog.dismiss();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The warning dialog reference is only dropped, while the progress dialog is dismissed
        // first.
        if (warningDialog != null) {
            warningDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void OnItemClick(int position) {
        // Remembered so onResume can redraw this row after the next screen returns; the setting
        // name and row index go along as extras.
        this.position = position;
        ActivityUtils.jumpActivity(this, SettingThreeLevelSelectActivity.class, "setting_key", carSettingsDataBean.getName(), "setting_position", position);
    }

    @Override
    public void OnItemSwitch(int pos, boolean isOn) {
        // The switch state is mapped to "on" or "off" and compared with the stored value, so
        // flipping a row to the state it already has sends no request: stored "on" with isOn true
        // does nothing.
        String value = isOn ? "on" : "off";
        CarSettingsDataBean.MultipleOptionsBean multipleOptionsBean = settingMultipleSelectAdapter.getItem(pos);

        if (!value.equals(multipleOptionsBean.getValue())) {
            if (progressDialog != null) {
                progressDialog.show();
            }

            LogUtil.e("llcTest1106", "--------设置子选项------选项名:" + carSettingsDataBean.getName());
            LogUtil.e("llcTest1106", "--------设置子选项------选项值:" + multipleOptionsBean.getName() + ":" + value);

            // The value sent is the option name, a colon and the new state, so turning off an
            // option named "x" sends "x:off" under this setting's name.
            CarControl.doSetSettingItemValue(carSettingsDataBean.getName(), multipleOptionsBean.getName() + ":" + value, new CarControl.OnCarControlCallback() {
                @Override
                public void OnCommandCallback(int code, CarControl.CommandResponseInfo responseInfo) {
                    // Only rval 0 updates the local option's value and its display text from
                    // getValueNameOfOptions; on any other rval a toast is shown and the row is
                    // redrawn from the unchanged value, and in both cases the progress dialog is
                    // dismissed.
                    if (responseInfo.rval == 0) {
                        int value2 = CarSettingsManager.getValueNameOfOptions(value, multipleOptionsBean.getOptions());
                        multipleOptionsBean.setValue(value);
                        multipleOptionsBean.setValueText(value2);
                    } else {
                        Toast.makeText(SettingMultipleSelectActivity.this, getText(R.string.my_error), Toast.LENGTH_SHORT).show();
                    }
                    settingMultipleSelectAdapter.notifyItemChanged(pos);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                }
            });
        }

    }
}
