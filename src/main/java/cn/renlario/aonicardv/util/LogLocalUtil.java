/*
 * Appends debug records to a log file in a fixed folder under FileUtils.getSDPath, one Gson JSON
 * object per line. The two public writers tag each record with a numeric type, heartbeat or RTSP,
 * and pass it to writeLogToFile, which stamps it with the current time. Nothing is written while
 * DEBUG is false.
 */
package cn.renlario.aonicardv.util;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.bean.LocalLogBean;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class LogLocalUtil {

    // 是否允许Log
    public static boolean DEBUG = true;

    /**
     * Built once when the class is first loaded, from MyApplication.getInstance() at that moment.
     */
    public static final String TRACK_INFO_DIR = FileUtils.getSDPath(MyApplication.getInstance()) + "/global/log_info";
    public static String mLogFileName  = "app_log.log";
    /**
     * Also fixed at class load, so a later change to mLogFileName moves the typed writer's output
     * but not this path.
     */
    public static String LOG_FILE_PATH = TRACK_INFO_DIR + "/" +mLogFileName;
    public static int TYPE_HEAT_BEAR = 0;
    public static int TYPE_HEAT_RTSP = 1;

    /**
     * SOURCE retention means the compiler drops this annotation, so it exists only for
     * source-level checks of the level letters.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeStatus {
        String V = "v";
        String D = "d";
        String W = "w";
        String I = "i";
        String E = "e";
    }


    private static void writeLogToFile( int type,String tag, String msg) {
        if(!DEBUG){
            return;
        }
        long dateTimeNills = DateUtils.getCurrentDateTimeNills();
        String dateTimeStr = DateUtils.formatDateTime(dateTimeNills,"yyyy-MM-dd HH:mm:ss");
        // The record carries both the raw millis and the same instant as "yyyy-MM-dd HH:mm:ss"
        // text.
        LocalLogBean bean = new LocalLogBean(type,dateTimeNills,dateTimeStr,tag,msg);
        try {
            // The trailing "\n" keeps one record per line so the file can be read back line by
            // line; an IOException is only printed and never reaches the caller.
            FileUtils.writeFile(TRACK_INFO_DIR + "/" + mLogFileName
                    , new Gson().toJson(bean) + "\n", true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static void writeLogToFile( LocalLogBean bean) {
        if(!DEBUG){
            return;
        }
        try {
            FileUtils.writeFile(LOG_FILE_PATH,new Gson().toJson(bean) + "\n",true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void writeHeatBearToFile(String tag, String msg){
        if(!DEBUG){
            return;
        }
        writeLogToFile(TYPE_HEAT_BEAR,tag,msg);
    }

    public static void writeRtspToFile(String tag, String msg){
        if(!DEBUG){
            return;
        }
        writeLogToFile(TYPE_HEAT_RTSP,tag,msg);
    }
}
