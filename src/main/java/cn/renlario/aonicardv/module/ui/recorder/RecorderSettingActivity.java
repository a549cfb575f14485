/*
 * Runs the dash-cam settings screen. Four tabs load lists of CarSettingsDataBean from
 * CarSettingsManager into one RecorderSettingAdapter. A tapped item opens a sub-screen, sends a
 * CarControl command, or starts a firmware check. Recorder replies arrive in OnCommandCallback
 * (format, factory reset, RTSP start) or in the inner CarControlCallback (SD card space). Firmware
 * checks fetch a JSON config over the process-bound mobile network and compare build times,
 * sharing state through isChecking, isAvailabilityUpdate, isFromUser and firmwareBean. Leaving the
 * screen asks the recorder to restart RTSP and finishes on its reply or after a 4-second timeout
 * posted to mHandler.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.FirmwareBean;
import cn.renlario.aonicardv.bean.ResponseResultBean;
import cn.renlario.aonicardv.event.RequestMobileNetworkEvent;
import cn.renlario.aonicardv.event.ScreenDisplayEvent;
import cn.renlario.aonicardv.module.adpter.listener.OnCommonRecycleItemClickListener;
import cn.renlario.aonicardv.module.adpter.listener.OnUpdateSuccessListener;
import cn.renlario.aonicardv.module.adpter.recorder.RecorderSettingAdapter;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.net.ApiManager;
import cn.renlario.aonicardv.net.NetRequestClient;
import cn.renlario.aonicardv.net.ProgressSubscriber;
import cn.renlario.aonicardv.param.ParamManager;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.NetUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.aonicardv.util.permission.PermissionUtil;
import cn.renlario.aonicardv.widget.CustomDialog;
import cn.renlario.aonicardv.widget.FirmwareUpdateDialog;
import cn.renlario.aonicardv.widget.WarningDialog;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.httpcontrolutil.CarControlCommand;
import cn.renlario.httpcontrolutil.SocketUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.converter.gson.GsonConverterFactory;

import static cn.renlario.aonicardv.util.carsetting.SettingsTypeStates.TypeStatus.GROUP_TYPE_CLICK;
import static cn.renlario.aonicardv.util.carsetting.SettingsTypeStates.TypeStatus.GROUP_TYPE_MULTIPLE;
import static cn.renlario.aonicardv.util.carsetting.SettingsTypeStates.TypeStatus.GROUP_TYPE_OTA;
import static cn.renlario.aonicardv.util.carsetting.SettingsTypeStates.TypeStatus.GROUP_TYPE_SIMPLE;

/**
 * Serves as the command callback for format, factory-reset and RTSP requests. It is also the
 * heartbeat listener registered in onResume, and the click listener for the warning dialog's OK
 * text.
 */
