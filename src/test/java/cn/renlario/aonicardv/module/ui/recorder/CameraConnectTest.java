package cn.renlario.aonicardv.module.ui.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import cn.renlario.httpcontrolutil.CarControl;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.CameraStandIn;

/** J19 at its lowest level: CarControl's heartbeat and device info against the camera stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CameraConnectTest {
    @Test
    public void heartbeatThenDeviceInfo() throws Exception {
        CameraStandIn camera = new CameraStandIn("DC200").start();
        try {
            CarControl.setParam("127.0.0.1", 80);
            CarControl.setOnHeartBeatCallBack(null);
            CarControl.HeartBeatStart("127.0.0.1", 3333, "hi", "aoni");
            long end = System.currentTimeMillis() + 5000;
            while (!CarControl.IsConnected.get() && System.currentTimeMillis() < end) {
                Thread.sleep(50);
            }
            assertTrue(camera.heartbeatConnected());
            AtomicReference<CarControl.CommandResponseInfo> reply = new AtomicReference<>();
            CarControl.doGetDeviceInfo((code, info) -> reply.set(info));
            end = System.currentTimeMillis() + 5000;
            while (reply.get() == null && System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(1, reply.get().msg_id);
            assertEquals("DC200", CarControl.DeviceInfo.model);
            assertEquals(camera.rtspUrl(), CarControl.DeviceInfo.rtsp_url);
        } finally {
            CarControl.HeartBeatStop();
            camera.stop();
        }
    }
}
