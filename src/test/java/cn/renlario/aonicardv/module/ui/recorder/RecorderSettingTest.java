/*
 * Drives the recorder settings screen end to end under Robolectric against a local camera started
 * by SettingsRig. Each test opens the screen connected as a DC200, then taps rows, switches and
 * tabs through their views. It then checks both the commands the camera received and what the app
 * shows or stores. The tests cover browsing the four tabs and leaving, a refused switch, a dropped
 * heartbeat, formatting the card, a factory reset and changing the Wi-Fi name and password. Every
 * test calls open first, and tearDown stops the heartbeat and the camera and clears the settings
 * singleton, so the next test starts empty.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import static cn.renlario.aonicardv.module.ui.recorder.SettingsRig.camera;
import static cn.renlario.aonicardv.module.ui.recorder.SettingsRig.received;
import static cn.renlario.aonicardv.module.ui.recorder.SettingsRig.row;
import static cn.renlario.aonicardv.module.ui.recorder.SettingsRig.shown;
import static cn.renlario.aonicardv.module.ui.recorder.SettingsRig.tap;
import static cn.renlario.aonicardv.module.ui.recorder.SettingsRig.text;
import static cn.renlario.aonicardv.module.ui.recorder.SettingsRig.toast;
import static cn.renlario.aonicardv.module.ui.recorder.SettingsRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.adpter.recorder.RecorderSettingAdapter;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.aonicardv.widget.WarningDialog;
import cn.renlario.httpcontrolutil.CarControl;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.CameraStandIn;

/** Browse the recorder's settings, flip a switch and leave; format, factory reset and Wi-Fi name. */
@RunWith(RobolectricTestRunner.class)
public class RecorderSettingTest {
    /**
     * Set by open, so every test must call open before any helper that reads the screen or its
     * list.
     */
    private RecorderSettingActivity screen;
    private RecyclerView list;

    /**
     * Runs after each test, failed ones included, because CarControl's connection state and
     * CarSettingsManager are static and would otherwise carry into the next test.
     */
    @After
    public void tearDown() {
        SettingsRig.stop();
    }

    /**
     * Connects before the activity is built, because the screen fills its list from the settings
     * that connect has already parsed into CarSettingsManager.
     */
    private void open() throws Exception {
        SettingsRig.connect("DC200");
        screen = Robolectric.buildActivity(RecorderSettingActivity.class).setup().get();
        list = screen.findViewById(R.id.rv_recorder_setting);
    }

    /**
     * Reads the adapter's current items, which change whenever a tab is tapped, so the result must
     * be read again after each tab switch.
     */
    private List<CarSettingsDataBean> items() {
        return ((RecorderSettingAdapter) list.getAdapter()).getSettingItemList();
    }

    /**
     * Joins the item names with single spaces and trims the trailing one, for example
     * "sd_card_size fw_version setting_item_firmware_update", which the tests compare whole or by
     * prefix and suffix.
     */
    private String names() {
        StringBuilder s = new StringBuilder();
        for (CarSettingsDataBean item : items()) {
            s.append(item.getName()).append(' ');
        }
        return s.toString().trim();
    }

    /**
     * Finds the named row, scrolled into view and laid out, and returns the text of its value
     * label.
     */
    private String value(String name) {
        return ((TextView) row(list, items(), name).findViewById(R.id.tv_value)).getText().toString();
    }

    /** Taps a row of the list and confirms the alert it raises. */
    private void confirm(String name) {
        tap(row(list, items(), name));
        // Takes the most recent AlertDialog, so it relies on the row tap having just raised one.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        tap(alert.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void browsesTheFourGroupsFlipsASwitchAndLeaves() throws Exception {
        open();
        // Only the two ends of the first tab are pinned, so the middle can vary with the model's
        // settings.
        assertTrue(names(), names().startsWith("resolution volume_setting voice_play time language mic"));
        assertTrue(names(), names().endsWith("gps_setting format_sd_card restore_factory_settings"));
        View mic = row(list, items(), "mic");
        assertEquals(screen.getString(R.string.car_setting_name_mic), ((TextView) mic.findViewById(R.id.tv_setting_name)).getText().toString());
        // shown asserts the switch is visible with a height, so a hidden switch fails here instead
        // of being clicked unseen.
        tap(shown(mic.findViewById(R.id.switch_button)));
        // received polls for up to 15 seconds, because the command reaches the camera
        // asynchronously.
        assertTrue(received("8 mic off"));
        // Checks the camera's own stored value, so a command that was sent but not applied would
        // fail here.
        assertEquals("off", camera.setting("mic"));

        // Each tab tap swaps the adapter's items, which is why names() is read afresh after every
        // tap.
        tap(screen.findViewById(R.id.rl_car_setting));
        assertTrue(names(), names().startsWith("adas motion_detect"));
        tap(screen.findViewById(R.id.rl_wifi_setting));
        assertEquals("wifi_password_modify blueteeth wifi_auto", names());
        tap(screen.findViewById(R.id.rl_recorder_setting));
        assertEquals("sd_card_size fw_version setting_item_firmware_update", names());
        assertEquals(camera.fwVersion, value("fw_version"));
        // The card size arrives later than the list, so the test waits on it and checks only the
        // total; the used part varies.
        assertTrue(waitFor(() -> value("sd_card_size").endsWith("G/32.00G")));

        tap(screen.findViewById(R.id.tv_back));
        // Leaving must send command 13 with no parameter before the activity finishes.
        assertTrue(received("13 null"));
        assertTrue(waitFor(() -> screen.isFinishing()));
    }

