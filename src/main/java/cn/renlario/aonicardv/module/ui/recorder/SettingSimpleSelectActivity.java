/*
 * Shows the option list for one recorder setting and sends the user's choice to the device. The
 * setting is named by the "setting_key" extra, in single-choice or multi-choice mode. initData
 * looks up the CarSettingsDataBean, sets the title, and calls setAdapter, which parses the bean's
 * value and hands it to the adapter. A single-choice tap sends one value, while a multi-choice
 * switch adds or removes one value from the comma-joined list and sends the whole list. A progress
 * dialog covers each request, and a warning dialog appears on a lost connection. A
 * ScreenDisplayEvent reloads the bean and rebuilds the list.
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
import cn.renlario.aonicardv.module.adpter.listener.OnSimpleSettingItemClickListener;
import cn.renlario.aonicardv.module.adpter.recorder.SettingSimpleSelectAdapter;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingSimpleSelectActivity extends BaseActivity
        implements CarControl.OnHeartBeatCallBack, View.OnClickListener, OnSimpleSettingItemClickListener {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.rv_setting_select)
    RecyclerView settingSelectRv;

    /**
     * Setting key read from the intent, kept so onMessageEvent can fetch the same setting again.
     */
    private String key;
    private CarSettingsDataBean carSettingsDataBean;
    private SettingSimpleSelectAdapter settingSimpleSelectAdapter;
    /**
     * True by default. It selects tap-to-choose handling through OnItemClick, and it is also
     * passed to the adapter on each setAdapter.
     */
    private boolean isSingle;
    /**
     * Values parsed from the bean's current value, cleared and refilled by every setAdapter call.
     * The same list instance is passed to the adapter each time.
     */
    private List<String> mSelectLists=new ArrayList<>();
    //弹框
    private DialogUtils dialogUtils;
    /**
     * Shown before each set request and dismissed in its callback. onPause nulls it once the
     * screen is finishing, so every use checks for null first.
     */
    public Dialog progressDialog;
    private WarningDialog warningDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_select);
        super.onCreate(savedInstanceState);
        // Registration lets onMessageEvent receive ScreenDisplayEvent. onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initVariable() {
        dialogUtils = new DialogUtils();
        progressDialog=dialogUtils.getCustomProgressDialog(this);

        warningDialog = dialogUtils.getWarningDialog(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so returning to this screen while disconnected shows the
        // warning unless it is already up or the screen is closing.
        if (!CarControl.IsConnected.get() && warningDialog!=null && !warningDialog.isShowing() && !isFinishing()){
            warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
        }
    }

    @Override
    public void setListener() {
        // Routes heartbeat results into the three OnHeartBeat methods below.
        CarControl.setOnHeartBeatCallBack(this);
        // The warning's OK button is the only view wired to onClick, which leads back to
        // MainActivity.
        warningDialog.okTv.setOnClickListener(this);
    }

    @OnClick(R.id.tv_back)
    public void back(){
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScreenDisplayEvent event){
        // The setting is fetched again by key rather than reusing the held bean, and then the list
        // is rebuilt from its value.
        carSettingsDataBean = CarSettingsManager.getInstance().getSettingItem(key);
        setAdapter();
    }

    /**
     * Rebuilds the list from the bean's stored value, which OnItemSwitch also treats as the
     * currently enabled values. It needs settingSimpleSelectAdapter to exist, so initData creates
     * the adapter first.
     */
    private void setAdapter() {
        mSelectLists.clear();
        LogUtil.e("llcTest0810","-----setAdapter---------getValue:" +carSettingsDataBean.getValue());
        List<String> list = CarSettingsManager.parseSettingOptions(carSettingsDataBean.getValue());
        mSelectLists.addAll(list);
        settingSimpleSelectAdapter.setData(isSingle,mSelectLists,carSettingsDataBean.getSimpleOptions());
    }

    @Override
    public void initData() {

        this.key = getIntent().getStringExtra("setting_key");
        this.isSingle = getIntent().getBooleanExtra("select_mode", true);
        LogUtil.e("llcTest0810","--------------isSingle:" +isSingle);
        carSettingsDataBean = CarSettingsManager.getInstance().getSettingItem(key);

        settingSelectRv.setLayoutManager(new LinearLayoutManager(this));
        settingSimpleSelectAdapter = new SettingSimpleSelectAdapter(this);
        settingSimpleSelectAdapter.setOnItemClickListener(this);
        settingSelectRv.setAdapter(settingSimpleSelectAdapter);

        // A nameText of -1 means there is no string resource, so the raw setting name is shown
        // instead.
        if (carSettingsDataBean.getNameText() != -1){
            titleTv.setText(carSettingsDataBean.getNameText());
        }else {
            titleTv.setText(carSettingsDataBean.getName());
        }

        // Runs after the adapter is attached, because setAdapter calls into it.
        setAdapter();
    }

    @Override
    protected void onPause() {
        // progressDialog is kept across pauses and is released only once the screen is finishing.
        if (isFinishing() && progressDialog!=null) {
            progressDialog.dismiss();
            progressDialog=null;
        }
        super.onPause();
    }

    /**
     * Successful and failed connects need no action here; only a disconnect is handled.
     */
    @Override
    public void OnHeartBeatConnectOK() {

    }

    @Override
    public void OnHeartBeatConnectFail() {

    }

    @Override
    public void OnHeartBeatDisconnect() {
        // 记录断开时间
        SpUtils.putLong("last_disconnect_time", DateUtils.getCurrentDateTimeNills());

        //弹窗提醒
        if (!isFinishing() && warningDialog!=null && !warningDialog.isShowing()){
            warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed and MainActivity is started, but this activity is not finished
        // here.
        warningDialog.dismiss();
        startActivity(new Intent(SettingSimpleSelectActivity.this, MainActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (warningDialog != null) {
            warningDialog = null;
        }
        // onPause may already have dismissed and nulled the dialog when finishing, so the null
        // check matters.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void OnItemClick(int position) {

        // Single-choice path. If the tapped value equals the stored value, no request is sent and
        // the screen stays open.
        CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean = settingSimpleSelectAdapter.getItem(position);
        if (simpleOptionsBean != null && position < settingSimpleSelectAdapter.getItemCount()){

            String value = carSettingsDataBean.getValue();
            final String mSelectValue = simpleOptionsBean.getValue();
            if (!value.equals(mSelectValue)){

                if (progressDialog!=null) {
                    progressDialog.show();
                }

                CarControl.doSetSettingItemValue(carSettingsDataBean.getName(), mSelectValue, new CarControl.OnCarControlCallback() {
                    @Override
                    public void OnCommandCallback(int commandCode, CarControl.CommandResponseInfo commandInfo) {

                        // An rval of 0 is treated as success, and any other value counts as
                        // failure.
                        if (commandInfo.rval == 0){
                            // Clears every option's flag and sets only the matching one. For
                            // example, with options 1080P and 720P, choosing 720P unselects 1080P,
                            // selects 720P, and copies its value and text into the bean.
                            for (int i = 0; i < carSettingsDataBean.getSimpleOptions().size(); i++) {
                                CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean = carSettingsDataBean.getSimpleOptions().get(i);
                                simpleOptionsBean.setSelect(false);
                                if (mSelectValue.equals(simpleOptionsBean.getValue())){
                                    simpleOptionsBean.setSelect(true);
                                    carSettingsDataBean.setValue(simpleOptionsBean.getValue());
                                    carSettingsDataBean.setValueText(simpleOptionsBean.getValueText());
                                }
                            }

                            // Refreshes the list so it matches the new selection before the screen
                            // closes.
                            setAdapter();


                            String keys = carSettingsDataBean.getName();
                            // With no setting name there is nothing to check further, so the
                            // dialog is dismissed and the screen closes.
                            if (StringUtils.isEmptyOrNull(keys)){
                                if (progressDialog!=null) {
                                    progressDialog.dismiss();
                                }
                                finish();
                                return;
                            }
                            // For these three settings, the full settings list is fetched again
                            // after a 3000 ms delay on the inherited handler. The progress dialog
                            // stays up until that fetch answers.
                            if (keys.equals("resolution") || keys.equals("screen_display") || keys.equals("scenario_mode")){
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        CarControl.doGetAllSettings(new CarControl.OnCarControlCallback() {
                                            @Override
                                            public void OnCommandCallback(int commandCode, CarControl.CommandResponseInfo commandInfo) {
                                                if (commandInfo.rval == 0){

                                                    // Only the screen_display entry is read: "both" sets
                                                    // RtspDisplay to 2, "rear" sets it to 1, and any
                                                    // other or null value sets it to 0.
                                                    List<CarSettingsDataBean> mNetworkSettingsList = CarSettingsManager.getInstance().parseAllSettings(commandInfo.param);
                                                    if (mNetworkSettingsList!=null && mNetworkSettingsList.size()>0){
                                                        for (int i = 0; i < mNetworkSettingsList.size(); i++) {
                                                            String name = mNetworkSettingsList.get(i).getName();
                                                            String value = mNetworkSettingsList.get(i).getValue();
                                                            if (name!=null && name.equals("screen_display")){
                                                                if (value!=null && value.equals("both")){
                                                                    MyApplication.RtspDisplay=2;
                                                                }else if (value!=null && value.equals("rear")){
                                                                    MyApplication.RtspDisplay=1;
                                                                }else {
                                                                    MyApplication.RtspDisplay=0;
                                                                }
                                                            }
                                                        }
                                                    }

                                                    // Called only when the fetch succeeds.
                                                    CarSettingsManager.getInstance().addAttachSetting();
                                                }
                                                // Reached whether the fetch succeeded or not, so the
                                                // screen closes in both cases.
                                                if (progressDialog!=null) {
                                                    progressDialog.dismiss();
                                                }
                                                finish();
                                            }
                                        });
                                    }
                                },3000);
                            }else {
                                if (progressDialog!=null) {
                                    progressDialog.dismiss();
                                }
                                finish();
                            }

                        }else {
                            if (progressDialog!=null) {
                                progressDialog.dismiss();
                            }
                            // On failure the screen closes first, and the toast uses the activity
                            // as its context after finish.
                            finish();

                            Toast.makeText(SettingSimpleSelectActivity.this, getText(R.string.my_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        }
    }

    /**
     * Multi-choice path. The switched option's value is added to or removed from the current list,
     * and the whole list is sent as one string.
     */
    @Override
    public void OnItemSwitch(int position, boolean isSelect) {

        LogUtil.e("llcTest0810","-------OnItemSwitch-----isSelect:" +isSelect);
        CarSettingsDataBean.SimpleOptionsBean simpleOptionsBean = settingSimpleSelectAdapter.getItem(position);
        if (simpleOptionsBean != null && position < settingSimpleSelectAdapter.getItemCount()){
            // An option without a value sends nothing and leaves the dialog unshown.
            if (StringUtils.isEmptyOrNull(simpleOptionsBean.getValue())){
                return;
            }

            if (progressDialog!=null) {
                progressDialog.show();
            }
            // Trimmed so it matches the parsed entries of the current value.
            String selectValue = simpleOptionsBean.getValue().trim();
            List<String> mCurrentList = CarSettingsManager
                    .parseSettingOptions(carSettingsDataBean.getValue());
            if (isSelect){
                boolean isExist = StringUtils.existInList(mCurrentList,selectValue);
                LogUtil.e("llcTest0810","-------OnItemSwitch-----isExist:" +isExist);
                LogUtil.e("llcTest0810","-------OnItemSwitch-----mCurrentList:" +mCurrentList.size());
                LogUtil.e("llcTest0810","-------OnItemSwitch-----mSelectValue:" +selectValue);
                // Adding only when absent keeps duplicates out. For example, current "a,b" with
                // "c" switched on sends "a,b,c", and "a" switched off sends "b". remove drops only
                // the first match.
                if (!isExist) {
                    mCurrentList.add(selectValue);
                }
            }else {
                mCurrentList.remove(selectValue);
            }
            // Final so the callback can store exactly the string that was sent.
            final String values = StringUtils.getStringOfList(mCurrentList,",");
            LogUtil.e("llcTest0810","-------OnItemSwitch-----values:" +values);
            CarControl.doSetSettingItemValue(carSettingsDataBean.getName(), values, new CarControl.OnCarControlCallback() {

                @Override
                public void OnCommandCallback(int commandCode, CarControl.CommandResponseInfo commandInfo) {
                    if (progressDialog!=null) {
                        progressDialog.dismiss();
                    }
                    LogUtil.e("llcTest0810","-------OnItemSwitch-----info.rval:" +commandInfo.rval);
                    if (commandInfo.rval == 0){
                        // Only success updates the bean. On failure the bean keeps its old value.
                        carSettingsDataBean.setValue(values);

                    }else {
                        Toast.makeText(SettingSimpleSelectActivity.this, getText(R.string.my_error), Toast.LENGTH_SHORT).show();
                    }
                    // Runs in both cases, so after a failure the list is rebuilt from the
                    // unchanged value and the switch shows the previous state again.
                    setAdapter();
                }
            });

        }
    }
}
