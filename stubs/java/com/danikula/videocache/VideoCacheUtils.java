// Stand-in for AndroidVideoCache (not served by any registry): keeps the network the cache's own
// connections would use (the Wi-Fi network the app found); this stand-in opens none.
package com.danikula.videocache;

import android.net.Network;

public final class VideoCacheUtils {
    private static volatile Network wifiNetwork;

    private VideoCacheUtils() {
    }

    public static void setWifiNetwork(Network network) {
        wifiNetwork = network;
    }
}
