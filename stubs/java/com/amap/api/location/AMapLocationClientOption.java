// Stand-in for the AMap location SDK (not served by any registry): the client's settings.
package com.amap.api.location;

public class AMapLocationClientOption {
    /** Hight_Accuracy listens to both the GPS and the network provider. */
    public enum AMapLocationMode { Hight_Accuracy }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.locationMode = mode;
        return this;
    }

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
