/*
 * Signals that offline map data has finished loading.
 */
package cn.renlario.aonicardv.module.map.download;

/**
 * 离线地图数据加载完成回调
 */
public interface OfflineMapLoadedListener {
    void loadDataComplete();
}
