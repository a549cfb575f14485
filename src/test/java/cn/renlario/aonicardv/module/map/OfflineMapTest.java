/*
 * Exercises the offline map screen after AMap is chosen: it finds each pager page's ListView
 * through the fragment argument "page", reads rows as their string text and taps rows by that
 * text. Page 1 lists provinces and their cities, with cities indented by four spaces; page 0 lists
 * downloads with their progress. The tests step the main looper by set amounts to let that
 * progress advance.
 */
package cn.renlario.aonicardv.module.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.module.ui.my.OffLineMapActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OfflineMapTest {
    /**
     * Set by each test before page, rows or tap is used.
     */
    private OffLineMapActivity screen;

    private ListView page(int page) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Pages are told apart by their "page" argument, not by their order in the fragment
            // manager.
            if (fragment.getArguments().getInt("page") == page) {
                return (ListView) fragment.getView();
            }
        }
        throw new AssertionError("no page " + page);
    }

    private List<String> rows(int page) {
        // Posted work runs first, so the list shows the latest adapter state.
        Maps.idle(0);
        ListView list = page(page);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(String.valueOf(list.getItemAtPosition(i)));
        }
        return rows;
    }

    private void tap(int page, String row) {
        ListView list = page(page);
        // The position comes from the row's exact text, e.g. "    深圳市" with its four leading
        // spaces.
        list.performItemClick(null, rows(page).indexOf(row), 0);
        Maps.idle(0);
    }

    /** The offline maps, once AMap is chosen: pick a city, pause, go on, check for an update, delete. */
    @Test
    public void cityMapDownloadsPausesGoesOnAndIsDeleted() {
        MapTypeTest.choose(R.id.rl_gaode);
        screen = Robolectric.buildActivity(OffLineMapActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.vp_offline_map);
        screen.findViewById(R.id.rb_city_list).performClick();
        // The city tab switches the pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(rows(1).toString(), rows(1).containsAll(List.of("北京市", "广东省", "    深圳市")));

        tap(1, "    深圳市");
        // Picking a city jumps back to page 0, the download list.
        assertEquals(0, pager.getCurrentItem());
        Maps.idle(400);
        // After 400 ms the download shows 20%; a tap pauses it, and the percentage holds through a
        // further second.
        assertEquals(List.of("深圳市  20%"), rows(0));
        tap(0, "深圳市  20%");
        Maps.idle(1000);
        assertEquals(List.of("深圳市  20%  Paused"), rows(0));
        tap(0, "深圳市  20%  Paused");
        Maps.idle(2000);
        // After resuming and two seconds more, the percentage is gone from the row, so the
        // download has finished.
        assertEquals(List.of("深圳市"), rows(0));

        tap(0, "深圳市");
        // Tapping a finished city checks for an update; the long press below deletes row 0 and
        // leaves the list empty.
        assertEquals("深圳市 is up to date", ShadowToast.getTextOfLatestToast());
        page(0).getOnItemLongClickListener().onItemLongClick(page(0), null, 0, 0);
        assertEquals(List.of(), rows(0));
    }

    /** A province downloads all its cities, one after another. */
    @Test
    public void provinceDownloadsEachOfItsCities() {
        MapTypeTest.choose(R.id.rl_gaode);
        screen = Robolectric.buildActivity(OffLineMapActivity.class).setup().get();
        tap(1, "浙江省");
        Maps.idle(200);
        // The cities are downloaded in order: after 200 ms the first is at 10% while the second
        // waits at 0%.
        assertEquals(List.of("杭州市  10%", "宁波市  0%"), rows(0));
        Maps.idle(4000);
        assertEquals(List.of("杭州市", "宁波市"), rows(0));
    }
}
