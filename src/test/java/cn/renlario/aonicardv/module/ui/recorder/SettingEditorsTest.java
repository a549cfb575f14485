/*
 * Opens each kind of setting editor from the recorder settings list and drives it through its
 * views. It then checks the command the camera received, the camera's stored value and the value
 * held in CarSettingsManager. setUp connects as a DC200 and builds RecorderSettingActivity. edit
 * taps a setting's row and builds the activity that tap started, and option finds a row inside
 * that editor's list. The tests cover a one-of-many pick, a comma-joined list of switches, grouped
 * sub-settings with a third-level picker, a refused sub-switch, the clock set automatically or by
 * hand, the exposure meter and the driver ID.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import static cn.renlario.aonicardv.module.ui.recorder.SettingsRig.camera;
import static cn.renlario.aonicardv.module.ui.recorder.SettingsRig.received;
import static cn.renlario.aonicardv.module.ui.recorder.SettingsRig.row;
import static cn.renlario.aonicardv.module.ui.recorder.SettingsRig.shown;
import static cn.renlario.aonicardv.module.ui.recorder.SettingsRig.sent;
import static cn.renlario.aonicardv.module.ui.recorder.SettingsRig.tap;
import static cn.renlario.aonicardv.module.ui.recorder.SettingsRig.text;
import static cn.renlario.aonicardv.module.ui.recorder.SettingsRig.toast;
import static cn.renlario.aonicardv.module.ui.recorder.SettingsRig.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.aonicardv.widget.EVMeterView;

import com.contrarywind.view.WheelView;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The setting editors: pick a value, grouped sub-settings, the clock, exposure and driver ID. */
@RunWith(RobolectricTestRunner.class)
public class SettingEditorsTest {
    /**
     * The screen every editor is started from; edit reads the intent this activity last started.
     */
    private RecorderSettingActivity settings;

