/*
 * Checks the privacy consent screen. Agreeing stores three consent flags, opens
 * InitGoogleMapActivity and finishes the screen; refusing only shows a dialog and stores nothing.
 * The content text carries two clickable spans that open the user agreement and privacy policy
 * pages. Each page loads a bundled asset whose file is chosen by the stored app language, falling
 * back to English.
 */
package cn.renlario.aonicardv.module.ui.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.Screens;
import cn.renlario.aonicardv.util.SpUtils;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The privacy consent, and the user agreement and privacy policy it links to. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    /** The screen ignores taps within 800 ms (wall clock) of the one before. */
    private static void tap(TextView view) throws InterruptedException {
        // 850 ms clears the 800 ms window with 50 ms to spare. A real sleep is needed because that
        // window runs on the wall clock, not on Robolectric's paused looper time.
        Thread.sleep(850);
        Screens.click(view);
    }

    @Test
    public void agreeStoresTheConsentsStartsTrackRecordingAndGoesOn() throws Exception {
        // Location is granted up front so the track recording started on agreeing can take the fix
        // checked at the end.
        Screens.grantLocation();
        PrivacyActivity privacy = Screens.open(Screens.intent(PrivacyActivity.class));
        tap(privacy.findViewById(R.id.tv_privacy_agree));

        assertTrue(SpUtils.getBoolean("is_agree_privacy", false));
        assertTrue(SpUtils.getBoolean("is_agree_map_privacy", false));
        assertTrue(SpUtils.getBoolean("is_agree_mob_privacy", false));
        assertEquals(InitGoogleMapActivity.class.getName(), Screens.nextName());
        assertTrue(privacy.isFinishing());

        // the track recording it started keeps the phone's fixes
        assertTrue(Screens.tracksFix(48.5, 9.25));
    }

    @Test
    public void disagreeShowsItsDialogAndStays() throws Exception {
        PrivacyActivity privacy = Screens.open(Screens.intent(PrivacyActivity.class));
        tap(privacy.findViewById(R.id.tv_privacy_no_agree));
        // Robolectric hands back the latest dialog shown. Its OK button only closes it, leaving
        // consent unstored and the screen open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Screens.click(dialog.findViewById(R.id.btn_ok));
        assertFalse(dialog.isShowing());
        assertFalse(SpUtils.getBoolean("is_agree_privacy", false));
        assertNull(Screens.next());
        assertFalse(privacy.isFinishing());
    }

    @Test
    public void itsLinksOpenTheAgreementAndThePolicyInTheAppLanguage() throws Exception {
        PrivacyActivity privacy = Screens.open(Screens.intent(PrivacyActivity.class));
        TextView content = privacy.findViewById(R.id.tv_privacy_content);
        // Collects every ClickableSpan over the whole text. Exactly two are expected: the first
        // opens the agreement and the second the policy, as the pages checked below show.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // The same pause as in tap precedes each span click, so neither falls inside the ignored
        // interval.
        Thread.sleep(850);
        links[0].onClick(content);
        assertPage(Screens.open(Screens.next()), UserProtocolDetailActivity.class, "file:///android_asset/user_en.html");
        Thread.sleep(850);
        links[1].onClick(content);
        assertPage(Screens.open(Screens.next()), PrivacyDetailActivity.class, "file:///android_asset/privacy_en.html");

        // Storing zh under the language key makes the agreement load its Chinese file.
        SpUtils.putString("app_lanuage", "zh");
        assertPage(Screens.open(Screens.intent(UserProtocolDetailActivity.class)), UserProtocolDetailActivity.class,
                "file:///android_asset/user_zh.html");
        // no page in German: the English one
        SpUtils.putString("app_lanuage", "de");
        PrivacyDetailActivity page = Screens.open(Screens.intent(PrivacyDetailActivity.class));
        assertPage(page, PrivacyDetailActivity.class, "file:///android_asset/privacy_en.html");
        // The back button finishes the detail page.
        Screens.click(page.findViewById(R.id.tv_back));
        assertTrue(page.isFinishing());
    }

    private static void assertPage(android.app.Activity page, Class<?> expected, String url) throws Exception {
        assertEquals(expected, page.getClass());
        // The WebView shadow records the last URL passed to it, so this checks which file was
        // requested without rendering anything.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wv_privacy)).getLastLoadedUrl());
        // the page is shipped with the app
        page.getAssets().open(url.substring("file:///android_asset/".length())).close();
    }
}
