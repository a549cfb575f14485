package cn.renlario.aonicardv.util.carsetting;

import android.text.TextUtils;

/**
 * Holds the exact setting-name and option strings, and dispatches each setting bean to its GUI
 * resource initializer by name. All matching is plain string equality, so a value must be copied
 * character for character, including case, spaces and symbols.
 */
public class CarSettingGuiResource {
    public static final String SETTING_ITEM_YYYY_MM_DD = "YYYY/MM/DD";
    public static final String SETTING_ITEM_TIME = "time";
    public static final String SETTING_ITEM_TIME_OPTION_AUTO = "auto";
    public static final String SETTING_ITEM_TIME_OPTION_MANUAL = "manual";
    public static final String SETTING_ITEM_VOLUME_SETTING = "volume_setting";
    /**
     * The three volume items ("volume", "system_volume" and "video_playback_volume") share the
     * same option literals: "off", "low", "medium", "high", "50", "60", "75", "80", "100" and
     * "mute". An option string alone therefore does not tell which item it belongs to. It only has
     * meaning next to its item key.
     */
    public static final String SETTING_ITEM_VOLUME = "volume";
    public static final String SETTING_ITEM_VOLUME_OPTION_OFF = "off";
    public static final String SETTING_ITEM_VOLUME_OPTION_LOW = "low";
    public static final String SETTING_ITEM_VOLUME_OPTION_MEDIUM = "medium";
    public static final String SETTING_ITEM_VOLUME_OPTION_HIGH = "high";
    public static final String SETTING_ITEM_VOLUME_50 = "50";
    public static final String SETTING_ITEM_VOLUME_60 = "60";
    public static final String SETTING_ITEM_VOLUME_75 = "75";
    public static final String SETTING_ITEM_VOLUME_80 = "80";
    public static final String SETTING_ITEM_VOLUME_100 = "100";
    public static final String SETTING_ITEM_VOLUME_MUTE = "mute";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME = "system_volume";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_OPTION_OFF = "off";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_OPTION_LOW = "low";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_OPTION_MEDIUM = "medium";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_OPTION_HIGH = "high";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_50 = "50";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_60 = "60";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_75 = "75";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_80 = "80";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_100 = "100";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_MUTE = "mute";
    /**
     * The percent forms differ from the bare numbers only by the trailing sign. "50%" and "50" are
     * unequal strings, so each form needs its own constant wherever both can appear.
     */
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_50_PER = "50%";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_75_PER = "75%";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_100_PER = "100%";
    public static final String SETTING_ITEM_VOLUME_50_PER = "50%";
    public static final String SETTING_ITEM_VOLUME_75_PER = "75%";
    public static final String SETTING_ITEM_VOLUME_100_PER = "100%";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME = "video_playback_volume";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_OPTION_OFF = "off";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_OPTION_LOW = "low";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_OPTION_MEDIUM = "medium";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_OPTION_HIGH = "high";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_50 = "50";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_60 = "60";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_75 = "75";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_80 = "80";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_100 = "100";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_MUTE = "mute";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_50_PER = "50%";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_75_PER = "75%";
    public static final String SETTING_ITEM_VIDEO_PLAYBACK_VOLUME_100_PER = "100%";
    public static final String SETTING_ITEM_VOICE_PLAY = "voice_play";
    public static final String SETTING_ITEM_TIMELAPSE = "timelapse";
    public static final String SETTING_ITEM_STAMP = "stamp";
    public static final String SETTING_ITEM_STAMP_OPTION_DATE = "date";
    public static final String SETTING_ITEM_STAMP_OPTION_DRIVER_ID = "driver_id";
    public static final String SETTING_ITEM_STAMP_OPTION_GPS = "gps";
    public static final String SETTING_ITEM_STAMP_OPTION_LOGO = "logo";
    public static final String SETTING_ITEM_STAMP_OPTION_SPEED = "speed";
    public static final String SETTING_ITEM_STAMP_OPTION_TIME = "time";
    public static final String SETTING_ITEM_TIME_FORMAT = "time_format";
    /**
     * The constant name says SMART_MUTE, but its value is "auto_mute". Search by the value when
     * tracing where this item is handled.
     */
    public static final String SETTING_ITEM_SMART_MUTE = "auto_mute";
    public static final String SETTING_ITEM_SMART_MUTE_ITEM_OFF = "off";
    public static final String SETTING_ITEM_SMART_MUTE_ITEM_ON = "on";
    public static final String SETTING_ITEM_SPEED_LIMIT_TONE = "speed_limit_tone";
    public static final String SETTING_ITEM_SPEED_LIMIT_TONE_ITEM_ON = "on";
    public static final String SETTING_ITEM_SPEED_LIMIT_TONE_ITEM_OFF = "off";
    public static final String SETTING_ITEM_SPEED_CAMERA_ALERT = "speed_camera_alert";
    public static final String SETTING_ITEM_SPEED_CAMERA_ALERT_ITEM_ON = "on";
    public static final String SETTING_ITEM_SPEED_CAMERA_ALERT_ITEM_OFF = "off";
    public static final String SETTING_ITEM_SPEED_CAMERA_ALERT_TONE = "speed_camera_alert_tone";
    public static final String SETTING_ITEM_SPEED_CAMERA_ALERT_TONE_ITEM_ON = "on";
    public static final String SETTING_ITEM_SPEED_CAMERA_ALERT_TONE_ITEM_OFF = "off";
    public static final String SETTING_ITEM_SPEED_DISPLAY = "speed_display";
    public static final String SETTING_ITEM_SPEED_DISPLAY_ON = "on";
    public static final String SETTING_ITEM_SPEED_DISPLAY_OFF = "off";
    public static final String SETTING_ITEM_SPEED_UNIT = "speed_unit";
    /**
     * The unit value contains a slash and is compared as a whole string. Splitting or trimming it
     * would stop it from equalling "km/h".
     */
    public static final String SETTING_ITEM_SPEED_UNIT_KM = "km/h";
    public static final String SETTING_ITEM_SPEED_UNIT_MPH = "mph";
    public static final String SETTING_ITEM_SNG = "sng";
    public static final String SETTING_ITEM_TSR = "tsr";
    public static final String SETTING_ITEM_TSR_OFF = "off";
    public static final String SETTING_ITEM_TSR_VOICE = "voice";
    public static final String SETTING_ITEM_TSR_BEEP = "warning_tone";
    public static final String SETTING_ITEM_WDR = "wdr";
    public static final String SETTING_ITEM_WDR_1MIN = "1min";
    public static final String SETTING_ITEM_WDR_3MIN = "3min";
    public static final String SETTING_ITEM_WDR_5MIN = "5min";
    public static final String SETTING_ITEM_TIRED_TIP = "tired_tip";
    public static final String SETTING_ITEM_TIRED_TIP_OPTION_OFF = "off";
    public static final String SETTING_ITEM_TIRED_TIP_OPTION_30M = "30m";
    public static final String SETTING_ITEM_TIRED_TIP_OPTION_1H = "1h";
    public static final String SETTING_ITEM_TIRED_TIP_OPTION_2H = "2h";
    public static final String SETTING_ITEM_TIRED_TIP_OPTION_3H = "3h";
    public static final String SETTING_ITEM_TIRED_TIP_OPTION_4H = "4h";
    public static final String SETTING_ITEM_SN = "sn";
    public static final String SETTING_ITEM_SD_CARD_SIZE = "sd_card_size";
    public static final String SETTING_ITEM_SLOW_RECORDING = "slow_recording";
    public static final String SETTING_ITEM_SCREEN_DISPLAY = "screen_display";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_BOTH = "both";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_BOTH_CABIN_FRONT = "cabin_front";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_BOTH_CABIN_FULL = "both_cabin_full";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_BOTH_FRONT_CABIN = "front_cabin";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_BOTH_FRONT_FULL = "both_front_full";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_BOTH_INSIDE_FULL = "both_inside_full";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_BOTH_REAR_FULL = "both_rear_full";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_CABIN = "cabin";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_FRONT = "front";
    /**
     * These two values are CamelCase, while every other screen display option is lower case with
     * underscores. Keep this exact spelling, because equals is case-sensitive.
     */
    public static final String SETTING_ITEM_SCREEN_DISPLAY_FRONTMAJOR = "FrontMajor";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_FRONT_INSIDE = "front_inside";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_INSIDE = "inside";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_REAR = "rear";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_REARMAJOR = "RearMajor";
    public static final String SETTING_ITEM_VIDEO_MIRROR = "mirror_image";
    public static final String SETTING_ITEM_VIDEO_MIRROR_FRONT = "front";
    public static final String SETTING_ITEM_VIDEO_MIRROR_INSIDE = "inside";
    public static final String SETTING_ITEM_VIDEO_MIRROR_OFF = "off";
    public static final String SETTING_ITEM_VIDEO_MIRROR_ON = "on";
    public static final String SETTING_ITEM_VIDEO_MIRROR_REAR = "rear";
    public static final String SETTING_ITEM_WB = "wb";
    public static final String SETTING_ITEM_WB_AUTO = "auto";
    public static final String SETTING_ITEM_WB_CLOUDY = "cloudy";
    public static final String SETTING_ITEM_WB_FLUORESCENT = "fluorescent";
    public static final String SETTING_ITEM_WB_INCANDESCENT = "incandescent";
    public static final String SETTING_ITEM_WB_SUNNY = "sunny";
    public static final String SETTING_ITEM_WIFI_AUTO = "wifi_auto";
    public static final String SETTING_ITEM_WIFI_AUTO_ITEM_OFF = "off";
    public static final String SETTING_ITEM_WIFI_AUTO_ITEM_ON = "on";
    public static final String SETTING_ITEM_WIFI_PASSWORD_MODIFY = "wifi_password_modify";

