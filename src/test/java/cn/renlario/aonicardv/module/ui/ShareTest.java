/*
 * Robolectric tests of sharing a downloaded photo from ChoosePhotoActivity. Before each test
 * MediaRig.newProcess resets statics, one real JPEG is written to the photo download folder, and
 * the activity is built and laid out until its list shows that one row. Tapping the row opens a
 * share popup whose first grid item is the system share. Depending on the network, the recorder
 * Wi-Fi and location, the tap leads to the system chooser, a toast, or a ShareWarnDialog that
 * opens the missing setting.
 */
package cn.renlario.aonicardv.module.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.plus.ChoosePhotoActivity;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import cn.renlario.aonicardv.widget.ShareWarnDialog;
import java.net.InetAddress;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * The list row shows the time part of this name, 10:15:30, and 48P, matching the photo's
     * 48-pixel height.
     */
    private static final String PHOTO = "20240105101530_F.jpg";
    private ChoosePhotoActivity activity;

    @Before
    public void pickAPhoto() throws Exception {
        // Robolectric keeps statics between tests, so the download paths, the share manager and
        // the FileProvider cache are first reset to this test's storage.
        MediaRig.newProcess();
        MediaRig.jpeg(DownLoadManager.PHOTO_PATH, PHOTO, 64, 48);
        activity = Robolectric.buildActivity(ChoosePhotoActivity.class).setup().get();
        // The photo list fills in the background; each loop lays the window out again, so the
        // RecyclerView makes a row once the item arrives.
        MediaRig.await(() -> {
            MediaRig.layout(activity.getWindow().getDecorView());
            return list().getChildCount() == 1;
        });
    }

    @After
    public void leaveTheRecorderWifi() {
        // These statics survive into the next test, so the recorder Wi-Fi state set by one test is
        // cleared here.
        MyApplication.IP = MyApplication.IPHeader = MyApplication.wifiSSID = null;
    }

    private RecyclerView list() {
        return activity.findViewById(R.id.rv_photo);
    }

    private PopupWindow tapPhotoThenSystem() {
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        list().getChildAt(0).findViewById(R.id.iv_photo).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // If the latest popup is still the previous one, the tap opened none, as when a warning
        // dialog shows instead; null is then returned.
        if (popup != before) {
            GridView grid = popup.getContentView().findViewById(R.id.gv_share);
            // MediaRig.texts ends each visible text with |, which is stripped before comparing
            // with the system share label.
            assertEquals(activity.getString(R.string.system_share), MediaRig.texts(grid.getAdapter().getView(0, null, grid)).replace("|", ""));
            grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        }
        return popup == before ? null : popup;
    }

    @Test
    public void pickedPhotoGoesToTheSystemShareSheetThroughTheFileProvider() {
        assertEquals(" 10:15:30|48P|", MediaRig.texts(list()));
        // Choosing the system share dismisses the popup.
        assertFalse(tapPhotoThenSystem().isShowing());
        Intent chooser = MediaRig.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI's path mirrors where newProcess put the photo under global/download, exposed
        // under the provider's files name.
        assertEquals("content://cn.renlario.aonicardv.global.fileprovider/files/global/download/DCIM/" + PHOTO, uri.toString());
    }

    @Test
    public void withoutNetworkTheShareStopsWithAToast() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means the app sees no connection; the popup still opens, then
        // closes with a toast and no chooser.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(tapPhotoThenSystem().isShowing());
        assertEquals(activity.getString(R.string.my_network_error), ShadowToast.getTextOfLatestToast());
        assertNull(MediaRig.nextStarted());
    }

    @Test
    public void onTheRecorderWifiWithLocationOffAWarningLeadsToTheMissingSetting() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.9"));
        shadowOf((WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        MyApplication.IP = "127.0.0.1";
        MyApplication.IPHeader = "127.0.0.";
        MyApplication.wifiSSID = "CARDV";
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, location is off whatever the permission.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        assertNull(tapPhotoThenSystem());
        Dialog warn = ShadowDialog.getLatestDialog();
        assertTrue(warn instanceof ShareWarnDialog && warn.isShowing());
        // Without the fine location permission the first warning is about the permission, and its
        // OK opens the app's details settings.
        assertEquals(activity.getString(R.string.share_warn_location_permission),
                ((TextView) warn.findViewById(R.id.tv_share_warn_hint)).getText().toString());
        warn.findViewById(R.id.tv_ok).performClick();
        Intent settings = MediaRig.nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:cn.renlario.aonicardv", settings.getDataString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // With the permission granted, the same tap now warns about GPS, and OK opens the location
        // source settings.
        assertNull(tapPhotoThenSystem());
        warn = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.share_warn_gps), ((TextView) warn.findViewById(R.id.tv_share_warn_hint)).getText().toString());
        warn.findViewById(R.id.tv_ok).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, MediaRig.nextStarted().getAction());

        // with location on, the share goes ahead
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        assertFalse(tapPhotoThenSystem().isShowing());
        assertEquals("image/jpeg", ((Intent) MediaRig.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }
}
