// Stand-in for WiFiTool (not served by any registry): the module over Android's WifiManager; the
// app only configures it and binds it to its context.
package com.darklycoder.wifitool.lib;

import android.content.Context;
import android.net.wifi.WifiManager;

public final class WiFiModule {
    private static final WiFiModule INSTANCE = new WiFiModule();
    private WiFiConfig config = new WiFiConfig.Builder().build();
    private WifiManager wifiManager;

    private WiFiModule() {
    }

    public static WiFiModule getInstance() {
        return INSTANCE;
    }

    public WiFiModule setConfig(WiFiConfig config) {
        this.config = config;
        return this;
    }

    public void init(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
