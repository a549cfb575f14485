package cn.renlario.aonicardv.module.map.track;

import android.graphics.Color;

import cn.renlario.aonicardv.bean.Location;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 高德地图实时轨迹：记录定位点、累计距离，并把轨迹画成一条折线
 */
public class GaodeTrackOption extends BaseTrackOption {

    private AMap aMap;
    private Polyline polyline;
    private List<Location> locationList = new ArrayList<>();
    private List<LatLng> latLngList = new ArrayList<>();
    /** 单位 km */
    private float trackDistance;

    public GaodeTrackOption(AMap aMap, OnTrackCallBack onTrackCallBack) {
        this.aMap = aMap;
        this.mOnTrackCallBack = onTrackCallBack;
        mTrackState = STATE_IDLE;
    }

    @Override
    public void startRealTimeTrackDraw() {
        clearTrackAndLocation();
        mTrackState = STATE_TRACK_START;
    }

    @Override
    public void stopRealTimeTrackDraw() {
        mTrackState = STATE_TRACK_END;
        if (mOnTrackCallBack != null) {
            mOnTrackCallBack.onDrawComplete();
        }
    }

    @Override
    public void updateRealTimeTrackDraw(Location location) {
        if (mTrackState != STATE_TRACK_START || location == null) {
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (lastLocation != null) {
            trackDistance += AMapUtils.calculateLineDistance(
                    new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude()), latLng) / 1000f;
        }
        lastLocation = location;
        locationList.add(location);
        latLngList.add(latLng);
        if (aMap == null) {
            return;
        }
        if (polyline == null) {
            polyline = aMap.addPolyline(new PolylineOptions().width(12f).color(Color.rgb(0x19, 0x76, 0xD2)));
        }
        polyline.setPoints(latLngList);
    }

    @Override
    public List<Location> getLocationList() {
        return locationList;
    }

    @Override
    public float getTrackDistance() {
        return trackDistance;
    }

    @Override
    public void clearTrackAndLocation() {
        mTrackState = STATE_IDLE;
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
        locationList = new ArrayList<>();
        latLngList = new ArrayList<>();
        lastLocation = null;
        trackDistance = 0;
    }
}
