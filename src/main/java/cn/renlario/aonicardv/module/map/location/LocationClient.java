/*
 * Common location API over the map engines: settings, the latest fix, start and stop, and a set of
 * listeners that receive each new location.
 */
package cn.renlario.aonicardv.module.map.location;

import cn.renlario.aonicardv.bean.Location;

/**
 * 定位客户端：配置、开始/停止定位，把定位结果分发给监听者
 */
public interface LocationClient {

    void locationSetting();

    Location getCurrentLocation();

    void addLocationListener(OnLocationListener locationListener);

    void removeLocationListener(OnLocationListener locationListener);

    void startLocation();

    void stopLocation();
}
