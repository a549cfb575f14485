/*
 * Checks the saved-recorder list reached from the main screen's right title button. Rows are
 * ordered by last connect with duplicates merged, only the connected camera shows the connected
 * badge, and a confirmed long press removes a recorder from the stored list.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import static cn.renlario.aonicardv.module.ui.recorder.CameraRig.camera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.util.AoniRecorderInfoUtils;
import cn.renlario.aonicardv.util.SpUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The saved recorders, opened from the recorder tab. */
@RunWith(RobolectricTestRunner.class)
public class RecorderConnectListTest {
    @After
    public void tearDown() {
        CameraRig.stop();
    }

    private static String row(RecyclerView list, int i, int id) {
        View v = list.getChildAt(i).findViewById(id);
        // Returns the name text for tv_recorder_name, and for any other id returns "true" or
        // "false" depending on whether that view is visible.
        return id == R.id.tv_recorder_name ? ((TextView) v).getText().toString() : String.valueOf(v.getVisibility() == View.VISIBLE);
    }

    @Test
    public void listsLastConnectedFirstWithItsBadgeAndForgetsOneOnLongPress() throws Exception {
        CameraRig.start("DC200");
        AoniRecorderInfoUtils.saveConnectedRecorderInfo("OLD_CAM", "11111111", "DC100");
        AoniRecorderInfoUtils.saveConnectedRecorderInfo(camera.ssid, camera.wifiPassword, camera.model);
        AoniRecorderInfoUtils.saveConnectedRecorderInfo("NEW_CAM", "22222222", "DC100");
        // Saving the camera again moves it to the front instead of adding a second row, so the
        // three rows read camera, NEW_CAM, OLD_CAM.
        AoniRecorderInfoUtils.saveConnectedRecorderInfo(camera.ssid, camera.wifiPassword, camera.model);
        // Connecting makes the camera's row the one that shows the connected badge.
        CameraRig.connect();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_right_image).performClick();
        RecorderConnectListActivity screen = Robolectric.buildActivity(RecorderConnectListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_connect_list);
        // Idles so the list is filled before its rows are read.
        CameraRig.idle();
        assertEquals(3, list.getChildCount());
        assertEquals(camera.ssid + " NEW_CAM OLD_CAM", row(list, 0, R.id.tv_recorder_name) + " " + row(list, 1, R.id.tv_recorder_name)
                + " " + row(list, 2, R.id.tv_recorder_name));
        assertEquals("true false", row(list, 0, R.id.tv_recorder_connect_status) + " " + row(list, 1, R.id.tv_recorder_connect_status));

        // Long-pressing row 1, NEW_CAM, and confirming removes it both from the list and from the
        // saved recorder_connect_list preference.
        list.getChildAt(1).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        CameraRig.idle();
        assertEquals(2, list.getChildCount());
        assertFalse(SpUtils.getString("recorder_connect_list", "").contains("NEW_CAM"));
    }
}
