package cn.renlario.aonicardv.util.carsetting;

import cn.renlario.aonicardv.R;

import java.util.Iterator;
import java.util.List;

/**
 * Static helpers that attach Android string and mipmap resource IDs to CarSettingsDataBean entries
 * so each setting can show a title, an icon and readable option text. The per-setting methods
 * repeat one pattern, so a new on/off setting needs its own value mapping and init method written
 * the same way.
 */
public class CarSettingGuiResource {

    /**
     * Each get...OptionsResource helper maps one value string to a string resource ID. Matching is
     * exact and case-sensitive, and any value outside the listed ones yields -1. A null value
     * throws NullPointerException from equals, so callers must not pass null. -1 is not a valid
     * resource ID, so passing it on to a resource lookup fails instead of showing text.
     */
    private static int getDisOptionsResource(String value) {
        if (value.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            return R.string.car_setting_option_off;
        }

        return -1;
    }

    private static int getGpsSettingOptionsResource(String value) {
        if (value.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            return R.string.car_setting_option_off;
        }

        return -1;
    }

    private static int getGpsOptionsResource(String value) {
        if (value.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            return R.string.car_setting_option_off;
        }

        return -1;
    }

    private static int getSpeedDisplayOptionsResource(String value) {
        if (value.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            return R.string.car_setting_option_off;
        }

        return -1;
    }

    private static int getSpeedUnitOptionsResource(String value) {
        // The unit string includes the slash: "km/h" matches, while "kmh" or "KM/H" return -1.
        if (value.equals("km/h")) {
            return R.string.setting_item_speed_unit_km;
        } else if (value.equals("mph")) {
            return R.string.setting_item_speed_unit_mph;
        }

        return -1;
    }

    private static int getDeletingReminderOptionsResource(String value) {
        if (value.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            return R.string.car_setting_option_off;
        }

        return -1;
    }

    private static int getParkingModeOptionsResource(String value) {
        // Only these three parking modes are recognised, and "slow_recording" is shown with the
        // 1fps string.
        if (value.equals("slow_recording")) {
            return R.string.car_setting_record_mode_1fps;
        } else if (value.equals("motion_detect")) {
            return R.string.car_setting_record_motion_detect;
        } else if (value.equals("parking_mode")) {
            return R.string.car_setting_record_parking_mode;
        }

        return -1;
    }

    private static int getGsensorOptionsResource(String value) {
        // G-sensor "off" maps to its own string, not to the shared car_setting_option_off, so it
        // can be worded differently from the plain on/off settings.
        if (value.equals("off")) {
            return R.string.car_setting_gsensor_option_off;
        } else if (value.equals("low")) {
            return R.string.car_setting_gsensor_option_low;
        } else if (value.equals("medium")) {
            return R.string.car_setting_gsensor_option_medium;
        } else if (value.equals("high")) {
            return R.string.car_setting_gsensor_option_high;
        }

        return -1;
    }

    private static int getOpenLightOptionsResource(String value) {
        if (value.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            return R.string.car_setting_option_off;
        }

        return -1;
    }

    private static int getTiredTipOptionsResource(String value) {
        // Tired tip also has its own "off" string. Only the five listed durations are recognised,
        // so a value such as "45m" or "90m" returns -1.
        if (value.equals("off")) {
            return R.string.car_setting_tired_tip_option_off;
        } else if (value.equals("30m")) {
            return R.string.car_setting_tired_tip_option_30m;
        } else if (value.equals("1h")) {
            return R.string.car_setting_tired_tip_option_1h;
        } else if (value.equals("2h")) {
            return R.string.car_setting_tired_tip_option_2h;
        } else if (value.equals("3h")) {
            return R.string.car_setting_tired_tip_option_3h;
        } else if (value.equals("4h")) {
            return R.string.car_setting_tired_tip_option_4h;
        }

        return -1;
    }

    private static int getMotionDetectOptionsResource(String value) {
        if (value.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            return R.string.car_setting_option_off;
        }

        return -1;
    }

    private static int getWifiAutoOptionsResource(String value) {
        if (value.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            return R.string.car_setting_option_off;
        }

        return -1;
    }

    private static int getMirrorOptionsResource(String value) {
        if (value.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            return R.string.car_setting_option_off;
        }

        return -1;
    }

