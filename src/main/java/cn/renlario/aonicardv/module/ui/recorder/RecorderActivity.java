/*
 * Shows the live RTSP stream of a connected dash recorder next to a map of the phone's position,
 * speed and recorded track, and sends photo, short-clip and setting commands through CarControl.
 * Playback is a state machine on mHandler: surface callbacks and onResume post READY_PLAY, which
 * starts the player and a one-second timeout chain, and playStarted posts SUCCESS or FAIL, where
 * FAIL retries through REPLAY up to ten times. Command replies reach CarControlCallback and device
 * notifications reach OnNotication, and both lead to showCaptureResult, which fetches a thumbnail
 * and downloads the file for the share bar. Static fields carry short-clip progress across
 * instances, so a recreated screen resumes the progress bar.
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
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.renlario.aonicardv.Constant;
import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.FileBean;
import cn.renlario.aonicardv.bean.Location;
import cn.renlario.aonicardv.bean.RtspLogBean;
import cn.renlario.aonicardv.bean.TrackInfoBean;
import cn.renlario.aonicardv.event.DestroyMapEvent;
import cn.renlario.aonicardv.event.ScreenDisplayEvent;
import cn.renlario.aonicardv.event.TrackInfoEvent;
import cn.renlario.aonicardv.manager.CheckUpdatesVersionManager;
import cn.renlario.aonicardv.module.adpter.listener.OnUpdateSuccessListener;
import cn.renlario.aonicardv.module.adpter.recorder.RtspLogAdapter;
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
import cn.renlario.aonicardv.util.DeviceUtils;
import cn.renlario.aonicardv.util.DialogUtils;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.aonicardv.util.GpsUtil;
import cn.renlario.aonicardv.util.LogLocalUtil;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.NetUtils;
import cn.renlario.aonicardv.util.ScreenUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.TimeFormatUtils;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.aonicardv.util.permission.PermissionUtil;
import cn.renlario.aonicardv.util.ui.UIUtil;
import cn.renlario.aonicardv.widget.CustomDialog;
import cn.renlario.aonicardv.widget.SharePopupwindow;
import cn.renlario.aonicardv.widget.VideoDirectLineView;
import cn.renlario.aonicardv.widget.WarningDialog;
import cn.renlario.aoniplayer.PcmPlayer;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.httpcontrolutil.CarControlCommand;
import cn.renlario.httpcontrolutil.SocketUtils;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import com.bumptech.glide.Glide;
import com.welnorel.player.RtspPlayer;
import com.welnorel.player.RtspPlayerView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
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
 * 记录仪实时流
 */
