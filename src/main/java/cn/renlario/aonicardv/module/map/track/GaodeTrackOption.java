/*
 * Gaode (AMap) form of the real-time track: turns locations into AMap points, measures the
 * distance between them in metres with AMapUtils, and keeps one polyline on the map whose points
 * are replaced on each draw.
 */
package cn.renlario.aonicardv.module.map.track;

import android.graphics.Color;

import cn.renlario.aonicardv.bean.Location;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;

/**
 * 高德地图实时轨迹：距离由 AMapUtils 计算，轨迹画成一条折线
 */
public class GaodeTrackOption extends RealTimeTrackOption<LatLng> {

    private AMap aMap;
    private Polyline polyline;

    public GaodeTrackOption(AMap aMap, OnTrackCallBack onTrackCallBack) {
        super(onTrackCallBack);
        this.aMap = aMap;
    }

    @Override
    protected LatLng point(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    @Override
    protected float metres(LatLng from, LatLng to) {
        // A straight-line distance in metres between the two points.
        return AMapUtils.calculateLineDistance(from, to);
    }

    @Override
    protected void draw(List<LatLng> points) {
        // With no map, draw does nothing.
        if (aMap == null) {
            return;
        }
        // The line is created on the first draw only; later draws reuse it and replace all of its
        // points.
        if (polyline == null) {
            polyline = aMap.addPolyline(new PolylineOptions().width(12f).color(Color.rgb(0x19, 0x76, 0xD2)));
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