    private static int getLcdDisplayOptionsResource(String value) {
        // Only these two view names are recognised; any other LCD mode returns -1.
        if (value.equals("my_speed_view")) {
            return R.string.setting_item_lcd_display_item_my_speed_view;
        } else if (value.equals("camera_view")) {
            return R.string.setting_item_lcd_display_item_camera_view;
        }

        return -1;
    }

    private static int getOverSpeedAlertOptionsResource(String value) {
        // Values carry a leading plus sign: "+5" matches, but "5" returns -1. Only the steps 0, 5,
        // 10, 20 and 30 are recognised.
        if (value.equals("+0")) {
            return R.string.setting_item_over_speed_alert_item_0;
        } else if (value.equals("+5")) {
            return R.string.setting_item_over_speed_alert_item_5;
        } else if (value.equals("+10")) {
            return R.string.setting_item_over_speed_alert_item_10;
        } else if (value.equals("+20")) {
            return R.string.setting_item_over_speed_alert_item_20;
        } else if (value.equals("+30")) {
            return R.string.setting_item_over_speed_alert_item_30;
        }

        return -1;
    }

    private static int getSpeedLimitToneOptionsResource(String value) {
        if (value.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            return R.string.car_setting_option_off;
        }

        return -1;
    }

    /**
     * Each init...Resource method fills in display data on the bean in place. It sets a
     * system_type group code (0, 1, 2 or 3 in this class), the title and icon resource IDs, the
     * text ID for the current value and for every offered option, and, where it applies, a type
     * code. Nothing is returned, and the caller's bean and its option beans are changed directly.
     */
    private static void initDisResource(CarSettingsDataBean carSettingsDataBean) {
        CarSettingsDataBean.SimpleOptionsBean tempSimpleOptionsBean = null;

        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(1);

        carSettingsDataBean.setNameText(R.string.car_setting_name_dis);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_dis);

        //转换保存选择项 ID
        final int valueText = getDisOptionsResource(carSettingsDataBean.getValue());
        // The current value is converted on its own, not looked up in the option list. A current
        // value of "on" or "off" therefore gets text even when the options are missing or hold
        // other values, and an unknown value stores -1.
        carSettingsDataBean.setValueText(valueText);

