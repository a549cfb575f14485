/*
 * Shows the options of one sub-entry of a recorder setting as a list and sends the tapped option
 * to the recorder. initData reads the setting key and sub-entry index from the intent, looks the
 * setting up through CarSettingsManager and fills the adapter. Each ScreenDisplayEvent repeats
 * that lookup so the list follows outside changes, and closes the screen if the entry is gone. A
 * tap that changes the value shows the progress dialog, sends the choice with CarControl, marks it
 * in the shared model and finishes. For three settings it first waits and reloads every setting.
 * Heartbeat loss and onResume both raise the disconnect warning, whose OK button opens
 * MainActivity.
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

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.event.ScreenDisplayEvent;
import cn.renlario.aonicardv.module.adpter.listener.OnCommonRecycleItemClickListener;
import cn.renlario.aonicardv.module.adpter.recorder.SettingThreeLevelSelectAdapter;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.aonicardv.widget.WarningDialog;
import cn.renlario.httpcontrolutil.CarControl;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity acts as its own heartbeat callback, as the click listener for the warning dialog's
 * OK button, and as the item listener for the options list.
 */
public class SettingThreeLevelSelectActivity extends BaseActivity implements CarControl.OnHeartBeatCallBack,
        View.OnClickListener, OnCommonRecycleItemClickListener {
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.rv_setting_threelevel_select)
    RecyclerView settingSelectRv;

    private SettingThreeLevelSelectAdapter settingThreeLevelSelectAdapter;
    /**
     * Setting key from the "setting_key" extra. It is kept so onMessageEvent can look up the same
     * setting again.
     */
    private String key;
    /**
     * The sub-entry at mPosition. Its options feed the adapter, and its value and valueText are
     * rewritten after a successful set.
     */
    private CarSettingsDataBean.MultipleOptionsBean mMultipleOptionsBean;
    /**
     * Stays -1 when the intent has no "setting_position" extra, and initData then finishes at
     * once.
     */
    private int mPosition = -1;
    private WarningDialog warningDialog;
    private DialogUtils dialogUtils;
    /**
     * Built in initVariable, nulled in onPause and rebuilt in onResume, so every use checks it for
     * null first.
     */
    public Dialog progressDialog;
    private CarSettingsDataBean carSettingsDataBean;
    /**
     * True only between an onPause that hid a showing progress dialog and the next onResume, which
     * shows it again.
     */
    private boolean progressDialogPaused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_threelevel_select);
        super.onCreate(savedInstanceState);

        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public void initVariable() {
        dialogUtils = new DialogUtils();
        progressDialog = dialogUtils.getCustomProgressDialog(SettingThreeLevelSelectActivity.this);
        warningDialog = dialogUtils.getWarningDialog(SettingThreeLevelSelectActivity.this);
    }

    @Override
    public void setListener() {
        // Sends heartbeat results to the three OnHeartBeat methods below.
        CarControl.setOnHeartBeatCallBack(this);
        // Only the warning's OK button uses this listener, so onClick has no need to check the
        // view.
        warningDialog.okTv.setOnClickListener(this);
    }

    @Override
    public void OnHeartBeatConnectOK() {

    }

    @Override
    public void OnHeartBeatDisconnect() {
        //记录时间
        SpUtils.putLong("last_disconnect_time", DateUtils.getCurrentDateTimeNills());
        if (isFinishing()) {
            return;
        }
        if (warningDialog != null) {
            // A warning that is already showing is left alone rather than shown again.
            if (!warningDialog.isShowing()){
                warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
            }
        }
    }

    @Override
    public void OnHeartBeatConnectFail() {

    }


    @OnClick(R.id.tv_back)
    public void back() {
        finish();
    }

    private void setAdapter() {
        // Depends on mMultipleOptionsBean being set. initData and onMessageEvent both set it
        // before calling this.
        settingThreeLevelSelectAdapter.setData(mMultipleOptionsBean.getOptions());
    }

    @Override
    public void initData() {
        key = getIntent().getStringExtra("setting_key");
        // The screen needs both extras. It finishes when the position is missing, the key is
        // unknown, or the position is out of range. For example, position 3 with three sub-entries
        // is rejected because the valid indexes are 0 to 2.
        mPosition = getIntent().getIntExtra("setting_position", -1);
        carSettingsDataBean = CarSettingsManager.getInstance().getSettingItem(key);
        if (mPosition == -1 || carSettingsDataBean == null
                || carSettingsDataBean.getMultipleOptions().size() <= mPosition) {
            finish();
            return;
        }

        mMultipleOptionsBean = carSettingsDataBean.getMultipleOptions().get(mPosition);

        settingSelectRv.setLayoutManager(new LinearLayoutManager(this));

        settingThreeLevelSelectAdapter = new SettingThreeLevelSelectAdapter(this);
        settingThreeLevelSelectAdapter.setOnItemClickListener(this);
        settingSelectRv.setAdapter(settingThreeLevelSelectAdapter);

        // A nameText of -1 means there is no string resource, so the raw name from the recorder is
        // shown instead.
        if (mMultipleOptionsBean.getNameText() != -1) {
            titleTv.setText(mMultipleOptionsBean.getNameText());
        } else {
            titleTv.setText(mMultipleOptionsBean.getName());
        }
        setAdapter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScreenDisplayEvent screenDisplayEvent) {
        // 刷新UI
        carSettingsDataBean = CarSettingsManager.getInstance().getSettingItem(key);
        if (null==carSettingsDataBean||null==carSettingsDataBean.getMultipleOptions()
                || carSettingsDataBean.getMultipleOptions().size() <= mPosition) {
            finish();
            return;
        }

        mMultipleOptionsBean = carSettingsDataBean.getMultipleOptions().get(mPosition);

        if (mMultipleOptionsBean != null){
            // A sub-entry with no name or no options left closes the screen rather than showing an
            // empty list.
            if (StringUtils.isEmptyOrNull(mMultipleOptionsBean.getName()) || mMultipleOptionsBean.getOptions().size() == 0) {
                finish();
                return;
            }
            setAdapter();
            return;
        }
        // Reached only when the sub-entry at mPosition is null.
        finish();
    }

    @Override
    protected void onPause() {
        // A showing dialog is dismissed on pause and a new one is shown again on resume.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialogPaused = true;
        }
        // The reference is cleared even when nothing was showing, so onResume always builds a
        // fresh dialog.
        progressDialog = null;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // dialogUtils is null only before initVariable has run.
        if (progressDialog == null && dialogUtils != null) {
            progressDialog = dialogUtils.getCustomProgressDialog(SettingThreeLevelSelectActivity.this);
        }
        if (progressDialogPaused && progressDialog != null && !isFinishing()) {
            progressDialog.show();
        }
        // The flag is reset so a later resume without a dismissed dialog does not show one.
        progressDialogPaused = false;
        // This reads the current connection flag, not a heartbeat event, so coming back to the
        // screen while disconnected still shows the warning.
        if (!CarControl.IsConnected.get()) {
            if (warningDialog != null) {
                if (!warningDialog.isShowing()&& !isFinishing()){
                    warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the warning dialog's OK button is wired here.
        warningDialog.dismiss();
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != warningDialog) {
            warningDialog = null;
        }
        // 解绑EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void OnItemClick(int position) {
        CarSettingsDataBean.MultipleOptionsBean.OptionsBean optionsBean = settingThreeLevelSelectAdapter.getItem(position);
        // Returns when the adapter has no item at the tapped position.
        if (optionsBean == null || position >= settingThreeLevelSelectAdapter.getItemCount()) {
            return;
        }

        String value = mMultipleOptionsBean.getValue();
        String mSelectValue = optionsBean.getValue();

        // Tapping the option that is already current sends nothing and keeps the screen open.
        if (value.equals(mSelectValue)) {
            return;
        }

        if (progressDialog != null) {
            progressDialog.show();
        }
        LogUtil.e("llcTest1106", "--------设置子选项------选项名:" + carSettingsDataBean.getName());
        LogUtil.e("llcTest1106", "--------设置子选项------选项值:" + mMultipleOptionsBean.getName() + ":" + mSelectValue);
        // The value joins the sub-entry name and the option value with a colon and is sent under
        // the parent setting's name. For example, sub-entry "mode" with option "2" sends "mode:2".
        CarControl.doSetSettingItemValue(carSettingsDataBean.getName(), mMultipleOptionsBean.getName() + ":" + mSelectValue, new CarControl.OnCarControlCallback() {
            @Override
            public void OnCommandCallback(int code, CarControl.CommandResponseInfo responseBean) {
                // An rval of 0 is the accepted case. Any other rval dismisses the dialog, finishes
                // and shows an error toast.
                if (responseBean.rval == 0) {

                    //设置数据
                    for (int i = 0; i < mMultipleOptionsBean.getOptions().size(); i++) {
                        CarSettingsDataBean.MultipleOptionsBean.OptionsBean item = mMultipleOptionsBean.getOptions().get(i);
                        item.setSelect(false);
                        if (mSelectValue.equals(item.getValue())) {
                            item.setSelect(true);
                            mMultipleOptionsBean.setValue(item.getValue());
                            mMultipleOptionsBean.setValueText(item.getValueText());
                        }
                    }

                    settingThreeLevelSelectAdapter.setData(mMultipleOptionsBean.getOptions());

                    String settingName = carSettingsDataBean.getName();
                    if (!StringUtils.isEmptyOrNull(settingName)) {
                        // For these three setting names the screen waits 3000 ms and then reloads
                        // all settings before closing. Any other name closes at once.
                        if (settingName.equals("resolution") || settingName.equals("screen_display") || settingName.equals("scenario_mode")) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CarControl.doGetAllSettings(new CarControl.OnCarControlCallback() {
                                        @Override
                                        public void OnCommandCallback(int code, CarControl.CommandResponseInfo responseBean) {
                                            if (responseBean.rval == 0) {
                                                //解析数据
                                                List<CarSettingsDataBean> settingsDataBeanList = CarSettingsManager.getInstance().parseAllSettings(responseBean.param);
                                                //设置数据
                                                if (settingsDataBeanList != null && settingsDataBeanList.size() > 0) {
                                                    for (int i = 0; i < settingsDataBeanList.size(); i++) {
                                                        String name = settingsDataBeanList.get(i).getName();
                                                        String value = settingsDataBeanList.get(i).getValue();
                                                        if (name != null && name.equals("screen_display")) {
                                                            if (value != null && value.equals("both")) {
                                                                MyApplication.RtspDisplay = 2;
                                                            } else if (value != null && value.equals("rear")) {
                                                                MyApplication.RtspDisplay = 1;
                                                            } else {
                                                                MyApplication.RtspDisplay = 0;
                                                            }
                                                        }
                                                    }
                                                }
                                                // Runs only after a successful reload.
                                                CarSettingsManager.getInstance().addAttachSetting();
                                            }
                                            //关闭
                                            if (progressDialog != null) {
                                                progressDialog.dismiss();
                                            }
                                            // The screen finishes whether or not the reload
                                            // succeeded. The progress dialog is dismissed on every
                                            // path that ends here.
                                            finish();
                                        }
                                    });
                                }
                            },3000);
                        } else {
                            //关闭
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            finish();
                        }
                    } else {
                        //关闭
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        finish();
                    }

                } else {
                    //关闭
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    finish();
                    // The toast uses the application-wide Toast call, so it still appears after
                    // finish.
                    Toast.makeText(SettingThreeLevelSelectActivity.this, getText(R.string.my_error), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
