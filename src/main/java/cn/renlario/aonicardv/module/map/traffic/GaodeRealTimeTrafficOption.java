/*
 * Turns an AMap's traffic layer on when started and off when stopped. The context argument is not
 * kept, and a null map makes both calls do nothing.
 */
package cn.renlario.aonicardv.module.map.traffic;

import android.content.Context;

import com.amap.api.maps.AMap;

public class GaodeRealTimeTrafficOption extends BaseRealTimeTrafficOption {

    private AMap aMap;

    public GaodeRealTimeTrafficOption(Context context, AMap aMap) {
        this.aMap = aMap;
    }

    @Override
    public void startRealTimeTraffic() {
        if (aMap != null) {
            aMap.setTrafficEnabled(true);
        }
    }

    @Override
    public void stopRealTimeTraffic() {
        if (aMap != null) {
            aMap.setTrafficEnabled(false);
        }
    }
}
