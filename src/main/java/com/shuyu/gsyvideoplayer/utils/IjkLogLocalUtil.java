/*
 * Appends timestamped log lines to a fixed file path on external storage, off the calling thread.
 * writeLogToFile returns at once when DEBUG is false; otherwise it queues a task on the
 * ThreadManager pool that joins a millisecond timestamp, classId, type and message with runs of
 * spaces, appends the line plus a newline, and prints any IOException.
 */
package com.shuyu.gsyvideoplayer.utils;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 说明：将日志写入本地文件
 */
public final class IjkLogLocalUtil {

    /**
     * 开关，关闭后不写日志
     */
    public static boolean DEBUG = true;

    public final static String TRACK_INFO_DIR = "/storage/emulated/0/Android/data/cn.renlario.aonicardv.global/files/global/log_info";

    public static String mLogFileName = "app_log.log";

    /**
     * Computed once at class initialization, so later changes to mLogFileName do not change the
     * path used.
     */
    public static String LOG_FILE_PATH = TRACK_INFO_DIR + "/" + mLogFileName;

    public static int TYPE_HEAT_BEAR = 0;

    public static int TYPE_HEAT_RTSP = 1;

    /**
     * 注解要用它来类型约束
     * 可选择参数有：v(verbose,冗长)，d(debug，调试)，i(info，说明)，w(warn，警告)，e(error，错误)
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeStatus {
        String D = "d";
        String V = "v";
        String E = "e";
        String I = "i";
        String W = "w";
    }

    /**
     * 写日志到本地文件
     * @param bearStr 日志
     */
    public static void writeLogToFile(final String classId, @TypeStatus final String type, final String bearStr) {
        if (!DEBUG) {
            return;
        }

        ThreadManager.getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                // The timestamp is taken when the pool runs the task, not when writeLogToFile is
                // called.
                String logStr = IjkDateUtils.formatDateTime(IjkDateUtils.getCurrentDateTimeNills(), IjkDateUtils.DF_YYYY_MM_DD_HH_MM_SS_SSS)
                        + "        " + classId + "        " + type + "        " + bearStr;
                try {
                    IjkFileUtils.writeFile(LOG_FILE_PATH, logStr + "\n", true);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
