package cn.renlario.aonicardv.event;

/**
 * The map provider change was cancelled; type is the provider that was being set up (0 gaode, 1 baidu).
 */
public class CancelSettingTypeMapEvent {
    public int type;

    public CancelSettingTypeMapEvent(int type) {
        this.type = type;
    }
}
