/*
 * Drives the live view of a connected recorder: a DoubleRtspView plays the front, rear or both
 * RTSP streams chosen by MyApplication.RtspDisplay, beside a map that records a driving track and
 * can show live traffic. Taps on photo and short-video buttons send CarControl commands, and the
 * answers come back through the inner CarControlCallback and through device notifications in
 * OnNotication. Both paths funnel into showCaptureResult, which fetches a thumbnail and downloads
 * the file so the share bar can open it. The static recordingProgress, destroyLastTime and
 * isSmallVideoRecording outlive a single instance, so a reopened screen can resume the clip
 * progress bar. onResume sets the stream source and registers this activity for heartbeat and
 * notification callbacks, and a heartbeat disconnect stops the player and shows a warning that
 * closes the screen.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.FileBean;
import cn.renlario.aonicardv.bean.Location;
import cn.renlario.aonicardv.bean.TrackInfoBean;
import cn.renlario.aonicardv.event.DestroyMapEvent;
import cn.renlario.aonicardv.event.ScreenDisplayEvent;
import cn.renlario.aonicardv.event.TrackInfoEvent;
import cn.renlario.aonicardv.manager.CheckUpdatesVersionManager;
import cn.renlario.aonicardv.module.adpter.listener.OnUpdateSuccessListener;
import cn.renlario.aonicardv.module.map.location.GaodeMapView;
import cn.renlario.aonicardv.module.map.location.GoogleMapView;
import cn.renlario.aonicardv.module.map.location.MapSettingCompleteCallBack;
import cn.renlario.aonicardv.module.map.location.MapView;
import cn.renlario.aonicardv.module.map.location.OnCameraUpdateListener;
import cn.renlario.aonicardv.module.map.location.OnLocationListener;
import cn.renlario.aonicardv.module.map.location.OnMapScreenShotListener;
import cn.renlario.aonicardv.module.map.track.BaseTrackOption;
import cn.renlario.aonicardv.module.map.track.GaodeTrackOption;
import cn.renlario.aonicardv.module.map.track.GoogleTrackOption;
import cn.renlario.aonicardv.module.map.track.TrackSaveManager;
import cn.renlario.aonicardv.module.map.traffic.BaseRealTimeTrafficOption;
import cn.renlario.aonicardv.module.map.traffic.GaodeRealTimeTrafficOption;
import cn.renlario.aonicardv.module.map.traffic.GoogleRealTimeTrafficOption;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.VideoEditActivity;
import cn.renlario.aonicardv.module.ui.base.BaseActivity;
import cn.renlario.aonicardv.net.download.DownLoadCallBack;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import cn.renlario.aonicardv.param.ParamManager;
import cn.renlario.aonicardv.util.ActivityUtils;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.DeviceInfo;
import cn.renlario.aonicardv.util.DeviceUtils;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.aonicardv.util.GpsUtil;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.NetUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.TimeFormatUtils;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.aonicardv.util.permission.PermissionUtil;
import cn.renlario.aonicardv.util.ui.UIUtil;
import cn.renlario.aonicardv.widget.CustomDialog;
import cn.renlario.aonicardv.widget.SharePopupwindow;
import cn.renlario.aonicardv.widget.WarningDialog;
import cn.renlario.aoniplayer.PcmPlayer;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.httpcontrolutil.CarControlCommand;
import cn.renlario.httpcontrolutil.SocketUtils;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import com.bumptech.glide.Glide;
import com.hisilicon.camplayer.DoubleRtspView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;

/**
 * 记录仪播放页面
 */
public class RecorderHicamActivity extends BaseActivity implements CarControl.OnHeartBeatCallBack, CarControl.OnNotificationHandler, CarControl.OnCardvThumbnailCallback, DialogInterface.OnKeyListener, View.OnClickListener, OnLocationListener, MapSettingCompleteCallBack, BaseTrackOption.OnTrackCallBack,CarControl.OnCarControlCallback {
    /**
     * Seconds counted for the short clip being recorded, checked against recordingMax. It is
     * static so initData on a new instance can add the seconds that passed since the last
     * onDestroy and carry the bar on.
     */
    public static int recordingProgress = 0;
    public static String SPEEN_INFO_DIR = FileUtils.getSDPath(MyApplication.getInstance()) + "/global/cardv";
    /**
     * Set in onDestroy and read by initData to find how long the screen was closed. It is zero
     * until the first destroy, so the first open adds the full epoch seconds and the progress
     * falls outside the resume window.
     */
    private static long destroyLastTime;
    /**
     * Set by showRecordingProgress and cleared when the count reaches recordingMax, when the clip
     * command fails, or by the 15-second check. initData resumes the bar only while it is true.
     */
    private static boolean isSmallVideoRecording = false;
    /**
     * Minimum gap in milliseconds between taps accepted by the track, traffic and full-screen map
     * buttons; a second tap within 500 ms of the last accepted one does nothing.
     */
    public final long TIME_INTERVAL = 500;
    /**
     * Set when a firmware update reports success, so the heartbeat disconnect that follows does
     * not raise the disconnect warning.
     */
    private boolean isUpdateDisconnect;
    /**
     * Remote path of the latest capture, set by showCaptureResult and read by share, download,
     * shareNow, the thumbnail callback and the download callback. A ".MP4" suffix (case-sensitive)
     * selects the video path in each of them.
     */
    public String downloadPath;
    /**
     * Handle of the running download, kept so downloadCancel can unsubscribe it when the progress
     * dialog is backed out of.
     */
    public Subscription downloadSub;
    // 小窗口记录仪直播
    @BindView(R.id.fl_player_root)
    FrameLayout playerRootFl;
    // 录像操作布局
    @BindView(R.id.layout_recorder_option)
    LinearLayout recorderOptionLayout;
    // 紧急
    @BindView(R.id.tv_urgent)
    TextView tvUrgent;
    // 缩略图
    @BindView(R.id.iv_thumb)
    ImageView thumbIv;
    @BindView(R.id.rl_map_container)
    RelativeLayout mapContainerRl;
    @BindView(R.id.rl_map)
    RelativeLayout mapRl;
    @BindView(R.id.ll_no_map_tip)
    LinearLayout noMapTipLl;
    @BindView(R.id.tv_no_map_tip)
    TextView noMapTipTv;
    // 标题栏
    @BindView(R.id.rl_title)
    RelativeLayout titleRl;
    // 记录仪名称
    @BindView(R.id.tv_title)
    TextView titleTv;
    // 全屏
    @BindView(R.id.tv_fullscreen)
    TextView fullScreenTv;
    // 分享
    @BindView(R.id.ll_share)
    LinearLayout shareLL;
    // 分享
    @BindView(R.id.tv_share)
    TextView shareTv;
    // 拍照
    @BindView(R.id.tv_take_photo)
    TextView takePhotoTv;
    // 紧急录像
    @BindView(R.id.tv_video)
    TextView videoTv;
    // 相册
    @BindView(R.id.tv_recorder_album)
    TextView recorderAlbumTv;
    @BindView(R.id.tv_fullscreen_map)
    TextView fullScreenMapTv;

    @BindView(R.id.ll_recorder)
    LinearLayout recorderLL;
    /**
     * Player for one or two RTSP streams. setRtspUrl feeds its source, setLayoutSize its size, and
     * it is torn down both on heartbeat disconnect and in onDestroy.
     */
    @BindView(R.id.hicam_drv)
    DoubleRtspView mPlayView;
    // 全屏操作布局
    @BindView(R.id.layout_fullscreen_option)
    LinearLayout fullScreenOptionLayout;
    @BindView(R.id.tv_fullscreen_video)
    TextView fullscreenVideoTv;
    @BindView(R.id.tv_fullscreen_take_photo)
    TextView fullscreenTakePhotoTv;
    @BindView(R.id.tv_speed)
    TextView speedTv;
    // 退出全屏
    @BindView(R.id.tv_exit_fullscreen)
    TextView exitfullScreenTv;
    // 录像进度条
    @BindView(R.id.pb_recorder_video)
    ProgressBar recorderVideoPb;

    @BindView(R.id.tv_sound_mic)
    TextView soundRecordingMicTv;
    @BindView(R.id.tv_sound_volume)
    TextView soundRecordingVolumeTv;

    @BindView(R.id.tv_right_image)
    TextView rightTv;
    @BindView(R.id.tv_right_image2)
    TextView rightTv2;

    @BindView(R.id.v_red_dot)
    View mVRedDot;

    @BindView(R.id.tv_record_notication)
    TextView tvRecordnotication;

    @BindView(R.id.tv_track_record)
    TextView trackRecordTv;
    @BindView(R.id.tv_real_time_traffic)
    TextView realTimeTrafficTv;

    // 下载进度dialog
    private ProgressDialog progressDialog;
    // 视频下载回调
    private RecorderDownloadCallBack recorderDownloadCallBack;
    private DialogUtils dialogUtils;
    private WarningDialog warningDialog;
    /**
     * Main-thread handler for every delayed hide and check on this screen; onDestroy removes all
     * of its pending callbacks at once.
     */
    private Handler handler = new Handler();
    private HideShareLayoutRunnable hideShareLayoutRunnable;
    private CarControlCallback carControlCallback = new CarControlCallback();
    /**
     * True until the first location fix; locationMap ignores taps while it is set, and the first
     * fix clears it, centres the map and starts track recording.
     */
    private boolean isFirst = true;
    /**
     * True between onResume and onPause. Stream changes from notifications or settings apply at
     * once only while it is set; otherwise the next onResume applies them through setRtspUrl.
     */
    private boolean isResume = false;
    private boolean rtspPlayerViewReady = false;
    private boolean isLandscape = false;
    private SportCheckRunnable sportCheckRunnable;
    private float mSpeed = 0f;
    /**
     * Ring of the last ten tap times for the hidden info dialog, created lazily and reset to null
     * after it fires.
     */
    long[] mHits = null;
    private Boolean pingIp = false;
    private HideOptionBtnRunnable hideOptionBtnRunnable;
    private HideOptionNotificatRunnable hideOptionNotificatRunnable;

