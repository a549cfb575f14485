/*
 * Connects the phone to a dashcam recorder over its Wi-Fi and, once connected, opens the recorder
 * screen. A tap on the connect button checks location permission and GPS, then files Wi-Fi and
 * cellular network requests and starts a heartbeat to the device address held in MyApplication. A
 * successful heartbeat starts a command chain: device info, then Wi-Fi password, then all
 * settings. Each step's result returns through OnCommandCallback, which issues the next step, and
 * the last step syncs the clock and launches the recorder activity. The shared fields
 * isConnecting, connectParam and timeOutCode track the chain's progress. A main-thread handler
 * ticks once a second to enforce a timeout, and UpdateWifiName events refresh the device address
 * and can start the same flow without a tap.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.RecorderConnectListBean;
import cn.renlario.aonicardv.event.RequestMobileNetworkEvent;
import cn.renlario.aonicardv.event.ScreenDisplayEvent;
import cn.renlario.aonicardv.event.UpdateWifiName;
import cn.renlario.aonicardv.manager.DeviceManager;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.base.BaseFragment;
import cn.renlario.aonicardv.module.ui.my.SettingActivity;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.AoniRecorderInfoUtils;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.GpsUtil;
import cn.renlario.aonicardv.util.LogLocalUtil;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.NetUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.UIUtil;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.aonicardv.util.permission.PermissionUtil;
import cn.renlario.aonicardv.util.ui.IpUtil;
import cn.renlario.aonicardv.widget.ConnectRecorderWifiDialog;
import cn.renlario.aonicardv.widget.CustomDialog;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.httpcontrolutil.CarControlCommand;
import cn.renlario.httpcontrolutil.SocketUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecorderFragment extends BaseFragment implements CarControl.OnHeartBeatCallBack, View.OnClickListener, CarControl.OnCarControlCallback {

    private final static String TAG = "NetGuard.RecorderFragment";

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.tv_left)
    TextView leftTv;

    @BindView(R.id.tv_back)
    TextView backTv;

    @BindView(R.id.tv_right_image)
    TextView rightTv;

    @BindView(R.id.tv_right_image2)
    TextView rightTv2;

    @BindView(R.id.tv_enter_recorder)
    TextView enterRecorderTv;

    @BindView(R.id.tv_big_product_image)
    TextView bigProductImageTv;

    @BindView(R.id.tv_connect_wifi_name)
    TextView connectWifiNameTv;

    @BindView(R.id.tv_progress)
    TextView progressTv;

    private ConnectRecorderWifiDialog connectRecorderWifiDialog;
    private ConnectivityManager connectivityManager;
    /**
     * Both network callbacks are kept so the previous request can be released before a new one is
     * filed, and so onDestroy can release whatever is still outstanding.
     */
    private ConnectivityManager.NetworkCallback mobileNetworkCallback;
    private ConnectivityManager.NetworkCallback wifiNetworkCallback;
    /**
     * SSID of the last automatic connection attempt; auto-connect skips an SSID equal to this, and
     * the receiver event path resets it to null so the same SSID can be tried again.
     */
    private String currentSSID;
    private DialogUtils dialogUtils;

    /**
     * True from startVpnAndConnect until stopConnectAnimation; every heartbeat and command
     * callback checks it to decide whether to advance the chain or just end it.
     */
    private boolean isConnecting = false;

    public static final String TYPE_NORMAL = "type_normal";

    public static final String TYPE_EVENT = "type_event";

    /**
     * Set in onResume/onPause; blocks automatic connection while the fragment is not in the
     * foreground.
     */
    private boolean isPause;

    /**
     * Created in initVariable on the main looper, so everything it runs may touch views; onDestroy
     * clears all its pending work.
     */
    private Handler handler;

    /**
     * What codes for the handler; only the timeout message is self-rescheduling, the others end
     * the attempt once.
     */
    private final int MSG_CONNECT_ERROR = 525;
    private final int MSG_GET_DEVICE_INFO_ERROR = 527;
    private final int MSG_CONNECT_NETWORK_ERROR = 528;
    private final int MSG_CONNECT_TIME_OUT = 522;
    /**
     * Counts one-second timeout ticks since startConnectAnimation; reaching 20 ends the attempt.
     */
    private int timeOut = 0;
    /**
     * Marks the step in progress so a timeout can log where it stalled: 500 heartbeat, 501 device
     * info, 502 password, 503 settings, matching the printed legend.
     */
    private int timeOutCode = 0;

    private boolean isTimeOut = false;

    private static final int MIN_DELAY_TIME = 2000;
    /**
     * Static, so the two-second launch debounce in startActivityOfTime is shared by every instance
     * of this fragment.
     */
    private static long lastClickTime;
    private final String[] mLocationPremission = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private CustomDialog mLocationDialog;
    /**
     * How far the command chain got: 0 device info pending, 1 password pending, 2 settings
     * pending; delayEnterRecorder resumes from this value when the heartbeat is already up.
     */
    private int connectParam = 0;

    @Override
    public void findViewById(View convertView) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(R.layout.fragment_recorder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so Wi-Fi events keep arriving
        // while the fragment is paused or hidden.
        EventBus.getDefault().register(this);
    }

    /**
     * Sets the step code before sending, so a timeout during this request logs 501; the reply
     * comes back through OnCommandCallback.
     */
    private void doGetDeviceInfo(){
        LogLocalUtil.writeHeatBearToFile("d","doGetDeviceInfo");
        timeOutCode = 501;
        CarControl.doGetDeviceInfo(this);
    }

    private void doGetWifiPassword(){

        // Stores the "model_serial" key of the device just identified, which relies on device info
        // having been fetched by the previous step.
        String device = CarControl.DeviceInfo.model +"_"+ CarControl.DeviceInfo.device_sn;

        SpUtils.putString("user_info_last_device",device+"");

        LogLocalUtil.writeHeatBearToFile("d","doGetWifiPassword");
        timeOutCode = 502;
        CarControl.doGetWifiPassword(this);
    }

    private void doGetAllSettings(){
        LogLocalUtil.writeHeatBearToFile("d","doGetAllSettings");
        timeOutCode = 503;
        CarControl.doGetAllSettings(this);
        // The value returned by NetUtils.getWifiMacAddress is registered with the model and an
        // SSID/password string built from the MyApplication fields filled by the earlier steps.
        String localWifiSSID = NetUtils.getWifiMacAddress(getActivity());

        DeviceManager.getInstance().registerDevice(CarControl.DeviceInfo.model,localWifiSSID,"ssid:"+MyApplication.wifiSSID+"  password:"+MyApplication.wifiPassword);
    }

    @Override
    public void initVariable() {
        connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        dialogUtils = new DialogUtils();
        // Bound to the main looper so the toasts and view changes below run on the UI thread even
        // when the callbacks that post these messages do not.
        handler = new Handler(getActivity().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_CONNECT_ERROR:
                        stopConnectAnimation();
                        // The message object carries the short code string given by the sender,
                        // which is only written to the log.
                        LogLocalUtil.writeHeatBearToFile("e","connect error:"+(String) msg.obj);
                        Toast.makeText(getActivity(), getString(R.string.tip_cardv_connect_fail), Toast.LENGTH_SHORT).show();
                        break;
                    case MSG_GET_DEVICE_INFO_ERROR:
                        LogLocalUtil.writeHeatBearToFile("e","get deviceInfo error:");
                        stopConnectAnimation();
                        Toast.makeText(getActivity(), getString(R.string.tip_cardv_connect_fail), Toast.LENGTH_SHORT).show();
                        break;
                    case MSG_CONNECT_NETWORK_ERROR:
                        LogLocalUtil.writeHeatBearToFile("e","ping error:");
                        stopConnectAnimation();
                        showConnectWifiDialog();
                        break;
                    // Self-rescheduling tick: startConnectAnimation sends the first one
                    // immediately (timeOut becomes 1), then one follows every 1000 ms, so the
                    // twentieth tick about 19 seconds later ends the attempt.
                    case MSG_CONNECT_TIME_OUT:
                        timeOut++;
                        if (isConnecting){
                            if (timeOut >= 20){
                                isTimeOut = true;
                                LogLocalUtil.writeHeatBearToFile("e","connect timeOut:"+timeOutCode);
                                StringUtils.printLog("连接超时:",timeOutCode+" -->500:心跳建立超时 501:设备信息超时 502:密码超时 503:设置超时");
                                stopConnectAnimation();
                                Toast.makeText(getActivity(), getString(R.string.recorder_album_open_failed_hint), Toast.LENGTH_SHORT).show();
                            }else {
                                sendEmptyMessageDelayed(MSG_CONNECT_TIME_OUT,1000);
                            }
                        }else {
                            stopConnectAnimation();
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void setListener() {
        // Shows a default product image until setProductImageByModel replaces it in onResume.
        UIUtil.setProductDefaultImage(11, bigProductImageTv);
        enterRecorderTv.setOnClickListener(this);
        rightTv.setOnClickListener(this);
        rightTv2.setOnClickListener(this);
        leftTv.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-registers this fragment as the heartbeat listener on every resume, so heartbeat
        // results after returning from another screen reach this instance.
        CarControl.setOnHeartBeatCallBack(this);
        updateRecorderConnectStatus();
        if (!CarControl.IsConnected.get()) {
            enterRecorderTv.setText(getString(R.string.connect_recorder));
        } else {
            enterRecorderTv.setText(getString(R.string.enter_recorder));
        }
        isPause = false;
        setProductImageByModel();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPause = true;
    }

    /**
     * Refreshes the Wi-Fi name and status icon from CarControl.IsConnected; it is called on
     * resume, when hidden state changes and after a Wi-Fi event.
     */
    private void updateRecorderConnectStatus() {
        setCurrentWifiName();

        if (CarControl.IsConnected.get()) {
            connectWifiNameTv.setTextColor(getResources().getColor(R.color.textColor4));
            Drawable connectedIcon = getResources().getDrawable(R.mipmap.connected_icon);
            // setCompoundDrawables draws the drawable at its own bounds, so the bounds must be set
            // first or the icon would have zero size.
            connectedIcon.setBounds(0, 0,
                    connectedIcon.getMinimumWidth(), connectedIcon.getMinimumHeight());
            connectWifiNameTv.setCompoundDrawables(null, null, connectedIcon, null);
        } else {
            connectWifiNameTv.setTextColor(Color.RED);
            Drawable noConnectIcon = getResources().getDrawable(R.mipmap.no_connect_icon);
            noConnectIcon.setBounds(0, 0,
                    noConnectIcon.getMinimumWidth(), noConnectIcon.getMinimumHeight());
            connectWifiNameTv.setCompoundDrawables(null, null, noConnectIcon, null);
        }
    }

    @Override
    public void initData() {
        titleTv.setText(getString(R.string.recorder));
        leftTv.setVisibility(View.VISIBLE);
        leftTv.setBackgroundResource(R.mipmap.setting);
        rightTv.setBackgroundResource(R.mipmap.recorder_connect_record);
        rightTv.setVisibility(View.VISIBLE);
        backTv.setVisibility(View.GONE);
    }

    /**
     * Reads the saved recorder list JSON; when no list is stored nothing changes, and if several
     * entries are marked last, each one redraws the image in turn and the final one stays.
     */
    private void setProductImageByModel(){
        String temp = SpUtils.getString("recorder_connect_list", null);
        if (temp != null) {
            Gson gson = new Gson();
            List<RecorderConnectListBean> recorderList = gson.fromJson(temp, new TypeToken<List<RecorderConnectListBean>>() {
            }.getType());
            for (int i = 0; i < recorderList.size(); i++) {
                if (recorderList.get(i).isLast()) {
                    recorderList.get(i).setProductImage(bigProductImageTv, true);
                }
            }

        }
    }

    @OnClick(R.id.tv_back)
    public void back(){
        getActivity().finish();
    }

    /**
     * Automatic connection: it proceeds only when auto-connect is on (default true), the Wi-Fi
     * matches the device prefix, and the current SSID appears in the saved recorder list.
     */
    private void connectCurrentWifiFromRecorderList() {
        boolean isAutoConnect = SpUtils.getBoolean("auto_connect_recorder", true);
        LogLocalUtil.writeHeatBearToFile("d","connectCurrentWifiFromRecorderList isAutoConnect:"+isAutoConnect);
        LogLocalUtil.writeHeatBearToFile("d","connectCurrentWifiFromRecorderList connectStatus:"+getConnectStatus());
        if (isAutoConnect && getConnectStatus()) {
            String temp = SpUtils.getString("recorder_connect_list", null);
            LogLocalUtil.writeHeatBearToFile("d","connectCurrentWifiFromRecorderList temp:"+temp);
            if (!TextUtils.isEmpty(temp)) {
                Gson gson = new Gson();
                List<RecorderConnectListBean> recorderList = gson.fromJson(temp, new TypeToken<List<RecorderConnectListBean>>() {
                }.getType());
                for (int i = 0; i < recorderList.size(); i++) {
                    RecorderConnectListBean bean = recorderList.get(i);
                    if(MyApplication.wifiSSID != null && bean.getWifiSSID() != null){
                        if (MyApplication.wifiSSID.equals(bean.getWifiSSID())) {
                            // Skips when a heartbeat is already up or a chain is running, so
                            // repeated Wi-Fi events cannot start a second attempt.
                            if (!CarControl.IsConnected.get() && !isConnecting) {
                                // currentSSID is recorded even when the fragment is paused, so a
                                // paused event consumes the attempt for that SSID until something
                                // resets it.
                                if (currentSSID == null || !currentSSID.equals(MyApplication.wifiSSID)) {
                                    LogLocalUtil.writeHeatBearToFile("d","Auto Connect currentSSID:"+currentSSID+" devicePingIp:"+MyApplication.DevicePingIp+"  IP:"+MyApplication.IP);
                                    currentSSID = MyApplication.wifiSSID;
                                    if (!isPause){
                                        startVpnAndConnect();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateRecorderConnectStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateWifiName event) {

        LogUtil.e("llcTest0317", "--------->onMessageEvent：" + event.toString());

        // Handles the event only when the phone's Wi-Fi address yields a known prefix from IpUtil;
        // otherwise only Wi-Fi P2P events are applied below.
        if (!StringUtils.isEmptyOrNull(IpUtil.getContainsIp(NetUtils.getWifiIpAddress(getContext())))) {
            if (!event.isWifiP2P) {
                if (connectRecorderWifiDialog != null) {
                    if (connectRecorderWifiDialog.isShowing()) {
                        connectRecorderWifiDialog.dismiss();
                    }
                }
                MyApplication.DevicePingIp = event.deviceIp;
                MyApplication.wifiSSID = event.devicesName;
                MyApplication.IPHeader = IpUtil.getContainsIp(event.deviceIp);
                MyApplication.IP = IpUtil.getContainsIp(event.deviceIp) + "1";
                LogLocalUtil.writeHeatBearToFile("d","UpdateWifiName  MyApplication.wifiSSID:"+MyApplication.wifiSSID);
                LogLocalUtil.writeHeatBearToFile("d","UpdateWifiName  MyApplication.IPHeader:"+MyApplication.IPHeader);
                LogLocalUtil.writeHeatBearToFile("d","UpdateWifiName  MyApplication.IP:"+MyApplication.IP);
                // Command and data endpoints are both pointed at the derived address, on ports 80
                // and 9999.
                CarControl.setParam(MyApplication.IP, 80);
                CarControl.setDataParam(MyApplication.IP, 9999);
                updateRecorderConnectStatus();
                LogUtil.e("llcTest0317", "---- event.isReceiver：" + event.isReceiver);
                // A receiver event clears currentSSID so the same network can auto-connect again,
                // but only while the fragment is resumed; other events always try, and the attempt
                // itself still checks isPause.
                if (event.isReceiver) {
                    currentSSID = null;
                    if (!isPause){
                        connectCurrentWifiFromRecorderList();
                    }
                }else {
                    connectCurrentWifiFromRecorderList();
                }
            }
        } else {
            // P2P events only update the address fields and endpoints; they neither dismiss the
            // dialog nor start a connection.
            if (event.isWifiP2P) {
                MyApplication.wifiSSID = event.devicesName;
                MyApplication.IPHeader = IpUtil.getContainsIp(event.deviceIp);
                MyApplication.IP = IpUtil.getContainsIp(event.deviceIp) + "1";
                CarControl.setParam(MyApplication.IP, 80);
                CarControl.setDataParam(MyApplication.IP, 9999);
            }
        }
    }

    /**
     * Creates a new dialog on each call and keeps it in the field so a later UpdateWifiName event
     * can dismiss it.
     */
    private void showConnectWifiDialog() {

        connectRecorderWifiDialog = new ConnectRecorderWifiDialog(getContext(), R.style.BaseDialogStyle);
        connectRecorderWifiDialog.show();

    }

    /**
     * On grant it re-checks location before initializing and continuing; a permanent denial opens
     * the explanation dialog, while an ordinary denial does nothing.
     */
    public void onRequestLocation() {

        XXPermissions.with(this)
                .permission(mLocationPremission)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (PermissionUtil.checkLocation(getActivity())){
                            MyApplication.initAndPermissions();
                            startEnterRrecorder();
                        }

                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            showLocationDialog(permissions);
                        }
                    }
                });
    }


    /**
     * From API 28 upward the location service must be on, or the GPS dialog is shown instead;
     * after that, a Wi-Fi matching the device prefix starts connecting and any other network shows
     * the connect-Wi-Fi prompt.
     */
    private void startEnterRrecorder(){
        LogLocalUtil.writeHeatBearToFile("d","GPS isOPen:"+GpsUtil.isOPen(getActivity()));
        if((Build.VERSION.SDK_INT > 27) && (!GpsUtil.isOPen(getActivity()))){
            showGpsDialog();
        }else {

            LogLocalUtil.writeHeatBearToFile("d","startEnterRrecorder ConnectStatus:"+getConnectStatus());

            if (!getConnectStatus()) {
                LogLocalUtil.writeHeatBearToFile("d","startEnterRrecorder showConnectWifiDialog:");
                showConnectWifiDialog();
            } else {
                startVpnAndConnect();
            }
        }
    }

    /**
     * Network requests are filed again on every call, but a chain starts only when none is
     * running, so double triggers do not run two connections.
     */
    private void startVpnAndConnect() {
        LogUtil.e("llcTest0317", "---- startVpnAndConnect：");
        LogLocalUtil.writeHeatBearToFile("d","startVpnAndConnect requestNetwork isConnecting:"+isConnecting);
        requestNetwork();
        if (!isConnecting){
            isConnecting = true;
            enterRecorder();
        }
    }

    /**
     * Both requests are filed only above API 23: the Wi-Fi request first, then the cellular one.
     */
    private void requestNetwork() {

        if (Build.VERSION.SDK_INT > 23) {
            checkNetworkAvailable();
            forceSendRequestByMobileData();
        }
    }

    /**
     * Requests a cellular network with internet, hands it to SocketUtils and binds the process to
     * it when available; whichever of this and the Wi-Fi callback fires last holds the process
     * binding.
     */
    private void forceSendRequestByMobileData() {
        if (Build.VERSION.SDK_INT > 23) {
            try {
                NetworkRequest.Builder builder = new NetworkRequest.Builder();
                builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
                NetworkRequest request = builder.build();
                ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {

                    @Override
                    public void onAvailable(Network network) {
                        super.onAvailable(network);
                        SocketUtils.setMobileNetWork(network);

                        if (Build.VERSION.SDK_INT >= 23) {
                            connectivityManager.bindProcessToNetwork(network);
                        } else {
                            ConnectivityManager.setProcessDefaultNetwork(network);
                        }

                    }

                    @Override
                    public void onLost(Network network) {
                        super.onLost(network);

                        SocketUtils.setMobileNetWork(null);
                        // The callback unregisters itself on loss while the field still points to
                        // it; the try/catch in unregisterNetworkCallback absorbs the error when it
                        // is released again.
                        connectivityManager.unregisterNetworkCallback(this);
                    }

                };
                // Releases the previous cellular request before storing the new one, so this
                // fragment keeps at most one cellular request outstanding.
                unregisterNetworkCallback(mobileNetworkCallback);
                mobileNetworkCallback = networkCallback;
                connectivityManager.requestNetwork(request, networkCallback);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Requests any Wi-Fi network with the INTERNET capability removed, so the recorder's access
     * point matches even though it has no internet, then binds the process to it.
     */
    private void checkNetworkAvailable() {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }

        try {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            builder.addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            NetworkRequest request = builder.build();
            ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {

                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);

                    try {
                        SocketUtils.setWifiNetwork(network);
                        if (Build.VERSION.SDK_INT >= 23) {
                            connectivityManager.bindProcessToNetwork(network);
                        } else {
                            ConnectivityManager.setProcessDefaultNetwork(network);
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                    SocketUtils.setWifiNetwork(null);
                    // Unbinds only if the lost Wi-Fi is the network the process is bound to, so a
                    // cellular binding made meanwhile is left alone.
                    if (network.equals(connectivityManager.getBoundNetworkForProcess())) {
                        connectivityManager.bindProcessToNetwork(null);
                    }
                }

            };
            unregisterNetworkCallback(wifiNetworkCallback);
            wifiNetworkCallback = networkCallback;
            connectivityManager.requestNetwork(request, networkCallback);
        } catch (Exception e) {
        }
    }

    /**
     * Null-tolerant release; failures such as a callback that was already unregistered are
     * swallowed.
     */
    private void unregisterNetworkCallback(ConnectivityManager.NetworkCallback callback) {
        if (callback == null || connectivityManager == null) {
            return;
        }
        try {
            connectivityManager.unregisterNetworkCallback(callback);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_enter_recorder:
                LogLocalUtil.writeHeatBearToFile("d","Location Permission:"+PermissionUtil.checkLocation(getContext()));
                // Location permission is required before connecting; without it the request flow
                // runs and continues into startEnterRrecorder only on grant.
                if (!PermissionUtil.checkLocation(getContext())){
                    onRequestLocation();
                }else {
                    startEnterRrecorder();
                }
                break;
            case R.id.tv_right_image:
                ActivityUtils.jumpActivity(getActivity(), RecorderConnectListActivity.class);
                break;

            case R.id.tv_left:
                // Assumes the host is MainActivity; the null check only covers a fragment that is
                // no longer attached.
                MainActivity activity = (MainActivity) getActivity();
                if (activity != null) {
                    activity.openLeftLayout();
                }
                break;
            case R.id.tv_right_image2:
                ActivityUtils.jumpActivity(getActivity(), SettingActivity.class);
                break;
        }
    }

    /**
     * Cancel only dismisses; the other button opens the system location settings.
     */
    private void showGpsDialog(){
        dialogUtils.getCustomMessageAlertDialog(getActivity(),R.string.location_authorization_alert)
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.discount), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0);
                    }
                }).show();
    }

    private boolean getConnectStatus() {
        LogLocalUtil.writeHeatBearToFile("d","getConnectStatus MyApplication.IP:"+MyApplication.IP);
        LogLocalUtil.writeHeatBearToFile("d","getConnectStatus MyApplication.IPHeader:"+MyApplication.IPHeader);
        LogLocalUtil.writeHeatBearToFile("d","getConnectStatus MyApplication.wifiSSID:"+MyApplication.wifiSSID);
        LogLocalUtil.writeHeatBearToFile("d","getConnectStatus MyApplication.getWifiIpAddress:"+NetUtils.getWifiIpAddress(getContext()));

        if (MyApplication.IP != null && MyApplication.IPHeader != null && MyApplication.wifiSSID != null && NetUtils.getWifiIpAddress(getContext()).startsWith(MyApplication.IPHeader)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Only logs; it performs no network request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RequestMobileNetworkEvent event) {
        LogUtil.e("llcTest", "------------------RequestMobileNetworkEvent:");

    }

    /**
     * Shows the SSID only when the heartbeat is up and the address fields are set; otherwise it
     * shows the not-connected hint.
     */
    private void setCurrentWifiName() {
        connectWifiNameTv.setText("");
        if(MyApplication.IPHeader != null && MyApplication.wifiSSID != null && CarControl.IsConnected.get()){
            connectWifiNameTv.setText(MyApplication.wifiSSID);
        }else {
            connectWifiNameTv.setText(R.string.recorder_no_connect_hint);
        }
    }

    /**
     * Start of the command chain: a heartbeat that comes up during an attempt resets connectParam
     * to 0 and asks for device info; outside an attempt it just resets the UI.
     */
    @Override
    public void OnHeartBeatConnectOK() {
        LogUtil.e("llcTest0414", "-------OnHeartBeatConnectOK:");
        LogLocalUtil.writeHeatBearToFile("d","HeartBeatConnectOK");
        if (isConnecting) {
            connectParam = 0;
            doGetDeviceInfo();
        }else {
            stopConnectAnimation();
        }
    }

    /**
     * Null check covers calls made before views are bound or after they are released.
     */
    private void setConnectBtnEnable(boolean isEnable){
        if (enterRecorderTv != null){
            if (isEnable) {
                enterRecorderTv.setEnabled(true);
            } else {
                enterRecorderTv.setEnabled(false);
            }
        }
    }

    /**
     * During an attempt the failure is routed through the handler, so the toast appears on the
     * main thread with code "400" in the log.
     */
    @Override
    public void OnHeartBeatConnectFail() {
        LogLocalUtil.writeHeatBearToFile("d","OnHeartBeatConnectFail");
        LogUtil.e("llcTest0414", "-------OnHeartBeatConnectFail:");
        if (isConnecting){
            Message message = new Message();
            message.what = MSG_CONNECT_ERROR;
            message.obj = "400";
            handler.sendMessage(message);
        }else {
            stopConnectAnimation();
        }
    }

    /**
     * Only logged; the status line changes on the next resume or hidden-state change.
     */
    @Override
    public void OnHeartBeatDisconnect() {
        LogLocalUtil.writeHeatBearToFile("d","OnHeartBeatDisconnect");
        LogUtil.e("llcTest0414", "-------OnHeartBeatDisconnect:");
        StringUtils.printLog("心跳状态:","OnHeartBeatDisconnect");
    }

    /**
     * Resets the timeout counters and fires the first tick at once; view changes are posted so
     * they also work when called from another thread.
     */
    private void startConnectAnimation() {
        isTimeOut = false;
        timeOut = 0;
        handler.sendEmptyMessage(MSG_CONNECT_TIME_OUT);
        handler.post(new Runnable() {
            @Override
            public void run() {
                setConnectBtnEnable(false);
                progressTv.setVisibility(View.VISIBLE);
                progressTv.clearAnimation();
                Animation rotateAnimation = AnimationUtils.loadAnimation(getContext(),R.anim.recorder_connect_progress);
                progressTv.startAnimation(rotateAnimation);
            }
        });
    }

    /**
     * Clears handler work first, so a pending delayed connection step cannot run after
     * destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // Released, the cellular network may go away, so the process no longer stays bound to it.
        if (mobileNetworkCallback != null && SocketUtils.mobileNetwork != null
                && SocketUtils.mobileNetwork.equals(connectivityManager.getBoundNetworkForProcess())) {
            connectivityManager.bindProcessToNetwork(null);
        }
        // Both requests are released and their fields nulled, so a later release does nothing.
        unregisterNetworkCallback(mobileNetworkCallback);
        mobileNetworkCallback = null;
        unregisterNetworkCallback(wifiNetworkCallback);
        wifiNetworkCallback = null;
    }

    @Override
    public void OnCommandCallback(int code, CarControl.CommandResponseInfo responseInfo) {
        // Any non-zero code counts as a failure of whatever step is pending. While connecting,
        // it is reported through the device-info error message whichever step failed.
        if (code != 0){
            if (isConnecting){
                handler.sendEmptyMessage(MSG_GET_DEVICE_INFO_ERROR);
            }else {
                stopConnectAnimation();
            }
            return;
        }
        // Each successful reply during an attempt records the next step in connectParam and sends
        // the matching command; outside an attempt any reply just resets the UI.
        switch (responseInfo.msg_id){
            case CarControlCommand.CAR_CONTROL_COMMAND_ID_GET_DEVICE_INFO: // get device info

                LogLocalUtil.writeHeatBearToFile("d","getDeviceInfo ok");
                LogUtil.e("llcTest0111", "------OnCommandCallback-----CAR_CONTROL_COMMAND_ID_GET_DEVICE_INFO:"+isConnecting);
                if (isConnecting){
                    connectParam = 1;
                    doGetWifiPassword();
                }else {
                    stopConnectAnimation();
                }

                break;
            case CarControlCommand.CAR_CONTROL_COMMAND_GET_WIFI_PASSWORD: // get wifi password

                LogUtil.e("llcTest0111", "------OnCommandCallback-----CAR_CONTROL_COMMAND_GET_WIFI_PASSWORD:"+isConnecting);
                if (isConnecting){
                    // Success needs rval 0 and a non-null param; the password is stored globally
                    // and in the saved recorder record before settings are requested.
                    if (0 == responseInfo.rval && responseInfo.param != null) {//成功
                        LogLocalUtil.writeHeatBearToFile("d","doGetWifiPassword ok");
                        MyApplication.wifiPassword = responseInfo.param;
                        AoniRecorderInfoUtils.modifyConnectedRecorderInfo(MyApplication.wifiSSID,"wifiPassword",MyApplication.wifiPassword);
                        connectParam = 2;
                        doGetAllSettings();

                    } else {//失败
                        LogLocalUtil.writeHeatBearToFile("d","doGetWifiPassword Error");
                        Message message = new Message();
                        message.what = MSG_CONNECT_ERROR;
                        message.obj = "402";
                        handler.sendMessage(message);
                    }
                }else {
                    stopConnectAnimation();
                }

                break;
            case CarControlCommand.CAR_CONTROL_COMMAND_ID_GET_ALL_SETTINGS: // get all settings
                LogUtil.e("llcTest0111", "------OnCommandCallback-----CAR_CONTROL_COMMAND_ID_GET_ALL_SETTINGS:"+isConnecting);
                if (isConnecting){
                    if (0 == responseInfo.rval && responseInfo.param != null) {
                        LogLocalUtil.writeHeatBearToFile("d","doGetAllSettings ok");
                        // Parsed settings replace what CarSettingsManager holds, which
                        // delayEnterRecorder later checks to decide whether the chain can be
                        // skipped.
                        List<CarSettingsDataBean> settingsDataBeans = CarSettingsManager.getInstance().parseAllSettings(responseInfo.param);

                        Log.e("llcTest0928", "-----settingsDataBeans:" + settingsDataBeans.size());
                        CarSettingsManager.getInstance().addAttachSetting();
                        if (settingsDataBeans != null && settingsDataBeans.size() > 0){
                            for (int i = 0; i < settingsDataBeans.size(); i++){
                                String settingName = settingsDataBeans.get(i).getName();
                                String settingItemValue = settingsDataBeans.get(i).getValue();
                                // Maps screen_display to RtspDisplay: "both" gives 2, "rear" gives
                                // 1, and any other value, null included, gives 0.
                                if (settingName != null && settingName.equals("screen_display")){
                                    if (settingItemValue != null && settingItemValue.equals("both")){//both
                                        MyApplication.RtspDisplay = 2;
                                    }else if(settingItemValue != null && settingItemValue.equals("rear")){//rear
                                        MyApplication.RtspDisplay = 1;
                                    }else { //front
                                        MyApplication.RtspDisplay = 0;
                                    }
                                }
                            }
                        }

                        // Order: sync the clock, reset the UI, save the recorder record, notify
                        // listeners of the display mode, then open the recorder screen.
                        setTime();

                        stopConnectAnimation();

                        AoniRecorderInfoUtils.saveConnectedRecorderInfo(MyApplication.wifiSSID, MyApplication.wifiPassword, CarControl.DeviceInfo.model);
                        EventBus.getDefault().post(new ScreenDisplayEvent());
                        startActivityOfTime();
                    } else {
                        LogLocalUtil.writeHeatBearToFile("d","doGetAllSettings Error");
                        Message message = new Message();
                        message.what = MSG_CONNECT_ERROR;
                        message.obj = "403";
                        handler.sendMessage(message);
                    }
                }else {
                    stopConnectAnimation();
                }

                break;
        }

    }

    /**
     * Clears the manual-time flag, then pushes the phone clock only when the device's time setting
     * is exactly "auto"; the value sent is "auto," plus the formatted date with spaces turned into
     * underscores, with no result callback.
     */
    private void setTime(){
        SpUtils.putBoolean("is_sett_time_of_manual", false);
        CarSettingsDataBean timeSettings = CarSettingsManager.getInstance().getSettingItem("time");
        if (timeSettings != null && timeSettings.getValue() != null && "auto".equals(timeSettings.getValue())) {
            LogUtil.e("llcTest", "-----------------可以设置时间:");
            LogLocalUtil.writeHeatBearToFile("d", "connect setTime :" + DateUtils.getDate(new Date(), true, true, true, true, 0, true).replace(" ", "_"));

            CarControl.doSetSettingItemValue(timeSettings.getName(), "auto," + DateUtils.getDate(new Date(), true, true, true, true, 0, true).replace(" ", "_"), null);
        }
    }

    /**
     * Starts the spinner and timeout tick before scheduling the connection step, so every path is
     * covered by the 20-tick limit.
     */
    private void enterRecorder() {
        startConnectAnimation();
        delayEnterRecorder();
    }

    /**
     * After 800 ms: a live heartbeat with cached settings goes straight to the recorder; a live
     * heartbeat without settings resumes the chain at connectParam; otherwise the heartbeat
     * restarts.
     */
    private void delayEnterRecorder() {
        LogLocalUtil.writeHeatBearToFile("d","delayEnterRecorder:");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LogUtil.e("llcTest", "------------------当前是否已连接:" + CarControl.IsConnected.get());
                LogLocalUtil.writeHeatBearToFile("d","delayEnterRecorder:" + CarControl.IsConnected.get());
                if (CarControl.IsConnected.get()) {
                    if (CarSettingsManager.getInstance().getAllSetting().size() > 0){
                        stopConnectAnimation();
                        startActivityOfTime();
                    }else {
                        if (isConnecting){
                            if(connectParam == 0){
                                doGetDeviceInfo();
                            }else if (connectParam == 1){
                                doGetWifiPassword();
                            }else {
                                doGetAllSettings();
                            }
                        }else {
                            stopConnectAnimation();
                        }
                    }
                } else {
                    // Clears any stale state and stops the old heartbeat before starting a new one
                    // to the device IP on port 3333, whose result returns through
                    // OnHeartBeatConnectOK or OnHeartBeatConnectFail.
                    CarControl.IsConnected.set(false);
                    CarControl.HeartBeatStop();
                    LogLocalUtil.writeHeatBearToFile("d","connecting HeartBeat:");
                        timeOutCode = 500;
                        LogUtil.e("llcTest", "------------------建立心跳 IP:" + MyApplication.IP);
                        LogUtil.e("llcTest", "------------------建立心跳 CarControlNotifyPort:3333");
                        CarControl.HeartBeatStart(MyApplication.IP,3333,"hi","aoni");

                }
            }
        }, 800);
    }

    /**
     * Common exit of every attempt: clears isConnecting and the tick, so late callbacks fall into
     * their stop branches; the view reset is posted to the main thread.
     */
    private void stopConnectAnimation() {
        LogUtil.e("llcTest0111","-----------stopConnectAnimation");
        timeOut = 0;
        isConnecting = false;
        handler.removeMessages(MSG_CONNECT_TIME_OUT);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (progressTv != null){
                    progressTv.clearAnimation();
                    progressTv.setVisibility(View.GONE);
                }
                setConnectBtnEnable(true);
            }
        });
    }


    /**
     * Debounced by MIN_DELAY_TIME: with lastClickTime 9000 a call at 10000 differs by 1000 and is
     * ignored, while one at 11000 launches. The model picks which recorder activity opens, started
     * from the application context.
     */
    public void startActivityOfTime() {
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_DELAY_TIME) {
            // 超过点击间隔后再将lastClickTime重置为当前点击时间
            lastClickTime = curClickTime;
            if (IpUtil.isHuaweiChip(CarControl.DeviceInfo.model)){
                ActivityUtils.jumpActivity(MyApplication.getInstance(), RecorderHicamActivity.class);
            }else {
                ActivityUtils.jumpActivity(MyApplication.getInstance(), RecorderActivity.class);
            }
        }
    }

    /**
     * Built once and reused, so the permission list captured on the first call is the one the
     * settings button later opens; the positive button only dismisses.
     */
    private void showLocationDialog(List<String> permissions){
        if (mLocationDialog == null){
            mLocationDialog = new CustomDialog.AlertBuilder(getActivity())
                    .setPositiveBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setNegativeBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            XXPermissions.startPermissionActivity(getActivity(), permissions);
                        }
                    }).createLocationPermissionDialog();
        }
        mLocationDialog.setCancelable(true);
        mLocationDialog.setCanceledOnTouchOutside(false);
        mLocationDialog.show();
    }
}
