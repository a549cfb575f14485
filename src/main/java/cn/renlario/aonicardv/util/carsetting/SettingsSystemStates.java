/*
 * Setting groups matched against CarSettingsDataBean system_type by CarSettingsManager's filters;
 * the annotation itself is kept only in source.
 */
package cn.renlario.aonicardv.util.carsetting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SettingsSystemStates {

    @Retention(RetentionPolicy.SOURCE)
    public @interface SystemStatus {
        //常规
        int GROUP_SYSTEM_SETTING = 0;
        //安全
        int GROUP_CAR_SAFE_SETTING = 1;
        //Wifi设置
        int GROUP_WIFI_SETTING = 2;
        //设备信息
        int GROUP_RECORDER_MSG = 3;
    }

}
