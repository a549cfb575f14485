/*
 * Google Maps form of the real-time track: turns locations into Google points, measures distances
 * in metres with Android's Location.distanceBetween, and keeps one polyline on the map whose
 * points are replaced on each draw.
 */
package cn.renlario.aonicardv.module.map.track;

import android.graphics.Color;

import cn.renlario.aonicardv.bean.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

/**
 * 谷歌地图实时轨迹：距离由 android.location.Location 计算，轨迹画成一条折线
 */
public class GoogleTrackOption extends RealTimeTrackOption<LatLng> {

    private GoogleMap googleMap;
    private Polyline polyline;

    public GoogleTrackOption(GoogleMap googleMap, OnTrackCallBack onTrackCallBack) {
        super(onTrackCallBack);
        this.googleMap = googleMap;
    }

    @Override
    protected LatLng point(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    @Override
    protected float metres(LatLng from, LatLng to) {
        // distanceBetween writes the distance in metres into results[0], so a one-element array is
        // enough.
        float[] results = new float[1];
        android.location.Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
        return results[0];
    }

    @Override
    protected void draw(List<LatLng> points) {
        // With no map, draw does nothing.
        if (googleMap == null) {
            return;
        }
        // The line is created on the first draw only; later draws reuse it and replace all of its
        // points.
        if (polyline == null) {
            polyline = googleMap.addPolyline(new PolylineOptions().width(12f).color(Color.rgb(0x19, 0x76, 0xD2)));
        }
        polyline.setPoints(points);
    }

    @Override
    protected void removeLine() {
        if (polyline != null) {
            // Setting the field to null lets the next draw create a new line.
            polyline.remove();
            polyline = null;
        }
    }
}
