/*
 * Covers picking a downloaded clip and cutting it. The share hub lists the clips from the normal
 * and urgent download folders and opens the editor with the clip's path and resolution. The editor
 * trims with two seek bars, writes the cut, and then either offers it to the system chooser or
 * passes it, with a thumbnail, to the upload screen. A missing source clip must end in a failure
 * toast.
 */
package cn.renlario.aonicardv.module.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.plus.SelectVideoActivity;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import wseemann.media.FFmpegMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class VideoEditTest {

    @Before
    public void newProcess() {
        MediaRig.newProcess();
    }

    @Test
    public void shareHubListsTheDownloadedVideosNewestFirstAndOpensTheEditor() throws Exception {
        // This screen is built before any clip is written, so the only expected outcome is the
        // empty view.
        SelectVideoActivity none = Robolectric.buildActivity(SelectVideoActivity.class).setup().get();
        MediaRig.await(() -> none.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);

        // One clip goes in each folder; the urgent one has the later name, so it is expected first
        // in the newest-first list.
        MediaRig.mp4(DownLoadManager.NORMAL_VIDEO_PATH, "20240301120000_F.mp4", 1);
        File urgent = MediaRig.mp4(DownLoadManager.URGENT_VIDEO_PATH, "20240302090000_F.mp4", 1);
        SelectVideoActivity activity = Robolectric.buildActivity(SelectVideoActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv_video);
        // Layout is forced on every check because a RecyclerView creates no child views until it
        // is laid out; two children mean both clips are bound.
        MediaRig.await(() -> {
            MediaRig.layout(activity.getWindow().getDecorView());
            return rv.getChildCount() == 2;
        });
        // Each cell shows the time-of-day part of its file name and the frame height with a P
        // suffix, 240 for both clips.
        assertEquals("09:00:00|240P|12:00:00|240P|", MediaRig.texts(rv));
        rv.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        Intent edit = MediaRig.nextStarted();
        assertEquals(VideoEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(urgent.getPath(), edit.getStringExtra("video_url"));
        // The resolution extra is read from the clip itself and matches the 240P shown in its
        // cell.
        assertEquals("320x240", edit.getStringExtra("video_resolution"));
    }

    @Test
    public void editorCutsThePickedSecondsThenSharesOrUploadsTheCut() throws Exception {
        File video = MediaRig.mp4(DownLoadManager.NORMAL_VIDEO_PATH, "20240301120000_F.mp4", 4);
        VideoEditActivity activity = Robolectric.buildActivity(VideoEditActivity.class,
                new Intent().putExtra("video_url", video.getPath())).setup().get();
        SeekBar start = activity.findViewById(R.id.sb_start);
        SeekBar end = activity.findViewById(R.id.sb_end);
        RecyclerView frames = activity.findViewById(R.id.rv_frames);
        // A four-second clip gives the end bar a maximum of 4 and fills the frame strip with 10
        // thumbnails; the end starts at the full length.
        MediaRig.await(() -> end.getMax() == 4 && frames.getAdapter().getItemCount() == 10);
        assertEquals(4, end.getProgress());
        // the end never comes before the start
        start.setProgress(3);
        end.setProgress(1);
        // The start was 3, so moving the end to 1 drags the start down to 1 as well rather than
        // leaving an inverted range.
        assertEquals(1, start.getProgress());
        // End 3 with start 1 selects seconds 1 to 3, which is why the cut checked below lasts
        // about two seconds.
        end.setProgress(3);
        assertTrue(((TextView) activity.findViewById(R.id.tv_cut_end)).getText().toString().contains("00:03"));

        // The popup shown before the click is kept so that the wait can tell when the share popup
        // replaces it.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        activity.findViewById(R.id.tv_share).performClick();
        MediaRig.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != before);
        GridView grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv_share);
        // Clicking the first grid entry starts a chooser, whose EXTRA_INTENT holds the actual send
        // intent with the video stream.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent send = MediaRig.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The cut is found by the content URI's last segment under global/CUT_DIR in the app's
        // external files dir, tying the URI to the file that was written.
        File cut = new File(activity.getExternalFilesDir(null), "global/CUT_DIR/" + uri.getLastPathSegment());
        assertEquals("cn.renlario.aonicardv.global.fileprovider", uri.getAuthority());
        FFmpegMediaMetadataRetriever probe = new FFmpegMediaMetadataRetriever();
        probe.setDataSource(cut.getPath());
        // Duration metadata is in milliseconds; for the 1-to-3 selection, rounding it to whole
        // seconds gives 2.
        assertEquals(2, Math.round(Long.parseLong(probe.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000.0));

        activity.findViewById(R.id.tv_upload).performClick();
        MediaRig.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent upload = MediaRig.nextStarted();
        assertEquals(VideoShareActivity.class.getName(), upload.getComponent().getClassName());
        // Both the cut and its thumbnail must exist with content before the upload screen receives
        // their paths.
        assertTrue(new File(upload.getStringExtra("file_path")).length() > 0);
        assertTrue(new File(upload.getStringExtra("thumb_path")).length() > 0);

        // a video gone meanwhile cannot be cut
        video.delete();
        // The source clip was just deleted, so this second cut must fail and show the cut-failed
        // toast.
        activity.findViewById(R.id.tv_share).performClick();
        MediaRig.await(() -> activity.getString(R.string.video_edit_cut_failed).equals(ShadowToast.getTextOfLatestToast()));
    }
}
