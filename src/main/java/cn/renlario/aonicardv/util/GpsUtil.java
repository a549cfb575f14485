package cn.renlario.aonicardv.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * Location switch of the phone, and the recorder models with a GPS of their own.
 */
public class GpsUtil {

    /**
     * Whether location is switched on (GPS or network location).
     */
    public static boolean isOPen(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return false;
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Whether the recorder model names a GPS of its own, such as "NT D125 GPS". The first commit
     * lists no such models; the recorder's have_gps and gps flags cover the others.
     */
    public static boolean havaGPS(String model) {
        return !StringUtils.isEmptyOrNull(model) && model.toUpperCase().contains("GPS");
    }
}
