/*
 * Defines the language codes the app works with and, for each one, the name of that language
 * written in itself, as plain string constants. Each code constant X pairs by name with a display
 * constant X_VALUE, so code that turns a stored code into a label, or a chosen label back into a
 * code, relies on both lists staying in step when a language is added.
 */
package cn.renlario.aonicardv.util;

/**
 * Has no methods or state, and every member is a compile-time String constant, so uses are inlined
 * into callers at compile time and changing a value needs those callers recompiled.
 */
public class LanguageConstants {


    //语言常量
    public static final String SIMPLIFIED_CHINESE = "zh";//简体中文
    /**
     * The other codes are two letters, but this one adds a script part after a hyphen, so matching
     * on only the first two letters would treat it as the same as "zh".
     */
    public static final String TRADITIONAL_CHINESE = "zh-hant";//繁体中文
    public static final String  ENGLISH = "en";//英语
    public static final String GERMAN = "de";//德语
    public static final String SPANISH = "es";//西班牙语
    public static final String FRENCH = "fr";//法语
    public static final String ITALIAN = "it";//意大利
    public static final String JAPAN = "ja";//日语
    public static final String RUSSIAN = "ru";//俄罗斯语
    public static final String POLISH = "pl";//波兰语
    public static final String NEDERLANDS = "nl";//荷兰
    public static final String BULGARIAN = "bg";//保加利亚
    public static final String CZECH = "cs";//捷克
    public static final String UKRAINE = "uk";//乌克兰
    public static final String BELARUS = "be";//白俄罗斯
    public static final String SLOVAK = "sk";// 斯洛伐克
    public static final String ESTONIAN = "et";// 爱沙尼亚
    public static final String LATVIAN = "lv";// 拉脱维亚
    public static final String HUNGARY = "hu";// 匈牙利
    public static final String ROMANIA = "ro";// 罗马尼亚
    public static final String LITHUANIAN = "lt";// 立陶宛

    //语言对应值
    public static final String SIMPLIFIED_CHINESE_VALUE = "简体中文";//简体中文
    /**
     * Each name below is written in its own language and script, so it reads the same whatever
     * language the app is set to.
     */
    public static final String TRADITIONAL_CHINESE_VALUE = "繁體中文";//繁体中文
    public static final String  ENGLISH_VALUE = "English";//英语
    public static final String GERMAN_VALUE = "Deutsche";//德语
    public static final String SPANISH_VALUE = "Español";//西班牙语
    public static final String FRENCH_VALUE = "Français";//法语
    public static final String ITALIAN_VALUE = "Italiano";//意大利
    public static final String JAPAN_VALUE = "日本語";//日语
    public static final String RUSSIAN_VALUE = "Pусский ";//俄罗斯语
    public static final String POLISH_VALUE = "Polski";//波兰语
    public static final String NEDERLANDS_VALUE = "Nederlands";//荷兰
    public static final String BULGARIAN_VALUE = "български";//保加利亚
    public static final String CZECH_VALUE = "čeština";//捷克
    public static final String UKRAINE_VALUE = "Українська";//乌克兰
    public static final String BELARUS_VALUE = "беларусский";//白俄罗斯
    public static final String SLOVAK_VALUE = "Slovenčina";// 斯洛伐克
    public static final String ESTONIAN_VALUE = "Estoński";// 爱沙尼亚
    public static final String LATVIAN_VALUE = "Latviešu";// 拉脱维亚
    public static final String HUNGARY_VALUE = "Magyar";// 匈牙利
    public static final String ROMANIA_VALUE = "România";// 罗马尼亚
    public static final String LITHUANIAN_VALUE = "Lithuanian";// 立陶宛
}
