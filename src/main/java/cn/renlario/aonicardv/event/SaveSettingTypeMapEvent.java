package cn.renlario.aonicardv.event;

import cn.renlario.aonicardv.module.adpter.listener.OnMapDataRequest;

/**
 * Switch the map provider to type (0 gaode, 1 baidu); onMapDataRequest hears when it is done.
 */
public class SaveSettingTypeMapEvent {
    public int type;
    public OnMapDataRequest onMapDataRequest;

    public SaveSettingTypeMapEvent(int type, OnMapDataRequest onMapDataRequest) {
        this.type = type;
        this.onMapDataRequest = onMapDataRequest;
    }
}
