package cn.renlario.aonicardv.util.carsetting;

import cn.renlario.aonicardv.R;

import java.util.List;

/**
 * Sets up the name, icon, value text and option labels for the car settings.
 */
public class CarSettingGuiResource {

    /**
     * Fills in the auto mute item in a fixed order: system type, name, icon, current value label,
     * type, then one label per option. The other init methods follow the same order with their own
     * lookup.
     */
    private static void initAutoMuteResource(CarSettingsDataBean carSettingsDataBean) {
        //auto mute
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.setting_item_auto_mute);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_auto_mute);
        // The bean's own value is labelled before its options are read. A null value throws
        // NullPointerException here, so the type and the option labels are left unset. An
        // unrecognised value stores -1 as the value text.
        carSettingsDataBean.setValueText(getAutoMuteOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        // Type becomes 522 only when isSimpleOptionsSwitch accepts the list; otherwise whatever
        // type the bean already had is kept.
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(522);
        }
        // A null or empty option list leaves nothing to label. Each option is labelled on its own,
        // so two options with the same value get the same label.
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                // A null option value throws partway through the loop, leaving earlier options
                // labelled and later ones not.
                option.setValueText(getAutoMuteOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Exact, case-sensitive match: only "on" and "off" map to the shared on/off labels. Anything
     * else, such as "On", returns -1, and a null key throws NullPointerException.
     */
    private static int getAutoMuteOptionsResource(String key) {
        int keyName = -1;
        if (key.equals("on")) {
            keyName = R.string.car_setting_option_on;
        } else if (key.equals("off")) {
            keyName = R.string.car_setting_option_off;
        }
        return keyName;
    }

    /**
     * Same steps as initAutoMuteResource, using the speed camera alert tone lookup for both the
     * current value and each option.
     */
    private static void initSpeedCameraAlertToneResource(CarSettingsDataBean carSettingsDataBean) {
        //speed camera alert tone
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.setting_item_speed_camera_alert_tone);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_speed_camera_alert_tone);
        carSettingsDataBean.setValueText(getSpeedCameraAlertToneOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(522);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getSpeedCameraAlertToneOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Same on/off mapping as getAutoMuteOptionsResource: unmatched keys give -1, and a null key
     * throws.
     */
    private static int getSpeedCameraAlertToneOptionsResource(String key) {
        int keyName = -1;
        if (key.equals("on")) {
            keyName = R.string.car_setting_option_on;
        } else if (key.equals("off")) {
            keyName = R.string.car_setting_option_off;
        }
        return keyName;
    }

    /**
     * Same steps as initAutoMuteResource, using the speed camera alert lookup.
     */
    private static void initSpeedCameraAlertResource(CarSettingsDataBean carSettingsDataBean) {
        //speed camera alert
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.setting_item_speed_camera_alert);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_speed_camera_alert);
        carSettingsDataBean.setValueText(getSpeedCameraAlertOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(522);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getSpeedCameraAlertOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Same on/off mapping as getAutoMuteOptionsResource: unmatched keys give -1, and a null key
     * throws.
     */
    private static int getSpeedCameraAlertOptionsResource(String key) {
        int keyName = -1;
        if (key.equals("on")) {
            keyName = R.string.car_setting_option_on;
        } else if (key.equals("off")) {
            keyName = R.string.car_setting_option_off;
        }
        return keyName;
    }

    /**
     * Same steps as initAutoMuteResource, using the smart mute lookup.
     */
    private static void initSmartMuteResource(CarSettingsDataBean carSettingsDataBean) {
        //smart mute
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.setting_item_smart_mute);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_smart_mute);
        carSettingsDataBean.setValueText(getSmartMuteOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(522);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getSmartMuteOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Same on/off mapping as getAutoMuteOptionsResource: unmatched keys give -1, and a null key
     * throws.
     */
    private static int getSmartMuteOptionsResource(String key) {
        int keyName = -1;
        if (key.equals("on")) {
            keyName = R.string.car_setting_option_on;
        } else if (key.equals("off")) {
            keyName = R.string.car_setting_option_off;
        }
        return keyName;
    }

    /**
     * Same steps as initAutoMuteResource, using the iagree lookup.
     */
    private static void initIagreeResource(CarSettingsDataBean carSettingsDataBean) {
        //iagree
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.setting_item_iagree);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_iagree);
        carSettingsDataBean.setValueText(getIagreeOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(522);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getIagreeOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Same on/off mapping as getAutoMuteOptionsResource: unmatched keys give -1, and a null key
     * throws.
     */
    private static int getIagreeOptionsResource(String key) {
        int keyName = -1;
        if (key.equals("on")) {
            keyName = R.string.car_setting_option_on;
        } else if (key.equals("off")) {
            keyName = R.string.car_setting_option_off;
        }
        return keyName;
    }

    /**
     * Same steps as initAutoMuteResource, but option labels come from the four-way scenario
     * lookup.
     */
    private static void initScenarioModeResource(CarSettingsDataBean carSettingsDataBean) {
        //scenario mode
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_scenario_mode);
        carSettingsDataBean.setPhoto(R.mipmap.scenario_mode_setting);
        carSettingsDataBean.setValueText(getScenarioModeOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(522);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getScenarioModeOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Only drive, scenic, park and default are recognised, each with its own label. Any other key
     * gives -1, and a null key throws NullPointerException.
     */
    private static int getScenarioModeOptionsResource(String key) {
        int keyName = -1;
        if (key.equals("drive")) {
            keyName = R.string.car_setting_name_scenario_mode_option_drive;
        } else if (key.equals("scenic")) {
            keyName = R.string.car_setting_name_scenario_mode_option_scenic;
        } else if (key.equals("park")) {
            keyName = R.string.car_setting_name_scenario_mode_option_park;
        } else if (key.equals("default")) {
            keyName = R.string.car_setting_name_scenario_mode_option_default;
        }
        return keyName;
    }

    /**
     * Same steps as initAutoMuteResource, using the LCD screen off lookup.
     */
    private static void initLcdScreenOffResource(CarSettingsDataBean carSettingsDataBean) {
        //lcd screen off
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_lcd_screen_off);
        carSettingsDataBean.setPhoto(R.mipmap.lcd_screen_off);
        carSettingsDataBean.setValueText(getLcdScreenOffOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(522);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getLcdScreenOffOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Keys and results match getLcdAutoOffOptionsResource entry for entry, so a label change for
     * one of these two items must be made in both to keep them alike.
     */
    private static int getLcdScreenOffOptionsResource(String key) {
        int keyName = -1;
        if (key.equals("5min")) {
            keyName = R.string.car_setting_lcd_auto_off_option_5min;
        } else if (key.equals("3min")) {
            keyName = R.string.car_setting_lcd_auto_off_option_3min;
        } else if (key.equals("2min")) {
            keyName = R.string.car_setting_lcd_auto_off_option_2min;
        } else if (key.equals("1min")) {
            keyName = R.string.car_setting_lcd_auto_off_option_1min;
        } else if (key.equals("30sec")) {
            keyName = R.string.car_setting_auto_power_off_option_30sec;
        } else if (key.equals("off")) {
            keyName = R.string.car_setting_lcd_auto_off_option_off;
        } else if (key.equals("never")) {
            keyName = R.string.car_setting_lcd_auto_off_option_never;
        }
        return keyName;
    }

    /**
     * Same steps as initAutoMuteResource, using the LCD auto off lookup.
     */
    private static void initLcdAutoOffResource(CarSettingsDataBean carSettingsDataBean) {
        //lcd auto off
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_lcd_auto_off);
        carSettingsDataBean.setPhoto(R.mipmap.lcd_auto_off);
        carSettingsDataBean.setValueText(getLcdAutoOffOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(522);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getLcdAutoOffOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Seven keys are recognised: 5min, 3min, 2min, 1min, 30sec, off and never. Any other key gives
     * -1, and a null key throws NullPointerException.
     */
    private static int getLcdAutoOffOptionsResource(String key) {
        int keyName = -1;
        if (key.equals("5min")) {
            keyName = R.string.car_setting_lcd_auto_off_option_5min;
        } else if (key.equals("3min")) {
            keyName = R.string.car_setting_lcd_auto_off_option_3min;
        } else if (key.equals("2min")) {
            keyName = R.string.car_setting_lcd_auto_off_option_2min;
        } else if (key.equals("1min")) {
            keyName = R.string.car_setting_lcd_auto_off_option_1min;
        } else if (key.equals("30sec")) {
            keyName = R.string.car_setting_auto_power_off_option_30sec;
        } else if (key.equals("off")) {
            keyName = R.string.car_setting_lcd_auto_off_option_off;
        } else if (key.equals("never")) {
            keyName = R.string.car_setting_lcd_auto_off_option_never;
        }
        return keyName;
    }

    /**
     * Same steps as initAutoMuteResource, using the auto power off lookup, which accepts fewer
     * keys than the LCD ones.
     */
    private static void initAutoPowerOffResource(CarSettingsDataBean carSettingsDataBean) {
        //auto power off
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_auto_power_off);
        carSettingsDataBean.setPhoto(R.mipmap.auto_power_off);
        carSettingsDataBean.setValueText(getAutoPowerOffOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(522);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getAutoPowerOffOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Only off, 1min, 3min and 5min are recognised. 2min, 30sec and never, which the LCD lookups
     * accept, return -1 here.
     */
    private static int getAutoPowerOffOptionsResource(String key) {
        int keyName = -1;
        if (key.equals("off")) {
            keyName = R.string.car_setting_auto_power_off_option_off;
        } else if (key.equals("1min")) {
            keyName = R.string.car_setting_auto_power_off_option_1min;
        } else if (key.equals("3min")) {
            keyName = R.string.car_setting_auto_power_off_option_3min;
        } else if (key.equals("5min")) {
            keyName = R.string.car_setting_auto_power_off_option_5min;
        }
        return keyName;
    }

    /**
     * Same steps as initAutoMuteResource, using the flicker lookup.
     */
    private static void initFlickerResource(CarSettingsDataBean carSettingsDataBean) {
        //flicker
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_flicker);
        carSettingsDataBean.setPhoto(R.mipmap.flicker);
        carSettingsDataBean.setValueText(getFlickerOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(522);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getFlickerOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Only auto, 50hz and 60hz are recognised, matched exactly, so "50Hz" gives -1. A null key
     * throws NullPointerException.
     */
    private static int getFlickerOptionsResource(String key) {
        int keyName = -1;
        if (key.equals("auto")) {
            keyName = R.string.car_setting_flicker_option_auto;
        } else if (key.equals("50hz")) {
            keyName = R.string.car_setting_flicker_option_50hz;
        } else if (key.equals("60hz")) {
            keyName = R.string.car_setting_flicker_option_60hz;
        }
        return keyName;
    }

    /**
     * Same steps as initAutoMuteResource; the current value and every option go through
     * getEvOptionsResource.
     */
    private static void initEvResource(CarSettingsDataBean carSettingsDataBean) {
        //ev
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_ev);
        carSettingsDataBean.setPhoto(R.mipmap.ev);
        carSettingsDataBean.setValueText(getEvOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(522);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getEvOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Same steps as initAutoMuteResource, using the stamp lookup for each option.
     */
    private static void initStampResource(CarSettingsDataBean carSettingsDataBean) {
        //Stamp
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_stamp);
        carSettingsDataBean.setPhoto(R.mipmap.stamp);
        carSettingsDataBean.setValueText(getStampOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(522);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getStampOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Each of the six keys maps to its own label. Only an exact match counts, any other string
     * gives -1, and a null key throws NullPointerException.
     */
    private static int getStampOptionsResource(String key) {
        int keyName = -1;
        if (key.equals("date")) {
            keyName = R.string.car_setting_stamp_option_date;
        } else if (key.equals("time")) {
            keyName = R.string.car_setting_stamp_option_time;
        } else if (key.equals("gps")) {
            keyName = R.string.car_setting_stamp_option_gps;
        } else if (key.equals("logo")) {
            keyName = R.string.car_setting_stamp_option_logo;
        } else if (key.equals("speed")) {
            keyName = R.string.car_setting_stamp_option_speed;
        } else if (key.equals("driver_id")) {
            keyName = R.string.car_setting_stamp_option_driver_id;
        }
        return keyName;
    }

    /**
     * Same steps as initAutoMuteResource, using the driver ID on/off lookup.
     */
    private static void initDriverIdResource(CarSettingsDataBean carSettingsDataBean) {
        //Driver ID
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.my_driver_number_setting);
        carSettingsDataBean.setPhoto(R.mipmap.driver_id);
        carSettingsDataBean.setValueText(getDriverIdOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(522);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getDriverIdOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Same on/off mapping as getAutoMuteOptionsResource: unmatched keys give -1, and a null key
     * throws.
     */
    private static int getDriverIdOptionsResource(String key) {

        int keyName = -1;
        if (key.equals("on")) {
            keyName = R.string.car_setting_option_on;
        } else if (key.equals("off")) {
            keyName = R.string.car_setting_option_off;
        }
        return keyName;
    }

    private static void initFormatSdCardResource(CarSettingsDataBean carSettingsDataBean) {
        //format sd card
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_format_sd_card);
        carSettingsDataBean.setPhoto(R.mipmap.format_sd_card);
        // Type 525 is set on every call, unlike the other items, which only change type when
        // isSimpleOptionsSwitch accepts their options. This item gets no value text, and its
        // options are never labelled.
        carSettingsDataBean.setType(525);
    }

    /**
     * Same steps as initAutoMuteResource, using the switch-based RTSP lookup.
     */
    private static void initRtspSwitchResource(CarSettingsDataBean carSettingsDataBean) {
        //rtsp switch
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_rtsp_switch);
        carSettingsDataBean.setPhoto(R.mipmap.rtsp_switch);
        carSettingsDataBean.setValueText(getRtspSwitchOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(522);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getRtspSwitchOptionsResource(option.getValue()));
            }
        }
    }

    private static int getRtspSwitchOptionsResource(String value) {
        int keyName = -1;
        // A switch on a null String throws NullPointerException, the same outcome as key.equals in
        // the if-chain lookups. Any unmatched value falls out of the switch and leaves -1.
        switch (value) {
            case "on":
                keyName = R.string.car_setting_option_on;
                break;

            case "off":
                keyName = R.string.car_setting_option_off;
                break;
        }
        return keyName;
    }

    /**
     * Same steps as initAutoMuteResource apart from system_type, using the ADAS lookup.
     */
    private static void initAsasResource(CarSettingsDataBean carSettingsDataBean) {
        //adas
        carSettingsDataBean.setSystem_type(1);
        carSettingsDataBean.setNameText(R.string.car_setting_name_adas);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_adas);
        carSettingsDataBean.setValueText(getAdasOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(522);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getAdasOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Same on/off switch as getRtspSwitchOptionsResource: unmatched values give -1, and null
     * throws NullPointerException.
     */
    private static int getAdasOptionsResource(String value) {
        int keyName = -1;
        switch (value) {
            case "on":
                keyName = R.string.car_setting_option_on;
                break;

            case "off":
                keyName = R.string.car_setting_option_off;
                break;
        }
        return keyName;
    }

    /**
     * Same steps as initAutoMuteResource, using the indicator light lookup.
     */
    private static void initIndicatorLightResource(CarSettingsDataBean carSettingsDataBean) {
        //Indicator light
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_indicator_light);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_rec_led);
        carSettingsDataBean.setValueText(getIndicatorLightOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(522);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getIndicatorLightOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Same on/off mapping as getAutoMuteOptionsResource: unmatched keys give -1, and a null key
     * throws.
     */
    private static int getIndicatorLightOptionsResource(String key) {
        int keyName = -1;
        if (key.equals("on")) {
            keyName = R.string.car_setting_option_on;
        } else if (key.equals("off")) {
            keyName = R.string.car_setting_option_off;
        }
        return keyName;
    }

    /**
     * Same steps as initAutoMuteResource, using the REC LED lookup.
     */
    private static void initRecLedResource(CarSettingsDataBean carSettingsDataBean) {
        //Rec LED
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_rec_led);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_rec_led);
        carSettingsDataBean.setValueText(getRecLedOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(522);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getRecLedOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Same on/off mapping as getAutoMuteOptionsResource: unmatched keys give -1, and a null key
     * throws.
     */
    private static int getRecLedOptionsResource(String key) {
        int keyName = -1;
        if (key.equals("on")) {
            keyName = R.string.car_setting_option_on;
        } else if (key.equals("off")) {
            keyName = R.string.car_setting_option_off;
        }
        return keyName;
    }

    /**
     * Same steps as initAutoMuteResource, using the timelapse lookup.
     */
    private static void initTimelapseResource(CarSettingsDataBean carSettingsDataBean) {
        //Timelapse
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_timelapse);
        carSettingsDataBean.setPhoto(R.mipmap.timelapse_setting);
        carSettingsDataBean.setValueText(getTimelapseOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(522);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getTimelapseOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Same on/off mapping as getAutoMuteOptionsResource: unmatched keys give -1, and a null key
     * throws.
     */
    private static int getTimelapseOptionsResource(String key) {
        int keyName = -1;
        if (key.equals("on")) {
            keyName = R.string.car_setting_option_on;
        } else if (key.equals("off")) {
            keyName = R.string.car_setting_option_off;
        }
        return keyName;
    }

    /**
     * Same steps as initAutoMuteResource; the current value and every option go through
     * getMicOptionsResource.
     */
    private static void initMicResource(CarSettingsDataBean carSettingsDataBean) {
        //Mic
        carSettingsDataBean.setSystem_type(0);
        carSettingsDataBean.setNameText(R.string.car_setting_name_mic);
        carSettingsDataBean.setPhoto(R.mipmap.mic);
        carSettingsDataBean.setValueText(getMicOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(522);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getMicOptionsResource(option.getValue()));
            }
        }
    }

}
