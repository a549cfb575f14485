/*
 * Display kinds for CarSettingsDataBean type. CarSettingsManager's parser assigns only the simple
 * and multiple values, and the annotation itself is kept only at source level.
 */
package cn.renlario.aonicardv.util.carsetting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SettingsTypeStates {

    @Retention(RetentionPolicy.SOURCE)
    public @interface TypeStatus {
        //单选
        int GROUP_TYPE_SIMPLE = 520;
        //多选
        int GROUP_TYPE_MULTIPLE = 521;
        //开关式
        int GROUP_TYPE_SWITCH = 522;
        //文字式
        int GROUP_TYPE_WORD = 523;
        //OTA升级
        int GROUP_TYPE_OTA = 524;
        //直接触发
        int GROUP_TYPE_CLICK = 525;

    }
}
