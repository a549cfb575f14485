package cn.renlario.aonicardv.util.carsetting;

/**
 * Setting item keys and option values used by the car setting GUI.
 */
public class CarSettingGuiResource {

    /**
     * Every field here is a compile-time String constant, so the compiler copies its value into
     * each class that reads it. Changing a value means recompiling those classes too. Equal
     * literals are interned, so constants with the same text, such as the many "on" and "off"
     * values, are the same String instance.
     */
    public static final String SETTING_ITEM_MM_DD_YYYY = "MM/DD/YYYY";

    /**
     * These two date-order values are labels, not formatter patterns. Passed to SimpleDateFormat,
     * "DD" would mean day of year and "YYYY" week-based year, so "MM/DD/YYYY" would not give
     * month/day/year.
     */
    public static final String SETTING_ITEM_DD_MM_YYYY = "DD/MM/YYYY";

    /**
     * Item keys and option values share one namespace of plain strings. Values such as "on",
     * "off", "auto", "1min" and "motion_detect" appear under several items, so an option value
     * alone never tells which item it belongs to.
     */
    public static final String SETTING_ITEM_SCENARIO_MODE = "scenario_mode";

    public static final String SETTING_ITEM_SCENARIO_MODE_OPTION_DRIVE = "drive";

    public static final String SETTING_ITEM_SCENARIO_MODE_OPTION_DEFAULT = "default";

    public static final String SETTING_ITEM_SCENARIO_MODE_OPTION_PARK = "park";

    public static final String SETTING_ITEM_SCENARIO_MODE_OPTION_SCENIC = "scenic";



    public static final String SETTING_ITEM_ADAS = "adas";

    public static final String SETTING_ITEM_EDOG_DISTANCE = "edog_distance";

    /**
     * This "AUTO" is upper case, while the ir_led and flicker options use "auto". String.equals is
     * case-sensitive, so the two never match each other.
     */
    public static final String SETTING_ITEM_EDOG_DISTANCE_ITEM_AUTO = "AUTO";

    public static final String SETTING_ITEM_EDOG_DISTANCE_ITEM_100M = "100M";

    public static final String SETTING_ITEM_EDOG_DISTANCE_ITEM_200M = "200M";

    public static final String SETTING_ITEM_EDOG_DISTANCE_ITEM_300M = "300M";

    public static final String SETTING_ITEM_EDOG_DISTANCE_ITEM_400M = "400M";

    public static final String SETTING_ITEM_EDOG_DISTANCE_ITEM_500M = "500M";

    public static final String SETTING_ITEM_EDOG_STATUS = "edog_status";

    public static final String SETTING_ITEM_EDOG_STATUS_ITEM_ON = "on";

    public static final String SETTING_ITEM_EDOG_STATUS_ITEM_OFF = "off";

    public static final String SETTING_ITEM_EDOG_TYPES = "edog_types";

    /**
     * This constant has no _ITEM_ in its name but sits among the edog_types option values. Its
     * value is the only one here ending in "_check".
     */
    public static final String SETTING_ITEM_EDOG_TYPES_REDLIGHT_CHECK = "redlight_check";

    public static final String SETTING_ITEM_EDOG_TYPES_ITEM_OFF = "off";

    public static final String SETTING_ITEM_EDOG_TYPES_ITEM_KCC = "kcc";

    public static final String SETTING_ITEM_EDOG_TYPES_ITEM_POLICE_POST = "police_post";

    public static final String SETTING_ITEM_EDOG_TYPES_ITEM_STATIC_CAMERA = "static_camera";

    public static final String SETTING_ITEM_EDOG_TYPES_ITEM_MOBILE_CAMERA = "mobile_camera";

    public static final String SETTING_ITEM_EDOG_TYPES_ITEM_TRAFFIC_LIGHT = "traffic_light";


    public static final String SETTING_ITEM_IAGREE = "iagree";

    public static final String SETTING_ITEM_IAGREE_ITEM_ON = "on";

    public static final String SETTING_ITEM_IAGREE_ITEM_OFF = "off";


    public static final String SETTING_ITEM_EDOG_VOICE = "edog_voice";

    public static final String SETTING_ITEM_EDOG_VOICE_ITEM_ON = "on";