    @Test
    public void aSwitchTheRecorderMissesKeepsItsValue() throws Exception {
        open();
        // From here the camera refuses setting changes, so the switch tap gets an error reply.
        camera.refuseSettings = true;
        tap(shown(row(list, items(), "mic").findViewById(R.id.switch_button)));
        // The progress dialog closing marks the end of the failed request, so the value below is
        // read only after it.
        assertTrue(waitFor(() -> !screen.progressDialog.isShowing()));
        // The manager still holds on, so a refused change is not written into the local settings.
        assertEquals("on", CarSettingsManager.getInstance().getSettingItem("mic").getValue());
    }

    @Test
    public void aLostRecorderIsReportedAndLeadsBackToTheMainScreen() throws Exception {
        open();
        // Stops answering heartbeats, so the app detects the lost connection and raises a
        // WarningDialog.
        camera.dropHeartbeat();
        // Both the dialog's type and its showing state are checked, because an earlier dialog
        // could still be the latest one.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof WarningDialog && ShadowDialog.getLatestDialog().isShowing()));
        tap(((WarningDialog) ShadowDialog.getLatestDialog()).okTv);
        // Robolectric records the started intent instead of launching it, so the next started
        // activity shows where the OK tap led.
        assertEquals(MainActivity.class.getName(), org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        tap(screen.findViewById(R.id.tv_back));
        assertTrue(waitFor(() -> screen.isFinishing()));
    }

    @Test
    public void formatsTheCardOrSaysWhyNot() throws Exception {
        open();
        // Takes a photo first, so the card holds a file whose removal proves the format ran.
        String photo = camera.takePhoto();
        confirm("format_sd_card");
        assertTrue(received("4 null"));
        assertTrue(waitFor(() -> text(R.string.my_format_sd_card_hint2).equals(toast())));
        assertFalse(camera.local(photo).exists());

        // With no card in the camera, the same confirm must end in the no-card toast instead.
        camera.sdCard = CameraStandIn.SD_NONE;
        confirm("format_sd_card");
        assertTrue(waitFor(() -> text(R.string.recorder_no_sd_card).equals(toast())));
    }

    @Test
    public void restoresFactorySettingsAndLetsTheRecorderGo() throws Exception {
        open();
        // Changes mic first, so the reset has a change to undo and mic must come back on.
        tap(shown(row(list, items(), "mic").findViewById(R.id.switch_button)));
        assertTrue(received("8 mic off"));
        confirm("restore_factory_settings");
        assertTrue(received("5 null"));
        assertTrue(waitFor(() -> text(R.string.my_restore_factory_settings_hint2).equals(toast())));
        assertEquals("on", camera.setting("mic"));
        // After the reset both sides must drop the connection: the app's IsConnected flag and the
        // camera's heartbeat.
        assertTrue(waitFor(() -> !CarControl.IsConnected.get() && !camera.heartbeatConnected()));
    }

    @Test
    public void changesTheRecordersWifiNameAndPassword() throws Exception {
        open();
        tap(screen.findViewById(R.id.rl_wifi_setting));
        tap(row(list, items(), "wifi_password_modify"));
        // next asserts the recorded intent targets WifiSettingActivity, then builds it from that
        // intent.
        WifiSettingActivity wifi = SettingsRig.next(screen, WifiSettingActivity.class);
        EditText name = wifi.findViewById(R.id.et_wifi_name);
        EditText password = wifi.findViewById(R.id.et_wifi_password);
        // The fields start from the camera's current name and password, which connect read and
        // stored in MyApplication.
        assertEquals(camera.ssid, name.getText().toString());
        assertEquals(camera.wifiPassword, password.getText().toString());

        name.setText("Family car");
        // A password this short is refused locally with a toast, before any command is sent.
        password.setText("short");
        tap(wifi.findViewById(R.id.tv_ok));
        assertEquals(text(R.string.wifi_password_too_short), toast());

        password.setText("new-secret-9");
        tap(wifi.findViewById(R.id.tv_ok));
        // The name and password travel as the two parameters of command 18: c[1] is "Family car",
        // space included, and c[2] is "new-secret-9".
        assertTrue(received("18 Family car new-secret-9"));
        assertTrue(waitFor(() -> wifi.isFinishing()));
        assertEquals(text(R.string.wifi_setting_success), toast());
        assertEquals("Family car", camera.ssid);
        assertEquals("new-secret-9", camera.wifiPassword);
    }
}