    /**
     * Either a GoogleMapView or a GaodeMapView, picked in onCreate by MyApplication.typeMap;
     * lifecycle calls are forwarded to it.
     */
    private MapView mapView;
    /**
     * On the Google path this stays null until mapSettingCompleted, so every use below checks for
     * null.
     */
    private BaseTrackOption trackOption;//轨迹录制操作类
    private long startRecordTime;//轨迹开始录制时间戳
    private long endRecordTime;//轨迹结束录制时间戳
    private Location lastLocation;
    private BaseRealTimeTrafficOption baseRealTimeTrafficOption;//实时路况操作类
    private SharePopupwindow mSharePopWindow;
    private Timer trackPlayTimer;
    private CheckUpdatesVersionManager checkUpdatesVersionManager;
    private CustomDialog mStorageDialog;
    private CustomDialog mUpdateSuccessDialog;
    private long mLastTrackRecordClickTime = 0;//上次点击轨迹录制的时间戳
    private long mLastTrafficClickTime = 0;//上次点击实时路况的时间戳
    private CustomDialog showLogDialog;
    /**
     * Length of a short clip in one-second ticks of the progress timer.
     */
    private int recordingMax = 10;
    private boolean trackRecording;//当前是否正在录制轨迹
    private boolean isShowSmiall;//是否显示小进度条
    private long mLastClickTime = 0;
    /**
     * 0 for a photo and 1 for a video; passed to getDownloadPathByRemotePath so download, cancel
     * and share resolve the same local file.
     */
    private int downloadType = 0;