    public static final String SETTING_ITEM_EDOG_VOICE_ITEM_OFF = "off";


    public static final String SETTING_ITEM_OVER_SPEED_ALERT = "over_speed_alert";

    /**
     * Each value keeps its leading plus sign, so "+0" is neither "0" nor "off". The steps are 0,
     * 5, 10, 20 and 30, not evenly spaced.
     */
    public static final String SETTING_ITEM_OVER_SPEED_ALERT_ITEM_0 = "+0";

    public static final String SETTING_ITEM_OVER_SPEED_ALERT_ITEM_5 = "+5";

    public static final String SETTING_ITEM_OVER_SPEED_ALERT_ITEM_10 = "+10";

    public static final String SETTING_ITEM_OVER_SPEED_ALERT_ITEM_20 = "+20";

    public static final String SETTING_ITEM_OVER_SPEED_ALERT_ITEM_30 = "+30";



    public static final String SETTING_ITEM_FCW = "fcw";

    public static final String SETTING_ITEM_FCW_ON = "on";

    public static final String SETTING_ITEM_FCW_OFF = "off";

    public static final String SETTING_ITEM_LDC = "ldc";

    public static final String SETTING_ITEM_LDC_ON = "on";

    public static final String SETTING_ITEM_LDC_OFF = "off";

    public static final String SETTING_ITEM_LDWS = "ldws";

    public static final String SETTING_ITEM_LDWS_ON = "on";

    public static final String SETTING_ITEM_LDWS_OFF = "off";



    // setting item: resolution
    public static final String SETTING_ITEM_RESOLUTION = "resolution";
    /**
     * Resolution values come in two text forms: a height-only form such as "1080P30FPS" and a
     * width*height form such as "1920*1080P30FPS". The two forms never compare equal even when the
     * numbers agree. Values that chain several heights, such as "1440P1080P1080P", are single
     * opaque strings. The '*' in a value shows up only as '_' in the constant name.
     */
    public static final String SETTING_ITEM_RESOLUTION_4KP30FPS = "4KP30FPS";
    public static final String SETTING_ITEM_RESOLUTION_1440P30FPS = "1440P30FPS";
    public static final String SETTING_ITEM_RESOLUTION_1524P30FPS = "1524P30FPS";
    public static final String SETTING_ITEM_RESOLUTION_1080P60FPS = "1080P60FPS";
    public static final String SETTING_ITEM_RESOLUTION_1080P30FPS = "1080P30FPS";
    public static final String SETTING_ITEM_RESOLUTION_1600P30FPS = "1600P30FPS";
    public static final String SETTING_ITEM_RESOLUTION_1440P720P = "1440P720P";
    public static final String SETTING_ITEM_RESOLUTION_1296P720P = "1296P720P";
    public static final String SETTING_ITEM_RESOLUTION_1296P30FPS = "1296P30FPS";
    public static final String SETTING_ITEM_RESOLUTION_1080P1080PR =  "1080P1080PR";
    public static final String SETTING_ITEM_RESOLUTION_1080P1080P1080P =  "1080P1080P1080P";
    public static final String SETTING_ITEM_RESOLUTION_1440P1080P1080P =  "1440P1080P1080P";
    public static final String SETTING_ITEM_RESOLUTION_1600P1080P =  "1600P1080P";
    public static final String SETTING_ITEM_RESOLUTION_1440P1080P =  "1440P1080P";
    public static final String SETTING_ITEM_RESOLUTION_1296P720PR =  "1296P720PR";
    public static final String SETTING_ITEM_RESOLUTION_1080P720P =  "1080P720P";
    public static final String SETTING_ITEM_RESOLUTION_720P120FPS = "720P120FPS";
    public static final String SETTING_ITEM_RESOLUTION_720P60FPS = "720P60FPS";
    public static final String SETTING_ITEM_RESOLUTION_720P1080P =  "720P1080P";
    public static final String SETTING_ITEM_RESOLUTION_720P720P =  "720P720P";
    public static final String SETTING_ITEM_RESOLUTION_720P30FPS = "720P30FPS";
    public static final String SETTING_ITEM_RESOLUTION_1080P1080P =  "1080P1080P";
    /**
     * The asterisk is part of the value itself, for example "3840*2160P30FPS". Code that splits or
     * builds these strings must keep it.
     */
    public static final String SETTING_ITEM_RESOLUTION_3840_2160P30FPS = "3840*2160P30FPS";
    public static final String SETTING_ITEM_RESOLUTION_2560_1600P30FPS = "2560*1600P30FPS";
    public static final String SETTING_ITEM_RESOLUTION_2560_1440P60FPS = "2560*1440P60FPS";
    public static final String SETTING_ITEM_RESOLUTION_2560_1440P30FPS = "2560*1440P30FPS";
    public static final String SETTING_ITEM_RESOLUTION_1920_1080P90FPS = "1920*1080P90FPS";
    public static final String SETTING_ITEM_RESOLUTION_1920_1080P60FPS = "1920*1080P60FPS";
    public static final String SETTING_ITEM_RESOLUTION_1920_1080P30FPS = "1920*1080P30FPS";

