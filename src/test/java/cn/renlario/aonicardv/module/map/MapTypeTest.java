/*
 * Drives the map type settings screen: a tap on a provider row must show a progress dialog, and
 * the switch counts as finished once that dialog closes; the tests then check
 * MyApplication.typeMap, the stored preference and which row's marker is visible. One test
 * switches to AMap and back and checks that AMap's offline province data gets loaded; the other
 * presses back on the dialog mid-switch and checks that AMap stays. choose also serves the offline
 * map test, which needs AMap selected first.
 */
package cn.renlario.aonicardv.module.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.map.download.OfflineMapDownloadManager;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.my.MapTypeSettingActivity;
import cn.renlario.aonicardv.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MapTypeTest {

    /** The map type screen (the settings hub's "map" row) with the main screen behind it; a tap on a row switches and waits for it. */
    static MapTypeSettingActivity choose(int row) {
        Robolectric.buildActivity(MainActivity.class).setup();
        MapTypeSettingActivity screen = Robolectric.buildActivity(MapTypeSettingActivity.class).setup().get();
        pick(screen, row);
        return screen;
    }

    static void pick(MapTypeSettingActivity screen, int row) {
        screen.findViewById(row).performClick();
        // The dialog must be showing right after the tap; waitFor then steps the looper for up to
        // ten seconds until it closes.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Maps.waitFor(() -> !progress.isShowing());
    }

    private static void assertMarked(MapTypeSettingActivity screen, int type) {
        assertEquals(type, MyApplication.typeMap);
        // Exactly one marker is visible, e.g. type 0 shows tv_select_gaode and hides
        // tv_select_baidu.
        assertEquals(type == 0 ? View.VISIBLE : View.GONE, screen.findViewById(R.id.tv_select_gaode).getVisibility());
        assertEquals(type == 1 ? View.VISIBLE : View.GONE, screen.findViewById(R.id.tv_select_baidu).getVisibility());
    }

    /** AMap loads its offline data for the offline map screen; Google needs none. */
    @Test
    public void switchingToAMapLoadsItsOfflineDataAndBack() {
        MapTypeSettingActivity screen = choose(R.id.rl_gaode);
        assertMarked(screen, 0);
        // The default passed (1 here, 0 below) is the opposite of the expected value, so the
        // assert passes only if the preference was really written.
        assertEquals(0, SpUtils.getInt("type_map", 1));
        // Province index 1 must exist, which shows the switch loaded the offline data.
        assertNotNull(OfflineMapDownloadManager.getInstance().getOfflineMapDataProvider().getProvinceList().get(1));

        pick(screen, R.id.rl_baidu);
        assertMarked(screen, 1);
        assertEquals(1, SpUtils.getInt("type_map", 0));
    }

    /** Back while switching to Google cancels it: AMap stays. */
    @Test
    public void backWhileSwitchingToGoogleKeepsAMap() {
        MapTypeSettingActivity screen = choose(R.id.rl_gaode);
        screen.findViewById(R.id.rl_baidu).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // A full back press, key down then key up, goes to the dialog while the switch is still
        // running.
        progress.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        progress.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Maps.waitFor(() -> !progress.isShowing());
        // One more second of looper time lets any late switch work run before the check.
        Maps.idle(1000);
        assertMarked(screen, 0);
    }
}
