/*
 * Process-wide holder for the offline map provider of the current map. Pages ask it for the
 * provider on each use, and destroy both ends the provider and clears it.
 */
package cn.renlario.aonicardv.module.map.download;

/**
 * 持有当前地图的离线数据来源，供离线地图页面使用
 */
public class OfflineMapDownloadManager {

    private static OfflineMapDownloadManager instance;
    private OfflineMapDataProvider offlineMapDataProvider;

    private OfflineMapDownloadManager() {
    }

    /**
     * Synchronized so that two threads calling this at the same time still get one instance.
     */
    public static synchronized OfflineMapDownloadManager getInstance() {
        if (instance == null) {
            instance = new OfflineMapDownloadManager();
        }
        return instance;
    }

    public void setOfflineMapDataProvider(OfflineMapDataProvider offlineMapDataProvider) {
        this.offlineMapDataProvider = offlineMapDataProvider;
    }

    /**
     * 数据还没加载完成或已销毁时为 null
     */
    public OfflineMapDataProvider getOfflineMapDataProvider() {
        return offlineMapDataProvider;
    }

    /**
     * After this the getter returns null, and a second call does nothing because of the null
     * check.
     */
    public void destroy() {
        if (offlineMapDataProvider != null) {
            offlineMapDataProvider.destroy();
            offlineMapDataProvider = null;
        }
    }
}
