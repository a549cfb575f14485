/*
 * Turns CarSettingsDataBean setting records into data the settings screen can show. The String
 * constants give the item keys and option values. initGuiResource picks one init method from the
 * bean's name. Each init method writes onto that same bean a category number through
 * setSystem_type, and most also set a name string id, an icon id and string ids for the current
 * value and for each option. It gets those ids from a paired lookup method that returns -1 for a
 * value it does not know. An item whose option list holds exactly two on/off values is retyped to
 * GROUP_TYPE_SWITCH, and a few items are forced to click, word or OTA types. Beans of
 * GROUP_TYPE_MULTIPLE carry named sub-groups, which are labelled and retyped the same way, one by
 * one.
 */
package cn.renlario.aonicardv.util.carsetting;

import android.text.TextUtils;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean.MultipleOptionsBean.OptionsBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean.MultipleOptionsBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean.SimpleOptionsBean;
import cn.renlario.httpcontrolutil.CarControl;
import java.util.Iterator;
import java.util.List;

import static cn.renlario.aonicardv.util.carsetting.SettingsTypeStates.TypeStatus.GROUP_TYPE_CLICK;
import static cn.renlario.aonicardv.util.carsetting.SettingsTypeStates.TypeStatus.GROUP_TYPE_MULTIPLE;
import static cn.renlario.aonicardv.util.carsetting.SettingsTypeStates.TypeStatus.GROUP_TYPE_OTA;
import static cn.renlario.aonicardv.util.carsetting.SettingsTypeStates.TypeStatus.GROUP_TYPE_SWITCH;
import static cn.renlario.aonicardv.util.carsetting.SettingsTypeStates.TypeStatus.GROUP_TYPE_WORD;

/**
 * Setting item keys and option values used by the car setting GUI.
 */
public class CarSettingGuiResource {

    /**
     * A date-format option value. getTimeFormatOptionsResource compares an item's value with this
     * string and its two siblings character for character, slashes included, so "mm/dd/yyyy" or
     * "MM-DD-YYYY" resolves to -1.
     */
    public static final String SETTING_ITEM_MM_DD_YYYY = "MM/DD/YYYY";

    public static final String SETTING_ITEM_DD_MM_YYYY = "DD/MM/YYYY";

    /**
     * The scenario-mode item key. initGuiResource matches the literal "scenario_mode", and
     * getScenarioModeOptionsResource turns the four option strings below into labels.
     */
    public static final String SETTING_ITEM_SCENARIO_MODE = "scenario_mode";

    public static final String SETTING_ITEM_SCENARIO_MODE_OPTION_DRIVE = "drive";

    public static final String SETTING_ITEM_SCENARIO_MODE_OPTION_DEFAULT = "default";

    public static final String SETTING_ITEM_SCENARIO_MODE_OPTION_PARK = "park";

    public static final String SETTING_ITEM_SCENARIO_MODE_OPTION_SCENIC = "scenic";



    /**
     * The adas item key. initGuiResource sends a bean with this name to initAsasResource, which
     * gives it category 1 and labels only "on" and "off" values.
     */
    public static final String SETTING_ITEM_ADAS = "adas";

    /**
     * The edog distance item key. Its option strings below are upper case, as in "AUTO" and
     * "100M". String.equals in getEdogDistanceOptionsResource is case-sensitive, so a device value
     * of "auto" or "100m" resolves to -1.
     */
    public static final String SETTING_ITEM_EDOG_DISTANCE = "edog_distance";

    public static final String SETTING_ITEM_EDOG_DISTANCE_ITEM_AUTO = "AUTO";

    public static final String SETTING_ITEM_EDOG_DISTANCE_ITEM_100M = "100M";

    public static final String SETTING_ITEM_EDOG_DISTANCE_ITEM_200M = "200M";

    public static final String SETTING_ITEM_EDOG_DISTANCE_ITEM_300M = "300M";

    public static final String SETTING_ITEM_EDOG_DISTANCE_ITEM_400M = "400M";

    public static final String SETTING_ITEM_EDOG_DISTANCE_ITEM_500M = "500M";

    /**
     * The edog status item key. Its "on" and "off" values resolve to the shared
     * car_setting_option_on and car_setting_option_off strings rather than to edog-specific ones.
     */
    public static final String SETTING_ITEM_EDOG_STATUS = "edog_status";

    public static final String SETTING_ITEM_EDOG_STATUS_ITEM_ON = "on";

    public static final String SETTING_ITEM_EDOG_STATUS_ITEM_OFF = "off";

    /**
     * The edog types item key. getEdogTypesOptionsResource gives each listed option its own label,
     * except "off", which falls back to the shared off string.
     */
    public static final String SETTING_ITEM_EDOG_TYPES = "edog_types";

    public static final String SETTING_ITEM_EDOG_TYPES_REDLIGHT_CHECK = "redlight_check";

    public static final String SETTING_ITEM_EDOG_TYPES_ITEM_OFF = "off";

    public static final String SETTING_ITEM_EDOG_TYPES_ITEM_KCC = "kcc";

    public static final String SETTING_ITEM_EDOG_TYPES_ITEM_POLICE_POST = "police_post";

    public static final String SETTING_ITEM_EDOG_TYPES_ITEM_STATIC_CAMERA = "static_camera";

    public static final String SETTING_ITEM_EDOG_TYPES_ITEM_MOBILE_CAMERA = "mobile_camera";

    public static final String SETTING_ITEM_EDOG_TYPES_ITEM_TRAFFIC_LIGHT = "traffic_light";


    /**
     * The iagree item key. initIagreeResource handles it as a plain on/off item, so a two-entry
     * on/off option list turns it into a switch.
     */
    public static final String SETTING_ITEM_IAGREE = "iagree";

    public static final String SETTING_ITEM_IAGREE_ITEM_ON = "on";

    public static final String SETTING_ITEM_IAGREE_ITEM_OFF = "off";


    /**
     * The edog voice item key. When the bean's options are exactly these two on/off strings,
     * isSimpleOptionsSwitch turns the item into a switch.
     */
    public static final String SETTING_ITEM_EDOG_VOICE = "edog_voice";

    public static final String SETTING_ITEM_EDOG_VOICE_ITEM_ON = "on";

    public static final String SETTING_ITEM_EDOG_VOICE_ITEM_OFF = "off";


    /**
     * The over speed alert item key. Its option values keep the leading plus sign, so
     * getOverSpeedAlertOptionsResource matches "+10" but returns -1 for "10".
     */
    public static final String SETTING_ITEM_OVER_SPEED_ALERT = "over_speed_alert";

    public static final String SETTING_ITEM_OVER_SPEED_ALERT_ITEM_0 = "+0";

    public static final String SETTING_ITEM_OVER_SPEED_ALERT_ITEM_5 = "+5";

    public static final String SETTING_ITEM_OVER_SPEED_ALERT_ITEM_10 = "+10";

    public static final String SETTING_ITEM_OVER_SPEED_ALERT_ITEM_20 = "+20";

    public static final String SETTING_ITEM_OVER_SPEED_ALERT_ITEM_30 = "+30";



    /**
     * The fcw item key. initFcwResource gives it category 1 and on/off labels, like the ldc and
     * ldws keys that follow.
     */
    public static final String SETTING_ITEM_FCW = "fcw";

    public static final String SETTING_ITEM_FCW_ON = "on";

    public static final String SETTING_ITEM_FCW_OFF = "off";

    /**
     * The ldc item key. initLdcResource gives it category 1 and labels only "on" and "off".
     */
    public static final String SETTING_ITEM_LDC = "ldc";

    public static final String SETTING_ITEM_LDC_ON = "on";

    public static final String SETTING_ITEM_LDC_OFF = "off";

    /**
     * The ldws item key. initLdwsResource treats it the same way as fcw: category 1, on/off
     * labels, and a switch when the device sends exactly those two options.
     */
    public static final String SETTING_ITEM_LDWS = "ldws";

    public static final String SETTING_ITEM_LDWS_ON = "on";

    public static final String SETTING_ITEM_LDWS_OFF = "off";



    // setting item: resolution
    public static final String SETTING_ITEM_RESOLUTION = "resolution";
    /**
     * Resolution values as the device sends them. getResolutionOptionsResource and
     * getMultistageResolutionOptionsResource test the same list, so a new value has to be added to
     * both before it gets a label at the top level and in sub-groups.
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
     * The asterisk forms are separate values from the P-only forms above, and each has its own
     * label. For example, "1920*1080P60FPS" maps to
     * car_setting_resolution_multistage_1920_1080p_60fps, while "1080P60FPS" maps to
     * car_setting_resolution_multistage_1080p60fps.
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
     * Some languages come in both a capitalised and a lower-case spelling. String.equals does not
     * ignore case, so getLanguageOptionsResource lists each spelling on its own and sends, for
     * example, both "German" and "german" to car_setting_language_option_german.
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
     * Portugal exists only in lower case. getLanguageOptionsResource matches "portugal" alone, so
     * "Portugal" resolves to -1.
     */
    public static final String SETTING_ITEM_LANGUAGE_OPTION_PORTUGAL = "portugal";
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
    /**
     * The ir_led options. A list holding all three has three entries, so isSimpleOptionsSwitch
     * returns false and the item keeps the type the device sent.
     */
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

    /**
     * The on/off values of the dis item. initDisResource labels them with the shared on and off
     * strings and can retype the item as a switch.
     */
    public static final String SETTING_ITEM_DIS_ON = "on";

    public static final String SETTING_ITEM_DIS_OFF = "off";

    // parking_mode
    public static final String SETTING_ITEM_PARKING_MODE = "parking_mode";
    /**
     * The parking-mode options. getParkingModeOptionsResource gives "slow_recording" the same
     * car_setting_record_mode_1fps label that the record-mode lookup uses for it.
     */
    public static final String SETTING_ITEM_PARKING_MODE_OPTION_MOTION_DETECT = "motion_detect";
    public static final String SETTING_ITEM_PARKING_MODE_OPTION_SLOW_RECORDING = "slow_recording";
    public static final String SETTING_ITEM_PARKING_MODE_OPTION_PARKING_MODE = "parking_mode";

    // setting item: car restore factory settings
    public static final String SETTING_ITEM_RESTORE_FACTORY_SETTINGS = "restore_factory_settings";

    /******************end*******************/

    // setting item: overspeed
    public static final String SETTING_ITEM_OVERSPEED = "overspeed";
    /**
     * The overspeed thresholds, in upper-case KM form. getOverspeedOptionsResource maps all ten
     * values, including "off", to setting_item_overspeed strings, so "70km" in lower case resolves
     * to -1.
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
     * The bluetooth item key is "blueteeth". initGuiResource matches that exact text to reach
     * initBlueteethResource.
     */
    public static final String SETTING_ITEM_BLUETOOTH_ON = "on";

    public static final String SETTING_ITEM_BLUETOOTH_OFF = "off";

    // setting item: motion detect
    public static final String SETTING_ITEM_MOTION_DETECT = "motion_detect";

