// Stand-in for the AMap offline-map SDK (not served by any registry): the state codes a city map
// goes through (the app converts them in GaodeMapDataImpl.getState).
package com.amap.api.maps.offlinemap;

public final class OfflineMapStatus {
    public static final int LOADING = 0;
    public static final int WAITING = 2;
    public static final int PAUSE = 3;
    public static final int SUCCESS = 4;
    /** Not downloaded. */
    public static final int CHECKUPDATES = 6;

    private OfflineMapStatus() {
    }
}
