package cn.renlario.aonicardv.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Gives each screen the app language stored under "app_lanuage".
 */
public class LanguageUtil {

    /**
     * The Locale of a language code of SwitchAppLanuageActivity / LanguageConstants: "zh" is
     * simplified and "zh-hant" traditional Chinese, the rest are plain language codes.
     */
    public static Locale getLocale(String langCode) {
        if (StringUtils.isEmptyOrNull(langCode)) {
            return Locale.ENGLISH;
        }
        if (LanguageConstants.TRADITIONAL_CHINESE.equalsIgnoreCase(langCode)) {
            return Locale.TRADITIONAL_CHINESE;
        }
        if (LanguageConstants.SIMPLIFIED_CHINESE.equalsIgnoreCase(langCode)) {
            return Locale.SIMPLIFIED_CHINESE;
        }
        return new Locale(langCode);
    }

    /**
     * A context whose resources use langCode; activities pass it on in attachBaseContext.
     */
    public static Context attachBaseContext(Context base, String langCode) {
        Locale locale = getLocale(langCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(locale);
        config.setLocales(new LocaleList(locale));
        return base.createConfigurationContext(config);
    }
}
