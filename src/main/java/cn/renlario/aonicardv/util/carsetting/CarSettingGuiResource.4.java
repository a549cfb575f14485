package cn.renlario.aonicardv.util.carsetting;

import cn.renlario.aonicardv.R;

import java.util.List;

/**
 * Fills in the display name, icon, value text and option labels of individual car setting
 * items, and maps stored option values to their string resources.
 */
public class CarSettingGuiResource {

    /**
     * Fills the record mode item with its name, icon and value text, and sets system type 1. The
     * stored value and every option value must be non-null, because the lookup calls equals on
     * them.
     */
    private static void initRecordModeResource(CarSettingsDataBean bean) {
        //设置录像模式
        bean.setSystem_type(1);
        bean.setNameText(R.string.car_setting_name_record_code);
        bean.setPhoto(R.mipmap.setting_icon_monitor_mode);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        // A value the table does not know stores -1 as the value text. Nothing here checks for
        // that.
        bean.setValueText(getRecordModeOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        // Type 522 is set only when the option list passes isSimpleOptionsSwitch. Otherwise the
        // bean keeps the type it already had.
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(522);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                // Each option is labelled from the same table as the main value, so an unknown
                // option value also gets -1.
                simpleValue.setValueText(getRecordModeOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * Maps a record mode string to its label resource. Matching is exact and case-sensitive, and
     * any value not listed returns -1.
     */
    private static int getRecordModeOptionsResource(String value) {
        int ret = -1;
        if (value.equals("1fps")) {
            ret = R.string.car_setting_record_mode_1fps;
        } else if (value.equals("1f1s")) {
            ret = R.string.car_setting_record_mode_1fps;
        } else if (value.equals("motion_detection")) {
            ret = R.string.car_setting_record_mode_motion_detection;
        } else if (value.equals("motion_detect")) {
            ret = R.string.car_setting_record_motion_detect;
        } else if (value.equals("off")) {
            ret = R.string.car_setting_record_mode_off;
        } else if (value.equals("slow_recording")) {
            ret = R.string.car_setting_record_mode_1fps;
        } else if (value.equals("parking_mode")) {
            ret = R.string.car_setting_record_parking_mode;
        }
        return ret;
    }

    /**
     * Fills the format reminder item and sets system type 0. It follows the same null rules as the
     * record mode item.
     */
    private static void initFormatRemindResource(CarSettingsDataBean bean) {
        //格式化提醒
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_format_remind);
        bean.setPhoto(R.mipmap.setting_icon_format_prompt);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getFormatRemindOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(522);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getFormatRemindOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * Only "15days", "30days", "60days" and "off" are recognised. For example, "7days" or "15Days"
     * returns -1.
     */
    private static int getFormatRemindOptionsResource(String value) {
        int ret = -1;
        if (value.equals("15days")) {
            ret = R.string.car_setting_format_remind_15days;
        } else if (value.equals("30days")) {
            ret = R.string.car_setting_format_remind_30days;
        } else if (value.equals("60days")) {
            ret = R.string.car_setting_format_remind_60days;
        } else if (value.equals("off")) {
            ret = R.string.car_setting_format_remind_off;
        }
        return ret;
    }

    /**
     * Fills the time format item and sets system type 0. Options are labelled from the same date
     * pattern table.
     */
    private static void initTimeFormatResource(CarSettingsDataBean bean) {
        //时间格式
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_time_format);
        bean.setPhoto(R.mipmap.setting_icon_time_format);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getTimeFormatOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(522);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getTimeFormatOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * Patterns are compared literally, including case and the slash separators. So "yyyy/mm/dd" or
     * "YYYY-MM-DD" returns -1.
     */
    private static int getTimeFormatOptionsResource(String value) {
        int ret = -1;
        if (value.equals("YYYY/MM/DD")) {
            ret = R.string.car_setting_time_format_yyyy_mm_dd;
        } else if (value.equals("MM/DD/YYYY")) {
            ret = R.string.car_setting_time_format_mm_dd_yyyy;
        } else if (value.equals("DD/MM/YYYY")) {
            ret = R.string.car_setting_time_format_dd_mm_yyyy;
        }
        return ret;
    }

    /**
     * Fills the slow recording item with a plain on/off label set and sets system type 0.
     */
    private static void initSlowRecordingResource(CarSettingsDataBean bean) {
        //慢录像
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_slow_recording);
        bean.setPhoto(R.mipmap.setting_icon_slow_recording);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getSlowRecordingOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(522);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getSlowRecordingOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * Only the exact strings "on" and "off" are recognised. Values such as "ON" or "1" return -1.
     */
    private static int getSlowRecordingOptionsResource(String value) {
        int ret = -1;
        if (value.equals("on")) {
            ret = R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            ret = R.string.car_setting_option_off;
        }
        return ret;
    }

    /**
     * Fills the HDR item and sets system type 0. Its labels are the shared on/off strings.
     */
    private static void initHdrResource(CarSettingsDataBean bean) {
        //HDR
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_hdr);
        bean.setPhoto(R.mipmap.setting_icon_hdr);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getHdrOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(522);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getHdrOptionsResource(simpleValue.getValue()));
            }
        }
    }

    private static int getHdrOptionsResource(String value) {
        int ret = -1;
        if (value.equals("on")) {
            ret = R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            ret = R.string.car_setting_option_off;
        }
        return ret;
    }

    /**
     * Fills the beep sound item and sets system type 0. Its labels are the shared on/off strings.
     */
    private static void initBeepSoundResource(CarSettingsDataBean bean) {
        //提示音
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_beep_sound);
        bean.setPhoto(R.mipmap.setting_icon_beep_sound);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getBeepSoundOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(522);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getBeepSoundOptionsResource(simpleValue.getValue()));
            }
        }
    }

    private static int getBeepSoundOptionsResource(String value) {
        int ret = -1;
        if (value.equals("on")) {
            ret = R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            ret = R.string.car_setting_option_off;
        }
        return ret;
    }

    /**
     * Fills the image quality item and sets system type 0.
     */
    private static void initImageQualityResource(CarSettingsDataBean bean) {
        //画质
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_image_quality);
        bean.setPhoto(R.mipmap.setting_icon_image_quality);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getImageQualityOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(522);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getImageQualityOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * Three quality levels are recognised: "sfine", "fine" and "normal". Any other value returns
     * -1.
     */
    private static int getImageQualityOptionsResource(String value) {
        int ret = -1;
        if (value.equals("sfine")) {
            ret = R.string.car_setting_image_quality_sfine;
        } else if (value.equals("fine")) {
            ret = R.string.car_setting_image_quality_fine;
        } else if (value.equals("normal")) {
            ret = R.string.car_setting_image_quality_normal;
        }
        return ret;
    }

    /**
     * Fills the white balance item and sets system type 0.
     */
    private static void initWbResource(CarSettingsDataBean bean) {
        //白平衡
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_wb);
        bean.setPhoto(R.mipmap.setting_icon_wb);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getWbOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(522);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getWbOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * Five presets are recognised. Their order here has no effect, because each branch tests a
     * distinct exact string.
     */
    private static int getWbOptionsResource(String value) {
        int ret = -1;
        if (value.equals("auto")) {
            ret = R.string.car_setting_wb_auto;
        } else if (value.equals("cloudy")) {
            ret = R.string.car_setting_wb_cloudy;
        } else if (value.equals("fluorescent")) {
            ret = R.string.car_setting_wb_fluorescent;
        } else if (value.equals("incandescent")) {
            ret = R.string.car_setting_wb_incandescent;
        } else if (value.equals("sunny")) {
            ret = R.string.car_setting_wb_sunny;
        }
        return ret;
    }

    /**
     * Fills the power-on delay item and sets system type 0.
     */
    private static void initPowerOnDelayResource(CarSettingsDataBean bean) {
        //开机延时
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_power_on_delay);
        bean.setPhoto(R.mipmap.setting_icon_power_on_delay);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getPowerOnDelayOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(522);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getPowerOnDelayOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * There is no "off" entry here, so "off" returns -1 for this item. The power-off delay table,
     * by contrast, does list "off".
     */
    private static int getPowerOnDelayOptionsResource(String value) {
        int ret = -1;
        if (value.equals("60sec")) {
            ret = R.string.car_setting_power_on_delay_60s;
        } else if (value.equals("30sec")) {
            ret = R.string.car_setting_power_on_delay_30s;
        } else if (value.equals("20sec")) {
            ret = R.string.car_setting_power_on_delay_20s;
        } else if (value.equals("10sec")) {
            ret = R.string.car_setting_power_on_delay_10s;
        }
        return ret;
    }

    /**
     * Fills the power-off delay item and sets system type 0.
     */
    private static void initPowerOffDelayResource(CarSettingsDataBean bean) {
        //关机延时
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_power_off_delay);
        bean.setPhoto(R.mipmap.setting_icon_power_off_delay);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getPowerOffDelayOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(522);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getPowerOffDelayOptionsResource(simpleValue.getValue()));
            }
        }
    }

    private static int getPowerOffDelayOptionsResource(String value) {
        int ret = -1;
        // "off" uses the shared generic off label. The timed values use power-off-specific labels.
        if (value.equals("off")) {
            ret = R.string.car_setting_option_off;
        } else if (value.equals("10sec")) {
            ret = R.string.car_setting_power_off_delay_10s;
        } else if (value.equals("20sec")) {
            ret = R.string.car_setting_power_off_delay_20s;
        } else if (value.equals("30sec")) {
            ret = R.string.car_setting_power_off_delay_30s;
        } else if (value.equals("60sec")) {
            ret = R.string.car_setting_power_off_delay_60s;
        }
        return ret;
    }

    /**
     * Fills the overspeed item and sets system type 1, the same as the record mode item.
     */
    private static void initOverspeedResource(CarSettingsDataBean bean) {
        //超速设置
        bean.setSystem_type(1);
        bean.setNameText(R.string.car_setting_name_overspeed);
        bean.setPhoto(R.mipmap.setting_icon_overspeed);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getOverspeedOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(522);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getOverspeedOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * Speeds are matched as upper-case "KM" strings in steps of 10 from 70 to 150. For example,
     * "70km" or "75KM" returns -1. "off" uses an overspeed-specific label, not the shared off
     * string.
     */
    private static int getOverspeedOptionsResource(String value) {
        int ret = -1;
        if (value.equals("off")) {
            ret = R.string.setting_item_overspeed_off;
        } else if (value.equals("70KM")) {
            ret = R.string.setting_item_overspeed_70km;
        } else if (value.equals("80KM")) {
            ret = R.string.setting_item_overspeed_80km;
        } else if (value.equals("90KM")) {
            ret = R.string.setting_item_overspeed_90km;
        } else if (value.equals("100KM")) {
            ret = R.string.setting_item_overspeed_100km;
        } else if (value.equals("110KM")) {
            ret = R.string.setting_item_overspeed_110km;
        } else if (value.equals("120KM")) {
            ret = R.string.setting_item_overspeed_120km;
        } else if (value.equals("130KM")) {
            ret = R.string.setting_item_overspeed_130km;
        } else if (value.equals("140KM")) {
            ret = R.string.setting_item_overspeed_140km;
        } else if (value.equals("150KM")) {
            ret = R.string.setting_item_overspeed_150km;
        }
        return ret;
    }

    /**
     * Fills the FCW item and sets system type 1. Its labels are the shared on/off strings.
     */
    private static void initFcwResource(CarSettingsDataBean bean) {
        //前车碰撞预警
        bean.setSystem_type(1);
        bean.setNameText(R.string.car_setting_name_fcw);
        bean.setPhoto(R.mipmap.firmware_update);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getFcwOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(522);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getFcwOptionsResource(simpleValue.getValue()));
            }
        }
    }

    private static int getFcwOptionsResource(String value) {
        int ret = -1;
        if (value.equals("on")) {
            ret = R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            ret = R.string.car_setting_option_off;
        }
        return ret;
    }

    /**
     * Fills the LDWS item and sets system type 1. Its labels are the shared on/off strings.
     */
    private static void initLdwsResource(CarSettingsDataBean bean) {
        //偏航设置
        bean.setSystem_type(1);
        bean.setNameText(R.string.car_setting_name_ldws);
        bean.setPhoto(R.mipmap.firmware_update);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getLdwsOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(522);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getLdwsOptionsResource(simpleValue.getValue()));
            }
        }
    }

    private static int getLdwsOptionsResource(String value) {
        int ret = -1;
        if (value.equals("on")) {
            ret = R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            ret = R.string.car_setting_option_off;
        }
        return ret;
    }

    /**
     * Fills the GPS format item and sets system type 0.
     */
    private static void initGpsFormatResource(CarSettingsDataBean bean) {
        //GPS 格式
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_gps_format);
        bean.setPhoto(R.mipmap.setting_icon_gps_format);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getGpsFormatOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(522);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getGpsFormatOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * Only "dd" and "dmm" are recognised. Any other coordinate format string returns -1.
     */
    private static int getGpsFormatOptionsResource(String value) {
        int ret = -1;
        if (value.equals("dd")) {
            ret = R.string.setting_item_gps_format_dd;
        } else if (value.equals("dmm")) {
            ret = R.string.setting_item_gps_format_dmm;
        }
        return ret;
    }

    /**
     * Fills the IR LED item and sets system type 0.
     */
    private static void initIrLedResource(CarSettingsDataBean bean) {
        //红外灯
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_ir_led);
        bean.setPhoto(R.mipmap.settings_icon_ir_red);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getIrLedOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(522);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getIrLedOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * Three states are recognised: "off", "on" and "auto". Each has its own label rather than
     * using the shared on/off strings.
     */
    private static int getIrLedOptionsResource(String value) {
        int ret = -1;
        if (value.equals("off")) {
            ret = R.string.setting_item_gps_ir_led_off;
        } else if (value.equals("on")) {
            ret = R.string.setting_item_gps_ir_led_on;
        } else if (value.equals("auto")) {
            ret = R.string.setting_item_gps_ir_led_auto;
        }
        return ret;
    }

    /**
     * This is the only item in this class that gets system type 2. Its labels are still the shared
     * on/off strings.
     */
    private static void initBlueteethResource(CarSettingsDataBean bean) {
        //蓝牙开关
        bean.setSystem_type(2);
        bean.setNameText(R.string.car_setting_name_bluetooth_setting);
        bean.setPhoto(R.mipmap.settings_icon_bluetooth);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getBlueteethOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(522);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getBlueteethOptionsResource(simpleValue.getValue()));
            }
        }
    }

    private static int getBlueteethOptionsResource(String value) {
        int ret = -1;
        if (value.equals("on")) {
            ret = R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            ret = R.string.car_setting_option_off;
        }
        return ret;
    }

    /**
     * Fills the power-off sound item and sets system type 0. Its labels are the shared on/off
     * strings.
     */
    private static void initPowerOffSoundResource(CarSettingsDataBean bean) {
        //关机提示音
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_power_off_sound);
        bean.setPhoto(R.mipmap.power_off_sound);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getPowerOffSoundOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(522);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getPowerOffSoundOptionsResource(simpleValue.getValue()));
            }
        }
    }

    private static int getPowerOffSoundOptionsResource(String value) {
        int ret = -1;
        if (value.equals("on")) {
            ret = R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            ret = R.string.car_setting_option_off;
        }
        return ret;
    }

    /**
     * Fills the LDC item and sets system type 1. Its labels are the shared on/off strings.
     */
    private static void initLdcResource(CarSettingsDataBean bean) {
        //LDC
        bean.setSystem_type(1);
        bean.setNameText(R.string.car_setting_name_ldc);
        bean.setPhoto(R.mipmap.setting_icon_ldc);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getLdcOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(522);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getLdcOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * The rule is the same as the other on/off tables: exact "on" or "off", and -1 otherwise.
     */
    private static int getLdcOptionsResource(String value) {
        int ret = -1;
        if (value.equals("on")) {
            ret = R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            ret = R.string.car_setting_option_off;
        }
        return ret;
    }
}
