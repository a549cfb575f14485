/*
 * Checks connecting to the camera from MainActivity's recorder tab and by joining Wi-Fi: the
 * commands sent and the settings saved when the button connects, the automatic connect on a saved
 * camera's network, the location-service prompt, and the failures when the camera does not answer.
 * Started activities are read from the application's record through nextActivity.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import static cn.renlario.aonicardv.module.ui.recorder.CameraRig.camera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.util.AoniRecorderInfoUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.httpcontrolutil.CarControl;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The Wi-Fi watcher and the connect from the main screen's recorder tab. */
@RunWith(RobolectricTestRunner.class)
public class RecorderConnectTest {
    @After
    public void tearDown() {
        CameraRig.stop();
    }

    private static Intent nextActivity() throws InterruptedException {
        // A one-element array lets the lambda store the intent it found; null is returned when no
        // start shows up within the wait.
        Intent[] next = new Intent[1];
        CameraRig.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void connectButtonReadsTheCameraAndOpensLiveView() throws Exception {
        CameraRig.start("DC200");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CameraRig.idle();
        // Creating the main screen is enough to resolve the camera host into MyApplication.IP.
        assertEquals(CameraRig.HOST, MyApplication.IP);

        main.findViewById(R.id.tv_enter_recorder).performClick();
        assertEquals(RecorderActivity.class.getName(), nextActivity().getComponent().getClassName());
        // The camera must receive exactly these commands in this order, the last one stamped with
        // the phone's date and time as yyyy-MM-dd_HH:mm:ss; the command list is the failure
        // message.
        assertTrue(CameraRig.commands(), CameraRig.commands().matches("(?s)1\n20\n6\n8 time auto,\\d{4}-\\d\\d-\\d\\d_\\d\\d:\\d\\d:\\d\\d\n"));
        assertEquals(camera.wifiPassword, MyApplication.wifiPassword);
        // The last device is remembered as the model, an underscore and the serial number, and the
        // camera joins the saved list under its SSID.
        assertEquals("DC200_" + camera.sn, SpUtils.getString("user_info_last_device", null));
        assertTrue(SpUtils.getString("recorder_connect_list", "").contains("\"wifiSSID\":\"" + camera.ssid + "\""));
        // The time that was set leaves the camera clock within 2 s of the phone's.
        assertTrue(Math.abs(camera.now() - System.currentTimeMillis()) < 2000);
    }

    @Test
    public void joiningASavedCameraWifiConnectsByItself() throws Exception {
        CameraRig.start("HISI DC300");
        AoniRecorderInfoUtils.saveConnectedRecorderInfo(camera.ssid, camera.wifiPassword, camera.model);
        CameraRig.joinWifi("home", "0.0.0.0");
        Robolectric.buildActivity(MainActivity.class).setup();
        CameraRig.idle();
        assertNull(MyApplication.IP);

        // A network that gives the phone CameraRig.PHONE as its address sets IP, but without the
        // saved SSID no heartbeat is opened.
        CameraRig.joinWifi("other", CameraRig.PHONE);
        CameraRig.idle();
        assertEquals(CameraRig.HOST, MyApplication.IP);
        assertFalse(camera.heartbeatConnected());

        // Joining the saved camera's SSID connects without any tap, opens the HiSilicon live view
        // and marks CarControl as connected.
        CameraRig.joinWifi(camera.ssid, CameraRig.PHONE);
        assertEquals(RecorderHicamActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals(camera.ssid, MyApplication.wifiSSID);
        assertTrue(CarControl.IsConnected.get());
    }

    @Test
    public void connectWithoutLocationServiceAsksToTurnItOn() throws Exception {
        CameraRig.start("DC200");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocationManager location = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        // With both providers off, the location service counts as disabled.
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        main.findViewById(R.id.tv_enter_recorder).performClick();
        CameraRig.idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The dialog shows, and no command reaches the camera.
        assertTrue(camera.commands.isEmpty());
    }

    @Test
    public void aCameraThatDoesNotAnswerFailsTheConnect() throws Exception {
        // The camera is started and then stopped, so nothing answers at its address.
        CameraRig.start("DC200").stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_enter_recorder).performClick();
        assertTrue(CameraRig.waitFor(() -> ShadowToast.showedToast(main.getString(R.string.tip_cardv_connect_fail))));
        // After the failure toast the connect button is enabled again.
        assertTrue(main.findViewById(R.id.tv_enter_recorder).isEnabled());

        // A heartbeat that is never accepted: the connect gives up after 20 s.
        try (ServerSocket silent = new ServerSocket(3333, 1, InetAddress.getByName(CameraRig.HOST))) {
            // Reset so the latest-toast check below sees only this attempt.
            ShadowToast.reset();
            main.findViewById(R.id.tv_enter_recorder).performClick();
            CameraRig.idle();
            // The button stays disabled while the attempt waits.
            assertFalse(main.findViewById(R.id.tv_enter_recorder).isEnabled());
            // 21 s of main-looper time goes past the 20 s limit, after which the attempt reports
            // failure and re-enables the button.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
            assertEquals(main.getString(R.string.recorder_album_open_failed_hint), ShadowToast.getTextOfLatestToast());
            assertTrue(main.findViewById(R.id.tv_enter_recorder).isEnabled());
        }
    }
}
