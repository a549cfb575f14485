/*
 * Checks the settings screen and the matching rows in the main drawer. It covers recorder switches
 * persisted in SpUtils, a log row revealed by rapid title taps, the local log viewer, cache size
 * and clearing, row text under a large font, and the contact mail rows. Screens supplies the
 * stored login and looper helpers, and waitFor moves the fake clock so tap timing is exact. The
 * cache folder is emptied before every test, so each size shown comes only from files the test
 * writes.
 */
package cn.renlario.aonicardv.module.ui.my;

import static cn.renlario.aonicardv.module.ui.my.Screens.click;
import static cn.renlario.aonicardv.module.ui.my.Screens.idle;
import static cn.renlario.aonicardv.module.ui.my.Screens.main;
import static cn.renlario.aonicardv.module.ui.my.Screens.open;
import static cn.renlario.aonicardv.module.ui.my.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.util.DataClearManager;
import cn.renlario.aonicardv.util.DeviceInfo;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.StringUtils;
import cn.renlario.aonicardv.widget.CommonItemLayout;
import cn.renlario.httpcontrolutil.cache.CacheManager;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app settings hub, clear cache, contact by e-mail and the local log viewer. */
@RunWith(RobolectricTestRunner.class)
public class SettingHubTest {

    @Before
    public void emptyCache() {
        // Cache files would otherwise carry over between tests and change the sizes the rows
        // report.
        DataClearManager.deleteFolderFile(CacheManager.CACHE_ROOT_DIR, true);
    }

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static int icon(Activity activity, int id) {
        // Returns the resource id the switch drawable was created from, so on and off are told
        // apart by which mipmap is shown.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String rightText(Activity activity, int id) {
        return ((CommonItemLayout) activity.findViewById(id)).getRightText();
    }

    /**
     * Each tap is preceded by moving the fake clock forward by apart ms. For example, 10 taps 100
     * ms apart put 900 ms between the first and last tap.
     */
    private static void tapTitle(Activity activity, int times, long apart) {
        for (int i = 0; i < times; i++) {
            waitFor(apart);
            activity.findViewById(R.id.tv_title).performClick();
        }
    }

