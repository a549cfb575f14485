package cn.renlario.aonicardv.module.ui.recorder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.util.carsetting.CarSettingsDataBean;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.httpcontrolutil.CarControl;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.CameraStandIn;

/**
 * The settings tests' phone: connected to the camera stand-in the way the recorder tab leaves it (heartbeat up,
 * device info, Wi-Fi password and settings read from the camera), then the screens driven through their views.
 */
final class SettingsRig {
    static CameraStandIn camera;

    private SettingsRig() {
    }

    static void connect(String model) throws Exception {
        camera = new CameraStandIn(model).start();
        MyApplication.IP = "127.0.0.1";
        MyApplication.IPHeader = "127.0.0.";
        MyApplication.wifiSSID = camera.ssid;
        CarControl.setParam(MyApplication.IP, 80);
        CarControl.setOnHeartBeatCallBack(null);
        CarControl.HeartBeatStart(MyApplication.IP, 3333, "hi", "aoni");
        assertTrue(waitFor(() -> CarControl.IsConnected.get()));
        CarControl.CommandResponseInfo[] replies = new CarControl.CommandResponseInfo[3];
        CarControl.doGetDeviceInfo((code, info) -> replies[0] = info);
        CarControl.doGetWifiPassword((code, info) -> replies[1] = info);
        CarControl.doGetAllSettings((code, info) -> replies[2] = info);
        assertTrue(waitFor(() -> replies[2] != null));
        MyApplication.wifiPassword = replies[1].param;
        CarSettingsManager.getInstance().parseAllSettings(replies[2].param);
        CarSettingsManager.getInstance().addAttachSetting();
        camera.commands.clear();
    }

    static void stop() {
        CarControl.HeartBeatStop();
        CarControl.IsConnected.set(false);
        CarControl.DeviceInfo.reset();
        CarSettingsManager.getInstance().clearAllSetting();
        camera.stop();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's clock forward, as the time the app waits on passes. */
    static void pass(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper, its clock keeping up with real time, until the condition holds (15 s at most). */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        idle();
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); ) {
            long start = System.currentTimeMillis();
            if (start > end) {
                return false;
            }
            Thread.sleep(20);
            pass(System.currentTimeMillis() - start);
        }
        return true;
    }

    /** Waits for the camera to receive "cmd p0 p1" (p1 left out when null). */
    static boolean received(String command) throws InterruptedException {
        return waitFor(() -> {
            for (String[] c : camera.commands) {
                if ((c[0] + " " + c[1] + (c[2] == null ? "" : " " + c[2])).equals(command)) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The last value the camera was asked to give this setting (cmd 8), or null. */
    static String sent(String name) {
        String value = null;
        for (String[] c : camera.commands) {
            value = c[0].equals("8") && name.equals(c[1]) ? c[2] : value;
        }
        return value;
    }

    /** The screen the activity started, created and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue(String.valueOf(intent), intent != null && intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row of the setting with this name in a settings list, scrolled into view. */
    static View row(RecyclerView list, List<?> items, String name) {
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            String itemName = item instanceof CarSettingsDataBean ? ((CarSettingsDataBean) item).getName()
                    : item instanceof CarSettingsDataBean.MultipleOptionsBean ? ((CarSettingsDataBean.MultipleOptionsBean) item).getName()
                    : item instanceof CarSettingsDataBean.SimpleOptionsBean ? ((CarSettingsDataBean.SimpleOptionsBean) item).getValue()
                    : ((CarSettingsDataBean.MultipleOptionsBean.OptionsBean) item).getValue();
            if (name.equals(itemName)) {
                position = i;
            }
        }
        assertTrue(name, position >= 0);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap: the click, then the main looper's pending work (ButterKnife takes one tap per frame). */
    static void tap(View view) {
        assertTrue(view.performClick());
        idle();
    }

    /** The view, asserted to be on screen with a height once laid out, as a user sees it before a tap. */
    static View shown(View view) {
        assertTrue(view.isShown() && view.getHeight() > 0);
        return view;
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }
}
