/*
 * Hosts an AMap map view inside a given layout and drives it for the app's MapView interface. The
 * constructor creates the view and fills the layout with it, and the lifecycle methods forward to
 * it. mapSetting fetches the AMap and applies display and gesture settings. location, clear,
 * getMapScreenShot and zoomByLocationList use that AMap directly, so mapSetting must have returned
 * a map before they are called, while setMapVisibility and setLocationEnable do nothing until
 * then.
 */
package cn.renlario.aonicardv.module.map.location;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.renlario.aonicardv.bean.Location;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MyLocationStyle;

import java.lang.ref.WeakReference;
import java.util.List;

public class GaodeMapView implements MapView {

    private com.amap.api.maps.MapView mapView;
    private AMap aMap;
    /**
     * Held weakly, so this object does not keep the layout alive.
     */
    private WeakReference<RelativeLayout> weakReference;
    private LocationClient locationClient;
    /**
     * Created on the constructing thread, so the delayed callbacks from zoomByLocationList run on
     * that thread's looper.
     */
    private Handler handler;

    public GaodeMapView(Context context, RelativeLayout layout, LocationClient locationClient){
        this.locationClient = locationClient;
        mapView = new com.amap.api.maps.MapView(context);
        weakReference = new WeakReference<>(layout);
        handler = new Handler();
        // With a null layout the view is still created but never attached to anything.
        if(layout!=null) weakReference.get().addView(mapView,new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
    }

    @Override
    public void mapSetting(MapSettingCompleteCallBack mapSettingCompleteCallBack) {
        aMap = mapView.getMap();
        if(aMap!=null){
            //显示地图的普通模式
            aMap.setMapType(1);
            UiSettings uiSettings = aMap.getUiSettings();
            //显示比例尺
            uiSettings.setScaleControlsEnabled(true);
            //缩放按钮
            uiSettings.setZoomControlsEnabled(false);
            //手势控制
            uiSettings.setScrollGesturesEnabled(true);
            uiSettings.setZoomGesturesEnabled(true);
            //显示指南针
            uiSettings.setCompassEnabled(true);
            // Starts at zoom level 16, the same level location uses when it centres the camera.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            aMap.setMyLocationEnabled(false);
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(1);
            aMap.setMyLocationStyle(myLocationStyle);
        }
    }

    @Override
    public void setMapVisibility(int visibility) {
        // Visibility changes are ignored until mapSetting has obtained a map, even though the view
        // itself already exists.
        if(aMap!=null){
            mapView.setVisibility(visibility);
        }
    }

    @Override
    public void setLocationEnable(boolean enable) {
        if(aMap!=null){
            aMap.setMyLocationEnabled(enable);
        }
    }

    @Override
    public void location() {
        if(locationClient!=null){
            Location location = locationClient.getCurrentLocation();
            if(location!=null){
                // Centres on the client's last known fix at zoom 16; with no fix yet, the camera
                // stays where it is.
                aMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(new LatLng(
                        location.getLatitude(),location.getLongitude()),16f)));
            }
        }
    }

    @Override
    public void clear() {
        aMap.clear();
    }

    @Override
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        // Only the one-argument callback forwards the bitmap; the variant with the extra int
        // argument does nothing.
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
                if(listener!=null){
                    listener.onMapScreenShot(bitmap);
                }
            }

            @Override
            public void onMapScreenShot(Bitmap bitmap, int i) {

            }
        });
    }

    @Override
    public void zoomByLocationList(List<Location> locationList, final OnCameraUpdateListener listener) {
        // Every location is added to one bounds box, whose edges span the lowest and highest
        // latitudes and longitudes of the points. The camera is then fitted to the box with 200
        // pixels of padding.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for(int i=0;i<locationList.size();i++){
            Location location = locationList.get(i);
            builder.include(new LatLng(location.getLatitude(),location.getLongitude()));
        }
        LatLngBounds bounds = builder.build();
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,200));
        // The listener is set right after the move, so the finish event that follows the move
        // triggers the callback.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Removing itself makes the listener fire once. Clearing the handler drops any
                // callback still pending from an earlier call, so only the latest zoom reports,
                // one second after its camera move finishes.
                aMap.setOnCameraChangeListener(null);
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(listener!=null){
                            listener.onCameraChangeFinish();
                        }
                    }
                },1000);
            }
        });
    }

    public AMap getMap(){
        return aMap;
    }

}