    @Test
    public void recorderTabOpensSettingsWhoseSwitchesAreStored() {
        MainActivity main = main();
        View button = main.findViewById(R.id.tv_right_image2);
        // The button must be visible and laid out with height on the recorder tab, not merely
        // present in the hierarchy.
        assertTrue(button.isShown() && button.getHeight() > 0);
        click(main, R.id.tv_right_image2);
        SettingActivity settings = open(main, SettingActivity.class);
        assertEquals(R.mipmap.switch_btn_open, icon(settings, R.id.iv_recorder_settings_connect));
        assertEquals(R.mipmap.switch_btn_close, icon(settings, R.id.iv_recorder_settings_video_direct_line));
        assertEquals(View.GONE, settings.findViewById(R.id.layout_view_recorder_settings_vpn).getVisibility());

        click(settings, R.id.iv_recorder_settings_connect);
        click(settings, R.id.iv_recorder_settings_video_direct_line);
        click(settings, R.id.iv_recorder_settings_rtsp_flip);
        // The connect switch starts on and the other two off, so one tap each flips them. Auto
        // connect ends up off both in SpUtils and in MyApplication's static flag.
        assertFalse(SpUtils.getBoolean("auto_connect_recorder", true));
        assertFalse(MyApplication.isAutoConnectRecorder);
        assertTrue(SpUtils.getBoolean("show_video_line", false));
        assertTrue(SpUtils.getBoolean("show_rtsp_flip", false));

        // A new SettingActivity reads the stored switches back, showing they persist across
        // instances.
        SettingActivity again = settings();
        assertEquals(R.mipmap.switch_btn_close, icon(again, R.id.iv_recorder_settings_connect));
        assertEquals(R.mipmap.switch_btn_open, icon(again, R.id.iv_recorder_settings_video_direct_line));
        assertEquals(R.mipmap.switch_btn_open, icon(again, R.id.iv_recorder_settings_rtsp_flip));

        click(again, R.id.cil_settings_map);
        assertEquals(MapTypeSettingActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyTenTapsWithinTwoSecondsShowTheLogRow() {
        SettingActivity settings = settings();
        View logRow = settings.findViewById(R.id.cil_settings_loginfo);
        // Moving the clock past two seconds first keeps earlier taps out of the window. Ten taps
        // 250 ms apart span 9 × 250 = 2250 ms, more than two seconds, so the row stays hidden.
        waitFor(2100);
        tapTitle(settings, 10, 250);
        assertEquals(View.GONE, logRow.getVisibility());
        waitFor(2100);
        // Nine taps 100 ms apart are one short. The tenth, 100 ms later, makes ten taps within 900
        // ms and shows the row.
        tapTitle(settings, 9, 100);
        assertEquals(View.GONE, logRow.getVisibility());
        tapTitle(settings, 1, 100);
        assertEquals(View.VISIBLE, logRow.getVisibility());
    }

    @Test
    public void logRowShowsDeviceInfoAndTheLogLines() throws Exception {
        // Two lines are logged before the screen opens. The viewer shows them after a leading
        // DeviceInfo line, giving three rows in all.
        StringUtils.printLog("rtsp", " play start");
        StringUtils.printLog("rtsp", " play stop");
        SettingActivity settings = settings();
        waitFor(2100);
        tapTitle(settings, 10, 100);
        click(settings, R.id.cil_settings_loginfo);
        LogActivity log = open(settings, LogActivity.class);
        RecyclerView list = log.findViewById(R.id.rv_local_log);
        // The list fills in the background, so this polls up to 100 times, each with 50 ms of real
        // time plus a looper idle. That is about five seconds at most, until three items exist.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() < 3; i++) {
            Thread.sleep(50);
            idle();
        }
        // The RecyclerView creates child views only once measured and laid out, so it is given 480
        // by 800 px by hand before its children are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getChildCount());
        assertNotNull(DeviceInfo.DEVICES_INFO);
        assertEquals("DeviceInfo:" + DeviceInfo.DEVICES_INFO, line(list, 0));
        assertTrue(line(list, 1).endsWith("rtsp play start"));
        assertTrue(line(list, 2).endsWith("rtsp play stop"));
    }

    private static String line(RecyclerView list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.tv_log)).getText().toString();
    }

    @Test
    public void withoutALogFileTheLogScreenStaysEmpty() throws Exception {
        LogActivity log = Robolectric.buildActivity(LogActivity.class).setup().get();
        // Gives the background read 300 ms of real time, then idles. With no log file the adapter
        // stays empty.
        Thread.sleep(300);
        idle();
        assertEquals(0, ((RecyclerView) log.findViewById(R.id.rv_local_log)).getAdapter().getItemCount());
    }

    private static void cache(String name, int bytes) throws Exception {
        File file = new File(CacheManager.CACHE_ROOT_DIR, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }

    private static Dialog clearDialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void clearCacheShowsTheSizeAndDeletesAfterConfirming() throws Exception {
        // 1024 KiB plus 512 KiB is 1.5 MiB, shown as "1.50MB". So the size includes the nested
        // folder, is counted in 1024-based units and shows two decimals.
        cache("thumb/a.jpg", 1024 * 1024);
        cache("b.jpg", 512 * 1024);
        SettingActivity settings = settings();
        assertEquals("1.50MB", rightText(settings, R.id.cil_settings_clear));

        click(settings, R.id.cil_settings_clear);
        // In this dialog btn_negative confirms. Afterwards the whole cache folder is gone and the
        // row reads "0.00MB".
        clearDialog().findViewById(R.id.btn_negative).performClick();
        idle();
        assertFalse(new File(CacheManager.CACHE_ROOT_DIR).exists());
        assertEquals("0.00MB", rightText(settings, R.id.cil_settings_clear));
        assertEquals(settings.getString(R.string.my_clear_cache_hint), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clearingACacheRemovedMeanwhileEndsItsProgress() throws Exception {
        cache("d.jpg", 1024 * 1024);
        SettingActivity settings = settings();
        // The files vanish after the screen has measured them, so clearing finds nothing. The
        // latest dialog must still close.
        DataClearManager.deleteFolderFile(CacheManager.CACHE_ROOT_DIR, true);
        click(settings, R.id.cil_settings_clear);
        clearDialog().findViewById(R.id.btn_negative).performClick();
        idle();
        assertFalse(clearDialog().isShowing());
    }

    @Test
    public void drawerClearCacheAsksNothingWhenEmptyAndKeepsFilesOnCancel() throws Exception {
        MainActivity main = main();
        assertEquals("0.00MB", rightText(main, R.id.cil_settings_clear));
        click(main, R.id.cil_settings_clear);
        // When the drawer shows "0.00MB", tapping the row opens no dialog at all.
        assertNull(clearDialog());

        cache("c.jpg", 1024 * 1024);
        // The drawer's size is read again only by a new MainActivity, so one is built after the
        // file is written.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        assertEquals("1.00MB", rightText(main, R.id.cil_settings_clear));
        click(main, R.id.cil_settings_clear);
        // btn_positive cancels here: the dialog closes and c.jpg is kept.
        clearDialog().findViewById(R.id.btn_positive).performClick();
        idle();
        assertFalse(clearDialog().isShowing());
        assertTrue(new File(CacheManager.CACHE_ROOT_DIR, "c.jpg").exists());
    }

    @Test
    @Config(fontScale = 1.3f)
    public void aLargeSystemFontSizesTheRightTextLikeTheLeft() {
        CommonItemLayout clear = settings().findViewById(R.id.cil_settings_clear);
        TextView left = clear.findViewById(R.id.layout_view_common_item_left_tv);
        TextView right = clear.findViewById(R.id.layout_view_common_item_right_tv);
        // At font scale 1.3 the two texts must match within 1 px, so the right text follows the
        // system font like the left one.
        assertEquals(left.getTextSize(), right.getTextSize(), 1f);
    }

    @Test
    public void contactRowsWriteToTheirSupportAddress() {
        SettingActivity settings = settings();
        click(settings, R.id.cil_settings_contact_us);
        Intent mail = shadowOf(settings).getNextStartedActivity();
        // The settings row and the drawer row each send an ACTION_SENDTO intent with their own
        // mailto address, and each address is checked exactly.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@vendor.example", mail.getDataString());

        MainActivity main = main();
        click(main, R.id.cil_settings_contact_us);
        assertEquals("mailto:support@mail.example", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