    // setting item: lcd screen off(auto)
    public static final String SETTING_ITEM_LCD_SCREEN_OFF = "lcd_screen_off";
    /**
     * The lcd_screen_off options. getLcdScreenOffOptionsResource maps them to the
     * car_setting_lcd_auto_off_option strings, the same ones the lcd_auto_off item uses.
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
    /**
     * The record-mode values. In getRecordModeOptionsResource, "1fps", "1f1s" and "slow_recording"
     * all resolve to one 1fps label, while "motion_detect" and "motion_detection" resolve to two
     * different strings.
     */
    public static final String SETTING_ITEM_RECORD_MODE_OFF = "off";
    public static final String SETTING_ITEM_RECORD_MODE_1FPS = "1fps";
    public static final String SETTING_ITEM_RECORD_MODE_1F1S = "1f1s";
    public static final String SETTING_ITEM_RECORD_MODE_SLOW_RECORDING = "slow_recording";
    public static final String SETTING_ITEM_RECORD_MODE_MOTION_DETECT = "motion_detect";
    public static final String SETTING_ITEM_RECORD_MODE_MOTION_DETECTION = "motion_detection";
    public static final String SETTING_ITEM_RECORD_MODE_PARKING_MODE = "parking_mode";

    // setting item: camera resolution
    public static final String SETTING_ITEM_RESOLUTION_FRONT = "front";
    /**
     * Sub-group names inside multiple-type resolution and video mirror beans. A sub-group gets a
     * name and value text only when its name equals front, rear or inside exactly.
     */
    public static final String SETTING_ITEM_RESOLUTION_REAR = "rear";
    public static final String SETTING_ITEM_RESOLUTION_INSIDE = "inside";

    // setting item: record led
    public static final String SETTING_ITEM_RECORD_LED = "rec_led";

    // setting item: indicator light
    public static final String SETTING_ITEM_INDICATOR_LIGHT = "indicator_light";

    // setting item: auto power off
    public static final String SETTING_ITEM_AUTO_POWER_OFF = "auto_power_off";
    /**
     * The auto power off options. getAutoPowerOffOptionsResource maps these four; any other value,
     * "30sec" among them, resolves to -1.
     */
    public static final String SETTING_ITEM_AUTO_POWER_OFF_OPTION_OFF = "off";
    public static final String SETTING_ITEM_AUTO_POWER_OFF_OPTION_1MIN = "1min";
    public static final String SETTING_ITEM_AUTO_POWER_OFF_OPTION_3MIN = "3min";
    public static final String SETTING_ITEM_AUTO_POWER_OFF_OPTION_5MIN = "5min";

    // setting item: lcd display auto off
    public static final String SETTING_ITEM_LCD_AUTO_OFF = "lcd_auto_off";
    /**
     * The lcd_auto_off options. In getLcdAutoOffOptionsResource, "30sec" is labelled with the
     * car_setting_auto_power_off_option_30sec string, and the other values use lcd_auto_off
     * strings.
     */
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
    /**
     * The power-off delay options. "off" resolves to the shared off string, and the timed values
     * resolve to car_setting_power_off_delay strings.
     */
    public static final String SETTING_ITEM_POWER_OFF_DELAY_OFF = "off";
    public static final String SETTING_ITEM_POWER_OFF_DELAY_10SEC = "10sec";
    public static final String SETTING_ITEM_POWER_OFF_DELAY_20SEC = "20sec";
    public static final String SETTING_ITEM_POWER_OFF_DELAY_30SEC = "30sec";
    public static final String SETTING_ITEM_POWER_OFF_DELAY_60SEC = "60sec";

    // setting item: power off sound
    public static final String SETTING_ITEM_POWER_OFF_SOUND = "power_off_sound";
    /**
     * The power off sound on/off values, labelled with the shared on and off strings by
     * getPowerOffSoundOptionsResource.
     */
    public static final String SETTING_ITEM_POWER_OFF_SOUND_ON = "on";
    public static final String SETTING_ITEM_POWER_OFF_SOUND_OFF = "off";

    // setting item: beep sound
    public static final String SETTING_ITEM_BEEP_SOUND = "beep_sound";

    // setting item: button sound
    public static final String SETTING_ITEM_BUTTON_SOUND = "button_sound";

    // setting item: mirror
    public static final String SETTING_ITEM_MIRROR = "mirror";
    /**
     * The mirror on/off values. The "mirror" key is handled by initMirrorResource; the separate
     * "mirror_image" key goes to initVideoMirrorResource.
     */
    public static final String SETTING_ITEM_MIRROR_ON = "on";
    public static final String SETTING_ITEM_MIRROR_OFF = "off";

    // setting item: gsensor
    public static final String SETTING_ITEM_GSENSOR = "gsensor";
    /**
     * The G-sensor options. getGsensorOptionsResource maps all four, using car_setting_gsensor
     * strings even for "off", so this item does not share the generic off label.
     */
    public static final String SETTING_ITEM_GSENSOR_OPTION_HIGH = "high";
    public static final String SETTING_ITEM_GSENSOR_OPTION_MEDIUM = "medium";
    public static final String SETTING_ITEM_GSENSOR_OPTION_LOW = "low";
    public static final String SETTING_ITEM_GSENSOR_OPTION_OFF = "off";

    // setting item: format sd card
    public static final String SETTING_ITEM_FORMAT_SD_CARD = "format_sd_card";
    // setting item: format reminder
    public static final String SETTING_ITEM_FORMAT_REMIND = "format_remind";
    /**
     * The format reminder intervals. getFormatRemindOptionsResource tests each one by exact match,
     * so the order of these constants has no effect on any lookup.
     */
    public static final String SETTING_ITEM_FORMAT_REMIND_OFF = "off";
    public static final String SETTING_ITEM_FORMAT_REMIND_30DAYS = "30days";
    public static final String SETTING_ITEM_FORMAT_REMIND_60DAYS = "60days";
    public static final String SETTING_ITEM_FORMAT_REMIND_15DAYS = "15days";

    // setting item: image quality
    public static final String SETTING_ITEM_IMAGE_QUALITY = "image_quality";
    /**
     * The image quality values. getImageQualityOptionsResource maps "sfine", "fine" and "normal";
     * any other value gives -1.
     */
    public static final String SETTING_ITEM_IMAGE_QUALITY_SFINE = "sfine";
    public static final String SETTING_ITEM_IMAGE_QUALITY_FINE = "fine";
    public static final String SETTING_ITEM_IMAGE_QUALITY_NORMAL = "normal";

    // setting item: GPS
    public static final String SETTING_ITEM_GPS_FORMAT = "gps_format";
    /**
     * The GPS coordinate format values "dd" and "dmm", which getGpsFormatOptionsResource turns
     * into setting_item_gps_format strings.
     */
    public static final String SETTING_ITEM_GPS_FORMAT_DD = "dd";
    public static final String SETTING_ITEM_GPS_FORMAT_DMM = "dmm";

    // setting item: power on delay
    public static final String SETTING_ITEM_POWER_ON_DELAY = "power_on_delay";
    /**
     * The power-on delay values. There is no "off" here, and getPowerOnDelayOptionsResource
     * returns -1 for "off", whereas the power-off delay lookup labels it.
     */
    public static final String SETTING_ITEM_POWER_ON_DELAY_10SEC = "10sec";
    public static final String SETTING_ITEM_POWER_ON_DELAY_20SEC = "20sec";
    public static final String SETTING_ITEM_POWER_ON_DELAY_30SEC = "30sec";
    public static final String SETTING_ITEM_POWER_ON_DELAY_60SEC = "60sec";

    // setting item: loop recording
    public static final String SETTING_ITEM_LOOP_RECORDING = "loop_recording";

    /**
     * The loop-recording lengths. getWdrOptionsResource reuses these same three strings and the
     * same car_setting_loop_recording labels for the wdr item.
     */
    public static final String SETTING_ITEM_LOOP_RECORDING_1MIN = "1min";
    public static final String SETTING_ITEM_LOOP_RECORDING_3MIN = "3min";
    public static final String SETTING_ITEM_LOOP_RECORDING_5MIN = "5min";

    // setting item: deleting reminder
    public static final String SETTING_ITEM_DELETING_REMINDER = "deleting_reminder";
    /**
     * The deleting reminder on/off values, labelled by getDeletingReminderOptionsResource with the
     * shared on and off strings.
     */
    public static final String SETTING_ITEM_DELETING_REMINDER_ON = "on";
    public static final String SETTING_ITEM_DELETING_REMINDER_OFF = "off";

    // setting item: auto mute
    public static final String SETTING_ITEM_AUTO_MUTE = "auto_mute";
    /**
     * The on/off values under the "auto_mute" key. SETTING_ITEM_SMART_MUTE further down holds the
     * same key text.
     */
    public static final String SETTING_ITEM_AUTO_MUTE_ITEM_ON = "on";
    public static final String SETTING_ITEM_AUTO_MUTE_ITEM_OFF = "off";

    // setting item: lcd display
    public static final String SETTING_ITEM_LCD_DISPLAY = "lcd_display";
    /**
     * The lcd display views. getLcdDisplayOptionsResource labels exactly these two strings, so the
     * item never qualifies as a switch when they are its options.
     */
    public static final String SETTING_ITEM_LCD_DISPLAY_ITEM_MY_SPEED_VIEW = "my_speed_view";
    public static final String SETTING_ITEM_LCD_DISPLAY_ITEM_CAMERA_VIEW = "camera_view";

    // setting item: gps
    public static final String SETTING_ITEM_GPS = "gps";
    /**
     * The gps on/off values. They apply to the top-level gps item and to the gps sub-group inside
     * a multiple-type gps_setting bean.
     */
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
     * The flicker frequency options. getFlickerOptionsResource maps "auto", "50hz" and "60hz",
     * lower case only.
     */
    public static final String SETTING_ITEM_FLICKER_OPTION_50HZ = "50hz";

    public static final String SETTING_ITEM_FLICKER_OPTION_60HZ = "60hz";

    public static final String SETTING_ITEM_FLICKER_OPTION_AUTO = "auto";


