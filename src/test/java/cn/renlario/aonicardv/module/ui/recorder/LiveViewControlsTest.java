/*
 * Drives RecorderActivity and RecorderHicamActivity through CameraRig's camera and checks what the
 * live view shows: recording progress, the red dot and notices as the camera pushes events, the
 * mic and beep toggles, the disconnect confirmation and the diagnostics dialog. Each test starts
 * the camera and connects before the activity is built, so the screen opens already connected.
 * Asynchronous results are polled with CameraRig.waitFor, and its boolean result is asserted.
 * tearDown stops the rig after every test.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import static cn.renlario.aonicardv.module.ui.recorder.CameraRig.camera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.httpcontrolutil.CarControl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The recorder's events, mic and beep, disconnect and diagnostics on the live view. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewControlsTest {
    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so the next test starts with a freshly started
        // camera.
        CameraRig.stop();
    }

    /**
     * The camera must be started and connected before setup(), because the activity reads the
     * connection as it is created; setup() takes it through create, start and resume.
     */
    private static RecorderActivity liveView() throws Exception {
        CameraRig.start("DC200");
        CameraRig.connect();
        return Robolectric.buildActivity(RecorderActivity.class).setup().get();
    }

    private static boolean shown(RecorderActivity a, int id) {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both read as hidden.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void recorderEventsShowOnTheLiveView() throws Exception {
        RecorderActivity a = liveView();
        // Signals the player surface as ready, as LiveViewTest does, so that playback of the
        // stream can start; the RTSP check at the end of this test relies on it.
        a.onRtspPlayerViewSurfaceCreated();
        // A 2-second event recording with both start and end notices; the bar's maximum follows
        // the recording's length, so getMax() must be 2.
        camera.record("EVENT", 2, "event_record_start", "event_record_end");
        assertTrue(CameraRig.waitFor(() -> shown(a, R.id.pb_recorder_video)));
        assertEquals(2, ((ProgressBar) a.findViewById(R.id.pb_recorder_video)).getMax());
        // The bar must hide again once the recording is over.
        assertTrue(CameraRig.waitFor(() -> !shown(a, R.id.pb_recorder_video)));

        // A normal recording turns the red dot on and then off again.
        camera.record("REC", 2, "normal_record_start", "normal_record_end");
        assertTrue(CameraRig.waitFor(() -> shown(a, R.id.v_red_dot)));
        assertTrue(CameraRig.waitFor(() -> !shown(a, R.id.v_red_dot)));

        // A notice pushed with no payload; its text must appear and then hide by itself.
        camera.push("open_light", null);
        assertTrue(CameraRig.waitFor(() -> shown(a, R.id.tv_record_notication)));
        assertTrue(CameraRig.waitFor(() -> !shown(a, R.id.tv_record_notication)));

        // After the camera switches its stream path, the activity must request the new RTSP URL,
        // which rtspUrl() now returns.
        camera.changeStream("/live/main2");
        assertTrue(CameraRig.waitFor(() -> camera.rtspRequests.contains(camera.rtspUrl())));
    }

    @Test
    public void anUrgentRecordingUnderWayShowsOnEntering() throws Exception {
        CameraRig.start("DC200");
        CameraRig.connect();
        // The recording is already running before the activity exists, so the bar can only come
        // from state read on entering, with the 30-second length as its maximum.
        camera.record("EVENT", 30, "event_record_start", "event_record_end");
        RecorderActivity a = Robolectric.buildActivity(RecorderActivity.class).setup().get();
        assertTrue(CameraRig.waitFor(() -> shown(a, R.id.pb_recorder_video)));
        assertEquals(30, ((ProgressBar) a.findViewById(R.id.pb_recorder_video)).getMax());
    }

    /** No end notice: the bar goes once the count reaches the recording's length. */
    @Test
    public void anUrgentRecordingsBarGoesWhenCountedOut() throws Exception {
        CameraRig.start("HISI D163");
        CameraRig.connect();
        // The HiSilicon model string leads to RecorderHicamActivity; the bar is looked up once and
        // that same view is polled below.
        RecorderHicamActivity a = Robolectric.buildActivity(RecorderHicamActivity.class).setup().get();
        View bar = a.findViewById(R.id.pb_recorder_video);
        camera.record("EVENT", 8, "event_record_start", null);
        assertTrue(CameraRig.waitFor(() -> bar.getVisibility() == View.VISIBLE));
        // mProgress is a static field, read directly; because no end notice is sent, counting up
        // to the length of 8 is what must hide the bar.
        assertTrue(CameraRig.waitFor(() -> RecorderHicamActivity.mProgress == 8));
        assertTrue(CameraRig.waitFor(() -> bar.getVisibility() == View.GONE));
    }

    @Test
    public void micAndBeepTogglesSetTheRecorder() throws Exception {
        RecorderActivity a = liveView();
        // The sound controls start hidden and appear only after the play area is tapped.
        assertFalse(shown(a, R.id.tv_sound_mic));
        CameraRig.click(a, R.id.rl_recorder_play);
        assertTrue(shown(a, R.id.tv_sound_mic) && shown(a, R.id.tv_sound_volume));
        CameraRig.click(a, R.id.tv_sound_mic);
        CameraRig.click(a, R.id.tv_sound_volume);
        // Each tap flips one setting, so after one tap on each the camera holds both mic and
        // beep_sound as off.
        assertTrue(CameraRig.waitFor(() -> "off".equals(camera.setting("mic")) && "off".equals(camera.setting("beep_sound"))));
        CameraRig.click(a, R.id.tv_sound_mic);
        // A second tap on the mic turns it back on, while beep_sound stays off.
        assertTrue(CameraRig.waitFor(() -> "on".equals(camera.setting("mic"))));
        // hidden again 3 s after the last tap
        assertTrue(CameraRig.waitFor(() -> !shown(a, R.id.tv_sound_mic)));
    }

    @Test
    public void disconnectStopsTheHeartbeatAndLeaves() throws Exception {
        RecorderActivity a = liveView();
        // The disconnect button asks for confirmation before doing anything.
        CameraRig.click(a, R.id.tv_right_image2);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs queued work so that the dialog's choice takes effect before the checks.
        CameraRig.idle();
        // Cancelling keeps the heartbeat up and leaves the activity open.
        assertTrue(camera.heartbeatConnected() && !a.isFinishing());

        CameraRig.click(a, R.id.tv_right_image2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CameraRig.idle();
        assertTrue(a.isFinishing());
        assertFalse(CarControl.IsConnected.get());
        assertTrue(SpUtils.getLong("last_disconnect_time", 0) > 0);
        assertTrue(CameraRig.waitFor(() -> !camera.heartbeatConnected()));
    }

    @Test
    public void tenQuickTapsOnTheTitleShowTheDiagnostics() throws Exception {
        RecorderActivity a = liveView();
        // Moves the clock 3 s forward before tapping, so the taps come well after setup.
        SystemClock.sleep(3000);
        for (int i = 0; i < 9; i++) {
            CameraRig.click(a, R.id.tv_title);
        }
        // Nine taps must not leave any dialog showing; only the tenth opens one.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        CameraRig.click(a, R.id.tv_title);
        Dialog log = ShadowDialog.getLatestDialog();
        String text = ((TextView) log.findViewById(R.id.content_message)).getText().toString();
        // The diagnostics text must carry the firmware version, model, SSID and camera host; the
        // text itself is passed as the failure message.
        assertTrue(text, text.contains(camera.fwVersion) && text.contains(camera.model) && text.contains(camera.ssid) && text.contains(CameraRig.HOST));
        // OK copies the whole text to the clipboard and dismisses the dialog.
        log.findViewById(R.id.btn_ok).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text, clipboard.getText().toString());
        assertFalse(log.isShowing());
    }
}
