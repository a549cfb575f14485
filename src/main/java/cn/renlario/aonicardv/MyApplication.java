/*
 * Sets up process-wide services when the app process starts, and keeps shared settings and clients
 * in static fields that other code reads. onCreate stops early if required splits are missing.
 * Otherwise it registers an activity counter, starts crash reporting, configures the HTTP client,
 * and runs init (settings, crash handler, Wi-Fi, map privacy, language, speed unit). It then runs
 * storage-dependent setup and BLE options and starts logcat capture. init must run before
 * initAndPermissions and initBle because it assigns mContext, which they read. initAndPermissions
 * and initAMapSDK are public static and re-check permissions on every call.
 */
package cn.renlario.aonicardv;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import cn.renlario.aonicardv.blue.Ble;
import cn.renlario.aonicardv.blue.utils.UuidUtils;
import cn.renlario.aonicardv.httpserver.httplibrary.EasyHttp;
import cn.renlario.aonicardv.module.map.location.GaodeLocationClient;
import cn.renlario.aonicardv.module.map.location.LocationClient;
import cn.renlario.aonicardv.module.map.track.TrackSaveManager;
import cn.renlario.aonicardv.util.AppUtils;
import cn.renlario.aonicardv.util.CrashHandler;
import cn.renlario.aonicardv.util.DataClearManager;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.DeviceInfo;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.LogcatHelper;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.permission.PermissionUtil;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import com.amap.api.location.AMapLocationClient;
import com.danikula.videocache.HttpProxyCacheServer;
import com.darklycoder.wifitool.lib.WiFiConfig;
import com.darklycoder.wifitool.lib.WiFiModule;
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory;
import com.tencent.bugly.Bugly;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.util.Locale;
import java.util.UUID;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 功能描述：Baseapplication 主要功能处理
 */
public class MyApplication extends Application {
    //crash聚类的Appid
    private static final String MY_APP_ID = "YOUR_BUGLY_APP_ID";
    /**
     * 1000*60*60*24*7 = 604,800,000, which still fits in an int; initClearCache compares it with a
     * long difference.
     */
    private static final int ONE_WEEK_TOTAL_MILLIS = 1000 * 60 * 60 * 24 * 7;//一周的millis
    /**
     * Assigned only by init; until then it is null, so getInstance, initAMapSDK,
     * initAndPermissions, initMap, initLanguage and initBle all depend on init having run first.
     */
    private static Application mContext;
    public static String IP;
    public static String IPHeader;
    /*网络直播类型*/
    public static int RtspDisplay;
    /*地图类型*/
    public static int typeMap;
    /*自动连接*/
    public static boolean isAutoConnectRecorder;
    /*高德地图*/
    public static LocationClient mLocationClient;//地图实体类
    public static boolean isFirstLocation;//第一次定位开关
    public static boolean isOpenRealTimeTraffic;//显示实时路况
    private static UnsatisfiedLinkError s_Error = null;
    private static Boolean libLoadSuccess = null;

    /**
     * Read from preferences by initClearCache; 0 means no clear time has been stored yet.
     */
    public static long lastClearCacheTime;//上次清缓存时间

    public static String wifiSSID;
    public static String wifiPassword;
    public static String DevicePingIp;
    public static boolean isCheckUpdate = true;
    /*是否是高分辨率*/
    public static boolean isShowHighResolutionDialog;

    private HttpProxyCacheServer proxy;
    /**
     * Number of activities started but not yet stopped, kept by the lifecycle callbacks below; it
     * is 0 when no activity of the app is visible.
     */
    private int activityAount = 0;


    @Override
    public void onCreate() {
        // When required splits are missing, disableAppIfMissingRequiredSplits returns true and
        // onCreate returns before super.onCreate, so none of the setup below runs.
        if (MissingSplitsManagerFactory.create(this).disableAppIfMissingRequiredSplits()) {
            return;
        }

        super.onCreate();

        //声明周期  监听活动APP最底层线程
        registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
        // 打印日志,但不会保存到日志文件
        RxFFmpegInvoke.getInstance().setDebug(true);
        if (!TextUtils.isEmpty(MY_APP_ID)) {
            //初始化信息收集
            Bugly.init(getApplicationContext(), MY_APP_ID, false);
        }
        DeviceInfo.init(this);
        initHttp();

        // Must come before initAndPermissions and initBle, since init assigns mContext, which both
        // of them use.
        init(this);
        initAndPermissions();
        initBle();
        //日志
        LogcatHelper.getInstance(this).start();
        initLocationLogFile();

    }