public class RecorderActivity extends BaseActivity implements CarControl.OnHeartBeatCallBack, CarControl.OnNotificationHandler,
        CarControl.OnCardvThumbnailCallback, DialogInterface.OnKeyListener, View.OnClickListener, OnLocationListener,
        MapSettingCompleteCallBack, BaseTrackOption.OnTrackCallBack, RtspPlayer.OnPlayStartListener, RtspPlayerView.OnSurfaceViewListener, CarControl.OnCarControlCallback {
    /**
     * Remote path of the latest photo or clip the recorder reported. Only showCaptureResult sets
     * it. The thumbnail, download, share and cancel code all read it and choose video or photo
     * handling by whether it ends with ".MP4".
     */
    public String downloadPath;
    @BindView(R.id.tv_fullscreen_map)
    TextView fullScreenMapTv;
    @BindView(R.id.tv_speed)
    TextView speedTv;
    @BindView(R.id.ll_recorder)
    LinearLayout recorderLL;
    @BindView(R.id.ll_no_map_tip)
    LinearLayout noMapTipLl;
    @BindView(R.id.tv_no_map_tip)
    TextView noMapTipTv;
    @BindView(R.id.rl_map)
    RelativeLayout mapRl;
    @BindView(R.id.rl_map_container)
    RelativeLayout mapContainerRl;
    @BindView(R.id.rl_title)
    RelativeLayout titleRl;
    @BindView(R.id.tv_right_image2)
    TextView rightTv2;
    @BindView(R.id.tv_right_image)
    TextView rightTv;
    @BindView(R.id.layout_recorder_option)
    LinearLayout recorderOptionLayout;
    @BindView(R.id.layout_fullscreen_option)
    LinearLayout fullScreenOptionLayout;
    @BindView(R.id.tv_fullscreen)
    TextView fullScreenTv;
    @BindView(R.id.tv_exit_fullscreen)
    TextView exitfullScreenTv;
    @BindView(R.id.tv_share)
    TextView shareTv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.ll_share)
    LinearLayout shareLL;
    @BindView(R.id.iv_thumb)
    ImageView thumbIv;
    @BindView(R.id.tv_record_notication)
    TextView tvRecordnotication;
    @BindView(R.id.tv_sound_mic)
    TextView soundRecordingMicTv;
    @BindView(R.id.tv_sound_volume)
    TextView soundRecordingVolumeTv;
    @BindView(R.id.tv_real_time_traffic)
    TextView realTimeTrafficTv;
    @BindView(R.id.tv_track_record)
    TextView trackRecordTv;
    /**
     * Red dot for normal recording. It starts from the isNormalRecord extra, follows the
     * normal_record_start and normal_record_end notifications, and is hidden when a small-record
     * status reply shows progress below its maximum.
     */
    @BindView(R.id.v_red_dot)
    View mVRedDot;
    @BindView(R.id.pb_recorder_video)
    ProgressBar recorderVideoPb;//录像视频进度
    @BindView(R.id.rv_rtsp_log)
    RecyclerView rtspLogRv;//rtsp日志
    @BindView(R.id.fl_player_root)
    FrameLayout playerRootFl;
    @BindView(R.id.fl_player_container)
    FrameLayout playerContainerFl;
    /**
     * Overlay line over the stream. It is hidden whenever a play attempt starts or fails, and
     * shown after a successful play only when the show_video_line preference is true.
     */
    @BindView(R.id.vdlv_line)
    VideoDirectLineView lineVdlv;
    /**
     * Animated loading image, loaded with Glide in initData. It is shown while a play attempt is
     * pending or after a failure, and hidden on success.
     */
    @BindView(R.id.iv_loading)
    ImageView loadingIv;

    @BindView(R.id.tv_video)
    TextView videoTv;
    @BindView(R.id.tv_recorder_album)
    TextView recorderAlbumTv;
    @BindView(R.id.tv_fullscreen_video)
    TextView fullscreenVideoTv;
    @BindView(R.id.tv_take_photo)
    TextView takePhotoTv;
    @BindView(R.id.tv_fullscreen_take_photo)
    TextView fullscreenTakePhotoTv;
    /**
     * Label that blinks on even seconds of an event-recording countdown in showUrgentProgress. It
     * is hidden when short-clip progress starts.
     */
    @BindView(R.id.tv_urgent)
    TextView tvUrgent;
    /**
     * Subscription of the running download. It is kept so downloadCancel can unsubscribe when Back
     * is pressed on the progress dialog.
     */
    public Subscription downloadSub;
    /**
     * GoogleMapView when MyApplication.typeMap is 1, GaodeMapView otherwise. Every lifecycle
     * callback of the activity is forwarded to it, and track zooming and screenshots go through
     * it.
     */
    private MapView mapView;
    private ProgressDialog progressDialog;
    /**
     * Draws and measures the live track. For GaodeMapView it is built in onCreate, for
     * GoogleMapView only in mapSettingCompleted, so it can be null until that map is ready; every
     * use checks it except saveTrackImageAndJumpActivity, which runs only after endTrackRecord
     * found it set.
     */
    private BaseTrackOption trackOption;

    private CheckUpdatesVersionManager checkUpdatesVersionManager;
    private WarningDialog warningDialog;
    private RecorderDownloadCallBack recorderDownloadCallBack;


    /**
     * One handler for replies to photo, short-clip, all-settings and card-space commands. It is
     * separate from the activity's own OnCommandCallback, which handles the small-record status
     * query sent in onResume.
     */
    private CarControlCallback carControlCallback = new CarControlCallback();
    private BaseRealTimeTrafficOption baseRealTimeTrafficOption;
    /**
     * True until the first location update arrives. locationMap ignores taps before then, and that
     * first update centres the map and starts a track recording.
     */
    private boolean isFirst = true;


    /**
     * The start and end times below give the track's duration in seconds and its average speed in
     * saveTrackImageAndJumpActivity.
     */
    private boolean trackRecording;/**轨迹是否正在录制中*/
    private long startRecordTime;/**记录轨迹开始时间*/
    private long endRecordTime;/**记录轨迹结束时间*/

    /**
     * Most recent location update. SportCheckRunnable compares it with the update before it to
     * decide whether the car is standing still.
     */
    private Location lastLocation;
    /**
     * Set by the first surface callback and cleared before leaving for the settings or album
     * screen. onResume starts playback only when it is still true; otherwise a later surface
     * callback starts it.
     */
    private boolean rtspPlayerViewReady = false;//rtspPlayerView 是否已经准备好了
    private boolean isLandscape = false;//是否是横屏
    /**
     * Static so a recreated activity still knows a clip is in progress. initData uses it together
     * with recordingProgress to resume the progress bar.
     */
    private static boolean isSmallVideoRecording;//小视频是否正在录制中
    private float mSpeed = 0;//当前速度
    /**
     * Set by MSG_EXIT_TIME_OUT when a photo or clip command got no reply within 3 s.
     * CarControlCallback then drops a late reply for those commands, so the buttons are not
     * re-enabled twice and no second result appears.
     */
    private boolean isTimeOut = false;//拍照或录像指令是否已超时
    private SharePopupwindow mSharePopWindow;
    private CustomDialog mStorageDialog;//存储权限提示
    private CustomDialog showLogDialog;//日志信息

    private DialogUtils dialogUtils;

    /**
     * Created in setListener on the main looper. Every playback state change and every delayed UI
     * task goes through it, so they run one at a time on the UI thread in the order they were
     * posted.
     */
    private Handler mHandler = null;
    private List<RtspLogBean> mLogList = new ArrayList<>();
    private RtspLogAdapter mRtspLogAdapter;

    private RtspPlayerView rtspPlayerView;//拉流放置播放界面

    private String playUrl = null;//播放的rtsp地址

    /**
     * Counts consecutive failed plays. It is reset by READY_PLAY, by SUCCESS and in onPause. FAIL
     * schedules a REPLAY only while the count is at most 10, so the 11th failure in a row stops
     * retrying.
     */
    private int mRtspPlayReloadNum = 0;//重新拉流的次数
    /**
     * Timeout ticks since the current play attempt began. Both sendRtspMessage and
     * removeRtspMessage reset it to 0.
     */
    private int mPlayTimeOut = 0;//拉流超时次数
    /**
     * Message codes handled by mHandler. MSG_EXIT_TIME_OUT ends the wait for a photo or clip
     * reply; the RTSP codes below are the playback states handled in setListener.
     */
    public static final int MSG_EXIT_TIME_OUT = 123;//拍照或录像指令超时
    public static final int MSG_RTSP_PLAY_STATE_READY_PLAY = 100;//准备播放状态
    public static final int MSG_RTSP_PLAY_STATE_REPLAY = 101;//重新播放状态
    public static final int MSG_RTSP_PLAY_STATE_STOP  = 102;//停止播放状态
    public static final int MSG_RTSP_PLAY_STATE_SUCCESS = 200;//拉流成功状态
    public static final int MSG_RTSP_PLAY_STATE_FAIL = 400;//拉流失败状态
    public static final int MSG_RTSP_PLAY_STATE_TIME_OUT = 502;//拉流超时状态

    /**
     * Seconds elapsed in the current short clip. The timer in showRecordingProgress counts it up
     * to recordingMax. It is static so it outlives the activity, and initData adds the seconds
     * spent away from the screen.
     */
    public static int recordingProgress = 0;//小视频录制的时间进度
    /**
     * Seconds elapsed in the current event recording. The timer in showUrgentProgress counts it up
     * to the maximum the recorder sent, and its parity drives the blinking label.
     */
    public static int mProgress = 0;//紧急录像录制的时间进度
    /**
     * One Timer shared by short-clip and event-recording progress. Starting either cancels the
     * running timer first, and onDestroy cancels it too.
     */
    private Timer trackPlayTimer;//定时器
    /**
     * Progress-bar maximum for a short clip, in seconds. The timer stops counting once
     * recordingProgress reaches it.
     */
    private int recordingMax = 10;//小视频最大时间
    /**
     * Times of the latest taps on the title. showLogDialog keeps the last ten and sets this back
     * to null when the info dialog opens.
     */
    long[] mHits = null;//记录连续点击的时间
    /**
     * Recomputed each time the info dialog opens. It is true only on API 23 and above with mobile
     * data connected and a mobile Network held by SocketUtils.
     */
    private Boolean pingIp = false;//是否使用移动数据网络
    /**
     * These hold the time of the last accepted click on their buttons. A click within
     * TIME_INTERVAL (500 ms) of the last accepted one is ignored.
     */
    private long mLastTrackRecordClickTime = 0;//开始记录轨迹按钮
    private long mLastTrafficClickTime = 0;//点击实时交通按钮
    /**
     * Set in onDestroy. initData subtracts it from the current time to add the seconds spent away
     * to recordingProgress.
     */
    private static long destroyLastTime;//界面销毁的时间
    /**
     * Storage permission requested through XXPermissions before the photo, clip and album actions
     * when PermissionUtil reports it missing.
     */
    private final String[] mExternalStoragePremission = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Whether the event-recording countdown is shown. The blink task reads it, so after
     * event_record_end the label stays hidden even though the old timer keeps ticking.
     */
    private boolean isShowSmiall = false;//是否紧急录像,默认没开启
    private long mLastClickTime = 0;//单击时间
    public final long TIME_INTERVAL = 500;//时间差
    /**
     * 0 for a photo, 1 for a video. download passes it to DownLoadManager to choose the local
     * path, and shareNow and downloadCancel reuse it to find the same file.
     */
    private int downloadType = 0;//下载类型  //0:图片类型 1：视频类型

    /**
     * Notification type strings from the recorder. OnNotication and showAndHideNotificationOption
     * compare notificationInfo.type against them.
     */
    private String kNoti_normal_record_start = "normal_record_start";//开始普通录像
    private String kNoti_normal_record_end = "normal_record_end";
    private String kNoti_event_record_start = "event_record_start";//紧急录像开始  param:录制时长
    private String kNoti_event_record_end = "event_record_end";
    private String kNoti_open_light = "open_light";//灯光上报
    private String kNoti_front_car_move = "front_car_move";//前车移动上报
    private String kNoti_driver_time_long = "driver_time_long";//疲劳驾驶上报
    /**
     * Last error code from playStarted, or 500 when the timeout chain gives up. The FAIL handler
     * writes it to the RTSP log.
     */
    private int playErrorCode = 0;//拉流报错信息

    private boolean isUpdateDisconnect = false;  //升级成功后为true，此时断开不再弹窗

    //升级成功回调
    private OnUpdateSuccessListener mOnUpdateSuccessListener = new OnUpdateSuccessListener() {

        // Called after a successful firmware update. isUpdateDisconnect is set first, so the
        // disconnect that follows shows no warning. A dialog then asks the user to reconnect, and
        // its button stops the heartbeat and opens MainActivity.
        @Override
        public void onSuccess(String bin) {
            isUpdateDisconnect =true;
            LogUtil.e("llcTest0927","---------------onSuccess:"+bin);
            //顺利升级后提示重新连接Wi-FI
            mUpdateSuccessDialog = new CustomDialog.AlertBuilder(RecorderActivity.this)
                    .setPositiveBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            //停止心跳断开Socket
                            CarControl.HeartBeatStop();

                            startActivity(new Intent(RecorderActivity.this, MainActivity.class));
                        }
                    })
                    .createUpdateSuccessDialog();
            // The dialog cannot be cancelled, so its button is the only way out and the heartbeat
            // is always stopped before leaving.
            mUpdateSuccessDialog.setCancelable(false);
            mUpdateSuccessDialog.setCanceledOnTouchOutside(false);
            mUpdateSuccessDialog.show();
        }
    };

    /**
     * 升级成功的通知类
     */
    private CustomDialog mUpdateSuccessDialog;//升级成功提示

    /**
     * Directory path under FileUtils.getSDPath, computed once when the class is initialised.
     */
    public static String SPEEN_INFO_DIR = FileUtils.getSDPath(MyApplication.getInstance()) + "/global/cardv";

    /**
     * Builds the map for the selected provider, turns real-time traffic on or off for GaodeMapView
     * at once, registers with EventBus and keeps the screen on. For GoogleMapView the track and
     * traffic helpers are created later in mapSettingCompleted, once the map reports it is ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_recorder);
        super.onCreate(savedInstanceState);
        LogUtil.e(TAG, "-------------:记录仪实时流界面");
        isUpdateDisconnect =false;

        // The no-map tip is hidden when mobile data is connected and SocketUtils holds a mobile
        // Network, and shown otherwise.
        if ( noMapTipLl != null) {
            noMapTipLl.setVisibility(getNetworkToMobileNetwork() ? View.GONE : View.VISIBLE);
        }

        // typeMap 1 selects GoogleMapView and any other value GaodeMapView. Only the GoogleMapView
        // path passes this activity as the settings-complete callback.
        if(MyApplication.typeMap == 1) {
            mapView = new GoogleMapView(getApplicationContext(), mapContainerRl, MyApplication.getLocationClient());
            mapView.mapSetting(RecorderActivity.this);
            LogUtil.e("llcTest0801", "-------------google map:" + DateUtils.getCurrentDateTime());
        }else {
            //高德地图
            mapView =  new GaodeMapView(getApplicationContext(), mapContainerRl, MyApplication.getLocationClient());
            mapView.mapSetting(null);
            trackOption = new GaodeTrackOption(((GaodeMapView)mapView).getMap(), RecorderActivity.this);
            baseRealTimeTrafficOption = new GaodeRealTimeTrafficOption(this,((GaodeMapView)mapView).getMap());
        }
        mapView.onCreate(RecorderActivity.this, savedInstanceState);

        // Only typeMap 0 applies the traffic setting here. For GoogleMapView, initRealTimeTraffic
        // runs from mapSettingCompleted, because its traffic helper does not exist yet.
        if(MyApplication.typeMap == 0) {
            initRealTimeTraffic();
        }

        // Kept for buildMobileNetwork, which binds the process to the mobile network on each
        // resume.
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        EventBus.getDefault().register(this);

        // 设置屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Builds a new share popup for the given local image path on every call and anchors it to the
     * root layout.
     */
    private void ShowImageShare(String platform, String path) {
        mSharePopWindow = null;
        mSharePopWindow = new SharePopupwindow(RecorderActivity.this, 0, platform, path, null, null, 0);
        mSharePopWindow.showPopupWindow(findViewById(R.id.ll_root));
    }

    /**
     * 是否是移动数据且socket连接mobileNetwork已成功
     */
    private boolean getNetworkToMobileNetwork(){
        // True only when mobile data is connected and SocketUtils has a mobile Network. onCreate
        // uses it to decide whether the no-map tip is shown.
        return NetUtils.isMobileConnected(getApplicationContext()) && SocketUtils.mobileNetwork != null;
    }

    /**
     * Creates the dialogs, Runnables, log adapter and player view that setListener and initData
     * use. The RtspPlayerView is built on the application context, and this activity receives its
     * surface events, which start playback.
     */
    @Override
    public void initVariable() {
        dialogUtils = new DialogUtils();
        progressDialog = dialogUtils.getProgressDialog(RecorderActivity.this);//进度对话框
        warningDialog = dialogUtils.getWarningDialog(RecorderActivity.this);//警告对话框
        hideShareLayoutRunnable = new HideShareLayoutRunnable();//隐藏分享布局
        recorderDownloadCallBack = new RecorderDownloadCallBack();//下载监听
        sportCheckRunnable = new SportCheckRunnable();//检查速度
        hideOptionBtnRunnable = new HideOptionBtnRunnable();//隐藏操作按钮
        hideOptionNotificatRunnable = new HideOptionNotificatRunnable();//隐藏操作通知

        // One player view for the life of the activity. setLayoutSize removes it from the
        // container and adds it back with new dimensions on every size change.
        rtspPlayerView = new RtspPlayerView(getApplication());

        mRtspLogAdapter = new RtspLogAdapter(this);
        rtspLogRv.setLayoutManager(new LinearLayoutManager(this));
        rtspLogRv.setAdapter(mRtspLogAdapter);

        rtspPlayerView.setRtspPlayerSurfaceListerner(this);
    }

    /**
     * Registers the dialog, location and player callbacks and creates mHandler. Playback, the
     * reply timeouts and the auto-hide tasks all post to mHandler.
     */
    @Override
    public void setListener() {
        progressDialog.setOnKeyListener(this);//监听进度对话框
        warningDialog.okTv.setOnClickListener(this);//监听警告对话框的确认按钮
        if (MyApplication.getLocationClient() != null) {
            MyApplication.getLocationClient().addLocationListener(this);
        }
        // RtspPlayer.getInstance() returns one shared player. Setting this activity as its
        // listener routes every play result to playStarted.
        RtspPlayer.getInstance().setPlayListener(this);//设置拉流结果回调

        mHandler = new Handler(getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                // READY_PLAY and REPLAY start a play and a timeout chain. TIME_OUT ticks every
                // second while loading. SUCCESS and FAIL end the chain, FAIL retries through
                // REPLAY, and STOP halts the player.
                switch (msg.what) {
                    // A photo or clip command got no reply within 3 s. isTimeOut makes a late
                    // reply be ignored, the clip state is cleared and the buttons come back.
                    case MSG_EXIT_TIME_OUT:
                        isTimeOut = true;
                        isSmallVideoRecording = false;
                        setRecorderOptionsEnable(true);
                        Toast.makeText(RecorderActivity.this, getString(R.string.time_out), Toast.LENGTH_SHORT).show();
                        break;

                    // Fresh start. The retry count goes back to 0, so the failures that follow get
                    // the full 10 retries. If no URL has been set yet, the device's RTSP URL from
                    // ParamManager is used.
                    case MSG_RTSP_PLAY_STATE_READY_PLAY:
                        //未拉流或拉流超时，开始新的拉流
                        removeRtspMessage();
                        LogUtil.e("llcTest0812", "-------------准备播放:");
                        mRtspPlayReloadNum = 0;
                        if( lineVdlv != null) {
                            lineVdlv.setVisibility(View.GONE);
                        }
                        if(loadingIv != null) {
                            loadingIv.setVisibility(View.VISIBLE);
                        }
                        if (StringUtils.isEmptyOrNull(playUrl)) {
                            playUrl = ParamManager.CarServerParam.RtspUrl;
                        }
                        LogLocalUtil.writeRtspToFile("d", "ready play:" + playUrl);
                        RtspPlayer.getInstance().setPlayUrl(playUrl);
                        RtspPlayer.getInstance().startPlay();
                        sendRtspMessage();
                        break;

                    // Retries with the same playUrl. Unlike READY_PLAY it keeps
                    // mRtspPlayReloadNum, so the count goes on rising across FAIL and REPLAY
                    // cycles.
                    case MSG_RTSP_PLAY_STATE_REPLAY:
                        //重新拉流
                        removeRtspMessage();
                        if( lineVdlv != null) {
                            lineVdlv.setVisibility(View.GONE);
                        }
                        if(loadingIv != null) {
                            loadingIv.setVisibility(View.VISIBLE);
                        }
                        LogUtil.e("llcTest0812", "-------------重新播放:");
                        LogLocalUtil.writeRtspToFile("d", "re play:" + playUrl);
                        RtspPlayer.getInstance().setPlayUrl(playUrl);
                        RtspPlayer.getInstance().startPlay();
                        sendRtspMessage();
                        break;

                    // A pending retry is removed and loading is marked over before the player
                    // stops, so any TIME_OUT tick already queued finds isRtspLoading false and
                    // does nothing.
                    case MSG_RTSP_PLAY_STATE_STOP:
                        //暂停播放
                        LogUtil.e("llcTest0812", "-------------暂停播放:");
                        LogLocalUtil.writeRtspToFile("d", "stop play");
                        mHandler.removeMessages(MSG_RTSP_PLAY_STATE_REPLAY);
                        LogUtil.e("llcTest0812", "-------------移除超时:");
                        removeRtspMessage();
                        RtspPlayer.getInstance().stopPlay();
                        break;
                    // The first tick runs at once and raises mPlayTimeOut to 1, and each later
                    // tick adds 1 one second apart. The 16th tick, about 15 s after the start, is
                    // the first above 15: it stops the player, sets code 500 and posts FAIL.
                    case MSG_RTSP_PLAY_STATE_TIME_OUT:
                        //超时处理
                        ++mPlayTimeOut;
                        LogUtil.e("llcTest0812", "-----MSG_RTSP_PLAY_STATE_TIME_OUT--------isRtspLoading:" + Constant.isRtspLoading);
                        // The timeout chain ends itself: removeRtspMessage only clears
                        // Constant.isRtspLoading, and the next tick that sees the flag false posts
                        // no follow-up. Pending tick messages are removed only when a new chain starts.
                        if (Constant.isRtspLoading) {
                            //还是在拉流中，累加超时，超时多次，报失败，每次1秒
                            if (mPlayTimeOut > 15) {
                                LogLocalUtil.writeRtspToFile("d", "play time Out");
                                RtspPlayer.getInstance().stopPlay(new RtspPlayer.OnPlayStoppedListener() {
                                    @Override
                                    public void playStopped() {
                                    }
                                });
                                LogUtil.e("llcTest0812", "-------------播放超时:");
                                playErrorCode = 500;
                                sendEmptyMessage(MSG_RTSP_PLAY_STATE_FAIL);
                            } else {
                                sendEmptyMessageDelayed(MSG_RTSP_PLAY_STATE_TIME_OUT, 1000);
                            }
                        }
                        break;

                    // A pending retry is removed, the retry count is reset and the loading image
                    // gives way to the stream. removeRtspMessage then ends the timeout chain.
                    case MSG_RTSP_PLAY_STATE_SUCCESS:
                        LogUtil.e("llcTest0812", "-------------拉流成功:");
                        //拉流成功
                        mHandler.removeMessages(MSG_RTSP_PLAY_STATE_REPLAY);
                        LogLocalUtil.writeRtspToFile("d", "Message play success:");
                        mRtspPlayReloadNum = 0;

                        if (loadingIv != null) {
                            loadingIv.setVisibility(View.GONE);
                        }

                        if ( lineVdlv != null && SpUtils.getBoolean("show_video_line", false)) {
                            lineVdlv.setVisibility(View.VISIBLE);
                        }

                        //取消拉流超时处理
                        removeRtspMessage();
                        LogUtil.e("llcTest0812", "-----MSG_RTSP_PLAY_STATE_SUCCESS--------isRtspLoading:" + Constant.isRtspLoading);
                        break;

                    // Marks loading over, stops the player and counts the failure. REPLAY is
                    // scheduled 1 s later while the count is at most 10: failures 1 to 10 each
                    // retry, and the 11th leaves the loading image up until READY_PLAY is posted
                    // again by onResume, a surface callback or a new URL.
                    case MSG_RTSP_PLAY_STATE_FAIL:
                        LogLocalUtil.writeRtspToFile("d", "Message play error num: " + mRtspPlayReloadNum + "code: " + playErrorCode);
                        removeRtspMessage();
                        if (lineVdlv != null) {
                            lineVdlv.setVisibility(View.GONE);
                        }
                        if (loadingIv != null) {
                            loadingIv.setVisibility(View.VISIBLE);
                        }

                        RtspPlayer.getInstance().stopPlay(new RtspPlayer.OnPlayStoppedListener() {
                            @Override
                            public void playStopped() {
                                LogLocalUtil.writeRtspToFile("d", "play Stopped ,start play");
                            }
                        });
                        //拉流失败，最多重新拉流10次
                        ++mRtspPlayReloadNum;
                        if (mRtspPlayReloadNum <= 10) {
                            mHandler.sendEmptyMessageDelayed(MSG_RTSP_PLAY_STATE_REPLAY, 1000);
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
     * Runs on every way out of loading (stop, success, failure) and at the start of READY_PLAY and
     * REPLAY, before sendRtspMessage sets the flag again.
     */
    private void removeRtspMessage(){
        LogUtil.e("llcTest0812", "-------------removeRtspMessage:");
        Constant.isRtspLoading = false;
        mPlayTimeOut = 0;
    }

    /**
     * Starts a timeout chain. It sets the shared loading flag, zeroes the tick count and removes
     * queued ticks so only one chain runs, then posts the first tick at once.
     */
    private void sendRtspMessage(){
        LogUtil.e("llcTest0812", "-------------sendRtspMessage:");
        Constant.isRtspLoading = true;
        mPlayTimeOut = 0;
        mHandler.removeMessages(MSG_RTSP_PLAY_STATE_TIME_OUT);
        mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_TIME_OUT);//开始超时检测
    }

    /**
     * Builds the file-server URL from the device info and sizes the player 16:9 to the screen
     * width. It requests all device settings, resumes a clip progress bar left running by an
     * earlier instance, and starts an update check once per app run when storage permission is
     * granted.
     */
    @Override
    public void initData() {
        ParamManager.CarServerParam.RtspUrl = CarControl.DeviceInfo.rtsp_url;
        LogUtil.e("llcTest123", "-------RtspUrl------:" + ParamManager.CarServerParam.RtspUrl);
        // A missing file_server_port falls back to 80. The port string is parsed with
        // Integer.valueOf, so a non-numeric value throws here.
        ParamManager.CarServerParam.HttpPort =  Integer.valueOf(CarControl.DeviceInfo.file_server_port == null ? "80" :CarControl.DeviceInfo.file_server_port);
        ParamManager.CarServerParam.http_base_url = "http://" + MyApplication.IP + ":" + ParamManager.CarServerParam.HttpPort;

        /**设置下载的基础地址，和播放的地址不是同一个。*/
        DownLoadManager.getInstance().baseUrl(ParamManager.CarServerParam.http_base_url).setNetwork(SocketUtils.wifiNetwork).settingOk();

        Glide.with(this).load(R.mipmap.loading).into(loadingIv);
        //设置动态适配控件大小 初始化变量
        setLayoutSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenWidth() * 9 / 16);

        //初始化组件
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Cancelable so Back reaches onKey, which cancels the running download. onKey returns
        // false, so the dialog also closes.
        progressDialog.setCancelable(true);
        //根据是否正在普通录像显示红点
        boolean isNormalRecord = getIntent().getBooleanExtra("isNormalRecord", false);
        // The red dot starts from the caller's isNormalRecord extra; normal-record notifications
        // update it later.
        mVRedDot.setVisibility(isNormalRecord ? View.VISIBLE : View.GONE);


        rightTv2.setVisibility(View.VISIBLE);
        rightTv.setBackgroundResource(R.mipmap.setting);
        rightTv2.setBackgroundResource(R.mipmap.discount_link);
        titleTv.setText(MyApplication.wifiSSID);
        // speed_uint 0 means km/h and any other value mph; with no stored value the default is 0.
        String speedUnit = getString(SpUtils.getInt("speed_uint", 0) == 0 ? R.string.km_hour : R.string.mile_hour);//默认单位是公里
        speedTv.setText(mSpeed + speedUnit);//初始化速度

        // The phone-side speed is hidden when GpsUtil.havaGPS accepts the recorder model, or when
        // either GPS field in DeviceInfo equals 1.
        if (GpsUtil.havaGPS(CarControl.DeviceInfo.model) || CarControl.DeviceInfo.have_gps == 1 || CarControl.DeviceInfo.gps == 1) {
            speedTv.setVisibility(View.GONE);
        } else {
            speedTv.setVisibility(View.VISIBLE);
        }

        // The reply arrives in CarControlCallback as GET_ALL_SETTINGS, which refreshes the mic,
        // beep and time settings and then asks for card space.
        CarControl.doGetAllSettings(carControlCallback);

        if (MyApplication.isFirstLocation) {//第一次定位的提示语
            Toast.makeText(this, getString(R.string.location_hint), Toast.LENGTH_SHORT).show();
        }
        // The first-location hint is shown only once: both the stored flag and the in-memory flag
        // are cleared here.
        SpUtils.putBoolean("is_first_location", false);
        MyApplication.isFirstLocation = false;

        //加上离开界面期间经过的秒数（录制过程中跳转到其他界面再返回）
        int recordingTimes = (int) (((System.currentTimeMillis() - destroyLastTime) / (1000)));
        // Example: a clip at second 3 when the screen was left, returning 5 s later, gives 8. That
        // is above 0 and below 12, so the bar resumes from 8 and reaches 10 about a second later.
        recordingProgress = recordingProgress + recordingTimes;
        // 仍在录制时间范围内则继续显示录制进度
        if (isSmallVideoRecording && recordingProgress > 0 && recordingProgress < 12) {
            showRecordingProgress();
        }

        //更新Rtsp播放地址
        playUrl = ParamManager.CarServerParam.RtspUrl;

        //GPS定位未打开时提示
        if(!GpsUtil.isOPen(RecorderActivity.this)){
            showGpsDialog();
        }

        Log.e("llcTest0704","------------------checkUpdatesVersion DEFUTL_SHOW_OTA_ACTION:true");
        Log.e("llcTest0704","------------------checkUpdatesVersion isCheckUpdate:"+MyApplication.isCheckUpdate);
        Log.e("llcTest0704","------------------checkUpdatesVersion checkExternalStorage:"+PermissionUtil.checkExternalStorage(RecorderActivity.this));

        // isCheckUpdate is cleared before the check so later instances in the same run skip it.
        // Without storage permission the flag stays set, and the check runs on a later visit once
        // permission exists.
        if(MyApplication.isCheckUpdate && PermissionUtil.checkExternalStorage(RecorderActivity.this)){
            MyApplication.isCheckUpdate = false;
            checkUpdatesVersion();
        }
    }

    /**
     * The positive button opens the system location-source settings; cancel only closes the
     * dialog.
     */
    private void showGpsDialog() {
        dialogUtils.getCustomMessageAlertDialog(this, R.string.location_authorization_alert)
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.discount), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 跳转GPS设置界面
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, 0);
                    }
                })
                .show();
    }

    /**
     * Applies the stored MyApplication.isOpenRealTimeTraffic to the map helper and the button
     * icon. baseRealTimeTrafficOption must already exist, which is why this runs only after the
     * helper has been built.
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

    /**
     * Landscape shows only the stream, full screen with immersive flags and the side buttons.
     * Portrait restores the map, title and bottom buttons with a 16:9 player. isLandscape is
     * checked too, so a rotation requested by fullScreen already counts as landscape.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isLandscape || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏模式
            mapRl.setVisibility(View.GONE);
            mapView.setMapVisibility(View.GONE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            fullScreenOptionLayout.setVisibility(View.VISIBLE);
            fullScreenTv.setVisibility(View.GONE);
            exitfullScreenTv.setVisibility(View.VISIBLE);
            titleRl.setVisibility(View.GONE);
            recorderOptionLayout.setVisibility(View.GONE);//底部三个按钮
            setLayoutSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getScreenHeight());
            if (shareLL != null) {
                shareLL.setVisibility(View.GONE);
            }

        } else {
            //竖屏模式
            mapRl.setVisibility(View.VISIBLE);
            mapView.setMapVisibility(View.VISIBLE);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            fullScreenOptionLayout.setVisibility(View.GONE);
            fullScreenTv.setVisibility(View.VISIBLE);
            exitfullScreenTv.setVisibility(View.GONE);
            titleRl.setVisibility(View.VISIBLE);
            recorderOptionLayout.setVisibility(View.VISIBLE);
            setLayoutSize(ScreenUtils.getAppScreenWidth(), ScreenUtils.getAppScreenWidth() * 9 / 16);
        }
        //避免录视频切换屏幕,造成录像按钮点击事件异常
        if (recordingProgress > 0 && recordingProgress < 10) {
            // While a clip is between 1 and 9 seconds in, the capture buttons stay disabled across
            // the rotation; at 0 or at 10 and above they are enabled.
            setRecorderOptionsEnable(false);
        } else {
            setRecorderOptionsEnable(true);
        }
    }

    /**
     * 设置控件大小
     */
    private void setLayoutSize(int cameraViewWidth, int cameraViewHeight) {
        // The root takes the given size. The inner container's width is 16/9 of the height, so the
        // picture keeps 16:9: a height of 607 gives 16*607/9 = 1079 after integer division. The
        // player view is detached and re-added with the new size.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playerRootFl.getLayoutParams();
        layoutParams.width = cameraViewWidth;
        layoutParams.height = cameraViewHeight;

        int playerWidth = 16 * cameraViewHeight / 9;
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) playerContainerFl.getLayoutParams();
        layoutParams2.width = playerWidth;
        layoutParams2.height = cameraViewHeight;

        playerContainerFl.removeAllViews();
        rtspPlayerView.setView(0, 0, playerWidth, cameraViewHeight);
        playerContainerFl.addView(rtspPlayerView);
    }

    /**
     * Rebinds the process to the mobile network and re-registers the notification and heartbeat
     * handlers. It asks for the small-record status, whose reply reaches this activity's
     * OnCommandCallback, hides the option buttons, and restarts playback if the surface is ready.
     * If the heartbeat is already down it also stops playback and shows the disconnect warning.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        buildMobileNetwork();
        if (!CarControl.IsConnected.get()) {
            LogLocalUtil.writeRtspToFile("d", "heartBeat is DisConnect, stop play");
            RtspPlayer.getInstance().stopPlay();
            mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_STOP);
            if(checkUpdatesVersionManager != null) {
                checkUpdatesVersionManager.dismissUpdateDialog();
            }
            LogUtil.e("-------isFinishing():"+isFinishing());
            // isShowing and isFinishing are checked so a second resume does not open a second
            // dialog and a closing activity shows none.
            if(warningDialog != null  && !warningDialog.isShowing() && !isFinishing()){
                LogUtil.e("-------:弹出");
                warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
            }
        }
        CarControl.setGuiNotificationHandler(this);//设置通知回调
        CarControl.setOnHeartBeatCallBack(this);
        CarControl.doGetSmallRecordStatus(this);
        initSoundRecordingStatus();
        initSoundVolumeStatus();
        fullScreenTv.setVisibility(View.GONE);//隐藏全屏按钮
        //全部隐藏底部的bottom
        soundRecordingMicTv.setVisibility(View.GONE);
        soundRecordingVolumeTv.setVisibility(View.GONE);
        shareLL.setVisibility(View.GONE);

        LogUtil.e("llcTest0812", "-------------onResume rtspPlayerViewReady:" + rtspPlayerViewReady);
        if (rtspPlayerViewReady){
            LogUtil.e("llcTest0812", "--------onResume-----准备播放:");
            mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_READY_PLAY);
        }
    }

    /**
     * Stops playback while the screen is hidden; onResume or a surface callback starts it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mRtspPlayReloadNum = 0;
        RtspPlayer.getInstance().stopPlay();
        mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_STOP);
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (mapView != null) {
            mapView.onSaveInstanceState(savedInstanceState);
        }
    }

    /**
     * The player is stopped before super.onDestroy. removeCallbacksAndMessages then drops every
     * queued message, including the STOP just posted, which is why stopPlay is also called
     * directly. destroyLastTime feeds the progress resume in initData, and the shared progress
     * timer is cancelled.
     */
    @Override
    protected void onDestroy() {
        RtspPlayer.getInstance().stopPlay();
        mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_STOP);

        if (warningDialog != null) {
            warningDialog = null;
        }
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
        if (MyApplication.getLocationClient() != null) {
            MyApplication.getLocationClient().removeLocationListener(this);//删除位置监听
        }

        mHandler.removeCallbacksAndMessages(null);
        destroyLastTime = System.currentTimeMillis();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        EventBus.getDefault().unregister(this);

        if (trackPlayTimer != null) {
            trackPlayTimer.cancel();
            trackPlayTimer = null;
        }
    }

    /**
     * 去掉提示控件
     */
    @OnClick(R.id.iv_close_no_map_tip)
    public void HideNoMapTip() {
        if (noMapTipLl != null) {
            noMapTipLl.setVisibility(View.GONE);
        }
    }

    /**
     * 显示底部表格 (mic,音量，全屏)
     */
    @OnClick(R.id.iv_close_option)
    public void showAndHideOption() {
        // Each button toggles. It appears only if the device has that setting, or for full screen
        // only in portrait, and it was hidden; tapping again hides it. Every tap restarts the 3 s
        // auto-hide.
        if (hasMic &&  soundRecordingMicTv.getVisibility() == View.GONE) {
            soundRecordingMicTv.setVisibility(View.VISIBLE);
        } else {
            soundRecordingMicTv.setVisibility(View.GONE);
        }
        if (hasBeepSound && soundRecordingVolumeTv.getVisibility() == View.GONE) {
            soundRecordingVolumeTv.setVisibility(View.VISIBLE);
        } else {
            soundRecordingVolumeTv.setVisibility(View.GONE);
        }
        //全屏模式
        if (!isLandscape && fullScreenTv.getVisibility() == View.GONE) {
            fullScreenTv.setVisibility(View.VISIBLE);
        } else {
            fullScreenTv.setVisibility(View.GONE);
        }

        mHandler.removeCallbacks(hideOptionBtnRunnable);//清除3秒后执行的效果
        mHandler.postDelayed(hideOptionBtnRunnable, 3 * 1000);//3秒后执行效果 开始下一次计时3秒
    }

    /**
     * 显示记录仪上报的通知图标，3秒后隐藏
     */
    public void showAndHideNotificationOption(String type) {
        // One label shows all three notification icons, and only the light notification also plays
        // a sound. Each notification restarts the 3 s hide timer, so the label stays up for 3 s
        // after the latest one.
        tvRecordnotication.setVisibility(View.VISIBLE);
        if (kNoti_open_light.equals(type)) {
            tvRecordnotication.setBackgroundResource(R.mipmap.recording_icon_lamp);
            PcmPlayer.getInstance().setDefaultParam()
                    .playPcmFile(getApplicationContext(), R.raw.openheadlight);
        } else if (kNoti_front_car_move.equals(type)) {
            tvRecordnotication.setBackgroundResource(R.mipmap.recording_icon_starting);
        } else if (kNoti_driver_time_long.equals(type)) {
            tvRecordnotication.setBackgroundResource(R.mipmap.recording_icon_fatigue);
        }
        mHandler.removeCallbacks(hideOptionNotificatRunnable);
        mHandler.postDelayed(hideOptionNotificatRunnable, 3 * 1000);
    }

    /**
     * 2秒内连续点击10次显示日志信息
     */
    @OnClick(R.id.tv_title)
    public void showLogDialog() {
        // Keeps the last ten tap times by shifting left and appending. The dialog opens when the
        // oldest of the ten is within 2000 ms of now, that is ten taps in 2 s. Setting mHits to
        // null makes the next sequence start from zeros.
        if (mHits == null) {
            mHits = new long[10];
        }
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (SystemClock.uptimeMillis() - mHits[0] <= 2000) {
            mHits = null;
            final StringBuffer logInfo = new StringBuffer();
            try {
                logInfo.append("\n-当前版本 : " + getResources().getText(R.string.app_name) + " V"
                        + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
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
            // pingIp is true only on API 23 and above with mobile data connected and a mobile
            // Network held by SocketUtils.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && NetUtils.isMobileConnected(getApplicationContext())
                    && SocketUtils.mobileNetwork != null) {
                pingIp = true;
            }
            logInfo.append("\n-移动网络 : " + pingIp);
            // The positive button copies the whole info text to the clipboard, shows a toast and
            // closes the dialog.
            showLogDialog = new CustomDialog.AlertBuilder(this)
                    .setContentText(logInfo.toString())
                    .setCanceled(true)
                    .setPositiveBtn("", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            //复制日志信息到剪贴板
                            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboardManager.setText(logInfo.toString());
                            Toast.makeText(RecorderActivity.this, "Copy Succeed。", Toast.LENGTH_SHORT).show();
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
     * Posted 3 s after the latest tap in showAndHideOption; hides the full-screen, mic and volume
     * buttons.
     */
    class HideOptionBtnRunnable implements Runnable {
        @Override
        public void run() {
            //取消操作界面
            fullScreenTv.setVisibility(View.GONE);
            soundRecordingMicTv.setVisibility(View.GONE);
            soundRecordingVolumeTv.setVisibility(View.GONE);
        }
    }

    HideOptionBtnRunnable hideOptionBtnRunnable;

    /**
     * Posted 3 s after the latest recorder notification; hides the notification label.
     */
    class HideOptionNotificatRunnable implements Runnable {
        @Override
        public void run() {
            tvRecordnotication.setVisibility(View.GONE);
        }
    }
    HideOptionNotificatRunnable hideOptionNotificatRunnable;


    /**
     * 进入横屏模式
     */
    @OnClick(R.id.tv_fullscreen)
    public void fullScreen() {
        // The flag is set before the rotation request, so onConfigurationChanged and onKeyDown
        // treat the screen as landscape even before the new orientation is reported.
        isLandscape = true;
        //改为横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /**
     * 退出横屏模式
     */
    @OnClick(R.id.tv_exit_fullscreen)
    public void exitFullScreen() {
        // Cleared before the request so onConfigurationChanged takes the portrait branch.
        isLandscape = false;
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Flips the stored unit and redraws the current speed in the new one. mSpeed is shown as km/h
     * and multiplied by 0.62 for mph, so 50 shows as 31.00 mph. mSpeed itself is not converted.
     */
    @OnClick(R.id.tv_speed)
    public void switchSpeedUnit() {
        String speedText;
        if (SpUtils.getInt("speed_uint", 0) == 0) {
            speedText = String.format("%.2f", (float) (mSpeed * 0.62)) + " " + getString(R.string.mile_hour);
            SpUtils.putInt("speed_uint", 1);
        } else {
            speedText = String.format("%.2f", mSpeed) + " " + getString(R.string.km_hour);
            SpUtils.putInt("speed_uint", 0);
        }
        speedTv.setText(speedText);
    }

    /**
     * Debounced by 500 ms. It toggles the track recording that the first location update started
     * automatically.
     */
    @OnClick(R.id.tv_track_record)
    public void trackRecordOption() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - mLastTrackRecordClickTime > TIME_INTERVAL) {
            mLastTrackRecordClickTime = nowTime;
            if (!trackRecording) {
                startTrackRecord();
            } else {
                endTrackRecord();
            }
        }
    }

    /**
     * Debounced by 500 ms. It toggles real-time traffic and stores the choice.
     */
    @OnClick(R.id.tv_real_time_traffic)
    public void realTimeTraffic() {
        long nowTime = System.currentTimeMillis();
        if (nowTime - mLastTrafficClickTime > TIME_INTERVAL) {
            mLastTrafficClickTime = nowTime;
            if (!MyApplication.isOpenRealTimeTraffic) {
                startRealTimeTraffic();
            } else {
                stopRealTimeTraffic();
            }
        }
    }

    /**
     * The choice is stored globally and in preferences before the helper is touched. If the
     * GoogleMapView helper does not exist yet, initRealTimeTraffic applies the stored choice once
     * it does.
     */
    public void startRealTimeTraffic() {
        MyApplication.isOpenRealTimeTraffic = true;
        SpUtils.putBoolean("is_open_real_time_traffic", true);
        realTimeTrafficTv.setBackgroundResource(R.mipmap.recorder_icon_road_selected);
        if (baseRealTimeTrafficOption != null) {
            baseRealTimeTrafficOption.startRealTimeTraffic();
        }
        Toast.makeText(this, R.string.open_read_time_traffic, Toast.LENGTH_SHORT).show();
    }

    /**
     * Counterpart of startRealTimeTraffic: stores traffic as off, resets the icon and stops the
     * helper if there is one.
     */
    public void stopRealTimeTraffic() {
        MyApplication.isOpenRealTimeTraffic = false;
        SpUtils.putBoolean("is_open_real_time_traffic", false);
        realTimeTrafficTv.setBackgroundResource(R.mipmap.recorder_icon_road_normal);
        if (baseRealTimeTrafficOption != null) {
            baseRealTimeTrafficOption.stopRealTimeTraffic();
        }
        Toast.makeText(this, R.string.close_read_time_traffic, Toast.LENGTH_SHORT).show();
    }

    /**
     * Records the start time and switches the icon even without a trackOption; drawing starts only
     * once the map helper exists.
     */
    private void startTrackRecord() {
        startRecordTime = System.currentTimeMillis();
        trackRecording = true;
        trackRecordTv.setBackgroundResource(R.mipmap.end_track_record);
        if (trackOption != null) {
            Toast.makeText(this, getString(R.string.start_record_track), Toast.LENGTH_SHORT).show();
            trackOption.startRealTimeTrackDraw();
        }
    }

    /**
     * Stops drawing, then drops a track whose getTrackDistance is 0.1 or less, with a toast. A
     * longer track zooms the map to all its points, and when the camera settles
     * saveTrackImageAndJumpActivity takes the screenshot.
     */
    private void endTrackRecord() {
        endRecordTime = System.currentTimeMillis();
        trackRecording = false;
        trackRecordTv.setBackgroundResource(R.mipmap.start_track_record);
        if (trackOption != null) {
            Toast.makeText(this, getString(R.string.stop_record_track), Toast.LENGTH_SHORT).show();

            trackOption.stopRealTimeTrackDraw();

            List<Location> locationList = trackOption.getLocationList();
            if (trackOption.getTrackDistance() <= 0.1) {
                Toast.makeText(this, R.string.tip_record_distance_short, Toast.LENGTH_SHORT).show();
                trackOption.clearTrackAndLocation();
                return;
            }

            if (locationList != null && !locationList.isEmpty()) {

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
     * On OK, opens NewTrackDetailActivity and posts the TrackInfoEvent as sticky, so the new
     * screen still gets it after it registers.
     */
    private void showViewTrackAlertDialog(final TrackInfoBean trackInfoBean) {
        dialogUtils.getAlertDialog(this)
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
                        ActivityUtils.jumpActivity(RecorderActivity.this, NewTrackDetailActivity.class);
                        EventBus.getDefault().postSticky(new TrackInfoEvent(trackInfoBean));
                    }
                })
                .show();
    }

    /**
     * Saves the map screenshot as a JPEG at quality 80, named by the current time in milliseconds.
     * It builds a TrackInfoBean with the start time, formatted duration, distance and average
     * speed, and stores that info with the image. Once the media scanner has indexed the file, it
     * asks whether to view the track.
     */
    private void saveTrackImageAndJumpActivity() {
        mapView.getMapScreenShot(new OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                if (bitmap == null) {
                    return;
                }

                try {
                    File file = new File(TrackSaveManager.TRACK_IMAGE_DIR);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    float distance = trackOption.getTrackDistance();
                    // Duration in whole seconds: 90500 ms gives 90.
                    int time = (int) ((endRecordTime - startRecordTime) / 1000);

                    String imagePath = TrackSaveManager.TRACK_IMAGE_DIR + "/" + System.currentTimeMillis() + ".jpg";
                    FileOutputStream outputStream = new FileOutputStream(imagePath);

                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                    outputStream.close();

                    String duration = TimeFormatUtils.formatTime((long) (time * 1000));
                    // Average speed is distance per second times 3600, i.e. per hour: a distance
                    // of 3 over 900 s gives 12.
                    final TrackInfoBean trackInfoBean = new TrackInfoBean(startRecordTime, duration, distance, distance / time * 3600, imagePath);
                    TrackSaveManager.saveTrackInfoToImage(imagePath, trackInfoBean);

                    // The scan callback can arrive off the main thread, so the dialog is shown
                    // through runOnUiThread.
                    MediaScannerConnection.scanFile(RecorderActivity.this, new String[]{imagePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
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



    @OnClick(R.id.tv_left_back)
    public void back() {
        finish();
    }


    /**
     * With storage permission it clears isTimeOut, resets the clip UI, sends the short-video
     * command and arms a 3 s reply timeout. Without it, the same steps run after the permission is
     * granted, and a permanent denial shows the settings prompt instead.
     */
    @OnClick({R.id.tv_video, R.id.tv_fullscreen_video})
    public void recorderVideo() {
        LogLocalUtil.writeHeatBearToFile("d", "recorderVideo check ExternalStorage :" + PermissionUtil.checkExternalStorage(RecorderActivity.this));
        LogUtil.e("ldm","-------1--------点击录像:");
        if(PermissionUtil.checkExternalStorage(this)) {
            //执行录像步骤
            isTimeOut = false;
            prepareRecordSmaillVideo();
            CarControl.doRecordShortVideo(carControlCallback);
            mHandler.sendEmptyMessageDelayed(MSG_EXIT_TIME_OUT, 3000);// 三秒钟没有返回算超时
        } else {
            XXPermissions.with(this).permission(mExternalStoragePremission).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // 权限申请成功
                    MyApplication.initAndPermissions();

                    //执行录像操作
                    isTimeOut = false;
                    prepareRecordSmaillVideo();
                    CarControl.doRecordShortVideo(carControlCallback);
                    mHandler.sendEmptyMessageDelayed(MSG_EXIT_TIME_OUT, 3000);// 三秒钟没有返回算超时
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (never) {
                        // 如果是被永久拒绝就提示跳转到应用权限系统设置页面
                        showStorageDialog(permissions);
                    }
                }
            });
        }
    }

    /**
     * Built once and then reused. The permissions list is captured by the first build, so later
     * calls open settings with the list from that first call.
     */
    private void showStorageDialog(List<String> permissions){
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
                            //跳转到应用权限设置页面
                            XXPermissions.startPermissionActivity(RecorderActivity.this, permissions);
                        }
                    }).createStoragePermissionDialog();
        }

        mStorageDialog.setCancelable(true);
        mStorageDialog.setCanceledOnTouchOutside(false);
        mStorageDialog.show();
    }

    /**
     * 准备录制小视频
     */
    private void prepareRecordSmaillVideo() {
        // Resets progress to 0, sets the share label back to the download text and disables the
        // capture buttons until a reply or the timeout. It also runs for a small_video_start
        // notification.
        recordingProgress = 0;
        recorderVideoPb.setProgress(0);
        LogUtil.e("ldm","-------1--------prepareRecordSmaillVideo:");
        //隐藏底部 share
        shareTv.setText(R.string.recorder_album_download_right_now);
        shareLL.setVisibility(View.GONE);
        setRecorderOptionsEnable(false);
    }

    /**
     * 显示和刷新进度条
     */
    private void showRecordingProgress() {
        // Starts a 1 s timer that counts recordingProgress up from its current value to
        // recordingMax, then clears the recording flag. 15 s later the bar is hidden and the
        // buttons enabled, but only if the count reached the maximum by then.
        tvUrgent.setVisibility(View.GONE);
        //显示进度条界面
        isSmallVideoRecording = true;
        setRecorderOptionsEnable(false);

        //小录制视频，设置样式
        recorderVideoPb.setProgressDrawable(getResources().getDrawable(R.drawable.recorder_small_video_recording_progress));
        recorderVideoPb.setVisibility(View.VISIBLE);
        recorderVideoPb.setMax(recordingMax);
        // A running timer, including one from an event recording, is cancelled so only one timer
        // updates the bar.
        if (trackPlayTimer != null) {
            trackPlayTimer.cancel();
            trackPlayTimer = null;
        }
        trackPlayTimer = new Timer();
        trackPlayTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (recordingProgress < recordingMax) {
                    recordingProgress++;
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

        }, 0, 1000);//每一秒跳动一次进度

        // If the count has not reached the maximum by then, the bar and buttons stay as they are
        // until showSmallVideoThumb runs for the small_video_end notification.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //隐藏进度显示
                if (recordingProgress >= recordingMax) {
                    recorderVideoPb.setVisibility(View.GONE);
                    //设置可操作
                    setRecorderOptionsEnable(true);
                    isSmallVideoRecording = false;
                }
            }
        }, 15000);//延时15秒
    }

    /**
     * 紧急录像的进度显示
     * @param isShowSmiall 是否显示
     * @param mProgress 当前进度
     * @param mMax 最大进度
     */
    private void showUrgentProgress(boolean isShowSmiall, int mProgress, int mMax) {
        // The parameters share names with the fields, so the fields are written as
        // this.isShowSmiall and RecorderActivity.mProgress. false hides the bar and label and
        // returns without cancelling the timer; true restyles the bar, sets its maximum and counts
        // mProgress up from the given start once per second.
        this.isShowSmiall = isShowSmiall;
        if (!isShowSmiall) {
            recorderVideoPb.setVisibility(View.GONE);
            tvUrgent.setVisibility(View.GONE);
            return;
        }
        //显示进度条界面
        recorderVideoPb.setVisibility(View.VISIBLE);

        //紧急录像，设置样式
        recorderVideoPb.setProgressDrawable(getResources().getDrawable(R.drawable.recorder_urgent_recording_progress));
        recorderVideoPb.setMax(mMax);
        RecorderActivity.mProgress = mProgress;

        if (trackPlayTimer != null) {
            trackPlayTimer.cancel();
            trackPlayTimer = null;
        }
        trackPlayTimer = new Timer();
        trackPlayTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (RecorderActivity.mProgress < mMax) {
                    RecorderActivity.mProgress++;
                    // The visibility change is posted to mHandler so it runs on the UI thread. The
                    // label shows on even counts and hides on odd ones: 2 is visible, 3 hidden.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            //闪烁
                            if (RecorderActivity.mProgress % 2 == 0 && RecorderActivity.this.isShowSmiall) {
                                tvUrgent.setVisibility(View.VISIBLE);
                            } else {
                                tvUrgent.setVisibility(View.GONE);
                            }
                        }
                    });
                    if (recorderVideoPb != null) {
                        recorderVideoPb.setProgress(RecorderActivity.mProgress);
                    }
                } else {
                    if (trackPlayTimer != null) {
                        trackPlayTimer.cancel();
                        trackPlayTimer = null;
                    }
                }
            }

        }, 0, 1000);//每一秒跳动一次进度

        // The hide check runs 5 s after the expected end: start 4 with maximum 30 gives
        // (30-4)*1000+5000 = 31000 ms. It uses the parameter mProgress, the start value, not the
        // field.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //隐藏进度显示
                if (RecorderActivity.mProgress >= mMax) {
                    recorderVideoPb.setVisibility(View.GONE);
                    //设置可操作
                    setRecorderOptionsEnable(true);
                    isSmallVideoRecording = false;
                }
            }
        }, (mMax - mProgress) * 1000 + 5000);
    }

    /**
     * 拍照
     */
    @OnClick({R.id.tv_take_photo, R.id.tv_fullscreen_take_photo})
    public void takePhoto() {
        // Same permission flow as recorderVideo. The buttons stay disabled until the reply or the
        // 3 s timeout enables them again.
        LogLocalUtil.writeHeatBearToFile("d", "takePhoto check ExternalStorage :" + PermissionUtil.checkExternalStorage(RecorderActivity.this));
        if(PermissionUtil.checkExternalStorage(this)) {
            //执行拍照步骤
            isTimeOut = false;
            setRecorderOptionsEnable(false);
            CarControl.doTakePhoto(carControlCallback);
            mHandler.sendEmptyMessageDelayed(MSG_EXIT_TIME_OUT, 3000);// 三秒钟没有返回算超时
        } else {
            XXPermissions.with(this).permission(mExternalStoragePremission).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // 权限申请成功
                    MyApplication.initAndPermissions();

                    //执行拍照操作
                    isTimeOut = false;
                    setRecorderOptionsEnable(false);
                    CarControl.doTakePhoto(carControlCallback);
                    mHandler.sendEmptyMessageDelayed(MSG_EXIT_TIME_OUT, 3000);// 三秒钟没有返回算超时
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (never) {
                        // 如果是被永久拒绝就提示跳转到应用权限系统设置页面
                        showStorageDialog(permissions);
                    }
                }
            });
        }
    }

    /**
     * 切换全屏地图（防止连续点击）
     */
    @OnClick(R.id.tv_fullscreen_map)
    public void fullScreenMap() {
        // Debounced by 500 ms. It hides or shows the recorder area and the player view together so
        // the map can take the screen, and swaps the button icon.
        long nowTime = System.currentTimeMillis();
        if (nowTime - mLastClickTime > TIME_INTERVAL) {
            mLastClickTime = nowTime;
            if (recorderLL.getVisibility() == View.GONE) {
                fullScreenMapTv.setBackgroundResource(R.mipmap.fullscreen_map);
                recorderLL.setVisibility(View.VISIBLE);
                rtspPlayerView.setVisibility(View.VISIBLE);
            } else {
                fullScreenMapTv.setBackgroundResource(R.mipmap.exit_fullscreen_map);
                recorderLL.setVisibility(View.GONE);
                rtspPlayerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 点击定位
     */
    @OnClick(R.id.tv_location)
    public void locationMap() {
        // Taps before the first location update are ignored, because onLocationChanged centres the
        // map on that update itself.
        LogUtil.e("Darren0614", "---------locationMap---isFirst:"+isFirst);
        if (!isFirst)//首次定位回调之前不响应
            mapView.location();
    }

    //断开与记录仪的连接并关闭界面
    @OnClick(R.id.tv_right_image2)
    public void discountLink() {
        // On confirm it stores the disconnect time, marks the connection down before stopping the
        // heartbeat, and closes the screen.
        dialogUtils.getCustomMessageAlertDialog(this, R.string.discount_connect_recorder_hint)
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.discount), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //记录主动断开时间
                        SpUtils.putLong("last_disconnect_time", DateUtils.getCurrentDateTimeNills());

                        dialog.dismiss();

                        // 主动断开socket并停止心跳
                        CarControl.IsConnected.set(false);
                        CarControl.HeartBeatStop();
                        finish();
                    }
                })
                .show();
    }

    /**
     * 分享或者下载
     */
    @OnClick(R.id.tv_share)
    public void share() {
        // For a clip the button does two things: while it shows the download text it starts a type
        // 1 download; after onCompleted has relabelled it, it opens the video editor and resets
        // the label. Photos, already downloaded by showCaptureResult, go straight to the share
        // popup.
        mHandler.removeCallbacks(hideShareLayoutRunnable);
        shareLL.setVisibility(View.GONE);
        if (downloadPath.endsWith(".MP4")) {
            if (shareTv.getText().toString().equals(getString(R.string.recorder_album_download_right_now))) {
                downloadType = 1;
                download(downloadType);
            } else {
                shareNow(1);
                shareTv.setText(R.string.recorder_album_download_right_now);
            }
        } else {
            //分享图片
            shareNow(0);
        }
    }

    /**
     * MIC的基本设置
     */
    @OnClick(R.id.tv_sound_mic)
    public void optionSoundIn() {
        // Flips the cached mic setting, updates the icon and sends the new value to the recorder
        // without waiting for a reply. Nothing happens when the device has no mic setting.
        CarSettingsDataBean settingItemData = settingItemMic;
        if (settingItemData == null) return;
        boolean isON = "on".equals(settingItemData.getValue());
        if (isON) {
            settingItemData.setValue("off");
            soundRecordingMicTv.setBackgroundResource(R.mipmap.close_sound_recording);
        } else {
            settingItemData.setValue("on");
            soundRecordingMicTv.setBackgroundResource(R.mipmap.open_sound_recording);
        }

        CarControl.doSetSettingItemValue(settingItemData.getName(), settingItemData.getValue(), null);
    }

    /**
     * 记录仪音量的基本设置
     */
    @OnClick(R.id.tv_sound_volume)
    public void optionSoundVolume() {
        // Same toggle as optionSoundIn, for the beep_sound setting.
        CarSettingsDataBean settingItemData = settingItemVolume;
        if (settingItemData == null) return;
        boolean isON = "on".equals(settingItemData.getValue());
        if (isON) {
            settingItemData.setValue("off");
            soundRecordingVolumeTv.setBackgroundResource(R.mipmap.recording_icon_sound_close);
        } else {
            settingItemData.setValue("on");
            soundRecordingVolumeTv.setBackgroundResource(R.mipmap.recording_icon_sound_open);
        }

        CarControl.doSetSettingItemValue(settingItemData.getName(), settingItemData.getValue(), null);
    }


    /**
     * 跳转到设置界面
     */
    @OnClick(R.id.tv_right_image)
    public void jumpRecorderSetting() {
        // Clears rtspPlayerViewReady so the next onResume waits for a surface callback, and opens
        // settings only from the playStopped callback of stopPlay.
        rtspPlayerViewReady = false;
        LogLocalUtil.writeRtspToFile("d", "jump Recorder Setting, stop play");
        RtspPlayer.getInstance().stopPlay(new RtspPlayer.OnPlayStoppedListener() {
            @Override
            public void playStopped() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ActivityUtils.jumpActivity(RecorderActivity.this, RecorderSettingActivity.class);
                    }
                });
            }
        });
    }

    /**
     * 跳转到记录仪相册界面
     */
    @OnClick(R.id.tv_recorder_album)
    public void enterAlbum() {
        // The same stop-then-open sequence as jumpRecorderSetting, gated on storage permission; a
        // permanent denial shows the settings prompt.
        if (PermissionUtil.checkExternalStorage(this)) {
            rtspPlayerViewReady = false;

            LogLocalUtil.writeRtspToFile("d", "jump Recorder Album, stop play");
            RtspPlayer.getInstance().stopPlay(new RtspPlayer.OnPlayStoppedListener() {
                @Override
                public void playStopped() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ActivityUtils.jumpActivity(RecorderActivity.this, RecorderAlbumActivity.class);
                        }
                    });
                }
            });
        }
        else {
            XXPermissions.with(this).permission(mExternalStoragePremission).request(new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // 权限申请成功
                    MyApplication.initAndPermissions();
                    //执行跳转步骤
                    rtspPlayerViewReady = false;
                    LogLocalUtil.writeRtspToFile("d", "jump Recorder Album, stop play");
                    RtspPlayer.getInstance().stopPlay(new RtspPlayer.OnPlayStoppedListener() {
                        @Override
                        public void playStopped() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ActivityUtils.jumpActivity(RecorderActivity.this, RecorderAlbumActivity.class);
                                }
                            });
                        }
                    });
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (never) {
                        // 如果是被永久拒绝就提示跳转到应用权限系统设置页面
                        showStorageDialog(permissions);
                    }
                }
            });
        }
    }

    @Override
    public void OnNotication(CarControl.NotificationInfo notificationInfo) {
        // Dispatches by type. A new RTSP URL replaces playUrl, refetches the settings and restarts
        // play if the surface is ready. Photo and clip start and end drive the capture UI, the
        // light, car-move and fatigue types show the notification icon, and event and normal
        // record start and end drive the urgent bar and red dot. Other types are ignored.
        LogUtil.e("llcTest1011","---------------OnNotication----:"+notificationInfo.type);
        if ("rtsp_url".equals(notificationInfo.type)) {
            //rtsp地址变更，param是新的url
            ParamManager.CarServerParam.RtspUrl = notificationInfo.param;
            CarControl.doGetAllSettings(carControlCallback);
            LogLocalUtil.writeHeatBearToFile("d", "OnNotication RtspUrl:" + notificationInfo.param);
            playUrl = notificationInfo.param;
            LogUtil.e("llcTest0812", "--------OnNotication-----准备播放:");
            if ( rtspPlayerViewReady ){
                LogUtil.e("llcTest0812", "--------onResume-----准备播放:");
                mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_READY_PLAY);
            }

        } else if ("take_photo_start".equals(notificationInfo.type)) {
            setRecorderOptionsEnable(false);
        } else if ("take_photo_end".equals(notificationInfo.type)) {
            showPhotoThumb(notificationInfo);
        } else if ("small_video_start".equals(notificationInfo.type)) {
            prepareRecordSmaillVideo();
        } else if ("small_video_end".equals(notificationInfo.type)) {
            //录像结束，有点延时
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The param is the saved clip's remote path, passed on to showCaptureResult 3
                    // s after the end notification.
                    showSmallVideoThumb(notificationInfo.param);
                }
            }, 3000);
        } else if (kNoti_front_car_move.equals(notificationInfo.type)) {/**前车移动上报*/
            showAndHideNotificationOption(notificationInfo.type);
        } else if (kNoti_driver_time_long.equals(notificationInfo.type)) {/**疲劳驾驶上报*/
            showAndHideNotificationOption(notificationInfo.type);
        } else if (kNoti_open_light.equals(notificationInfo.type)) {/**灯光上报 */
            showAndHideNotificationOption(notificationInfo.type);
        } else if (kNoti_event_record_start.equals(notificationInfo.type)) {/**紧急录像开始 */
            try {
                // The param is the recording length in seconds. A non-numeric param is swallowed
                // and zero or less shows nothing; "30" counts from 0 to 30.
                int time = Integer.parseInt(notificationInfo.param);
                if (time > 0) {
                    showUrgentProgress(true, 0, Integer.parseInt(notificationInfo.param) );
                }
            }catch (Exception e){}

        } else if (kNoti_event_record_end.equals(notificationInfo.type)) {/**紧急录像结束 */
            showUrgentProgress(false, 0, 0);
        } else if (kNoti_normal_record_start.equals(notificationInfo.type)) {// 开始录制
            mVRedDot.setVisibility(View.VISIBLE);
        } else if (kNoti_normal_record_end.equals(notificationInfo.type)) {// 停止录制
            mVRedDot.setVisibility(View.GONE);
        }
    }

    /**
     * 取消进度条的状态显示
     * @param saveSucess
     */
    private void showSmallVideoThumb(String saveSucess) {
        //停止进度条填充
        setRecorderOptionsEnable(true);
        // Ends the clip UI: enables the buttons, plays the stop beep, hides the bar and passes the
        // clip path to showCaptureResult.
        PcmPlayer.getInstance().setDefaultParam()
                .playPcmFile(getApplicationContext(), R.raw.beep_record_stop);
        if (recorderVideoPb != null) {
            recorderVideoPb.setVisibility(View.GONE);
        }
        Toast.makeText(RecorderActivity.this, getString(R.string.video_saved), Toast.LENGTH_SHORT).show();
        showCaptureResult(saveSucess);
    }

    /**
     * The photo or clip the recorder just saved, by its remote path: its thumbnail is fetched, and a photo is
     * downloaded once its thumbnail is cached (the download copies the thumbnail's media info into the photo's
     * EXIF) so that the share bar shares it; a clip waits for the bar's download.
     */
    private void showCaptureResult(String remotePath) {
        // Only paths starting with "/" are accepted; an empty or relative param leaves
        // downloadPath unchanged.
        if (TextUtils.isEmpty(remotePath) || !remotePath.startsWith("/")) {
            return;
        }
        downloadPath = remotePath;
        FileBean file = new FileBean();
        file.setPath(remotePath);
        if (remotePath.endsWith(".MP4")) {
            // For a clip, the thumbnail callback is this activity's OnThumbnailGetted, which shows
            // the share bar so the user can start the download.
            CarControl.doGetVideoThumbnail(Collections.singletonList(file), Collections.singletonList(0), this);
        } else {
            downloadType = 0;
            // downloadType is 0 before the request, so share and downloadCancel later find the
            // photo's local path.
            CarControl.doGetPhotoThumbnail(Collections.singletonList(file), Collections.singletonList(0), pos -> {
                OnThumbnailGetted(pos);
                download(0);
            });
        }
    }

    /**
     * 按拍照指令的返回处理拍照结束通知
     * @param notificationInfo
     */
    private void showPhotoThumb(CarControl.NotificationInfo notificationInfo) {
        // Wraps the notification param in a CommandResponseInfo with msg_id 2 and hands it to
        // carControlCallback as a reply with error 0, so it goes through the same switch as
        // command replies, including the isTimeOut check.
        CarControl.CommandResponseInfo info = new CarControl.CommandResponseInfo();
        info.msg_id = 2;
        info.param = notificationInfo.param;
        carControlCallback.OnCommandCallback(0, info);
    }

    @Override
    public void OnThumbnailGetted(final int error) {
        if (!isDestroyed()) {
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                String s = CacheManager.getCachePath(downloadPath);
                Glide.with(getApplicationContext()).load(new File(s)).into(thumbIv);
                if (downloadPath.endsWith(".MP4")) {
                    shareLL.setVisibility(View.VISIBLE);
                    mHandler.removeCallbacks(hideShareLayoutRunnable);
                    mHandler.postDelayed(hideShareLayoutRunnable, 5000);
                }
            } else if (downloadPath.endsWith(".MP4")) {
                Toast.makeText(RecorderActivity.this, getString(R.string.video_saved), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * onCompleted copies the thumbnail's media info into the downloaded file: the tags column in
     * MediaStore for a video, EXIF for a photo. It then switches the label to share_now and shows
     * the bar for 5 s in portrait, or only a toast in landscape.
     */
    public class RecorderDownloadCallBack extends DownLoadCallBack {

        @Override
        public void onCompleted(String path, Uri uri) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.setProgress(0);/**初始化下载进度*/
                progressDialog.dismiss();
            }
            if (downloadPath.endsWith(".MP4")) {
                saveMediaInfoToVideoThumb(downloadPath, uri);
            } else {
                //保存图片的信息
                CacheManager.saveMediaInfoToExif(CacheManager.getMediaInfoFromExif(CacheManager.getCachePath(downloadPath)), path);
            }
            shareTv.setText(R.string.share_now);
            if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                shareLL.setVisibility(View.VISIBLE);
                mHandler.removeCallbacks(hideShareLayoutRunnable);
                mHandler.postDelayed(hideShareLayoutRunnable, 5000);
            } else {
                Toast.makeText(RecorderActivity.this, getString(R.string.photo_saved), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(String code, String msg) {
            LogUtil.e(RecorderActivity.this.TAG, "-----------RecorderDownloadCallBack---onError--:" + msg);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        }


        @Override
        public void onProgress(long current, long total) {
            // Percentage computed in long arithmetic as current*100/total: 512 of 2048 bytes gives
            // 25.
            progressDialog.setProgress((int) ((current * 100) / total));
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * 下载进度框按返回键时取消下载
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false lets the dialog handle Back as usual after the download has been
        // cancelled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            downloadCancel();
        }
        return false;
    }

    /**
     * Unsubscribes the running download and deletes the partial local file, found from the same
     * type and remote path that download used.
     */
    private void downloadCancel() {
        if (downloadSub != null) {
            downloadSub.unsubscribe();
        }
        DownLoadManager instance = DownLoadManager.getInstance();
        File file = new File(instance.getDownloadPathByRemotePath(downloadType, downloadPath));
        file.delete();//删除未下载完的文件
    }

    @Override
    public void OnHeartBeatConnectOK() {

    }

    @Override
    public void OnHeartBeatDisconnect() {
        //记录断开时间
        SpUtils.putLong("last_disconnect_time", DateUtils.getCurrentDateTimeNills());
        mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_STOP);

        if(checkUpdatesVersionManager != null) {
            checkUpdatesVersionManager.dismissUpdateDialog();
        }

        LogUtil.e("---OnHeartBeatConnectFail----isFinishing():"+isFinishing());

        if(!isUpdateDisconnect && !isFinishing() && warningDialog != null  && !warningDialog.isShowing()){
            LogUtil.e("-------断开:");
            warningDialog.setHint(getString(R.string.tip_cardv_disconnect)).show();
        }

    }

    @Override
    public void OnHeartBeatConnectFail() {

    }

    @Override
    public void onClick(View v) {
        // This listener is set only on the warning dialog's OK button, so a click closes the
        // warning and the screen.
        warningDialog.dismiss();
        finish();
    }

    @Override
    public void onLocationChanged(Location location) {
        // Shows the speed in the stored unit, passes the update to the track and restarts the 1 s
        // stillness check. The first update also centres the map and starts track recording, so a
        // drive is recorded without a tap.
        LogUtil.e("Darren0614", "---------onLocationChanged---location:"+location.toString());
        mSpeed = location.getSpeed();
        if (!TextUtils.isEmpty(location.getSpeed() + "")) {
            String speedText;
            if(SpUtils.getInt("speed_uint", 0) == 0){
                speedText =  String.format("%.2f", mSpeed) + " "+ getString(R.string.km_hour);
            }else{
                speedText = String.format("%.2f", (mSpeed * 0.62)) + " "+ getString(R.string.mile_hour);
            }
            speedTv.setText(speedText);
        }

        LogUtil.e("Darren0614", "---------onLocationChanged---isDestroyed:"+ isDestroyed()+" isFirst:"+isFirst);
        if (!isDestroyed()) {
            //首次定位时移动地图并开始记录轨迹
            if (isFirst) {
                mapView.location();
                startTrackRecord();
            }
            if (trackOption != null) trackOption.updateRealTimeTrackDraw(location);
            // The runnable gets the previous update before lastLocation moves to this one, so it
            // compares the two latest updates.
            sportCheckRunnable.setCurrentLocation(lastLocation);
            lastLocation = location;
            mHandler.removeCallbacks(sportCheckRunnable);//1秒后检查是否静止
            mHandler.postDelayed(sportCheckRunnable, 1000);
        }
        isFirst = false;
    }

    /**
     * Runs 1 s after the latest fix and shows 0.00 in the current unit when that fix has the
     * latitude of the one before it. Only latitude is compared, so a fix that changed only
     * longitude still counts as standing still.
     */
    class SportCheckRunnable implements Runnable {

        private Location location;

        public void setCurrentLocation(Location location) {
            this.location = location;
        }

        @Override
        public void run() {
            if (location != null && lastLocation != null) {
                if (location.getLatitude() == lastLocation.getLatitude()) {
                    String speedUint = getString(SpUtils.getInt("speed_uint", 0) == 0 ? R.string.km_hour : R.string.mile_hour);
                    speedTv.setText("0.00" + speedUint);
                }
            }
        }
    }

    SportCheckRunnable sportCheckRunnable;

    @Override
    public void onDrawComplete() {

    }

    /**
     * 谷歌地图设置完成回调，设置轨迹和实时交通
     */
    @Override
    public void mapSettingCompleted() {
        // GoogleMapView path only: its helpers need the ready map, so they are built here and the
        // stored traffic choice is applied. Until then trackOption is null and track calls skip
        // drawing.
        trackOption = new GoogleTrackOption(((GoogleMapView) mapView).getMap(), this);
        baseRealTimeTrafficOption = new GoogleRealTimeTrafficOption(this, ((GoogleMapView) mapView).getMap());
        initRealTimeTraffic();
    }

    @Override
    public void mapSettingError() {
        LogUtil.e("llcTest0801", "-------------google map mapSettingError:" + DateUtils.getCurrentDateTime());
    }

    @Override
    public void playStarted(int error_code) {
        // Result 0 means success. The result is posted to mHandler from the UI thread, so the
        // state machine handles it in order with the other messages.
        this.playErrorCode = error_code;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (error_code == 0) {
                    mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_FAIL);
                }
            }
        });
    }

    @Override
    public void onRtspPlayerViewSurfaceCreated() {
        // The first surface event starts playback, and later ones are ignored while the flag stays
        // set.
        if ( rtspPlayerViewReady ){
            return;
        }
        LogUtil.e("llcTest0812", "--------onRtspPlayerViewSurfaceCreated-----准备播放:");
        rtspPlayerViewReady = true;
        mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_READY_PLAY);
    }

    @Override
    public void onRtspPlayerViewSurfaceChanged() {
        // Either surface callback starts playback once per flag reset; whichever arrives first
        // sets the flag and the other does nothing.
        if ( !rtspPlayerViewReady ){
            rtspPlayerViewReady = true;
            LogUtil.e("llcTest0812", "--------onRtspPlayerViewSurfaceChanged-----准备播放:");
            mHandler.sendEmptyMessage(MSG_RTSP_PLAY_STATE_READY_PLAY);
        }
    }


    /**
     * 查询小视频录制状态的回调，显示紧急录像进度
     */
    @Override
    public void OnCommandCallback(int error, CarControl.CommandResponseInfo info) {

        // Handles the small-record status sent in onResume. event_param parses to the current and
        // maximum seconds, and both must be positive. Below the maximum the red dot is hidden. The
        // event bar resumes at the current second: 12 of 30 counts on from 12.
        if (error != 0) return;
        if (info.msg_id == CarControlCommand.APPHTTP_CONTROL_ID_GET_SMALL_RECORD_STATUS && !TextUtils.isEmpty(info.event_param)) { /**紧急录像录制的时间进度 */
            int[] ints = UIUtil.getEeventParam(info.event_param);
            if (ints[0] > 0 && ints[1] > 0) {
                if (ints[0] < ints[1]) {
                    mVRedDot.setVisibility(View.GONE);
                }
                showUrgentProgress(true, ints[0], ints[1]);
            }
            return;
        }

    }

    /**
     * Receives replies to the commands sent with carControlCallback, and the photo notifications
     * passed on by showPhotoThumb.
     */
    class CarControlCallback implements CarControl.OnCarControlCallback {


        /**
         * 处理拍照、小视频、获取设置和存储空间指令的返回
         * @param error
         * @param responseData
         */
        @Override
        public void OnCommandCallback(int error, CarControl.CommandResponseInfo responseData) {
            // Negative errors and replies that reach a destroyed activity are dropped.
            if (error < 0) return;
            if (isDestroyed()) return;

            switch (responseData.msg_id) {
                case CarControlCommand.CAR_CONTROL_COMMAND_ID_TAKE_PHOTO://拍照
                    // A reply after the 3 s timeout is ignored. Otherwise the pending timeout is
                    // removed and the buttons are enabled again.
                    if (isTimeOut) return;
                    mHandler.removeMessages(MSG_EXIT_TIME_OUT);
                    setRecorderOptionsEnable(true);

                    // A negative rval picks the message: -31, -32 and -44 each have their own
                    // string, and any other failure shows take_photo_fail. Success beeps and
                    // passes the photo's path to showCaptureResult.
                    if(responseData.rval < 0){
                        if( responseData.rval == -31){
                            Toast.makeText(RecorderActivity.this, getString(R.string.recorder_no_sd_card), Toast.LENGTH_SHORT).show();
                        }else if( responseData.rval == -32){
                            Toast.makeText(RecorderActivity.this, getString(R.string.recorder_format_error_sd_card), Toast.LENGTH_SHORT).show();
                        }else if( responseData.rval == -44){
                            Toast.makeText(RecorderActivity.this, getString(R.string.recorder_format_error_new_sd_card), Toast.LENGTH_SHORT).show();
                        }else{
                            Toast.makeText(RecorderActivity.this, getString(R.string.take_photo_fail), Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        PcmPlayer.getInstance().setDefaultParam()
                                .playPcmFile(getApplicationContext(), R.raw.beep_take_photo);
                        Toast.makeText(RecorderActivity.this, getString(R.string.photo_saved), Toast.LENGTH_SHORT).show();
                        showCaptureResult(responseData.param);
                    }
                    break;
                case CarControlCommand.CAR_CONTROL_COMMAND_ID_RECORD_SMALL_VIDEO://小视频
                    // A failure clears the clip flag and enables the buttons; success plays the
                    // start beep and starts the progress bar, which keeps the buttons disabled.
                    if (isTimeOut) return;
                    //去掉超时处理
                    mHandler.removeMessages(MSG_EXIT_TIME_OUT);
                    if (responseData.rval < 0) {
                        isSmallVideoRecording = false;
                        setRecorderOptionsEnable(true);
                        if (responseData.rval == -31) {//-31 没有SD卡
                            Toast.makeText(RecorderActivity.this, getString(R.string.recorder_no_sd_card), Toast.LENGTH_SHORT).show();
                        } else if (responseData.rval == -32) {//-32 SD卡格式不正确
                            Toast.makeText(RecorderActivity.this, getString(R.string.recorder_format_error_sd_card), Toast.LENGTH_SHORT).show();
                        } else if (responseData.rval == -44) {
                            Toast.makeText(RecorderActivity.this, getString(R.string.recorder_format_error_new_sd_card), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(RecorderActivity.this, getString(R.string.record_small_video_fail), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        PcmPlayer.getInstance().setDefaultParam()
                                .playPcmFile(getApplicationContext(), R.raw.beep_record_start);
                        showRecordingProgress();
                    }
                    break;
                // Parses the settings, adds the attached ones, and maps screen_display to
                // MyApplication.RtspDisplay: both gives 2, rear 1, any other value 0, and a
                // missing setting leaves it unchanged. It then refreshes mic and beep state, syncs
                // the time, asks for card space and posts ScreenDisplayEvent.
                case CarControlCommand.CAR_CONTROL_COMMAND_ID_GET_ALL_SETTINGS://获取记录仪所有设置
                    List<CarSettingsDataBean> settingsDataBeans = CarSettingsManager.getInstance().parseAllSettings(responseData.param);
                    Log.e("llcTest0928","-----settingsDataBeans:"+(settingsDataBeans.size()));

                    //添加服务器上的字段设置
                    CarSettingsManager.getInstance().addAttachSetting();

                    //根据screen_display设置实时流显示的画面
                    if(settingsDataBeans != null && settingsDataBeans.size() > 0){
                        for(int i=0;i<settingsDataBeans.size();i++){
                            String name = settingsDataBeans.get(i).getName();
                            String value = settingsDataBeans.get(i).getValue();
                            if(name != null && name.equals("screen_display")){
                                if(value != null && value.equals("both")){
                                    MyApplication.RtspDisplay = 2;
                                }else if(value != null && value.equals("rear")){
                                    MyApplication.RtspDisplay = 1;
                                }else{
                                    MyApplication.RtspDisplay = 0;
                                }
                            }
                        }
                    }

                    //更新所有设置后，初始化一下记录仪设置信息
                    initSoundRecordingStatus();
                    initSoundVolumeStatus();
                    setTime();
                    CarControl.doGetSdCardSpace(carControlCallback);
                    EventBus.getDefault().post(new ScreenDisplayEvent());
                    break;
                // Stores the card-space reply in the cached sd_card_size setting, if settings are
                // loaded and that item exists.
                case CarControlCommand.CAR_CONTROL_COMMAND_GET_CARD_SPACE://存储空间
                    if(CarSettingsManager.getInstance().getSettingSize() > 0){
                        CarSettingsDataBean sdCardSizeBean = CarSettingsManager.getInstance().getSettingItem("sd_card_size");//存储空间
                        if(sdCardSizeBean != null) sdCardSizeBean.setValue(responseData.param);//设置记录仪存储空间
                    }
            }
        }

    }

    /**
     * Clears the manual-time flag. If the recorder's time setting is auto, it sends "auto,"
     * followed by the phone's current date with spaces replaced by underscores.
     */
    private void setTime() {
        SpUtils.putBoolean("is_sett_time_of_manual", false);

        CarSettingsDataBean timeItem = CarSettingsManager.getInstance().getSettingItem("time");//时间
        if (timeItem != null && timeItem.getValue() != null && "auto".equals(timeItem.getValue())) {
            LogUtil.e("llcTest", "-----------------可以设置时间:");
            CarControl.doSetSettingItemValue(timeItem.getName(),"auto" + "," + DateUtils.getDate(new Date(), true, true, true, true, 0, true).replace(" ", "_"), null);
        }
    }

    /**
     * The manager is kept so the resume and disconnect paths can close its dialog.
     */
    private void checkUpdatesVersion(){
        Log.e("llcTest0704","------------------checkUpdatesVersion build_time:"+CarControl.DeviceInfo.build_time);
        checkUpdatesVersionManager = new CheckUpdatesVersionManager(RecorderActivity.this,mOnUpdateSuccessListener);
        checkUpdatesVersionManager.checkUpdate(CarControl.DeviceInfo.model,CarControl.DeviceInfo.build_time);
    }

    private ConnectivityManager connectivityManager;
    /**
     * On API 21 and above it binds the whole process to the mobile Network held by SocketUtils,
     * using bindProcessToNetwork on 23 and above and the static call below otherwise. Nothing
     * happens if that Network is null.
     */
    private void buildMobileNetwork() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (SocketUtils.mobileNetwork != null) {
                LogUtil.e("Darren0609", "----buildMobileNetwork------mobileNetwork ok:");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    connectivityManager.bindProcessToNetwork(SocketUtils.mobileNetwork);
                } else {
                    //6.0以下版本调用这个方法
                    ConnectivityManager.setProcessDefaultNetwork(SocketUtils.mobileNetwork);
                }
            } else {
                LogUtil.e("Darren0609", "----buildMobileNetwork------mobileNetwork is null:");
            }
        }
    }

    /** 记录仪是否有录音设置项 */
    private boolean hasMic;
    /** 记录仪是否有蜂鸣器设置项 */
    private boolean hasBeepSound;
    /**
     * Cached setting items. The toggle methods change their values in place and send them; they
     * are refreshed on resume and after settings load.
     */
    private CarSettingsDataBean settingItemMic;
    private CarSettingsDataBean settingItemVolume;
    /**
     * 用于初始化设置录音状态
     */
    private void initSoundRecordingStatus() {
        // hasMic decides whether showAndHideOption may show the mic button; it is false when the
        // device has no mic setting or the view is missing.
        settingItemMic = CarSettingsManager.getInstance().getSettingItem("mic");//录音状态
        if (settingItemMic == null || soundRecordingMicTv == null) {
            hasMic = false;
            return;
        }
        hasMic = true;
        boolean isOn = "on".equals(settingItemMic.getValue());
        soundRecordingMicTv.setBackgroundResource(isOn ? R.mipmap.open_sound_recording : R.mipmap.close_sound_recording);
    }

    private void initSoundVolumeStatus() {
        // hasBeepSound decides whether showAndHideOption may show the volume button; it is false
        // when beep_sound is missing.
        settingItemVolume = CarSettingsManager.getInstance().getSettingItem("beep_sound");//音量
        if (settingItemVolume == null || soundRecordingVolumeTv == null) {
            hasBeepSound = false;
            return;
        }
        hasBeepSound = true;
        boolean isOn = "on".equals(settingItemVolume.getValue());
        soundRecordingVolumeTv.setBackgroundResource(isOn ? R.mipmap.recording_icon_sound_open : R.mipmap.recording_icon_sound_close);

    }

    /**
     * 用于是否设置底部三个按钮是否可用
     *
     * @param isEnable 是否可用
     */
    private void setRecorderOptionsEnable(boolean isEnable) {
        // Enables or disables the portrait and full-screen capture buttons and the album button
        // together, giving each its normal or disabled icon.
        takePhotoTv.setEnabled(isEnable);
        videoTv.setEnabled(isEnable);
        recorderAlbumTv.setEnabled(isEnable);
        fullscreenVideoTv.setEnabled(isEnable);
        fullscreenTakePhotoTv.setEnabled(isEnable);

        if (isEnable) {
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


    /**
     * Posted 5 s after the share bar appears. It hides the bar and resets the label to the
     * download text, so an unused clip bar goes back to download mode.
     */
    HideShareLayoutRunnable hideShareLayoutRunnable;

    class HideShareLayoutRunnable implements Runnable {

        @Override
        public void run() {
            if (shareLL != null)
                shareLL.setVisibility(View.GONE);
            if (null != shareTv) {
                shareTv.setText(R.string.recorder_album_download_right_now);
            }
        }
    }

    /**
     * Returns when no capture has been reported. A clip shows the progress dialog with the file
     * name after the last slash; a photo downloads without it. The local path comes from the type
     * and the remote path, the same pair downloadCancel and shareNow use.
     */
    private void download(int type) {
        if (downloadPath == null) return;
        if (downloadPath.endsWith(".MP4")) {
            progressDialog.setMessage(downloadPath.substring(downloadPath.lastIndexOf("/") + 1, downloadPath.length()));
            progressDialog.show();
        }
        downloadSub = DownLoadManager.getInstance().download(downloadPath, DownLoadManager.getInstance().getDownloadPathByRemotePath(type, downloadPath), recorderDownloadCallBack);

    }

    /**
     * 分享视频或图片
     */
    private void shareNow(int type) {
        // The local path comes from downloadType as set when the download started. A clip opens
        // VideoEditActivity with that file; a photo opens the share popup only if the file exists.
        String localPath = DownLoadManager.getInstance().getDownloadPathByRemotePath(downloadType, downloadPath);
        if (downloadPath.endsWith(".MP4")) {
            ActivityUtils.jumpActivity(RecorderActivity.this, VideoEditActivity.class, new String[]{"video_url", localPath, "type", "recorder"});
        } else {
            goShare(localPath);
        }
    }



    private void goShare(String localPath) {
        File file = new File(localPath);
        if (file.exists()) {
            ShowImageShare(null, localPath);
        }
    }


    /**
     * Reads the media info stored in the cached thumbnail of the given remote path and writes its
     * string form into the tags column of the MediaStore row at SaveUri.
     */
    public void saveMediaInfoToVideoThumb(String exifInfo, Uri SaveUri) {
        ContentValues values = new ContentValues();
        values.put("tags", CacheManager.getMediaInfoFromExif(CacheManager.getCachePath(exifInfo)).toString());
        getContentResolver().update(SaveUri, values, null, null);
    }


    /**
     * Lets another screen destroy this screen's map while this activity stays alive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DestroyMapEvent event) {
        mapView.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, Back returns to portrait and is consumed; otherwise it goes to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && (isLandscape || getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            isLandscape = false;
            //竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
