/*
 * Keeps one WifiManager for the whole process, taken from the application context so the singleton
 * holds no activity, and turns Wi-Fi off only when it is on.
 */
package cn.renlario.aonicardv.util;

import android.content.Context;
import android.net.wifi.WifiManager;

/**
 * Switches the phone's Wi-Fi (only allowed to apps below Android 10).
 */
public class WiFiUtil {
    private static WiFiUtil instance;
    private final WifiManager wifiManager;

    private WiFiUtil(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Synchronized so two first calls cannot build two instances; the context of every later call
     * is ignored.
     */
    public static synchronized WiFiUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WiFiUtil(context);
        }
        return instance;
    }

    public void closeWifi() {
        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(false);
        }
    }
}