    /**
     * Picks the GUI resource initializer matching the bean's setting name.
     * Returns null when the bean or its name is missing.
     */
    public static CarSettingsDataBean initGuiResource(CarSettingsDataBean carSettingBean) {
        // Returns null, without calling any initializer, when the bean is null or its name is null
        // or "". Callers must handle that null. Any non-empty name, even one that matches nothing
        // below, gets a non-null result.
        if (null == carSettingBean || TextUtils.isEmpty(carSettingBean.getName())) return null;

        // Names are tested top to bottom, and only the first matching branch runs. Some keys are
        // class constants and others are inline literals. In both cases the bean's name must equal
        // the key exactly, with the same case and no surrounding whitespace. A new setting needs
        // its own branch above the final else, or it is routed to initUnknownResource.
        if (carSettingBean.getName().equals("resolution")) {
            initResolutionResource(carSettingBean);
        } else if (carSettingBean.getName().equals(SETTING_ITEM_VOLUME_SETTING)) {
            initVolumeSettingResource(carSettingBean);
        } else if (carSettingBean.getName().equals(SETTING_ITEM_VOLUME)) {
            initVolumeResource(carSettingBean);
        } else if (carSettingBean.getName().equals(SETTING_ITEM_VOLUME)) {
            initVolumeResource(carSettingBean);
        } else if (carSettingBean.getName().equals(SETTING_ITEM_VIDEO_SYSTEM_VOLUME)) {
            initSystemVolumeResource(carSettingBean);
        } else if (carSettingBean.getName().equals("button_sound")) {
            initButtonSoundResource(carSettingBean);
        } else if (carSettingBean.getName().equals(SETTING_ITEM_VOICE_PLAY)) {
            initVoicePlayResource(carSettingBean);
        } else if (carSettingBean.getName().equals(SETTING_ITEM_TIME)) {
            initTimeResource(carSettingBean);
        } else if (carSettingBean.getName().equals("language")) {
            initLanguageResource(carSettingBean);
        } else if (carSettingBean.getName().equals("mic")) {
            initMicResource(carSettingBean);
        } else if (carSettingBean.getName().equals(SETTING_ITEM_TIMELAPSE)) {
            initTimelapseResource(carSettingBean);
        } else if (carSettingBean.getName().equals("indicator_light")) {
            initIndicatorLightResource(carSettingBean);
        } else if (carSettingBean.getName().equals("rec_led")) {
            initRecLedResource(carSettingBean);
        } else if (carSettingBean.getName().equals("adas")) {
            initAsasResource(carSettingBean);
        } else if (carSettingBean.getName().equals("rtsp_switch")) {
            initRtspSwitchResource(carSettingBean);
        } else if (carSettingBean.getName().equals("format_sd_card")) {
            initFormatSdCardResource(carSettingBean);
        } else if (carSettingBean.getName().equals("driver_id")) {
            initDriverIdResource(carSettingBean);
        } else if (carSettingBean.getName().equals(CarSettingGuiResource.SETTING_ITEM_STAMP)) {
            initStampResource(carSettingBean);
        } else if (carSettingBean.getName().equals("ev")) {
            initEvResource(carSettingBean);
        } else if (carSettingBean.getName().equals("flicker")) {
            initFlickerResource(carSettingBean);
        } else if (carSettingBean.getName().equals("auto_power_off")) {
            initAutoPowerOffResource(carSettingBean);
        } else if (carSettingBean.getName().equals("lcd_auto_off")) {
            initLcdAutoOffResource(carSettingBean);
        } else if (carSettingBean.getName().equals("lcd_screen_off")) {
            initLcdScreenOffResource(carSettingBean);
        } else if (carSettingBean.getName().equals("scenario_mode")) {
            initScenarioModeResource(carSettingBean);
        } else if (carSettingBean.getName().equals("iagree")) {
            initIagreeResource(carSettingBean);
        } else if (carSettingBean.getName().equals(CarSettingGuiResource.SETTING_ITEM_SMART_MUTE)) {
            initSmartMuteResource(carSettingBean);
        } else if (carSettingBean.getName().equals(SETTING_ITEM_SPEED_CAMERA_ALERT)) {
            initSpeedCameraAlertResource(carSettingBean);
        } else if (carSettingBean.getName().equals(SETTING_ITEM_SPEED_CAMERA_ALERT_TONE)) {
            initSpeedCameraAlertToneResource(carSettingBean);
        } else if (carSettingBean.getName().equals(SETTING_ITEM_SPEED_LIMIT_TONE)) {
            initSpeedLimitToneResource(carSettingBean);
        } else if (carSettingBean.getName().equals("over_speed_alert")) {
            initOverSpeedAlertResource(carSettingBean);
        } else if (carSettingBean.getName().equals("lcd_display")) {
            initLcdDisplayResource(carSettingBean);
        } else if (carSettingBean.getName().equals("mirror")) {
            initMirrorResource(carSettingBean);
        } else if (carSettingBean.getName().equals(SETTING_ITEM_SD_CARD_SIZE)) {
            initSdCardSizeResource(carSettingBean);
        } else if (carSettingBean.getName().equals("setting_item_firmware_update")) {
            initFirmwareUpdateResource(carSettingBean);
        } else if (carSettingBean.getName().equals(SETTING_ITEM_SN)) {
            initSnResource(carSettingBean);
        } else if (carSettingBean.getName().equals("fw_version")) {
            initFwVersionResource(carSettingBean);
        } else if (carSettingBean.getName().equals(CarSettingGuiResource.SETTING_ITEM_WIFI_AUTO)) {
            initWifiAutoResource(carSettingBean);
        } else if (carSettingBean.getName().equals(CarSettingGuiResource.SETTING_ITEM_WIFI_PASSWORD_MODIFY)) {
            initWifiResource(carSettingBean);
        } else if (carSettingBean.getName().equals("motion_detect")) {
            initMotionDetectResource(carSettingBean);
        } else if (carSettingBean.getName().equals(SETTING_ITEM_TIRED_TIP)) {
            initTiredTipResource(carSettingBean);
        } else if (carSettingBean.getName().equals("open_light")) {
            initOpenLightResource(carSettingBean);
        } else if (carSettingBean.getName().equals("gsensor")) {
            initGsensorResource(carSettingBean);
        } else if (carSettingBean.getName().equals("parking_mode")) {
            initParkingModeResource(carSettingBean);
        } else if (carSettingBean.getName().equals("restore_factory_settings")) {
            initRestoreFactorySettingsResource(carSettingBean);
        } else if (carSettingBean.getName().equals("deleting_reminder")) {
            initDeletingReminderResource(carSettingBean);
        } else if (carSettingBean.getName().equals("gps")) {
            initGpsResource(carSettingBean);
        } else if (carSettingBean.getName().equals("dis")) {
            initDisResource(carSettingBean);
        } else if (carSettingBean.getName().equals("ldc")) {
            initLdcResource(carSettingBean);
        } else if (carSettingBean.getName().equals("power_off_sound")) {
            initPowerOffSoundResource(carSettingBean);
        } else if (carSettingBean.getName().equals("blueteeth")) {
            initBlueteethResource(carSettingBean);
        } else if (carSettingBean.getName().equals("ir_led")) {
            initIrLedResource(carSettingBean);
        } else if (carSettingBean.getName().equals("gps_format")) {
            initGpsFormatResource(carSettingBean);
        } else if (carSettingBean.getName().equals(CarSettingGuiResource.SETTING_ITEM_SPEED_UNIT)) {
            initSpeedUnitResource(carSettingBean);
        } else if (carSettingBean.getName().equals("ldws")) {
            initLdwsResource(carSettingBean);
        } else if (carSettingBean.getName().equals("fcw")) {
            initFcwResource(carSettingBean);
        } else if (carSettingBean.getName().equals("overspeed")) {
            initOverspeedResource(carSettingBean);
        } else if (carSettingBean.getName().equals("power_off_delay")) {
            initPowerOffDelayResource(carSettingBean);
        } else if (carSettingBean.getName().equals("power_on_delay")) {
            initPowerOnDelayResource(carSettingBean);
        } else if (carSettingBean.getName().equals(CarSettingGuiResource.SETTING_ITEM_WB)) {
            initWbResource(carSettingBean);
        } else if (carSettingBean.getName().equals("image_quality")) {
            initImageQualityResource(carSettingBean);
        } else if (carSettingBean.getName().equals("beep_sound")) {
            initBeepSoundResource(carSettingBean);
        } else if (carSettingBean.getName().equals(CarSettingGuiResource.SETTING_ITEM_SLOW_RECORDING)) {
            initSlowRecordingResource(carSettingBean);
        } else if (carSettingBean.getName().equals(CarSettingGuiResource.SETTING_ITEM_TIME_FORMAT)) {
            initTimeFormatResource(carSettingBean);
        } else if (carSettingBean.getName().equals("format_remind")) {
            initFormatRemindResource(carSettingBean);
        } else if (carSettingBean.getName().equals("record_mode")) {
            initRecordModeResource(carSettingBean);
        } else if (carSettingBean.getName().equals(CarSettingGuiResource.SETTING_ITEM_SNG)) {
            initSngResource(carSettingBean);
        } else if (carSettingBean.getName().equals(CarSettingGuiResource.SETTING_ITEM_TSR)) {
            initTsrResource(carSettingBean);
        } else if (carSettingBean.getName().equals(CarSettingGuiResource.SETTING_ITEM_WDR)) {
            initWdrResource(carSettingBean);
        } else if (carSettingBean.getName().equals("loop_recording")) {
            initLoopRecordingResource(carSettingBean);
        } else if (carSettingBean.getName().equals(CarSettingGuiResource.SETTING_ITEM_SCREEN_DISPLAY)) {
            initScreenDisplayResource(carSettingBean);
        } else if (carSettingBean.getName().equals("edog_types")) {
            initEdogTypesResource(carSettingBean);
        } else if (carSettingBean.getName().equals("edog_types")) {
            initEdogTypesResource(carSettingBean);
        } else if (carSettingBean.getName().equals("edog_voice")) {
            initEdogVoiceResource(carSettingBean);
        } else if (carSettingBean.getName().equals("edog_distance")) {
            initEdogDistanceResource(carSettingBean);
        } else if (carSettingBean.getName().equals("edog_status")) {
            initEdogStatusResource(carSettingBean);
        } else if (carSettingBean.getName().equals("hdr")) {
            initHdrResource(carSettingBean);
        } else if (carSettingBean.getName().equals(SETTING_ITEM_SPEED_DISPLAY)) {
            initSpeedDisplayResource(carSettingBean);
        } else if (carSettingBean.getName().equals("auto_mute")) {
            initAutoMuteResource(carSettingBean);
        } else if (carSettingBean.getName().equals(SETTING_ITEM_VIDEO_MIRROR)) {
            initVideoMirrorResource(carSettingBean);
        } else if (carSettingBean.getName().equals("gps_setting")) {
            initGpsSettingResource(carSettingBean);
        } else {
            initUnknownResource(carSettingBean);
        }
        // Returns the same object that was passed in, whichever branch ran. The argument and the
        // result refer to one instance.
        return carSettingBean;
    }
}