    /****************car setting item*******************/
    // setting item: language
    public static final String SETTING_ITEM_LANGUAGE = "language";
    /**
     * The _UPPERCASE constants hold the all-lowercase spelling, such as "german", while the
     * unsuffixed ones start with a capital, such as "German". Both spellings exist as distinct
     * values, and a case-sensitive comparison tells them apart.
     */
    public static final String SETTING_ITEM_LANGUAGE_OPTION_GERMAN = "German";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_GERMAN_UPPERCASE = "german";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_FRENCH = "French";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_FRENCH_UPPERCASE = "french";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_ENGLISH = "English";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_CHINA_COMPLEX = "ChineseComplex";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_CHINA_SIMPLE = "ChineseSimple";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_SPANISH = "Spanish";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_ITALIAN = "Italian";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_SPANISH_UPPERCASE = "spanish";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_ITALIAN_UPPERCASE = "italian";
    /**
     * "portugal" has only this lowercase form. No capitalized counterpart is declared.
     */
    public static final String SETTING_ITEM_LANGUAGE_OPTION_PORTUGAL = "portugal";
    /**
     * Some options are country names, such as "Japan", "Hungary" and "Russia", rather than
     * language names. They must be used exactly as spelled.
     */
    public static final String SETTING_ITEM_LANGUAGE_OPTION_JAPAN = "Japan";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_JAPAN_UPPERCASE = "japan";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_HUNGARY = "Hungary";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_POLISH = "Polish";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_BELARUSIAN = "Belarusian";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_RUSSIA = "Russia";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_LATVIAN = "Latvian";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_ESTONIAN = "Estonian";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_LITHUANIAN = "Lithuanian";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_ROMANIAN = "Romanian";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_UKRAINIAN = "Ukrainian";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_BULGARIAN = "Bulgarian";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_CZECHREPUBLIC = "CzechRepublic";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_SLASK = "Slask";
    public static final String SETTING_ITEM_LANGUAGE_OPTION_SLOVAKIAN = "Slovakian";

    // IR_LED
    public static final String SETTING_ITEM_IR_LED = "ir_led";
    public static final String SETTING_ITEM_IR_LED_AUTO = "auto";
    public static final String SETTING_ITEM_IR_LED_ON = "on";
    public static final String SETTING_ITEM_IR_LED_OFF = "off";

    // HDR
    public static final String SETTING_ITEM_HDR = "hdr";

    // EV
    public static final String SETTING_ITEM_EV = "ev";

    // OPEN_LIGHT
    public static final String SETTING_ITEM_OPEN_LIGHT = "open_light";

    // DIS
    public static final String SETTING_ITEM_DIS = "dis";

    public static final String SETTING_ITEM_DIS_ON = "on";

    public static final String SETTING_ITEM_DIS_OFF = "off";

    // parking_mode
    public static final String SETTING_ITEM_PARKING_MODE = "parking_mode";
    /**
     * "motion_detect" is an option of parking_mode here, an option of record_mode, and also the
     * key SETTING_ITEM_MOTION_DETECT.
     */
    public static final String SETTING_ITEM_PARKING_MODE_OPTION_MOTION_DETECT = "motion_detect";
    public static final String SETTING_ITEM_PARKING_MODE_OPTION_SLOW_RECORDING = "slow_recording";
    /**
     * This option value is identical to its own item key, "parking_mode". It is also a record_mode
     * option, so context alone decides whether the string names the item or an option.
     */
    public static final String SETTING_ITEM_PARKING_MODE_OPTION_PARKING_MODE = "parking_mode";

