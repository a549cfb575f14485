/*
 * Covers the settings screens reached from the main screen. The language list stores the picked
 * code and restarts the main screen in that language. The speed-unit screen stores an index that
 * settings shows back. Help loads a per-language asset with English as the fallback and steps back
 * through its history, and About shows the version and opens the website. The row and pick helpers
 * read list rows through the adapter, click them and then idle, so that the work the click posts
 * runs before any check.
 */
package cn.renlario.aonicardv.module.ui.my;

import static cn.renlario.aonicardv.module.ui.my.Screens.click;
import static cn.renlario.aonicardv.module.ui.my.Screens.main;
import static cn.renlario.aonicardv.module.ui.my.Screens.next;
import static cn.renlario.aonicardv.module.ui.my.Screens.open;
import static cn.renlario.aonicardv.module.ui.my.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckedTextView;
import android.widget.ListView;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.widget.CommonItemLayout;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** App language, speed unit, help, about and website. */
@RunWith(RobolectricTestRunner.class)
public class LanguageUnitHelpAboutTest {

    /**
     * Builds a fresh row view from the adapter rather than reading a laid-out child, so the list
     * needs no layout pass.
     */
    private static CheckedTextView row(ListView list, int i) {
        return (CheckedTextView) list.getAdapter().getView(i, null, list);
    }

    private static void pick(ListView list, int i) {
        list.performItemClick(row(list, i), i, i);
        Screens.idle();
    }

    @Test
    public void pickedLanguageIsStoredAndMainRestartsInIt() {
        MainActivity main = main();
        click(main, R.id.cil_settings_language);
        SwitchAppLanuageActivity languages = open(main, SwitchAppLanuageActivity.class);
        ListView list = languages.findViewById(R.id.lv_switch_language);
        // Seven languages are offered. With nothing stored, row 1 is checked; picking it later
        // brings the English labels back, and row 2 is Japanese.
        assertEquals(7, list.getAdapter().getCount());
        assertTrue(row(list, 1).isChecked());
        assertEquals("日本語", row(list, 2).getText().toString());

        pick(list, 2);
        // Picking row 2 stores ja, marks the language as chosen by the user, and switches the
        // application's resources at once.
        assertEquals("ja", SpUtils.getString("app_lanuage", null));
        assertTrue(SpUtils.getBoolean("is_user_setting_lanuage", false));
        assertEquals("ja", MyApplication.getInstance().getResources().getConfiguration().getLocales().get(0).getLanguage());
        ActivityController<MainActivity> restarted = next(languages, MainActivity.class);
        // The main screen restarts with NEW_TASK and CLEAR_TASK, so the screens left in the
        // previous language are cleared from the task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restarted.getIntent().getFlags());
        MainActivity again = restarted.get();
        assertEquals("ja", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("日本語", ((CommonItemLayout) again.findViewById(R.id.cil_settings_language)).getRightText());
        // The bottom tab label proves that the restarted screen really uses the Japanese
        // resources.
        assertEquals("共有", text(again, R.id.tv_navigation_name2));

        click(again, R.id.cil_settings_language);
        SwitchAppLanuageActivity back = open(again, SwitchAppLanuageActivity.class);
        pick(back.findViewById(R.id.lv_switch_language), 1);
        assertEquals("Share", text(next(back, MainActivity.class).get(), R.id.tv_navigation_name2));
    }

    @Test
    public void pickingTheCurrentLanguageOnlyCloses() {
        // With de stored, row 3 is the checked row. Picking it again only finishes the screen,
        // starts nothing and keeps de.
        SpUtils.putString("app_lanuage", "de");
        SwitchAppLanuageActivity languages = Robolectric.buildActivity(SwitchAppLanuageActivity.class).setup().get();
        ListView list = languages.findViewById(R.id.lv_switch_language);
        assertTrue(row(list, 3).isChecked());
        pick(list, 3);
        assertTrue(languages.isFinishing());
        assertNull(shadowOf(languages).getNextStartedActivity());
        assertEquals("de", SpUtils.getString("app_lanuage", null));
    }

    @Test
    public void speedUnitIsStoredAndShownInSettings() {
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        assertEquals(settings.get().getString(R.string.km_hour),
                ((CommonItemLayout) settings.get().findViewById(R.id.cil_settings_speed)).getRightText());
        click(settings.get(), R.id.cil_settings_speed);
        SwitchSpeedUnitActivity unit = open(settings.get(), SwitchSpeedUnitActivity.class);
        assertEquals(View.VISIBLE, unit.findViewById(R.id.tv_select_km).getVisibility());
        assertEquals(View.INVISIBLE, unit.findViewById(R.id.tv_select_mile).getVisibility());

        click(unit, R.id.layout2);
        // The mile row stores 1 under speed_uint; with nothing stored, settings first showed km
        // per hour.
        assertEquals(1, SpUtils.getInt("speed_uint", 0));
        assertTrue(unit.isFinishing());
        // Pausing and resuming settings makes it show the stored unit again, now miles per hour.
        settings.pause().resume();
        assertEquals(settings.get().getString(R.string.mile_hour),
                ((CommonItemLayout) settings.get().findViewById(R.id.cil_settings_speed)).getRightText());
    }

    @Test
    public void helpShowsTheAssetOfTheAppLanguage() throws Exception {
        SpUtils.putString("app_lanuage", "ja");
        MainActivity main = main();
        click(main, R.id.cil_settings_help);
        HelpActivity help = open(main, HelpActivity.class);
        String url = shadowOf((WebView) help.findViewById(R.id.wv_help)).getLastLoadedUrl();
        // The stored language selects help_ja.html from the assets, and that asset must exist and
        // be non-empty.
        assertEquals("file:///android_asset/help_ja.html", url);
        try (InputStream page = help.getAssets().open("help_ja.html")) {
            assertTrue(page.read() >= 0);
        }
    }

    @Test
    public void helpFallsBackToEnglishAndBackStepsThroughItsPages() {
        SpUtils.putString("app_lanuage", "fr");
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        WebView web = help.findViewById(R.id.wv_help);
        // For fr the English help page loads.
        assertEquals("file:///android_asset/help_en.html", shadowOf(web).getLastLoadedUrl());
        // Two history entries let the first back step go from the wifi anchor to the page; the
        // second back, with no history left, finishes the screen.
        shadowOf(web).pushEntryToHistory("file:///android_asset/help_en.html");
        shadowOf(web).pushEntryToHistory("file:///android_asset/help_en.html#wifi");
        click(help, R.id.tv_back);
        assertFalse(help.isFinishing());
        assertEquals("file:///android_asset/help_en.html", web.getUrl());
        click(help, R.id.tv_back);
        assertTrue(help.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheWebsite() {
        MainActivity main = main();
        click(main, R.id.cil_settings_about);
        AboutActivity about = open(main, AboutActivity.class);
        assertEquals("V 1.0", text(about, R.id.tv_version));

        click(about, R.id.rl_enter_web_site);
        WebSiteActivity site = open(about, WebSiteActivity.class);
        assertEquals(site.getString(R.string.about_website), text(site, R.id.tv_title));
        WebView web = site.findViewById(R.id.wv_help);
        assertEquals("https://www.vendor.example", shadowOf(web).getLastLoadedUrl());
        // Reporting 100 percent progress through the chrome client hides the progress bar.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, site.findViewById(R.id.pb_progress).getVisibility());
    }
}
