/*
 * Walks the album tab of the main screen over three downloaded photos and one urgent video. Photos
 * are grouped by date, newest first. Edit mode starts from the edit button or a long press, and
 * the selected files are deleted from disk. A tap on a video opens the editor. The list, cells and
 * cell helpers reach into the album's ViewPager by page index, 0 for photos and 1 for videos, and
 * force layout each time so that RecyclerView children exist.
 */
package cn.renlario.aonicardv.module.ui.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.module.ui.MediaRig;
import cn.renlario.aonicardv.module.ui.VideoEditActivity;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import java.io.File;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Before
    public void newProcess() {
        MediaRig.newProcess();
    }

    @Test
    public void albumTabGroupsDownloadsByDateAndDeletesTheSelectedOnes() throws Exception {
        // Two photos share a date and the third has a later date, giving two date groups. Each
        // cell shows the time from the file name and the image height of 48.
        File a = MediaRig.jpeg(DownLoadManager.PHOTO_PATH, "20240105101530_F.jpg", 64, 48);
        File b = MediaRig.jpeg(DownLoadManager.PHOTO_PATH, "20240105111530_F.jpg", 64, 48);
        File c = MediaRig.jpeg(DownLoadManager.PHOTO_PATH, "20240210080000_F.jpg", 64, 48);
        File v = MediaRig.mp4(DownLoadManager.URGENT_VIDEO_PATH, "20240301120000_F.mp4", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        main.findViewById(R.id.ll_navigation3).performClick();
        // Waits until the photo page has bound all three files.
        MediaRig.await(() -> cells(root, 0) == 3);
        // newest first, in two date groups, each cell with its height and time
        assertTrue(MediaRig.texts(root.findViewById(R.id.rv_photo)),
                MediaRig.texts(root.findViewById(R.id.rv_photo)).matches(" 08:00:00\\|48P\\| 11:15:30\\|48P\\| 10:15:30\\|48P\\|"));
        List<Fragment> pages = main.getSupportFragmentManager().findFragmentByTag("AlbumFragment").getChildFragmentManager().getFragments();
        // The photo page's decorationBeanList holds 2 entries, one for each of the two date
        // groups.
        assertEquals(2, ((PhotoFragment) pages.get(0)).decorationBeanList.size());

        // edit mode: checkboxes, the edit bar, the tab bar hidden; a tap selects, delete removes that file only
        root.findViewById(R.id.tv_right_text).performClick();
        MediaRig.await(() -> cells(root, 0) == 3);
        assertEquals(View.VISIBLE, cell(root, 0, 1).findViewById(R.id.cb_select).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bnb_navigation_bar).getVisibility());
        // In newest-first order, cell 1 is b, so only b is selected and deleted.
        cell(root, 0, 1).findViewById(R.id.iv_photo).performClick();
        root.findViewById(R.id.tv_delete).performClick();
        MediaRig.await(() -> cells(root, 0) == 2);
        assertTrue(a.exists() && !b.exists() && c.exists());
        // After a delete the screen leaves edit mode by itself: the tab bar returns and the edit
        // bar hides.
        assertEquals(View.VISIBLE, main.findViewById(R.id.bnb_navigation_bar).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.ll_edit).getVisibility());

        // a long press also starts edit mode; select all, delete: the empty view
        cell(root, 0, 0).findViewById(R.id.iv_photo).performLongClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_edit).getVisibility());
        // Select all now covers the two photos left, a and c.
        root.findViewById(R.id.tv_select_all).performClick();
        root.findViewById(R.id.tv_delete).performClick();
        MediaRig.await(() -> cells(root, 0) == 0);
        assertFalse(a.exists() || c.exists());
        // With every photo gone, the photo page shows its empty text.
        assertEquals(View.VISIBLE, pages.get(0).getView().findViewById(R.id.tv_empty).getVisibility());

        // the video page: a tap opens the editor on that file
        root.findViewById(R.id.rb_video).performClick();
        MediaRig.await(() -> cells(root, 1) == 1);
        assertEquals("240P", ((android.widget.TextView) cell(root, 1, 0).findViewById(R.id.tv_resolution)).getText().toString());
        // Drains any intent started earlier so that the next read is the editor launch.
        MediaRig.nextStarted();
        cell(root, 1, 0).findViewById(R.id.iv_photo).performClick();
        Intent edit = MediaRig.nextStarted();
        assertEquals(VideoEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(v.getPath(), edit.getStringExtra("video_url"));
        assertEquals("320x240", edit.getStringExtra("video_resolution"));
    }

    /**
     * Returns null while the pager is not yet in the view tree, and cells turns that into -1 so
     * the awaits keep waiting.
     */
    private static RecyclerView list(View root, int page) {
        View pager = root.findViewById(R.id.vp_album);
        MediaRig.layout(root);
        return pager == null ? null : (RecyclerView) ((android.view.ViewGroup) pager).getChildAt(page).findViewById(R.id.rv_photo);
    }

    private static int cells(View root, int page) {
        RecyclerView rv = list(root, page);
        return rv == null ? -1 : rv.getChildCount();
    }

    private static View cell(View root, int page, int i) {
        return list(root, page).getChildAt(i);
    }
}
