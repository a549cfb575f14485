/*
 * Hosts the main screen: a four-tab bottom bar that swaps fragments into one container, a left
 * drawer of account and settings rows, and the logic that watches wifi and Wi-Fi Direct state to
 * announce the recorder's address. onCreate registers the wifi broadcast receiver and fetches the
 * user profile. onResume re-reads preferences, refreshes the drawer labels and re-checks the wifi
 * network. Both the receiver and the peer-to-peer callbacks post UpdateWifiName events when the
 * address passes IpUtil.getContainsIp. The map provider choice is shared through the static
 * MyApplication.typeMap: save and cancel events switch it, and setOfflineMapDataProvider prepares
 * the type 0 provider on an IO thread and reports completion to the stored OnMapDataRequest.
 * EventBus registration lasts from onCreate to onDestroy, where the receiver is also unregistered.
 */
package cn.renlario.aonicardv.module.ui;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import cn.renlario.aonicardv.GlideApp;
import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.event.CancelSettingTypeMapEvent;
import cn.renlario.aonicardv.event.DestroyMapEvent;
import cn.renlario.aonicardv.event.HideBottomTabEvent;
import cn.renlario.aonicardv.event.SaveSettingTypeMapEvent;
import cn.renlario.aonicardv.event.UpdateWifiName;
import cn.renlario.aonicardv.event.UserInfoEvent;
import cn.renlario.aonicardv.httpserver.api.bean.UserInfoBean;
import cn.renlario.aonicardv.httpserver.httplibrary.callback.ProgressDialogCallBack;
import cn.renlario.aonicardv.httpserver.httplibrary.exception.ApiException;
import cn.renlario.aonicardv.httpserver.httplibrary.subsciber.IProgressDialog;
import cn.renlario.aonicardv.httpserver.model.UserModel;
import cn.renlario.aonicardv.manager.Wifip2pActionListener;
import cn.renlario.aonicardv.module.adpter.listener.OnMapDataRequest;
import cn.renlario.aonicardv.module.map.download.GaodeMapDataImpl;
import cn.renlario.aonicardv.module.map.download.OfflineMapDownloadManager;
import cn.renlario.aonicardv.module.map.download.OfflineMapLoadedListener;
import cn.renlario.aonicardv.module.ui.album.AlbumFragment;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.module.ui.my.AboutActivity;
import cn.renlario.aonicardv.module.ui.my.FeedbackAdviceActivity;
import cn.renlario.aonicardv.module.ui.my.HelpActivity;
import cn.renlario.aonicardv.module.ui.my.LogActivity;
import cn.renlario.aonicardv.module.ui.my.LoginActivity;
import cn.renlario.aonicardv.module.ui.my.ShareFragment;
import cn.renlario.aonicardv.module.ui.my.SupportFragment;
import cn.renlario.aonicardv.module.ui.my.SwitchAppLanuageActivity;
import cn.renlario.aonicardv.module.ui.my.UserInfoActivity;
import cn.renlario.aonicardv.module.ui.recorder.RecorderConnectListActivity;
import cn.renlario.aonicardv.module.ui.recorder.RecorderFragment;
import cn.renlario.aonicardv.net.interceptor.TokenInterceptor;
import cn.renlario.aonicardv.receiver.Wifip2pReceiver;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.DataClearManager;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.EmailUtil;
import cn.renlario.aonicardv.util.GpsUtil;
import cn.renlario.aonicardv.util.LogLocalUtil;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.LoginUtils;
import cn.renlario.aonicardv.util.NetUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.StatusBarUtil;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.TokenUtils;
import cn.renlario.aonicardv.util.ui.IpUtil;
import cn.renlario.aonicardv.widget.BottomNavigationBar;
import cn.renlario.aonicardv.widget.CircleImageView;
import cn.renlario.aonicardv.widget.CommonItemLayout;
import cn.renlario.aonicardv.widget.CustomDialog;
import cn.renlario.aonicardv.widget.ShareDialog;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import com.google.gson.Gson;

import java.io.File;
import java.util.Collection;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The activity is its own click listener, tab listener, offline-map load listener and Wi-Fi Direct
 * action listener, so all of these callbacks share the fields below.
 */
