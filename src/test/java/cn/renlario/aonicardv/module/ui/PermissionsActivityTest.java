/*
 * Robolectric tests of PermissionsActivity that click its buttons and answer the system permission
 * request through Screens.answerPermissions. The location row's background icon shows the state:
 * permission_unselect before asking, permission_select once granted, and permission_error after a
 * denial. Each test then checks where the screen routes and whether it finishes, with the next
 * screen chosen by the stored privacy and guide flags.
 */
package cn.renlario.aonicardv.module.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.Screens;
import cn.renlario.aonicardv.module.ui.my.PrivacyActivity;
import cn.renlario.aonicardv.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The permission screen asks for location (storage only below Android 10) and routes on. */
@RunWith(RobolectricTestRunner.class)
public class PermissionsActivityTest {

    /**
     * The state icon is the background of tv_location, compared by resource id.
     */
    private static int icon(Activity screen) {
        return Screens.resId(screen.findViewById(R.id.tv_location).getBackground());
    }

    @Test
    public void okAsksForLocationAndGoesOnToTheGuide() throws Exception {
        // With the map privacy flag stored, the start work after the grant can record tracks,
        // which the last check of this test relies on.
        SpUtils.putBoolean("is_agree_map_privacy", true);
        PermissionsActivity screen = Screens.open(Screens.intent(PermissionsActivity.class));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_external_storage).getVisibility());
        assertEquals(R.mipmap.permission_unselect, icon(screen));

        Screens.click(screen.findViewById(R.id.tv_permission_ok));
        // Both location permissions are requested in one call, coarse before fine.
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                Screens.answerPermissions(screen, true));

        assertEquals(R.mipmap.permission_select, icon(screen));
        assertEquals(GuideActivity.class.getName(), Screens.nextName());
        assertTrue(screen.isFinishing());
        // the app's start work, which needs location, has run: track recording with the map consent
        assertTrue(Screens.tracksFix(47.75, 8.5));
    }

    @Test
    public void aPermanentDenialOffersTheSettingsPage() {
        PermissionsActivity screen = Screens.open(Screens.intent(PermissionsActivity.class));
        Screens.click(screen.findViewById(R.id.ll_location));
        Screens.answerPermissions(screen, false);
        assertEquals(R.mipmap.permission_error, icon(screen));
        // Here Screens.next returns null: a denial from the row click starts no other screen.
        assertNull(Screens.next());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        Screens.click(dialog.findViewById(R.id.btn_negative));
        // The settings page is opened for a result, so its return reaches the activity through
        // receiveResult below.
        Intent settings = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The package: URI sends the user to this app's own details page.
        assertEquals("package:" + screen.getPackageName(), settings.getDataString());

        // granted on the settings page: the icon follows on return
        Screens.grantLocation();
        // The returned result makes the screen check the permission again; location was granted in
        // between, so the icon turns to selected.
        shadowOf(screen).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(R.mipmap.permission_select, icon(screen));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aDenialStillGoesOnAndCancelJustCloses() {
        // With the guide flag false, the route after a denial skips GuideActivity and goes to
        // PrivacyActivity.
        SpUtils.putBoolean("is_load_guide_page", false);
        PermissionsActivity screen = Screens.open(Screens.intent(PermissionsActivity.class));
        Screens.click(screen.findViewById(R.id.tv_permission_ok));
        Screens.answerPermissions(screen, false);
        assertEquals(R.mipmap.permission_error, icon(screen));
        assertEquals(PrivacyActivity.class.getName(), Screens.nextName());
        assertTrue(screen.isFinishing());

        PermissionsActivity again = Screens.open(Screens.intent(PermissionsActivity.class));
        Screens.click(again.findViewById(R.id.tv_permission_cancel));
        // Cancel finishes a fresh instance without starting any screen.
        assertTrue(again.isFinishing());
        assertNull(Screens.next());
    }
}