        //盘点是否为开关型,是则需要转换
        List<CarSettingsDataBean.SimpleOptionsBean> options = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            // 522 replaces the incoming type only when isSimpleOptionsSwitch accepts the list;
            // otherwise the type the bean already had is kept. The check runs before the option
            // text is filled in.
            carSettingsDataBean.setType(522);
        }

        //转换所有选项值 ID
        if (options != null && options.size() > 0) {
            // A null or empty option list is skipped. Otherwise every option's valueText is
            // overwritten, with -1 for values the mapping does not know.
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getDisOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    private static void initGpsSettingResource(CarSettingsDataBean carSettingsDataBean) {
        CarSettingsDataBean.SimpleOptionsBean tempSimpleOptionsBean = null;

        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(0);

        //转换标题 ID,以及底图 ID
        carSettingsDataBean.setNameText(R.string.car_setting_name_gps_setting);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_gps);

        // Type 521 marks a setting whose choices come in groups from getMultipleOptions rather
        // than a flat list; any other type takes the simple-option path below. In neither path is
        // the bean's own valueText assigned here, only the text of its groups or options.
        if (carSettingsDataBean.getType() == 521) {
            List<CarSettingsDataBean.MultipleOptionsBean> multipleOptions = carSettingsDataBean.getMultipleOptions();
            // A null or empty group list leaves the bean with only its system_type, title and icon
            // set.
            if (multipleOptions != null && multipleOptions.size() > 0) {
                for (Iterator iterator = multipleOptions.iterator(); iterator.hasNext();) {
                    // The raw Iterator needs this cast; an element of any other class throws
                    // ClassCastException here.
                    CarSettingsDataBean.MultipleOptionsBean multipleOptionsBean = (CarSettingsDataBean.MultipleOptionsBean) iterator.next();
                    List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> options = multipleOptionsBean.getOptions();

                    //判断是否是开关型选项组
                    if (isOptionsSwitch(options)) {
                        // The switch check runs on every group before its name is looked at, so a
                        // group with an unrecognised name can still become type 522 while getting
                        // no name or value text.
                        multipleOptionsBean.setType(522);
                    }

                    // Group names are matched exactly and case-sensitively. A group whose
                    // getName() returns null throws NullPointerException here, and any name other
                    // than gps, speed_display or speed_unit is left as it came.
                    if (multipleOptionsBean.getName().equals("gps")) {
                        multipleOptionsBean.setNameText(R.string.car_setting_name_gps);//保存该子项 Action 名字 ID
                        //转换设置值 ID
                        multipleOptionsBean.setValueText(getGpsOptionsResource(multipleOptionsBean.getValue()));

                        //转换所有选项值 ID
                        if (options != null && options.size() > 0) {
                            for (Iterator iterator1 = options.iterator(); iterator1.hasNext();) {
                                CarSettingsDataBean.MultipleOptionsBean.OptionsBean optionsBean = (CarSettingsDataBean.MultipleOptionsBean.OptionsBean) iterator1.next();
                                // Options under a "gps" group use the same on/off mapping as the
                                // standalone gps setting, so both show the same strings.
                                optionsBean.setValueText(getGpsOptionsResource(optionsBean.getValue()));
                            }
                        }
                    } else if (multipleOptionsBean.getName().equals("speed_display")) {
                        multipleOptionsBean.setNameText(R.string.car_setting_name_speed_display);//转换该子项 Action 名字 ID
                        //转换设置值 ID
                        multipleOptionsBean.setValueText(getSpeedDisplayOptionsResource(multipleOptionsBean.getValue()));

                        //转换所有选项值 ID
                        if (options != null && options.size() > 0) {
                            for (Iterator iterator1 = options.iterator(); iterator1.hasNext();) {
                                CarSettingsDataBean.MultipleOptionsBean.OptionsBean optionsBean = (CarSettingsDataBean.MultipleOptionsBean.OptionsBean) iterator1.next();
                                optionsBean.setValueText(getSpeedDisplayOptionsResource(optionsBean.getValue()));
                            }
                        }
                    } else if (multipleOptionsBean.getName().equals("speed_unit")) {
                        multipleOptionsBean.setNameText(R.string.car_setting_name_speed_unit);//转换该子项 Action 名字 ID
                        //转换设置值 ID
                        multipleOptionsBean.setValueText(getSpeedUnitOptionsResource(multipleOptionsBean.getValue()));

                        //转换所有选项值 ID
                        if (options != null && options.size() > 0) {
                            for (Iterator iterator1 = options.iterator(); iterator1.hasNext();) {
                                CarSettingsDataBean.MultipleOptionsBean.OptionsBean optionsBean = (CarSettingsDataBean.MultipleOptionsBean.OptionsBean) iterator1.next();
                                optionsBean.setValueText(getSpeedUnitOptionsResource(optionsBean.getValue()));
                            }
                        }
                    }
                }
            }
        } else {
            //转换保存选择项 ID
            List<CarSettingsDataBean.SimpleOptionsBean> options = carSettingsDataBean.getSimpleOptions();

            //盘点是否为开关型,是则需要转换
            if (isSimpleOptionsSwitch(options)) {
                // Only a list that isSimpleOptionsSwitch accepts changes the type to 522;
                // otherwise the bean keeps the type it already had, which here is known not to be
                // 521.
                carSettingsDataBean.setType(522);
            }

            //转换所有选项 ID
            if (options != null && options.size() > 0) {
                for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                    tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                    // This branch uses getGpsSettingOptionsResource, while the grouped branch uses
                    // getGpsOptionsResource. Both accept only "on" and "off" and return the same
                    // two strings, so the choice changes nothing today but must be kept in step if
                    // either mapping grows.
                    tempSimpleOptionsBean.setValueText(getGpsSettingOptionsResource(tempSimpleOptionsBean.getValue()));
                }
            }
        }
    }

    private static void initGpsResource(CarSettingsDataBean carSettingsDataBean) {
        CarSettingsDataBean.SimpleOptionsBean tempSimpleOptionsBean = null;

        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(0);

        //转换标题 ID,以及底图 ID
        carSettingsDataBean.setNameText(R.string.car_setting_name_gps);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_gps);

        //转换保存选择项 ID
        final int valueText = getGpsOptionsResource(carSettingsDataBean.getValue());
        carSettingsDataBean.setValueText(valueText);

        //盘点是否为开关型,是则需要转换
        List<CarSettingsDataBean.SimpleOptionsBean> options = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSettingsDataBean.setType(522);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getGpsOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    private static void initSpeedDisplayResource(CarSettingsDataBean carSettingsDataBean) {
        CarSettingsDataBean.SimpleOptionsBean tempSimpleOptionsBean = null;

        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(0);

        carSettingsDataBean.setNameText(R.string.car_setting_name_speed_display);
        // Speed display reuses the speed-unit icon, so changing that mipmap changes both entries.
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_speed_unit);

        //转换保存选择项 ID
        final int valueText = getSpeedDisplayOptionsResource(carSettingsDataBean.getValue());
        carSettingsDataBean.setValueText(valueText);

        //盘点是否为开关型,是则需要转换
        List<CarSettingsDataBean.SimpleOptionsBean> options = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSettingsDataBean.setType(522);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getSpeedDisplayOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    private static void initSpeedUnitResource(CarSettingsDataBean carSettingsDataBean) {
        CarSettingsDataBean.SimpleOptionsBean tempSimpleOptionsBean = null;

        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(0);

        carSettingsDataBean.setNameText(R.string.car_setting_name_speed_unit);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_speed_unit);

        //转换保存选择项 ID
        final int valueText = getSpeedUnitOptionsResource(carSettingsDataBean.getValue());
        carSettingsDataBean.setValueText(valueText);

        //盘点是否为开关型,是则需要转换
        List<CarSettingsDataBean.SimpleOptionsBean> options = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSettingsDataBean.setType(522);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getSpeedUnitOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    private static void initDeletingReminderResource(CarSettingsDataBean carSettingsDataBean) {
        CarSettingsDataBean.SimpleOptionsBean tempSimpleOptionsBean = null;

        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(0);

        //转换标题 ID,以及底图 ID
        carSettingsDataBean.setNameText(R.string.car_setting_name_deleting_reminder);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_deleting_reminder);

        //转换保存选择项 ID
        final int valueText = getDeletingReminderOptionsResource(carSettingsDataBean.getValue());
        carSettingsDataBean.setValueText(valueText);

        //盘点是否为开关型,是则需要转换
        List<CarSettingsDataBean.SimpleOptionsBean> options = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSettingsDataBean.setType(522);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getDeletingReminderOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Restore factory settings takes no option list and always gets type 525, the same as the
     * Wi-Fi setting entry, whatever type the bean had before.
     */
    private static void initRestoreFactorySettingsResource(CarSettingsDataBean carSettingsDataBean) {
        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(0);

        //转换标题 ID
        carSettingsDataBean.setNameText(R.string.car_setting_name_restore_factory_settings);
        //转换底图 ID
        carSettingsDataBean.setPhoto(R.mipmap.restore_factory_settings);

        //转换设置值 ID
        int valueText = getRestoreFactorySettingsOptionsResource(carSettingsDataBean.getValue());
        carSettingsDataBean.setValueText(valueText);

        // This type is fixed and is not derived from the options, unlike the 522 switch check.
        carSettingsDataBean.setType(525);
    }

    private static void initParkingModeResource(CarSettingsDataBean carSettingsDataBean) {
        CarSettingsDataBean.SimpleOptionsBean tempSimpleOptionsBean = null;

        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(1);

        // Parking mode, G-sensor, open light, tired tip, motion detect and dis are the entries
        // placed in system_type 1.
        carSettingsDataBean.setNameText(R.string.car_setting_name_parking_mode);
        carSettingsDataBean.setPhoto(R.mipmap.parking_mode);

        //转换保存选择项 ID
        final int valueText = getParkingModeOptionsResource(carSettingsDataBean.getValue());
        carSettingsDataBean.setValueText(valueText);

        //盘点是否为开关型,是则需要转换
        List<CarSettingsDataBean.SimpleOptionsBean> options = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSettingsDataBean.setType(522);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getParkingModeOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    private static void initGsensorResource(CarSettingsDataBean carSettingsDataBean) {
        CarSettingsDataBean.SimpleOptionsBean tempSimpleOptionsBean = null;

        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(1);

        carSettingsDataBean.setNameText(R.string.car_setting_name_gsensor);
        carSettingsDataBean.setPhoto(R.mipmap.gsensor);

        //转换保存选择项 ID
        final int valueText = getGsensorOptionsResource(carSettingsDataBean.getValue());
        carSettingsDataBean.setValueText(valueText);

        //盘点是否为开关型,是则需要转换
        List<CarSettingsDataBean.SimpleOptionsBean> options = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSettingsDataBean.setType(522);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getGsensorOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    private static void initOpenLightResource(CarSettingsDataBean carSettingsDataBean) {
        CarSettingsDataBean.SimpleOptionsBean tempSimpleOptionsBean = null;

        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(1);

        carSettingsDataBean.setNameText(R.string.car_setting_name_open_light);
        carSettingsDataBean.setPhoto(R.mipmap.open_big_light);

        //转换保存选择项 ID
        final int valueText = getOpenLightOptionsResource(carSettingsDataBean.getValue());
        carSettingsDataBean.setValueText(valueText);

        //盘点是否为开关型,是则需要转换
        List<CarSettingsDataBean.SimpleOptionsBean> options = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSettingsDataBean.setType(522);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getOpenLightOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    private static void initTiredTipResource(CarSettingsDataBean carSettingsDataBean) {
        CarSettingsDataBean.SimpleOptionsBean tempSimpleOptionsBean = null;

        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(1);

        carSettingsDataBean.setNameText(R.string.car_setting_name_tired_tip);
        carSettingsDataBean.setPhoto(R.mipmap.tired_tip);

        //转换保存选择项 ID
        final int valueText = getTiredTipOptionsResource(carSettingsDataBean.getValue());
        carSettingsDataBean.setValueText(valueText);

        //盘点是否为开关型,是则需要转换
        List<CarSettingsDataBean.SimpleOptionsBean> options = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSettingsDataBean.setType(522);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getTiredTipOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    private static void initMotionDetectResource(CarSettingsDataBean carSettingsDataBean) {
        CarSettingsDataBean.SimpleOptionsBean tempSimpleOptionsBean = null;

        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(1);

        carSettingsDataBean.setNameText(R.string.car_setting_name_motion_detect);
        carSettingsDataBean.setPhoto(R.mipmap.move_detect);

        //转换保存选择项 ID
        final int valueText = getMotionDetectOptionsResource(carSettingsDataBean.getValue());
        carSettingsDataBean.setValueText(valueText);

        //盘点是否为开关型,是则需要转换
        List<CarSettingsDataBean.SimpleOptionsBean> options = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSettingsDataBean.setType(522);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getMotionDetectOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    private static void initWifiResource(CarSettingsDataBean carSettingsDataBean) {
        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(2);

        //转换标题 ID
        carSettingsDataBean.setNameText(R.string.car_setting_name_wifi_setting);
        //转换底图 ID
        carSettingsDataBean.setPhoto(R.mipmap.wifi_setting);

        //转换设置值 ID
        int valueText = getWifiOptionsResource(carSettingsDataBean.getValue());
        // The value text comes from getWifiOptionsResource, not from getWifiAutoOptionsResource,
        // which serves the separate Wi-Fi auto entry.
        carSettingsDataBean.setValueText(valueText);

        carSettingsDataBean.setType(525);
    }

    private static void initWifiAutoResource(CarSettingsDataBean carSettingsDataBean) {
        CarSettingsDataBean.SimpleOptionsBean tempSimpleOptionsBean = null;

        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(2);

        // Wi-Fi auto shares system_type 2 with the Wi-Fi setting but keeps the switch handling, so
        // its type can become 522 instead of 525.
        carSettingsDataBean.setNameText(R.string.setting_item_wifi_auto);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_wifi_auto);

        //转换保存选择项 ID
        final int valueText = getWifiAutoOptionsResource(carSettingsDataBean.getValue());
        carSettingsDataBean.setValueText(valueText);

        //盘点是否为开关型,是则需要转换
        List<CarSettingsDataBean.SimpleOptionsBean> options = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSettingsDataBean.setType(522);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getWifiAutoOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    private static void initFwVersionResource(CarSettingsDataBean carSettingsDataBean) {
        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(3);

        //转换标题 ID
        carSettingsDataBean.setNameText(R.string.car_setting_name_fw_version);
        //转换底图 ID
        carSettingsDataBean.setPhoto(R.mipmap.fw_version);

        //转换设置值 ID
        int valueText = getFwVersionOptionsResource(carSettingsDataBean.getValue());
        carSettingsDataBean.setValueText(valueText);

        // Firmware version, SN and SD card size share type 523 and system_type 3; each sets value
        // text but has no options to convert.
        carSettingsDataBean.setType(523);
    }

    private static void initSnResource(CarSettingsDataBean carSettingsDataBean) {
        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(3);

        //转换标题 ID
        carSettingsDataBean.setNameText(R.string.car_setting_name_device_sn);
        //转换底图 ID
        carSettingsDataBean.setPhoto(R.mipmap.device_sn);

        //转换设置值 ID
        int valueText = getSnOptionsResource(carSettingsDataBean.getValue());
        carSettingsDataBean.setValueText(valueText);

        carSettingsDataBean.setType(523);
    }

    private static void initFirmwareUpdateResource(CarSettingsDataBean carSettingsDataBean) {
        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(3);

        //转换标题 ID
        carSettingsDataBean.setNameText(R.string.car_setting_name_firmware_update);
        //转换底图 ID
        carSettingsDataBean.setPhoto(R.mipmap.firmware_update);

        // Unlike the other system_type 3 entries, firmware update converts no value text. Only the
        // title, icon and type 524 are set, so valueText keeps whatever it held before.
        carSettingsDataBean.setType(524);
    }

    private static void initSdCardSizeResource(CarSettingsDataBean carSettingsDataBean) {
        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(3);

        //转换标题 ID
        carSettingsDataBean.setNameText(R.string.car_setting_name_sd_card_size);
        //转换底图 ID
        carSettingsDataBean.setPhoto(R.mipmap.sd);

        //转换设置值 ID
        int valueText = getSdCardSizeOptionsResource(carSettingsDataBean.getValue());
        carSettingsDataBean.setValueText(valueText);

        carSettingsDataBean.setType(523);
    }

    private static void initMirrorResource(CarSettingsDataBean carSettingsDataBean) {
        CarSettingsDataBean.SimpleOptionsBean tempSimpleOptionsBean = null;

        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(0);

        // Mirror, LCD display, over-speed alert, speed-limit tone, speed unit, speed display, gps,
        // GPS setting and deleting reminder all sit in system_type 0.
        carSettingsDataBean.setNameText(R.string.setting_item_mirror);
        carSettingsDataBean.setPhoto(R.mipmap.mirror_setting);

        //转换保存选择项 ID
        final int valueText = getMirrorOptionsResource(carSettingsDataBean.getValue());
        carSettingsDataBean.setValueText(valueText);

        //盘点是否为开关型,是则需要转换
        List<CarSettingsDataBean.SimpleOptionsBean> options = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSettingsDataBean.setType(522);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getMirrorOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    private static void initLcdDisplayResource(CarSettingsDataBean carSettingsDataBean) {
        CarSettingsDataBean.SimpleOptionsBean tempSimpleOptionsBean = null;

        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(0);

        carSettingsDataBean.setNameText(R.string.setting_item_lcd_display);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_lcd_display);

        //转换保存选择项 ID
        final int valueText = getLcdDisplayOptionsResource(carSettingsDataBean.getValue());
        carSettingsDataBean.setValueText(valueText);

        //盘点是否为开关型,是则需要转换
        List<CarSettingsDataBean.SimpleOptionsBean> options = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSettingsDataBean.setType(522);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getLcdDisplayOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    private static void initOverSpeedAlertResource(CarSettingsDataBean carSettingsDataBean) {
        CarSettingsDataBean.SimpleOptionsBean tempSimpleOptionsBean = null;

        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(0);

        carSettingsDataBean.setNameText(R.string.setting_item_over_speed_alert);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_over_speed_alert);

        //转换保存选择项 ID
        final int valueText = getOverSpeedAlertOptionsResource(carSettingsDataBean.getValue());
        carSettingsDataBean.setValueText(valueText);

        //盘点是否为开关型,是则需要转换
        List<CarSettingsDataBean.SimpleOptionsBean> options = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSettingsDataBean.setType(522);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getOverSpeedAlertOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    private static void initSpeedLimitToneResource(CarSettingsDataBean carSettingsDataBean) {
        CarSettingsDataBean.SimpleOptionsBean tempSimpleOptionsBean = null;

        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(0);

        carSettingsDataBean.setNameText(R.string.setting_item_speed_limit_tone);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_speed_limit_tone);

        //转换保存选择项 ID
        final int valueText = getSpeedLimitToneOptionsResource(carSettingsDataBean.getValue());
        carSettingsDataBean.setValueText(valueText);

        //盘点是否为开关型,是则需要转换
        List<CarSettingsDataBean.SimpleOptionsBean> options = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSettingsDataBean.setType(522);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getSpeedLimitToneOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

}
