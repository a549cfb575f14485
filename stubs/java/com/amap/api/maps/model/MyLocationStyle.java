// Stand-in for the AMap maps SDK's model (not served by any registry): how the own position shows
// (this plain renderer draws no position dot, so the type is only kept).
package com.amap.api.maps.model;

public class MyLocationStyle {
    private int myLocationType;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }
}
