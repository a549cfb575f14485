/*
 * Robolectric tests that drive MainActivity through the Screens helpers to the share hub and the
 * support page. The share test clicks each hub entry and expects the screen it starts to stay
 * open. The support tests go through supportPage, which seeds the WebView history with the first
 * page, and tapLink, which asks the page's WebViewClient about a URL and, when the client declines
 * it, mimics a finished load. Together they check the back button, handing links to other apps,
 * pull-to-refresh, and the certificate-error dialog on both the support and help pages.
 */
package cn.renlario.aonicardv.module.ui.my;

import static cn.renlario.aonicardv.module.ui.my.Screens.click;
import static cn.renlario.aonicardv.module.ui.my.Screens.idle;
import static cn.renlario.aonicardv.module.ui.my.Screens.main;
import static cn.renlario.aonicardv.module.ui.my.Screens.open;
import static cn.renlario.aonicardv.module.ui.my.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.plus.ChoosePhotoActivity;
import cn.renlario.aonicardv.module.ui.plus.SelectTrackActivity;
import cn.renlario.aonicardv.module.ui.plus.SelectVideoActivity;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The share hub and the support page, the Main screen's tabs 2 and 4. */
@RunWith(RobolectricTestRunner.class)
public class ShareSupportTest {
    /**
     * The page the support tab loads first; FAQ is a second page reached by a link, which makes
     * the history two entries deep.
     */
    private static final String SERVICE = "https://www.service-site.example/pages/service";
    private static final String FAQ = "https://www.service-site.example/pages/faq";

    @Test
    public void shareTabEntriesOpenTheirScreens() {
        MainActivity main = main();
        // The share hub is a top-level tab, so its title bar shows the share title and hides the
        // back control.
        click(main, R.id.ll_navigation2);
        View tab = Screens.tab(main);
        assertEquals(main.getString(R.string.share), text(tab, R.id.tv_title));
        assertEquals(View.GONE, tab.findViewById(R.id.tv_back).getVisibility());

        // Each entry must start its own screen, and the screen that open returns for that class
        // must not be finishing, so it did not close itself at once.
        click(main, R.id.ll_share_photo);
        assertFalse(open(main, ChoosePhotoActivity.class).isFinishing());
        click(main, R.id.ll_share_video);
        assertFalse(open(main, SelectVideoActivity.class).isFinishing());
        click(main, R.id.ll_histroy_track);
        assertFalse(open(main, SelectTrackActivity.class).isFinishing());
    }

    private static WebView supportPage(MainActivity main) {
        // Returns the support page with one history entry, the page it loaded, so going back has
        // nowhere to go until a link adds a second entry.
        click(main, R.id.ll_navigation4);
        WebView web = main.findViewById(R.id.wv_support);
        // The WebView keeps the pages it loads in its history.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        return web;
    }

    /** A link tapped in the page: the app decides; when it leaves it to the WebView, the page loads there. */
    private static boolean tapLink(WebView web, String url) {
        // True means the app took the URL itself. On false, the URL joins the history and progress
        // 100 is reported, which is the point where the page updates its back control, as the back
        // test shows.
        boolean handled = shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        if (!handled) {
            shadowOf(web).pushEntryToHistory(url);
            shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        }
        // Runs the main-looper work posted by the tap, such as starting an activity for a handled
        // link.
        idle();
        return handled;
    }

    @Test
    public void supportTabBrowsesTheServicePageAndGoesBack() {
        MainActivity main = main();
        WebView web = supportPage(main);
        assertEquals(main.getString(R.string.support), text(Screens.tab(main), R.id.tv_title));
        assertEquals(SERVICE, shadowOf(web).getLastLoadedUrl());
        View back = main.findViewById(R.id.layout_title_back);
        // With a single history entry, the back control is hidden.
        assertEquals(View.GONE, back.getVisibility());

        // FAQ is left to the WebView, so after its load the history holds two entries and back
        // shows.
        assertFalse(tapLink(web, FAQ));
        assertEquals(View.VISIBLE, back.getVisibility());

        // Back steps through the WebView history to SERVICE. The control stays visible until that
        // load reports progress 100, which is why the test reports it before checking for GONE.
        click(main, R.id.layout_title_back);
        assertEquals(SERVICE, web.getUrl());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, back.getVisibility());
    }

    @Test
    public void phoneMessageAndMailLinksGoToOtherApps() {
        MainActivity main = main();
        WebView web = supportPage(main);
        // Each of these schemes is taken by the app and sent on as ACTION_VIEW, with the URL
        // unchanged as its data.
        for (String url : new String[]{"tel:4001234567", "sms:4001234567", "mms:4001234567"}) {
            assertTrue(tapLink(web, url));
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(url, intent.getDataString());
        }
        assertTrue(tapLink(web, "mailto:service@service-site.example"));
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:service@service-site.example", mail.getDataString());
        // None of the links loaded in the WebView, so the last loaded URL is still the first page.
        assertEquals(SERVICE, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aPhoneLinkWithNoAppToTakeItStaysOnThePage() {
        MainActivity main = main();
        WebView web = supportPage(main);
        // With checkActivities on, Robolectric throws ActivityNotFoundException when no activity
        // resolves the intent. The test still expects the link to count as handled and the page to
        // stay.
        shadowOf(main.getApplication()).checkActivities(true);
        assertTrue(tapLink(web, "tel:4001234567"));
        assertEquals(SERVICE, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void pullToRefreshReloadsThePageShown() throws Exception {
        MainActivity main = main();
        WebView web = supportPage(main);
        // The page shown is now FAQ, and a refresh must reload that page, not the tab's first one.
        tapLink(web, FAQ);
        // A pull ends in the layout calling the listener the page registered, once its
        // animation has run, which Robolectric does not draw: the test calls that listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.swipe_container))).onRefresh();
        assertEquals(FAQ, shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Records which of proceed or cancel the app called on the handler; answer stays null if it
     * called neither.
     */
    private static class Handler extends SslErrorHandler {
        String answer;

        @Override
        public void proceed() {
            answer = "proceed";
        }

        @Override
        public void cancel() {
            answer = "cancel";
        }
    }

    @Test
    public void aCertificateErrorIsShownAndThePageNotLoadedOnTheSupportAndHelpPages() {
        MainActivity main = main();
        WebView support = supportPage(main);
        click(main, R.id.cil_settings_help);
        WebView help = open(main, HelpActivity.class).findViewById(R.id.wv_help);
        for (WebView web : new WebView[]{support, help}) {
            // Both buttons must end in cancel: the dialog only informs, and neither page ever
            // proceeds with the load.
            for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                Handler handler = new Handler();
                // An SSL_EXPIRED error with no certificate. The dialog's message must be the
                // expired-certificate tip.
                shadowOf(web).getWebViewClient().onReceivedSslError(web, handler,
                        new SslError(SslError.SSL_EXPIRED, (android.net.http.SslCertificate) null, SERVICE));
                idle();
                AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
                assertEquals(main.getString(R.string.tip_ssl_certificate_has_expired),
                        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
                dialog.getButton(button).performClick();
                idle();
                assertEquals("cancel", handler.answer);
            }
        }
    }
}