    /**
     * The third date-format value. getTimeFormatOptionsResource tests it first, then MM/DD/YYYY,
     * then DD/MM/YYYY.
     */
    public static final String SETTING_ITEM_YYYY_MM_DD = "YYYY/MM/DD";
    /**
     * The time item key. getTimeOptionsResource labels its "auto" and "manual" values; the two
     * options are not on/off, so the item never becomes a switch through them.
     */
    public static final String SETTING_ITEM_TIME = "time";
    public static final String SETTING_ITEM_TIME_OPTION_AUTO = "auto";
    public static final String SETTING_ITEM_TIME_OPTION_MANUAL = "manual";
    /**
     * The grouped volume item key. initVolumeSettingResource labels its sub-groups when they are
     * named button_sound, system_volume, volume or video_playback_volume.
     */
    public static final String SETTING_ITEM_VOLUME_SETTING = "volume_setting";
    public static final String SETTING_ITEM_VOLUME = "volume";
    public static final String SETTING_ITEM_VOLUME_OPTION_OFF = "off";
    public static final String SETTING_ITEM_VOLUME_OPTION_LOW = "low";
    public static final String SETTING_ITEM_VOLUME_OPTION_MEDIUM = "medium";
    public static final String SETTING_ITEM_VOLUME_OPTION_HIGH = "high";
    /**
     * Numeric volume strings. The volume lookups give "50" and "50%" one label, and do the same
     * for 75 and 100. There is no percent form for 60 or 80, so "80%" resolves to -1.
     */
    public static final String SETTING_ITEM_VOLUME_50 = "50";
    public static final String SETTING_ITEM_VOLUME_60 = "60";
    public static final String SETTING_ITEM_VOLUME_75 = "75";
    public static final String SETTING_ITEM_VOLUME_80 = "80";
    public static final String SETTING_ITEM_VOLUME_100 = "100";
    public static final String SETTING_ITEM_VOLUME_MUTE = "mute";
    /**
     * The system volume key. Beans with this name are labelled by getSystemVolumeOptionsResource,
     * which has the same table as the other two volume lookups.
     */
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
     * Percent volume strings. getSystemVolumeOptionsResource maps each to the same string id as
     * its plain number, for example "75%" to setting_item_volume_75.
     */
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_50_PER = "50%";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_75_PER = "75%";
    public static final String SETTING_ITEM_VIDEO_SYSTEM_VOLUME_100_PER = "100%";
    public static final String SETTING_ITEM_VOLUME_50_PER = "50%";
    public static final String SETTING_ITEM_VOLUME_75_PER = "75%";
    public static final String SETTING_ITEM_VOLUME_100_PER = "100%";
    /**
     * The playback volume key. Its values are matched by getPlayBackVolumeOptionsResource, both
     * for the top-level item and inside volume_setting.
     */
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
    /**
     * The voice play item key. getVoicePlayOptionsResource labels its on/off values, and
     * initVoicePlayResource uses the button_sound icon for it.
     */
    public static final String SETTING_ITEM_VOICE_PLAY = "voice_play";
    /**
     * The timelapse item key. getTimelapseOptionsResource labels only "on" and "off".
     */
    public static final String SETTING_ITEM_TIMELAPSE = "timelapse";
    /**
     * The stamp item key and its options. getStampOptionsResource gives each of the six its own
     * label. Because these are not on/off, a stamp list never turns into a switch.
     */
    public static final String SETTING_ITEM_STAMP = "stamp";
    public static final String SETTING_ITEM_STAMP_OPTION_DATE = "date";
    public static final String SETTING_ITEM_STAMP_OPTION_DRIVER_ID = "driver_id";
    public static final String SETTING_ITEM_STAMP_OPTION_GPS = "gps";
    public static final String SETTING_ITEM_STAMP_OPTION_LOGO = "logo";
    public static final String SETTING_ITEM_STAMP_OPTION_SPEED = "speed";
    public static final String SETTING_ITEM_STAMP_OPTION_TIME = "time";
    /**
     * The time format key. Its values are the three date patterns declared above.
     */
    public static final String SETTING_ITEM_TIME_FORMAT = "time_format";
    /**
     * Holds "auto_mute", the same text as SETTING_ITEM_AUTO_MUTE. initGuiResource tests this
     * constant before it reaches the literal "auto_mute", so such beans get the smart-mute name
     * and icon.
     */
    public static final String SETTING_ITEM_SMART_MUTE = "auto_mute";
    public static final String SETTING_ITEM_SMART_MUTE_ITEM_OFF = "off";
    public static final String SETTING_ITEM_SMART_MUTE_ITEM_ON = "on";
    /**
     * The speed limit tone key and its on/off values, labelled by
     * getSpeedLimitToneOptionsResource.
     */
    public static final String SETTING_ITEM_SPEED_LIMIT_TONE = "speed_limit_tone";
    public static final String SETTING_ITEM_SPEED_LIMIT_TONE_ITEM_ON = "on";
    public static final String SETTING_ITEM_SPEED_LIMIT_TONE_ITEM_OFF = "off";
    /**
     * The speed camera alert key and its on/off values. This key and the alert tone key below go
     * to separate init methods.
     */
    public static final String SETTING_ITEM_SPEED_CAMERA_ALERT = "speed_camera_alert";
    public static final String SETTING_ITEM_SPEED_CAMERA_ALERT_ITEM_ON = "on";
    public static final String SETTING_ITEM_SPEED_CAMERA_ALERT_ITEM_OFF = "off";
    /**
     * The speed camera alert tone key. Its on/off values use the shared labels through
     * getSpeedCameraAlertToneOptionsResource.
     */
    public static final String SETTING_ITEM_SPEED_CAMERA_ALERT_TONE = "speed_camera_alert_tone";
    public static final String SETTING_ITEM_SPEED_CAMERA_ALERT_TONE_ITEM_ON = "on";
    public static final String SETTING_ITEM_SPEED_CAMERA_ALERT_TONE_ITEM_OFF = "off";
    /**
     * The speed display key and its values. They serve the top-level item and the speed_display
     * sub-group of gps_setting.
     */
    public static final String SETTING_ITEM_SPEED_DISPLAY = "speed_display";
    public static final String SETTING_ITEM_SPEED_DISPLAY_ON = "on";
    public static final String SETTING_ITEM_SPEED_DISPLAY_OFF = "off";
    /**
     * The speed unit values. "km/h" contains a slash and is matched exactly, so "kmh" or "KM/H"
     * resolves to -1.
     */
    public static final String SETTING_ITEM_SPEED_UNIT = "speed_unit";
    public static final String SETTING_ITEM_SPEED_UNIT_KM = "km/h";
    public static final String SETTING_ITEM_SPEED_UNIT_MPH = "mph";
    /**
     * The sng item key. initSngResource gives it category 1 and on/off labels.
     */
    public static final String SETTING_ITEM_SNG = "sng";
    /**
     * The tsr options. The stored value "warning_tone" is the one that maps to
     * car_setting_tsr_beep, and "voice" maps to car_setting_tsr_voice.
     */
    public static final String SETTING_ITEM_TSR = "tsr";
    public static final String SETTING_ITEM_TSR_OFF = "off";
    public static final String SETTING_ITEM_TSR_VOICE = "voice";
    public static final String SETTING_ITEM_TSR_BEEP = "warning_tone";
    /**
     * The wdr values are minute lengths. getWdrOptionsResource labels them with the loop-recording
     * strings.
     */
    public static final String SETTING_ITEM_WDR = "wdr";
    public static final String SETTING_ITEM_WDR_1MIN = "1min";
    public static final String SETTING_ITEM_WDR_3MIN = "3min";
    public static final String SETTING_ITEM_WDR_5MIN = "5min";
    /**
     * The tired tip intervals. getTiredTipOptionsResource maps "off" and the five durations; any
     * other spelling, such as "30min", gives -1.
     */
    public static final String SETTING_ITEM_TIRED_TIP = "tired_tip";
    public static final String SETTING_ITEM_TIRED_TIP_OPTION_OFF = "off";
    public static final String SETTING_ITEM_TIRED_TIP_OPTION_30M = "30m";
    public static final String SETTING_ITEM_TIRED_TIP_OPTION_1H = "1h";
    public static final String SETTING_ITEM_TIRED_TIP_OPTION_2H = "2h";
    public static final String SETTING_ITEM_TIRED_TIP_OPTION_3H = "3h";
    public static final String SETTING_ITEM_TIRED_TIP_OPTION_4H = "4h";
    /**
     * The sn and sd card size keys. Both become GROUP_TYPE_WORD items, and their lookups return -1
     * for every value.
     */
    public static final String SETTING_ITEM_SN = "sn";
    public static final String SETTING_ITEM_SD_CARD_SIZE = "sd_card_size";
    /**
     * The slow recording key. initSlowRecordingResource labels "on" and "off" for it.
     */
    public static final String SETTING_ITEM_SLOW_RECORDING = "slow_recording";
    /**
     * The screen display layouts. getScreenDisplayOptionsResource sends several of these to shared
     * labels, such as "cabin" and "inside" to one inside string.
     */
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
    public static final String SETTING_ITEM_SCREEN_DISPLAY_FRONTMAJOR = "FrontMajor";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_FRONT_INSIDE = "front_inside";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_INSIDE = "inside";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_REAR = "rear";
    public static final String SETTING_ITEM_SCREEN_DISPLAY_REARMAJOR = "RearMajor";
    /**
     * The video mirror key, "mirror_image". Its sub-group names reuse front, inside and rear,
     * while the values themselves are labelled only when they are "on" or "off".
     */
    public static final String SETTING_ITEM_VIDEO_MIRROR = "mirror_image";
    public static final String SETTING_ITEM_VIDEO_MIRROR_FRONT = "front";
    public static final String SETTING_ITEM_VIDEO_MIRROR_INSIDE = "inside";
    public static final String SETTING_ITEM_VIDEO_MIRROR_OFF = "off";
    public static final String SETTING_ITEM_VIDEO_MIRROR_ON = "on";
    public static final String SETTING_ITEM_VIDEO_MIRROR_REAR = "rear";
    /**
     * The white balance presets. getWbOptionsResource maps these five lower-case strings.
     */
    public static final String SETTING_ITEM_WB = "wb";
    public static final String SETTING_ITEM_WB_AUTO = "auto";
    public static final String SETTING_ITEM_WB_CLOUDY = "cloudy";
    public static final String SETTING_ITEM_WB_FLUORESCENT = "fluorescent";
    public static final String SETTING_ITEM_WB_INCANDESCENT = "incandescent";
    public static final String SETTING_ITEM_WB_SUNNY = "sunny";
    /**
     * The wifi auto key and its on/off values. initWifiAutoResource gives the item category 2.
     */
    public static final String SETTING_ITEM_WIFI_AUTO = "wifi_auto";
    public static final String SETTING_ITEM_WIFI_AUTO_ITEM_OFF = "off";
    public static final String SETTING_ITEM_WIFI_AUTO_ITEM_ON = "on";
    /**
     * The wifi password item key. initWifiResource turns it into a click entry with category 2 and
     * no option labels.
     */
    public static final String SETTING_ITEM_WIFI_PASSWORD_MODIFY = "wifi_password_modify";

