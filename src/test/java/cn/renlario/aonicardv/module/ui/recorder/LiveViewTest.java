/*
 * Checks the live view once CameraRig has connected: the start of playback and the title, the
 * warning and exit when the heartbeat drops, the full-screen switch with its orientation changes,
 * and which streams the HiSilicon player is given as the camera's rear camera comes and goes.
 * Private fields of DoubleRtspView are read by reflection to see the sources handed to it.
 * tearDown stops the rig after each test.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import static cn.renlario.aonicardv.module.ui.recorder.CameraRig.camera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.widget.TextView;

import cn.renlario.aonicardv.R;

import com.hisilicon.camplayer.DoubleRtspView;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Live view on RecorderActivity and RecorderHicamActivity, from the state connecting leaves. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {
    @After
    public void tearDown() {
        CameraRig.stop();
    }

    /**
     * Counts only VISIBLE as shown.
     */
    private static boolean shown(ActivityController<?> c, int id) {
        return c.get().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void playsTheCameraStreamAndLeavesWhenTheHeartbeatIsLost() throws Exception {
        CameraRig.start("DC200");
        CameraRig.connect();
        RecorderActivity activity = Robolectric.buildActivity(RecorderActivity.class).setup().get();
        // the player's GL surface (no EGL here) reports itself ready
        activity.onRtspPlayerViewSurfaceCreated();
        // Playback is shown by the camera having received a request for its RTSP URL and by the
        // loading image being gone.
        assertTrue(CameraRig.waitFor(() -> camera.rtspRequests.contains(camera.rtspUrl())
                && activity.findViewById(R.id.iv_loading).getVisibility() == View.GONE));
        // The title shows the camera's Wi-Fi SSID.
        assertEquals(camera.ssid, ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());

        // With the heartbeat gone, the activity shows a warning with the disconnect tip, and its
        // OK must finish the activity at once, without further idling.
        camera.dropHeartbeat();
        assertTrue(CameraRig.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.tip_cardv_disconnect), ((TextView) warning.findViewById(R.id.tv_warning_hint)).getText().toString());
        warning.findViewById(R.id.tv_ok).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The system turns the screen as asked: a configuration change the activity handles itself (configChanges). */
    private static void rotate(ActivityController<?> c, int orientation) {
        // Copies the current configuration so that only the orientation and the width and height
        // in dp change; swapping those two dimensions matches a turned screen, and
        // configurationChange delivers the result to the running activity.
        Configuration config = new Configuration(c.get().getResources().getConfiguration());
        config.orientation = orientation;
        int w = config.screenWidthDp;
        config.screenWidthDp = config.screenHeightDp;
        config.screenHeightDp = w;
        c.configurationChange(config);
    }

    @Test
    public void fullScreenTurnsTheViewSidewaysAndBack() throws Exception {
        CameraRig.start("DC200");
        CameraRig.connect();
        ActivityController<RecorderActivity> c = Robolectric.buildActivity(RecorderActivity.class).setup();
        // The play area is tapped first so the full-screen button is shown before it is clicked.
        CameraRig.click(c.get(), R.id.rl_recorder_play);
        CameraRig.click(c.get(), R.id.tv_fullscreen);
        // Requesting an orientation does not change the layout by itself; the rotate call that
        // follows delivers the configuration that the layout checks depend on.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, c.get().getRequestedOrientation());
        rotate(c, Configuration.ORIENTATION_LANDSCAPE);
        assertTrue(shown(c, R.id.layout_fullscreen_option) && shown(c, R.id.tv_exit_fullscreen));
        assertFalse(shown(c, R.id.rl_title) || shown(c, R.id.layout_recorder_option));

        // Leaving full screen asks for portrait, and after the turn the title and the normal
        // options come back.
        CameraRig.click(c.get(), R.id.tv_exit_fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, c.get().getRequestedOrientation());
        rotate(c, Configuration.ORIENTATION_PORTRAIT);
        assertTrue(shown(c, R.id.rl_title) && shown(c, R.id.layout_recorder_option));
        assertFalse(shown(c, R.id.layout_fullscreen_option));
    }

    /** What the HiSilicon view was given to play: front, rear, dual. */
    private static String source(DoubleRtspView view) {
        // Builds "front rear dual" from the three private fields in that order, using String
        // conversion, so a missing rear URL reads as null, for example rtspUrl + " null false".
        StringBuilder s = new StringBuilder();
        try {
            for (String name : new String[]{"frontUrl", "rearUrl", "dual"}) {
                Field f = DoubleRtspView.class.getDeclaredField(name);
                f.setAccessible(true);
                s.append(f.get(view)).append(' ');
            }
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test instead of letting it pass unnoticed.
            throw new AssertionError(e);
        }
        return s.toString().trim();
    }

    @Test
    public void hicamShowsFrontRearOrBothAsTheRearCameraComesAndGoes() throws Exception {
        // With screen_display set to both, the first source must be front, rear and dual true.
        CameraRig.start("HISI DC300").set("screen_display", "both");
        CameraRig.connect();
        RecorderHicamActivity activity = Robolectric.buildActivity(RecorderHicamActivity.class).setup().get();
        DoubleRtspView player = activity.findViewById(R.id.hicam_drv);
        assertEquals(camera.rtspUrl() + " " + camera.rearRtspUrl() + " true", source(player));

        // The command count taken before the change lets CameraRig.reread check that the app has
        // asked the camera again since then; only after that is the player's source compared.
        int sent = camera.commands.size();
        camera.setRear(false);
        String front = camera.rtspUrl() + " null false";
        // Without the rear camera the view gets only the front URL, with a null rear and dual
        // false.
        assertTrue(CameraRig.waitFor(() -> CameraRig.reread(sent) && source(player).equals(front)));

        int sentAgain = camera.commands.size();
        camera.setRear(true);
        // Once the rear camera is back, dual returns to true.
        assertTrue(CameraRig.waitFor(() -> CameraRig.reread(sentAgain) && source(player).endsWith(" true")));
    }
}
