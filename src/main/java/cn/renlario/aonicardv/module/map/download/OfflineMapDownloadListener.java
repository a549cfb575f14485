/*
 * Receives download, update check and remove results from a provider.
 */
package cn.renlario.aonicardv.module.map.download;

/**
 * 离线地图下载、更新检查、删除的回调，state 为 GaodeMapDataImpl.getState 转换后的状态
 */
public interface OfflineMapDownloadListener {
    void onDownload(int state, int completeCode, String name);

    void onCheckUpdate(boolean hasNew, String name);

    void onRemove(boolean success, String name, String describe);
}
