package cn.renlario.aonicardv.module.map.location;

import cn.renlario.aonicardv.bean.Location;

/**
 * Receives each new location from a LocationClient.
 */
public interface OnLocationListener {
    void onLocationChanged(Location location);
}