public class MainActivity extends BaseActivity implements OfflineMapLoadedListener,
        BottomNavigationBar.OnTabItemSelectListener, Wifip2pActionListener, View.OnClickListener {
    private static final String TAG = "NetGuard.MainActivity";
    @BindView(R.id.bnb_navigation_bar)
    BottomNavigationBar navigationBarBnb;
    private CommonItemLayout mCilSettingLanguage, mCilSettingAbout, mCilSettingClear, mCilSettingLog, mCilSettingHelp;
    private CommonItemLayout mCilSettingFeedback, mCilSettingContactUs;
    private TextView mTvLoginOut, mTvMineNickname;
    private CircleImageView mCivMineHead;
    private LinearLayout mLayoutConnect;
    private ImageView mIvSwichConnect;
    /**
     * Mirrors the auto_connect_recorder preference: onResume loads it (default true) and
     * switchAuto flips it and writes it back.
     */
    private boolean isSlecetAuto;
    private DialogUtils dialogUtils;
    /**
     * Both dialogs are built on first use and then reused for every later click.
     */
    private CustomDialog mClearialog, mLoginOutDialog;
    @BindView(R.id.draw_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.main_left_drawer_layout)
    LinearLayout mainLeftDrawerLayout;
    @BindView(R.id.ll_root_user)
    LinearLayout rootUserLl;

    private WifiManager wifiManager;
    private ConnectivityManager mConnectivityManager;
    private Wifip2pReceiver mWifip2pReceiver;

    /**
     * Provider for map type 0. setOfflineMapDataProvider creates it when typeMap is 0, and
     * cancelSaveTypeMap drops it when reverting to type 1.
     */
    public GaodeMapDataImpl gaodeMapImpl;
    /**
     * Subscription of the latest provider setup run. cancelSaveTypeMap unsubscribes it without a
     * null check, so initData must have run setOfflineMapDataProvider first.
     */
    public Subscription s;
    /**
     * Callback set by saveTypeMap; it is told 0 or 1 once the matching provider is ready.
     */
    public OnMapDataRequest onMapDataRequest;
    private WifiP2pManager.Channel mChannel;
    private WifiP2pManager mWifiP2pManager;
    private WifiP2pInfo mWifiP2pInfo;
    /**
     * Name of the last peer seen in onPeersInfo; it is only used in a log line.
     */
    private String wifiP2pDeviceName;
    private IntentFilter intentFilter;
    private WifiStateReceiver wifiStateReceiver;
    private ShareDialog shareDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setTransparentForWindow(this);
        StatusBarUtil.setLightMode(this);
        setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        // The @Subscribe methods below receive events only between this call and the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);
        mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        // initWifi must run before registerReceiver, because it creates both the receiver and the
        // filter passed there.
        initWifi();
        // Clearing the address forces the recorder network to be detected again; getConnectStatus
        // treats a null IP as not connected.
        MyApplication.IP = null;
        registerReceiver(wifiStateReceiver, intentFilter);
        getUserInfo();
    }

    /**
     * Fetches the profile with the stored tokens. Without a valid login it opens the login screen
     * and sends no request.
     */
    private void getUserInfo() {
        if (!LoginUtils.legalLogin()) {
            ActivityUtils.jumpLoginActivity(mActivity);
            return;
        }
        UserModel userModel = new UserModel();
        // The tokens are passed as type, refresh, access; loginOut passes access before refresh.
        userModel.getUserInfo(TokenUtils.getTokenType(), TokenUtils.getRefreshToken(), TokenUtils.getAccessToken(),new TokenInterceptor(), new ProgressDialogCallBack<UserInfoBean>(null, true, true) {

            @Override
            public void onStart() {
                Log.e("Darren0508", ">---- getUserInfo onStart");
            }

            @Override
            public void onCompleted() {
                Log.e("Darren0508", ">---- getUserInfo onCompleted");
            }

            @Override
            public void onError(ApiException e) {
                // Only code 1000010 sends the user back to login with a notice. Any other code,
                // including the 1009 raised in onSuccess, leaves the screen as it is.
                if (null != e && 1000010 == e.getCode()) {
                    Toast.makeText(mActivity, getString(R.string.tips_requst_error_long_time_no_login), Toast.LENGTH_SHORT).show();
                    ActivityUtils.jumpLoginActivity(mActivity);
                }
            }

            @Override
            public void onSuccess(UserInfoBean response) {
                try {
                    // The profile is cached as JSON under login_info before the drawer is redrawn.
                    // An exception in either step is routed to onError with code 1009.
                    SpUtils.putString("login_info", new Gson().toJson(response));
                    refreshLeftViewData();
                } catch (Exception e) {
                    e.printStackTrace();
                    onError(new ApiException(null, 1009));
                }
            }
        });
    }

    /**
     * Only builds the receiver and its filter; onCreate registers them. Each of the three actions
     * makes WifiStateReceiver run getWifiInfo with isReceiver true.
     */
    private void initWifi() {
        wifiStateReceiver = new WifiStateReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);//监听wifi是连接状态还是断开状态
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
    }

    @Override
    protected boolean needSystemUi() {
        return false;
    }

    @Override
    public void initVariable() {
        // Taking the service from the application context keeps the manager from holding a
        // reference to this activity.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    @Override
    public void onChannelDisconnected() {

    }

    /**
     * Looks up the drawer views that are not bound by annotation and attaches this activity as
     * their click listener; onClick tells them apart by view id.
     */
    @Override
    public void setListener() {
        findViewById(R.id.main_left_drawer_layout).setOnClickListener(this);
        mCivMineHead = findViewById(R.id.civ_mine_head);
        mTvMineNickname = findViewById(R.id.tv_mine_nickname);


        mLayoutConnect = findViewById(R.id.layout_view_recorder_settings_connect);
        mIvSwichConnect = findViewById(R.id.iv_recorder_settings_connect);
        mIvSwichConnect.setOnClickListener(this);
        mCilSettingLanguage = findViewById(R.id.cil_settings_language);
        // The language row is forced visible and the log row hidden, whatever the layout declares.
        mCilSettingLanguage.setVisibility(View.VISIBLE);
        mCilSettingLanguage.setOnClickListener(this);
        mCilSettingHelp = findViewById(R.id.cil_settings_help);
        mCilSettingHelp.setOnClickListener(this);
        mCilSettingClear = findViewById(R.id.cil_settings_clear);
        mCilSettingClear.setOnClickListener(this);
        mCilSettingAbout = findViewById(R.id.cil_settings_about);
        mCilSettingAbout.setOnClickListener(this);
        mCilSettingFeedback = findViewById(R.id.cil_feedback_advice);
        mCilSettingFeedback.setOnClickListener(this);
        mCilSettingContactUs = findViewById(R.id.cil_settings_contact_us);
        mCilSettingContactUs.setRightTextVisibility(View.VISIBLE);
        // The contact row shows the support email, and the same value is handed to EmailUtil when
        // the row is clicked.
        mCilSettingContactUs.setRightText("" + email);
        mCilSettingContactUs.setOnClickListener(this);
        mCilSettingLog = findViewById(R.id.cil_settings_loginfo);
        mCilSettingLog.setVisibility(View.GONE);
        mCilSettingLog.setOnClickListener(this);
        dialogUtils = new DialogUtils();
        rootUserLl.setOnClickListener(this);
        navigationBarBnb.setOnTabItemSelectListener(this);
        mTvLoginOut = findViewById(R.id.tv_login_out);
        mTvLoginOut.setOnClickListener(this);
    }

    /**
     * Most entries close the drawer first, so it is not left open behind the next screen. The
     * feedback, log and profile entries open LoginActivity instead when LoginUtils.legalLogin() is
     * false.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cil_settings_connect_list:
                closeLeftLayout();
                ActivityUtils.jumpActivity(this, RecorderConnectListActivity.class);
                break;
            case R.id.iv_recorder_settings_connect:
                // The switch and clear rows leave the drawer open; clearCache closes it itself
                // after a successful wipe.
                switchAuto();
                break;
            case R.id.cil_settings_language:
                closeLeftLayout();
                ActivityUtils.jumpActivity(this, SwitchAppLanuageActivity.class);
                break;
            case R.id.cil_settings_help:
                closeLeftLayout();
                ActivityUtils.jumpActivity(this, HelpActivity.class);
                break;
            case R.id.cil_settings_clear:
                clearCache();
                break;
            case R.id.cil_settings_about:
                closeLeftLayout();
                ActivityUtils.jumpActivity(this, AboutActivity.class);
                break;
            case R.id.cil_feedback_advice:
                closeLeftLayout();
                ActivityUtils.jumpActivity(this,
                        LoginUtils.legalLogin() ? FeedbackAdviceActivity.class : LoginActivity.class);
                break;
            case R.id.cil_settings_contact_us:
                closeLeftLayout();
                EmailUtil.sendEmail(this, email);
                break;
            case R.id.cil_settings_loginfo:
                closeLeftLayout();
                ActivityUtils.jumpActivity(this, LoginUtils.legalLogin() ? LogActivity.class : LoginActivity.class);
                break;
            case R.id.ll_root_user:
                closeLeftLayout();
                ActivityUtils.jumpActivity(this, LoginUtils.legalLogin() ? UserInfoActivity.class : LoginActivity.class);
                break;
            case R.id.tv_login_out:
                showLoginOutDialog();
                break;
        }
    }

    /**
     * In this dialog the negative button confirms: it carries the ok label and calls loginOut,
     * while the positive button only dismisses.
     */
    public void showLoginOutDialog() {
        if (null == mLoginOutDialog) {
            mLoginOutDialog = new CustomDialog
                    .AlertBuilder(this)
                    .setTitleText(getString(R.string.mine_dialog_login_out_title))
                    .setContentText(getString(R.string.mine_dialog_login_out_content))
                    .setNegativeBtn(getString(R.string.mine_dialog_login_out_bt_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                            loginOut();
                        }
                    })
                    .setPositiveBtn(getString(R.string.mine_dialog_login_out_bt_cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            mLoginOutDialog.setCancelable(true);
            mLoginOutDialog.setCanceledOnTouchOutside(true);
        }
        mLoginOutDialog.show();
    }

    /**
     * Sends the logout request with the stored tokens behind a loading dialog. Success and failure
     * both end on the login screen, so the user leaves either way.
     */
    private void loginOut() {
        if (!LoginUtils.legalLogin()) {
            ActivityUtils.jumpLoginActivity(mActivity);
            return;
        }
        IProgressDialog mProgressCancelDialog = new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                // A new loading dialog is created each time the callback asks for one.
                return createLoadingDialog(getString(R.string.mine_login_out_loading));
            }
        };
        UserModel userModel = new UserModel();
        userModel.loginOut(TokenUtils.getTokenType(), TokenUtils.getAccessToken(), TokenUtils.getRefreshToken(), new ProgressDialogCallBack<String>(mProgressCancelDialog, true, true) {

            @Override
            public void onStart() {
                super.onStart();
                Log.e("Darren0508", ">---- register onStart");

            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                Log.e("Darren0508", ">---- register onCompleted");
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                ActivityUtils.jumpLoginActivity(mActivity);

            }

            @Override
            public void onSuccess(String response) {
                Log.e("Darren0508", ">---- register onSuccess:" + response);
                ActivityUtils.jumpLoginActivity(mActivity);
            }
        });
    }


    /**
     * Redraws the drawer header from the login state. When logged out it shows the default name
     * and icon and hides the logout row; otherwise it shows the stored profile.
     */
    private void refreshLeftViewData() {
        if (!LoginUtils.legalLogin()) {
            mTvMineNickname.setText(R.string.mine_settings_default_account);
            mCivMineHead.setImageDrawable(getDrawable(R.mipmap.icon_mine_settings_head));
            mTvLoginOut.setVisibility(View.GONE);
        } else {
            mTvLoginOut.setVisibility(View.VISIBLE);
            UserInfoBean loginUserInfo = LoginUtils.getLoginUserInfo();
            // The nickname is preferred; an empty or null nickname falls back to the username.
            mTvMineNickname.setText(StringUtils.isEmptyOrNull(loginUserInfo.getNickname()) ? loginUserInfo.getUsername() : loginUserInfo.getNickname());
            // The default head icon is shown until the avatar finishes loading.
            GlideApp.with(mActivity).load(loginUserInfo.getAvatar())
                    .placeholder(R.mipmap.icon_mine_settings_head)
                    .into(mCivMineHead);
        }
    }

    /**
     * Toggles the drawer: an open drawer is closed and a closed one is opened. Both views are
     * null-checked before use.
     */
    public void openLeftLayout() {
        if (drawerLayout != null && mainLeftDrawerLayout != null) {
            if (drawerLayout.isDrawerOpen(mainLeftDrawerLayout)) {
                drawerLayout.closeDrawer(mainLeftDrawerLayout);
            } else {
                drawerLayout.openDrawer(mainLeftDrawerLayout);
            }
        }
    }

    public void closeLeftLayout() {
        if (drawerLayout != null && mainLeftDrawerLayout != null) {
            if (drawerLayout.isDrawerOpen(mainLeftDrawerLayout)) {
                drawerLayout.closeDrawer(mainLeftDrawerLayout);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;
        MyApplication.IP = null;
        Log.e(TAG, "onResume getConnectStatus：" + getConnectStatus());
        LogLocalUtil.writeHeatBearToFile("d", "onResume onResume getConnectStatus:" + getConnectStatus());
        // IP was cleared just above, so this check fails here and getWifiInfo re-detects the
        // recorder network with isReceiver false.
        if (!getConnectStatus()) {
            getWifiInfo(MainActivity.this, false);
        }
        setLanguageRightText();
        setCacheRightText();
        // Auto-connect defaults to true when the preference has never been written.
        isSlecetAuto = SpUtils.getBoolean("auto_connect_recorder", true);
        if (isSlecetAuto) {
            mIvSwichConnect.setImageDrawable(getResources().getDrawable(R.mipmap.switch_btn_open));
        } else {
            mIvSwichConnect.setImageDrawable(getResources().getDrawable(R.mipmap.switch_btn_close));
        }
        // The header is redrawn on every resume, so a login or logout made on another screen shows
        // up on return.
        refreshLeftViewData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
    }
    /**
     * True between onResume and onPause.
     */
    private boolean isResume = false;
    @Override
    public void wifiP2pEnabled(boolean enabled) {
        Log.e(TAG, "传输通道是否可用：" + enabled);
    }

    @Override
    public void onConnection(WifiP2pInfo wifiP2pInfo) {
        if (wifiP2pInfo != null) {
            mWifiP2pInfo = wifiP2pInfo;
            Log.e(TAG, "WifiP2pInfo:" + wifiP2pInfo.groupOwnerAddress.toString().replace("/", "") + "--------deviceName-----:" + wifiP2pDeviceName);
            String ip = wifiP2pInfo.groupOwnerAddress.toString().replace("/", "");
            if (!StringUtils.isEmptyOrNull(IpUtil.getContainsIp(ip))) {
                // Posted with first argument true, where getWifiInfo posts false. The second
                // argument is a fixed string, not the peer name, and the last is always true.
                EventBus.getDefault().post(new UpdateWifiName(true, "123456", ip, true));
            }
        }
    }

    @Override
    public void onDisconnection() {
        Log.e(TAG, "连接断开");
    }

    @Override
    public void onDeviceInfo(WifiP2pDevice wifiP2pDevice) {

        Log.e(TAG, "当前的的设备名称" + wifiP2pDevice.deviceName + "-----" + wifiP2pDevice.deviceAddress);
    }

    @Override
    public void onPeersInfo(Collection<WifiP2pDevice> wifiP2pDeviceList) {
        // The loop keeps overwriting the name, so the last peer in the collection wins; an empty
        // collection keeps the previous name.
        for (WifiP2pDevice device : wifiP2pDeviceList) {
            wifiP2pDeviceName = device.deviceName;
            Log.e(TAG, "连接的设备信息：" + device.deviceName + "--------" + device.deviceAddress + "--------");
        }
    }
    /**
     * Posts UpdateWifiName with the current SSID and wifi IP when that IP passes
     * IpUtil.getContainsIp. isReceiver is true when a broadcast triggered the call and false when
     * onResume did.
     */
    private void getWifiInfo(Context context,boolean isReceiver) {
        // From API level 28 on, nothing is checked or posted while GpsUtil.isOPen reports location
        // as off.
        if(Build.VERSION.SDK_INT > 27 && !GpsUtil.isOPen(this)){
            return;
        }
        String ip = NetUtils.getWifiIpAddress(context);
        LogLocalUtil.writeHeatBearToFile("d", "getWifiInfo getWifiIpAddress:" + ip);
        if (!StringUtils.isEmptyOrNull(IpUtil.getContainsIp(ip))) {
            String ssid =getWIFISSID();
            LogLocalUtil.writeHeatBearToFile("d", "getWifiInfo isReceiver:" + isReceiver);
            LogLocalUtil.writeHeatBearToFile("d", "getWifiInfo ssid:" + ssid);
            LogLocalUtil.writeHeatBearToFile("d", "getWifiInfo ip:" + ip);
            EventBus.getDefault().post(new UpdateWifiName(false, ssid, ip,isReceiver));
        }
    }
    private boolean getConnectStatus() {
        LogLocalUtil.writeHeatBearToFile("d", "getConnectStatus_Main MyApplication.IP:" + MyApplication.IP);
        LogLocalUtil.writeHeatBearToFile("d", "getConnectStatus_Main MyApplication.IPHeader:" + MyApplication.IPHeader);
        LogLocalUtil.writeHeatBearToFile("d", "getConnectStatus_Main MyApplication.wifiSSID:" + MyApplication.wifiSSID);
        LogLocalUtil.writeHeatBearToFile("d", "getConnectStatus_Main MyApplication.getWifiIpAddress:" + NetUtils.getWifiIpAddress(this));
        if (MyApplication.IP != null && MyApplication.IPHeader != null && MyApplication.wifiSSID != null && NetUtils.getWifiIpAddress(this).startsWith(MyApplication.IPHeader)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void initData() {
        navigationBarBnb.setNavigationRes1(new BottomNavigationBar.NavigationInfo(R.string.recorder, R.color.text_color_main_unselected,
                R.color.text_color_main_selected, R.mipmap.recorder_no_selected, R.mipmap.recorder_selected));
        navigationBarBnb.setNavigationRes2(new BottomNavigationBar.NavigationInfo(R.string.share, R.color.text_color_main_unselected,
                R.color.text_color_main_selected, R.mipmap.share_no_selected, R.mipmap.share_selected));
        navigationBarBnb.setNavigationRes3(new BottomNavigationBar.NavigationInfo(R.string.album, R.color.text_color_main_unselected,
                R.color.text_color_main_selected, R.mipmap.album_no_selected, R.mipmap.album_selected));
        navigationBarBnb.setNavigationRes4(new BottomNavigationBar.NavigationInfo(R.string.support, R.color.text_color_main_unselected,
                R.color.text_color_main_selected, R.mipmap.support_no_selected, R.mipmap.support_selected));
        setOfflineMapDataProvider();
        navigationBarBnb.performClick(1);
    }

    private String email = "support@mail.example";

    /**
     * Shows the size of the cache folder. A missing folder, an exception or an empty result all
     * show 0.00MB, which is the value clearCache checks to skip its dialog.
     */
    private void setCacheRightText() {
        mCilSettingClear.setRightTextVisibility(View.VISIBLE);
        File tempFile = new File(CacheManager.CACHE_ROOT_DIR);
        String rightText = "";
        if (tempFile.exists()) {
            try {
                rightText = DataClearManager.getCacheSize(tempFile.getAbsoluteFile());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mCilSettingClear.setRightText(TextUtils.isEmpty(rightText) ? "0.00MB" : rightText);
    }

    private void setLanguageRightText() {
        // Defaults to en when no language was saved. A code missing from the chain below leaves
        // the row's previous text.
        String language = SpUtils.getString("app_lanuage", "en");
        mCilSettingLanguage.setRightTextVisibility(View.VISIBLE);
        if (language.equals("zh")) {
            mCilSettingLanguage.setRightText("简体中文");
        } else if (language.equals("en")) {
            mCilSettingLanguage.setRightText("English");
        } else if (language.equals("zh-hant")) {
            mCilSettingLanguage.setRightText("繁體中文");
        } else if (language.equals("lt")) {
            mCilSettingLanguage.setRightText("Lithuanian");
        } else if (language.equals("et")) {
            mCilSettingLanguage.setRightText("Estoński");
        } else if (language.equals("lv")) {
            mCilSettingLanguage.setRightText("Latviešu");
        } else if (language.equals("pl")) {
            mCilSettingLanguage.setRightText("Polski");
        } else if (language.equals("ro")) {
            mCilSettingLanguage.setRightText("România");
        } else if (language.equals("ru")) {
            mCilSettingLanguage.setRightText("Pусский ");
        } else if (language.equals("uk")) {
            mCilSettingLanguage.setRightText("Українська");
        } else if (language.equals("sk")) {
            mCilSettingLanguage.setRightText("Slovenčina");
        } else if (language.equals("es")) {
            mCilSettingLanguage.setRightText("Español");
        } else if (language.equals("de")) {
            mCilSettingLanguage.setRightText("Deutsche");
        } else if (language.equals("it")) {
            mCilSettingLanguage.setRightText("Italiano");
        } else if (language.equals("fr")) {
            mCilSettingLanguage.setRightText("Français");
        } else if (language.equals("cs")) {
            mCilSettingLanguage.setRightText("čeština");
        } else if (language.equals("hu")) {
            mCilSettingLanguage.setRightText("Magyar");
        } else if (language.equals("nl")) {
            mCilSettingLanguage.setRightText("Nederlands");
        } else if (language.equals("be")) {
            mCilSettingLanguage.setRightText("белорусский");
        } else if (language.equals("bg")) {
            mCilSettingLanguage.setRightText("българи");
        } else if (language.equals("ja")) {
            mCilSettingLanguage.setRightText("日本語");
        }
    }


    /**
     * The drawer is locked closed first, so only the recorder tab (position 1) unlocks it. Any
     * other position, including one outside 1..4, leaves it locked. Each selection builds a new
     * fragment instance.
     */
    @Override
    public void onTabItemSelect(int position) {
        LogUtil.e("Darren0511", "-onTabItemSelect: " + position);
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        switch (position) {
            case 1:
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                showFragment(new RecorderFragment(), R.id.fl_container);
                break;
            case 2:
                showFragment(new ShareFragment(),R.id.fl_container);
                break;
            case 3:
                showFragment(new AlbumFragment(), R.id.fl_container);
                break;
            case 4:
                showFragment(new SupportFragment(), R.id.fl_container);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HideBottomTabEvent event) {
        // GONE, unlike INVISIBLE, hands the bar's space back to the layout.
        if (event.isHide)
            navigationBarBnb.setVisibility(View.GONE);
        else navigationBarBnb.setVisibility(View.VISIBLE);
    }

    /**
     * Undoes onCreate: it unregisters the wifi receiver, posts DestroyMapEvent while still
     * registered, stops listening, and shuts down the offline map download manager.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(wifiStateReceiver);
        mWifip2pReceiver = null;
        EventBus.getDefault().post(new DestroyMapEvent());
        EventBus.getDefault().unregister(this);
        OfflineMapDownloadManager.getInstance().destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e(TAG, "onActivityResult");
        // Every fragment currently in the manager receives the same request code, result and data,
        // whether or not it made the request.
        if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * For type 0 this creates the provider once and initialises it on an IO thread. The
     * main-thread subscriber then reports completion only for type 1, because type 0 completion
     * arrives through loadDataComplete. Each call replaces s.
     */
    private void setOfflineMapDataProvider() {
        if (MyApplication.typeMap == 0 && gaodeMapImpl == null) {
            gaodeMapImpl = new GaodeMapDataImpl(this);
        }
        s = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // Reading the field into a local means a concurrent cancelSaveTypeMap that clears
                // the field cannot null it between the check and init.
                GaodeMapDataImpl impl = gaodeMapImpl;
                if (MyApplication.typeMap == 0 && impl != null) {
                    impl.init(MainActivity.this);
                }
                // Emits a single item, with no onCompleted, only to trigger the main-thread step.
                subscriber.onNext(subscriber);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (MyApplication.typeMap == 1) {
                            if (MainActivity.this.onMapDataRequest != null) {
                                MainActivity.this.onMapDataRequest.onMapDataRequestComplete(1);
                            }
                        }
                    }
                });
    }

    /**
     * OfflineMapLoadedListener callback. For type 0 it reports 0 to the waiting request and hands
     * the provider to OfflineMapDownloadManager; for any other type it does nothing.
     */
    @Override
    public void loadDataComplete() {
        if (MyApplication.typeMap == 0) {
            if (this.onMapDataRequest != null) {
                this.onMapDataRequest.onMapDataRequestComplete(0);
            }
            OfflineMapDownloadManager.getInstance().setOfflineMapDataProvider(gaodeMapImpl);
        }

    }

    /**
     * Stores the callback, sets the shared map type and persists it under type_map. It then reruns
     * provider setup after 100 ms on a Handler bound to the calling thread's looper, which is the
     * main thread when called from the event below.
     */
    public void saveTypeMap(int type, OnMapDataRequest onMapDataRequest) {
        this.onMapDataRequest = onMapDataRequest;
        MyApplication.typeMap = type;
        SpUtils.putInt("type_map", MyApplication.typeMap);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setOfflineMapDataProvider();
            }
        }, 100);
    }

    /**
     * Stops the pending setup and reverts to the other type. Cancelling type 1 restores 0; any
     * other value restores 1 and drops the type 0 provider, so a later setup recreates it.
     */
    public void cancelSaveTypeMap(int type) {
        s.unsubscribe();
        if (type == 1) {
            MyApplication.typeMap = 0;
        } else {
            MyApplication.typeMap = 1;
            gaodeMapImpl = null;
        }
    }

    /**
     * Delivered on the main thread, so the map type and s are changed only there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CancelSettingTypeMapEvent event) {
        cancelSaveTypeMap(event.type);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SaveSettingTypeMapEvent event) {
        saveTypeMap(event.type, event.onMapDataRequest);
    }

    /**
     * Redraws the drawer header after the profile changes on another screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UserInfoEvent event) {
        refreshLeftViewData();
    }

    private long lastTime;
    private final String[] mPremission = {"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.READ_EXTERNAL_STORAGE",
    };

    /**
     * Back needs two presses within 1500 ms to quit. A press at 10,000 ms shows the hint and
     * stores the time; a press at 11,200 ms (1,200 ms later) calls System.exit(0). Since lastTime
     * starts at 0, the first press always shows the hint. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - lastTime > 1500) {
                Toast.makeText(this, getString(R.string.exit_hint), Toast.LENGTH_SHORT).show();
                lastTime = System.currentTimeMillis();
                return true;
            } else {
                System.exit(0);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On API level 27 the SSID comes from the active network's extra info; on other levels it
     * comes from WifiManager. Quotes are stripped from API 19 up, since getSSID() wraps UTF-8
     * names in double quotes.
     */
    public String getWIFISSID() {
        if (Build.VERSION.SDK_INT == 27) {
            ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = manager.getActiveNetworkInfo();

            if (activeNetwork != null) { // connected to the internet
                if (activeNetwork.isConnected()) {
                    if (activeNetwork.getExtraInfo() != null) {
                        return activeNetwork.getExtraInfo().replace("\"", "");
                    }

                }
            }
        } else {
            WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo info = wifiManager.getConnectionInfo();
                if (Build.VERSION.SDK_INT < 19) {
                    return info.getSSID();
                } else {
                    return info.getSSID().replace("\"", "");
                }
            }
        }
        // Reached on API 27 when there is no connected network with extra info, or when no
        // WifiManager is available.
        return "unknown ssid";

    }


    /**
     * Any of the filtered broadcasts, whether connecting or disconnecting, runs getWifiInfo with
     * isReceiver true; the IP check there decides whether an event is posted.
     */
    public class WifiStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            getWifiInfo(context, true);
        }
    }

    /**
     * Flips the auto-connect flag and its icon, then stores the new value in
     * MyApplication.isAutoConnectRecorder and in the auto_connect_recorder preference that
     * onResume reads back.
     */
    private void switchAuto() {
        if (isSlecetAuto) {
            mIvSwichConnect.setImageDrawable(getResources().getDrawable(R.mipmap.switch_btn_close));
            isSlecetAuto = !isSlecetAuto;
        } else {
            mIvSwichConnect.setImageDrawable(getResources().getDrawable(R.mipmap.switch_btn_open));
            isSlecetAuto = !isSlecetAuto;
        }
        MyApplication.isAutoConnectRecorder = isSlecetAuto;
        SpUtils.putBoolean("auto_connect_recorder", isSlecetAuto);
    }

    public void clearCache() {
        // Does nothing when the row already shows 0.00MB, as set by setCacheRightText or by a
        // previous wipe.
        if (mCilSettingClear.getRightText().equals("0.00MB")) return;
        if (null == mClearialog) {
            mClearialog = new CustomDialog
                    .AlertBuilder(this)
                    .setTitleText(getString(R.string.my_clear_cache))
                    .setContentText(getString(R.string.my_clear_cache_alert))
                    .setNegativeBtn(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (dialog != null) dialog.dismiss();
                            ProgressDialog pDialog = dialogUtils.getProgressDialog(MainActivity.this);
                            pDialog.setMessage(getString(R.string.my_clearing_cache));
                            pDialog.setCancelable(false);
                            pDialog.show();
                            File tempFile = new File(CacheManager.CACHE_ROOT_DIR);
                            // The toast, the row reset and the drawer close happen only when the
                            // folder exists; otherwise the dialog just closes.
                            if (tempFile.exists()) {
                                DataClearManager.deleteFolderFile(tempFile.getAbsolutePath(), true);
                                Toast.makeText(MainActivity.this, getString(R.string.my_clear_cache_hint), Toast.LENGTH_SHORT).show();
                                MainActivity.this.mCilSettingClear.setRightText("0.00MB");
                                closeLeftLayout();
                            }
                            pDialog.dismiss();
                        }
                    })
                    .setPositiveBtn(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .create();
            mClearialog.setCancelable(true);
            // Tapping outside does not cancel this dialog, but the back key does.
            mClearialog.setCanceledOnTouchOutside(false);
        }
        mClearialog.show();
    }

}