    // setting item: car restore factory settings
    public static final String SETTING_ITEM_RESTORE_FACTORY_SETTINGS = "restore_factory_settings";

    /******************end*******************/

    // setting item: overspeed
    public static final String SETTING_ITEM_OVERSPEED = "overspeed";
    /**
     * Apart from "off", the thresholds run from "70KM" to "150KM" in steps of 10, and the unit
     * suffix is part of each value.
     */
    public static final String SETTING_ITEM_OVERSPEED_OFF = "off";
    public static final String SETTING_ITEM_OVERSPEED_70KM = "70KM";
    public static final String SETTING_ITEM_OVERSPEED_80KM = "80KM";
    public static final String SETTING_ITEM_OVERSPEED_90KM = "90KM";
    public static final String SETTING_ITEM_OVERSPEED_100KM = "100KM";
    public static final String SETTING_ITEM_OVERSPEED_110KM = "110KM";
    public static final String SETTING_ITEM_OVERSPEED_120KM = "120KM";
    public static final String SETTING_ITEM_OVERSPEED_130KM = "130KM";
    public static final String SETTING_ITEM_OVERSPEED_140KM = "140KM";
    public static final String SETTING_ITEM_OVERSPEED_150KM = "150KM";

    // setting item: microphone
    public static final String SETTING_ITEM_MIC = "mic";

    // setting item: rtsp switch
    public static final String SETTING_ITEM_RTSP_SWITCH = "rtsp_switch";

    // setting item: bluetooth
    public static final String SETTING_ITEM_BLUETOOTH = "blueteeth";

    /**
     * The key above is spelled "blueteeth" while the constant is named BLUETOOTH. Renaming the
     * constant leaves the key text unchanged.
     */
    public static final String SETTING_ITEM_BLUETOOTH_ON = "on";

    public static final String SETTING_ITEM_BLUETOOTH_OFF = "off";

    // setting item: motion detect
    public static final String SETTING_ITEM_MOTION_DETECT = "motion_detect";

    // setting item: lcd screen off(auto)
    public static final String SETTING_ITEM_LCD_SCREEN_OFF = "lcd_screen_off";
    /**
     * The lcd_screen_off and lcd_auto_off items declare the same seven option values, including
     * both "never" and "off" as separate values.
     */
    public static final String SETTING_ITEM_LCD_SCREEN_OFF_OPTION_3MIN = "3min";
    public static final String SETTING_ITEM_LCD_SCREEN_OFF_OPTION_5MIN = "5min";
    public static final String SETTING_ITEM_LCD_SCREEN_OFF_OPTION_2MIN = "2min";
    public static final String SETTING_ITEM_LCD_SCREEN_OFF_OPTION_1MIN = "1min";
    public static final String SETTING_ITEM_LCD_SCREEN_OFF_OPTION_30SEC = "30sec";
    public static final String SETTING_ITEM_LCD_SCREEN_OFF_OPTION_NEVER = "never";
    public static final String SETTING_ITEM_LCD_SCREEN_OFF_OPTION_OFF = "off";

    // setting item: record mode
    public static final String SETTING_ITEM_RECORD_MODE = "record_mode";
    public static final String SETTING_ITEM_RECORD_MODE_OFF = "off";
    public static final String SETTING_ITEM_RECORD_MODE_1FPS = "1fps";
    public static final String SETTING_ITEM_RECORD_MODE_1F1S = "1f1s";
    /**
     * Record mode carries both "motion_detect" and "motion_detection" as separate values; equals
     * treats them as different.
     */
    public static final String SETTING_ITEM_RECORD_MODE_SLOW_RECORDING = "slow_recording";
    public static final String SETTING_ITEM_RECORD_MODE_MOTION_DETECT = "motion_detect";
    public static final String SETTING_ITEM_RECORD_MODE_MOTION_DETECTION = "motion_detection";
    public static final String SETTING_ITEM_RECORD_MODE_PARKING_MODE = "parking_mode";

