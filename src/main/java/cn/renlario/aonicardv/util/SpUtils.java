package cn.renlario.aonicardv.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.renlario.aonicardv.MyApplication;

/**
 * The app's settings, kept in one SharedPreferences file. It needs no init call: the context is the
 * application, so it works from attachBaseContext of every activity onward.
 */
public class SpUtils {
    private static final String SP_NAME = "aoni_cardv_config";

    private static SharedPreferences getSp() {
        return MyApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getSp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getSp().edit().putBoolean(key, value).commit();
    }

    public static String getString(String key, String defValue) {
        return getSp().getString(key, defValue);
    }

    /**
     * A null value removes the key, so the next read gets the caller's default.
     */
    public static void putString(String key, String value) {
        getSp().edit().putString(key, value).commit();
    }

    public static int getInt(String key, int defValue) {
        return getSp().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getSp().edit().putInt(key, value).commit();
    }

    public static long getLong(String key, long defValue) {
        return getSp().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        getSp().edit().putLong(key, value).commit();
    }
}