    /**
     * Picks the GUI resource initializer matching the bean's setting name.
     * Returns null when the bean or its name is missing.
     */
    public static CarSettingsDataBean initGuiResource(CarSettingsDataBean carSettingBean) {
        // TextUtils.isEmpty is true for both null and "", so this guard lets every branch below
        // call getName().equals without its own null check.
        if (null == carSettingBean || TextUtils.isEmpty(carSettingBean.getName())) return null;

        // Names are compared case-sensitively, in this order, and the first match wins. Some
        // branches spell the literal and others use a constant holding the same text, so changing
        // a constant's value does not move the branches that spell the literal.
        if (carSettingBean.getName().equals("resolution")) {
            initResolutionResource(carSettingBean);
        } else if (carSettingBean.getName().equals(SETTING_ITEM_VOLUME_SETTING)) {
            initVolumeSettingResource(carSettingBean);
        } else if (carSettingBean.getName().equals(SETTING_ITEM_VOLUME)) {
            initVolumeResource(carSettingBean);
        } else if (carSettingBean.getName().equals(SETTING_ITEM_VIDEO_PLAYBACK_VOLUME)) {
            initPlayBackVolumeResource(carSettingBean);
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
        // The bean passed in is returned, now carrying the resource ids, so a caller that ignores
        // the return value still sees the changes.
        return carSettingBean;
    }

    /*
     * Sets up car setting items with their name, photo and value text resources,
     * and maps option strings to string resource ids.
     */

    private static void initVolumeSettingResource(CarSettingsDataBean bean) {
        // This method never sets the top-level value text; only sub-groups or option entries get
        // labels. Category 0, the name and the icon are set first for both layouts.
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_volume_setting);
        bean.setPhoto(R.mipmap.button_sound);
        // 521: item with several sub-settings, 522: item shown as a switch
        if (bean.getType() == GROUP_TYPE_MULTIPLE) {
            // Each sub-group is processed on its own. It becomes a switch when its own option list
            // is on/off, and then gets a name and labels chosen by its name.
            List<MultipleOptionsBean> multipleOptions = bean.getMultipleOptions();
            if (multipleOptions != null && multipleOptions.size() > 0) {
                for (MultipleOptionsBean multipleOptionsBean : multipleOptions) {
                    List<OptionsBean> options = multipleOptionsBean.getOptions();
                    // The switch test runs before the name check, so a sub-group with an
                    // unrecognised name can still become a switch; it just gets no name or value
                    // text.
                    if (isOptionsSwitch(options)) {
                        multipleOptionsBean.setType(GROUP_TYPE_SWITCH);
                    }
                    // The sub-group name is compared with equals, so the sub-group must have a
                    // non-null name. The same holds for each branch of this chain.
                    if (multipleOptionsBean.getName().equals("button_sound")) {
                        multipleOptionsBean.setNameText(R.string.car_setting_name_button_sound);
                        multipleOptionsBean.setValueText(getButtonSoundOptionsResource(multipleOptionsBean.getValue()));
                        if (options != null && options.size() > 0) {
                            for (OptionsBean optionsBean : options) {
                                optionsBean.setValueText(getButtonSoundOptionsResource(optionsBean.getValue()));
                            }
                        }
                    } else if (multipleOptionsBean.getName().equals("system_volume")) {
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
            // Simple layout: the switch test looks at the top-level option list, and each option
            // is labelled through the general volume lookup.
            List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
            if (isSimpleOptionsSwitch(simpleOptions)) {
                bean.setType(GROUP_TYPE_SWITCH);
            }
            if (simpleOptions != null && simpleOptions.size() > 0) {
                for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                    // These option texts come from getVolumeOptionsResource. The item's own
                    // value text is left unset on this path.
                    simpleOptionsBean.setValueText(getVolumeOptionsResource(simpleOptionsBean.getValue()));
                }
            }
        }
    }

    /**
     * Labels the system volume item with getSystemVolumeOptionsResource, both for its current
     * value and for each option. The name text it sets is car_setting_name_play_back_volume.
     */
    private static void initSystemVolumeResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_play_back_volume);
        bean.setPhoto(R.mipmap.volume);
        // The lookup calls equals on getValue(), so the bean's value must be non-null; otherwise a
        // NullPointerException leaves the remaining fields unset.
        bean.setValueText(getSystemVolumeOptionsResource(bean.getValue()));
        List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
        // Exactly two on/off options make the item a switch. Any other count or value keeps the
        // type the device sent.
        if (isSimpleOptionsSwitch(simpleOptions)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }
        // An empty or null option list skips labelling. Otherwise each option gets a string id, or
        // -1 when its value is not in the table.
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                simpleOptionsBean.setValueText(getSystemVolumeOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Maps a system volume value to a string id. Level words and numbers share one table. For
     * example, "100" and "100%" both give setting_item_volume_100, "60" gives
     * setting_item_volume_60, and "90" gives -1. A null value throws NullPointerException at the
     * first equals.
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
            // -1 is the not-found result of every lookup here, and callers store it through
            // setValueText like any other id.
            return -1;
        }
    }