    // setting item: camera resolution
    public static final String SETTING_ITEM_RESOLUTION_FRONT = "front";
    public static final String SETTING_ITEM_RESOLUTION_REAR = "rear";
    public static final String SETTING_ITEM_RESOLUTION_INSIDE = "inside";

    // setting item: record led
    public static final String SETTING_ITEM_RECORD_LED = "rec_led";

    // setting item: indicator light
    public static final String SETTING_ITEM_INDICATOR_LIGHT = "indicator_light";

    // setting item: auto power off
    public static final String SETTING_ITEM_AUTO_POWER_OFF = "auto_power_off";
    public static final String SETTING_ITEM_AUTO_POWER_OFF_OPTION_OFF = "off";
    public static final String SETTING_ITEM_AUTO_POWER_OFF_OPTION_1MIN = "1min";
    public static final String SETTING_ITEM_AUTO_POWER_OFF_OPTION_3MIN = "3min";
    public static final String SETTING_ITEM_AUTO_POWER_OFF_OPTION_5MIN = "5min";

    // setting item: lcd display auto off
    public static final String SETTING_ITEM_LCD_AUTO_OFF = "lcd_auto_off";
    public static final String SETTING_ITEM_LCD_AUTO_OFF_OPTION_1MIN = "1min";
    public static final String SETTING_ITEM_LCD_AUTO_OFF_OPTION_2MIN = "2min";
    public static final String SETTING_ITEM_LCD_AUTO_OFF_OPTION_3MIN = "3min";
    public static final String SETTING_ITEM_LCD_AUTO_OFF_OPTION_5MIN = "5min";
    public static final String SETTING_ITEM_LCD_AUTO_OFF_OPTION_OFF = "off";
    public static final String SETTING_ITEM_LCD_AUTO_OFF_OPTION_30SEC = "30sec";
    public static final String SETTING_ITEM_LCD_AUTO_OFF_OPTION_NEVER = "never";

    // setting item: fw_version
    public static final String SETTING_ITEM_FW_VERSION = "fw_version";

    // setting item: power off delay
    public static final String SETTING_ITEM_POWER_OFF_DELAY = "power_off_delay";
    public static final String SETTING_ITEM_POWER_OFF_DELAY_OFF = "off";
    /**
     * Power-off delay offers "off" plus four durations. Power-on delay below declares the same
     * four durations but no "off".
     */
    public static final String SETTING_ITEM_POWER_OFF_DELAY_10SEC = "10sec";
    public static final String SETTING_ITEM_POWER_OFF_DELAY_20SEC = "20sec";
    public static final String SETTING_ITEM_POWER_OFF_DELAY_30SEC = "30sec";
    public static final String SETTING_ITEM_POWER_OFF_DELAY_60SEC = "60sec";

    // setting item: power off sound
    public static final String SETTING_ITEM_POWER_OFF_SOUND = "power_off_sound";
    public static final String SETTING_ITEM_POWER_OFF_SOUND_ON = "on";
    public static final String SETTING_ITEM_POWER_OFF_SOUND_OFF = "off";

    // setting item: beep sound
    public static final String SETTING_ITEM_BEEP_SOUND = "beep_sound";

    // setting item: button sound
    public static final String SETTING_ITEM_BUTTON_SOUND = "button_sound";

    // setting item: mirror
    public static final String SETTING_ITEM_MIRROR = "mirror";
    public static final String SETTING_ITEM_MIRROR_ON = "on";
    public static final String SETTING_ITEM_MIRROR_OFF = "off";

    // setting item: gsensor
    public static final String SETTING_ITEM_GSENSOR = "gsensor";
    public static final String SETTING_ITEM_GSENSOR_OPTION_HIGH = "high";
    public static final String SETTING_ITEM_GSENSOR_OPTION_MEDIUM = "medium";
    public static final String SETTING_ITEM_GSENSOR_OPTION_LOW = "low";
    public static final String SETTING_ITEM_GSENSOR_OPTION_OFF = "off";

