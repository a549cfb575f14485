package cn.renlario.aonicardv.module.ui.recorder;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.carsetting.CarSettingsManager;
import cn.renlario.httpcontrolutil.CarControl;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.CameraStandIn;

/**
 * The phone and the camera stand-in for the recorder tests: a logged-in app, location on and granted, the phone on
 * the camera's Wi-Fi at 127.0.4.5 (so the recorder is 127.0.4.1: a loopback subnet of these tests' own, clear of other
 * runs on this machine), and the camera started fresh for each test.
 */
final class CameraRig {
    static final String HOST = "127.0.4.1", PHONE = "127.0.4.5";
    static CameraStandIn camera;
    /** Stands for RecorderFragment, which listens to the heartbeat while the app connects (CarControl holds it weakly). */
    private static final CarControl.OnHeartBeatCallBack HEART = new CarControl.OnHeartBeatCallBack() {
        public void OnHeartBeatConnectOK() {
        }

        public void OnHeartBeatConnectFail() {
        }

        public void OnHeartBeatDisconnect() {
        }
    };

    private CameraRig() {
    }

    static CameraStandIn start(String model) throws Exception {
        // as in a new process: the recorder tab's guard against opening the live view twice within 2 s starts clear
        Field lastOpen = RecorderFragment.class.getDeclaredField("lastClickTime");
        lastOpen.setAccessible(true);
        lastOpen.setLong(null, 0);
        camera = new CameraStandIn(model, HOST).start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SpUtils.putString("login_info", "{\"username\":\"driver@mail.example\"}");
        SpUtils.putString("login_token", "{\"access_token\":\"a\",\"refresh_token\":\"r\",\"token_type\":\"Bearer\"}");
        joinWifi(camera.ssid, PHONE);
        return camera;
    }

    /** The phone joins a Wi-Fi network with this address, as Android reports it. */
    static void joinWifi(String ssid, String ip) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION));
    }

    /** The app as it is once it has connected: heartbeat up, device info and settings read. */
    static void connect() throws Exception {
        MyApplication.IP = HOST;
        MyApplication.IPHeader = "127.0.4.";
        MyApplication.wifiSSID = camera.ssid;
        MyApplication.wifiPassword = camera.wifiPassword;
        CarControl.setParam(MyApplication.IP, 80);
        CarControl.setDataParam(MyApplication.IP, 9999);
        CarControl.setOnHeartBeatCallBack(HEART);
        CarControl.HeartBeatStart(MyApplication.IP, 3333, "hi", "aoni");
        waitFor(() -> CarControl.IsConnected.get());
        final CarControl.CommandResponseInfo[] settings = new CarControl.CommandResponseInfo[1];
        CarControl.doGetDeviceInfo(null);
        CarControl.doGetAllSettings((code, info) -> settings[0] = info);
        waitFor(() -> settings[0] != null);
        CarSettingsManager.getInstance().parseAllSettings(settings[0].param);
        CarSettingsManager.getInstance().addAttachSetting();
        String display = camera.setting("screen_display");
        MyApplication.RtspDisplay = "both".equals(display) ? 2 : "rear".equals(display) ? 1 : 0;
    }

    static void stop() {
        if (camera != null) {
            camera.stop();
        }
        CarControl.HeartBeatStop();
        idle();
        CarControl.IsConnected.set(false);
        CarControl.DeviceInfo.reset();
        CarSettingsManager.getInstance().clearAllSetting();
    }

    /** A click on a view, then the main looper run (ButterKnife takes one click a frame). */
    static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock keeping pace with real time, until the condition holds (10 s at most). */
    static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(25);
        }
        return false;
    }

    /** Whether the app read the settings again (cmd 6) since the camera's n-th command, through to the SD space (19). */
    static boolean reread(int n) {
        String since = "";
        for (int i = n; i < camera.commands.size(); i++) {
            since += camera.commands.get(i)[0] + " ";
        }
        return since.startsWith("6 ") && since.endsWith("19 ");
    }

    /** The commands the camera received, as "cmd p0 p1". */
    static String commands() {
        StringBuilder s = new StringBuilder();
        for (String[] c : camera.commands) {
            s.append(c[0]).append(c[1] == null ? "" : " " + c[1]).append(c[2] == null ? "" : " " + c[2]).append('\n');
        }
        return s.toString();
    }
}
