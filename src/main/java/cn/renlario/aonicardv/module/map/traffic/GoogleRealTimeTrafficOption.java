/*
 * Turns a GoogleMap's traffic layer on when started and off when stopped. The context argument is
 * not used, and a null map turns both calls into no-ops.
 */
package cn.renlario.aonicardv.module.map.traffic;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;

public class GoogleRealTimeTrafficOption extends BaseRealTimeTrafficOption {

    private GoogleMap googleMap;

    public GoogleRealTimeTrafficOption(Context context, GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    @Override
    public void startRealTimeTraffic() {
        if (googleMap != null) {
            googleMap.setTrafficEnabled(true);
        }
    }

    @Override
    public void stopRealTimeTraffic() {
        if (googleMap != null) {
            googleMap.setTrafficEnabled(false);
        }
    }
}
