/*
 * Robolectric tests of trip history and of background track recording. The first test writes two
 * real JPEGs into the track image folder, only one of them carrying trip info, and opens
 * SelectTrackActivity. It checks the list's day headers and row times, then follows a tap through
 * the started intent into NewTrackDetailActivity and reads its labels, first in km and then in
 * miles after the speed unit preference changes. The second test starts MyApplication's map setup
 * twice, before and after the map privacy flag is stored, and reads back the day's track text
 * file.
 */
package cn.renlario.aonicardv.module.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.bean.TrackInfoBean;
import cn.renlario.aonicardv.module.map.track.TrackSaveManager;
import cn.renlario.aonicardv.module.ui.album.PhotoFragment;
import cn.renlario.aonicardv.module.ui.plus.SelectTrackActivity;
import cn.renlario.aonicardv.module.ui.recorder.NewTrackDetailActivity;
import cn.renlario.aonicardv.util.DateUtils;
import cn.renlario.aonicardv.util.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TrackHistoryTest {

    /**
     * Writes a small but decodable JPEG under the track image folder and returns its path; mkdirs
     * comes first because FileOutputStream cannot create missing parent folders.
     */
    private static String jpeg(String name) throws Exception {
        new File(TrackSaveManager.TRACK_IMAGE_DIR).mkdirs();
        String path = TrackSaveManager.TRACK_IMAGE_DIR + "/" + name;
        try (FileOutputStream out = new FileOutputStream(path)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
        return path;
    }

    private static void tap(SelectTrackActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rv_photo);
        // The list loads its pictures in the background, so this waits until exactly the two test
        // pictures are in the adapter; the helper only fits this test's two files.
        Maps.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Without a measure and layout pass the RecyclerView has made no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_photo).performClick();
    }

    /** The saved trips are listed under their days with their times; a tap opens the trip with its time, length and speed. */
    @Test
    public void historyOpensASavedTripWithItsInfo() throws Exception {
        String trip = jpeg("1700000000000.jpg");
        // The bean's values come back on the detail screen: 00:10:00 as the duration, 2.5 as the
        // km distance, 15 as the km/h speed and the timestamp as the start.
        TrackSaveManager.saveTrackInfoToImage(trip, new TrackInfoBean(1700000000000L, "00:10:00", 2.5f, 15f, trip));
        jpeg("1600000000000.jpg"); // a picture without trip info

        SelectTrackActivity list = Robolectric.buildActivity(SelectTrackActivity.class).setup().get();
        assertEquals(list.getString(R.string.history_track), ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        tap(list, 1); // the older one, without info, opens nothing
        assertNull(shadowOf(list).getNextStartedActivity());
        PhotoFragment trips = (PhotoFragment) list.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        RecyclerView rv = list.findViewById(R.id.rv_photo);
        long[] saved = {1700000000000L, 1600000000000L}; // newest first, each under its own day with its time
        assertEquals(2, trips.decorationBeanList.size());
        for (int i = 0; i < 2; i++) {
            // Each trip has its own day, so header i sits at adapter position i and carries the
            // date of saved[i].
            assertEquals(DateUtils.formatDateTime(saved[i], DateUtils.DF_YYYY_MM_DD), trips.decorationBeanList.get(i).getDate());
            assertEquals(i, trips.decorationBeanList.get(i).getPosition());
            TextView time = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_time);
            // Row times carry one leading space before the HH:mm:ss text.
            assertEquals(" " + DateUtils.formatDateTime(saved[i], "HH:mm:ss"), time.getText().toString());
        }
        tap(list, 0);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NewTrackDetailActivity.class.getName(), next.getComponent().getClassName());

        // The detail screen is built from the very intent the list started, so it reads whatever
        // extras the tap put there.
        ActivityController<NewTrackDetailActivity> opened = Robolectric.buildActivity(NewTrackDetailActivity.class, next).setup();
        NewTrackDetailActivity detail = opened.get();
        assertEquals("Duration: 00:10:00", text(detail, R.id.tv_track_duration));
        assertEquals("Distance: 2.50 km", text(detail, R.id.tv_track_distance));
        assertEquals("Average speed: 15.00 km/h", text(detail, R.id.tv_track_speed));
        assertEquals("Start: " + DateUtils.formatDateTime(1700000000000L, DateUtils.DF_YYYY_MM_DD_HH_MM_SS),
                text(detail, R.id.tv_track_start));

        opened.pause().stop().destroy(); // back to the list
        SpUtils.putInt("speed_uint", 1); // miles, as the live view's speed tap leaves it
        tap(list, 0);
        // The list activity is not rebuilt; only the new detail screen, built after the unit
        // change, is expected to show miles.
        detail = Robolectric.buildActivity(NewTrackDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // Both expected figures equal the km values times 0.62: 2.5 × 0.62 = 1.55 and 15 × 0.62 =
        // 9.30.
        assertEquals("Distance: 1.55 mi", text(detail, R.id.tv_track_distance));
        assertEquals("Average speed: 9.30 mph", text(detail, R.id.tv_track_speed));
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The background recording MyApplication starts: each fix is a line of that day's file. */
    @Test
    public void backgroundRecordingAppendsEachFixToTheDaysFile() throws Exception {
        // Location is granted before both starts, so the privacy flag is the only thing that
        // differs between them.
        Maps.grantLocation();
        File day = new File(TrackSaveManager.TRACK_INFO_DIR, DateUtils.getDate(new Date(), true, true, false, false, 0, true) + ".txt");
        MyApplication.initAMapSDK(); // map privacy not agreed yet: nothing is recorded
        Maps.fix(31.2, 121.4, 10f);
        assertFalse(day.exists());

        SpUtils.putBoolean("is_agree_map_privacy", true);
        MyApplication.initAMapSDK();
        Maps.fix(31.2, 121.4, 10f);
        Maps.fix(31.3, 121.5, 5f);
        // split drops trailing empty strings, so a final newline after the last fix still gives
        // two lines.
        String[] lines = new String(Files.readAllBytes(day.toPath())).split("\n");
        assertEquals(2, lines.length);
        // Only the ending is pinned, which leaves any leading fields free; the last field is the
        // fix's third value times 3.6, here 10 → 36.0 and 5 → 18.0 below.
        assertTrue(lines[0], lines[0].endsWith(",31.2,121.4,36.0"));
        assertTrue(lines[1], lines[1].endsWith(",31.3,121.5,18.0"));
    }
}
