/*
 * Wraps a Google Maps view behind the app's MapView interface: the constructor builds the native
 * view and fills the given container with it, the host forwards its lifecycle calls, and
 * mapSetting checks Google Play services before asking for the map asynchronously. Once onMapReady
 * stores the GoogleMap, the camera, snapshot, clear and location methods act on it; before that
 * the field is null, and only location and setLocationEnable check for that. Camera fitting
 * reports completion later through a shared Handler.
 */
package cn.renlario.aonicardv.module.map.location;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import cn.renlario.aonicardv.bean.Location;
import cn.renlario.aonicardv.util.LogUtil;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

/**
 * Google地图控件的操作封装：相机的位置移动、截图等
 */

public class GoogleMapView implements MapView, OnMapReadyCallback {
    private com.google.android.gms.maps.MapView mapView;
    /**
     * Null until onMapReady runs, which happens only after mapSetting found Play services
     * available.
     */
    private GoogleMap mGoogleMap;
    private MapSettingCompleteCallBack mapSettingCompleteCallBack;
    private Context mContext;
    private LocationClient locationClient;
    private RelativeLayout mMapContainerRl;
    /**
     * Created in the constructor, so it posts to the looper of the thread that built this object.
     */
    private Handler handler ;

    public GoogleMapView(Context context,RelativeLayout mMapContainerRl,LocationClient locationClient){
        this.mContext = context;
        this.locationClient = locationClient;
        this.mMapContainerRl = mMapContainerRl;
        mapView = new com.google.android.gms.maps.MapView(mContext);
         handler  = new Handler();

        if(mMapContainerRl!=null){
            mMapContainerRl.addView(mapView,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * These lifecycle methods pass straight through, because the Maps view only draws and frees
     * its resources when the host forwards these calls.
     */
    @Override
    public void onCreate(Context context, Bundle bundle) {
        mapView.onCreate(bundle);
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
    public void onSaveInstanceState(Bundle bundle) {
        mapView.onSaveInstanceState(bundle);
    }

    @Override
    public void onStop() {
        mapView.onStop();
    }

    @Override
    public void onDestroy() {
        mapView.onDestroy();
    }

    @Override
    public void mapSetting(MapSettingCompleteCallBack mapSettingCompleteCallBack) {
        this.mapSettingCompleteCallBack = mapSettingCompleteCallBack;
        // Without a SUCCESS result no map is requested, so onMapReady never runs and mGoogleMap
        // stays null; the error callback is the only notice.
        if(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext)!= ConnectionResult.SUCCESS) {
            if(mapSettingCompleteCallBack!=null){
                mapSettingCompleteCallBack.mapSettingError();
            }
        }else {
            mapView.getMapAsync(this);
        }
    }

    @Override
    public void setMapVisibility(int visibility) {
        if(mapView!=null){
            // Hiding detaches every child of the container instead of changing view visibility, so
            // the map view must be re-attached later.
            if(visibility == View.GONE){
                if(mMapContainerRl!=null){
                    mMapContainerRl.removeAllViews();
                }
            }else{
                if(mMapContainerRl!=null){
                    // Removing first keeps the map view from being added while it still has a
                    // parent, which Android rejects with an exception; it also drops any other
                    // children of the container.
                    mMapContainerRl.removeAllViews();
                    mMapContainerRl.addView(mapView,new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                }
            }
        }
    }

    @Override
    public void setLocationEnable(boolean enable) {
        if(mGoogleMap!=null){
            mGoogleMap.setMyLocationEnabled(enable);
        }

    }

    @Override
    public void location() {
        LogUtil.e("Robin0614","---------GoogleMapView---location:");
        Location location = locationClient.getCurrentLocation();
        if(mGoogleMap!=null && location!=null){
            // Zoom level 16 is fixed; nothing moves when no fix is known yet or the map is not
            // ready.
            mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(new LatLng(location.getLatitude(),location.getLongitude()),16)));
        }
    }

    @Override
    public void clear() {
        mGoogleMap.clear();
    }

    @Override
    public void getMapScreenShot(final OnMapScreenShotListener onMapScreenShotListener) {
        mGoogleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
            @Override
            public void onSnapshotReady(Bitmap bitmap) {
                if(onMapScreenShotListener!=null){
                    onMapScreenShotListener.onMapScreenShot(bitmap);
                }
            }
        });
    }

    @Override
    public void zoomByLocationList(List<Location> locationList,final OnCameraUpdateListener onCameraUpdateListener) {
        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();
        for (int i = 0 ;i<locationList.size();i++){
            Location location = locationList.get(i);
            LatLng latLng = new LatLng(location.getLatitude(),location.getLongitude());
            boundsBuilder.include(latLng);
        }
        // Builds the smallest box holding every point; with an empty list build() throws
        // IllegalStateException, since the Maps library needs at least one point.
        LatLngBounds bounds = boundsBuilder.build();
        // The 200 is padding in pixels kept between the box and the view edges.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds,200));
        mGoogleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public void onCameraIdle() {
                // The listener removes itself so it fires once per call, and any earlier pending
                // callback is cancelled so only the latest request reports; the caller hears back
                // 1000 ms after the camera first goes idle.
                mGoogleMap.setOnCameraIdleListener(null);
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(onCameraUpdateListener!=null){
                            onCameraUpdateListener.onCameraChangeFinish();
                        }
                    }
                },1000);
            }
        });
    }

    public GoogleMap getMap() {
        return mGoogleMap;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.getUiSettings().setCompassEnabled(true);
        if(mapSettingCompleteCallBack!=null){
            mapSettingCompleteCallBack.mapSettingCompleted();
        }
    }
}
