/*
 * Tests the firmware update flow against a connected DC200 camera and a local firmware host that
 * serves files from a temporary folder. setUp writes a 300,000-byte random image and a config.json
 * carrying its MD5 under the model's subfolder. It starts the host and registers the phone's
 * networks with SocketUtils, with mobile data beside Wi-Fi. Tests reach the update either from the
 * settings screen's device-info tab or from the live view. They then check the commands the camera
 * received, the bytes it got, the phone's saved copy, and the dialogs and toasts shown. tearDown
 * stops the host and camera and clears both networks.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import static cn.renlario.aonicardv.module.ui.recorder.SettingsRig.camera;
import static cn.renlario.aonicardv.module.ui.recorder.SettingsRig.received;
import static cn.renlario.aonicardv.module.ui.recorder.SettingsRig.row;
import static cn.renlario.aonicardv.module.ui.recorder.SettingsRig.tap;
import static cn.renlario.aonicardv.module.ui.recorder.SettingsRig.text;
import static cn.renlario.aonicardv.module.ui.recorder.SettingsRig.toast;
import static cn.renlario.aonicardv.module.ui.recorder.SettingsRig.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.aonicardv.widget.FirmwareUpdateDialog;
import cn.renlario.httpcontrolutil.CarControl;
import cn.renlario.httpcontrolutil.SocketUtils;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.FirmwareHostStandIn;

/** The firmware check, download, MD5 check, upload to the recorder and its verdict. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest {
    /**
     * Serves the folder and records the path of each request, which the mobile-data test counts.
     */
    private FirmwareHostStandIn hosts;
    private File folder;
    private byte[] firmware;
    /**
     * Set by checkFromSettings, so screen and list are only valid after it runs.
     */
    private RecorderSettingActivity screen;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        SettingsRig.connect("DC200");
        // A fresh folder for each test, with the model's subfolder the host serves from.
        folder = Files.createTempDirectory("ota").toFile();
        new File(folder, "DC200").mkdirs();
        firmware = new byte[300_000];
        // A fixed seed gives the same image bytes, and so the same MD5, on every run.
        new Random(7).nextBytes(firmware);
        Files.write(new File(folder, "DC200/DC200_V2.0.0.bin").toPath(), firmware);
        // Tests that publish again after setUp rely on the host reading config.json on each
        // request.
        publish("2024-06-01 12:00:00", md5(firmware));
        hosts = new FirmwareHostStandIn(folder).start();
        // The phone has a SIM and mobile data beside the recorder's Wi-Fi, as the recorder tab found them.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A network of mobile type goes into the mobile slot and every other type into the Wi-Fi
        // slot; if several are not mobile, the last one is kept.
        for (Network network : cm.getAllNetworks()) {
            NetworkInfo info = cm.getNetworkInfo(network);
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                SocketUtils.setMobileNetWork(network);
            } else {
                SocketUtils.setWifiNetwork(network);
            }
        }
    }

    @After
    public void tearDown() {
        hosts.stop();
        SettingsRig.stop();
        // Clears the static networks so a later test does not use the ones from this test's
        // environment.
        SocketUtils.setMobileNetWork(null);
        SocketUtils.setWifiNetwork(null);
    }

    private void publish(String buildTime, String md5) throws Exception {
        // The MD5 is written as given, so a test can publish one that does not match the image. A
        // build_time equal to the camera's counts as nothing newer, as the mobile-data test shows.
        String json = "{\"model\":\"DC200\",\"build_time\":\"" + buildTime + "\",\"firmware_name\":\"DC200_V2.0.0.bin\","
                + "\"firmware_md5\":\"" + md5 + "\",\"upgrade_log\":\"Starts faster\",\"version\":\"V2.0.0\"}";
        Files.writeString(new File(folder, "DC200/config.json").toPath(), json);
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder s = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            // Two lowercase hex digits per byte, with negative bytes taken as unsigned (-1 gives
            // "ff"), so the 16-byte digest becomes 32 characters.
            s.append(String.format("%02x", b));
        }
        return s.toString();
    }

    /** Opens the recorder settings on the device-info tab, which checks for firmware silently. */
    private void checkFromSettings() {
        screen = Robolectric.buildActivity(RecorderSettingActivity.class).setup().get();
        list = screen.findViewById(R.id.rv_recorder_setting);
        // Switching to the device-info tab is what triggers the silent firmware check.
        tap(screen.findViewById(R.id.rl_recorder_setting));
    }

    private View firmwareRow() {
        // Looked up again on each call, so a wait polls the row that is currently shown.
        return row(list, CarSettingsManager.getInstance().getRecorderMsgSetting(), "setting_item_firmware_update");
    }

    /** Checks from the settings, waits for the update badge and opens the update dialog. */
    private FirmwareUpdateDialog openUpdateDialog() throws InterruptedException {
        checkFromSettings();
        // The badge shows only when the check found newer firmware.
        assertTrue(waitFor(() -> firmwareRow().findViewById(R.id.tv_icon).getVisibility() == View.VISIBLE));
        tap(firmwareRow());
        return updateDialog();
    }

    private static FirmwareUpdateDialog updateDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null unless the latest dialog is a FirmwareUpdateDialog that is showing. Tests use it
        // both to fetch the dialog and to assert there is none.
        return dialog instanceof FirmwareUpdateDialog && dialog.isShowing() ? (FirmwareUpdateDialog) dialog : null;
    }

    @Test
    public void downloadsChecksAndUploadsTheNewFirmware() throws Exception {
        FirmwareUpdateDialog dialog = openUpdateDialog();
        assertEquals("Starts faster", ((TextView) dialog.findViewById(R.id.tv_update_content)).getText().toString());
        assertEquals("V2.0.0", ((TextView) dialog.findViewById(R.id.tv_version_code)).getText().toString());

        tap(dialog.findViewById(R.id.tv_update));
        // The order on the camera: command 26 with fw_download_start, then fw_download_completed,
        // then command 22 with the image's MD5, and then the upload itself.
        assertTrue(received("26 fw_download_start"));
        assertTrue(received("26 fw_download_completed"));
        assertTrue(received("22 " + md5(firmware)));
        assertTrue(waitFor(() -> camera.firmware != null));
        assertArrayEquals(firmware, camera.firmware);
        // The phone also keeps the downloaded image under the download root.
        assertArrayEquals(firmware, Files.readAllBytes(new File(DownLoadManager.DOWNLOAD_PATH_ROOT, "DC200_V2.0.0.bin").toPath()));
        // The update dialog closes and a second dialog replaces it. Its OK button goes to
        // MainActivity, then the link drops and the camera reports the new version.
        assertTrue(waitFor(() -> !dialog.isShowing() && ShadowDialog.getLatestDialog() != dialog));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(waitFor(() -> !CarControl.IsConnected.get()));
        assertEquals("DC200_V2.0.0", camera.fwVersion);
    }

    @Test
    public void refusesAFirmwareWhoseMd5DoesNotMatch() throws Exception {
        // The MD5 of a single byte cannot match the image. The check fails after the download
        // completes: a toast shows, no command 22 is sent and nothing is uploaded.
        publish("2024-06-01 12:00:00", md5(new byte[]{1}));
        FirmwareUpdateDialog dialog = openUpdateDialog();
        tap(dialog.findViewById(R.id.tv_update));
        assertTrue(waitFor(() -> text(R.string.fw_firmware_md5_failed).equals(toast())));
        assertTrue(received("26 fw_download_completed"));
        assertTrue(!dialog.isShowing());
        assertTrue(camera.commands.stream().noneMatch(c -> c[0].equals("22")));
        assertNull(camera.firmware);
    }

    @Test
    public void aCancelledUpdateTakesNoLaterVerdictFromTheRecorder() throws Exception {
        FirmwareUpdateDialog dialog = openUpdateDialog();
        // Cancel asks for confirmation, and its positive button confirms.
        tap(dialog.findViewById(R.id.tv_cancel));
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(!dialog.isShowing());
        // After the cancel, the camera still pushes a success and then a disconnect. Only the
        // disconnect warning may appear.
        camera.push("fw_update", "ok");
        camera.push("disconnect", "");
        assertTrue(waitFor(() -> !CarControl.IsConnected.get()));
        // the lost link is reported, with no "update succeeded" dialog
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing() && shown.findViewById(R.id.tv_warning_hint) != null);
        assertEquals(text(R.string.tip_cardv_disconnect), ((TextView) shown.findViewById(R.id.tv_warning_hint)).getText().toString());
    }

    @Test
    public void checksOnlyWithMobileDataAndSaysWhenNothingNewerIsPublished() throws Exception {
        // Same build time as the camera, so there is nothing newer to offer.
        publish(camera.buildTime, md5(firmware));
        TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        checkFromSettings();
        // The silent check on opening still makes one request. With no SIM, the tap only asks for
        // mobile data and makes none, so the count stays at 1.
        assertTrue(waitFor(() -> hosts.requests.size() == 1));
        tap(firmwareRow());
        assertEquals(text(R.string.open_mobile_network_hint), toast());

        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        tap(firmwareRow());
        assertTrue(waitFor(() -> text(R.string.no_enable_update).equals(toast())));
        assertEquals(2, hosts.requests.size());
        assertNull(updateDialog());

        // Without config.json the answer is again that nothing newer exists. The toasts are reset
        // first so the wait sees a new toast, not the earlier one.
        new File(folder, "DC200/config.json").delete();
        ShadowToast.reset();
        tap(firmwareRow());
        assertTrue(waitFor(() -> text(R.string.no_enable_update).equals(toast())));
        assertEquals(3, hosts.requests.size());
    }

    @Test
    public void offersTheUpdateWhenLiveViewOpens() throws Exception {
        // With this flag set, opening the live view runs the firmware check and offers the dialog
        // by itself.
        MyApplication.isCheckUpdate = true;
        Robolectric.buildActivity(RecorderActivity.class).setup();
        assertTrue(waitFor(() -> updateDialog() != null));
        assertEquals("V2.0.0", ((TextView) updateDialog().findViewById(R.id.tv_version_code)).getText().toString());
        // The app asks the OTA service for the model folder's config.json.
        assertTrue(hosts.requests.contains("api.ota-service.example/cardv/static/default/ota/DC200/config.json"));
    }
}
