/*
 * Wraps a native control library for a remote device: it sends numbered commands with up to three
 * string parameters, parses the JSON replies, and delivers the results to caller callbacks through
 * a main-thread Handler. Commands and thumbnail batches queue on one single-thread executor, so
 * they run one after another, using the address stored by setParam. The native heartbeat reports
 * back through the private CallJava* methods. These update the shared IsConnected flag, which
 * every command checks before sending, and the static DeviceInfo fields. Listeners are held only
 * through weak references, so the caller must keep its own strong reference to each. The expected
 * order is setParam, the listener setters, HeartBeatStart, and commands only after the connect-OK
 * callback.
 */
package cn.renlario.httpcontrolutil;

import android.os.Handler;
import android.util.Log;

import cn.renlario.aonicardv.bean.FileBean;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.LogLocalUtil;
import cn.renlario.aonicardv.util.LogUtil;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class CarControl {
    /**
     * Ten worker threads that save video thumbnails to the cache, so the thumbnail loop on the
     * single-thread executor can move on to its next request without waiting for the save.
     */
    private static ExecutorService convertIdr2JpgThreadPool = Executors.newFixedThreadPool(10);

    /**
     * Every queued command and thumbnail batch runs here one at a time, so a thumbnail batch
     * delays any command queued after it. sendGpsData and setDataParam call native code directly
     * and do not pass through this queue.
     */
    private static ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

    /**
     * Set true only by CallJavaHeartBeatConnectOk, and false by the connect-fail and disconnect
     * callbacks. Commands other than the WiFi password request return -1 while it is false.
     */
    public static AtomicBoolean IsConnected = new AtomicBoolean(false);


    /**
     * Stop flag for thumbnail batches: 1 while a batch loop is running, 0 otherwise. Writing 0
     * makes a running loop break at its next check. This is how a new thumbnail request or
     * doStopGetThumbnail ends the current batch.
     */
    private static AtomicInteger get_thumbnail_run = new AtomicInteger(0);

    static {
        // The native methods below fail unless this library is loaded. It runs after the executors
        // and atomics above are created and before the Handler below, following textual order.
        System.loadLibrary("CarControl");
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first initialises CarControl.
     * Every callback post below runs on that thread, so the class must first be touched from a
     * thread that has a Looper, normally the main thread.
     */
    private static Handler handler = new Handler();
    /**
     * Writes up to bufLen reply bytes into respBuf and the reply length into rspLen[0]. The
     * returned int is passed unchanged as the callback code, where a negative value means failure.
     */
    private native static int SendCommand(String ip, int port, int cmd, String param0, String param1, String param2, byte[] respBuf, int bufLen, int[] rspLen);
    private native static int StartHeart(String ip, int port, String path, String token);
    private native static int StopHeart();
    private native static int SetDataParam(String type, int val);
    private native static int SendData(String param, int len);

    public static int setDataParam(String type, int val)
    {
        return SetDataParam(type, val);
    }

    /**
     * Returns -1 without sending when the model starts with "NT". Otherwise the value sent is
     * "GPS:" + param + "|" followed by the gps_data characters as hex, and the native result is
     * returned.
     */
    public static int sendGpsData(String param, String gps_data)
    {
        // No model yet (no device-info response, or reset by a disconnect) means no recorder to
        // send to.
        if (DeviceInfo.model == null || DeviceInfo.model.startsWith("NT"))
        {
            return -1;
        }

        StringBuilder stringBuilder = new StringBuilder();
        int len = gps_data.length();
        // Each char becomes exactly four lowercase hex digits, left-padded with zeros. For
        // example, 'A' (0x41) gives "41", then "000041", and finally "0041". A Java char never
        // exceeds 0xffff, so four digits are always enough, and the encoded text is four times the
        // input length.
        for (int i = 0; i < len; i++)
        {
            String hexString = Integer.toHexString((int)gps_data.charAt(i));
            hexString = "0000"+hexString;
            hexString = hexString.substring(hexString.length()-4);
            stringBuilder.append(hexString);
        }

        String gps_data_unicode = stringBuilder.toString();
        param = "GPS:"+param+"|"+gps_data_unicode;
        // The length passed is the character count of the final string, prefix included.
        return SendData(param, param.length());
    }

    private static String TAG = CarControl.class.getSimpleName();

    /**
     * Raw WeakReference to an OnHeartBeatCallBack. The three heartbeat callbacks call get() on it
     * without a null check on the field itself, so setOnHeartBeatCallBack must be called before
     * the heartbeat can report anything.
     */
    private static WeakReference mOnHeartBeatCallBackWeakReference;

    private static String m_ip = null;
    private static int m_port = -1;

    /**
     * Stores the address that every later command and thumbnail request sends to. Until it is
     * called, the native calls receive a null ip and port -1. The heartbeat takes its own address
     * in HeartBeatStart. Always returns 0.
     */
    public static int setParam(String ip, int port)
    {
        m_ip = ip;
        m_port = port;
        return 0;
    }

    /**
     * Only a weak reference is kept. Once the caller drops its last strong reference, heartbeat
     * events are no longer delivered.
     */
    public static void setOnHeartBeatCallBack(OnHeartBeatCallBack callBack)
    {
        mOnHeartBeatCallBackWeakReference = new WeakReference(callBack);
    }

    private static WeakReference mGuiErrorHandlerWeakReference;

    /**
     * Weakly held like the other listeners. guiErrorHandler skips the post when no handler is
     * registered or it has been collected. Always returns 0.
     */
    public static int setGuiErrorHandler(OnCarErrorHandler errorHandler)
    {
        mGuiErrorHandlerWeakReference = new WeakReference(errorHandler);
        return 0;
    }

    private static WeakReference mGuiNotificaionWeakReference;

    /**
     * Weakly held. Unlike the other listeners, CallJavaNotification reads this field without a
     * null check. A notification that arrives before registration fails inside its try block and
     * is not delivered.
     */
    public static int setGuiNotificationHandler(OnNotificationHandler notificationHandler)
    {
        mGuiNotificaionWeakReference = new WeakReference(notificationHandler);
        return 0;
    }

    /**
     * 命令返回结果
     */
    public static class CommandResponseInfo
    {
        /**
         * The -1 and null defaults stay in place for any key missing from the reply. A callback
         * that receives msg_id -1 got no msg_id from the reply, or the parse failed.
         */
        public int msg_id = -1;
        public int rval = -1;
        public String type = null;
        public String param = null;
        public String event_param = null;

        @Override
        public String toString() {
            return String.format(Locale.US, "msg_id=%d,rval=%d,type=%s,param=%s,event_param=%s", msg_id, rval, type, param, event_param);
        }
    }

    /**
     * Always returns 0. The callback runs on the Handler thread after delayMills, so it never runs
     * on the executor thread that produced the reply. responseInfo must be non-null, because the
     * log line reads it before the callback is invoked.
     */
    private static int guiCommandHandler(OnCarControlCallback callback, int code, CommandResponseInfo responseInfo, long delayMills)
    {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (callback!=null) {
                    Log.e("llcTest0607","-------code-------:"+code);
                    // WiFi密码响应不写入日志
                    Log.e("llcTest0607","-------info-------:"+(responseInfo.msg_id == CarControlCommand.CAR_CONTROL_COMMAND_GET_WIFI_PASSWORD ? "msg_id=20" : responseInfo.toString()));
                    callback.OnCommandCallback(code, responseInfo);
                }
            }
        }, delayMills);

        return 0;
    }

    /**
     * Process-wide static snapshot of the last device-info reply. MsgHandler fills it on the
     * executor thread, and other code reads it, so values may come from an earlier reply. Only
     * CallJavaHeartBeatDisconnect clears it.
     */
    public static class DeviceInfo
    {
        public static String chip;
        public static String model;
        public static String brand;
        public static String fw_version;
        public static String device_sn;
        public static String build_time;
        public static String rtsp_url;
        public static String rear_rtsp_url;
        public static String rear;
        public static String file_server_port;
        public static String ota_path;
        /**
         * The int flags start at 1, 1, 1, 0, 0. reset() restores exactly these values, so any new
         * default must be changed in both places.
         */
        public static int get_thumb_on_rec = 1;
        public static int online_play = 1;
        public static int support_gps = 1;
        public static int have_gps = 0;
        public static int gps = 0;

        /**
         * Clearing model to null makes sendGpsData refuse to send until a new device-info reply
         * sets it again.
         */
        public static void reset()
        {
            chip = null;
            model = null;
            brand = null;
            fw_version = null;
            device_sn = null;
            build_time = null;
            rtsp_url = null;
            rear_rtsp_url = null;
            rear = null;
            file_server_port = null;
            ota_path = null;
            get_thumb_on_rec = 1;
            online_play = 1;
            support_gps = 1;
            have_gps = 0;
            gps = 0;
        }

        @Override
        public String toString() {
            return "DeviceInfo{" +
                    "chip='" + chip + '\'' +
                    ", model=" + model +
                    ", brand=" + brand +
                    ", fw_version=" + fw_version +
                    ", device_sn=" + device_sn +
                    ", build_time=" + build_time +
                    ", rtsp_url=" + rtsp_url +
                    ", rear_rtsp_url=" + rear_rtsp_url +
                    ", rear=" + rear +
                    ", file_server_port=" + file_server_port +
                    ", ota_path=" + ota_path +
                    ", get_thumb_on_rec=" + get_thumb_on_rec +
                    ", online_play=" + online_play +
                    ", support_gps=" + support_gps +
                    ", have_gps=" + have_gps +
                    ", gps=" + gps +
                    '}';
        }
    }

    /**
     * 缩略图媒体信息
     */
    public static class CarDvThumbnailMediaInfo
    {
        public String raw_path = null;
        public String cache_path = null;
        public long size = 0;
        public String file_time = null;
        public String resolution = null;
        public int fps = 0;
        public long duration = 0;
        public String thumb_type = null;

        @Override
        public String toString() {
            // The format depends on whether a duration is known. For example, a video with time
            // "t", resolution "1080P", duration 60, size 2048 and fps 30 gives
            // "t,1080P,60,2048,30". Without a duration, the same file gives "t,2048,1080P".
            if (duration > 0)
            {
                return String.format(Locale.US, "%s,%s,%d,%d,%d", file_time, resolution, duration, size, fps);
            }
            else
                {
                return String.format(Locale.US, "%s,%d,%s", file_time, size, resolution);
            }
        }
    }

    public static class NotificationInfo
    {
        public String type;
        public String param;
        public String event_param;
    }

    /**
     * The code passed in is the native SendCommand result, not the rval field from the reply. A
     * caller must check both values.
     */
    public interface OnCarControlCallback
    {
        /**
         * SDK命令回调
         * @param code 回调代码 小于0：失败
         * @param responseInfo 返回信息
         */
        void OnCommandCallback(int code, CommandResponseInfo responseInfo);
    }



    public interface OnCardvThumbnailCallback
    {
        /**
         * 缩略图获取成功回调
         * @param pos 位置
         */
        void OnThumbnailGetted(int pos);
    }

    public interface OnNotificationHandler
    {
        /**
         * 通知回调
         * @param notificationInfo 通知信息
         */
        void OnNotication(NotificationInfo notificationInfo);
    }

    public interface OnHeartBeatCallBack
    {
        /**
         * 心跳连接成功回调
         */
        void OnHeartBeatConnectOK();
        /**
         * 心跳连接失败回调
         */
        void OnHeartBeatConnectFail();
        /**
         * 心跳断开连接回调
         */
        void OnHeartBeatDisconnect();
    }

    public interface OnCarErrorHandler
    {
        /**
         * 错误回调
         * @param code 错误码
         */
        void OnError(int code);
    }

    /**
     * Like every do* command below, this only queues the request. It returns 0 once queued, or -1
     * at once if not connected, and the reply arrives later through the callback.
     */
    public static int doVerifyMd5(String param, OnCarControlCallback callback)
    {
        return SendCommand(CarControlCommand.CAR_CONTROL_COMMAND_ID_SEND_FIREWARE_MD5, param, callback);
    }

    public static int doTakePhoto(OnCarControlCallback callback)
    {
        return SendCommand(CarControlCommand.CAR_CONTROL_COMMAND_ID_TAKE_PHOTO, callback);
    }

    public static int doGetDeviceConnectInfo(String connect_param, OnCarControlCallback callback)
    {
        return SendCommand(CarControlCommand.CAR_CONTROL_COMMAND_ID_GET_DEVICE_CONNECT_INFO, connect_param, callback);
    }

    public static int doGetDeviceInfo(OnCarControlCallback callback)
    {
        return SendCommand(CarControlCommand.CAR_CONTROL_COMMAND_ID_GET_DEVICE_INFO, callback);
    }

    public static int doGetSdCardSpace(OnCarControlCallback callback)
    {
        return SendCommand(CarControlCommand.CAR_CONTROL_COMMAND_GET_CARD_SPACE, callback);
    }

    public static int doRecordShortVideo(OnCarControlCallback callback)
    {
        return SendCommand(CarControlCommand.CAR_CONTROL_COMMAND_ID_RECORD_SMALL_VIDEO, callback);
    }

    public static int doFormatTFCard(OnCarControlCallback callback)
    {
        return SendCommand(CarControlCommand.CAR_CONTROL_COMMAND_ID_FORMAT, callback);
    }

    public static int doDefaultSetting(OnCarControlCallback callback)
    {
        return SendCommand(CarControlCommand.CAR_CONTROL_COMMAND_ID_DEFAULT_SETTING, callback);
    }

    public static int doGetWifiPassword(OnCarControlCallback callback)
    {
        // This is the one command accepted while IsConnected is false, because the connection
        // check in the five-argument SendCommand exempts it. Its reply is masked in the logs.
        return SendCommand(CarControlCommand.CAR_CONTROL_COMMAND_GET_WIFI_PASSWORD, callback);
    }

    public static int doGetSmallRecordStatus(OnCarControlCallback callback)
    {
        return SendCommand(CarControlCommand.APPHTTP_CONTROL_ID_GET_SMALL_RECORD_STATUS, callback);
    }

    public static int doGetAllSettings(OnCarControlCallback callback)
    {
        return SendCommand(CarControlCommand.CAR_CONTROL_COMMAND_ID_GET_ALL_SETTINGS, callback);
    }

    public static int doSendSocketTest(OnCarControlCallback callback)
    {
        return SendCommand(CarControlCommand.APP_SEND_SOCKET_TEST, callback);
    }

    public static int doGetSettingItemValue(String type, OnCarControlCallback callback)
    {
        return SendCommand(CarControlCommand.CAR_CONTROL_COMMAND_ID_GET_SETTING_ITEM, type, callback);
    }

    public static int doSetSettingItemValue(String type, String param, OnCarControlCallback callback)
    {
        return SendCommand(CarControlCommand.CAR_CONTROL_COMMAND_ID_SET_SETTING_ITEM, type, param, callback);
    }

    public static int doGetFileList(String type, OnCarControlCallback callback)
    {
        return SendCommand(CarControlCommand.CAR_CONTROL_COMMAND_ID_GET_FILE_LIST, type, callback);
    }

    /**
     * Sends root as the first string and the paths joined by commas as the second. For example,
     * ["a.mp4", "b.mp4"] becomes "a.mp4,b.mp4".
     */
    public static int doDeleteFile(String root, List<String> origPaths, OnCarControlCallback callback)
    {
        StringBuilder stringBuilder = new StringBuilder();

        // Only 1 to 10 paths are accepted. A null list, an empty list or more than ten paths
        // returns -1 without sending anything or calling the callback.
        if (origPaths != null && origPaths.size() > 0 && origPaths.size() <= 10)
        {
            for (int i=0; i<origPaths.size(); i++)
            {
                stringBuilder.append(origPaths.get(i));
                // Breaking at the last index keeps a trailing comma off the joined string.
                if (i == origPaths.size()-1)
                {
                    break;
                }
                stringBuilder.append(",");
            }

            return SendCommand(CarControlCommand.CAR_CONTROL_COMMAND_ID_DELETE_FILE, root, stringBuilder.toString(), callback);
        }
        else
        {
            Log.e(TAG, "doDeleteFile: param error");
            return -1;
        }
    }

    public static int doDownloadFwupdate(String fw, OnCarControlCallback callback)
    {
        return SendCommand(CarControlCommand.CAR_CONTROL_COMMAND_DOWNLOAD_FWUPDATE, fw, callback);
    }

    public static int doStopRtsp(OnCarControlCallback callback)
    {
        return SendCommand(CarControlCommand.CAR_CONTROL_COMMAND_ID_STOP_RTSP, callback);
    }

    public static int doStartRtsp(OnCarControlCallback callback)
    {
        return SendCommand(CarControlCommand.CAR_CONTROL_COMMAND_ID_START_RTSP, callback);
    }

    public static int doStopAccessFiles(OnCarControlCallback callback)
    {
        return SendCommand(CarControlCommand.CAR_CONTROL_COMMAND_END_ACCESS_FILES, callback);
    }

    /**
     * Returns -1 without starting a second heartbeat while connected. Otherwise the native result
     * is returned, and success or failure arrives later through the CallJavaHeartBeat* callbacks.
     */
    public static int HeartBeatStart(String ip, int port, String identifyID, String connectCode)
    {
        if (IsConnected.get())
        {
            return -1;
        }
        else
        {
            return StartHeart(ip, port, identifyID, connectCode);
        }
    }

    public static int HeartBeatStop()
    {
        return StopHeart();
    }

    /**
     * 修改账号名称和密码 ssid password
     */
    public static int doModifyWifiSetting(String affection, OnCarControlCallback callback)
    {
        return SendCommand(CarControlCommand.CAR_CONTROL_COMMAND_SET_WIFI_SETTING, affection, callback);
    }

    /**
     * 修改账号名、密码 ssid password
     */
    public static int doModifyWifiSetting(String ssid, String password, OnCarControlCallback callback)
    {
        return SendCommand(CarControlCommand.CAR_CONTROL_COMMAND_SET_WIFI_SETTING, ssid, password, callback);
    }

    /**
     * The three overloads pad the missing string arguments with null. Position, not parameter
     * name, decides which native string slot each value fills.
     */
    private static int SendCommand(int cmd, OnCarControlCallback callback)
    {
        return SendCommand(cmd, null, null, null, callback);
    }

    private static int SendCommand(int cmd, String param0, OnCarControlCallback callback)
    {
        return SendCommand(cmd, param0, null, null, callback);
    }

    private static int SendCommand(int cmd, String param0, String param1, OnCarControlCallback callback)
    {
        return SendCommand(cmd, param0, param1, null, callback);
    }

    /**
     * Posts to the Handler, so OnThumbnailGetted runs on the Handler thread even when called from
     * a pool worker. A null callback means nothing is posted.
     */
    private static void guiThumbnailCallback(OnCardvThumbnailCallback callback, int pos)
    {
        if (callback != null)
        {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.OnThumbnailGetted(pos);
                }
            });

        }
    }

    /**
     * 解析缩略图数据包
     */
    private static CarDvThumbnailMediaInfo thumbnailMediaInfoParse(String ori_media_info)
    {
        // Expects '|'-separated fields in this order: type, raw path, size, resolution, time, and
        // optionally fps and duration. The split needs an escaped regex because '|' is a regex
        // operator.
        String[] medias = ori_media_info.split("\\|");
        // A record with exactly four fields passes this check, but medias[4] then throws and the
        // catch returns null. So five fields, or seven or more, are needed for a result. A
        // six-field record also ends in the catch, because medias[6] is read.
        if (medias.length < 4)
        {
            return null;
        }
        try {
            CarDvThumbnailMediaInfo mediaInfo = new CarDvThumbnailMediaInfo();

            mediaInfo.thumb_type = medias[0];

            mediaInfo.raw_path = medias[1];
            // A size that is not a number throws NumberFormatException. The catch logs it and
            // returns null.
            mediaInfo.size = Long.valueOf(medias[2]);
            mediaInfo.resolution = medias[3];
            // The cache file name is derived from the device-side path. The existence checks in
            // thumbnailInfoParseHandler look at this path after saving.
            mediaInfo.cache_path = CacheManager.getCachePath(mediaInfo.raw_path);
            mediaInfo.file_time = medias[4];

            if (medias.length > 5)
            {
                mediaInfo.fps = Integer.valueOf(medias[5]);
                mediaInfo.duration = Long.valueOf(medias[6]);
            }
            return mediaInfo;
        } catch (Exception e) {
            Log.e(TAG, "thumbnailMediaInfoParse: "+e.getMessage());
        }
        return null;
    }

    /**
     * 缩略图包分析
     */
    private static void thumbnailInfoParseHandler(OnCardvThumbnailCallback callback, int pos, byte[] buffer, int buf_size)
    {
        // The reply is a text header ending at the first comma within the first 128 bytes,
        // followed by the image bytes. For example, a comma at index 40 gives a header of bytes 0
        // to 39 and image data from offset 41 with length buf_size - 41.
        CarDvThumbnailMediaInfo mediaInfo = null;

        try
        {
            int media_info_len = 0;
            // With no comma in the first 128 bytes, mediaInfo stays null, and the cache_path read
            // after the loop throws into the silent catch, so no callback is made. The same
            // happens when the header fails to parse.
            for (int i=0; i<128; i++)
            {
                if (buffer[i] == ',')
                {
                    media_info_len = i;
                    mediaInfo = thumbnailMediaInfoParse(new String(buffer, 0, media_info_len, "UTF-8"));
                    if
                    (
                        mediaInfo != null
                    )
                    {
                        // Videos ending in .mp4 or .mov are saved on the pool, so the batch loop
                        // can request the next thumbnail at once. Any other extension is saved
                        // synchronously on the current thread.
                        if (mediaInfo.raw_path.toLowerCase().endsWith(".mp4") || mediaInfo.raw_path.toLowerCase().endsWith(".mov"))
                        {
                            // A copy is needed because the caller's buffer is reused for the next
                            // request while this task may still be running.
                            final byte[] data = new byte[buf_size];
                            System.arraycopy(buffer, 0, data, 0, buf_size);

                            final CarDvThumbnailMediaInfo mediaInfo1 = mediaInfo;
                            // Skips the comma, so the image data handed to saveToCache starts just
                            // after the header.
                            final int idr_off = media_info_len + 1;
                            convertIdr2JpgThreadPool.execute(new Runnable() {
                                @Override
                                public void run()
                                {
                                    CacheManager.saveToCache(data, idr_off, buf_size-idr_off, mediaInfo1);
                                    if (new File(mediaInfo1.cache_path).exists())
                                    {
                                        guiThumbnailCallback(callback, pos);
                                    }
                                }
                            });
                            // Returning here skips the synchronous existence check below. The pool
                            // task performs its own check.
                            return;
                        }

                        CacheManager.saveToCache(buffer, media_info_len+1, buf_size-(media_info_len+1), mediaInfo);
                    }
                    break;
                }
            }

            // The callback fires only if saving actually produced a cache file. A failed save
            // produces no callback and no error.
            if (new File(mediaInfo.cache_path).exists())
            {
                guiThumbnailCallback(callback, pos);
            }
        }
        catch (Exception e)
        {
            // 数据包解析失败时不回调
        }
    }

    /**
     * 请求获取缩略图
     */
    public static int doGetPhotoThumbnail(final List<? extends FileBean> mediaList, final List<Integer> idx_array, final OnCardvThumbnailCallback callback)
    {
        // Clearing the flag first makes any batch still running break at its next check. The new
        // batch sets the flag to 1 only when the executor reaches it, after the old batch has
        // finished.
        get_thumbnail_run.set(0);

        // When disconnected, the error handler receives code 0 and -1 is returned. A null or empty
        // list or index array also returns -1, but without an error callback.
        if (!IsConnected.get())
        {
            guiErrorHandler(0);
            return -1;
        }
        else if (mediaList != null && mediaList.size() > 0 && idx_array != null && idx_array.size() > 0)
        {
            singleThreadExecutor.execute(new Runnable() {
                // A 32 KB reply buffer, allocated once per batch and reused for every index.
                // thumbnailInfoParseHandler therefore copies it before handing data to another
                // thread.
                byte[] buffer = new byte[32768];
                int[] rsp_len = new int[1];

                @Override
                public void run() {
                    get_thumbnail_run.set(1);
                    for (int i=0;i<idx_array.size();i++)
                    {
                        int idx = idx_array.get(i);
                        // Indices at or past the end of mediaList are skipped silently.
                        if (idx < mediaList.size())
                        {
                            // The connection and stop flag are checked both before and after the
                            // cache lookup, so a stop or disconnect during the lookup still
                            // prevents the next network request.
                            if (!IsConnected.get() || get_thumbnail_run.get() == 0)
                            {
                                break;
                            }
                            else if(CacheManager.checkCacheExist(mediaList.get(idx).getPath()))
                            {
                                // 已有缓存，跳过
                            }
                            else if (!IsConnected.get() || get_thumbnail_run.get() == 0)
                            {
                                break;
                            }
                            else
                            {
                                // Only the file path is sent, as the first string. A negative
                                // return skips the index with no callback, and entries that were
                                // already cached also get no callback.
                                int ret = SendCommand(m_ip, m_port, CarControlCommand.CAR_CONTROL_COMMAND_ID_GET_THUMB, mediaList.get(idx).getPath(), null, null, buffer, buffer.length, rsp_len);
                                if (ret >= 0)
                                {
                                    thumbnailInfoParseHandler(callback, idx, buffer, rsp_len[0]);
                                }
                            }
                        }
                    }
                    // Resets the flag when the loop ends, whether it broke early or ran through
                    // every index.
                    get_thumbnail_run.set(0);
                }
            });
            return 0;
        }
        else
        {
            return -1;
        }
    }

    public static int doGetVideoThumbnail(final List<? extends FileBean> mediaList, final List<Integer> idx_array, final OnCardvThumbnailCallback callback)
    {
        get_thumbnail_run.set(0);
        if (!IsConnected.get())
        {
            guiErrorHandler(0);
            return -1;
        }
        else if (mediaList != null && mediaList.size() > 0 && idx_array != null && idx_array.size() > 0)
        {
            singleThreadExecutor.execute(new Runnable() {
                // Same flow as doGetPhotoThumbnail, except for a 1 MB buffer, which allows larger
                // replies. A reply longer than the buffer is limited by the bufLen passed to
                // native code.
                byte[] buffer = new byte[1024 * 1024];
                int[] rsp_len = new int[1];

                @Override
                public void run() {
                    get_thumbnail_run.set(1);
                    for (int i=0;i<idx_array.size();i++)
                    {
                        int idx = idx_array.get(i);
                        if (idx < mediaList.size())
                        {
                            if (!IsConnected.get() || get_thumbnail_run.get() == 0)
                            {
                                break;
                            }
                            else if(CacheManager.checkCacheExist(mediaList.get(idx).getPath()))
                            {
                                // 已有缓存，跳过
                            }
                            else if (!IsConnected.get() || get_thumbnail_run.get() == 0)
                            {
                                break;
                            }
                            else
                            {
                                int ret = SendCommand(m_ip, m_port, CarControlCommand.CAR_CONTROL_COMMAND_ID_GET_THUMB, mediaList.get(idx).getPath(), null, null, buffer, buffer.length, rsp_len);
                                if (ret >= 0)
                                {
                                    thumbnailInfoParseHandler(callback, idx, buffer, rsp_len[0]);
                                }
                            }
                        }
                    }
                    get_thumbnail_run.set(0);
                }
            });
            return 0;
        }
        else
        {
            return -1;
        }
    }

    /**
     * Only lowers the flag. A request already in native code completes, and the loop stops before
     * its next index.
     */
    public static void doStopGetThumbnail()
    {
        get_thumbnail_run.set(0);
    }

    /**
     * The first string argument, named param1, goes into the native call's first string slot, and
     * param0 goes into the second. Returns 0 once the command is queued; the native result reaches
     * the caller only through MsgHandler and the callback.
     */
    private static int SendCommand(final int msg_id, final String param1, final String param0, final String param2, final OnCarControlCallback callback)
    {
        // The WiFi password request is the one command allowed through while IsConnected is false.
        // Any other command posts error code 0 and returns -1.
        if (msg_id != CarControlCommand.CAR_CONTROL_COMMAND_GET_WIFI_PASSWORD && !IsConnected.get())
        {
            guiErrorHandler(0);
            return -1;
        }
        else
        {
            singleThreadExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    byte[] buffer;

                    // The file-list reply gets 1 MB and every other reply 3 KB. A larger reply for
                    // any other command would be limited to 3 KB by the length passed to native
                    // code.
                    if (msg_id == CarControlCommand.CAR_CONTROL_COMMAND_ID_GET_FILE_LIST)
                    {
                        buffer = new byte[1024 * 1024];
                    }
                    else
                    {
                        buffer = new byte[3 * 1024];
                    }

                    int[] rsp_len = new int[1];

                    int ret = SendCommand(m_ip, m_port, msg_id, param1, param0, param2, buffer, buffer.length, rsp_len);
                    LogUtil.e("llcTest0908","------SendCommand----ret:"+ret);
                    // rsp_len[0] is the actual reply length, so only bytes written by the native
                    // call are decoded.
                    MsgHandler(msg_id, ret, buffer, rsp_len[0], callback);
                }
            });
        }
        return 0;
    }

    /**
     * Posts only when a handler is registered and still reachable. The reference is read again
     * inside run on the Handler thread.
     */
    private static void guiErrorHandler(final int error_code)
    {
        if (mGuiErrorHandlerWeakReference != null && mGuiErrorHandlerWeakReference.get() != null)
        {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ((OnCarErrorHandler)mGuiErrorHandlerWeakReference.get()).OnError(error_code);
                }
            });
        }
    }

    /**
     * Returns 0 when handled and -1 after an exception. Its only caller ignores the value, so
     * every outcome is reported through callbacks.
     */
    private static int MsgHandler(int msg_id, int ret, byte[] readBuffer, int readBufferLen, OnCarControlCallback callback)
    {
        try
        {
            CommandResponseInfo responseInfo = new CommandResponseInfo();
            // The device-info reply is parsed even when ret is negative. A reply that is not JSON
            // throws, and the catch then calls back with ret and an empty CommandResponseInfo.
            if(msg_id==CarControlCommand.CAR_CONTROL_COMMAND_ID_GET_DEVICE_INFO){
                StringUtils.printLog("数据请求:", "" + msg_id);
                String result = new String(readBuffer, 0, readBufferLen, "UTF-8");
                JSONObject jsonObject = new JSONObject(result);

                // Each DeviceInfo field is overwritten only when its key is present, so a key
                // missing from the reply keeps its value from an earlier reply until a disconnect
                // resets it.
                if (jsonObject.has("msg_id"))
                {
                    responseInfo.msg_id = jsonObject.getInt("msg_id");
                }

                if (jsonObject.has("brand"))
                {
                    DeviceInfo.brand = jsonObject.getString("brand");
                }

                if (jsonObject.has("model"))
                {
                    DeviceInfo.model = jsonObject.getString("model");
                }

                if (jsonObject.has("chip"))
                {
                    DeviceInfo.chip = jsonObject.getString("chip");
                }

                if (jsonObject.has("fw_ver"))
                {
                    DeviceInfo.fw_version = jsonObject.getString("fw_ver");
                }

                if (jsonObject.has("sn"))
                {
                    DeviceInfo.device_sn = jsonObject.getString("sn");
                }

                if (jsonObject.has("build_time"))
                {
                    DeviceInfo.build_time = jsonObject.getString("build_time");
                }

                if (jsonObject.has("rtsp_url"))
                {
                    DeviceInfo.rtsp_url = jsonObject.getString("rtsp_url");
                }

                if (jsonObject.has("rear_rtsp_url"))
                {
                    DeviceInfo.rear_rtsp_url = jsonObject.getString("rear_rtsp_url");
                }

                if (jsonObject.has("rear"))
                {
                    DeviceInfo.rear = jsonObject.getString("rear");
                }

                if (jsonObject.has("file_server_port"))
                {
                    DeviceInfo.file_server_port = jsonObject.getString("file_server_port");
                }

                if (jsonObject.has("online_play"))
                {
                    DeviceInfo.online_play = jsonObject.getInt("online_play");
                }

                if (jsonObject.has("support_gps"))
                {
                    DeviceInfo.support_gps = jsonObject.getInt("support_gps");
                }

                if (jsonObject.has("have_gps"))
                {
                    DeviceInfo.have_gps = jsonObject.getInt("have_gps");
                }

                if (jsonObject.has("gps"))
                {
                    DeviceInfo.gps = jsonObject.getInt("gps");
                }

                if (jsonObject.has("get_thumb_on_rec"))
                {
                    DeviceInfo.get_thumb_on_rec = jsonObject.getInt("get_thumb_on_rec");
                }


                if (jsonObject.has("ota_path"))
                {
                    DeviceInfo.ota_path = jsonObject.getString("ota_path");
                }

                String mLog="DeviceInfo{" +
                        "chip='" + DeviceInfo.chip + '\'' +
                        ", model=" + DeviceInfo.model +
                        ", brand=" + DeviceInfo.brand +
                        ", fw_version=" + DeviceInfo.fw_version +
                        ", device_sn=" + DeviceInfo.device_sn +
                        ", build_time=" + DeviceInfo.build_time +
                        ", rtsp_url=" + DeviceInfo.rtsp_url +
                        ", rear_rtsp_url=" + DeviceInfo.rear_rtsp_url +
                        ", rear=" + DeviceInfo.rear +
                        ", file_server_port=" + DeviceInfo.file_server_port +
                        ", ota_path=" + DeviceInfo.ota_path +
                        ", get_thumb_on_rec=" + DeviceInfo.get_thumb_on_rec +
                        ", online_play=" + DeviceInfo.online_play +
                        ", support_gps=" + DeviceInfo.support_gps +
                        ", have_gps=" + DeviceInfo.have_gps +
                        ", gps=" + DeviceInfo.gps +
                        '}';

                LogUtil.e("llcTest", "----mLog---:"+mLog);

                LogLocalUtil.writeHeatBearToFile("d","MsgHandler deviceInfo:"+mLog);
                if (callback!=null) {
                    // The callback gets only msg_id in responseInfo. The device details must be
                    // read from the DeviceInfo statics.
                    guiCommandHandler(callback, ret, responseInfo, 0);
                }
                return 0;
            }

            if (callback != null) {
                // Nothing is parsed or logged when callback is null, and the method returns 0.
                String readResult = new String(readBuffer, 0, readBufferLen, "UTF-8");
                // WiFi密码响应不写入日志
                String logResult = msg_id == CarControlCommand.CAR_CONTROL_COMMAND_GET_WIFI_PASSWORD ? "***" : readResult;
                Log.e("llcTest", "------readBuffer: "+logResult);

                LogLocalUtil.writeHeatBearToFile("d","MsgHandler readBuffer:"+logResult);
                // The JSON is parsed before ret is checked. A failed command whose reply is not
                // JSON therefore reaches the catch instead of the branch below, and the callback
                // gets a default CommandResponseInfo.
                JSONObject jsonObject = new JSONObject(readResult);
                // On a native failure, the callback gets the requested msg_id and the negative
                // ret. No reply fields are copied in.
                if (ret < 0) {
                    responseInfo.msg_id = msg_id;
                    guiCommandHandler(callback, ret, responseInfo, 0);
                    return 0;
                }

                Log.e("llcTest", "------obj: "+(msg_id == CarControlCommand.CAR_CONTROL_COMMAND_GET_WIFI_PASSWORD ? logResult : jsonObject.toString()));
                if (jsonObject.has("msg_id")) {
                    responseInfo.msg_id = jsonObject.getInt("msg_id");
                }

                if (jsonObject.has("rval")) {
                    responseInfo.rval = jsonObject.getInt("rval");
                }

                if (jsonObject.has("param")) {
                    responseInfo.param = jsonObject.getString("param");
                }

                if (jsonObject.has("type")) {
                    responseInfo.type = jsonObject.getString("type");
                }

                if (jsonObject.has("event_param")) {
                    responseInfo.event_param = jsonObject.getString("event_param");
                }

                // A negative rval in the reply triggers the error handler in addition to the
                // normal callback. The callback still receives the native ret as its code.
                if (responseInfo.rval < 0) {
                    guiErrorHandler(responseInfo.rval);
                }


                long delayMils = 0;

                // The delay depends on the msg_id in the reply, not the one requested. For a
                // settings change, "resolution" or "loop_recording" waits 3000 ms, any other type
                // waits 500 ms, and other replies are delivered at once.
                if (responseInfo.msg_id == CarControlCommand.CAR_CONTROL_COMMAND_ID_SET_SETTING_ITEM && !StringUtils.isEmptyOrNull(responseInfo.type) && (responseInfo.type.equals("resolution") || responseInfo.type.equals("loop_recording"))) {
                    delayMils = 3000;
                }else if (responseInfo.msg_id == CarControlCommand.CAR_CONTROL_COMMAND_ID_SET_SETTING_ITEM) {
                    delayMils = 500;
                }

                guiCommandHandler(callback, ret, responseInfo, delayMils);

                Runtime.getRuntime().gc();
            }

            return 0;
        }
        catch (Exception e)
        {
            // Any exception still produces a callback with the native ret and default fields, so
            // the caller is not left waiting. guiCommandHandler tolerates a null callback.
            guiCommandHandler(callback, ret, new CommandResponseInfo(), 0);
            Runtime.getRuntime().gc();
            LogUtil.e("llcTest", "------readBuffer Exception: "+e.getMessage());
        }
        return -1;
    }

    /**
     * Reads only the type and param keys, and event_param stays null. Parsing and dispatch run on
     * the Handler thread, so the notification listener always runs there.
     */
    private static void CallJavaNotification(final String notification_json)
    {
        StringUtils.printLog("CallJavaNotification:", notification_json);

        LogUtil.e("llcTest1011","----CallJavaNotification:"+notification_json);

        handler.post(new Runnable() {
            @Override
            public void run() {
                try
                {
                    NotificationInfo notificationInfo = new NotificationInfo();
                    JSONObject jsonObject = new JSONObject(notification_json);

                    if (jsonObject.has("type"))
                    {
                        notificationInfo.type = jsonObject.getString("type");
                    }

                    if (jsonObject.has("param"))
                    {
                        notificationInfo.param = jsonObject.getString("param");
                    }

                    // Throws into the catch below if setGuiNotificationHandler was never called.
                    // The disconnect handling that follows is then skipped as well.
                    if (mGuiNotificaionWeakReference.get() != null)
                    {
                        ((OnNotificationHandler)mGuiNotificaionWeakReference.get()).OnNotication(notificationInfo);
                    }
                    // A missing type leaves it null, and equals throws into the catch. A
                    // "disconnect" notification stops the heartbeat only after the listener has
                    // been told.
                    if (notificationInfo.type.equals("disconnect"))
                    {
                        HeartBeatStop();
                    }
                }
                catch (Exception e)
                {
                    // Input that is not JSON lands here. Only the plain text socket_read_success,
                    // checked case-insensitively after trimming, has an effect: the current time
                    // is saved under "last_disconnect_time".
                    if ("socket_read_success".equals(notification_json.trim().toLowerCase()))
                    {
                        //获取当前时间
                        long currentDateTimeNills = DateUtils.getCurrentDateTimeNills();
                        SpUtils.putLong("last_disconnect_time",currentDateTimeNills);
                    }
                }
            }
        });
    }

    /**
     * The flag is set before the post, so commands issued from inside OnHeartBeatConnectOK already
     * pass the connection check.
     */
    private static void CallJavaHeartBeatConnectOk() {
        IsConnected.set(true);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnHeartBeatCallBackWeakReference.get()!=null) {
                    ((OnHeartBeatCallBack) mOnHeartBeatCallBackWeakReference.get()).OnHeartBeatConnectOK();
                }
            }
        });
    }

    /**
     * Clears the flag at once, so commands queued after this point are refused, while commands
     * already on the executor still run.
     */
    private static void CallJavaHeartBeatConnectFail() {
        IsConnected.set(false);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnHeartBeatCallBackWeakReference.get()!=null) {
                ((OnHeartBeatCallBack) mOnHeartBeatCallBackWeakReference.get()).OnHeartBeatConnectFail();
                }
            }
        });
    }

    /**
     * Clears the flag and DeviceInfo before the listener runs, so the listener already sees the
     * reset values, with model null.
     */
    private static void CallJavaHeartBeatDisconnect() {
        IsConnected.set(false);
        DeviceInfo.reset();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mOnHeartBeatCallBackWeakReference.get()!=null) {
                ((OnHeartBeatCallBack) mOnHeartBeatCallBackWeakReference.get()).OnHeartBeatDisconnect();
                }
            }
        });
    }

    /**
     * Passes the network id unchanged to SocketUtils. The log text labels the id as IP.
     */
    private static void CallBindSocketToWifiNetwork(final int networkId)
    {
        LogUtil.e("llcTest", "------------------CallBindSocketToWifiNetwork IP:"+networkId);
        SocketUtils.bindSocketToWifiNetwork(networkId);
    }
}