public class RecorderSettingActivity extends BaseActivity implements OnCommonRecycleItemClickListener, CarControl.OnCarControlCallback, CarControl.OnHeartBeatCallBack, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.rv_recorder_setting)
    RecyclerView recorderSettingRv;

    /**
     * Tab indicators. Every switch method calls resetCheckStatus and then checks one button, so
     * after any tab switch exactly one is checked. OnHeartBeatDisconnect reads recorderSettingRb
     * to learn whether the recorder-info tab is open.
     */
    @BindView(R.id.rb_system_setting)
    RadioButton systemSettingRb;
    @BindView(R.id.rb_car_setting)
    RadioButton carSetting;
    @BindView(R.id.rb_wifi_setting)
    RadioButton wifiSettingRb;
    @BindView(R.id.rb_recorder_setting)
    RadioButton recorderSettingRb;

    private RecorderSettingAdapter recorderSettingAdapter;
    /**
     * Shared spinner created in initVariable. It is shown for format, reset, exit and user
     * firmware checks, and dismissed by command replies, handler messages and the check
     * subscriber. onDestroy sets it to null, which is why every late callback null-checks it.
     */
    public Dialog progressDialog;
    private DialogUtils dialogUtils;
    private WarningDialog warningDialog;

    /**
     * Set true in the subscriber's onStart and cleared in onNext, onError and onCancel. While it
     * is true, an OTA tap shows the busy toast instead of starting a second request.
     */
    private boolean isChecking = false;
    private String TAG = RecorderSettingActivity.class.getSimpleName();

    /**
     * Message codes for mHandler. The exit timeout finishes the screen. The two update codes start
     * a firmware check either silently or with a progress dialog. The update timeout dismisses the
     * dialog with a network-error toast.
     */
    private final int MSG_EXIT_TIME_OUT = 0x20b;
    private final int MSG_UPDATE_IS_FROM_USER = 0xc8;
    private final int MSG_UPDATE_NO_FROM_USER = 0xc9;
    private final int MSG_UPDATE_TIME_OUT = 0x190;
    private Handler mHandler;
    /**
     * Index of the last tapped row, stored before OnItemClick's bounds check. onResume uses it to
     * refresh that row after a sub-screen closes. It starts at 0, so the first onResume also
     * refreshes row 0 when the list is not empty.
     */
    private int position;
    /**
     * Chooses how a check reports. When true, the check shows progress, toasts and the update
     * dialog. When false, it only flags the adapter. It is set true only by the
     * MSG_UPDATE_IS_FROM_USER handler; getFirmwareUpdate and the OTA branch reset it to false.
     */
    private boolean isFromUser;

    /**
     * Copied from CarControl.DeviceInfo in initVariable. model forms the config path and must
     * equal the server's model. buildTime is parsed and compared against the server's build time.
     */
    private String model;
    private String buildTime;
    private NetRequestClient netRequestClient;
    private ApiManager apiManager;
    /**
     * Set only in onNext. showUpdateDialog reads its name, MD5, log and version.
     */
    private FirmwareBean firmwareBean;
    /**
     * Becomes true only when a silent check finds newer firmware. While it is true, an OTA tap
     * opens the update dialog from the cached firmwareBean without a new request. A failed check
     * or a no-update result sets it back to false.
     */
    private boolean isAvailabilityUpdate;

    private boolean isResume = false;
    private FirmwareUpdateDialog firmwareUpdateDialog;
    /**
     * Requested through XXPermissions whenever PermissionUtil reports external storage access
     * missing before an OTA action.
     */
    private final String[] mExternalStoragePremission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private ConnectivityManager connectivityManager;
    /**
     * Built lazily on the first permanent denial and reused on later ones.
     */
    private CustomDialog mStorageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recorder_setting);
        super.onCreate(savedInstanceState);
        // Registration lets onMessageEvent receive ScreenDisplayEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Cleared on each creation, so heartbeat disconnects raise the warning until a firmware
        // update reports success.
        isUpdateDisconnect = false;
        // The space answer goes to carControlCallback, not to this activity's OnCommandCallback.
        // That callback writes it into the "sd_card_size" item.
        CarControl.doGetSdCardSpace(carControlCallback);
    }

    @Override
    public void initVariable() {

        // Must be assigned before setNetworkToMobileNetwork, because on API 23+ that method calls
        // bindProcessToNetwork on it.
        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        setNetworkToMobileNetwork();

        dialogUtils = new DialogUtils();
        progressDialog = dialogUtils.getCustomProgressDialog(this);
        warningDialog = dialogUtils.getWarningDialog(this);

        titleTv.setText(getString(R.string.my_recorder_setting));

        // The adapter must exist before switchSystemSetting below calls setData on it.
        recorderSettingAdapter = new RecorderSettingAdapter(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recorderSettingRv.setLayoutManager(linearLayoutManager);
        recorderSettingRv.setAdapter(recorderSettingAdapter);

        // Retrofit client with a Gson converter, so onNext receives parsed beans.
        // checkFirmwareUpdate hands apiManager a full URL for each request.
        netRequestClient = new NetRequestClient.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ParamManager.CarServerParam.http_base_url)
                .build();
        apiManager = netRequestClient.getRetrofit().create(ApiManager.class);

        model = CarControl.DeviceInfo.model;
        buildTime = CarControl.DeviceInfo.build_time;

        // The system tab is the initial selection; it also triggers the first network binding.
        switchSystemSetting();

        // Bound to the main looper so every branch can touch dialogs and views. It also lets the
        // exit timeout be withdrawn with removeMessages.
        mHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Fires 4000 ms after doStartRtsp when no RTSP reply has removed it, or at
                    // once when the recorder is disconnected. The screen closes either way.
                    case MSG_EXIT_TIME_OUT:
                        if (progressDialog != null) {
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        finish();
                        break;
                    case MSG_UPDATE_NO_FROM_USER:
                        checkFirmwareUpdate();
                        break;
                    // User-started check. It rebinds the mobile network, then sets isFromUser
                    // before the request so onStart shows the subscriber's progress UI and the
                    // result opens the update dialog or a toast. It does nothing once onDestroy
                    // has cleared progressDialog.
                    case MSG_UPDATE_IS_FROM_USER:
                        setNetworkToMobileNetwork();

                        if (progressDialog != null) {
                            progressDialog.show();
                            isFromUser = true;
                            checkFirmwareUpdate();
                        }
                        break;

                    case MSG_UPDATE_TIME_OUT:
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                            Toast.makeText(RecorderSettingActivity.this, getString(R.string.net_err_enable_hint), Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * On API 21+, when Wi-Fi is connected and SocketUtils.mobileNetwork is set, binds the whole
     * process to that network. API 23+ uses bindProcessToNetwork; 21–22 use the static
     * setProcessDefaultNetwork. Without Wi-Fi, it posts RequestMobileNetworkEvent for another
     * subscriber to handle. Below API 21 it does nothing.
     */
    private void setNetworkToMobileNetwork() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (NetUtils.isWifiConnected(this)) {
                if (SocketUtils.mobileNetwork != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        connectivityManager.bindProcessToNetwork(SocketUtils.mobileNetwork);
                    } else {
                        ConnectivityManager.setProcessDefaultNetwork(SocketUtils.mobileNetwork);
                    }
                }
            } else {
                EventBus.getDefault().post(new RequestMobileNetworkEvent());
            }
        }

    }

    /**
     * Applies the same binding to SocketUtils.mobileNetwork as setNetworkToMobileNetwork under the
     * same conditions, but never posts RequestMobileNetworkEvent. Each tab switch calls it.
     */
    private void switchWIFINetwork() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (NetUtils.isWifiConnected(this)) {
                if (SocketUtils.mobileNetwork != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        connectivityManager.bindProcessToNetwork(SocketUtils.mobileNetwork);
                    } else {
                        ConnectivityManager.setProcessDefaultNetwork(SocketUtils.mobileNetwork);
                    }
                }
            }
        }
    }

    @Override
    public void initData() {
        titleTv.setText(getString(R.string.my_recorder_setting));
    }

    @Override
    public void setListener() {

        // A tap on the warning dialog's OK text lands in this activity's onClick, which opens
        // MainActivity.
        recorderSettingAdapter.setOnItemClickListener(this);
        warningDialog.okTv.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        exitSetting();
    }

    /**
     * Shows the spinner unless the activity is finishing or the spinner is already up. When
     * connected, the RTSP reply reaches OnCommandCallback, which removes the timeout and finishes.
     * A failed reply leaves the 4000 ms timeout to finish instead. When disconnected, the exit
     * message is sent at once without waiting.
     */
    private void exitSetting() {

        if (!this.isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
        if (CarControl.IsConnected.get()) {
            CarControl.doStartRtsp(this);
            mHandler.sendEmptyMessageDelayed(MSG_EXIT_TIME_OUT, 4000);
        } else {
            mHandler.sendEmptyMessage(MSG_EXIT_TIME_OUT);
        }
    }

    /**
     * On API 23 and lower with the recorder disconnected, the back icon does not leave. After 500
     * ms the disconnect warning appears, and its OK goes to MainActivity. onKeyDown applies the
     * same rule to the hardware back key.
     */
    @OnClick(R.id.iv_back)
    public void back() {

        if (Build.VERSION.SDK_INT <= 23 && !CarControl.IsConnected.get()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && warningDialog != null) {
                        warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
                    }

                }
            }, 500);

        } else {
            exitSetting();
        }

    }

    private void resetCheckStatus() {
        systemSettingRb.setChecked(false);
        carSetting.setChecked(false);
        wifiSettingRb.setChecked(false);
        recorderSettingRb.setChecked(false);


    }

    /**
     * Also runs from onResume and from ScreenDisplayEvent to rebuild the list. If the user earlier
     * set the time manually (SpUtils flag) and the recorder's "time" item still reads "auto", that
     * item's value and label become "manual" before the list is shown.
     */
    @OnClick(R.id.ll_system_setting)
    public void switchSystemSetting() {
        resetCheckStatus();
        systemSettingRb.setChecked(true);
        boolean isSetTimeOfManual = SpUtils.getBoolean("is_sett_time_of_manual", false);
        if (isSetTimeOfManual) {
            CarSettingsDataBean timeOption = CarSettingsManager.getInstance().getSettingItem("time");
            if (timeOption != null) {
                String value = timeOption.getValue();
                if (value != null && "auto".equals(value)) {
                    timeOption.setValueText(R.string.car_setting_time_option_manual);
                    timeOption.setValue("manual");
                }
            }
        }
        List<CarSettingsDataBean> systemSetting = CarSettingsManager.getInstance().getSystemSetting();
        recorderSettingAdapter.setData(systemSetting);
        switchWIFINetwork();
    }

    @OnClick(R.id.ll_car_setting)
    public void switchCarSetting() {
        resetCheckStatus();
        carSetting.setChecked(true);
        // Loads the car tab's items into the same adapter, replacing whatever tab was shown.
        List<CarSettingsDataBean> carSetting = CarSettingsManager.getInstance().getCarSetting();
        recorderSettingAdapter.setData(carSetting);
        switchWIFINetwork();
    }

    @OnClick(R.id.ll_wifi_setting)
    public void switchWifiSetting() {

        resetCheckStatus();
        wifiSettingRb.setChecked(true);
        List<CarSettingsDataBean> wifiSetting = CarSettingsManager.getInstance().getWifiSetting();
        //WIFI输出顺序需要倒序
        if (wifiSetting != null) {
            // Reverses the returned list in place before it reaches the adapter.
            Collections.reverse(wifiSetting);
        }
        recorderSettingAdapter.setData(wifiSetting);
        switchWIFINetwork();
    }

    /**
     * Requests fresh SD space, shows the recorder-info items, binds the mobile network and runs a
     * silent firmware check. A newer build is then flagged in the list without any dialog.
     */
    @OnClick(R.id.ll_recorder_setting)
    public void switchRecorderMsg() {

        resetCheckStatus();
        recorderSettingRb.setChecked(true);
        CarControl.doGetSdCardSpace(carControlCallback);
        List<CarSettingsDataBean> recorderMsgSetting = CarSettingsManager.getInstance().getRecorderMsgSetting();
        recorderSettingAdapter.setData(recorderMsgSetting);
        setNetworkToMobileNetwork();
        getFirmwareUpdate();
    }

    /**
     * Silent check. It stops when mobile data is off, the API is below 21, or no mobile Network
     * was captured. Otherwise it binds the process to the mobile network and posts
     * MSG_UPDATE_NO_FROM_USER, so checkFirmwareUpdate runs on the handler with isFromUser false.
     */
    private void getFirmwareUpdate() {
        isFromUser = false;
        if (!NetUtils.isMobileConnected(getApplicationContext())) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (SocketUtils.mobileNetwork != null) {
                isFromUser = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    connectivityManager.bindProcessToNetwork(SocketUtils.mobileNetwork);
                } else {
                    ConnectivityManager.setProcessDefaultNetwork(SocketUtils.mobileNetwork);
                }
                mHandler.sendEmptyMessage(MSG_UPDATE_NO_FROM_USER);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;

        // The bounds test guards a stale index. A row tapped in a longer tab list can exceed the
        // list now shown. For example, position 7 with 5 current items is skipped.
        if (position > -1 && position < recorderSettingAdapter.getSettingItemList().size()) {
            CarSettingsDataBean carSettingsDataBean = recorderSettingAdapter.getSettingItemList().get(position);
            if (carSettingsDataBean != null && carSettingsDataBean.getName() != null) {
                // Returning from the resolution, screen_display or scenario_mode editor reloads
                // the full system list and selects the system tab. Any other item only redraws its
                // own row.
                if (carSettingsDataBean.getName().equals("resolution")
                        || carSettingsDataBean.getName().equals("screen_display")
                        || carSettingsDataBean.getName().equals("scenario_mode")) {
                    switchSystemSetting();
                } else {
                    recorderSettingAdapter.notifyItemChanged(position);
                }
            } else {
                recorderSettingAdapter.notifyItemChanged(position);
            }
        }
        // Registered on every resume so OnHeartBeatDisconnect reaches this screen. A recorder that
        // dropped while away triggers the warning right here.
        CarControl.setOnHeartBeatCallBack(this);
        if (!CarControl.IsConnected.get()) {
            if (warningDialog != null) {
                if (!warningDialog.isShowing() && !isFinishing()) {
                    warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
                }
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }

    /**
     * Delivered on the main thread, so it can rebuild the adapter and tab state directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ScreenDisplayEvent event) {
        switchSystemSetting();
    }

    /**
     * Once a firmware update reports success, OnHeartBeatDisconnect stops showing the disconnect
     * warning, leaving only the success dialog. onCreate resets it to false.
     */
    private boolean isUpdateDisconnect = false;

    /**
     * Dispatches on the item type. MULTIPLE opens the multi-select screen keyed by the item name.
     * CLICK confirms and sends format or factory reset, or opens Wi-Fi settings. SIMPLE opens a
     * dedicated editor for time, ev and driver_id, and the simple-select screen for all others.
     * OTA checks permission and network first.
     */
    @Override
    public void OnItemClick(int position) {
        this.position = position;
        if (position >= recorderSettingAdapter.getSettingItemList().size()) {
            return;
        }
        CarSettingsDataBean carSettingsDataBean = recorderSettingAdapter.getItem(position);
        switch (carSettingsDataBean.getType()) {
            case GROUP_TYPE_MULTIPLE:
                LogUtil.e("llcTest1013", "--------------子菜单:");
                ActivityUtils.jumpActivity(this, SettingMultipleSelectActivity.class, "setting_key", carSettingsDataBean.getName());
                break;

            case GROUP_TYPE_CLICK:
                LogUtil.e("llcTest1013", "--------------点击事件:");

                // Format is sent only after confirmation. The spinner stays up until the
                // CAR_CONTROL_COMMAND_ID_FORMAT reply or an error code reaches OnCommandCallback.
                if ("format_sd_card".equals(carSettingsDataBean.getName())) {
                    dialogUtils.getCustomMessageAlertDialog(this, R.string.my_format_sd_card_hint)
                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    CarControl.doFormatTFCard(RecorderSettingActivity.this);
                                    progressDialog.show();
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();


                } else if ("restore_factory_settings".equals(carSettingsDataBean.getName())) {

                    // Factory reset follows the same pattern. Its reply stops the heartbeat in
                    // OnCommandCallback.
                    dialogUtils.getCustomMessageAlertDialog(this, R.string.my_restore_factory_settings_hint)
                            .setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                    CarControl.doDefaultSetting(RecorderSettingActivity.this);
                                    progressDialog.show();

                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).show();
                } else if ("wifi_password_modify".equals(carSettingsDataBean.getName())) {
                    ActivityUtils.jumpActivity(this, WifiSettingActivity.class);
                }
                break;
            case GROUP_TYPE_SIMPLE:
                if ("time".equals(carSettingsDataBean.getName())) {
                    ActivityUtils.jumpActivity(this, TimeSettingActivity.class, "setting_key", carSettingsDataBean.getName());
                } else if ("ev".equals(carSettingsDataBean.getName())) {
                    ActivityUtils.jumpActivity(this, EVActivity.class, "setting_key", carSettingsDataBean.getName());
                } else if ("driver_id".equals(carSettingsDataBean.getName())) {
                    ActivityUtils.jumpActivity(this, DriverNumberActivity.class, "setting_key", carSettingsDataBean.getName());
                } else {
                    // "stamp" is opened with select_mode false, every other item with true
                    ActivityUtils.jumpActivity(this, SettingSimpleSelectActivity.class, "setting_key", carSettingsDataBean.getName(),
                            "select_mode", !"stamp".equals(carSettingsDataBean.getName()));

                }

                break;
            case GROUP_TYPE_OTA:
                // Without storage permission, the request runs first. After a grant, the SIM,
                // mobile-data and busy checks run, then the user check is delayed 600 ms through
                // MSG_UPDATE_IS_FROM_USER, whose handler does the network binding. This path does
                // not test SocketUtils.mobileNetwork.
                if (!PermissionUtil.checkExternalStorage(this)) {

                    XXPermissions.with(this)
                            .permission(mExternalStoragePremission)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {

                                    if (!NetUtils.hasSimCard(getApplicationContext())) {
                                        Toast.makeText(RecorderSettingActivity.this, getString(R.string.open_mobile_network_hint), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    LogUtil.e("llcTest0803", "----------isNetworkConnected:" + NetUtils.isNetworkConnected(getApplicationContext()));
                                    if (!NetUtils.isMobileConnected(getApplicationContext())) {
                                        Toast.makeText(RecorderSettingActivity.this, getString(R.string.net_err_enable_hint), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if (isChecking) {
                                        Toast.makeText(RecorderSettingActivity.this, getString(R.string.system_busy), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    if (isAvailabilityUpdate) {
                                        showUpdateDialog();
                                    } else {
                                        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_IS_FROM_USER, 600);
                                    }

                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // Only a permanent denial shows the storage dialog, which
                                    // offers the system permission page. An ordinary denial does
                                    // nothing.
                                    if (never) {
                                        showStorageDialog(permissions);
                                    }
                                }
                            });
                } else {
                    // Checks run in this order: SIM present, mobile data connected with a captured
                    // network, no check in flight. For example, a SIM with mobile data off gives
                    // the net_err_enable_hint toast. A check still running gives system_busy.
                    if (!NetUtils.hasSimCard(getApplicationContext())) {
                        Toast.makeText(RecorderSettingActivity.this, getString(R.string.open_mobile_network_hint), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    LogUtil.e("llcTest0803", "----------isNetworkConnected:" + NetUtils.isNetworkConnected(getApplicationContext()));
                    if (!NetUtils.isMobileConnected(getApplicationContext()) || SocketUtils.mobileNetwork == null) {
                        Toast.makeText(RecorderSettingActivity.this, getString(R.string.net_err_enable_hint), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (isChecking) {
                        Toast.makeText(RecorderSettingActivity.this, getString(R.string.system_busy), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Binds the process to the mobile network before the handler message. The
                    // MSG_UPDATE_IS_FROM_USER branch then rebinds before requesting.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (SocketUtils.mobileNetwork != null) {
                            isFromUser = false;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                connectivityManager.bindProcessToNetwork(SocketUtils.mobileNetwork);
                            } else {
                                ConnectivityManager.setProcessDefaultNetwork(SocketUtils.mobileNetwork);
                            }
                        }
                    }
                    // A result cached by the silent check opens the dialog at once. Otherwise a
                    // user check starts immediately, without the 600 ms delay used after a grant.
                    if (isAvailabilityUpdate) {
                        showUpdateDialog();
                    } else {
                        mHandler.sendEmptyMessage(MSG_UPDATE_IS_FROM_USER);
                    }
                }

                break;
            default:


                LogUtil.e("llcTest1013", "--------------其他的:");
                break;

        }

    }

    /**
     * Builds the config URL from model and runs it through execute2 with a ProgressSubscriber. An
     * update counts when the returned model equals model and the parsed server build time is
     * strictly later. For example, a local time of 1000 and a server time of 2000 means update;
     * equal times mean none.
     */
    private void checkFirmwareUpdate() {

        String url = "https://api.firmware-host.example/cardv/static/default/ota/" + model + "/config.json";
        LogUtil.e(TAG, "llcTest:" + url);
        netRequestClient.execute2(apiManager.checkFirmwareUpdate(url), new ProgressSubscriber(this) {
            @Override
            public void onStart() {
                // Set before the response arrives, so OTA taps during the request get the busy
                // toast. Only user checks call the base onStart.
                isChecking = true;
                if (isFromUser) {
                    super.onStart();
                }
            }

            // Only dismisses the dialog; isChecking is cleared in onNext, onError and onCancel.
            @Override
            public void onCompleted() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onCancel() {
                isChecking = false;
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }

            // Clears both flags, so a failed check never leaves a stale update badge source.
            // Silent checks end quietly. User checks get base error handling and then a toast:
            // error text containing "404" shows no_enable_update, anything else shows time_out.
            @Override
            public void onError(Throwable e) {

                Log.e("llcDebug", "------------------onError:" + e.toString());
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                isChecking = false;
                isAvailabilityUpdate = false;
                if (isFromUser) {
                    super.onError(e);
                    String message = e.toString();
                    if (!StringUtils.isEmptyOrNull(message) && message.contains("404")) {

                        Toast.makeText(RecorderSettingActivity.this, getString(R.string.no_enable_update), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(RecorderSettingActivity.this, getString(R.string.time_out), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onNext(ResponseResultBean o) {
                super.onNext(o);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // The subscriber delivers ResponseResultBean; this cast requires the API to return
                // FirmwareBean.
                firmwareBean = (FirmwareBean) o;
                Log.e("llcTest0704", "------------------firmwareBean:" + firmwareBean.toString());
                long currentTime = DateUtils.parseDate(buildTime);
                long serverTime = DateUtils.parseDate(firmwareBean.getBuild_time());
                Log.e("llcTest0704", "------------------currentTime:" + currentTime);
                Log.e("llcTest0704", "------------------serverTime:" + serverTime);


                // A silent check records the result and passes it to the adapter. A user check
                // opens the dialog directly and leaves isAvailabilityUpdate unchanged.
                if (firmwareBean.getModel().equals(model) && serverTime > currentTime) {
                    if (!isFromUser) {
                        isAvailabilityUpdate = true;
                        recorderSettingAdapter.setAvailabilityUpdate(isAvailabilityUpdate);
                    } else {
                        showUpdateDialog();
                    }
                } else {
                    isAvailabilityUpdate = false;
                    if (isFromUser) {

                        Toast.makeText(RecorderSettingActivity.this, getString(R.string.no_enable_update), Toast.LENGTH_SHORT).show();
                    }
                }
                isChecking = false;
            }
        });
    }

    /**
     * FirmwareUpdateDialog calls this with the file path. isUpdateDisconnect is set first, so the
     * disconnect that follows raises no warning. The success dialog cannot be dismissed by back or
     * outside touch; its button stops the heartbeat and opens MainActivity.
     */
    private OnUpdateSuccessListener mOnUpdateSuccessListener = new OnUpdateSuccessListener() {

        @Override
        public void onSuccess(String filePath) {
            isUpdateDisconnect = true;
            LogUtil.e("llcTest0927", "---------------onSuccess:" + filePath);
            mUpdateSuccessDialog = new CustomDialog.AlertBuilder(RecorderSettingActivity.this)
                    .setPositiveBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            CarControl.HeartBeatStop();
                            startActivity(new Intent(RecorderSettingActivity.this, MainActivity.class));
                        }
                    })
                    .createUpdateSuccessDialog();

            mUpdateSuccessDialog.setCancelable(false);
            mUpdateSuccessDialog.setCanceledOnTouchOutside(false);
            mUpdateSuccessDialog.show();

        }
    };
    private CustomDialog mUpdateSuccessDialog;

    /**
     * Requires firmwareBean set. Both callers reach this only after onNext assigned it, either
     * through the user path or because isAvailabilityUpdate was set alongside it. A new dialog is
     * built on each call, and its reference is kept so a heartbeat disconnect can dismiss it.
     */
    private void showUpdateDialog() {
        firmwareUpdateDialog = new FirmwareUpdateDialog(this, R.style.BaseDialogStyle, model, firmwareBean.getFirmware_name(), firmwareBean.getFirmware_md5(), firmwareBean.getUpgrade_log(), firmwareBean.getVersion(), mOnUpdateSuccessListener);
        firmwareUpdateDialog.show();
    }


    /**
     * A negative error_code returns before commandResponse is read. For a failed RTSP request, the
     * pending exit timeout then finishes the screen after 4000 ms.
     */
    @Override
    public void OnCommandCallback(int error_code, CarControl.CommandResponseInfo commandResponse) {
        if (error_code < 0) {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return;
        }
        switch (commandResponse.msg_id) {
            case CarControlCommand.CAR_CONTROL_COMMAND_ID_FORMAT:
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                // Format results: -31, -32 and -44 each pick their own message. Any other negative
                // value, like any positive value, shows the generic failure hint3. Only 0
                // refreshes SD space and shows success.
                if (commandResponse.rval < 0) {
                    if (commandResponse.rval == -31) {
                        Toast.makeText(this, getString(R.string.recorder_no_sd_card), Toast.LENGTH_SHORT).show();
                    } else if (commandResponse.rval == -32) {
                        Toast.makeText(this, getString(R.string.recorder_format_error_sd_card), Toast.LENGTH_SHORT).show();
                    } else if (commandResponse.rval == -44) {
                        Toast.makeText(this, getString(R.string.recorder_format_error_new_sd_card), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, getString(R.string.my_format_sd_card_hint3), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (commandResponse.rval == 0) {
                        CarControl.doGetSdCardSpace(carControlCallback);
                        Toast.makeText(this, getString(R.string.my_format_sd_card_hint2), Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(this, getString(R.string.my_format_sd_card_hint3), Toast.LENGTH_SHORT).show();
                    }

                }

                break;
            case CarControlCommand.CAR_CONTROL_COMMAND_ID_DEFAULT_SETTING:
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                // Stops the heartbeat once the reset is acknowledged, before the toast appears.
                CarControl.HeartBeatStop();
                Toast.makeText(this, getString(R.string.my_restore_factory_settings_hint2), Toast.LENGTH_SHORT).show();

                break;

            case CarControlCommand.CAR_CONTROL_COMMAND_ID_START_RTSP:
                // Removing the timeout first stops the handler from calling finish a second time
                // on the same screen.
                mHandler.removeMessages(MSG_EXIT_TIME_OUT);
                finish();

                break;

            default:
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                break;
        }
    }

    /**
     * Records the disconnect time in SpUtils. The update dialog is dismissed on API above 23, or
     * on any API when the recorder-info tab is not selected. On API 23 or lower with that tab
     * open, it stays.
     */
    @Override
    public void OnHeartBeatDisconnect() {
        SpUtils.putLong("last_disconnect_time", DateUtils.getCurrentDateTimeNills());
        if (Build.VERSION.SDK_INT > 23 || !recorderSettingRb.isChecked()) {
            if (firmwareUpdateDialog != null && firmwareUpdateDialog.isShowing()) {
                firmwareUpdateDialog.dismiss();
            }
        }

        // The warning is skipped after a successful update, while finishing, or when it is already
        // showing.
        if (!isUpdateDisconnect) {
            if (!isFinishing()) {
                if (warningDialog != null) {
                    if (!warningDialog.isShowing()) {
                        warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
                    }

                }
            }
        }
    }

    @Override
    public void OnHeartBeatConnectFail() {

    }

    @Override
    public void OnHeartBeatConnectOK() {


    }


    /**
     * Only warningDialog.okTv is wired to this listener, so every call means the user acknowledged
     * the disconnect.
     */
    @Override
    public void onClick(View v) {
        warningDialog.dismiss();
        startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * Drops dialog references, dismisses the spinner and unregisters EventBus. Handler messages
     * and network callbacks that arrive later null-check progressDialog before using it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (firmwareUpdateDialog != null) {
            firmwareUpdateDialog = null;
        }
        if (warningDialog != null) {
            warningDialog = null;
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
        if (progressDialog != null) {
            progressDialog = null;
        }

        EventBus.getDefault().unregister(this);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so onBackPressed and exitSetting never run while
        // disconnected on API 23 or lower. Any other key, or back under other conditions, goes to
        // the default handling. For back, that reaches onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT <= 23 && !CarControl.IsConnected.get()) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing()) {
                        if (warningDialog != null) {
                            warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
                        }
                    }
                }
            }, 500);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * A separate callback instance keeps SD space replies out of the activity's OnCommandCallback
     * switch.
     */
    private CarControlCallback carControlCallback = new CarControlCallback();

    /**
     * Refreshes the SD card size item when the recorder answers a space query.
     */
    class CarControlCallback implements CarControl.OnCarControlCallback {

        /**
         * Ignores error replies and any reply arriving after destruction, so a destroyed
         * activity's adapter is never touched. The space value is written only when the manager
         * holds settings; the whole list is redrawn either way.
         */
        @Override
        public void OnCommandCallback(int error_code, CarControl.CommandResponseInfo command_response) {
            if (error_code < 0) {
                return;
            }
            if (isDestroyed()) {
                return;
            }
            switch (command_response.msg_id) {
                case CarControlCommand.CAR_CONTROL_COMMAND_GET_CARD_SPACE:
                    if (CarSettingsManager.getInstance().getSettingSize() > 0) {
                        CarSettingsDataBean settingItem = CarSettingsManager.getInstance().getSettingItem("sd_card_size");
                        if (settingItem != null) {
                            settingItem.setValue(command_response.param);
                        }
                    }
                    recorderSettingAdapter.notifyDataSetChanged();
                    break;

                default:
                    break;

            }
        }


    }

    /**
     * Reuses one dialog across calls. The positive button only closes it. The negative button
     * closes it and opens the system permission page for the denied list. Back dismisses it, but
     * an outside touch does not.
     */
    private void showStorageDialog(List<String> permissionNameList) {
        if (mStorageDialog == null) {
            mStorageDialog = new CustomDialog.AlertBuilder(this)
                    .setPositiveBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNegativeBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            XXPermissions.startPermissionActivity(RecorderSettingActivity.this, permissionNameList);
                        }
                    }).createStoragePermissionDialog();
        }
        mStorageDialog.setCancelable(true);
        mStorageDialog.setCanceledOnTouchOutside(false);
        mStorageDialog.show();
    }
}
