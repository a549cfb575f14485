/*
 * Checks the recorder album as a user reaches it: connect, open live view, tap its album button,
 * then build the started RecorderAlbumActivity from that intent. Page 0 holds photos and page 1
 * holds videos; their fragments are found by the pager tag, and their grids are laid out by hand
 * so that the cells can be read. The tests cover date grouping with thumbnails, downloads that
 * succeed or fail, selection and batched deletion, the lost-heartbeat warning, and online playback
 * with the GPS track and speed. Every activity opened goes into screens and is torn down in
 * reverse order after the test, and then the download and cache folders are removed.
 */
package cn.renlario.aonicardv.module.ui.recorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.renlario.aonicardv.MediaScanShadow;
import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.media.MediaPlayerVideoView;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import cn.renlario.aonicardv.param.ParamManager;
import cn.renlario.aonicardv.widget.SlideSelectView;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.CameraStandIn;

/**
 * The recorder album, opened from live view's album button in the state connecting
 * leaves (CameraRig), against the camera stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RecorderAlbumTest {
    /**
     * The camera returned by CameraRig.start in startCamera; every test uses it to take photos,
     * record and read the commands sent.
     */
    private CameraStandIn camera;
    /**
     * Set only by openAlbum, so any test that reads it must call openAlbum first.
     */
    private RecorderAlbumActivity album;
    /** The screens opened, closed again after each test so that none outlives it. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void startCamera() throws Exception {
        // A DC200 camera for every test; a test connects only when it opens the album.
        camera = CameraRig.start("DC200");
    }

    @After
    public void stopCamera() {
        // Reverse order destroys the album before the live view it was started from.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        CameraRig.stop();
        // Removing the download and cache roots stops one test's files from satisfying the next
        // test's existence checks.
        delete(new File(DownLoadManager.DOWNLOAD_PATH_ROOT));
        delete(new File(CacheManager.CACHE_ROOT_DIR));
    }

    private static void delete(File f) {
        // listFiles returns null for a plain file or a missing path, which ends the recursion;
        // delete on a missing file just returns false.
        File[] files = f.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            delete(files[i]);
        }
        f.delete();
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Fails with "timed out" when the condition never holds within CameraRig.waitFor's limit.
        assertTrue("timed out", CameraRig.waitFor(condition));
    }

    /** Connected, live view's album button, as the user reaches it. */
    private void openAlbum() throws Exception {
        CameraRig.connect();
        RecorderActivity live = open(Robolectric.buildActivity(RecorderActivity.class));
        live.findViewById(R.id.tv_recorder_album).performClick();
        // The album is started only after a wait; peeking first leaves the intent in place for
        // getNextStartedActivity, which consumes it.
        waitFor(() -> shadowOf(live).peekNextStartedActivity() != null);
        Intent next = shadowOf(live).getNextStartedActivity();
        assertEquals(RecorderAlbumActivity.class.getName(), next.getComponent().getClassName());
        // Building the album from the captured intent gives it the extras that live view put in.
        album = open(Robolectric.buildActivity(RecorderAlbumActivity.class, next));
    }

    private <T extends android.app.Activity> T open(ActivityController<T> screen) {
        // Registered before setup, so stopCamera tears it down after the test.
        screens.add(screen);
        return screen.setup().get();
    }

    private RecorderPhotoFragment page(int i) {
        // FragmentPagerAdapter tags each page fragment android:switcher:<pager id>:<position>;
        // these tests use position 0 for photos and 1 for videos.
        return (RecorderPhotoFragment) album.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_album + ":" + i);
    }

    /** The grid cells of a page, laid out as the screen shows them. */
    private List<View> cells(int i) {
        RecyclerView rv = page(i).getView().findViewById(R.id.rv_photo);
        // Without an explicit measure and layout the RecyclerView has no children to read here;
        // 1080 by 4000 pixels gives room for the cells these tests need.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<View> cells = new ArrayList<>();
        for (int c = 0; c < rv.getChildCount(); c++) {
            cells.add(rv.getChildAt(c));
        }
        return cells;
    }

    private static String text(View cell, int id) {
        TextView tv = cell.findViewById(id);
        // Returns null for a hidden label, so asserting null means the label is not shown.
        return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : null;
    }

    private String title() {
        return ((TextView) album.findViewById(R.id.tv_title)).getText().toString();
    }

    private void click(int id) {
        album.findViewById(id).performClick();
        // Idles the rig after the click so that its work has run before the next check.
        CameraRig.idle();
    }

    @Test
    public void browseGroupsByDateWithCachedThumbnails() throws Exception {
        // Taken at the camera's default size, which the checks below read as 360P; its thumbnail
        // is expected in the cache.
        String today = camera.takePhoto();
        camera.photoWidth = 1280;
        camera.photoHeight = 720;
        // The second photo, taken at 1280x720, is renamed to a dated file, so it falls into
        // another date group and takes its time, 10:15:00, from its name.
        Files.move(camera.local(camera.takePhoto()).toPath(), new File(camera.mediaDir, "DCIM/20240110_101500_900.JPG").toPath());
        openAlbum();
        // Both photos, the second cell's resolution label and the empty video page must all be
        // ready before the checks below.
        waitFor(() -> page(0).getFileCount() == 2 && text(cells(0).get(1), R.id.tv_resolution) != null
                && page(1).getView().findViewById(R.id.tv_empty).getVisibility() == View.VISIBLE);

        // Two date groups, today's and 2024-01-10; the newer photo comes first, so cell 0 reads
        // 360P and cell 1 reads 720P.
        assertEquals(2, page(0).decorationBeanList.size());
        assertEquals("2024-01-10", page(0).decorationBeanList.get(1).getDate());
        List<View> cells = cells(0);
        assertEquals("360P", text(cells.get(0), R.id.tv_resolution));
        assertEquals("720P", text(cells.get(1), R.id.tv_resolution));
        // The time label keeps a leading space.
        assertEquals(" 10:15:00", text(cells.get(1), R.id.tv_time));
        assertTrue(CacheManager.checkCacheExist(today));
        assertEquals(View.VISIBLE, page(1).getView().findViewById(R.id.tv_empty).getVisibility());

        click(R.id.tv_back);
        waitFor(album::isFinishing);
        // Leaving the album sends one more command, and the last one the camera receives has 13 as
        // its first field.
        assertEquals("13", camera.commands.get(camera.commands.size() - 1)[0]);
    }

    @Test
    public void downloadSelectedPhotoShowsBadge() throws Exception {
        camera.takePhoto();
        // The second photo taken is the newer one, so it sits in cell 0.
        String photo = camera.takePhoto();
        openAlbum();
        // Waits for the newer photo's thumbnail to be cached as well as for both files to be
        // listed.
        waitFor(() -> page(0).getFileCount() == 2 && CacheManager.checkCacheExist(photo));

        // tv_right_text toggles edit mode; in edit mode a tap on a cell selects it, and the title
        // counts the selection.
        click(R.id.tv_right_text);
        cells(0).get(0).findViewById(R.id.iv_photo).performClick();
        CameraRig.idle();
        assertEquals("1 selected", title());
        click(R.id.tv_download);

        // getDownloadPathByRemotePath is called with 0 for photos here and with 1 for the video
        // below.
        String local = DownLoadManager.getInstance().getDownloadPathByRemotePath(0, photo);
        // The saved toast marks the end of the download; the file must then have been passed to
        // the media scanner and carry the camera's 640x360 size in its EXIF.
        waitFor(() -> album.getString(R.string.photo_saved).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(MediaScanShadow.getSavedPaths().contains(local));
        assertEquals("640x360", CacheManager.getMediaInfoFromExif(local).resolution);
        // Only the downloaded cell gets the badge, and the title goes back to the album name.
        assertEquals(album.getString(R.string.recorder_album_downloaded), text(cells(0).get(0), R.id.tv_download_status));
        assertEquals(null, text(cells(0).get(1), R.id.tv_download_status));
        assertEquals(album.getString(R.string.album), title());
    }

    @Test
    public void leavingEditModeClearsTheMask() throws Exception {
        camera.takePhoto();
        openAlbum();
        waitFor(() -> page(0).getFileCount() == 1);
        click(R.id.tv_right_text);
        cells(0).get(0).findViewById(R.id.iv_photo).performClick();
        click(R.id.tv_right_text);
        // Selecting masks the cell, and leaving edit mode must clear that mask.
        assertEquals(View.GONE, cells(0).get(0).findViewById(R.id.mask).getVisibility());
    }

    @Test
    public void failedDownloadsLeaveNoFile() throws Exception {
        String photo = camera.takePhoto();
        String photo2 = camera.takePhoto();
        // An MP4 of only eight bytes in the camera's REC folder; the next line holds the remote
        // path it is listed under.
        Files.write(new File(camera.mediaDir, "REC/20240110_101500_901.MP4").toPath(), new byte[]{0, 0, 0, 8, 'j', 'u', 'n', 'k'});
        String video = "/tmp/SD0/REC/20240110_101500_901.MP4";
        openAlbum();
        waitFor(() -> page(0).getFileCount() == 2);
        // Deleting the camera's copy of the older photo makes its download fail with a 404 while
        // the grid still lists it.
        camera.local(photo).delete();

        // Outside edit mode, a tap on cell 1, the older photo, starts its download.
        cells(0).get(1).findViewById(R.id.iv_photo).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("404"));
        // No file may remain at the download path, and the cell shows no download badge.
        assertFalse(new File(DownLoadManager.getInstance().getDownloadPathByRemotePath(0, photo)).exists());
        assertEquals(null, text(cells(0).get(1), R.id.tv_download_status));

        // The phone's storage can't be written.
        File convert = new File(CacheManager.CACHE_CONVERT_ROOT_DIR);
        // A plain file where the convert folder should be means nothing can be written beneath it.
        delete(convert);
        assertTrue(convert.createNewFile());
        cells(0).get(0).findViewById(R.id.iv_photo).performClick();
        waitFor(() -> album.getString(R.string.recorder_album_download_fail).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure the latest dialog must be dismissed, and nothing may be left at the
        // newer photo's download path.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(new File(DownLoadManager.getInstance().getDownloadPathByRemotePath(0, photo2)).exists());
        // Removes the blocking file so the video case below starts without it.
        convert.delete();
        // Clears the toast so the next wait cannot match the identical failure toast from this
        // step.
        ShadowToast.reset();

        // A video the recorder left unfinished: the copy into the download folder fails.
        ((android.widget.RadioButton) album.findViewById(R.id.rb_video)).setChecked(true);
        waitFor(() -> page(1).getFileCount() == 1);
        click(R.id.tv_right_text);
        cells(1).get(0).findViewById(R.id.iv_photo).performClick();
        click(R.id.tv_download);
        waitFor(() -> album.getString(R.string.recorder_album_download_fail).equals(ShadowToast.getTextOfLatestToast()));
        // The failed copy leaves no file at the video's download path.
        assertFalse(new File(DownLoadManager.getInstance().getDownloadPathByRemotePath(1, video)).exists());
    }

    @Test
    public void selectAllDeletesTenPathsACommand() throws Exception {
        // Eleven photos, one more than a single delete command takes.
        for (int i = 0; i < 11; i++) {
            camera.takePhoto();
        }
        openAlbum();
        waitFor(() -> page(0).getFileCount() == 11);

        click(R.id.tv_right_text);
        click(R.id.tv_select_all);
        // With everything selected, the select-all button switches to unselect all.
        assertEquals("11 selected", title());
        assertEquals(album.getString(R.string.album_unselect_all), ((TextView) album.findViewById(R.id.tv_select_all)).getText().toString());
        // Delete asks for confirmation, and the positive button on the next line confirms it.
        click(R.id.tv_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitFor(() -> page(0).getFileCount() == 0);
        // Counts the paths in each command whose first field is 11, splitting its third field on
        // commas; 11 photos give batches of 10 and then 1.
        List<Integer> batches = new ArrayList<>();
        for (String[] c : camera.commands) {
            if (c[0].equals("11")) {
                batches.add(c[2].split(",").length);
            }
        }
        assertEquals(List.of(10, 1), batches);
        // Afterwards the camera holds no photos and the page shows its empty view.
        assertTrue(camera.files("photo").isEmpty());
        assertEquals(View.VISIBLE, page(0).getView().findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void lostHeartbeatWarnsAndLeadsHome() throws Exception {
        openAlbum();
        // Dropping the heartbeat while the album is open shows the warning dialog, and its OK
        // starts MainActivity.
        camera.dropHeartbeat();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((cn.renlario.aonicardv.widget.WarningDialog) ShadowDialog.getLatestDialog()).okTv.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void playVideoOnlineWithItsTrack() throws Exception {
        // The AMap map, as the map setting leaves it: the Google one needs Play services, absent here.
        MyApplication.typeMap = 0;
        for (int i = 0; i < 3; i++) {
            // Three GPS lines, each 0.0001 degrees of latitude north of the one before; Locale.US
            // keeps the decimal separator a point.
            camera.gpsData.add(String.format(java.util.Locale.US, "GPS:113.900000,%.6f|", 22.5 + i * 0.0001));
        }
        // Two 3-second normal recordings with no notices.
        camera.record("REC", 3, null, null);
        camera.record("REC", 3, null, null);
        // Waits until both recordings are saved and the second one's .map track file, named after
        // the MP4, exists.
        waitFor(() -> camera.files("normal").size() == 2
                && new File(camera.local(camera.files("normal").get(1)).getPath().replace(".MP4", ".map")).exists());
        openAlbum();
        ((android.widget.RadioButton) album.findViewById(R.id.rb_video)).setChecked(true);
        waitFor(() -> page(1).getFileCount() == 2 && CacheManager.checkCacheExist(camera.files("normal").get(1)));
        // A tap on the first video opens the player and passes the list of paths in path_list.
        cells(1).get(0).findViewById(R.id.iv_photo).performClick();
        Intent next = shadowOf(album).getNextStartedActivity();
        assertEquals(RecorderPlayVideoOfMediaPlayerActivity.class.getName(), next.getComponent().getClassName());
        String[] videos = next.getStringArrayExtra("path_list");
        // Robolectric's legacy graphics can't decode a cached thumbnail file into the strip's
        // ImageView (setImageURI), so the strip is shown as before the thumbnails are cached.
        delete(CacheManager.getCachePath());

        RecorderPlayVideoOfMediaPlayerActivity play = open(Robolectric.buildActivity(RecorderPlayVideoOfMediaPlayerActivity.class, next));
        MediaPlayerVideoView player = play.findViewById(R.id.player);
        // The player is given the camera's HTTP base URL followed by the first path.
        assertEquals(ParamManager.CarServerParam.http_base_url + videos[0], shadowOf(player).getVideoURIString());
        // The strip of the other videos: a tap plays the one tapped.
        RecyclerView strip = (RecyclerView) ((ViewGroup) play.findViewById(R.id.fl_list_container)).getChildAt(1);
        strip.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(64, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1080, 64);
        // Adapter positions start with PADDING_ITEM_COUNT padding items, so the second video sits
        // at that count plus one.
        strip.findViewHolderForAdapterPosition(SlideSelectView.PADDING_ITEM_COUNT + 1).itemView.performClick();
        assertEquals(ParamManager.CarServerParam.http_base_url + videos[1], shadowOf(player).getVideoURIString());
        // The title becomes the tapped file's name, the text after its last slash.
        assertEquals(videos[1].substring(videos[1].lastIndexOf('/') + 1), ((TextView) play.findViewById(R.id.tv_title)).getText().toString());
        // The default map background hides once the track is shown.
        waitFor(() -> play.findViewById(R.id.ll_map_default_bg).getVisibility() == View.GONE);

        // With a 3 s duration, seeking to 2 s must show the speed from the track in km/h.
        shadowOf(player).setDuration(3000);
        player.seekTo(2000);
        TextView speed = play.findViewById(R.id.tv_speed);
        waitFor(() -> speed.getText().toString().equals("40.00 km/h"));
        // A tap switches the reading to miles per hour; the asserted pair, 40.00 km/h and 24.80
        // mph, implies a factor of 0.62.
        speed.performClick();
        assertEquals("24.80 mph", speed.getText().toString());
    }
}