    /**
     * The playback volume item: category 0, the playback volume name and the volume icon, then
     * labels for the current value and each option.
     */
    private static void initPlayBackVolumeResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_play_back_volume);
        bean.setPhoto(R.mipmap.volume);
        bean.setValueText(getPlayBackVolumeOptionsResource(bean.getValue()));
        List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                simpleOptionsBean.setValueText(getPlayBackVolumeOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Has the same table as the system volume lookup. For example, "low" gives
     * car_setting_volume_option_low and "50%" gives setting_item_volume_50.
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

    /**
     * The single volume item. It uses car_setting_name_volume and the general volume lookup, which
     * volume_setting also uses for its simple layout.
     */
    private static void initVolumeResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_volume);
        bean.setPhoto(R.mipmap.volume);
        bean.setValueText(getVolumeOptionsResource(bean.getValue()));
        List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                simpleOptionsBean.setValueText(getVolumeOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * The general volume lookup, also called by initVolumeSettingResource. "mute" gives
     * setting_item_volume_mute; any value not listed, including "", gives -1.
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
     * The edog status item. Its current value and options are labelled with the shared on/off
     * strings, and it can become a switch.
     */
    private static void initEdogStatusResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_edog_status);
        bean.setPhoto(R.mipmap.setting_edog);
        bean.setValueText(getEdogStatusOptionsResource(bean.getValue()));
        List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                simpleOptionsBean.setValueText(getEdogStatusOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Only "on" and "off" are recognised. "ON" in upper case returns -1 because equals is
     * case-sensitive.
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

    /**
     * The edog distance item. Its options are distance strings, so the on/off switch test does not
     * pass for them.
     */
    private static void initEdogDistanceResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_edog_distance);
        bean.setPhoto(R.mipmap.setting_edog_distance);
        bean.setValueText(getEdogDistanceOptionsResource(bean.getValue()));
        List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                simpleOptionsBean.setValueText(getEdogDistanceOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Example: "300M" returns setting_item_edog_distance_item_300m and "AUTO" returns the auto
     * string, while "250M" or "auto" returns -1.
     */
    private static int getEdogDistanceOptionsResource(String option) {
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
    /**
     * The edog voice item: the same on/off handling as edog status, with its own name and icon.
     */
    private static void initEdogVoiceResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_edog_voice);
        bean.setPhoto(R.mipmap.setting_edog_voice);
        bean.setValueText(getEdogVoiceOptionsResource(bean.getValue()));
        List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                simpleOptionsBean.setValueText(getEdogVoiceOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only; anything else gives -1.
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

    /**
     * The edog types item. Each type value is labelled through getEdogTypesOptionsResource.
     */
    private static void initEdogTypesResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_edog_types);
        bean.setPhoto(R.mipmap.setting_edog_types);
        bean.setValueText(getEdogTypesOptionsResource(bean.getValue()));
        List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                simpleOptionsBean.setValueText(getEdogTypesOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Example: "kcc" gives setting_item_edog_types_item_kcc, "off" gives the shared
     * car_setting_option_off, and an unlisted type gives -1.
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

    /**
     * The screen display item. Its layout values are labelled through
     * getScreenDisplayOptionsResource, sometimes with a label shared between several values.
     */
    private static void initScreenDisplayResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_screen_display);
        bean.setPhoto(R.mipmap.setting_icon_video_mode);
        bean.setValueText(getScreenDisplayOptionsResource(bean.getValue()));
        List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                simpleOptionsBean.setValueText(getScreenDisplayOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Several values share one label. "cabin" and "inside" both give the inside string,
     * "cabin_front", "both_cabin_full" and "both_inside_full" give both_inside_full, and
     * "front_cabin" and "RearMajor" give both_front_full. "front_inside" gives front_and_inside,
     * and values not listed give -1.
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

    /**
     * The loop recording item. Its minute values are labelled by getLoopRecordingOptionsResource.
     */
    private static void initLoopRecordingResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_loop_recording);
        bean.setPhoto(R.mipmap.setting_icon_loop_video);
        bean.setValueText(getLoopRecordingOptionsResource(bean.getValue()));
        List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                simpleOptionsBean.setValueText(getLoopRecordingOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Example: "3min" gives car_setting_loop_recording_3min; "10min" gives -1.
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

    /**
     * The wdr item. Its minute values are labelled with the loop-recording strings.
     */
    private static void initWdrResource(CarSettingsDataBean bean) {
        bean.setSystem_type(0);
        bean.setNameText(R.string.car_setting_name_wdr);
        bean.setPhoto(R.mipmap.setting_icon_wdr);
        bean.setValueText(getWdrOptionsResource(bean.getValue()));
        List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                simpleOptionsBean.setValueText(getWdrOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Has the same table as getLoopRecordingOptionsResource. For example, "5min" gives
     * car_setting_loop_recording_5min.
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

    /**
     * The tsr item, with category 1. Its three options are not an on/off pair, so the switch test
     * normally fails for it.
     */
    private static void initTsrResource(CarSettingsDataBean bean) {
        bean.setSystem_type(1);
        bean.setNameText(R.string.car_setting_name_tsr);
        bean.setPhoto(R.mipmap.setting_icon_speed_limit_sign);
        bean.setValueText(getTsrOptionsResource(bean.getValue()));
        List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                simpleOptionsBean.setValueText(getTsrOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * "voice" gives car_setting_tsr_voice, "warning_tone" gives car_setting_tsr_beep, and "off"
     * gives a tsr-specific off string rather than the shared one.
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

    /**
     * The sng item, with category 1 and on/off labels.
     */
    private static void initSngResource(CarSettingsDataBean bean) {
        bean.setSystem_type(1);
        bean.setNameText(R.string.car_setting_name_sng);
        bean.setPhoto(R.mipmap.setting_icon_vehicle_ahead_start);
        bean.setValueText(getSngOptionsResource(bean.getValue()));
        List<SimpleOptionsBean> simpleOptions = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (SimpleOptionsBean simpleOptionsBean : simpleOptions) {
                simpleOptionsBean.setValueText(getSngOptionsResource(simpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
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


    /**
     * Fills in the display name, icon, value text and option labels of individual car setting
     * items, and maps stored option values to their string resources.
     */

    private static void initRecordModeResource(CarSettingsDataBean bean) {
        //设置录像模式
        bean.setSystem_type(1);
        // The record-mode item gets category 1. Its name text is car_setting_name_record_code.
        bean.setNameText(R.string.car_setting_name_record_code);
        bean.setPhoto(R.mipmap.setting_icon_monitor_mode);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getRecordModeOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getRecordModeOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * Starts from -1 and overwrites it only on a match. "1fps", "1f1s" and "slow_recording" share
     * the 1fps label, and "motion_detect" and "motion_detection" get different strings.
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
        // A null value throws at the first equals. Unlisted values fall through to the initial -1.
        return ret;
    }

    private static void initFormatRemindResource(CarSettingsDataBean bean) {
        //格式化提醒
        bean.setSystem_type(0);
        // The format reminder item, with category 0 and labels from
        // getFormatRemindOptionsResource.
        bean.setNameText(R.string.car_setting_name_format_remind);
        bean.setPhoto(R.mipmap.setting_icon_format_prompt);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getFormatRemindOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getFormatRemindOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * Example: "30days" gives car_setting_format_remind_30days; "90days" gives -1.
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

    private static void initTimeFormatResource(CarSettingsDataBean bean) {
        //时间格式
        bean.setSystem_type(0);
        // The time format item. Its date-pattern options never pass the on/off switch test.
        bean.setNameText(R.string.car_setting_name_time_format);
        bean.setPhoto(R.mipmap.setting_icon_time_format);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getTimeFormatOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getTimeFormatOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * Matches the three slash-separated patterns exactly. For example, "DD/MM/YYYY" gives
     * car_setting_time_format_dd_mm_yyyy.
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

    private static void initSlowRecordingResource(CarSettingsDataBean bean) {
        //慢录像
        bean.setSystem_type(0);
        // The slow recording item, with category 0 and on/off labels.
        bean.setNameText(R.string.car_setting_name_slow_recording);
        bean.setPhoto(R.mipmap.setting_icon_slow_recording);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getSlowRecordingOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getSlowRecordingOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off"; anything else leaves ret at -1.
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

    private static void initHdrResource(CarSettingsDataBean bean) {
        //HDR
        bean.setSystem_type(0);
        // The hdr item: on/off labels, and a switch when the device sends exactly those two
        // options.
        bean.setNameText(R.string.car_setting_name_hdr);
        bean.setPhoto(R.mipmap.setting_icon_hdr);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getHdrOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getHdrOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getHdrOptionsResource(String value) {
        int ret = -1;
        if (value.equals("on")) {
            ret = R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            ret = R.string.car_setting_option_off;
        }
        return ret;
    }

    private static void initBeepSoundResource(CarSettingsDataBean bean) {
        //提示音
        bean.setSystem_type(0);
        // The beep sound item, handled like hdr with its own name and icon.
        bean.setNameText(R.string.car_setting_name_beep_sound);
        bean.setPhoto(R.mipmap.setting_icon_beep_sound);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getBeepSoundOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getBeepSoundOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getBeepSoundOptionsResource(String value) {
        int ret = -1;
        if (value.equals("on")) {
            ret = R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            ret = R.string.car_setting_option_off;
        }
        return ret;
    }

    private static void initImageQualityResource(CarSettingsDataBean bean) {
        //画质
        bean.setSystem_type(0);
        // The image quality item. Its three quality levels are labelled through
        // getImageQualityOptionsResource.
        bean.setNameText(R.string.car_setting_name_image_quality);
        bean.setPhoto(R.mipmap.setting_icon_image_quality);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getImageQualityOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getImageQualityOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * "sfine" is tested before "fine", but equals needs a whole-string match, so the order does
     * not change the result.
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

    private static void initWbResource(CarSettingsDataBean bean) {
        //白平衡
        bean.setSystem_type(0);
        // The white balance item, with category 0 and preset labels.
        bean.setNameText(R.string.car_setting_name_wb);
        bean.setPhoto(R.mipmap.setting_icon_wb);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getWbOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getWbOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * Example: "sunny" gives car_setting_wb_sunny; "daylight" gives -1.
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

    private static void initPowerOnDelayResource(CarSettingsDataBean bean) {
        //开机延时
        bean.setSystem_type(0);
        // The power-on delay item. Its second values are labelled through
        // getPowerOnDelayOptionsResource.
        bean.setNameText(R.string.car_setting_name_power_on_delay);
        bean.setPhoto(R.mipmap.setting_icon_power_on_delay);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getPowerOnDelayOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getPowerOnDelayOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * Checks the longest delay first. Example: "20sec" gives car_setting_power_on_delay_20s, and
     * "off" gives -1.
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

    private static void initPowerOffDelayResource(CarSettingsDataBean bean) {
        //关机延时
        bean.setSystem_type(0);
        // The power-off delay item, with category 0 and delay labels.
        bean.setNameText(R.string.car_setting_name_power_off_delay);
        bean.setPhoto(R.mipmap.setting_icon_power_off_delay);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getPowerOffDelayOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getPowerOffDelayOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * Example: "off" gives car_setting_option_off and "60sec" gives
     * car_setting_power_off_delay_60s.
     */
    private static int getPowerOffDelayOptionsResource(String value) {
        int ret = -1;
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

    private static void initOverspeedResource(CarSettingsDataBean bean) {
        //超速设置
        bean.setSystem_type(1);
        // The overspeed item gets category 1. Its threshold options are labelled through
        // getOverspeedOptionsResource.
        bean.setNameText(R.string.car_setting_name_overspeed);
        bean.setPhoto(R.mipmap.setting_icon_overspeed);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getOverspeedOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getOverspeedOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * Example: "120KM" gives setting_item_overspeed_120km and "off" gives
     * setting_item_overspeed_off; "120km" gives -1.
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

    private static void initFcwResource(CarSettingsDataBean bean) {
        //前车碰撞预警
        bean.setSystem_type(1);
        // The fcw item gets category 1 and uses the firmware_update icon.
        bean.setNameText(R.string.car_setting_name_fcw);
        bean.setPhoto(R.mipmap.firmware_update);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getFcwOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getFcwOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getFcwOptionsResource(String value) {
        int ret = -1;
        if (value.equals("on")) {
            ret = R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            ret = R.string.car_setting_option_off;
        }
        return ret;
    }

    private static void initLdwsResource(CarSettingsDataBean bean) {
        //偏航设置
        bean.setSystem_type(1);
        // The ldws item gets category 1, on/off labels and the firmware_update icon.
        bean.setNameText(R.string.car_setting_name_ldws);
        bean.setPhoto(R.mipmap.firmware_update);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getLdwsOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getLdwsOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getLdwsOptionsResource(String value) {
        int ret = -1;
        if (value.equals("on")) {
            ret = R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            ret = R.string.car_setting_option_off;
        }
        return ret;
    }

    private static void initGpsFormatResource(CarSettingsDataBean bean) {
        //GPS 格式
        bean.setSystem_type(0);
        // The GPS format item, whose dd/dmm options are labelled through
        // getGpsFormatOptionsResource.
        bean.setNameText(R.string.car_setting_name_gps_format);
        bean.setPhoto(R.mipmap.setting_icon_gps_format);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getGpsFormatOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getGpsFormatOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * "dd" and "dmm" each get a setting_item_gps_format string; "DD" gives -1.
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

    private static void initIrLedResource(CarSettingsDataBean bean) {
        //红外灯
        bean.setSystem_type(0);
        // The ir_led item. Its three possible values keep it from passing the switch test when all
        // three are offered.
        bean.setNameText(R.string.car_setting_name_ir_led);
        bean.setPhoto(R.mipmap.settings_icon_ir_red);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getIrLedOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getIrLedOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * "off", "on" and "auto" map to the setting_item_gps_ir_led strings.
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

    private static void initBlueteethResource(CarSettingsDataBean bean) {
        //蓝牙开关
        bean.setSystem_type(2);
        // The bluetooth item gets category 2, on/off labels and the bluetooth icon.
        bean.setNameText(R.string.car_setting_name_bluetooth_setting);
        bean.setPhoto(R.mipmap.settings_icon_bluetooth);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getBlueteethOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getBlueteethOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getBlueteethOptionsResource(String value) {
        int ret = -1;
        if (value.equals("on")) {
            ret = R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            ret = R.string.car_setting_option_off;
        }
        return ret;
    }

    private static void initPowerOffSoundResource(CarSettingsDataBean bean) {
        //关机提示音
        bean.setSystem_type(0);
        // The power off sound item, with category 0 and on/off labels.
        bean.setNameText(R.string.car_setting_name_power_off_sound);
        bean.setPhoto(R.mipmap.power_off_sound);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getPowerOffSoundOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getPowerOffSoundOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getPowerOffSoundOptionsResource(String value) {
        int ret = -1;
        if (value.equals("on")) {
            ret = R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            ret = R.string.car_setting_option_off;
        }
        return ret;
    }

    private static void initLdcResource(CarSettingsDataBean bean) {
        //LDC
        bean.setSystem_type(1);
        // The ldc item gets category 1 and on/off labels.
        bean.setNameText(R.string.car_setting_name_ldc);
        bean.setPhoto(R.mipmap.setting_icon_ldc);

        //拿到主设置项的值并匹配资源
        String value = bean.getValue();
        bean.setValueText(getLdcOptionsResource(value));

        //判断二级菜单是不是开关的类型
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptionsBean = bean.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptionsBean)) {
            bean.setType(GROUP_TYPE_SWITCH);
        }

        //子内容的值也匹配资源
        if (null != simpleOptionsBean && simpleOptionsBean.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean simpleValue : simpleOptionsBean) {
                simpleValue.setValueText(getLdcOptionsResource(simpleValue.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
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


    /**
     * The dis lookup returns from inside each branch instead of keeping a result variable; the
     * outcome is the same on/off-or-minus-one mapping.
     */
    private static int getDisOptionsResource(String value) {
        if (value.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            return R.string.car_setting_option_off;
        }

        return -1;
    }

    /**
     * Used only for the option list of a gps_setting bean that is not of the multiple type. It
     * maps "on" and "off".
     */
    private static int getGpsSettingOptionsResource(String value) {
        if (value.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            return R.string.car_setting_option_off;
        }

        return -1;
    }

    /**
     * Used for the top-level gps item and for the gps sub-group inside gps_setting.
     */
    private static int getGpsOptionsResource(String value) {
        if (value.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            return R.string.car_setting_option_off;
        }

        return -1;
    }

    /**
     * Used for the speed display item and for the speed_display sub-group of gps_setting.
     */
    private static int getSpeedDisplayOptionsResource(String value) {
        if (value.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            return R.string.car_setting_option_off;
        }

        return -1;
    }

    /**
     * Example: "mph" gives setting_item_speed_unit_mph; "km/h" must match exactly, including the
     * slash.
     */
    private static int getSpeedUnitOptionsResource(String value) {
        if (value.equals("km/h")) {
            return R.string.setting_item_speed_unit_km;
        } else if (value.equals("mph")) {
            return R.string.setting_item_speed_unit_mph;
        }

        return -1;
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getDeletingReminderOptionsResource(String value) {
        if (value.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            return R.string.car_setting_option_off;
        }

        return -1;
    }

    /**
     * "slow_recording" gives the record-mode 1fps label, "motion_detect" gives
     * car_setting_record_motion_detect, and "parking_mode" gives car_setting_record_parking_mode.
     */
    private static int getParkingModeOptionsResource(String value) {
        if (value.equals("slow_recording")) {
            return R.string.car_setting_record_mode_1fps;
        } else if (value.equals("motion_detect")) {
            return R.string.car_setting_record_motion_detect;
        } else if (value.equals("parking_mode")) {
            return R.string.car_setting_record_parking_mode;
        }

        return -1;
    }

    /**
     * "off" gives a gsensor-specific string, not the shared off label. The three sensitivity
     * levels have their own strings.
     */
    private static int getGsensorOptionsResource(String value) {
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

    /**
     * Recognises "on" and "off" only.
     */
    private static int getOpenLightOptionsResource(String value) {
        if (value.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            return R.string.car_setting_option_off;
        }

        return -1;
    }

    /**
     * Example: "2h" gives car_setting_tired_tip_option_2h; "30min" gives -1 because the stored
     * form is "30m".
     */
    private static int getTiredTipOptionsResource(String value) {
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

    /**
     * Recognises "on" and "off" only.
     */
    private static int getMotionDetectOptionsResource(String value) {
        if (value.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            return R.string.car_setting_option_off;
        }

        return -1;
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getWifiAutoOptionsResource(String value) {
        if (value.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            return R.string.car_setting_option_off;
        }

        return -1;
    }

    /**
     * Recognises "on" and "off" only.
     */
    private static int getMirrorOptionsResource(String value) {
        if (value.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            return R.string.car_setting_option_off;
        }

        return -1;
    }

    /**
     * Maps the two display views; any other value gives -1.
     */
    private static int getLcdDisplayOptionsResource(String value) {
        if (value.equals("my_speed_view")) {
            return R.string.setting_item_lcd_display_item_my_speed_view;
        } else if (value.equals("camera_view")) {
            return R.string.setting_item_lcd_display_item_camera_view;
        }

        return -1;
    }

    /**
     * Values must carry the plus sign. For example, "+20" gives
     * setting_item_over_speed_alert_item_20.
     */
    private static int getOverSpeedAlertOptionsResource(String value) {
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

    /**
     * Recognises "on" and "off" only.
     */
    private static int getSpeedLimitToneOptionsResource(String value) {
        if (value.equals("on")) {
            return R.string.car_setting_option_on;
        } else if (value.equals("off")) {
            return R.string.car_setting_option_off;
        }

        return -1;
    }

    /**
     * The dis item gets category 1 and its own name and icon; its value and options are labelled
     * on/off.
     */
    private static void initDisResource(CarSettingsDataBean carSettingsDataBean) {
        // The loop variable of the raw Iterator loop below. The raw Iterator returns Object, which
        // is why each element is cast back to SimpleOptionsBean.
        CarSettingsDataBean.SimpleOptionsBean tempSimpleOptionsBean = null;

        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(1);

        carSettingsDataBean.setNameText(R.string.car_setting_name_dis);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_dis);

        //转换保存选择项 ID
        final int valueText = getDisOptionsResource(carSettingsDataBean.getValue());
        carSettingsDataBean.setValueText(valueText);

        //盘点是否为开关型,是则需要转换
        List<CarSettingsDataBean.SimpleOptionsBean> options = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }

        //转换所有选项值 ID
        if (options != null && options.size() > 0) {
            // Walks the list in order and labels each option, the same as the for-each loops
            // elsewhere in this class.
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getDisOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * The gps_setting item, with category 0, its name and the gps icon. No top-level value text is
     * set in either branch below.
     */
    private static void initGpsSettingResource(CarSettingsDataBean carSettingsDataBean) {
        CarSettingsDataBean.SimpleOptionsBean tempSimpleOptionsBean = null;

        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(0);

        //转换标题 ID,以及底图 ID
        carSettingsDataBean.setNameText(R.string.car_setting_name_gps_setting);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_gps);

        // In the multiple layout each sub-group is tested for the on/off switch type first and is
        // then named and labelled by its name.
        if (carSettingsDataBean.getType() == GROUP_TYPE_MULTIPLE) {
            List<CarSettingsDataBean.MultipleOptionsBean> multipleOptions = carSettingsDataBean.getMultipleOptions();
            if (multipleOptions != null && multipleOptions.size() > 0) {
                for (Iterator iterator = multipleOptions.iterator(); iterator.hasNext();) {
                    CarSettingsDataBean.MultipleOptionsBean multipleOptionsBean = (CarSettingsDataBean.MultipleOptionsBean) iterator.next();
                    List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> options = multipleOptionsBean.getOptions();

                    //判断是否是开关型选项组
                    if (isOptionsSwitch(options)) {
                        multipleOptionsBean.setType(GROUP_TYPE_SWITCH);
                    }

                    // Sub-groups not named gps, speed_display or speed_unit keep their existing
                    // name and value text, but they can still have been made switches above.
                    if (multipleOptionsBean.getName().equals("gps")) {
                        multipleOptionsBean.setNameText(R.string.car_setting_name_gps);//保存该子项 Action 名字 ID
                        //转换设置值 ID
                        multipleOptionsBean.setValueText(getGpsOptionsResource(multipleOptionsBean.getValue()));

                        //转换所有选项值 ID
                        if (options != null && options.size() > 0) {
                            for (Iterator iterator1 = options.iterator(); iterator1.hasNext();) {
                                CarSettingsDataBean.MultipleOptionsBean.OptionsBean optionsBean = (CarSettingsDataBean.MultipleOptionsBean.OptionsBean) iterator1.next();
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
                // Simple layout: the top-level type changes to a switch when the bean's own two
                // options are on/off.
                carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
            }

            //转换所有选项 ID
            if (options != null && options.size() > 0) {
                // Each option is labelled with getGpsSettingOptionsResource, which only knows "on"
                // and "off".
                for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                    tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                    tempSimpleOptionsBean.setValueText(getGpsSettingOptionsResource(tempSimpleOptionsBean.getValue()));
                }
            }
        }
    }

    /**
     * The top-level gps item, with category 0. Its value and options go through
     * getGpsOptionsResource.
     */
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
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getGpsOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * The speed display item. It uses the same speed-unit icon as initSpeedUnitResource.
     */
    private static void initSpeedDisplayResource(CarSettingsDataBean carSettingsDataBean) {
        CarSettingsDataBean.SimpleOptionsBean tempSimpleOptionsBean = null;

        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(0);

        carSettingsDataBean.setNameText(R.string.car_setting_name_speed_display);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_speed_unit);

        //转换保存选择项 ID
        final int valueText = getSpeedDisplayOptionsResource(carSettingsDataBean.getValue());
        carSettingsDataBean.setValueText(valueText);

        //盘点是否为开关型,是则需要转换
        List<CarSettingsDataBean.SimpleOptionsBean> options = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getSpeedDisplayOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * The speed unit item. Its "km/h" and "mph" options are not on/off, so they do not make it a
     * switch.
     */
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
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getSpeedUnitOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * The deleting reminder item, with category 0 and on/off labels.
     */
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
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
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
     * The restore factory settings item gets category 0 and ends as a click item. Its value lookup
     * returns -1 for any input.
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

        // Setting the click type last replaces whatever type the device sent, and no option list
        // is read or labelled.
        carSettingsDataBean.setType(GROUP_TYPE_CLICK);
    }

    /**
     * The parking mode item gets category 1. Its three mode values are labelled through
     * getParkingModeOptionsResource.
     */
    private static void initParkingModeResource(CarSettingsDataBean carSettingsDataBean) {
        CarSettingsDataBean.SimpleOptionsBean tempSimpleOptionsBean = null;

        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(1);

        carSettingsDataBean.setNameText(R.string.car_setting_name_parking_mode);
        carSettingsDataBean.setPhoto(R.mipmap.parking_mode);

        //转换保存选择项 ID
        final int valueText = getParkingModeOptionsResource(carSettingsDataBean.getValue());
        carSettingsDataBean.setValueText(valueText);

        //盘点是否为开关型,是则需要转换
        List<CarSettingsDataBean.SimpleOptionsBean> options = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getParkingModeOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * The gsensor item, with category 1 and sensitivity labels from getGsensorOptionsResource.
     */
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
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getGsensorOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * The open_light item, with category 1 and on/off labels.
     */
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
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getOpenLightOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * The tired tip item, with category 1 and duration labels.
     */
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
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getTiredTipOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * The motion_detect item, with category 1 and on/off labels.
     */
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
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getMotionDetectOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * The wifi password item gets category 2 and the click type. Its value lookup returns -1 for
     * any input.
     */
    private static void initWifiResource(CarSettingsDataBean carSettingsDataBean) {
        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(2);

        //转换标题 ID
        carSettingsDataBean.setNameText(R.string.car_setting_name_wifi_setting);
        //转换底图 ID
        carSettingsDataBean.setPhoto(R.mipmap.wifi_setting);

        //转换设置值 ID
        int valueText = getWifiOptionsResource(carSettingsDataBean.getValue());
        carSettingsDataBean.setValueText(valueText);

        carSettingsDataBean.setType(GROUP_TYPE_CLICK);
    }

    /**
     * The wifi auto item gets category 2, its own name and icon, and on/off labels.
     */
    private static void initWifiAutoResource(CarSettingsDataBean carSettingsDataBean) {
        CarSettingsDataBean.SimpleOptionsBean tempSimpleOptionsBean = null;

        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(2);

        carSettingsDataBean.setNameText(R.string.setting_item_wifi_auto);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_wifi_auto);

        //转换保存选择项 ID
        final int valueText = getWifiAutoOptionsResource(carSettingsDataBean.getValue());
        carSettingsDataBean.setValueText(valueText);

        //盘点是否为开关型,是则需要转换
        List<CarSettingsDataBean.SimpleOptionsBean> options = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getWifiAutoOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * The fw_version item gets category 3 and the word type. Its value text comes from a lookup
     * that returns -1 for any input.
     */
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

        // The word type is set unconditionally and no option list is examined.
        carSettingsDataBean.setType(GROUP_TYPE_WORD);
    }

    /**
     * The sn item gets category 3 and the word type. Its lookup returns -1, so the stored value
     * text is -1.
     */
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

        carSettingsDataBean.setType(GROUP_TYPE_WORD);
    }

    /**
     * The firmware update item gets category 3 and the OTA type. No value text is set at all.
     */
    private static void initFirmwareUpdateResource(CarSettingsDataBean carSettingsDataBean) {
        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(3);

        //转换标题 ID
        carSettingsDataBean.setNameText(R.string.car_setting_name_firmware_update);
        //转换底图 ID
        carSettingsDataBean.setPhoto(R.mipmap.firmware_update);

        carSettingsDataBean.setType(GROUP_TYPE_OTA);
    }

    /**
     * The SD card size item gets category 3 and the word type. Its value text is -1 from a lookup
     * that ignores its input.
     */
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

        carSettingsDataBean.setType(GROUP_TYPE_WORD);
    }

    /**
     * The "mirror" item, with category 0 and on/off labels; "mirror_image" is handled elsewhere.
     */
    private static void initMirrorResource(CarSettingsDataBean carSettingsDataBean) {
        CarSettingsDataBean.SimpleOptionsBean tempSimpleOptionsBean = null;

        //标记该 SettingsData 属于什么类型
        carSettingsDataBean.setSystem_type(0);

        carSettingsDataBean.setNameText(R.string.setting_item_mirror);
        carSettingsDataBean.setPhoto(R.mipmap.mirror_setting);

        //转换保存选择项 ID
        final int valueText = getMirrorOptionsResource(carSettingsDataBean.getValue());
        carSettingsDataBean.setValueText(valueText);

        //盘点是否为开关型,是则需要转换
        List<CarSettingsDataBean.SimpleOptionsBean> options = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(options)) {
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getMirrorOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * The lcd_display item, whose two view values are labelled through
     * getLcdDisplayOptionsResource.
     */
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
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getLcdDisplayOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * The over speed alert item. Its plus-prefixed values are labelled through
     * getOverSpeedAlertOptionsResource.
     */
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
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getOverSpeedAlertOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }

    /**
     * The speed limit tone item, with category 0 and on/off labels.
     */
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
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }

        //转换所有选项 ID
        if (options != null && options.size() > 0) {
            for (Iterator iterator = options.iterator(); iterator.hasNext();) {
                tempSimpleOptionsBean = (CarSettingsDataBean.SimpleOptionsBean) iterator.next();
                tempSimpleOptionsBean.setValueText(getSpeedLimitToneOptionsResource(tempSimpleOptionsBean.getValue()));
            }
        }
    }


    /**
     * Sets up the name, icon, value text and option labels for the car settings.
     */

    private static void initAutoMuteResource(CarSettingsDataBean carSettingsDataBean) {
        //auto mute
        carSettingsDataBean.setSystem_type(0);
        // Sets the auto mute name and icon. initGuiResource reaches this method only through its
        // literal "auto_mute" branch.
        carSettingsDataBean.setNameText(R.string.setting_item_auto_mute);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_auto_mute);
        carSettingsDataBean.setValueText(getAutoMuteOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getAutoMuteOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off"; anything else leaves keyName at -1.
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

    private static void initSpeedCameraAlertToneResource(CarSettingsDataBean carSettingsDataBean) {
        //speed camera alert tone
        carSettingsDataBean.setSystem_type(0);
        // The speed camera alert tone item, with category 0 and on/off labels.
        carSettingsDataBean.setNameText(R.string.setting_item_speed_camera_alert_tone);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_speed_camera_alert_tone);
        carSettingsDataBean.setValueText(getSpeedCameraAlertToneOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getSpeedCameraAlertToneOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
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

    private static void initSpeedCameraAlertResource(CarSettingsDataBean carSettingsDataBean) {
        //speed camera alert
        carSettingsDataBean.setSystem_type(0);
        // The speed camera alert item, labelled the same way as its tone counterpart.
        carSettingsDataBean.setNameText(R.string.setting_item_speed_camera_alert);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_speed_camera_alert);
        carSettingsDataBean.setValueText(getSpeedCameraAlertOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getSpeedCameraAlertOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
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

    private static void initSmartMuteResource(CarSettingsDataBean carSettingsDataBean) {
        //smart mute
        carSettingsDataBean.setSystem_type(0);
        // Beans named "auto_mute" arrive here through SETTING_ITEM_SMART_MUTE and get the
        // smart-mute name and icon.
        carSettingsDataBean.setNameText(R.string.setting_item_smart_mute);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_smart_mute);
        carSettingsDataBean.setValueText(getSmartMuteOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getSmartMuteOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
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

    private static void initIagreeResource(CarSettingsDataBean carSettingsDataBean) {
        //iagree
        carSettingsDataBean.setSystem_type(0);
        // The iagree item, with category 0 and on/off labels.
        carSettingsDataBean.setNameText(R.string.setting_item_iagree);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_iagree);
        carSettingsDataBean.setValueText(getIagreeOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getIagreeOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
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

    private static void initScenarioModeResource(CarSettingsDataBean carSettingsDataBean) {
        //scenario mode
        carSettingsDataBean.setSystem_type(0);
        // The scenario mode item. Its four mode strings are labelled through
        // getScenarioModeOptionsResource.
        carSettingsDataBean.setNameText(R.string.car_setting_name_scenario_mode);
        carSettingsDataBean.setPhoto(R.mipmap.scenario_mode_setting);
        carSettingsDataBean.setValueText(getScenarioModeOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getScenarioModeOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Example: "park" gives car_setting_name_scenario_mode_option_park; "parking" gives -1.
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

    private static void initLcdScreenOffResource(CarSettingsDataBean carSettingsDataBean) {
        //lcd screen off
        carSettingsDataBean.setSystem_type(0);
        // The lcd_screen_off item, with category 0 and time-length labels.
        carSettingsDataBean.setNameText(R.string.car_setting_name_lcd_screen_off);
        carSettingsDataBean.setPhoto(R.mipmap.lcd_screen_off);
        carSettingsDataBean.setValueText(getLcdScreenOffOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getLcdScreenOffOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * "30sec" gives the auto-power-off 30sec string. The other values give
     * car_setting_lcd_auto_off_option strings, so "never" and "off" stay distinct.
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

    private static void initLcdAutoOffResource(CarSettingsDataBean carSettingsDataBean) {
        //lcd auto off
        carSettingsDataBean.setSystem_type(0);
        // The lcd_auto_off item, labelled with the same table as lcd_screen_off.
        carSettingsDataBean.setNameText(R.string.car_setting_name_lcd_auto_off);
        carSettingsDataBean.setPhoto(R.mipmap.lcd_auto_off);
        carSettingsDataBean.setValueText(getLcdAutoOffOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getLcdAutoOffOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Has the same table as getLcdScreenOffOptionsResource. For example, "2min" gives
     * car_setting_lcd_auto_off_option_2min.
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

    private static void initAutoPowerOffResource(CarSettingsDataBean carSettingsDataBean) {
        //auto power off
        carSettingsDataBean.setSystem_type(0);
        // The auto power off item, with category 0 and labels from getAutoPowerOffOptionsResource.
        carSettingsDataBean.setNameText(R.string.car_setting_name_auto_power_off);
        carSettingsDataBean.setPhoto(R.mipmap.auto_power_off);
        carSettingsDataBean.setValueText(getAutoPowerOffOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getAutoPowerOffOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Maps "off", "1min", "3min" and "5min"; "30sec" and "never" give -1 here.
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

    private static void initFlickerResource(CarSettingsDataBean carSettingsDataBean) {
        //flicker
        carSettingsDataBean.setSystem_type(0);
        // The flicker item, with category 0 and frequency labels.
        carSettingsDataBean.setNameText(R.string.car_setting_name_flicker);
        carSettingsDataBean.setPhoto(R.mipmap.flicker);
        carSettingsDataBean.setValueText(getFlickerOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getFlickerOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Example: "50hz" gives car_setting_flicker_option_50hz; "50Hz" gives -1.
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

    private static void initEvResource(CarSettingsDataBean carSettingsDataBean) {
        //ev
        carSettingsDataBean.setSystem_type(0);
        // The ev item. Its lookup returns -1 for every value, so the value and all option labels
        // end as -1.
        carSettingsDataBean.setNameText(R.string.car_setting_name_ev);
        carSettingsDataBean.setPhoto(R.mipmap.ev);
        // getEvOptionsResource never reads its argument, so a null value does not throw here.
        carSettingsDataBean.setValueText(getEvOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getEvOptionsResource(option.getValue()));
            }
        }
    }

    private static void initStampResource(CarSettingsDataBean carSettingsDataBean) {
        //Stamp
        carSettingsDataBean.setSystem_type(0);
        // The stamp item. Its option list can hold several stamp kinds, each labelled separately.
        carSettingsDataBean.setNameText(R.string.car_setting_name_stamp);
        carSettingsDataBean.setPhoto(R.mipmap.stamp);
        carSettingsDataBean.setValueText(getStampOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getStampOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Example: "gps" gives car_setting_stamp_option_gps, and "driver_id" gives
     * car_setting_stamp_option_driver_id.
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

    private static void initDriverIdResource(CarSettingsDataBean carSettingsDataBean) {
        //Driver ID
        carSettingsDataBean.setSystem_type(0);
        // The driver_id item takes its name text from my_driver_number_setting, with category 0
        // and on/off labels.
        carSettingsDataBean.setNameText(R.string.my_driver_number_setting);
        carSettingsDataBean.setPhoto(R.mipmap.driver_id);
        carSettingsDataBean.setValueText(getDriverIdOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getDriverIdOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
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
        // The format SD card item: name, icon and click type only, with no value text or option
        // labels.
        carSettingsDataBean.setNameText(R.string.car_setting_name_format_sd_card);
        carSettingsDataBean.setPhoto(R.mipmap.format_sd_card);
        carSettingsDataBean.setType(GROUP_TYPE_CLICK);
    }

    private static void initRtspSwitchResource(CarSettingsDataBean carSettingsDataBean) {
        //rtsp switch
        carSettingsDataBean.setSystem_type(0);
        // The rtsp switch item, with category 0 and on/off labels.
        carSettingsDataBean.setNameText(R.string.car_setting_name_rtsp_switch);
        carSettingsDataBean.setPhoto(R.mipmap.rtsp_switch);
        carSettingsDataBean.setValueText(getRtspSwitchOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getRtspSwitchOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * A String switch on a null value throws NullPointerException. With no default case, other
     * values leave keyName at -1.
     */
    private static int getRtspSwitchOptionsResource(String value) {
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

    private static void initAsasResource(CarSettingsDataBean carSettingsDataBean) {
        //adas
        carSettingsDataBean.setSystem_type(1);
        // The adas item gets category 1 and its own name and icon.
        carSettingsDataBean.setNameText(R.string.car_setting_name_adas);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_adas);
        carSettingsDataBean.setValueText(getAdasOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getAdasOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Uses the same switch form as the rtsp lookup: "on" and "off" map to the shared labels, and
     * other values give -1.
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

    private static void initIndicatorLightResource(CarSettingsDataBean carSettingsDataBean) {
        //Indicator light
        carSettingsDataBean.setSystem_type(0);
        // The indicator light item shares the rec_led icon with initRecLedResource.
        carSettingsDataBean.setNameText(R.string.car_setting_name_indicator_light);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_rec_led);
        carSettingsDataBean.setValueText(getIndicatorLightOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getIndicatorLightOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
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

    private static void initRecLedResource(CarSettingsDataBean carSettingsDataBean) {
        //Rec LED
        carSettingsDataBean.setSystem_type(0);
        // The rec_led item, with category 0 and on/off labels.
        carSettingsDataBean.setNameText(R.string.car_setting_name_rec_led);
        carSettingsDataBean.setPhoto(R.mipmap.setting_icon_rec_led);
        carSettingsDataBean.setValueText(getRecLedOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getRecLedOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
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

    private static void initTimelapseResource(CarSettingsDataBean carSettingsDataBean) {
        //Timelapse
        carSettingsDataBean.setSystem_type(0);
        // The timelapse item, with category 0 and on/off labels.
        carSettingsDataBean.setNameText(R.string.car_setting_name_timelapse);
        carSettingsDataBean.setPhoto(R.mipmap.timelapse_setting);
        carSettingsDataBean.setValueText(getTimelapseOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getTimelapseOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Recognises "on" and "off" only.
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

    private static void initMicResource(CarSettingsDataBean carSettingsDataBean) {
        //Mic
        carSettingsDataBean.setSystem_type(0);
        // The mic item, with category 0 and on/off labels.
        carSettingsDataBean.setNameText(R.string.car_setting_name_mic);
        carSettingsDataBean.setPhoto(R.mipmap.mic);
        carSettingsDataBean.setValueText(getMicOptionsResource(carSettingsDataBean.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> mOptions = carSettingsDataBean.getSimpleOptions();
        if (isSimpleOptionsSwitch(mOptions)) {
            carSettingsDataBean.setType(GROUP_TYPE_SWITCH);
        }
        if (mOptions != null && mOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : mOptions) {
                option.setValueText(getMicOptionsResource(option.getValue()));
            }
        }
    }


    // Maps car setting values to display resources and initialises the GUI data of each setting item.

    // region 麦克风设置
    private static int getMicOptionsResource(String value) {
        // Starts at -1 and sets the shared on or off string on a match.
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
        // The voice_play item uses the button_sound icon. Its value and options are labelled
        // on/off.
        data.setSystem_type(0);
        data.setNameText(R.string.car_setting_name_voice_play);
        data.setPhoto(R.mipmap.button_sound);
        data.setValueText(getVoicePlayOptionsResource(data.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptions =
                data.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            data.setType(GROUP_TYPE_SWITCH);
        }
        // 处理可选项
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : simpleOptions) {
                option.setValueText(getVoicePlayOptionsResource(option.getValue()));
            }
        }

    }

    /**
     * Recognises "on" and "off" only.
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
        // The top-level button_sound item. Its lookup is also used for a button_sound sub-group
        // inside volume_setting.
        data.setSystem_type(0);
        data.setNameText(R.string.car_setting_name_button_sound);
        data.setPhoto(R.mipmap.button_sound);
        data.setValueText(getButtonSoundOptionsResource(data.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptions =
                data.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            data.setType(GROUP_TYPE_SWITCH);
        }
        // 处理可选项
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : simpleOptions) {
                option.setValueText(getButtonSoundOptionsResource(option.getValue()));
            }
        }

    }

    /**
     * Recognises "on" and "off" only. initVolumeSettingResource calls it too.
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
        // Returns -1 whatever the input, including null.
        return -1;
    }
    //endregion

    // region 语言
    private static void initLanguageResource(CarSettingsDataBean data) {
        // The language item, with category 0 and the language icon.
        data.setSystem_type(0);
        data.setNameText(R.string.car_setting_name_language);
        data.setPhoto(R.mipmap.language_setting);
        data.setValueText(getLanguageOptionsResource(data.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptions =
                data.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            data.setType(GROUP_TYPE_SWITCH);
        }
        // 处理可选项
        if (simpleOptions != null && simpleOptions.size() > 0) {
            for (CarSettingsDataBean.SimpleOptionsBean option : simpleOptions) {
                option.setValueText(getLanguageOptionsResource(option.getValue()));
            }
        }
    }

    /**
     * Matches exact spellings. "French" and "french" both give the French string, while "FRENCH"
     * gives -1. "Polish" and "Slask" give the same car_setting_language_option_slask string.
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
            rId = R.string.car_setting_language_option_slask;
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
        // The time item, with category 0. Its "auto" and "manual" options are labelled through
        // getTimeOptionsResource.
        data.setSystem_type(0);
        data.setNameText(R.string.car_setting_name_time);
        data.setPhoto(R.mipmap.time);
        data.setValueText(getTimeOptionsResource(data.getValue()));
        List<CarSettingsDataBean.SimpleOptionsBean> simpleOptions =
                data.getSimpleOptions();
        if (isSimpleOptionsSwitch(simpleOptions)) {
            data.setType(GROUP_TYPE_SWITCH);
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
        // The only public lookup here. "auto" and "manual" give the time option strings, and other
        // values give -1; a null value throws.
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
        // Returns -1 whatever the input.
        return -1;
    }
    //endregion

    // region SN
    private static int getSnOptionsResource(String value) {
        // Returns -1 whatever the input.
        return -1;
    }
    //endregion

    // region 视频镜像
    private static void initVideoMirrorResource(CarSettingsDataBean data) {
        // The value is labelled on/off before the layout check, so a multiple-type bean still gets
        // top-level value text from getValue().
        data.setSystem_type(0);
        data.setNameText(R.string.car_setting_name_video_mirror);
        data.setPhoto(R.mipmap.mirror_setting);
        data.setValueText(getVideoMirrorOptionsResource(data.getValue()));
        // In the multiple layout each sub-group is named by its name, and then its own option list
        // is tested for the switch type and labelled.
        if (data.getType() == GROUP_TYPE_MULTIPLE) {
            List<CarSettingsDataBean.MultipleOptionsBean> multipleOptions =
                    data.getMultipleOptions();
            if (multipleOptions != null && multipleOptions.size() > 0) {
                for (CarSettingsDataBean.MultipleOptionsBean option : multipleOptions) {
                    // Only the names front, inside and rear get a name and value text. Other names
                    // are skipped here but still reach the switch test below.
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
                    // The switch test comes after naming, which is the reverse of
                    // initVolumeSettingResource; each sub-group's type depends only on its own
                    // options.
                    List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> options =
                            option.getOptions();
                    if (isOptionsSwitch(options)) {
                        option.setType(GROUP_TYPE_SWITCH);
                    }
                    if (options != null && options.size() > 0) {
                        for (CarSettingsDataBean.MultipleOptionsBean.OptionsBean op : options) {
                            op.setValueText(getVideoMirrorOptionsResource(op.getValue()));
                        }
                    }
                }
            }
        } else {
            // Simple layout: the top-level type can become a switch, and each option is labelled
            // on/off.
            List<CarSettingsDataBean.SimpleOptionsBean> simpleOptions =
                    data.getSimpleOptions();
            if (isSimpleOptionsSwitch(simpleOptions)) {
                data.setType(GROUP_TYPE_SWITCH);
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
     * Recognises "on" and "off" only. Mirror sub-group values such as "front" give -1.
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
        // Returns -1 whatever the input.
        return -1;
    }

    // endregion

    // region 恢复出厂设置
    private static int getRestoreFactorySettingsOptionsResource(String value) {
        // Returns -1 whatever the input.
        return -1;
    }

    // endregion

    // region 固件版本
    private static int getFwVersionOptionsResource(String value) {
        // Returns -1 whatever the input.
        return -1;
    }

    // endregion

    // region 分辨率
    private static void initResolutionResource(CarSettingsDataBean data) {
        // The top-level value is always labelled with getResolutionOptionsResource, even for a
        // multiple-type bean whose sub-groups use the multistage lookup.
        data.setSystem_type(0);
        data.setNameText(R.string.car_setting_name_resolution);
        data.setPhoto(R.mipmap.setting_icon_resolution);
        data.setValueText(getResolutionOptionsResource(data.getValue()));
        // In the multiple layout, front, rear and inside sub-groups get names and multistage
        // labels; every sub-group then gets the switch test and option labels.
        if (data.getType() == GROUP_TYPE_MULTIPLE) {
            List<CarSettingsDataBean.MultipleOptionsBean> multipleOptions =
                    data.getMultipleOptions();
            if (multipleOptions != null && multipleOptions.size() > 0) {
                for (CarSettingsDataBean.MultipleOptionsBean option : multipleOptions) {
                    // Sub-groups with any other name keep their name and value text, but their
                    // options are still labelled below.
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
                        option.setType(GROUP_TYPE_SWITCH);
                    }
                    // The options of each sub-group are labelled with the multistage lookup,
                    // whatever the sub-group's name.
                    if (options != null && options.size() > 0) {
                        for (CarSettingsDataBean.MultipleOptionsBean.OptionsBean op : options) {
                            op.setValueText(getMultistageResolutionOptionsResource(op.getValue()));
                        }
                    }
                }
            }
        } else {
            // Simple layout: the top-level type can become a switch, and each option is labelled
            // with getResolutionOptionsResource.
            List<CarSettingsDataBean.SimpleOptionsBean> simpleOptions =
                    data.getSimpleOptions();
            if (isSimpleOptionsSwitch(simpleOptions)) {
                data.setType(GROUP_TYPE_SWITCH);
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
     * Maps a resolution value to a string id. It holds the same list as
     * getResolutionOptionsResource, plus "off", which gives the shared off string.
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
            // For 1440P30FPS, 1080P30FPS and 720P30FPS the label depends on the device model. When
            // StringUtils.isSingleModel accepts CarControl.DeviceInfo.model, the single label
            // replaces the multistage one, for example car_setting_resolution_single_1080p30fps
            // for "1080P30FPS".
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

    /**
     * Has the same table and the same model check as the multistage lookup. For example,
     * "4KP30FPS" gives car_setting_resolution_multistage_4kp30fps and an unlisted value gives -1.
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
            // The result depends on CarControl.DeviceInfo.model at the time of the call, so
            // labelling before the model is known can pick the multistage string.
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
        // True only for a non-null list of exactly two entries whose values are each "on" or
        // "off". Example: ["off","on"] gives true; ["on","auto"] or a three-entry list gives
        // false. The test does not require the two values to differ, and a null value throws when
        // the size is 2.
        return simpleOptions != null && simpleOptions.size() == 2
                && (simpleOptions.get(0).getValue().equals("on")
                || simpleOptions.get(0).getValue().equals("off"))
                && (simpleOptions.get(1).getValue().equals("off")
                || simpleOptions.get(1).getValue().equals("on"));
    }

    /**
     * The same two-entry on/off test as isSimpleOptionsSwitch, applied to a sub-group's
     * OptionsBean list in the multiple layout.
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
        // Sets category 0 and only the switch type. In the multiple layout it tests each
        // sub-group; otherwise it tests the bean's own two options. No name, icon or value text is
        // set.
        data.setSystem_type(0);
        if (data.getType() == GROUP_TYPE_MULTIPLE) {
            List<CarSettingsDataBean.MultipleOptionsBean> multipleOptions =
                    data.getMultipleOptions();
            if (multipleOptions != null && multipleOptions.size() > 0) {
                for (CarSettingsDataBean.MultipleOptionsBean option : multipleOptions) {
                    List<CarSettingsDataBean.MultipleOptionsBean.OptionsBean> options =
                            option.getOptions();
                    if (isOptionsSwitch(options)) {
                        option.setType(GROUP_TYPE_SWITCH);
                    }
                }
            }
        } else {
            List<CarSettingsDataBean.SimpleOptionsBean> simpleOptions =
                    data.getSimpleOptions();
            if (isSimpleOptionsSwitch(simpleOptions)) {
                data.setType(GROUP_TYPE_SWITCH);
            }
        }
    }
    //endregion
}
