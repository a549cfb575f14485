/*
 * Tests a photo and a short clip taken from RecorderActivity against a DC200 camera set up by
 * CameraRig. Each test calls CameraRig.start, changes the camera's options if needed, then
 * connects and opens the live view through liveView. It taps a capture control and then waits,
 * with real-time polling, for toasts and for the share bar. The photo is checked through its
 * download, EXIF and share popup, the clip through its download and hand-off to the editor, and a
 * camera with no SD card through the failure toast.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import static cn.renlario.aonicardv.module.ui.recorder.CameraRig.camera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.VideoEditActivity;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.CameraStandIn;

/** A photo and a short clip from the live view, then the download and share of what they saved. */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
    /**
     * Stops the camera and clears the heartbeat, connection flag, device info and settings that
     * CarControl and CarSettingsManager keep statically, so the next test connects from nothing.
     */
    @After
    public void tearDown() {
        CameraRig.stop();
    }

    private static RecorderActivity liveView() throws Exception {
        // CameraRig.connect reads CameraRig.camera, so each test must call CameraRig.start before
        // this.
        CameraRig.connect();
        return Robolectric.buildActivity(RecorderActivity.class).setup().get();
    }

    private static boolean toast(RecorderActivity activity, int text) throws InterruptedException {
        // The toast comes only after the camera answers, so this polls the looper for up to 10 s
        // instead of checking once.
        return CameraRig.waitFor(() -> ShadowToast.showedToast(activity.getString(text)));
    }

    @Test
    public void photoIsSavedDownloadedAndShared() throws Exception {
        CameraRig.start("DC200");
        RecorderActivity activity = liveView();
        activity.findViewById(R.id.tv_take_photo).performClick();
        assertTrue(toast(activity, R.string.photo_saved));
        String remote = camera.files("photo").get(0);
        // Type 0 gives the local path for a photo; the clip test below uses type 1 for video.
        File local = new File(DownLoadManager.getInstance().getDownloadPathByRemotePath(0, remote));
        View shareBar = activity.findViewById(R.id.ll_share);
        // The share bar shows only once the photo has reached its local path, and the EXIF read
        // below relies on that.
        assertTrue(CameraRig.waitFor(() -> shareBar.getVisibility() == View.VISIBLE));
        // the photo, with the media info of its thumbnail (cmd 10) in its EXIF
        assertEquals("640x360", CacheManager.getMediaInfoFromExif(local.getPath()).resolution);
        assertEquals(activity.getString(R.string.share_now), ((TextView) activity.findViewById(R.id.tv_share)).getText().toString());

        activity.findViewById(R.id.tv_share).performClick();
        CameraRig.idle();
        // For a photo, the first tap on share opens a popup window at once.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void clipIsRecordedThenDownloadedForEditing() throws Exception {
        // A one-second clip lets the video-saved toast arrive within the 10 s wait.
        CameraRig.start("DC200").clipSeconds = 1;
        RecorderActivity activity = liveView();
        activity.findViewById(R.id.tv_video).performClick();
        // The progress bar shows while the clip is recording.
        assertTrue(CameraRig.waitFor(() -> activity.findViewById(R.id.pb_recorder_video).getVisibility() == View.VISIBLE));
        assertTrue(toast(activity, R.string.video_saved));
        String remote = camera.files("event").get(0);
        View shareBar = activity.findViewById(R.id.ll_share);
        assertTrue(CameraRig.waitFor(() -> shareBar.getVisibility() == View.VISIBLE));
        // For a clip, the bar first offers a download, not a share.
        assertEquals(activity.getString(R.string.recorder_album_download_right_now), ((TextView) activity.findViewById(R.id.tv_share)).getText().toString());

        activity.findViewById(R.id.tv_share).performClick();
        String localPath = DownLoadManager.getInstance().getDownloadPathByRemotePath(1, remote);
        File local = new File(localPath);
        // After the download tap the bar hides and shows again. The wait needs both the bar
        // visible and a non-empty local file.
        assertTrue(CameraRig.waitFor(() -> shareBar.getVisibility() == View.VISIBLE && local.length() > 0));
        // The second tap hands the downloaded file to VideoEditActivity, passing its local path as
        // video_url.
        activity.findViewById(R.id.tv_share).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(localPath, edit.getStringExtra("video_url"));
    }

    @Test
    public void withoutAnSdCardThePhotoFails() throws Exception {
        CameraRig.start("DC200").sdCard = CameraStandIn.SD_NONE;
        RecorderActivity activity = liveView();
        activity.findViewById(R.id.tv_take_photo).performClick();
        assertTrue(toast(activity, R.string.recorder_no_sd_card));
        // After the failure, the photo control is enabled again so another try is possible.
        assertTrue(activity.findViewById(R.id.tv_take_photo).isEnabled());
    }
}
