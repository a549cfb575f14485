/*
 * Common wrapper over a third-party map widget. Its lifecycle methods mirror the host screen's.
 * Setup reports back through a callback, and screenshots and zooming to a track also finish
 * through callbacks rather than return values.
 */
package cn.renlario.aonicardv.module.map.location;

import android.content.Context;
import android.os.Bundle;

import cn.renlario.aonicardv.bean.Location;

import java.util.List;

/**
 * 第三方地图控件的通用操作：生命周期、设置、定位、截图、按轨迹缩放
 */
public interface MapView {

    void onCreate(Context context, Bundle savedInstanceState);

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(Bundle outState);

    void onDestroy();

    /**
     * Setup may finish later, so its result comes through the callback rather than a return value.
     */
    void mapSetting(MapSettingCompleteCallBack mapSettingCompleteCallBack);

    void setMapVisibility(int visibility);

    void setLocationEnable(boolean enable);

    void location();

    void clear();

    void getMapScreenShot(OnMapScreenShotListener listener);

    /**
     * Moves the camera to fit the given locations and calls the listener when the move ends.
     */
    void zoomByLocationList(List<Location> locationList, OnCameraUpdateListener listener);
}
