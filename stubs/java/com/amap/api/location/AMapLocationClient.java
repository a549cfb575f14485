// Stand-in for the AMap location SDK (not served by any registry): a location client whose fixes
// come from Android's LocationManager (GPS and network providers), delivered on the main looper.
// As with the SDK, no client can be made before the privacy terms were shown and agreed to.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient implements LocationListener {
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Context context;
    private final LocationManager manager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private AMapLocation last;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("location privacy terms were not shown and agreed to");
        }
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        manager.removeUpdates(this);
        try {
            for (String provider : PROVIDERS) {
                if (manager.getAllProviders().contains(provider)) {
                    manager.requestLocationUpdates(provider, option.getInterval(), 0f, this, Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            last = new AMapLocation(12, "no location permission");
            if (listener != null) {
                listener.onLocationChanged(last);
            }
        }
    }

    public void stopLocation() {
        manager.removeUpdates(this);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** The newest fix of this client, else the newest one the providers hold, else a failed fix. */
    public AMapLocation getLastKnownLocation() {
        if (last != null) {
            return last;
        }
        try {
            for (String provider : PROVIDERS) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null) {
                    return wrap(fix);
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            return new AMapLocation(12, "no location permission");
        }
        return new AMapLocation(4, "no fix yet");
    }

    @Override
    public void onLocationChanged(Location location) {
        last = wrap(location);
        if (listener != null) {
            listener.onLocationChanged(last);
        }
    }

    private AMapLocation wrap(Location fix) {
        String country = "";
        String address = "";
        try {
            List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                country = found.get(0).getCountryName();
                address = found.get(0).getAddressLine(0);
            }
        } catch (Exception e) {
            // no geocoder answer: the fix keeps an empty country and address, as the SDK gives
        }
        return new AMapLocation(fix, country, address);
    }
}
