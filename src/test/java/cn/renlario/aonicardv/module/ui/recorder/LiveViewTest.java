package cn.renlario.aonicardv.module.ui.recorder;

import static cn.renlario.aonicardv.module.ui.recorder.CameraRig.camera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cn.renlario.aonicardv.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J21: live view on RecorderActivity, from the state J19 leaves. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {
    @After
    public void tearDown() {
        CameraRig.stop();
    }

    @Test
    public void playsTheCameraStreamAndLeavesWhenTheHeartbeatIsLost() throws Exception {
        CameraRig.start("DC200");
        CameraRig.connect();
        RecorderActivity activity = Robolectric.buildActivity(RecorderActivity.class).setup().get();
        activity.onRtspPlayerViewSurfaceCreated();
        assertTrue(CameraRig.waitFor(() -> camera.rtspRequests.contains(camera.rtspUrl())
                && activity.findViewById(R.id.iv_loading).getVisibility() == View.GONE));

        camera.dropHeartbeat();
        assertTrue(CameraRig.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.tip_cardv_disconnect), ((TextView) warning.findViewById(R.id.tv_warning_hint)).getText().toString());
        warning.findViewById(R.id.tv_ok).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(warning.isShowing());
    }
}
