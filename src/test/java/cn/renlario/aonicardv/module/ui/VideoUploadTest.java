/*
 * Exercises the upload screen against a local upload host started on port 80 and backed by a
 * folder. The share helper types a title and presses the send button, and each test then reads the
 * host's stored files, its upload counter or its hold latch. The cases are a successful upload
 * followed by the share sheet, a missing network, a host that keeps failing, and a progress dialog
 * cancelled mid-upload. The host is stopped after every test.
 */
package cn.renlario.aonicardv.module.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import cn.renlario.aonicardv.R;
import cn.renlario.httpcontrolutil.cache.CacheManager;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import standin.MediaUploadStandIn;

@RunWith(RobolectricTestRunner.class)
public class VideoUploadTest {
    /**
     * Set by startHost so that stopHost can shut the host down even when a test fails partway
     * through.
     */
    private MediaUploadStandIn host;

    @Before
    public void forgetEarlierScreens() {
        MediaRig.newProcess();
    }

    @After
    public void stopHost() {
        if (host != null) {
            host.stop();
        }
    }

    private MediaUploadStandIn startHost(File folder) throws Exception {
        // The host is stored in the field and also returned, so a caller can chain a setting such
        // as hold and stopHost can still find it.
        return host = new MediaUploadStandIn(folder).start(80);
    }

    private ActivityController<VideoShareActivity> share(File video) {
        ActivityController<VideoShareActivity> controller = Robolectric.buildActivity(VideoShareActivity.class,
                new Intent().putExtra("file_path", video.getPath()).putExtra("thumb_path", video.getPath() + ".jpg")).setup();
        ((EditText) controller.get().findViewById(R.id.txtVideoUploadTitle)).setText("Coast road");
        // Pressing the top-right text button starts the upload; callers then wait on the host, the
        // popup or a toast for the outcome.
        controller.get().findViewById(R.id.tv_right_text).performClick();
        return controller;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void uploadedVideoIsCheckedByMd5ThenOfferedToTheShareSheet() throws Exception {
        File folder = Files.createTempDirectory("uploads").toFile();
        startHost(folder);
        File video = MediaRig.mp4(CacheManager.CACHE_CUT_DIR, "cut_1.mp4", 1);
        ActivityController<VideoShareActivity> controller = share(video);
        // The share popup appears only once the upload, including its MD5 check, has succeeded.
        MediaRig.await(() -> popup() != null && popup().isShowing());
        // the host keeps the very bytes and makes a thumbnail
        File[] stored = folder.listFiles((d, n) -> n.endsWith("cut_1.mp4"));
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(stored[0].toPath()));
        assertTrue(new File(stored[0].getPath() + ".jpg").length() > 0);
        // The progress dialog must already be closed when the share popup shows.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        GridView grid = popup().getContentView().findViewById(R.id.gv_share);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent send = MediaRig.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/cut_1.mp4"));
        // Destroying the screen also removes the uploaded cut from the cache folder.
        controller.pause().stop().destroy();
        assertFalse(video.exists());
    }

    @Test
    public void noNetworkOrAFailingHostEndsInAToastAfterThreeRetries() throws Exception {
        File video = MediaRig.mp4(CacheManager.CACHE_CUT_DIR, "cut_2.mp4", 1);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, the screen must refuse at once: the network-error toast shows
        // and the host counts zero uploads.
        shadowOf(cm).setActiveNetworkInfo(null);
        // The parent of this folder is a regular file, so the host can never store an upload; this
        // gives the failing host used in the second half.
        File noFolder = new File(Files.createTempFile("not", "folder").toFile(), "uploads");
        startHost(noFolder);
        VideoShareActivity activity = share(video).get();
        assertEquals(activity.getString(R.string.my_network_error), ShadowToast.getTextOfLatestToast());
        assertEquals(0, host.uploads.get());

        // the host answers 500: three retries, then the failure toast
        shadowOf(cm).setActiveNetworkInfo(network);
        activity.findViewById(R.id.tv_right_text).performClick();
        MediaRig.await(() -> activity.getString(R.string.tip_upload_file_fail).equals(ShadowToast.getTextOfLatestToast()));
        // Four requests reach the host, the first attempt plus three retries, and no share popup
        // follows the last one.
        assertEquals(4, host.uploads.get());
        assertNull(popup());
    }

    @Test
    public void cancellingTheProgressStopsTheUpload() throws Exception {
        File folder = Files.createTempDirectory("uploads").toFile();
        // The latch holds the host's reply to the first upload until the test releases it, which
        // keeps the progress dialog on screen.
        startHost(folder).hold = new CountDownLatch(1);
        VideoShareActivity activity = share(MediaRig.mp4(CacheManager.CACHE_CUT_DIR, "cut_3.mp4", 1)).get();
        MediaRig.await(() -> host.uploads.get() == 1 && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.tip_upload_file_start), MediaRig.texts(progress.getWindow().getDecorView()).replace("|", ""));
        // The dialog is cancelled while the host is still held. The host is then released, and
        // after a one-second pause the test checks that no retry, popup or toast followed.
        progress.cancel();
        MediaRig.await(() -> true);
        host.hold.countDown();
        Thread.sleep(1000);
        MediaRig.await(() -> true);
        assertEquals(1, host.uploads.get());
        assertNull(popup());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
