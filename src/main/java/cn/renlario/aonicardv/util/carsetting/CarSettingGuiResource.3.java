package cn.renlario.aonicardv.util.carsetting;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean.MultipleOptionsBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean.MultipleOptionsBean.OptionsBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean.SimpleOptionsBean;

import java.util.List;

/*
 * Sets up car setting items with their name, photo and value text resources,
 * and maps option strings to string resource ids.
 */
public class CarSettingGuiResource {

    /**
     * Fills the display resources for the volume-setting item. A 521 item keeps its type and each
     * sub-setting is labelled by name; any other type is handled as a flat option list and may
     * become 522. Neither path sets the item's own value text.
     */
    private static void initVolumeSettingResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_volume_setting);
        bean.setPhoto(R.mipmap.button_sound);
        // 521: item with several sub-settings, 522: item shown as a switch
        if (bean.getType() == 521) {
            List<MultipleOptionsBean> multipleOptions = bean.getMultipleOptions();
            if (multipleOptions != null && multipleOptions.size() > 0) {
                for (MultipleOptionsBean multipleOptionsBean : multipleOptions) {
                    List<OptionsBean> options = multipleOptionsBean.getOptions();
                    // The sub-setting is re-typed before its name is checked, so a sub-setting
                    // whose name matches none of the branches below can still become 522 while
                    // getting no name or value text.
                    if (isOptionsSwitch(options)) {
                        multipleOptionsBean.setType(522);
                    }
                    // Names are matched exactly and case-sensitively. A null name throws
                    // NullPointerException here and stops the remaining sub-settings from being
                    // filled.
                    if (multipleOptionsBean.getName().equals("button_sound")) {
                        multipleOptionsBean.setNameText(R.string.car_setting_name_button_sound);
                        multipleOptionsBean.setValueText(getButtonSoundOptionsResource(multipleOptionsBean.getValue()));
                        if (options != null && options.size() > 0) {
                            for (OptionsBean optionsBean : options) {
                                optionsBean.setValueText(getButtonSoundOptionsResource(optionsBean.getValue()));
                            }
                        }
                    } else if (multipleOptionsBean.getName().equals("system_volume")) {
                        // "system_volume" and "volume" get the same label and the same value
                        // lookup.
                        multipleOptionsBean.setNameText(R.string.car_setting_name_volume);
                        multipleOptionsBean.setValueText(getVolumeOptionsResource(multipleOptionsBean.getValue()));
                        if (options != null && options.size() > 0) {
                            for (OptionsBean optionsBean : options) {
                                optionsBean.setValueText(getVolumeOptionsResource(optionsBean.getValue()));
                            }
                        }
                    } else if (multipleOptionsBean.getName().equals("volume")) {
                        multipleOptionsBean.setNameText(R.string.car_setting_name_volume);
                        multipleOptionsBean.setValueText(getVolumeOptionsResource(multipleOptionsBean.getValue()));
                        if (options != null && options.size() > 0) {
                            for (OptionsBean optionsBean : options) {
                                optionsBean.setValueText(getVolumeOptionsResource(optionsBean.getValue()));
                            }
                        }
                    } else if (multipleOptionsBean.getName().equals("video_playback_volume")) {
                        multipleOptionsBean.setNameText(R.string.car_setting_name_play_back_volume);
                        multipleOptionsBean.setValueText(getPlayBackVolumeOptionsResource(multipleOptionsBean.getValue()));
                        if (options != null && options.size() > 0) {
                            for (OptionsBean optionsBean : options) {
                                optionsBean.setValueText(getPlayBackVolumeOptionsResource(optionsBean.getValue()));
                            }
                        }
                    }
                }
            }
        } else {
            // Only reached when the type is not 521. The 522 check comes after that test, so an
            // item re-typed here is never walked as a multi-option item on this call.
            List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
            if (isSimpleOptionsSwitch(simpleOptions)) {
                bean.setType(522);
            }
            if (simpleOptions != null && simpleOptions.size() > 0) {
                for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                    // These option texts come from getResolutionOptionsResource. The item's own
                    // value text is left unset on this path.
                    simpleOptionsBean.setValueText(getResolutionOptionsResource(simpleOptionsBean.getValue()));
                }
            }
        }
    }

    private static void initSystemVolumeResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_play_back_volume);
        bean.setPhoto(R.mipmap.volume);
        // The current value is resolved with the same lookup as each option, so a value that is
        // not among the options can still get a label, or -1.
        bean.setValueText(getSystemVolumeOptionsResource(bean.getValue()));
        List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
        // The switch check runs before any text is set and overwrites whatever type the item
        // arrived with. A null or empty list skips the text loop but is still passed to the check.
        if (isSimpleOptionsSwitch(simpleOptions)) {
            bean.setType(522);
        }
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                simpleOptionsBean.setValueText(getSystemVolumeOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Maps a device volume string to a label id. Bare and percent forms share a label, e.g. "75"
     * and "75%" both give setting_item_volume_75, while "80" and "60" have only the bare form.
     * Anything else, including another letter case, returns -1. A null option throws
     * NullPointerException.
     */
    private static int getSystemVolumeOptionsResource(String option) {
        if (option.equals("off")) {
            return R.string.car_setting_volume_option_off;
        } else if (option.equals("low")) {
            return R.string.car_setting_volume_option_low;
        } else if (option.equals("medium")) {
            return R.string.car_setting_volume_option_medium;
        } else if (option.equals("high")) {
            return R.string.car_setting_volume_option_high;
        } else if (option.equals("mute")) {
            return R.string.setting_item_volume_mute;
        } else if (option.equals("100")) {
            return R.string.setting_item_volume_100;
        } else if (option.equals("100%")) {
            return R.string.setting_item_volume_100;
        } else if (option.equals("80")) {
            return R.string.setting_item_volume_80;
        } else if (option.equals("75")) {
            return R.string.setting_item_volume_75;
        } else if (option.equals("75%")) {
            return R.string.setting_item_volume_75;
        } else if (option.equals("60")) {
            return R.string.setting_item_volume_60;
        } else if (option.equals("50")) {
            return R.string.setting_item_volume_50;
        } else if (option.equals("50%")) {
            return R.string.setting_item_volume_50;
        } else {
            return -1;
        }
    }

    /**
     * The name text and icon are the same as in initSystemVolumeResource; only the lookup method
     * differs, and its table is currently identical.
     */
    private static void initPlayBackVolumeResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_play_back_volume);
        bean.setPhoto(R.mipmap.volume);
        bean.setValueText(getPlayBackVolumeOptionsResource(bean.getValue()));
        List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            bean.setType(522);
        }
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                simpleOptionsBean.setValueText(getPlayBackVolumeOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Same table as getSystemVolumeOptionsResource and getVolumeOptionsResource. An entry added to
     * one is not picked up by the others.
     */
    private static int getPlayBackVolumeOptionsResource(String option) {
        if (option.equals("off")) {
            return R.string.car_setting_volume_option_off;
        } else if (option.equals("low")) {
            return R.string.car_setting_volume_option_low;
        } else if (option.equals("medium")) {
            return R.string.car_setting_volume_option_medium;
        } else if (option.equals("high")) {
            return R.string.car_setting_volume_option_high;
        } else if (option.equals("mute")) {
            return R.string.setting_item_volume_mute;
        } else if (option.equals("100")) {
            return R.string.setting_item_volume_100;
        } else if (option.equals("100%")) {
            return R.string.setting_item_volume_100;
        } else if (option.equals("80")) {
            return R.string.setting_item_volume_80;
        } else if (option.equals("75")) {
            return R.string.setting_item_volume_75;
        } else if (option.equals("75%")) {
            return R.string.setting_item_volume_75;
        } else if (option.equals("60")) {
            return R.string.setting_item_volume_60;
        } else if (option.equals("50")) {
            return R.string.setting_item_volume_50;
        } else if (option.equals("50%")) {
            return R.string.setting_item_volume_50;
        } else {
            return -1;
        }
    }

    private static void initVolumeResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_volume);
        bean.setPhoto(R.mipmap.volume);
        bean.setValueText(getVolumeOptionsResource(bean.getValue()));
        List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            bean.setType(522);
        }
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                simpleOptionsBean.setValueText(getVolumeOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Same table as getSystemVolumeOptionsResource and getPlayBackVolumeOptionsResource. Used both
     * for whole volume items and for the "volume" and "system_volume" sub-settings.
     */
    private static int getVolumeOptionsResource(String option) {
        if (option.equals("off")) {
            return R.string.car_setting_volume_option_off;
        } else if (option.equals("low")) {
            return R.string.car_setting_volume_option_low;
        } else if (option.equals("medium")) {
            return R.string.car_setting_volume_option_medium;
        } else if (option.equals("high")) {
            return R.string.car_setting_volume_option_high;
        } else if (option.equals("mute")) {
            return R.string.setting_item_volume_mute;
        } else if (option.equals("100")) {
            return R.string.setting_item_volume_100;
        } else if (option.equals("100%")) {
            return R.string.setting_item_volume_100;
        } else if (option.equals("80")) {
            return R.string.setting_item_volume_80;
        } else if (option.equals("75")) {
            return R.string.setting_item_volume_75;
        } else if (option.equals("75%")) {
            return R.string.setting_item_volume_75;
        } else if (option.equals("60")) {
            return R.string.setting_item_volume_60;
        } else if (option.equals("50")) {
            return R.string.setting_item_volume_50;
        } else if (option.equals("50%")) {
            return R.string.setting_item_volume_50;
        } else {
            return -1;
        }
    }

    /**
     * Same setup pattern as the other single items. The value text is set from the current value
     * before the options are re-typed or labelled, and -1 is stored unchanged when the value has
     * no mapping.
     */
    private static void initEdogStatusResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_edog_status);
        bean.setPhoto(R.mipmap.setting_edog);
        bean.setValueText(getEdogStatusOptionsResource(bean.getValue()));
        List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            bean.setType(522);
        }
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                simpleOptionsBean.setValueText(getEdogStatusOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Only lower-case "on" and "off" are recognized. "ON" or any other value returns -1.
     */
    private static int getEdogStatusOptionsResource(String option) {
        if (option.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (option.equals("off")) {
            return R.string.car_setting_option_off;
        } else {
            return -1;
        }
    }

    private static void initEdogDistanceResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_edog_distance);
        bean.setPhoto(R.mipmap.setting_edog_distance);
        bean.setValueText(getEdogDistanceOptionsResource(bean.getValue()));
        List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            bean.setType(522);
        }
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                simpleOptionsBean.setValueText(getEdogDistanceOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    private static int getEdogDistanceOptionsResource(String option) {
        // Keys are upper case with an "M" suffix, so "auto" or "100m" return -1.
        if (option.equals("AUTO")) {
            return R.string.setting_item_edog_distance_item_auto;
        } else if (option.equals("100M")) {
            return R.string.setting_item_edog_distance_item_100m;
        } else if (option.equals("200M")) {
            return R.string.setting_item_edog_distance_item_200m;
        } else if (option.equals("300M")) {
            return R.string.setting_item_edog_distance_item_300m;
        } else if (option.equals("400M")) {
            return R.string.setting_item_edog_distance_item_400m;
        } else if (option.equals("500M")) {
            return R.string.setting_item_edog_distance_item_500m;
        } else {
            return -1;
        }

    }
    private static void initEdogVoiceResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_edog_voice);
        bean.setPhoto(R.mipmap.setting_edog_voice);
        bean.setValueText(getEdogVoiceOptionsResource(bean.getValue()));
        List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            bean.setType(522);
        }
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                simpleOptionsBean.setValueText(getEdogVoiceOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Only lower-case "on" and "off" are recognized. Anything else returns -1.
     */
    private static int getEdogVoiceOptionsResource(String option) {
        if (option.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (option.equals("off")) {
            return R.string.car_setting_option_off;
        } else {
            return -1;
        }
    }

    private static void initEdogTypesResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_edog_types);
        bean.setPhoto(R.mipmap.setting_edog_types);
        bean.setValueText(getEdogTypesOptionsResource(bean.getValue()));
        List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            bean.setType(522);
        }
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                simpleOptionsBean.setValueText(getEdogTypesOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * "off" maps to the shared car_setting_option_off label rather than an edog-specific one.
     * "redlight_check" has a label whose name does not follow the _item_ pattern of the others.
     */
    private static int getEdogTypesOptionsResource(String option) {
        if (option.equals("static_camera")) {
            return R.string.setting_item_edog_types_item_static_camera;
        } else if (option.equals("mobile_camera")) {
            return R.string.setting_item_edog_types_item_mobile_camera;
        } else if (option.equals("traffic_light")) {
            return R.string.setting_item_edog_types_item_traffic_light;
        } else if (option.equals("police_post")) {
            return R.string.setting_item_edog_types_item_police_post;
        } else if (option.equals("kcc")) {
            return R.string.setting_item_edog_types_item_kcc;
        } else if (option.equals("off")) {
            return R.string.car_setting_option_off;
        } else if (option.equals("redlight_check")) {
            return R.string.setting_item_edog_types_redlight_check;
        } else {
            return -1;
        }
    }

    private static void initScreenDisplayResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_screen_display);
        bean.setPhoto(R.mipmap.setting_icon_video_mode);
        bean.setValueText(getScreenDisplayOptionsResource(bean.getValue()));
        List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            bean.setType(522);
        }
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                simpleOptionsBean.setValueText(getScreenDisplayOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Several device spellings are aliases. "inside" and "cabin" share the inside label.
     * "cabin_front", "both_inside_full" and "both_cabin_full" share the both_inside_full label.
     * "RearMajor" and "front_cabin" share the both_front_full label with "both_front_full". Tests
     * run top to bottom and the first match wins.
     */
    private static int getScreenDisplayOptionsResource(String option) {
        if (option.equals("front")) {
            return R.string.car_setting_screen_display_front;
        } else if (option.equals("rear")) {
            return R.string.car_setting_screen_display_rear;
        } else if (option.equals("both")) {
            return R.string.car_setting_screen_display_both;
        } else if (option.equals("both_front_full")) {
            return R.string.car_setting_screen_display_both_front_full;
        } else if (option.equals("both_rear_full")) {
            return R.string.car_setting_screen_display_both_rear_full;
        } else if (option.equals("both_rear_full")) {
            return R.string.car_setting_screen_display_both_rear_full;
        } else if (option.equals("cabin_front")) {
            return R.string.car_setting_screen_display_both_inside_full;
        } else if (option.equals("RearMajor")) {
            return R.string.car_setting_screen_display_both_front_full;
        } else if (option.equals("front_cabin")) {
            return R.string.car_setting_screen_display_both_front_full;
        } else if (option.equals("inside")) {
            return R.string.car_setting_screen_display_inside;
        } else if (option.equals("cabin")) {
            return R.string.car_setting_screen_display_inside;
        } else if (option.equals("both_inside_full")) {
            return R.string.car_setting_screen_display_both_inside_full;
        } else if (option.equals("both_cabin_full")) {
            return R.string.car_setting_screen_display_both_inside_full;
        } else if (option.equals("both_cabin_full")) {
            return R.string.car_setting_screen_display_both_inside_full;
        } else if (option.equals("front_inside")) {
            return R.string.car_setting_screen_display_front_and_inside;
        } else {
            return -1;
        }
    }

    private static void initLoopRecordingResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_loop_recording);
        bean.setPhoto(R.mipmap.setting_icon_loop_video);
        bean.setValueText(getLoopRecordingOptionsResource(bean.getValue()));
        List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            bean.setType(522);
        }
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                simpleOptionsBean.setValueText(getLoopRecordingOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Only the 1, 3 and 5 minute lengths have labels. Any other length, e.g. "2min", returns -1.
     */
    private static int getLoopRecordingOptionsResource(String option) {
        if (option.equals("1min")) {
            return R.string.car_setting_loop_recording_1min;
        } else if (option.equals("3min")) {
            return R.string.car_setting_loop_recording_3min;
        } else if (option.equals("5min")) {
            return R.string.car_setting_loop_recording_5min;
        } else {
            return -1;
        }
    }

    private static void initWdrResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_wdr);
        bean.setPhoto(R.mipmap.setting_icon_wdr);
        bean.setValueText(getWdrOptionsResource(bean.getValue()));
        List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            bean.setType(522);
        }
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                simpleOptionsBean.setValueText(getWdrOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Accepts the same three keys and returns the same labels as getLoopRecordingOptionsResource.
     */
    private static int getWdrOptionsResource(String option) {
        if (option.equals("1min")) {
            return R.string.car_setting_loop_recording_1min;
        } else if (option.equals("3min")) {
            return R.string.car_setting_loop_recording_3min;
        } else if (option.equals("5min")) {
            return R.string.car_setting_loop_recording_5min;
        } else {
            return -1;
        }
    }

    private static void initTsrResource(CarSettingsDataBean bean) {
        // Only the tsr and sng setups set system type 1; every other setup in this class sets 0.
        bean.setSystem_type(1);
        bean.setNameText(R.string.car_setting_name_tsr);
        bean.setPhoto(R.mipmap.setting_icon_speed_limit_sign);
        bean.setValueText(getTsrOptionsResource(bean.getValue()));
        List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            bean.setType(522);
        }
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                simpleOptionsBean.setValueText(getTsrOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * "warning_tone" is shown with the beep label. Off uses the tsr-specific car_setting_tsr_off
     * label, not the shared off label.
     */
    private static int getTsrOptionsResource(String option) {
        if (option.equals("voice")) {
            return R.string.car_setting_tsr_voice;
        } else if (option.equals("warning_tone")) {
            return R.string.car_setting_tsr_beep;
        } else if (option.equals("off")) {
            return R.string.car_setting_tsr_off;
        } else {
            return -1;
        }
    }

    private static void initSngResource(CarSettingsDataBean bean) {
        bean.setSystem_type(1);
        bean.setNameText(R.string.car_setting_name_sng);
        bean.setPhoto(R.mipmap.setting_icon_vehicle_ahead_start);
        bean.setValueText(getSngOptionsResource(bean.getValue()));
        List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            bean.setType(522);
        }
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                simpleOptionsBean.setValueText(getSngOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Only lower-case "on" and "off" are recognized. Anything else returns -1.
     */
    private static int getSngOptionsResource(String option) {
        if (option.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (option.equals("off")) {
            return R.string.car_setting_option_off;
        } else {
            return -1;
        }
    }

}
