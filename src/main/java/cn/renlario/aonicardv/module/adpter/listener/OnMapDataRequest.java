package cn.renlario.aonicardv.module.adpter.listener;

/**
 * Told when the map data for the chosen map type (0 Gaode, 1 Google) is ready.
 */
public interface OnMapDataRequest {
    void onMapDataRequestComplete(int type);
}
