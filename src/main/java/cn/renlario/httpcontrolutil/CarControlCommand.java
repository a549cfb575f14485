/*
 * Collects shared constants for talking to the device: integer command ids that the comments pair
 * with a "cmd" value, plus nested classes of string tokens for firmware download states, device
 * notifications, media types and the platform, and one error code. Two ids share the value 13
 * (START_RTSP and END_ACCESS_FILES), so code holding only the number cannot tell those two apart.
 */
package cn.renlario.httpcontrolutil;

/**
 * Holds only static final primitives and strings, which Java inlines into callers at compile time;
 * changing a value means recompiling every class that uses it.
 */
public class CarControlCommand {
    /**
     * 99 lies outside the 0 to 26 range that the command ids below use.
     */
    public static final int APP_SEND_SOCKET_TEST = 99;

    //通知
    public static final int CAR_CONTROL_COMMAND_ID_NOTIFICATION = 0;

    //"cmd":1; 获取设备信息
    public static final int CAR_CONTROL_COMMAND_ID_GET_DEVICE_INFO = 1;

    //"cmd":2 拍照
    public static final int CAR_CONTROL_COMMAND_ID_TAKE_PHOTO = 2;

    //"cmd":3 短片录制
    public static final int CAR_CONTROL_COMMAND_ID_RECORD_SMALL_VIDEO = 3;

    //"cmd":4 格式化sd卡
    public static final int CAR_CONTROL_COMMAND_ID_FORMAT = 4;

    //"cmd":5 恢复出厂设置
    public static final int CAR_CONTROL_COMMAND_ID_DEFAULT_SETTING = 5;

    //"cmd":6 获取所有设置项
    public static final int CAR_CONTROL_COMMAND_ID_GET_ALL_SETTINGS = 6;

    //"cmd":7 获取单个设置项
    public static final int CAR_CONTROL_COMMAND_ID_GET_SETTING_ITEM = 7;

    //"cmd":8 修改单个设置项
    public static final int CAR_CONTROL_COMMAND_ID_SET_SETTING_ITEM = 8;

    //"cmd":9 获取文件列表
    public static final int CAR_CONTROL_COMMAND_ID_GET_FILE_LIST = 9;

    //"cmd":10 获取缩略图
    public static final int CAR_CONTROL_COMMAND_ID_GET_THUMB = 10;

    //"cmd":11 删除文件
    public static final int CAR_CONTROL_COMMAND_ID_DELETE_FILE = 11;

    //"cmd":12 获取sd卡中文件数量
    public static final int CAR_CONTROL_COMMAND_ID_GET_FILE_AMOUNT = 12;

    /**
     * Carries 21 although it sits among the 1 to 13 ids; the ids are not declared in numeric
     * order, so search the whole class before picking a new number.
     */
    public static final int APPHTTP_CONTROL_ID_GET_SMALL_RECORD_STATUS = 21;// 获取小视频开关状态

    //"cmd": 13
    public static final int CAR_CONTROL_COMMAND_ID_START_RTSP = 13;

    //"cmd": 15
    public static final int CAR_CONTROL_COMMAND_BEGIN_FWUPDATE = 15;

    //"cmd": 16
    public static final int CAR_CONTROL_COMMAND_BEGIN_UPLOAD_FILE = 16;

    //"cmd": 17
    public static final int CAR_CONTROL_COMMAND_CANCEL_UPLOAD_FILE = 17;

    //"cmd": 18
    public static final int CAR_CONTROL_COMMAND_SET_WIFI_SETTING = 18;

    //"cmd": 19
    public static final int CAR_CONTROL_COMMAND_GET_CARD_SPACE = 19;

    //"cmd": 20
    public static final int CAR_CONTROL_COMMAND_GET_WIFI_PASSWORD = 20;

    //"cmd": 25,   设备网络连接状态
    public static final int CAR_CONTROL_COMMAND_ID_GET_DEVICE_CONNECT_INFO = 25;


    // ----------------------------------------------------------------
    //"cmd": 22
    public static final int CAR_CONTROL_COMMAND_ID_SEND_FIREWARE_MD5 = 22;

    //"cmd": 23
    public static final int CAR_CONTROL_COMMAND_ID_STOP_RTSP = 23;   //停止直播

    //"cmd": 26
    public static final int CAR_CONTROL_COMMAND_DOWNLOAD_FWUPDATE = 26;   //下载固件

    //"cmd": 14 获取媒体信息
    public static final int CAR_CONTROL_COMMAND_GET_MEDIA_INFO = 14;

    //"cmd": 13
    public static final int CAR_CONTROL_COMMAND_END_ACCESS_FILES = 13;   //停止访问文件


    //CAR 错误码
    public static class CarControlErrorCode {
        /**
         * Same numeric value as CAR_CONTROL_COMMAND_ID_NOTIFICATION; the nested class keeps error
         * codes apart from command ids, so only context says which one a 0 means.
         */
        public static final int ERROR_CODE_APP_NOT_CONNECTED            = 0;
    }

    //固件下载状态
    public static class CarFwDownloadType {
        /**
         * Download states are plain string tokens; anything matching them with equals needs the
         * exact spelling and lower case.
         */
        public static final String CAR_FW_DOWNLOAD_START                = "fw_download_start";
        public static final String CAR_FW_DOWNLOAD_COMPLETED            = "fw_download_completed";
        public static final String CAR_FW_DOWNLOAD_CANCEL               = "fw_download_cancel";
        public static final String CAR_FW_DOWNLOAD_FAILED               = "fw_download_failed";
    }

    //CAR 通知
    public static class CarNotify {
        /**
         * Constant names and their values differ in wording, e.g. PARKING_VIDEO_RECORD_COMPLETE
         * holds parking_record_end, so match on the value.
         */
        public static final String CAR_NOTIFY_DRIVER_TIME_LONG          = "driver_time_long";
        public static final String CAR_NOTIFY_PARKING_VIDEO_RECORD_COMPLETE  = "parking_record_end";
        public static final String CAR_NOTIFY_EVENT_VIDEO_RECORD_COMPLETE    = "event_record_end";
        public static final String CAR_NOTIFY_SHORT_VIDEO_RECORD_COMPLETE    = "small_video_end";
        public static final String CAR_NOTIFY_LOW_BATTERY               = "low_battery";
        public static final String CAR_NOTIFY_POWER_OFF                 = "power_off";
        public static final String CAR_NOTIFY_OPEN_LIGHT                = "open_light";
        public static final String CAR_NOTIFY_MOTION_DETECT             = "motion_detected";
    }

    //CAR media type
    public static class CarMediaType {
        /**
         * The names add VIDEO but the values do not: normal and event are the two video kinds
         * beside photo.
         */
        public static final String CAR_MEDIA_TYPE_PHOTO                 = "photo";
        public static final String CAR_MEDIA_TYPE_NORMAL_VIDEO          = "normal";
        public static final String CAR_MEDIA_TYPE_EVENT_VIDEO           = "event";
    }

    //CAR platform
    public static class CarPlatform {
        /**
         * The only platform token declared.
         */
        public static final String AMBA_A12 = "A12";
    }
}
