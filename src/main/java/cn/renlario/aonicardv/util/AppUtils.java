package cn.renlario.aonicardv.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

/**
 * App-wide settings applied to the application's own resources.
 */
public class AppUtils {

    /**
     * Switches the resources of context (the application) to locale, so strings fetched through it
     * follow the chosen language. The callers build the Locale from the stored code, so
     * new Locale("zh-hant") is mapped through LanguageUtil.
     */
    public static void updateAppLanguage(Context context, Locale locale) {
        Locale target = LanguageUtil.getLocale(locale.getLanguage());
        Locale.setDefault(target);
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(target);
        config.setLocales(new LocaleList(target));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
