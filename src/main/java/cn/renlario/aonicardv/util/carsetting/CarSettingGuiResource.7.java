package cn.renlario.aonicardv.util.carsetting;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.httpcontrolutil.CarControl;

import java.util.List;

// Maps car setting values to display resources and initialises the GUI data of each setting item.
public class CarSettingGuiResource {

    // region 麦克风设置
    private static int getMicOptionsResource(String value) {
        // Returns -1 for any value other than exactly "on" or "off". A null value throws
        // NullPointerException, since equals is called on it.
        int rId = -1;
        if (value.equals("on")) {
            rId = R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            rId = R.string.car_setting_option_off;
        }
        return rId;

    }
    // endregion

    // region 语音提示
    private static void initVoicePlayResource(CarSettingsDataBean data) {
        // Every item set up in this class gets system type 0.
        data.setSystem_type(0);
        data.setNameText(R.string.car_setting_name_voice_play);
        data.setPhoto(R.mipmap.button_sound);
        // The item's own value is labelled before its options. When the value has no mapping, -1
        // is stored as its value text.
        data.setValueText(getVoicePlayOptionsResource(data.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptions =
                data.getSimpleOptions();
        // The type becomes 522 only when the options form an on/off pair. Otherwise the type
        // received with the item is kept.
        if (isSimpleOptionsSwitch(simpleOptions)) {
            data.setType(522);
        }
        // 处理可选项
        if (simpleOptions != null && simpleOptions.size() > 0) {
            // A null or empty option list is skipped, and no option gets value text.
            for (CarSettingsDataBean.SimpleOptionsBean option : simpleOptions) {
                option.setValueText(getVoicePlayOptionsResource(option.getValue()));
            }
        }

    }

    /**
     * Same on/off mapping as the microphone setting. Any other value gives -1, and null throws.
     */
    private static int getVoicePlayOptionsResource(String value) {
        int rId = -1;
        if (value.equals("on")) {
            rId = R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            rId = R.string.car_setting_option_off;
        }
        return rId;
    }
    // endregion

    // region 按钮提示音
    private static void initButtonSoundResource(CarSettingsDataBean data) {
        data.setSystem_type(0);
        data.setNameText(R.string.car_setting_name_button_sound);
        data.setPhoto(R.mipmap.button_sound);
        data.setValueText(getButtonSoundOptionsResource(data.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptions =
                data.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            data.setType(522);
        }
        // 处理可选项
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : simpleOptions) {
                option.setValueText(getButtonSoundOptionsResource(option.getValue()));
            }
        }

    }

    /**
     * Same on/off mapping as the microphone setting. Any other value gives -1, and null throws.
     */
    private static int getButtonSoundOptionsResource(String value) {
        int rId = -1;
        if (value.equals("on")) {
            rId = R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            rId = R.string.car_setting_option_off;
        }
        return rId;
    }
    // endregion

    // region EV 档位
    private static int getEvOptionsResource(String value) {
        // Always returns -1 whatever the value, so this setting never gets a label resource from
        // here.
        return -1;
    }
    //endregion

    // region 语言
    private static void initLanguageResource(CarSettingsDataBean data) {
        data.setSystem_type(0);
        data.setNameText(R.string.car_setting_name_language);
        data.setPhoto(R.mipmap.language_setting);
        data.setValueText(getLanguageOptionsResource(data.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptions =
                data.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            data.setType(522);
        }
        // 处理可选项
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : simpleOptions) {
                option.setValueText(getLanguageOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Matching is exact and case-sensitive, so a value that matches an entry only when case is
     * ignored returns -1. Unknown languages also return -1. A null value throws
     * NullPointerException.
     */
    private static int getLanguageOptionsResource(String value) {
        int rId = -1;
        if (value.equals("Belarusian")) {
            rId = R.string.setting_item_language_option_belarusian;
        } else if (value.equals("Russia")) {
            rId = R.string.car_setting_language_option_russia;
        } else if (value.equals("ChineseComplex")) {
            rId = R.string.car_setting_language_option_china_complex;
        } else if (value.equals("ChineseSimple")) {
            rId = R.string.car_setting_language_option_china_simple;
        } else if (value.equals("Italian")) {
            rId = R.string.car_setting_language_option_italian;
        } else if (value.equals("French")) {
            rId = R.string.car_setting_language_option_french;
        } else if (value.equals("Spanish")) {
            rId = R.string.car_setting_language_option_spanish;
        } else if (value.equals("English")) {
            rId = R.string.car_setting_language_option_english;
        } else if (value.equals("German")) {
            rId = R.string.car_setting_language_option_german;
        } else if (value.equals("Japan")) {
            rId = R.string.car_setting_language_option_japan;
        } else if (value.equals("Hungary")) {
            rId = R.string.car_setting_language_option_hungary;
        } else if (value.equals("Slovakian")) {
            rId = R.string.car_setting_language_option_slovakian;
        } else if (value.equals("french")) {
            rId = R.string.car_setting_language_option_french;
        } else if (value.equals("german")) {
            rId = R.string.car_setting_language_option_german;
        } else if (value.equals("italian")) {
            rId = R.string.car_setting_language_option_italian;
        } else if (value.equals("Polish")) {
            rId = R.string.car_setting_language_option_portugal;
        } else if (value.equals("Slask")) {
            rId = R.string.car_setting_language_option_slask;
        } else if (value.equals("CzechRepublic")) {
            rId = R.string.car_setting_language_option_czechrepublic;
        } else if (value.equals("Ukrainian")) {
            rId = R.string.setting_item_language_option_ukrainian;
        } else if (value.equals("Romanian")) {
            rId = R.string.setting_item_language_option_romanian;
        } else if (value.equals("Latvian")) {
            rId = R.string.setting_item_language_option_latvian;
        } else if (value.equals("Lithuanian")) {
            rId = R.string.setting_item_language_option_lithuanian;
        } else if (value.equals("Estonian")) {
            rId = R.string.setting_item_language_option_estonian;
        } else if (value.equals("Bulgarian")) {
            rId = R.string.setting_item_language_option_bulgarian;
        } else if (value.equals("portugal")) {
            rId = R.string.car_setting_language_option_portugal;
        } else if (value.equals("japan")) {
            rId = R.string.car_setting_language_option_japan;
        } else if (value.equals("spanish")) {
            rId = R.string.car_setting_language_option_spanish;
        }

        return rId;
    }
    // endregion

    // region 时间
    private static void initTimeResource(CarSettingsDataBean data) {
        data.setSystem_type(0);
        data.setNameText(R.string.car_setting_name_time);
        data.setPhoto(R.mipmap.time);
        data.setValueText(getTimeOptionsResource(data.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptions =
                data.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            data.setType(522);
        }
        // 处理可选项
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : simpleOptions) {
                option.setValueText(getTimeOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * 时间设置
     */
    public static int getTimeOptionsResource(String value) {
        // Public, unlike the other mappers. Returns -1 for anything but exactly "auto" or
        // "manual".
        int rId = -1;
        if (value.equals("auto")) {
            rId = R.string.car_setting_time_option_auto;
        } else if (value.equals("manual")) {
            rId = R.string.car_setting_time_option_manual;
        }
        return rId;
    }
    // endregion

    // region SD卡容量
    private static int getSdCardSizeOptionsResource(String value) {
        // Always returns -1 whatever the value.
        return -1;
    }
    //endregion

    // region SN
    private static int getSnOptionsResource(String value) {
        // Always returns -1 whatever the value.
        return -1;
    }
    //endregion

    // region 视频镜像
    private static void initVideoMirrorResource(CarSettingsDataBean data) {
        data.setSystem_type(0);
        data.setNameText(R.string.car_setting_name_video_mirror);
        data.setPhoto(R.mipmap.mirror_setting);
        data.setValueText(getVideoMirrorOptionsResource(data.getValue()));
        // The type is read before any setType call in this method. Only items arriving as 521 take
        // the grouped path, and the 522 set in the else branch cannot send this item there.
        if (data.getType() == 521) {
            List<CarSettingsDataBean.MultipleOptionsBean> multipleOptions =
                    data.getMultipleOptions();
            if (multipleOptions != null && multipleOptions.size() > 0) {
                for (CarSettingsDataBean.MultipleOptionsBean option : multipleOptions) {
                    // Names other than front, inside and rear get no name text or value text.
                    // Their options are still labelled, and they are still checked for a switch
                    // below.
                    if (option.getName().equals("front")) {
                        option.setNameText(R.string.car_setting_video_mirror_front);
                        option.setValueText(getVideoMirrorOptionsResource(option.getValue()));
                    } else if (option.getName().equals("inside")) {
                        option.setNameText(R.string.car_setting_video_mirror_inside);
                        option.setValueText(getVideoMirrorOptionsResource(option.getValue()));
                    } else if (option.getName().equals("rear")) {
                        option.setNameText(R.string.car_setting_video_mirror_rear);
                        option.setValueText(getVideoMirrorOptionsResource(option.getValue()));
                    }
                    // Options are labelled with the same on/off mapping as the group value. A
                    // value other than "on" or "off" stores -1.
                    List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> options =
                            option.getOptions();
                    if (isOptionsSwitch(options)) {
                        option.setType(522);
                    }
                    if (options != null && options.size() > 0) {
                        for (CarSettingsDataBean.MultipleOptionsBean.OptionsBean op : options) {
                            op.setValueText(getVideoMirrorOptionsResource(op.getValue()));
                        }
                    }
                }
            }
        } else {
            // Items that are not 521 use the simple option list. An on/off pair turns the whole
            // item into type 522.
            List<CarSettingsDataBean.SimpleOptionsBean> simpleOptions =
                    data.getSimpleOptions();
            if (isSimpleOptionsSwitch(simpleOptions)) {
                data.setType(522);
            }
            // 处理可选项
            if (simpleOptions != null && simpleOptions.size() > 0) {
                for (CarSettingsDataBean.SimpleOptionsBean option : simpleOptions) {
                    option.setValueText(getVideoMirrorOptionsResource(option.getValue()));
                }
            }
        }

    }

    /**
     * Same on/off mapping, used for the item value, group values and option values alike.
     */
    private static int getVideoMirrorOptionsResource(String value) {
        int rId = -1;
        if (value.equals("on")) {
            rId = R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            rId = R.string.car_setting_option_off;
        }
        return rId;
    }

    //endregion

    // region wifi
    private static int getWifiOptionsResource(String value) {
        // Always returns -1 whatever the value.
        return -1;
    }

    // endregion

    // region 恢复出厂设置
    private static int getRestoreFactorySettingsOptionsResource(String value) {
        // Always returns -1 whatever the value.
        return -1;
    }

    // endregion

    // region 固件版本
    private static int getFwVersionOptionsResource(String value) {
        // Always returns -1 whatever the value.
        return -1;
    }

    // endregion

    // region 分辨率
    private static void initResolutionResource(CarSettingsDataBean data) {
        data.setSystem_type(0);
        data.setNameText(R.string.car_setting_name_resolution);
        data.setPhoto(R.mipmap.setting_icon_resolution);
        data.setValueText(getResolutionOptionsResource(data.getValue()));
        // The type is read before any setType call here. An item set to 522 by the else branch has
        // already passed this check.
        if (data.getType() == 521) {
            List<CarSettingsDataBean.MultipleOptionsBean> multipleOptions =
                    data.getMultipleOptions();
            if (multipleOptions != null && multipleOptions.size() > 0) {
                for (CarSettingsDataBean.MultipleOptionsBean option : multipleOptions) {
                    // A group named anything other than front, rear or inside keeps no name or
                    // value text. Its options are still labelled and checked for a switch.
                    if (option.getName().equals("front")) {
                        option.setNameText(R.string.car_setting_resolution_front);
                        option.setValueText(getMultistageResolutionOptionsResource(option.getValue()));
                    } else if (option.getName().equals("rear")) {
                        option.setNameText(R.string.car_setting_resolution_rear);
                        option.setValueText(getMultistageResolutionOptionsResource(option.getValue()));
                    } else if (option.getName().equals("inside")) {
                        option.setNameText(R.string.car_setting_resolution_inside);
                        option.setValueText(getMultistageResolutionOptionsResource(option.getValue()));
                    }
                    List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> options =
                            option.getOptions();
                    if (isOptionsSwitch(options)) {
                        option.setType(522);
                    }
                    if (options != null && options.size() > 0) {
                        for (CarSettingsDataBean.MultipleOptionsBean.OptionsBean op : options) {
                            op.setValueText(getMultistageResolutionOptionsResource(op.getValue()));
                        }
                    }
                }
            }
        } else {
            // Same simple path as the other settings, but labels come from
            // getResolutionOptionsResource.
            List<CarSettingsDataBean.SimpleOptionsBean> simpleOptions =
                    data.getSimpleOptions();
            if (isSimpleOptionsSwitch(simpleOptions)) {
                data.setType(522);
            }
            // 处理可选项
            if (simpleOptions != null && simpleOptions.size() > 0) {
                for (CarSettingsDataBean.SimpleOptionsBean option : simpleOptions) {
                    option.setValueText(getResolutionOptionsResource(option.getValue()));
                }
            }
        }

    }

    /**
     * Maps a resolution value to its label resource, or -1 when nothing matches. The table matches
     * getResolutionOptionsResource entry for entry. A value added to one and not the other will be
     * labelled in grouped options but not in the item value or simple options, or the reverse.
     */
    private static int getMultistageResolutionOptionsResource(String value) {
        int rId = -1;
        if (value.equals("720P720P")) {
            rId = R.string.car_setting_resolution_multistage_720p720p;
        } else if (value.equals("3840*2160P30FPS")) {
            rId = R.string.car_setting_resolution_multistage_3840_2160p;
        } else if (value.equals("2560*1600P30FPS")) {
            rId = R.string.car_setting_resolution_multistage_2560_1600p;
        } else if (value.equals("2560*1440P60FPS")) {
            rId = R.string.car_setting_resolution_multistage_2560_1440p_60fps;
        } else if (value.equals("2560*1440P30FPS")) {
            rId = R.string.car_setting_resolution_multistage_2560_1440p_30fps;
        } else if (value.equals("1920*1080P90FPS")) {
            rId = R.string.car_setting_resolution_multistage_1920_1080p_90fps;
        } else if (value.equals("1920*1080P60FPS")) {
            rId = R.string.car_setting_resolution_multistage_1920_1080p_60fps;
        } else if (value.equals("1920*1080P30FPS")) {
            rId = R.string.car_setting_resolution_multistage_1920_1080p_30fps;
        } else if (value.equals("1080P1080P")) {
            rId = R.string.car_setting_resolution_multistage_1080p1080p;
        } else if (value.equals("1524P30FPS")) {
            rId = R.string.car_setting_resolution_multistage_1524P30FPS;
        } else if (value.equals("1440P30FPS")) {
            rId = R.string.car_setting_resolution_multistage_1440p30fps;
            // The single-model label replaces the multistage one only for 1440P30FPS, 1080P30FPS
            // and 720P30FPS. It depends on CarControl.DeviceInfo.model at the moment this runs, so
            // the same value can get a different label if the model changes between calls.
            if (StringUtils.isSingleModel(CarControl.DeviceInfo.model)) {
                rId = R.string.car_setting_resolution_single_1440p30fps;
            }
        } else if (value.equals("1296P30FPS")) {
            rId = R.string.car_setting_resolution_multistage_1296p30fps;
        } else if (value.equals("1080P60FPS")) {
            rId = R.string.car_setting_resolution_multistage_1080p60fps;
        } else if (value.equals("1080P30FPS")) {
            rId = R.string.car_setting_resolution_multistage_1080p30fps;
            if (StringUtils.isSingleModel(CarControl.DeviceInfo.model)) {
                rId = R.string.car_setting_resolution_single_1080p30fps;
            }
        } else if (value.equals("720P30FPS")) {
            rId = R.string.car_setting_resolution_multistage_720p30fps;
            if (StringUtils.isSingleModel(CarControl.DeviceInfo.model)) {
                rId = R.string.car_setting_resolution_single_720p30fps;
            }
        } else if (value.equals("720P60FPS")) {
            rId = R.string.car_setting_resolution_multistage_720p60fps;
        } else if (value.equals("720P120FPS")) {
            rId = R.string.car_setting_resolution_multistage_720p120fps;
        } else if (value.equals("1080P1080PR")) {
            rId = R.string.car_setting_resolution_multistage_1080p1080pr;
        } else if (value.equals("1080P720P")) {
            rId = R.string.car_setting_resolution_multistage_1080p720p;
        } else if (value.equals("720P1080P")) {
            rId = R.string.car_setting_resolution_multistage_720p1080p;
        } else if (value.equals("1296P720P")) {
            rId = R.string.car_setting_resolution_multistage_1296p720p;
        } else if (value.equals("1296P720PR")) {
            rId = R.string.car_setting_resolution_multistage_1296p720pr;
        } else if (value.equals("4KP30FPS")) {
            rId = R.string.car_setting_resolution_multistage_4kp30fps;
        } else if (value.equals("1440P1080P")) {
            rId = R.string.car_setting_resolution_multistage_1440p1080p;
        } else if (value.equals("1440P720P")) {
            rId = R.string.car_setting_resolution_multistage_1440p720p;
        } else if (value.equals("1440P1080P1080P")) {
            rId = R.string.car_setting_resolution_multistage_1440p1080p1080p;
        } else if (value.equals("1080P1080P1080P")) {
            rId = R.string.car_setting_resolution_multistage_1080p1080p1080p;
        } else if (value.equals("1600P1080P")) {
            rId = R.string.car_setting_resolution_multistage_1600p1080p;
        } else if (value.equals("1600P30FPS")) {
            rId = R.string.car_setting_resolution_multistage_1600p30fps;
        } else if (value.equals("off")) {
            // "off" is the only non-resolution value accepted, and it shares the generic off
            // label.
            rId = R.string.car_setting_option_off;
        }
        return rId;
    }

    /**
     * Same table as getMultistageResolutionOptionsResource. It is used for the item value and for
     * simple options, while grouped options use the other method.
     */
    private static int getResolutionOptionsResource(String value) {
        int rId = -1;
        if (value.equals("720P720P")) {
            rId = R.string.car_setting_resolution_multistage_720p720p;
        } else if (value.equals("3840*2160P30FPS")) {
            rId = R.string.car_setting_resolution_multistage_3840_2160p;
        } else if (value.equals("2560*1600P30FPS")) {
            rId = R.string.car_setting_resolution_multistage_2560_1600p;
        } else if (value.equals("2560*1440P60FPS")) {
            rId = R.string.car_setting_resolution_multistage_2560_1440p_60fps;
        } else if (value.equals("2560*1440P30FPS")) {
            rId = R.string.car_setting_resolution_multistage_2560_1440p_30fps;
        } else if (value.equals("1920*1080P90FPS")) {
            rId = R.string.car_setting_resolution_multistage_1920_1080p_90fps;
        } else if (value.equals("1920*1080P60FPS")) {
            rId = R.string.car_setting_resolution_multistage_1920_1080p_60fps;
        } else if (value.equals("1920*1080P30FPS")) {
            rId = R.string.car_setting_resolution_multistage_1920_1080p_30fps;
        } else if (value.equals("1080P1080P")) {
            rId = R.string.car_setting_resolution_multistage_1080p1080p;
        } else if (value.equals("1524P30FPS")) {
            rId = R.string.car_setting_resolution_multistage_1524P30FPS;
        } else if (value.equals("1440P30FPS")) {
            rId = R.string.car_setting_resolution_multistage_1440p30fps;
            if (StringUtils.isSingleModel(CarControl.DeviceInfo.model)) {
                rId = R.string.car_setting_resolution_single_1440p30fps;
            }
        } else if (value.equals("1296P30FPS")) {
            rId = R.string.car_setting_resolution_multistage_1296p30fps;
        } else if (value.equals("1080P60FPS")) {
            rId = R.string.car_setting_resolution_multistage_1080p60fps;
        } else if (value.equals("1080P30FPS")) {
            rId = R.string.car_setting_resolution_multistage_1080p30fps;
            if (StringUtils.isSingleModel(CarControl.DeviceInfo.model)) {
                rId = R.string.car_setting_resolution_single_1080p30fps;
            }
        } else if (value.equals("720P30FPS")) {
            rId = R.string.car_setting_resolution_multistage_720p30fps;
            if (StringUtils.isSingleModel(CarControl.DeviceInfo.model)) {
                rId = R.string.car_setting_resolution_single_720p30fps;
            }
        } else if (value.equals("720P60FPS")) {
            rId = R.string.car_setting_resolution_multistage_720p60fps;
        } else if (value.equals("720P120FPS")) {
            rId = R.string.car_setting_resolution_multistage_720p120fps;
        } else if (value.equals("1080P1080PR")) {
            rId = R.string.car_setting_resolution_multistage_1080p1080pr;
        } else if (value.equals("1080P720P")) {
            rId = R.string.car_setting_resolution_multistage_1080p720p;
        } else if (value.equals("720P1080P")) {
            rId = R.string.car_setting_resolution_multistage_720p1080p;
        } else if (value.equals("1296P720P")) {
            rId = R.string.car_setting_resolution_multistage_1296p720p;
        } else if (value.equals("1296P720PR")) {
            rId = R.string.car_setting_resolution_multistage_1296p720pr;
        } else if (value.equals("4KP30FPS")) {
            rId = R.string.car_setting_resolution_multistage_4kp30fps;
        } else if (value.equals("1440P1080P")) {
            rId = R.string.car_setting_resolution_multistage_1440p1080p;
        } else if (value.equals("1440P720P")) {
            rId = R.string.car_setting_resolution_multistage_1440p720p;
        } else if (value.equals("1440P1080P1080P")) {
            rId = R.string.car_setting_resolution_multistage_1440p1080p1080p;
        } else if (value.equals("1080P1080P1080P")) {
            rId = R.string.car_setting_resolution_multistage_1080p1080p1080p;
        } else if (value.equals("1600P1080P")) {
            rId = R.string.car_setting_resolution_multistage_1600p1080p;
        } else if (value.equals("1600P30FPS")) {
            rId = R.string.car_setting_resolution_multistage_1600p30fps;
        } else if (value.equals("off")) {
            rId = R.string.car_setting_option_off;
        }
        return rId;
    }
    // endregion

    //region 每组可选项数量为 2 时可变为开关
    private static boolean isSimpleOptionsSwitch(List<CarSettingsDataBean.SimpleOptionsBean>
                                                         simpleOptions) {
        // True only for exactly two options whose values are each "on" or "off". The two need not
        // differ, so "on","on" also qualifies. A null list or any other size returns false before
        // get() is reached. A null option value throws NullPointerException.
        return simpleOptions != null && simpleOptions.size() == 2
                && (simpleOptions.get(0).getValue().equals("on")
                || simpleOptions.get(0).getValue().equals("off"))
                && (simpleOptions.get(1).getValue().equals("off")
                || simpleOptions.get(1).getValue().equals("on"));
    }

    /**
     * Same test as isSimpleOptionsSwitch, applied to one option group of a multiple-options item.
     * Keep the two alike so simple and grouped items become switches under identical rules.
     */
    private static boolean isOptionsSwitch(List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean>
                                                   options) {
        return options != null && options.size() == 2
                && (options.get(0).getValue().equals("on")
                || options.get(0).getValue().equals("off"))
                && (options.get(1).getValue().equals("off")
                || options.get(1).getValue().equals("on"));
    }
    //endregion

    //region 未知项目
    private static void initUnknownResource(CarSettingsDataBean data) {
        // Unknown items get no name, photo or value text. Only the system type and the switch type
        // are set.
        data.setSystem_type(0);
        // For grouped items the switch check runs once per group and sets that group's type, not
        // the item's type.
        if (data.getType() == 521) {
            List<CarSettingsDataBean.MultipleOptionsBean> multipleOptions =
                    data.getMultipleOptions();
            if (multipleOptions != null && multipleOptions.size() > 0) {
                for (CarSettingsDataBean.MultipleOptionsBean option : multipleOptions) {
                    List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> options =
                            option.getOptions();
                    if (isOptionsSwitch(options)) {
                        option.setType(522);
                    }
                }
            }
        } else {
            List<CarSettingsDataBean.SimpleOptionsBean> simpleOptions =
                    data.getSimpleOptions();
            if (isSimpleOptionsSwitch(simpleOptions)) {
                data.setType(522);
            }
        }
    }
    //endregion
}
