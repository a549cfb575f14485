package cn.renlario.aonicardv.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.DisplayMetrics;

/**
 * The phone's facts, read once at start (MyApplication.onCreate): the screen width that the live
 * view and dialogs size themselves by, and a one-line summary shown at the top of the log screen.
 * Not to be confused with CarControl.DeviceInfo, which holds the recorder's.
 */
public class DeviceInfo {
    public static int ScreenWidthPixels;
    public static String DEVICES_INFO;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        ScreenWidthPixels = metrics.widthPixels;
        String appVersion = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            appVersion = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        DEVICES_INFO = "brand=" + Build.BRAND + ", model=" + Build.MODEL
                + ", android=" + Build.VERSION.RELEASE + " (sdk " + Build.VERSION.SDK_INT + ")"
                + ", screen=" + metrics.widthPixels + "x" + metrics.heightPixels
                + ", density=" + metrics.density + ", app=" + appVersion;
    }
}