    /**
     * Configures the shared EasyHttp singleton once per process with 60-second read, write and
     * connect timeouts, 3 retries and a 50 MB cache. The hostname verifier is built from the same
     * URL as the base URL, so if the base URL changes, the verifier's argument must change with
     * it.
     */
    private void initHttp() {
        /*retrofit2网络请求*/
        EasyHttp.init(this);
        EasyHttp.getInstance()
                .debug("RxEasyHttp")
                .setReadTimeOut(60 * 1000)
                .setWriteTimeOut(60 * 1000)
                .setConnectTimeout(60 * 1000)
                .setRetryCount(3)//默认网络不好自动重试3次
                .setRetryDelay(500)//每次延时500ms重试
                .setRetryIncreaseDelay(500)//每次延时叠加500ms
                .setBaseUrl("https://api.cloud-service.example")
                .setCacheMaxSize(50 * 1024 * 1024)//设置最大缓存大小
                .setCacheVersion(1)
                .setHostnameVerifier(new UnSafeHostnameVerifier("https://api.cloud-service.example"));

    }

    /**
     * UUID.fromString throws IllegalArgumentException unless uuid16To128(true) returns a canonical
     * UUID string, so its value is logged first. create(mContext) needs init to have run.
     */
    private void initBle() {
        LogUtil.e("llcTest0408", "---------------------:" + UuidUtils.uuid16To128(true));
        Ble.options()
                .setLogBleEnable(true)//设置是否输出打印蓝牙日志
                .setThrowBleException(true)//设置是否抛出蓝牙异常
                .setLogTAG("AndroidBLE")//设置全局蓝牙操作日志TAG
                .setAutoConnect(false)//设置是否自动连接
                .setFilterScan(false)//设置是否过滤扫描到的设备(已扫描到的不会再次扫描到)
                .setConnectFailedRetryCount(3)
                .setConnectTimeout(10 * 1000)//设置连接超时时长
                .setScanPeriod(12 * 1000)//设置扫描时长
                .setUuidService(UUID.fromString(UuidUtils.uuid16To128(true)))//设置主服务的uuid---------
                .setUuidWriteCha(UUID.fromString("b5e22df7-31ee-42ab-be6a-9be0837aa344"))//设置可写特征的uuid--------
                .create(mContext);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // attachBaseContext runs before onCreate, so MultiDex is installed before any class from a
        // secondary dex file is loaded.
        super.attachBaseContext(base);//解决分包问题 先于oncreat方法执行
        MultiDex.install(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Stops the logcat capture that onCreate started.
        LogcatHelper.getInstance(this).stop();
    }

    /**
     * Does nothing unless both storage and location permissions are granted and the user has
     * stored map-privacy consent. Only then does it report consent to the location SDK and start
     * track recording with the client made in initMap. A later call re-runs all three checks.
     */
    public static void initAMapSDK() {
        LogUtil.e("MapTest0130", "--------------:isAgreeMap 000");
        if (PermissionUtil.checkExternalStorage(mContext) && PermissionUtil.checkLocation(mContext)) {
            //地图隐私合规申请
            Boolean isAgreeMap = SpUtils.getBoolean("is_agree_map_privacy", false);
            LogUtil.e("MapTest0130", "--------------:isAgreeMap 111");
            if (isAgreeMap) {
                AMapLocationClient.updatePrivacyShow(mContext, true, true);
                AMapLocationClient.updatePrivacyAgree(mContext, true);
                TrackSaveManager.getInstance().setLocationClient(mLocationClient);
                TrackSaveManager.getInstance().startTrackRecord();

            }

        }
    }

    /**
     * On Android 10 (Q) and above, the setup runs without a storage-permission check; below Q, it
     * runs only when external storage permission is granted. Each branch ensures today's log file
     * exists (log/<yyyy-MM-dd>.log under the SD path), inits the crash handler, deletes the
     * previous cached download, runs the weekly cache clear and tries to start the map SDK.
     */
    public static void initAndPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String logSubDirPath = FileUtils.getSDPath(MyApplication.getInstance()) + File.separator + "log";
            String logPath = logSubDirPath + "/" + DateUtils.getCurrentDateTime("yyyy-MM-dd") + ".log";
            File logFile = new File(logPath);
            LogUtil.e("llcTest0531", "------logPath:" + logPath);
            if (!logFile.exists()) {
                FileUtils.createFile(logFile);
            }
            CrashHandler.getInstance().init(mContext);
            /*删除上次缓存下载的文件*/
            String lastCacheDownloadPath = SpUtils.getString("last_cache_download_path", null);
            // A null path means no cached download was recorded; the file is deleted only if it
            // still exists.
            if (lastCacheDownloadPath != null) {
                File lastDownloadFile = new File(lastCacheDownloadPath);
                if (lastDownloadFile.exists()) {
                    lastDownloadFile.delete();
                }
            }
            initClearCache();
            //高德地图初始化
            initAMapSDK();
        } else {
            // Below Q without storage permission, nothing here runs, including the cache clear and
            // the map SDK start.
            if (PermissionUtil.checkExternalStorage(mContext)) {
                String logSubDirPath = FileUtils.getSDPath(MyApplication.getInstance()) + File.separator + "log";
                String logPath = logSubDirPath + "/" + DateUtils.getCurrentDateTime("yyyy-MM-dd") + ".log";
                File logFile = new File(logPath);
                LogUtil.e("llcTest0531", "------logPath:" + logPath);
                if (!logFile.exists()) {
                    FileUtils.createFile(logFile);
                }
                CrashHandler.getInstance().init(mContext);
                /*删除上次缓存下载的文件*/
                String lastCacheDownloadPath = SpUtils.getString("last_cache_download_path", null);
                if (lastCacheDownloadPath != null) {
                    File lastDownloadFile = new File(lastCacheDownloadPath);
                    if (lastDownloadFile.exists()) {
                        lastDownloadFile.delete();
                    }
                }
                initClearCache();
                //高德地图初始化
                initAMapSDK();
            }
        }
    }

    /**
     * The context is cast to Application, so passing any other kind of Context throws
     * ClassCastException. mContext is set first because initMap and initLanguage read it;
     * initSetting loads the saved flags before the other setup.
     */
    public static void init(Context context) {

        mContext = (Application) context;
        initSetting(context);
        CrashHandler.getInstance().init(context);
        initWifi(context);
        initMap();
        //app语言
        initLanguage();
        //单位
        initUnit();
    }

    private static void initWifi(Context context) {
        // Wi-Fi operations time out after 20 seconds.
        WiFiConfig config = new WiFiConfig.Builder()
                .setTimeOut(20 * 1000)//超时时间20秒
                .build();
        WiFiModule.getInstance()
                .setConfig(config)
                .init(context);
    }

    private void initWebView() {
        WebView webView = new WebView(this);
        webView.destroy();
    }


    /**
     * 初始化清楚缓存时间
     */
    private static void initClearCache() {
        // On the first run, this only stores the current time. Later, the cache root folder is
        // cleared once at least a week has passed, and the timer restarts. Example: stored T, now
        // T+604,800,000 clears; T+604,799,999 does not.
        lastClearCacheTime = SpUtils.getLong("last_clear_cache_time", 0);
        if (lastClearCacheTime == 0) {
            SpUtils.putLong("last_clear_cache_time", System.currentTimeMillis());
        } else {
            // Both operands are long, so the subtraction cannot overflow at these magnitudes.
            if (System.currentTimeMillis() - lastClearCacheTime >= ONE_WEEK_TOTAL_MILLIS) {
                DataClearManager.deleteFolderFile(new File(CacheManager.CACHE_ROOT_DIR).getAbsolutePath(), true);
                SpUtils.putLong("last_clear_cache_time", System.currentTimeMillis());
            }
        }
    }

    /**
     * Scans the running processes for this process's pid and returns its name, or an empty string
     * if no entry matches.
     */
    private String getCurrentProcessName() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager
                .getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }


    /**
     * 初始化速度单位
     */

    private static void initUnit() {

        try {
            // Only 0 and 1 are kept as speed units; a missing value (-1), any other value, or an
            // exception while reading all reset it to 0.
            int mSpeedUnit = SpUtils.getInt("speed_uint", -1);
            if (!(mSpeedUnit == 0 || mSpeedUnit == 1)) {
                SpUtils.putInt("speed_uint", 0);
            }
        } catch (Exception e) {
            SpUtils.putInt("speed_uint", 0);
        }

    }

    private static void initMap() {
        /*高德地图*/
        typeMap = 1;
        // Always forces map type 1 and stores it, overwriting any previously saved type.
        SpUtils.putInt("type_map", 1);

        /*使用定位SDK前更新隐私合规状态*/
        boolean isAgreeMap = SpUtils.getBoolean("is_agree_map_privacy", false);
        // Before the user consents, the stored flag is false, so the SDK is told privacy was
        // neither shown nor agreed.
        AMapLocationClient.updatePrivacyShow(mContext, isAgreeMap, isAgreeMap);
        AMapLocationClient.updatePrivacyAgree(mContext, isAgreeMap);


        // This client makes no SDK client yet; locationSetting makes one when initAMapSDK starts
        // track recording, after the user has accepted map privacy.
        mLocationClient = new GaodeLocationClient(mContext);
    }

    /**
     * Normalises the stored language to a code, then applies it. A user choice saved as "简体中文" or
     * "English" becomes "zh" or "en". Without a user choice, the system language is used if it is
     * one of zh, en, ja, de, fr, it, es; otherwise "en" is used. Example: system "de" matches
     * "de,"; system "pt" does not, so "en" is stored.
     */
    private static void initLanguage() {
        String selectLanguage = SpUtils.getString("app_lanuage", null);
        boolean isSetting = SpUtils.getBoolean("is_user_setting_lanuage", false);
        // If the user's choice is already a code such as "ja", neither equals check matches, and
        // the stored value is kept unchanged.
        if (!TextUtils.isEmpty(selectLanguage) && isSetting) {
            if (selectLanguage.equals("简体中文")) {
                SpUtils.putString("app_lanuage", "zh");
            }
            if (selectLanguage.equals("English")) {
                SpUtils.putString("app_lanuage", "en");
            }
        } else {
            Locale locale = Locale.getDefault();
            String localeString = locale.getLanguage();
            if ("zh,en,ja,de,fr,it,es,".contains(localeString + ",")) {
                SpUtils.putString("app_lanuage", locale.getLanguage());
            } else {
                SpUtils.putString("app_lanuage", "en");
            }
        }


        String mSelectLanguage = SpUtils.getString("app_lanuage", "en");
        LogUtil.e("llcTest0706", "------initLanguage-----mSelectLanguage:" + mSelectLanguage);
        AppUtils.updateAppLanguage(mContext, new Locale(mSelectLanguage));
    }

    public static LocationClient getLocationClient() {
        return mLocationClient;
    }


    /**
     * 根据Tag是否存在   判断bool,没有就加进去   用到声明周期中，只执行一次
     */
    private static void initSetting(Context context) {
        /*自动连接*/
        isAutoConnectRecorder = SpUtils.getBoolean("auto_connect_recorder", true);
        /*地图第一次使用标志  默认true*/
        isFirstLocation = SpUtils.getBoolean("is_first_location", true);
        isOpenRealTimeTraffic = SpUtils.getBoolean("is_open_real_time_traffic", true);

    }

    /**
     * Returns null if init has not yet run.
     */
    public static Application getInstance() {
        return mContext;

    }

    /**
     * Tracks how many activities are visible through activityAount; only the started and stopped
     * callbacks do any work.
     */
    ActivityLifecycleCallbacks activityLifecycleCallbacks = new ActivityLifecycleCallbacks() {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityAount++;
            LogUtil.e("llcTest", "--------onActivityStarted-------:" + activityAount);
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityAount--;
            LogUtil.e("llcTest", "--------onActivityStopped-------:" + activityAount);
            // When the count drops to 0, the app has no visible activity; only a log line is
            // written here.
            if (activityAount == 0) {
                LogUtil.e("llcTest", "--------onActivityStopped------并断开APP与记录仪心跳-:");
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };


    /**
     * Lazily creates one proxy per Application instance and returns it on later calls. The context
     * must belong to this app so that the cast to MyApplication succeeds.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        MyApplication app = (MyApplication) context.getApplicationContext();
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        // The proxy cache keeps at most one cached file.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheFilesCount(1)
                .build();
    }


    private void initLocationLogFile() {
    }

    public class UnSafeHostnameVerifier implements HostnameVerifier {

        private String host;

        public UnSafeHostnameVerifier(String host) {
            this.host = host;
        }

        @Override
        public boolean verify(String hostname, SSLSession session) {
            if (this.host == null || "".equals(this.host) || hostname == null) {
                return false;
            }
            String expectedHost = Uri.parse(this.host).getHost();
            // A value with no scheme, such as a bare host name, parses with a null host, so the
            // raw string is compared instead.
            if (expectedHost == null) {
                expectedHost = this.host;
            }
            // Short-circuit: the default verifier is consulted only after the names match.
            return hostname.equalsIgnoreCase(expectedHost)
                    && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

}