    // setting item: format sd card
    public static final String SETTING_ITEM_FORMAT_SD_CARD = "format_sd_card";
    // setting item: format reminder
    public static final String SETTING_ITEM_FORMAT_REMIND = "format_remind";
    public static final String SETTING_ITEM_FORMAT_REMIND_OFF = "off";
    /**
     * Options are declared out of numeric order; "15days" comes last. Any ordered list of these
     * choices has to be built explicitly.
     */
    public static final String SETTING_ITEM_FORMAT_REMIND_30DAYS = "30days";
    public static final String SETTING_ITEM_FORMAT_REMIND_60DAYS = "60days";
    public static final String SETTING_ITEM_FORMAT_REMIND_15DAYS = "15days";

    // setting item: image quality
    public static final String SETTING_ITEM_IMAGE_QUALITY = "image_quality";
    public static final String SETTING_ITEM_IMAGE_QUALITY_SFINE = "sfine";
    public static final String SETTING_ITEM_IMAGE_QUALITY_FINE = "fine";
    public static final String SETTING_ITEM_IMAGE_QUALITY_NORMAL = "normal";

    // setting item: GPS
    public static final String SETTING_ITEM_GPS_FORMAT = "gps_format";
    public static final String SETTING_ITEM_GPS_FORMAT_DD = "dd";
    public static final String SETTING_ITEM_GPS_FORMAT_DMM = "dmm";

    // setting item: power on delay
    public static final String SETTING_ITEM_POWER_ON_DELAY = "power_on_delay";
    public static final String SETTING_ITEM_POWER_ON_DELAY_10SEC = "10sec";
    public static final String SETTING_ITEM_POWER_ON_DELAY_20SEC = "20sec";
    public static final String SETTING_ITEM_POWER_ON_DELAY_30SEC = "30sec";
    public static final String SETTING_ITEM_POWER_ON_DELAY_60SEC = "60sec";

    // setting item: loop recording
    public static final String SETTING_ITEM_LOOP_RECORDING = "loop_recording";

    /**
     * Loop recording declares only these three lengths. No "off" value exists for this item.
     */
    public static final String SETTING_ITEM_LOOP_RECORDING_1MIN = "1min";
    public static final String SETTING_ITEM_LOOP_RECORDING_3MIN = "3min";
    public static final String SETTING_ITEM_LOOP_RECORDING_5MIN = "5min";

    // setting item: deleting reminder
    public static final String SETTING_ITEM_DELETING_REMINDER = "deleting_reminder";
    public static final String SETTING_ITEM_DELETING_REMINDER_ON = "on";
    public static final String SETTING_ITEM_DELETING_REMINDER_OFF = "off";

    // setting item: auto mute
    public static final String SETTING_ITEM_AUTO_MUTE = "auto_mute";
    public static final String SETTING_ITEM_AUTO_MUTE_ITEM_ON = "on";
    public static final String SETTING_ITEM_AUTO_MUTE_ITEM_OFF = "off";

    // setting item: lcd display
    public static final String SETTING_ITEM_LCD_DISPLAY = "lcd_display";
    public static final String SETTING_ITEM_LCD_DISPLAY_ITEM_MY_SPEED_VIEW = "my_speed_view";
    public static final String SETTING_ITEM_LCD_DISPLAY_ITEM_CAMERA_VIEW = "camera_view";

    // setting item: gps
    public static final String SETTING_ITEM_GPS = "gps";
    public static final String SETTING_ITEM_GPS_ON = "on";
    public static final String SETTING_ITEM_GPS_OFF = "off";

    // setting item: firmware update
    public static final String SETTING_ITEM_FIRMWARE_UPDATE = "setting_item_firmware_update";

    // setting item: gps functions
    public static final String SETTING_ITEM_GPS_SETTING = "gps_setting";

    // setting item: option off
    public static final String SETTING_ITEM_OPTION_OFF = "off";

    // setting item: option on
    public static final String SETTING_ITEM_OPTION_ON = "on";

    // setting item: driver id
    public static final String SETTING_ITEM_DRIVER_ID = "driver_id";

    /**
     * 灯闪频率
     */
    public static final String SETTING_ITEM_FLICKER = "flicker";

    /**
     * The unit is lowercase "hz" inside the value, so "50Hz" would not match.
     */
    public static final String SETTING_ITEM_FLICKER_OPTION_50HZ = "50hz";

    public static final String SETTING_ITEM_FLICKER_OPTION_60HZ = "60hz";

    public static final String SETTING_ITEM_FLICKER_OPTION_AUTO = "auto";

}
