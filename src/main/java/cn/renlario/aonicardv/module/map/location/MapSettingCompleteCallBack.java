/*
 * Reports whether asynchronous map setup succeeded or failed.
 */
package cn.renlario.aonicardv.module.map.location;

/**
 * 地图设置完成回调（谷歌地图异步加载）
 */
public interface MapSettingCompleteCallBack {
    void mapSettingCompleted();

    void mapSettingError();
}