    @Before
    public void setUp() throws Exception {
        // Connects before building the screen, so its list is made from settings that are already
        // parsed.
        SettingsRig.connect("DC200");
        settings = Robolectric.buildActivity(RecorderSettingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        SettingsRig.stop();
    }

    /** Taps the setting's row in the recorder settings list and returns the editor it opens. */
    private <T extends Activity> T edit(String name, Class<T> editor) {
        RecyclerView list = settings.findViewById(R.id.rv_recorder_setting);
        // The row's position comes from getSystemSetting, so that list must be in the same order
        // as the one on screen.
        tap(row(list, CarSettingsManager.getInstance().getSystemSetting(), name));
        // next asserts the started intent names the expected editor class before building that
        // activity.
        return SettingsRig.next(settings, editor);
    }

    /** The row of an option (or sub-setting) in an editor's list. */
    private static View option(Activity editor, List<?> options, String value) {
        // Simple editors use rv_setting_select; when it is absent, the third-level picker's
        // rv_setting_threelevel_select is used.
        View list = editor.findViewById(R.id.rv_setting_select);
        return row(list != null ? (RecyclerView) list : editor.findViewById(R.id.rv_setting_threelevel_select), options, value);
    }

    private static CarSettingsDataBean item(String name) {
        return CarSettingsManager.getInstance().getSettingItem(name);
    }

    @Test
    public void picksOneValueAndRereadsTheSettingsAfterAScreenChange() throws Exception {
        SettingSimpleSelectActivity language = edit("language", SettingSimpleSelectActivity.class);
        // Options are matched by value, so "German" finds the German row, and the tap goes to its
        // layout view, whose click must be handled.
        tap(option(language, item("language").getSimpleOptions(), "German").findViewById(R.id.layout));
        assertTrue(received("8 language German"));
        assertTrue(waitFor(language::isFinishing));
        assertEquals("German", camera.setting("language"));
        assertEquals("German", item("language").getValue());

        // Cleared, so the last-command check below sees only what followed the screen_display
        // change.
        camera.commands.clear();
        SettingSimpleSelectActivity screen = edit("screen_display", SettingSimpleSelectActivity.class);
        tap(option(screen, item("screen_display").getSimpleOptions(), "both").findViewById(R.id.layout));
        assertTrue(received("8 screen_display both"));
        assertTrue(waitFor(screen::isFinishing));
        // Command 6 must be the last one the camera received after the display change.
        assertEquals("6", camera.commands.get(camera.commands.size() - 1)[0]);
        // RtspDisplay must hold 2 once the display value both is chosen.
        assertEquals(2, MyApplication.RtspDisplay);
        assertEquals("both", item("screen_display").getValue());
        // format_sd_card must still be in the manager after the settings are read again.
        assertTrue(item("format_sd_card") != null);
    }

    @Test
    public void switchesStampPartsOnAndOffAsOneList() throws Exception {
        SettingSimpleSelectActivity stamp = edit("stamp", SettingSimpleSelectActivity.class);
        // Stamp keeps several parts as one comma-joined value: turning gps on adds it to
        // "date,time", giving "date,time,gps".
        tap(shown(option(stamp, item("stamp").getSimpleOptions(), "gps").findViewById(R.id.switch_button)));
        assertTrue(waitFor(() -> "date,time,gps".equals(item("stamp").getValue())));
        assertEquals("date,time,gps", camera.setting("stamp"));
        // Turning date off removes it, leaving "time,gps", and the editor stays open for further
        // switches.
        tap(shown(option(stamp, item("stamp").getSimpleOptions(), "date").findViewById(R.id.switch_button)));
        assertTrue(waitFor(() -> "time,gps".equals(item("stamp").getValue())));
        assertEquals("time,gps", camera.setting("stamp"));
        assertFalse(stamp.isFinishing());
    }

    @Test
    public void setsGroupedSubSettings() throws Exception {
        SettingMultipleSelectActivity volume = edit("volume_setting", SettingMultipleSelectActivity.class);
        List<CarSettingsDataBean.MultipleOptionsBean> subs = item("volume_setting").getMultipleOptions();
        // A sub-setting is sent as name:value in the last part of command 8, here
        // button_sound:off.
        tap(shown(option(volume, subs, "button_sound").findViewById(R.id.switch_button)));
        assertTrue(received("8 volume_setting button_sound:off"));
        // subs is the manager's own list, so the new value shows in it without fetching again;
        // index 0 is button_sound and index 1 is volume.
        assertTrue(waitFor(() -> "off".equals(subs.get(0).getValue())));

        // Tapping the volume row's root opens a third-level picker instead of toggling a switch.
        tap(option(volume, subs, "volume").findViewById(R.id.layout_root));
        SettingThreeLevelSelectActivity level = SettingsRig.next(volume, SettingThreeLevelSelectActivity.class);
        tap(option(level, subs.get(1).getOptions(), "high").findViewById(R.id.layout));
        assertTrue(received("8 volume_setting volume:high"));
        assertTrue(waitFor(level::isFinishing));
        assertEquals("high", subs.get(1).getValue());
    }

    @Test
    public void aSubSwitchTheRecorderMissesFlipsBack() throws Exception {
        SettingMultipleSelectActivity volume = edit("volume_setting", SettingMultipleSelectActivity.class);
        List<CarSettingsDataBean.MultipleOptionsBean> subs = item("volume_setting").getMultipleOptions();
        camera.refuseSettings = true;
        tap(shown(option(volume, subs, "button_sound").findViewById(R.id.switch_button)));
        // With changes refused, the error toast must appear before the switch is looked at again.
        assertTrue(waitFor(() -> text(R.string.my_error).equals(toast())));
        ImageView button = option(volume, subs, "button_sound").findViewById(R.id.switch_button);
        // The switch's drawable must be back to the open icon, since button_sound started on and
        // the change failed.
        assertEquals(R.mipmap.switch_btn_open, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void setsTheClockToThePhonesTime() throws Exception {
        // Starts in manual mode, so choosing auto must clear this flag.
        SpUtils.putBoolean("is_sett_time_of_manual", true);
        TimeSettingActivity time = edit("time", TimeSettingActivity.class);
        tap(time.findViewById(R.id.rl_auto));
        assertTrue(waitFor(time::isFinishing));
        // Auto sends the phone's time as "auto,yyyy-MM-dd_HH:mm:ss"; the message shows the value
        // actually sent if the pattern does not match.
        assertTrue(sent("time"), sent("time").matches("auto,\\d{4}-\\d\\d-\\d\\d_\\d\\d:\\d\\d:\\d\\d"));
        assertEquals("auto", camera.setting("time"));
        assertFalse(SpUtils.getBoolean("is_sett_time_of_manual", true));
        // The camera's clock must end up within one minute of the phone's.
        assertTrue(Math.abs(camera.now() - System.currentTimeMillis()) < 60_000);
    }

    @Test
    public void setsTheClockByHandThroughThePicker() throws Exception {
        TimeSettingActivity time = edit("time", TimeSettingActivity.class);
        tap(time.findViewById(R.id.rl_manual));
        WheelView year = findWheel(R.id.year);
        year.setValue(2031);
        // The change listener is called directly with old 2025 and new 2031, as a user scroll
        // would call it.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, 2025, 2031);
        tap(findWheel(R.id.btnSubmit));
        assertTrue(waitFor(time::isFinishing));
        assertTrue(sent("time"), sent("time").startsWith("manual,2031-"));
        assertEquals("manual", camera.setting("time"));
        assertTrue(SpUtils.getBoolean("is_sett_time_of_manual", false));
        // 31,556,952,000 ms is a mean Gregorian year of 365.2425 days, so any instant in 2031
        // divides to 61, and 1970 + 61 = 2031.
        assertEquals(2031, 1970 + (int) (camera.now() / 31_556_952_000L));
    }

    /**
     * The time picker is a dialog, so its wheels and submit button are found in the latest shown
     * dialog.
     */
    private static <T extends View> T findWheel(int id) {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void setsTheExposureOnTheMeter() throws Exception {
        EVActivity ev = edit("ev", EVActivity.class);
        EVMeterView meter = ev.findViewById(R.id.ev);
        // The meter must already be laid out by setup, because the touch point below is derived
        // from its size.
        assertTrue(meter.getWidth() > 0);
        long now = SystemClock.uptimeMillis();
        // Aims at the rightmost pixel column, 16 dp above the bottom edge, converted to pixels by
        // the display density.
        float y = meter.getHeight() - 16 * ev.getResources().getDisplayMetrics().density;
        // A down and an up at the same point make one tap, and the camera must then receive ev
        // +1.0.
        meter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, meter.getWidth() - 1, y, 0));
        meter.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, meter.getWidth() - 1, y, 0));
        assertTrue(received("8 ev +1.0"));
        assertTrue(waitFor(() -> "+1.0".equals(item("ev").getValue())));
        assertEquals("+1.0", camera.setting("ev"));
    }

    @Test
    public void setsTheDriverIdPaddedToNineAndRefusesOtherCharacters() throws Exception {
        DriverNumberActivity driver = edit("driver_id", DriverNumberActivity.class);
        EditText field = driver.findViewById(R.id.edit_driver_number);
        field.setText("AB-12");
        tap(driver.findViewById(R.id.tv_ok));
        // The hyphen is refused with a hint toast, and nothing is sent, so sent returns null.
        assertEquals(text(R.string.my_driver_number_setting_hint), toast());
        assertEquals(null, sent("driver_id"));

        field.setText("AB12");
        tap(driver.findViewById(R.id.tv_ok));
        // AB12 is padded with five spaces to nine characters before it is sent.
        assertTrue(received("8 driver_id AB12     "));
        assertTrue(waitFor(driver::isFinishing));
        assertEquals("AB12     ", camera.setting("driver_id"));
    }
}