    // 要申请的权限
    private final String[] mExternalStoragePremission = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Runs when a firmware update succeeds: it marks the coming disconnect as expected and shows a
     * dialog that cannot be cancelled or touched away, whose button stops the heartbeat and opens
     * MainActivity.
     */
    private OnUpdateSuccessListener mOnUpdateSuccessListener = new OnUpdateSuccessListener() {
        @Override
        public void onSuccess(String dataUrl) {
            isUpdateDisconnect = true;
            mUpdateSuccessDialog = new CustomDialog.AlertBuilder(RecorderHicamActivity.this)
                    .setPositiveBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            CarControl.HeartBeatStop();
                            startActivity(new Intent(RecorderHicamActivity.this, MainActivity.class));
                        }
                    })
                    .createUpdateSuccessDialog();
            mUpdateSuccessDialog.setCancelable(false);
            mUpdateSuccessDialog.setCanceledOnTouchOutside(false);
            mUpdateSuccessDialog.show();
        }
    };
    private CarSettingsDataBean settingItemMic;
    private CarSettingsDataBean settingItemVolume;
    /**
     * Notification type strings matched in OnNotication against CarControl.NotificationInfo.type;
     * kNoti_rear_int and kNoti_rear_out switch the stream between dual and front display.
     */
    private String kNoti_normal_record_start = "normal_record_start";
    private String kNoti_normal_record_end = "normal_record_end";
    private String kNoti_event_record_start = "event_record_start";
    private String kNoti_event_record_end = "event_record_end";
    private String kNoti_open_light = "open_light";
    private String kNoti_front_car_move = "front_car_move";
    private String kNoti_driver_time_long = "driver_time_long";
    private String kNoti_rear_int = "in";
    private String kNoti_rear_out = "out";
    /**
     * Set by initSoundVolumeStatus and initSoundRecordingStatus when the device exposes a
     * beep_sound or mic setting; showAndHideOption reveals a toggle button only when its flag is
     * true.
     */
    private boolean hasBeepSound = false;
    private boolean hasMic = false;

    public RecorderHicamActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base class's onCreate, and the bound views used right after
        // it are null-checked.
        setContentView(R.layout.activity_hicam_recorder);
        super.onCreate(savedInstanceState);
        isUpdateDisconnect = false;
        if (noMapTipLl != null) {
            noMapTipLl.setVisibility(getNetworkToMobileNetwork() ? View.GONE : View.VISIBLE);
        }
        LogUtil.e(TAG, "-------------:海思记录仪实时流界面");

        // typeMap 1 builds a GoogleMapView whose track and traffic helpers are created later in
        // mapSettingCompleted; any other value builds a GaodeMapView whose helpers are made at
        // once from its map.
        if (MyApplication.typeMap == 1) {
            mapView = new GoogleMapView(getApplicationContext(), mapContainerRl, MyApplication.getLocationClient());
            mapView.mapSetting(this);
        } else {
            mapView = new GaodeMapView(getApplicationContext(), mapContainerRl, MyApplication.getLocationClient());
            mapView.mapSetting(null);
            //初始化轨迹控制类
            trackOption = new GaodeTrackOption(((GaodeMapView) mapView).getMap(), this);
            baseRealTimeTrafficOption = new GaodeRealTimeTrafficOption(this, ((GaodeMapView) mapView).getMap());
        }
        mapView.onCreate(this, savedInstanceState);
        // Only the Gaode path has a traffic helper at this point; the Google path calls
        // initRealTimeTraffic from mapSettingCompleted once its helper exists.
        if (MyApplication.typeMap == 0) {
            initRealTimeTraffic();
        }
        EventBus.getDefault().register(this);
        // 打开屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Returns true only when NetUtils reports a mobile data connection; onCreate hides the no-map
     * tip in that case and shows it otherwise.
     */
    private boolean getNetworkToMobileNetwork() {
        if (!NetUtils.isMobileConnected(getApplicationContext())) {
            return false;
        }
        return true;
    }

    /**
     * Builds a fresh share popup for the given local file each time and anchors it to the root
     * layout.
     */
    private void ShowImageShare(String title, String path) {
        mSharePopWindow = null;
        mSharePopWindow = new SharePopupwindow(RecorderHicamActivity.this, 0, title, path, null, null, 0);
        mSharePopWindow.showPopupWindow(findViewById(R.id.ll_root));
    }

    @Override
    public void initVariable() {
        // Creates the dialogs and the reusable runnables once, so later removeCallbacks calls can
        // match the same instances they posted.
        dialogUtils = new DialogUtils();
        progressDialog = dialogUtils.getProgressDialog(this);
        warningDialog = dialogUtils.getWarningDialog(this);
        hideShareLayoutRunnable = new HideShareLayoutRunnable();
        recorderDownloadCallBack = new RecorderDownloadCallBack();
        sportCheckRunnable = new SportCheckRunnable();
        hideOptionBtnRunnable = new HideOptionBtnRunnable();
        hideOptionNotificatRunnable = new HideOptionNotificatRunnable();
    }

    @Override
    public void setListener() {
        // Back on the progress dialog goes to onKey, which cancels the download; the warning's OK
        // button goes to onClick, which closes the screen.
        progressDialog.setOnKeyListener(this);
        warningDialog.okTv.setOnClickListener(this);
        if (MyApplication.getLocationClient() != null) {
            MyApplication.getLocationClient().addLocationListener(this);
        }
    }

    /**
     * Hides the no-map tip when its view is tapped; only onCreate sets its visibility again.
     */
    @OnClick({2131297210})
    public void HideNoMapTip() {
        if (noMapTipLl != null)
            noMapTipLl.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Copies the stream URLs and file-server port from CarControl.DeviceInfo into
        // ParamManager, points the downloader at the recorder, then sizes the player and sets up
        // the labels.
        boolean networkConnect = NetUtils.isNetworkConnected(this);
        LogUtil.e(TAG, "-----当前初始化移动网络是否连接--networkConnect------:" + networkConnect);
        LogUtil.e(TAG, "-------RtspUrl------:" + ParamManager.CarServerParam.RtspUrl);
        // The front URL is always replaced, even with null, while the rear URL is replaced only
        // when the device reports one, so a previous rear URL is kept otherwise.
        ParamManager.CarServerParam.RtspUrl = CarControl.DeviceInfo.rtsp_url;
        if (CarControl.DeviceInfo.rear_rtsp_url != null) {
            ParamManager.CarServerParam.RearRtspUrl = CarControl.DeviceInfo.rear_rtsp_url;
        }
        LogUtil.e(TAG, "-------RtspUrl------:" + ParamManager.CarServerParam.RtspUrl);
        // A missing file_server_port falls back to 80; the base URL combines MyApplication.IP with
        // that port and feeds the downloader.
        ParamManager.CarServerParam.HttpPort = Integer.valueOf(CarControl.DeviceInfo.file_server_port == null ? "80" : CarControl.DeviceInfo.file_server_port);
        ParamManager.CarServerParam.http_base_url = "http://" + MyApplication.IP + ":" + ParamManager.CarServerParam.HttpPort;
        // Downloads are bound to SocketUtils.wifiNetwork so they reach the recorder over its Wi-Fi
        // link.
        DownLoadManager.getInstance().baseUrl(ParamManager.CarServerParam.http_base_url).setNetwork(SocketUtils.wifiNetwork).settingOk();
        // Portrait player area is 16:9 of the screen width, using integer division: a width of
        // 1080 gives 1080 * 9 / 16 = 607 pixels high.
        setLayoutSize(DeviceInfo.ScreenWidthPixels, DeviceInfo.ScreenWidthPixels * 9 / 16);
        // 水平进度条样式
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(true);
        // The caller passes whether normal recording is running, which shows or hides the red
        // recording dot until a record notification changes it.
        boolean normalRecord = getIntent().getBooleanExtra("isNormalRecord", false);
        mVRedDot.setVisibility(normalRecord ? View.VISIBLE : View.GONE);
        rightTv2.setVisibility(View.VISIBLE);
        rightTv.setBackgroundResource(R.mipmap.setting);
        rightTv2.setBackgroundResource(R.mipmap.discount_link);
        titleTv.setText(MyApplication.wifiSSID);
        String speedUnit = SpUtils.getInt("speed_uint", 0) == 0 ? getString(R.string.km_hour) : getString(R.string.mile_hour);
        speedTv.setText(mSpeed + speedUnit);
        //隐藏速度显示
        if (GpsUtil.havaGPS(CarControl.DeviceInfo.model) || CarControl.DeviceInfo.have_gps == 1 || CarControl.DeviceInfo.gps == 1) {
            speedTv.setVisibility(View.GONE);
        } else {
            speedTv.setVisibility(View.VISIBLE);
        }
        // The location hint appears once: the flag is cleared in memory and persisted as false
        // right after.
        if (MyApplication.isFirstLocation) {
            Toast.makeText(this, getString(R.string.location_hint), Toast.LENGTH_SHORT).show();
        }
        SpUtils.putBoolean("is_first_location", false);
        MyApplication.isFirstLocation = false;
        // 计算用户再次打开界面需要显示的进度
        recordingProgress = (int) ((System.currentTimeMillis() - destroyLastTime) / 1000 + recordingProgress);
        if (isSmallVideoRecording && recordingProgress > 0 && recordingProgress < 12) {
            showRecordingProgress();
        }
        // Prompts for the system location setting when GpsUtil reports it off, since speed and
        // track need location fixes.
        if (!GpsUtil.isOPen(RecorderHicamActivity.this)) {
            showGpsDialog();
        }
        // The firmware check runs at most once per app run, as the flag is cleared, and only when
        // storage permission is already granted.
        if (MyApplication.isCheckUpdate) {
            // 判断是否有SD卡权限
            if (PermissionUtil.checkExternalStorage(this)) {
                LogUtil.e(TAG, "-----------海思实时流--:checkUpdatesVersion");
                MyApplication.isCheckUpdate = false;
                checkUpdatesVersion();
            }
        }
    }

    /**
     * Sets the player source from MyApplication.RtspDisplay, where 0 is front, 1 is rear and 2 is
     * both; any other value leaves the source untouched.
     */
    private void setRtspUrl() {
        Log.e("llcDebug","-------------初始化:"+MyApplication.RtspDisplay);
        switch (MyApplication.RtspDisplay) {
            case 0:// 前路
                Log.e("llcDebug","-----------前路--初始化:"+MyApplication.RtspDisplay);
                if (ParamManager.CarServerParam.RtspUrl != null) {
                    mPlayView.setDataSource(ParamManager.CarServerParam.RtspUrl, null, false);
                }
                break;
            case 1:// 后路
                Log.e("llcDebug","-----------后路--初始化:"+MyApplication.RtspDisplay);
                // Rear view needs both a rear URL and DeviceInfo.rear equal to "1"; otherwise it
                // falls back to the front stream if that exists.
                if (ParamManager.CarServerParam.RearRtspUrl != null && CarControl.DeviceInfo.rear != null && CarControl.DeviceInfo.rear.equals("1")) {
                    mPlayView.setDataSource(ParamManager.CarServerParam.RearRtspUrl, null, false);
                } else if (ParamManager.CarServerParam.RtspUrl != null) {
                    mPlayView.setDataSource(ParamManager.CarServerParam.RtspUrl, null, false);
                }
                break;
            case 2:// 双路
                Log.e("llcDebug","-----------播放双路--初始化:"+MyApplication.RtspDisplay);
                // The third argument is true only when both URLs exist and the rear is reported as
                // "1"; otherwise both URLs are still passed, the rear one possibly null, with
                // false.
                if (ParamManager.CarServerParam.RtspUrl != null && ParamManager.CarServerParam.RearRtspUrl != null && CarControl.DeviceInfo.rear != null && CarControl.DeviceInfo.rear.equals("1")) {
                    mPlayView.setDataSource(ParamManager.CarServerParam.RtspUrl, ParamManager.CarServerParam.RearRtspUrl, true);
                } else {
                    mPlayView.setDataSource(ParamManager.CarServerParam.RtspUrl, ParamManager.CarServerParam.RearRtspUrl, false);
                }
                break;
        }
    }

    /**
     * Offers to open the system location settings with request code 0; cancel just dismisses.
     */
    private void showGpsDialog() {
        dialogUtils
                .getCustomMessageAlertDialog(this, R.string.location_authorization_alert)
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

    /**
     * Makes the traffic layer and its icon match the global MyApplication.isOpenRealTimeTraffic
     * flag, which the traffic button and its persisted preference keep.
     */
    private void initRealTimeTraffic() {
        if (MyApplication.isOpenRealTimeTraffic) {
            baseRealTimeTrafficOption.startRealTimeTraffic();
            realTimeTrafficTv.setBackgroundResource(R.mipmap.recorder_icon_road_selected);
        } else {
            baseRealTimeTrafficOption.stopRealTimeTraffic();
            realTimeTrafficTv.setBackgroundResource(R.mipmap.recorder_icon_road_normal);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // isLandscape is checked as well as the current orientation, so a full-screen request
        // shows the landscape layout even if the configuration has not reported landscape yet.
        if (isLandscape || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mapRl.setVisibility(View.GONE);
            mapView.setMapVisibility(View.GONE);
            // Sticky immersive flags hide both status and navigation bars while the player fills
            // the screen.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            fullScreenOptionLayout.setVisibility(View.VISIBLE);
            fullScreenTv.setVisibility(View.GONE);
            exitfullScreenTv.setVisibility(View.VISIBLE);
            titleRl.setVisibility(View.GONE);
            recorderOptionLayout.setVisibility(View.GONE);
            Point screenResolution = DeviceUtils.getScreenResolution(this);
            // In landscape the player takes the full physical resolution from DeviceUtils instead
            // of the 16:9 portrait size.
            setLayoutSize(screenResolution.x, screenResolution.y);
            if (shareLL != null) {
                shareLL.setVisibility(View.GONE);
            }
        } else {
            mapRl.setVisibility(View.VISIBLE);
            mapView.setMapVisibility(View.VISIBLE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            fullScreenOptionLayout.setVisibility(View.GONE);
            fullScreenTv.setVisibility(View.VISIBLE);
            exitfullScreenTv.setVisibility(View.GONE);
            titleRl.setVisibility(View.VISIBLE);
            recorderOptionLayout.setVisibility(View.VISIBLE);
            setLayoutSize(DeviceInfo.ScreenWidthPixels, DeviceInfo.ScreenWidthPixels * 9 / 16);
        }
        // While a clip is between 1 and 9 ticks the capture buttons stay disabled after a
        // rotation; at 0 or 10 and above they are enabled again.
        if (recordingProgress > 0 && recordingProgress < 10) {
            setRecorderOptionsEnable(false);
        } else {
            setRecorderOptionsEnable(true);
        }
    }

    /**
     * Writes the size into the player root's existing layout params and passes the same size to
     * the player.
     */
    private void setLayoutSize(int width, int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playerRootFl.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        mPlayView.setLayoutSize(width, height);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The source is set on every resume, so display changes made while paused, such as in the
        // settings screen, take effect on return.
        setRtspUrl();
        isResume = true;
        mapView.onResume();
        // Registers this activity for heartbeat and notification callbacks each time it resumes,
        // so events reach the visible screen.
        CarControl.setOnHeartBeatCallBack(this);
        // If the link dropped while the screen was away, the disconnect warning is shown now,
        // after any update dialog is dismissed and only if it is not already up.
        if (!CarControl.IsConnected.get()) {
            if (!warningDialog.isShowing()) {
                if (checkUpdatesVersionManager != null)
                    checkUpdatesVersionManager.dismissUpdateDialog();
                if (!isFinishing() && warningDialog != null) {
                    warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
                }
            }
        }
        CarControl.setGuiNotificationHandler(this);
        // Asks the recorder for the state of an event clip; the answer arrives in this activity's
        // OnCommandCallback and may restart the urgent progress bar.
        CarControl.doGetSmallRecordStatus(this);
        initSoundRecordingStatus();
        initSoundVolumeStatus();
        //初始化有时会是显示状态，隐藏
        fullScreenTv.setVisibility(View.GONE);
        // Overlay buttons start hidden on each resume; a tap on the root toggles them and they
        // hide again after three seconds.
        soundRecordingMicTv.setVisibility(View.GONE);
        soundRecordingVolumeTv.setVisibility(View.GONE);
        shareLL.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;
        // Clearing isResume makes notification and settings callbacks defer stream changes until
        // the next onResume.
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Releases the player and map, unhooks the location listener and clears pending handler
        // work so nothing posts into a destroyed screen.
        super.onDestroy();
        if (mPlayView != null) {
            mPlayView.onDestroy();
        }
        //销毁地图
        mapView.onDestroy();
        if (MyApplication.getLocationClient() != null) {
            MyApplication.getLocationClient().removeLocationListener(this);
        }
        // 把所有的回调取消
        handler.removeCallbacksAndMessages(null);
        // Stored statically so the next instance's initData can advance recordingProgress by the
        // time the screen was closed.
        destroyLastTime = System.currentTimeMillis();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventBus.getDefault().unregister(this);
        // The progress timer runs on its own thread, so it must be cancelled here or it keeps
        // ticking after the screen is gone.
        if (trackPlayTimer != null) {
            trackPlayTimer.cancel();
            trackPlayTimer = null;
        }
    }

    @OnClick({R.id.ll_root})
    public void showAndHideOption() {
        // A toggle appears only when the device has that setting and the button is hidden; any
        // other tap hides it. The full-screen button flips every time.
        if (hasMic && soundRecordingMicTv.getVisibility() == View.GONE) {
            soundRecordingMicTv.setVisibility(View.VISIBLE);
        } else {
            soundRecordingMicTv.setVisibility(View.GONE);
        }
        if (hasBeepSound && soundRecordingVolumeTv.getVisibility() == View.GONE) {
            soundRecordingVolumeTv.setVisibility(View.VISIBLE);
        } else {
            soundRecordingVolumeTv.setVisibility(View.GONE);
        }
        if (fullScreenTv.getVisibility() == View.GONE) {
            fullScreenTv.setVisibility(View.VISIBLE);
        } else {
            fullScreenTv.setVisibility(View.GONE);
        }
        //解决每次操作重新开始定时
        handler.removeCallbacks(hideOptionBtnRunnable);
        // Removing before re-posting restarts the three-second countdown on each tap instead of
        // stacking several hides.
        handler.postDelayed(hideOptionBtnRunnable, 3000);
    }

    /**
     * Shows the icon for a device alert (headlight, car ahead moving, long driving) and hides it
     * three seconds after the latest alert; only the headlight alert also plays a sound.
     */
    public void showAndHideNotificationOption(String type) {
        tvRecordnotication.setVisibility(View.VISIBLE);
        if (kNoti_open_light.equals(type)) {
            tvRecordnotication.setBackgroundResource(R.mipmap.recording_icon_lamp);
            PcmPlayer.getInstance().setDefaultParam().playPcmFile(getApplicationContext(), R.raw.openheadlight);
        } else if (kNoti_front_car_move.equals(type)) {
            tvRecordnotication.setBackgroundResource(R.mipmap.recording_icon_starting);
        } else if (kNoti_driver_time_long.equals(type)) {
            tvRecordnotication.setBackgroundResource(R.mipmap.recording_icon_fatigue);
        }
        //解决每次操作重新开始定时
        handler.removeCallbacks(hideOptionNotificatRunnable);
        handler.postDelayed(hideOptionNotificatRunnable, 3000);
    }

    @OnClick({2131297277})
    public void showLogDialog() {
        // Each tap shifts the ten timestamps left and appends now; the dialog opens only when the
        // oldest of the ten is within 2000 ms, that is ten taps in two seconds. Unfilled slots
        // hold 0, which keeps the gap large until ten taps exist.
        if (mHits == null) {
            mHits = new long[10];
        }
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        long uptimeMillis = SystemClock.uptimeMillis();
        mHits[mHits.length - 1] = uptimeMillis;
        //2秒内连续点击10次触发事件
        if (SystemClock.uptimeMillis() - mHits[0] <= 2000) {
            mHits = null;
            final StringBuffer logInfo = new StringBuffer();
            try {
                logInfo.append("\n-当前版本 : " + getResources().getText(R.string.app_name) + " V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            logInfo.append("\n-手机厂商 : " + DeviceUtils.getDeviceBrand());
            logInfo.append("\n-手机型号 : " + DeviceUtils.getSystemModel());
            logInfo.append("\n-手机运营商 : " + NetUtils.getOperatorName(getApplicationContext()));
            logInfo.append("\n-系统版本 : " + DeviceUtils.getSystemVersion());
            logInfo.append("\n-记录仪版本 : " + CarControl.DeviceInfo.fw_version);
            logInfo.append("\n-记录仪型号 : " + CarControl.DeviceInfo.model);
            logInfo.append("\n-SSID: " + MyApplication.wifiSSID);
            logInfo.append("\n-IP : " + MyApplication.IP);
            logInfo.append("\n-IPHeader : " + MyApplication.IPHeader);

            pingIp = false;
            // The mobile line reads true only on Android M and above when mobile data is connected
            // and SocketUtils holds a mobile network.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (NetUtils.isMobileConnected(getApplicationContext())) {
                    if (SocketUtils.mobileNetwork != null) { //为空就不能连接移动网络
                        pingIp = true;
                    }
                }
            }
            logInfo.append("\n-移动网络 : " + pingIp);
            // The dialog's button copies the whole collected text to the system clipboard before
            // closing.
            showLogDialog = new CustomDialog.AlertBuilder(this)
                    .setContentText(logInfo.toString())
                    .setCanceled(true)
                    .setPositiveBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // 获取系统剪贴板
                            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // 复制日志文本
                            clipboard.setText(logInfo.toString());
                            Toast.makeText(RecorderHicamActivity.this, "Copy Succeed。", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    })
                    .setDialogInOutAnimResId(-2)
                    .setDialogWindowBgDimAcount(0.6f)
                    .setCanceledOnTouchOutside(false)
                    .createShowLogDialog();
            showLogDialog.show();
        }
    }

    /**
     * 全屏
     */
    @OnClick(R.id.tv_fullscreen)
    public void fullScreen() {
        // Setting the flag before the orientation request lets onConfigurationChanged and
        // onKeyDown treat the screen as full screen at once.
        isLandscape = true;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 退出全屏
     */
    @OnClick(R.id.tv_exit_fullscreen)
    public void exitFullScreen() {
        isLandscape = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 速度单位切换
     */
    @OnClick(R.id.tv_speed)
    public void switchSpeedUnit() {
        // Flips the saved unit and shows the current speed in the new one, converting with a
        // factor of 0.62: 100 km/h becomes "62.00" miles per hour. The value shown is formatted to
        // two decimals.
        String speedContent;
        if (SpUtils.getInt("speed_uint", 0) == 0) {
            speedContent = String.format("%.2f", (float) (mSpeed * 0.62)) + " " + getString(R.string.mile_hour);
            SpUtils.putInt("speed_uint", 1);
        } else {
            speedContent = String.format("%.2f", mSpeed) + " " + getString(R.string.km_hour);
            SpUtils.putInt("speed_uint", 0);
        }
        speedTv.setText(speedContent);
    }

    @OnClick(R.id.tv_track_record)
    public void trackRecordOption() {
        long nowTime = System.currentTimeMillis();
        // Only a tap more than 500 ms after the last accepted one counts, so a double tap cannot
        // start and stop a track together.
        if (nowTime - mLastTrackRecordClickTime > TIME_INTERVAL) {
            mLastTrackRecordClickTime = nowTime;
            //点击开始轨迹录制
            if (!trackRecording) {
                startTrackRecord();
            } else {//点击结束轨迹录制
                endTrackRecord();
            }
        }
    }

    @OnClick(R.id.tv_real_time_traffic)
    public void realTimeTraffic() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - mLastTrafficClickTime > TIME_INTERVAL) {
            mLastTrafficClickTime = nowTime;
            //点击开始实时路况显示
            if (!MyApplication.isOpenRealTimeTraffic) {
                startRealTimeTraffic();
            } else {//点击关闭实时路况显示
                stopRealTimeTraffic();
            }
        }
    }

    /**
     * 开启实时路况显示
     */

    public void startRealTimeTraffic() {
        // The choice is saved both in memory and in preferences; the icon and toast change even
        // when the traffic helper is still null on the Google path.
        MyApplication.isOpenRealTimeTraffic = true;
        SpUtils.putBoolean("is_open_real_time_traffic", true);
        realTimeTrafficTv.setBackgroundResource(R.mipmap.recorder_icon_road_selected);
        if (baseRealTimeTrafficOption != null)
            baseRealTimeTrafficOption.startRealTimeTraffic();
        Toast.makeText(RecorderHicamActivity.this, R.string.open_read_time_traffic, Toast.LENGTH_SHORT).show();
    }

    /**
     * 关闭实时路况显示
     */

    public void stopRealTimeTraffic() {
        MyApplication.isOpenRealTimeTraffic = false;
        SpUtils.putBoolean("is_open_real_time_traffic", false);
        realTimeTrafficTv.setBackgroundResource(R.mipmap.recorder_icon_road_normal);
        if (baseRealTimeTrafficOption != null)
            baseRealTimeTrafficOption.stopRealTimeTraffic();
        Toast.makeText(RecorderHicamActivity.this, R.string.close_read_time_traffic, Toast.LENGTH_SHORT).show();
    }

    private void startTrackRecord() {
        // The start time is kept for the duration in saveTrackImageAndJumpActivity; the icon and
        // flag switch even if the track helper is not ready yet.
        startRecordTime = System.currentTimeMillis();
        trackRecording = true;
        trackRecordTv.setBackgroundResource(R.mipmap.end_track_record);
        if (trackOption != null) {
            Toast.makeText(RecorderHicamActivity.this, getString(R.string.start_record_track), Toast.LENGTH_SHORT).show();
            //开始录制轨迹
            trackOption.startRealTimeTrackDraw();
        }
    }

    private void endTrackRecord() {
        // Stops drawing and either discards a track of 0.1 or less, by getTrackDistance, or fits
        // the map to its points and saves a screenshot; with no points nothing further happens.
        endRecordTime = System.currentTimeMillis();
        trackRecording = false;
        trackRecordTv.setBackgroundResource(R.mipmap.start_track_record);
        if (trackOption != null) {
            Toast.makeText(RecorderHicamActivity.this, getString(R.string.stop_record_track), Toast.LENGTH_SHORT).show();
            //结束录制轨迹
            trackOption.stopRealTimeTrackDraw();
            final List<Location> locationList = trackOption.getLocationList();
            final float trackDistance = trackOption.getTrackDistance();
            // A short track is cleared from the map and its points so the next recording starts
            // empty.
            if (trackDistance <= 0.1) {
                Toast.makeText(RecorderHicamActivity.this, R.string.tip_record_distance_short, Toast.LENGTH_SHORT).show();
                trackOption.clearTrackAndLocation();
                return;
            }
            if (locationList != null && !locationList.isEmpty()) {
                // The screenshot waits for the camera move to finish so the image shows the whole
                // route.
                mapView.zoomByLocationList(locationList, new OnCameraUpdateListener() {
                    @Override
                    public void onCameraChangeFinish() {
                        saveTrackImageAndJumpActivity();
                    }
                });
            }

        }
    }

    /**
     * 查看轨迹提示
     */
    private void showViewTrackAlertDialog(final TrackInfoBean trackInfoBean) {
        // Asks whether to open the saved track; confirming opens NewTrackDetailActivity and hands
        // it the track data.
        dialogUtils.getAlertDialog(RecorderHicamActivity.this)
                .setTitle(R.string.view_track)
                .setMessage(R.string.view_track_alert)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //跳转页面并传递轨迹数据
                        ActivityUtils.jumpActivity(RecorderHicamActivity.this, NewTrackDetailActivity.class);
                        // Posted as sticky so the detail screen still receives the track when it
                        // registers after this post.
                        EventBus.getDefault().postSticky(new TrackInfoEvent(trackInfoBean));
                    }
                }).show();
    }

    /**
     * 保存轨迹并跳转页面
     */
    private void saveTrackImageAndJumpActivity() {
        // A null bitmap ends the save silently. The JPEG is named by the current time in
        // milliseconds inside TRACK_IMAGE_DIR, which is created first if missing.
        mapView.getMapScreenShot(new OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                if (bitmap == null) {
                    return;
                }
                try {
                    File dirfile = new File(TrackSaveManager.TRACK_IMAGE_DIR);
                    if (!dirfile.exists()) {
                        dirfile.mkdirs();
                    }
                    final float trackDistance = trackOption.getTrackDistance();
                    // Duration in whole seconds from the stored start and end times, later
                    // formatted back from milliseconds for display.
                    final int trackDuration = (int) ((endRecordTime - startRecordTime) / 1000);
                    final String trackImageFileName = TrackSaveManager.TRACK_IMAGE_DIR + "/" + System.currentTimeMillis() + ".jpg";
                    final FileOutputStream fos = new FileOutputStream(trackImageFileName);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                    fos.close();
                    String duration = TimeFormatUtils.formatTime(Long.valueOf(trackDuration * 1000));
                    // Average speed is distance per second times 3600, i.e. distance per hour: 5
                    // units over 600 s gives 5 / 600 * 3600 = 30.
                    final TrackInfoBean trackInfoBean = new TrackInfoBean(startRecordTime, duration, trackDistance, trackDistance / trackDuration * 3600, trackImageFileName);
                    //保存到图片中
                    TrackSaveManager.saveTrackInfoToImage(trackImageFileName, trackInfoBean);
                    // The scan makes the image visible to the media store; the dialog is posted
                    // with runOnUiThread because the scan callback may not arrive on the main
                    // thread.
                    MediaScannerConnection.scanFile(RecorderHicamActivity.this, new String[]{trackImageFileName}, null, new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showViewTrackAlertDialog(trackInfoBean);
                                }
                            });
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 返回
     */
    @OnClick(2131297092)
    public void back() {
        // Closes this screen without disconnecting; discountLink is the path that stops the
        // heartbeat.
        finish();
    }

    /**
     * 紧急录像
     * 要检查权限
     */
    @OnClick({R.id.tv_video, R.id.tv_fullscreen_video})
    public void recorderVideo() {
        LogUtil.e(TAG,"---------------点击录像:");
        // 判断是否有SD卡权限
        if (PermissionUtil.checkExternalStorage(this)) {
            prepareRecordSmaillVideo();
            CarControl.doRecordShortVideo(carControlCallback);
        } else {
            XXPermissions.with(this)
                    .permission(mExternalStoragePremission)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            prepareRecordSmaillVideo();
                            CarControl.doRecordShortVideo(carControlCallback);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // Only a permanent denial opens the settings dialog; a plain denial
                            // leaves the screen as it was.
                            if (never) {
                                showStorageDialog(permissions);
                            }
                        }
                    });
        }
    }

    /**
     * 录像准备
     */
    private void prepareRecordSmaillVideo() {
        // Resets the clip count and bar, restores the share label to its download text and hides
        // the share bar, then disables the capture buttons until the device answers.
        recordingProgress = 0;
        recorderVideoPb.setProgress(0);
        shareTv.setText(R.string.recorder_album_download_right_now);
        shareLL.setVisibility(View.GONE);
        // 开始显示进度
        setRecorderOptionsEnable(false);
    }

    /**
     * 显示录像进度
     */
    private void showRecordingProgress() {
        // Counts the clip from recordingProgress up to recordingMax on a one-second timer,
        // replacing any running timer so two never tick the same bar.
        LogUtil.e(TAG,"---------------点击录像:");
        tvUrgent.setVisibility(View.GONE);
        isSmallVideoRecording = true;
        setRecorderOptionsEnable(false);
        recorderVideoPb.setProgressDrawable(getResources().getDrawable(R.drawable.recorder_small_video_recording_progress));
        recorderVideoPb.setVisibility(View.VISIBLE);
        recorderVideoPb.setMax(recordingMax);
        if (trackPlayTimer != null) {
            trackPlayTimer.cancel();
            trackPlayTimer = null;
        }
        trackPlayTimer = new Timer();
        // Runs off the main thread and raises the count once per second; at recordingMax it clears
        // the recording flag and cancels itself.
        trackPlayTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (recordingProgress < recordingMax) {
                    recordingProgress += 1;
                    if (recorderVideoPb != null) {
                        recorderVideoPb.setProgress(recordingProgress);
                    }
                } else {
                    isSmallVideoRecording = false;
                    if (trackPlayTimer != null) {
                        trackPlayTimer.cancel();
                        trackPlayTimer = null;
                    }
                }
            }
        }, 0, 1000);
        // 15秒后若录像已结束，则隐藏进度条并恢复按钮
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 15 s the bar hides and the buttons return only if the count reached the
                // maximum; starting from 0 it reaches 10 after about 10 s, so the check normally
                // passes.
                if (recordingProgress >= recordingMax) {
                    recorderVideoPb.setVisibility(View.GONE);
                    setRecorderOptionsEnable(true);
                    isSmallVideoRecording = false;
                }
            }
        }, 15000);
    }

    /**
     * Tick count of the urgent (event) recording bar, static and updated by the timer in
     * showUrgentProgress.
     */
    public static int mProgress = 0;

    /**
     * With isShowSmiall false it only hides the bar and the urgent label. Otherwise it counts from
     * mProgress to mMax on a one-second timer, replacing the clip timer, since both share
     * trackPlayTimer.
     */
    private void showUrgentProgress(boolean isShowSmiall, final int mProgress, final int mMax) {
        this.isShowSmiall = isShowSmiall;
        if (!isShowSmiall) {
            recorderVideoPb.setVisibility(View.GONE);
            tvUrgent.setVisibility(View.GONE);
            return;
        }
        recorderVideoPb.setVisibility(View.VISIBLE);
        recorderVideoPb.setProgressDrawable(getResources().getDrawable(R.drawable.recorder_urgent_recording_progress));
        recorderVideoPb.setMax(mMax);
        // The parameter of the same name shadows the static field, so the field is written through
        // this and the timer reads it the same way.
        this.mProgress = mProgress;
        if (trackPlayTimer != null) {
            trackPlayTimer.cancel();
            trackPlayTimer = null;
        }
        trackPlayTimer = new Timer();
        trackPlayTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (RecorderHicamActivity.this.mProgress < mMax) {
                    RecorderHicamActivity.this.mProgress += 1;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted to the main thread because it changes view visibility; the
                            // label shows on even counts and hides on odd ones, so it blinks once
                            // per two seconds.
                            if (RecorderHicamActivity.this.mProgress % 2 == 0 && RecorderHicamActivity.this.isShowSmiall) {
                                tvUrgent.setVisibility(View.VISIBLE);
                            } else {
                                tvUrgent.setVisibility(View.GONE);
                            }
                        }
                    });
                    if (recorderVideoPb != null) {
                        recorderVideoPb.setProgress(RecorderHicamActivity.this.mProgress);
                    }
                } else {
                    if (trackPlayTimer != null) {
                        trackPlayTimer.cancel();
                        trackPlayTimer = null;
                    }
                }
            }
        }, 0, 1000);
        // 录像结束后隐藏进度条并恢复按钮
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The hide check is scheduled for the remaining ticks plus five seconds: a resume
                // at 3 of 10 checks after 7 * 1000 + 5000 = 12000 ms.
                if (RecorderHicamActivity.this.mProgress >= mMax) {
                    recorderVideoPb.setVisibility(View.GONE);
                    setRecorderOptionsEnable(true);
                    isSmallVideoRecording = false;
                }
            }
        }, (mMax - mProgress) * 1000L + 5000);
    }

    /**
     * 拍照
     * 要检查权限
     */
    @OnClick({R.id.tv_take_photo, R.id.tv_fullscreen_take_photo})
    public void takePhoto() {
        // 判断是否有SD卡权限
        if (PermissionUtil.checkExternalStorage(this)) {
            // Buttons stay disabled until the take-photo answer arrives in CarControlCallback,
            // which enables them again on success or failure.
            setRecorderOptionsEnable(false);
            CarControl.doTakePhoto(carControlCallback);
        } else {
            XXPermissions.with(this)
                    .permission(mExternalStoragePremission)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            setRecorderOptionsEnable(false);
                            CarControl.doTakePhoto(carControlCallback);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                showStorageDialog(permissions);
                            }
                        }
                    });

        }
    }

    /**
     * 全屏时地图有无
     */

    @OnClick(R.id.tv_fullscreen_map)
    public void fullScreenMap() {
        // Debounced like the other toggles; hides or shows the whole recorder section and the
        // player layout so the map can fill the screen.
        long nowTime = System.currentTimeMillis();
        if (nowTime - mLastClickTime > TIME_INTERVAL) {
            mLastClickTime = nowTime;
            if (recorderLL.getVisibility() == View.GONE) {
                fullScreenMapTv.setBackgroundResource(R.mipmap.fullscreen_map);
                recorderLL.setVisibility(View.VISIBLE);
                mPlayView.setLayoutVisibility(View.VISIBLE);
            } else {
                fullScreenMapTv.setBackgroundResource(R.mipmap.exit_fullscreen_map);
                recorderLL.setVisibility(View.GONE);
                mPlayView.setLayoutVisibility(View.GONE);
            }
        }
    }

    /**
     * 定位
     */
    @OnClick(R.id.tv_location)
    public void locationMap() {
        // Ignored until the first location fix, because onLocationChanged performs the first
        // centring itself.
        if (!isFirst)
            mapView.location();
    }

    /**
     * 断开连接
     */
    @OnClick(R.id.tv_right_image2)
    public void discountLink() {
        // On confirm the link is marked down and the heartbeat stopped before the screen closes,
        // so no disconnect warning is raised on the way out.
        dialogUtils.getCustomMessageAlertDialog(this, R.string.discount_connect_recorder_hint).
                setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).
                setPositiveButton(getString(R.string.discount), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        CarControl.IsConnected.set(false);
                        CarControl.HeartBeatStop();
                        finish();
                    }
                }).
                show();
    }

    /**
     * 立即分享
     */
    @OnClick(R.id.tv_share)
    public void share() {
        // Cancels the pending auto-hide and hides the bar right away, since the tap acts on the
        // current capture.
        handler.removeCallbacks(hideShareLayoutRunnable);
        shareLL.setVisibility(View.GONE);
        // A clip still showing the download label is downloaded as a video first; once the label
        // reads share it opens sharing and the label goes back. A photo is shared at once, because
        // showCaptureResult already downloaded it.
        if (downloadPath.endsWith(".MP4")) {
            if (shareTv.getText().toString().equals(getString(R.string.recorder_album_download_right_now))) {
                downloadType = 1;//声明当前下载路径指定是视频
                download(1);
            } else {
                shareNow(1);
                shareTv.setText(R.string.recorder_album_download_right_now);
            }
        } else {
            shareNow(0);
        }
    }

    /**
     * MIC 录音开关
     */
    @OnClick(R.id.tv_sound_mic)
    public void optionSoundIn() {
        // Nothing happens until the mic setting has been read from the device; otherwise its value
        // flips locally and the icon follows.
        if (settingItemMic == null) {
            return;
        }
        if ("on".equals(settingItemMic.getValue())) {
            settingItemMic.setValue("off");
            soundRecordingMicTv.setBackgroundResource(R.mipmap.close_sound_recording);
        } else {
            settingItemMic.setValue("on");
            soundRecordingMicTv.setBackgroundResource(R.mipmap.open_sound_recording);
        }
        // The new value is sent with no callback, so the local bean and icon are not rolled back
        // if the device rejects it.
        CarControl.doSetSettingItemValue(settingItemMic.getName(), settingItemMic.getValue(), null);
    }

    /**
     * 提示音 启动
     */
    @OnClick(R.id.tv_sound_volume)
    public void optionSoundVolume() {
        // Same toggle as the mic button but for the beep_sound setting, sent the same way with no
        // callback.
        if (settingItemVolume == null) {
            return;
        }
        if ("on".equals(settingItemVolume.getValue())) {
            settingItemVolume.setValue("off");
            soundRecordingVolumeTv.setBackgroundResource(R.mipmap.recording_icon_sound_close);
        } else {
            settingItemVolume.setValue("on");
            soundRecordingVolumeTv.setBackgroundResource(R.mipmap.recording_icon_sound_open);
        }
        CarControl.doSetSettingItemValue(settingItemVolume.getName(), settingItemVolume.getValue(), null);
    }

    /**
     * 记录仪设置
     */
    @OnClick(R.id.tv_right_image)
    public void jumpRecorderSetting() {
        // Opening settings leaves this activity alive; on return onResume reapplies the stream
        // source the settings may have changed.
        rtspPlayerViewReady = false;
        ActivityUtils.jumpActivity(this, RecorderSettingActivity.class);
    }

    /**
     * 进入相册
     * 要检查权限
     */
    @OnClick(R.id.tv_recorder_album)
    public void enterAlbum() {
        // The album needs storage permission; the jump happens at once when granted or from the
        // grant callback, and a permanent denial opens the settings dialog.
        if (PermissionUtil.checkExternalStorage(this)) {
            rtspPlayerViewReady = false;
            ActivityUtils.jumpActivity(this, RecorderAlbumActivity.class);
        } else {
            XXPermissions.with(this)
                    .permission(mExternalStoragePremission)
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            rtspPlayerViewReady = false;
                            ActivityUtils.jumpActivity(RecorderHicamActivity.this, RecorderAlbumActivity.class);
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                showStorageDialog(permissions);
                            }
                        }
                    });
        }
    }

    @Override
    public void OnNotication(CarControl.NotificationInfo info) {
        Log.e("llcDebug","-------------info-type--:"+info.type);
        Log.e("llcDebug","-------------info-param--:"+info.param);
        // Dispatches a device notification by its type string; any type not listed here is
        // ignored.
        if ("rtsp_url".equals(info.type)) {
            ParamManager.CarServerParam.RtspUrl = info.param;
            // A new front URL triggers a full settings fetch, whose answer reapplies the display
            // mode and player source.
            CarControl.doGetAllSettings(carControlCallback);
        } else if ("take_photo_start".equals(info.type)) {
            // A photo started from the device disables the buttons like a local shot; the end
            // notification is routed through the same take-photo handling.
            setRecorderOptionsEnable(false);
        } else if ("take_photo_end".equals(info.type)) {
            showPhotoThumb(info);
        } else if ("small_video_start".equals(info.type)) {
            prepareRecordSmaillVideo();
        } else if ("small_video_end".equals(info.type)) {
            showSmallVideoThumb(info.param);
        } else if (kNoti_front_car_move.equals(info.type)) {
            showAndHideNotificationOption(info.type);
        } else if (kNoti_driver_time_long.equals(info.type)) {
            showAndHideNotificationOption(info.type);
        } else if (kNoti_open_light.equals(info.type)) {
            showAndHideNotificationOption(info.type);
        } else if (kNoti_event_record_start.equals(info.type)) {
            // The parameter is the event clip length in ticks; a value of zero or less, or text
            // that does not parse, starts no bar.
            try {
                int mMax = Integer.parseInt(info.param);
                if (mMax > 0) {
                    showUrgentProgress(true, 0, mMax);
                }
            } catch (Exception e) {
            }
        } else if (kNoti_event_record_end.equals(info.type)) {
            // Passing false hides the urgent bar and label without starting a timer.
            showUrgentProgress(false, 0, 0);
        } else if (kNoti_normal_record_start.equals(info.type)) {
            mVRedDot.setVisibility(View.VISIBLE);
        } else if (kNoti_normal_record_end.equals(info.type)) {
            mVRedDot.setVisibility(View.GONE);
        } else if (kNoti_rear_int.equals(info.type)) {// 后路来了
            // A rear camera arriving switches to dual display and one leaving switches to front;
            // settings are refetched either way and the source changes now only if resumed.
            CarControl.doGetAllSettings(carControlCallback);
            MyApplication.RtspDisplay = 2;
            if (isResume) {
                setRtspUrl();
            }
        } else if (kNoti_rear_out.equals(info.type)) {
            CarControl.doGetAllSettings(carControlCallback);
            MyApplication.RtspDisplay = 0;
            if (isResume) {
                setRtspUrl();
            }
        }
    }

    /**
     * Ends the local clip state, plays the stop sound and then treats the notification's path as
     * the saved file.
     */
    private void showSmallVideoThumb(String param) {
        // 停止录像
        setRecorderOptionsEnable(true);
        PcmPlayer.getInstance().setDefaultParam().playPcmFile(getApplicationContext(), R.raw.beep_record_stop);
        recorderVideoPb.setVisibility(View.GONE);
        Toast.makeText(this, getString(R.string.video_saved), Toast.LENGTH_SHORT).show();
        showCaptureResult(param);
    }

    /**
     * The photo or clip the recorder just saved, by its remote path: its thumbnail is fetched, and a photo is
     * downloaded once its thumbnail is cached (the download copies the thumbnail's media info into the photo's
     * EXIF) so that the share bar shares it; a clip waits for the bar's download.
     */
    private void showCaptureResult(String remotePath) {
        // Paths that are empty or not absolute are dropped, leaving the previous capture and share
        // state as they were.
        if (TextUtils.isEmpty(remotePath) || !remotePath.startsWith("/")) {
            return;
        }
        downloadPath = remotePath;
        FileBean file = new FileBean();
        file.setPath(remotePath);
        // A video only fetches its thumbnail, with this activity as callback; a photo fetches its
        // thumbnail, then shows it and downloads the photo as type 0.
        if (remotePath.endsWith(".MP4")) {
            CarControl.doGetVideoThumbnail(Collections.singletonList(file), Collections.singletonList(0), this);
        } else {
            downloadType = 0;
            CarControl.doGetPhotoThumbnail(Collections.singletonList(file), Collections.singletonList(0), pos -> {
                OnThumbnailGetted(pos);
                download(0);
            });
        }
    }

    /**
     * Wraps the notification's path as a command response and passes it to the inner callback with
     * error 0, so it takes the case that matches the message id set here.
     */
    private void showPhotoThumb(CarControl.NotificationInfo info) {
        CarControl.CommandResponseInfo commandResponseInfo = new CarControl.CommandResponseInfo();
        commandResponseInfo.msg_id = 2;
        commandResponseInfo.param = info.param;
        carControlCallback.OnCommandCallback(0, commandResponseInfo);
    }

    @Override
    public void OnThumbnailGetted(int error) {
        // Does nothing once the activity is destroyed. In portrait it loads the cached thumbnail
        // for downloadPath into the thumbnail view and, for a clip, shows the share bar for five
        // seconds.
        if (!isDestroyed()) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                String cacheFilePathByRemotePath = CacheManager.getCachePath(downloadPath);
                Glide.with(getApplicationContext()).load(new File(cacheFilePathByRemotePath)).into(thumbIv);
                if (downloadPath.endsWith(".MP4")) {
                    shareLL.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(hideShareLayoutRunnable);
                    handler.postDelayed(hideShareLayoutRunnable, 5000);
                }
            } else {
                // In landscape the thumbnail and bar are skipped and a clip only gets a saved
                // toast.
                if (downloadPath.endsWith(".MP4")) {
                    Toast.makeText(this, getString(R.string.video_saved), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false lets the dialog still handle the back key itself after the download is
        // cancelled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            downloadCancel();
        }
        return false;
    }

    /**
     * Unsubscribes the download if one started and deletes the local target for the current
     * downloadType, so no partial file is left.
     */
    private void downloadCancel() {
        if (downloadSub != null) {
            downloadSub.unsubscribe();
        }
        File file = new File(DownLoadManager.getInstance().getDownloadPathByRemotePath(downloadType, downloadPath));
        file.delete();
    }

    @Override
    public void onClick(View v) {
        // Only the warning dialog's OK button is wired to this listener, and confirming the
        // disconnect warning closes the screen.
        warningDialog.dismiss();
        finish();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Shows the fix's speed in the saved unit, converting to miles per hour with the same 0.62
        // factor as switchSpeedUnit.
        mSpeed = location.getSpeed();
        if (!TextUtils.isEmpty(location.getSpeed() + "")) {
            String speedContent;
            if (SpUtils.getInt("speed_uint", 0) == 0) {
                speedContent = String.format("%.2f", mSpeed) + " " + getString(R.string.km_hour);
            } else {
                speedContent = String.format("%.2f", mSpeed * 0.62) + " " + getString(R.string.mile_hour);
            }
            speedTv.setText(speedContent);
        }
        if (!isDestroyed()) {
            // The first fix centres the map and starts track recording automatically; later fixes
            // only extend the track.
            if (isFirst) {
                isFirst = false;
                mapView.location();
                //App开启时默认开启录制
                startTrackRecord();
            }
            //记录轨迹最新一个点
            if (trackOption != null) trackOption.updateRealTimeTrackDraw(location);
            // The runnable is handed the previous fix before lastLocation is replaced, then
            // re-posted one second out, so only a pause of a second runs the check.
            sportCheckRunnable.setCurrentLocation(lastLocation);
            lastLocation = location;
            handler.removeCallbacks(sportCheckRunnable);
            handler.postDelayed(sportCheckRunnable, 1000);
        }
    }

    @Override
    public void mapSettingCompleted() {
        LogUtil.e(TAG, "-----------------mapSettingCompleted:");
        //地图设置完毕后，初始化轨迹控制类
        trackOption = new GoogleTrackOption(((GoogleMapView) mapView).getMap(), this);
        baseRealTimeTrafficOption = new GoogleRealTimeTrafficOption(this, ((GoogleMapView) mapView).getMap());
        initRealTimeTraffic();
    }

    @Override
    public void mapSettingError() {
        LogUtil.e(TAG, "-----------------mapSettingError:");
    }

    @Override
    public void onDrawComplete() {

    }

    @Override
    public void OnCommandCallback(int error_code, CarControl.CommandResponseInfo commandResponseInfo) {
        // Handles answers to requests made with this activity as callback; any non-zero error is
        // dropped.
        if (error_code != 0) {
            return;
        }
        switch (commandResponseInfo.msg_id) {
            case CarControlCommand.APPHTTP_CONTROL_ID_GET_SMALL_RECORD_STATUS:
                if (!TextUtils.isEmpty(commandResponseInfo.event_param)) {
                    // The event parameter is split into the elapsed and total ticks; if either is
                    // zero or less, no bar is shown.
                    int r[] = UIUtil.getEeventParam(commandResponseInfo.event_param);
                    if (r[0] <= 0 || r[1] <= 0) {
                        return;
                    }
                    // While an event clip is still running (elapsed below total) the
                    // normal-recording dot is hidden, and the urgent bar resumes from the elapsed
                    // count.
                    if (r[0] < r[1]) {
                        mVRedDot.setVisibility(View.GONE);
                    }
                    showUrgentProgress(true, r[0], r[1]);
                }
                break;
        }
    }

    /**
     * 下载回调
     */
    public class RecorderDownloadCallBack extends DownLoadCallBack {

        @Override
        public void onCompleted(String filePath, Uri uri) {
            // Zeroes and closes the progress dialog, which only video downloads show.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.setProgress(0);
                //下载完成后关闭这个progressDialog
                progressDialog.dismiss();
            }
            // A video's media info from its cached thumbnail is written to the file's media store
            // row; a photo gets the same info copied into the downloaded file's EXIF.
            if (downloadPath.endsWith(".MP4")) {
                saveMediaInfoToVideoThumb(downloadPath, uri);
            } else {
                CacheManager.saveMediaInfoToExif(CacheManager.getMediaInfoFromExif(CacheManager.getCachePath(downloadPath)), filePath);
            }
            // The label switches to share, so the next tap on the bar shares rather than
            // downloads; in landscape only a toast is shown.
            shareTv.setText(R.string.share_now);
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                shareLL.setVisibility(View.VISIBLE);
                handler.removeCallbacks(hideShareLayoutRunnable);
                handler.postDelayed(hideShareLayoutRunnable, 5000);
            } else {
                Toast.makeText(RecorderHicamActivity.this, getString(R.string.photo_saved), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(String errorCode, String errorMsg) {
            LogUtil.e(TAG, "-----------RecorderDownloadCallBack---onError--:" + errorMsg);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        @Override
        public void onProgress(long currentPosition, long fileLength) {
            // Percentage of bytes received: 512 of 2048 bytes gives 512 * 100 / 2048 = 25.
            progressDialog.setProgress((int) (currentPosition * 100 / fileLength));
        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * Posted three seconds after the latest device alert to hide its icon.
     */
    class HideOptionNotificatRunnable implements Runnable {
        @Override
        public void run() {
            tvRecordnotication.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the overlay buttons three seconds after the last tap on the player area.
     */
    class HideOptionBtnRunnable implements Runnable {
        @Override
        public void run() {
            fullScreenTv.setVisibility(View.GONE);
            soundRecordingMicTv.setVisibility(View.GONE);
            soundRecordingVolumeTv.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the fix before the latest one, handed in by onLocationChanged, for comparison with
     * lastLocation.
     */
    class SportCheckRunnable implements Runnable {

        private Location location;

        public void setCurrentLocation(Location location) {
            this.location = location;

        }

        /**
         * Runs only when no newer fix has arrived for one second, because each fix removes and
         * re-posts this runnable. It compares that fix (lastLocation) with the one before it, so
         * the speed label drops to zero when the latitude has not changed.
         */
        @Override
        public void run() {
            if (location != null && lastLocation != null) {
                if (location.getLatitude() == lastLocation.getLatitude()) {
                    String mSpeedUnit = SpUtils.getInt("speed_uint", 0) == 0 ? getString(R.string.km_hour) : getString(R.string.mile_hour);
                    speedTv.setText("0.00" + mSpeedUnit);
                }
            }
        }
    }

    /**
     * The dialog is built on first use and kept, so its settings button opens the permission page
     * for the list passed on that first call.
     */
    private void showStorageDialog(final List<String> permissions) {
        if (mStorageDialog == null) {
            mStorageDialog = new CustomDialog.AlertBuilder(this)
                    .setPositiveBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setNegativeBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            XXPermissions.startPermissionActivity(RecorderHicamActivity.this, permissions);
                        }
                    })
                    .createStoragePermissionDialog();
        }
        mStorageDialog.setCancelable(true);
        mStorageDialog.setCanceledOnTouchOutside(false);
        mStorageDialog.show();
    }

    /**
     * Hides the share bar and returns its label to download, so a later tap starts a fresh
     * download.
     */
    class HideShareLayoutRunnable implements Runnable {
        @Override
        public void run() {
            if (shareLL != null) {
                shareLL.setVisibility(View.GONE);
            }
            if (shareTv != null) {
                shareTv.setText(R.string.recorder_album_download_right_now);
            }
        }
    }

    /**
     * Receives answers to take photo, short clip, all-settings and card-space requests. Negative
     * errors and a destroyed activity stop it before any view is touched.
     */
    class CarControlCallback implements CarControl.OnCarControlCallback {

        @Override
        public void OnCommandCallback(int error_code, CarControl.CommandResponseInfo info) {
            if (error_code < 0 || isDestroyed()) {
                return;
            }
            switch (info.msg_id) {
                case CarControlCommand.CAR_CONTROL_COMMAND_ID_TAKE_PHOTO://拍照
                    // Buttons come back whatever the result. The negative codes -31, -32 and -44
                    // each get their own SD card message, and any other negative gets the generic
                    // failure text.
                    setRecorderOptionsEnable(true);
                    if (info.rval < 0) {
                        if (info.rval == -31) {
                            Toast.makeText(RecorderHicamActivity.this, getString(R.string.recorder_no_sd_card), Toast.LENGTH_SHORT).show();
                        } else if (info.rval == -32) {
                            Toast.makeText(RecorderHicamActivity.this, getString(R.string.recorder_format_error_sd_card), Toast.LENGTH_SHORT).show();
                        } else if (info.rval == -44) {
                            Toast.makeText(RecorderHicamActivity.this, getString(R.string.recorder_format_error_new_sd_card), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(RecorderHicamActivity.this, getString(R.string.take_photo_fail), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        PcmPlayer.getInstance().setDefaultParam().playPcmFile(getApplicationContext(), R.raw.beep_take_photo);
                        Toast.makeText(RecorderHicamActivity.this, getString(R.string.photo_saved), Toast.LENGTH_SHORT).show();
                        showCaptureResult(info.param);
                    }
                    break;
                case CarControlCommand.CAR_CONTROL_COMMAND_ID_RECORD_SMALL_VIDEO://录制短视频
                    // A failed clip clears the recording flag and re-enables the buttons; a
                    // started one plays the start beep and begins the ten-tick bar.
                    if (info.rval < 0) {
                        isSmallVideoRecording = false;
                        setRecorderOptionsEnable(true);
                        if (info.rval == -31) {// 没有SD卡
                            Toast.makeText(RecorderHicamActivity.this, getString(R.string.recorder_no_sd_card), Toast.LENGTH_SHORT).show();
                        } else if (info.rval == -32) {// SD卡格式错误
                            Toast.makeText(RecorderHicamActivity.this, getString(R.string.recorder_format_error_sd_card), Toast.LENGTH_SHORT).show();
                        } else if (info.rval == -44) {// SD卡格式不支持
                            Toast.makeText(RecorderHicamActivity.this, getString(R.string.recorder_format_error_new_sd_card), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(RecorderHicamActivity.this, getString(R.string.record_small_video_fail), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // 播放短视频录像PCM
                        PcmPlayer.getInstance().setDefaultParam().playPcmFile(getApplicationContext(), R.raw.beep_record_start);
                        showRecordingProgress();
                    }
                    break;
                case CarControlCommand.CAR_CONTROL_COMMAND_ID_GET_ALL_SETTINGS://获取全部设置
                    // The parsed list feeds CarSettingsManager; a screen_display value of both
                    // gives mode 2, rear gives 1, and anything else, including null, gives 0.
                    List<CarSettingsDataBean> settingsDataBeans = CarSettingsManager.getInstance().parseAllSettings(info.param);
                    Log.e("llcTest0928","-----settingsDataBeans:"+settingsDataBeans.size());
                    CarSettingsManager.getInstance().addAttachSetting();
                    if (settingsDataBeans != null && settingsDataBeans.size() > 0) {
                        for (int i = 0; i < settingsDataBeans.size(); i++) {
                            String name = settingsDataBeans.get(i).getName();
                            String value = settingsDataBeans.get(i).getValue();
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
                    // After the mode is known the source is applied if resumed, the mic and beep
                    // buttons are refreshed, and the phone time is pushed.
                    if (isResume) {
                        setRtspUrl();
                    }
                    initSoundRecordingStatus();
                    initSoundVolumeStatus();
                    setTime();
                    // Card space arrives as a separate answer and is stored into the sd_card_size
                    // item in the case below.
                    CarControl.doGetSdCardSpace(carControlCallback);
                    EventBus.getDefault().post(new ScreenDisplayEvent());
                    break;
                case CarControlCommand.CAR_CONTROL_COMMAND_GET_CARD_SPACE://SD卡空间
                    // The size is stored only when settings are loaded and the sd_card_size item
                    // exists; otherwise the answer is dropped.
                    if (CarSettingsManager.getInstance().getSettingSize() > 0) {
                        CarSettingsDataBean sdItem = CarSettingsManager.getInstance().getSettingItem("sd_card_size");
                        if (sdItem != null) {
                            sdItem.setValue(info.param);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Reads the mic item from the shared settings cache; hasMic follows whether it exists, and the
     * icon reflects its on or off value.
     */
    private void initSoundRecordingStatus() {
        settingItemMic = CarSettingsManager.getInstance().getSettingItem("mic");
        if (settingItemMic != null && soundRecordingMicTv != null) {
            hasMic = true;
            if ("on".equals(settingItemMic.getValue())) {
                soundRecordingMicTv.setBackgroundResource(R.mipmap.open_sound_recording);
            } else {
                soundRecordingMicTv.setBackgroundResource(R.mipmap.close_sound_recording);
            }
        } else {
            hasMic = false;
        }
    }

    /**
     * Same as the mic refresh but for the beep_sound item and the volume button.
     */
    private void initSoundVolumeStatus() {
        settingItemVolume = CarSettingsManager.getInstance().getSettingItem("beep_sound");
        if (settingItemVolume != null && soundRecordingVolumeTv != null) {
            hasBeepSound = true;
            if ("on".equals(settingItemVolume.getValue())) {
                soundRecordingVolumeTv.setBackgroundResource(R.mipmap.recording_icon_sound_open);
            } else {
                soundRecordingVolumeTv.setBackgroundResource(R.mipmap.recording_icon_sound_close);
            }
        } else {
            hasBeepSound = false;
        }
    }

    /**
     * When the device's time setting is auto, sends "auto," plus the current date from DateUtils
     * with spaces turned into underscores; any other value sends nothing.
     */
    private void setTime() {
        SpUtils.putBoolean("is_sett_time_of_manual", false);
        CarSettingsDataBean settingTimeBean = CarSettingsManager.getInstance().getSettingItem("time");
        if (settingTimeBean != null && settingTimeBean.getValue() != null) {
            if ("auto".equals(settingTimeBean.getValue())) {
                LogUtil.e("llcTest", "-----------------可以设置时间:");
                CarControl.doSetSettingItemValue(settingTimeBean.getName(),
                        "auto" + "," + DateUtils.getDate(new Date(), true, true, true, true, 0, true).replace(" ", "_")
                        , null);
            }
        }
    }

    /**
     * Enables or disables the photo, clip and album buttons in both portrait and full-screen
     * layouts together, and swaps each icon for its disabled variant.
     */
    private void setRecorderOptionsEnable(boolean enable) {
        takePhotoTv.setEnabled(enable);
        videoTv.setEnabled(enable);
        recorderAlbumTv.setEnabled(enable);
        fullscreenVideoTv.setEnabled(enable);
        fullscreenTakePhotoTv.setEnabled(enable);
        if (enable) {
            takePhotoTv.setBackgroundResource(R.mipmap.take_photo);
            fullscreenTakePhotoTv.setBackgroundResource(R.mipmap.take_photo);
            videoTv.setBackgroundResource(R.mipmap.record_small_video);
            fullscreenVideoTv.setBackgroundResource(R.mipmap.record_small_video);
            recorderAlbumTv.setBackgroundResource(R.mipmap.recorder_album);
        } else {
            takePhotoTv.setBackgroundResource(R.mipmap.take_photo_disable);
            fullscreenTakePhotoTv.setBackgroundResource(R.mipmap.take_photo_disable);
            videoTv.setBackgroundResource(R.mipmap.record_small_video_disable);
            fullscreenVideoTv.setBackgroundResource(R.mipmap.record_small_video_disable);
            recorderAlbumTv.setBackgroundResource(R.mipmap.recorder_album_disable);
        }
    }

    @Override
    public void OnHeartBeatConnectOK() {
        Log.e("llcDebug","-------------心跳成功-----:OnHeartBeatConnectOK");
    }

    @Override
    public void OnHeartBeatConnectFail() {
        Log.e("llcDebug","-------------心跳失败-----:OnHeartBeatConnectFail");
    }

    @Override
    public void OnHeartBeatDisconnect() {
        // On disconnect the player stops and any update dialog closes.
        Log.e("llcDebug","-------------心跳断开-----:OnHeartBeatDisconnect");
        if (mPlayView != null) {
            mPlayView.onDestroy();
        }
        if (checkUpdatesVersionManager != null)
            checkUpdatesVersionManager.dismissUpdateDialog();
        // The warning is skipped after a successful update or while finishing; confirming it goes
        // to onClick, which closes the screen.
        if (!isUpdateDisconnect && !isFinishing() && warningDialog != null) {
            warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
        }
    }

    /**
     * Starts downloading downloadPath to the local path for the given type. A clip shows the
     * progress dialog titled with its file name; a photo downloads without a dialog.
     */
    private void download(int type) {
        if (downloadPath == null) return;
        if (downloadPath.endsWith(".MP4")) {
            // The title is the text after the last slash: "/DCIM/A.MP4" becomes "A.MP4".
            progressDialog.setMessage(downloadPath.substring(downloadPath.lastIndexOf("/") + 1, downloadPath.length()));
            progressDialog.show();
        }
        downloadSub = DownLoadManager.getInstance().download(downloadPath, DownLoadManager.getInstance().getDownloadPathByRemotePath(type, downloadPath), recorderDownloadCallBack);
    }

    /**
     * 立即分享功能
     */
    private void shareNow(int type) {
        // The local file is resolved from downloadType and downloadPath; a clip opens
        // VideoEditActivity with that path and type "recorder", anything else opens the share
        // popup.
        String cacheFilePathByRemotePath = DownLoadManager.getInstance().getDownloadPathByRemotePath(downloadType, downloadPath);
        if (downloadPath.endsWith(".MP4")) {
            ActivityUtils.jumpActivity(this, VideoEditActivity.class, new String[]{"video_url", cacheFilePathByRemotePath, "type", "recorder",});
        } else {
            goShare(cacheFilePathByRemotePath);
        }
    }

    /**
     * Reads media info from the EXIF of the cached thumbnail and writes its string form into the
     * "tags" column of the downloaded file's content row.
     */
    public void saveMediaInfoToVideoThumb(String remotePath, Uri fileUri) {
        ContentValues values = new ContentValues();
        String mediaInfo = CacheManager.getMediaInfoFromExif(CacheManager.getCachePath(remotePath)).toString();
        values.put("tags", mediaInfo);
        getContentResolver().update(fileUri, values, null, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DestroyMapEvent event) {
        mapView.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in full screen returns to portrait and is consumed; in portrait it falls through to
        // normal handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLandscape || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                isLandscape = false;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The popup opens only when the local file exists, so a missing download shows nothing.
     */
    private void goShare(String videoPath) {
        File file = new File(videoPath);
        if (file.exists()) {
            ShowImageShare(null, videoPath);
        }
    }

    /**
     * Keeps the manager so disconnect handling can dismiss its dialog; the check uses the recorder
     * model and build time.
     */
    private void checkUpdatesVersion() {
        checkUpdatesVersionManager = new CheckUpdatesVersionManager(this, mOnUpdateSuccessListener);
        checkUpdatesVersionManager.checkUpdate(CarControl.DeviceInfo.model, CarControl.DeviceInfo.build_time);
    }

}
