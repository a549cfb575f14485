/*
 * Hosts a single map view to try out the two map back ends. onCreate picks a Google or Gaode view
 * from MyApplication.typeMap, and each one is fed by a GaodeLocationClient. Every later lifecycle
 * callback is forwarded to that view so it can resume, pause, save and release its map. The
 * MapSettingCompleteCallBack and OnTrackCallBack methods do nothing here.
 */
package cn.renlario.aonicardv.module.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.map.location.GaodeLocationClient;
import cn.renlario.aonicardv.module.map.location.GaodeMapView;
import cn.renlario.aonicardv.module.map.location.GoogleMapView;
import cn.renlario.aonicardv.module.map.location.MapSettingCompleteCallBack;
import cn.renlario.aonicardv.module.map.location.MapView;
import cn.renlario.aonicardv.module.map.track.BaseTrackOption;
import cn.renlario.aonicardv.module.map.track.GaodeTrackOption;

public class MapTestActivity extends AppCompatActivity implements MapSettingCompleteCallBack, BaseTrackOption.OnTrackCallBack {
    private MapView mapView;

    RelativeLayout mapContainerRl;

    RelativeLayout mapRl;
    /**
     * Only created for the Gaode map; stays null when typeMap is 1.
     */
    private BaseTrackOption trackOption;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_test);
        mapRl = (RelativeLayout) findViewById(R.id.rl_map);
        mapContainerRl = (RelativeLayout) findViewById(R.id.rl_map_container);

        // typeMap 1 selects Google and passes this activity as the setting callback. Any other
        // value selects Gaode with no callback and builds a track option on its underlying map.
        if(MyApplication.typeMap == 1){
            mapView = new GoogleMapView(getApplicationContext(), mapContainerRl, new GaodeLocationClient(this));
            mapView.mapSetting(this);
        }else {
            mapView = new GaodeMapView(getApplicationContext(), mapContainerRl, new GaodeLocationClient(this));
            mapView.mapSetting(null);
            // The cast holds only because this branch has just created a GaodeMapView.
            trackOption = new GaodeTrackOption(((GaodeMapView)mapView).getMap(), this);
        }
        // Runs after mapSetting in both branches and passes on the saved state for the map view.
        mapView.onCreate(this, savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mapView != null) {
            mapView.onStop();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onDrawComplete() {

    }

    @Override
    public void mapSettingCompleted() {

    }

    @Override
    public void mapSettingError() {

    }
}
