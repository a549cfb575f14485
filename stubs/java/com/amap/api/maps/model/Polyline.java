// Stand-in for the AMap maps SDK's model (not served by any registry): a line held by the map.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final List<Polyline> owner;
    private List<LatLng> points = new ArrayList<>();

    public Polyline(List<Polyline> owner) {
        this.owner = owner;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    public void remove() {
        owner.remove(this);
    }
}
