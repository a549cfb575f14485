/*
 * Declares the operations the offline map page needs from a map engine's offline data. The manager
 * holds at most one of these at a time and calls destroy when it drops it.
 */
package cn.renlario.aonicardv.module.map.download;

import android.content.Context;

import java.util.List;

/**
 * 离线地图数据来源：省市列表、下载中和已下载的城市，以及下载、暂停、删除、更新操作
 */
public interface OfflineMapDataProvider {

    List<OfflineMapProvinceInfo> getProvinceList();

    List<OfflineMapProvinceInfo> getHotCityList();

    List<OfflineMapCityInfo> getDownloadingCityList();

    List<OfflineMapCityInfo> getDownloadedCityList();

    void setOfflineMapDownloadListener(OfflineMapDownloadListener offlineMapDownloadListener);

    void downloadByProvinceName(String name);

    void downloadByCityCode(String code);

    /**
     * Takes a state value, not a code; the offline map page passes the tapped row's stored state.
     */
    void pause(int state);

    void deleteByMapName(String name);

    void updateByCityCode(String cityCode);

    void init(Context context);

    void destroy();
}
