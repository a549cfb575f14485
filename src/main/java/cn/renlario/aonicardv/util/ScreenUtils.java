package cn.renlario.aonicardv.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import cn.renlario.aonicardv.MyApplication;

/**
 * Screen sizes in the current orientation, read through the application.
 */
public class ScreenUtils {

    /**
     * The width that the app can use (without a navigation bar at the side).
     */
    public static int getAppScreenWidth() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * The whole display height, system bars included.
     */
    public static int getScreenHeight() {
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    private static WindowManager getWindowManager() {
        return (WindowManager) MyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
    }
}
