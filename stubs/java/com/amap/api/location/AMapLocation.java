// Stand-in for the AMap location SDK (not served by any registry): a fix from Android's
// LocationManager, with an error code (0 = a fix) and the country and address from Geocoder.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private String country;
    private String address;

    AMapLocation(Location fix, String country, String address) {
        super(fix);
        this.errorCode = 0;
        this.country = country;
        this.address = address;
    }

    /** A failed fix: no position, a non-zero code and the reason as its address. */
    AMapLocation(int errorCode, String reason) {
        super("amap");
        this.errorCode = errorCode;
        this.address = reason;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getCountry() {
        return country;
    }

    public String getAddress() {
        return address;
    }
}
