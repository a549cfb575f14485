/*
 * Robolectric tests that drive GuideActivity's pager and its two exits, then check the stored
 * guide flag and the screen started next: PrivacyActivity from the last page's button, and
 * InitGoogleMapActivity from skip once the preceding start steps are marked done.
 */
package cn.renlario.aonicardv.module.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.Screens;
import cn.renlario.aonicardv.module.ui.my.InitGoogleMapActivity;
import cn.renlario.aonicardv.module.ui.my.PrivacyActivity;
import cn.renlario.aonicardv.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The first-run guide, five pages; skip or "start now" on the last page leaves it for good. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    @Test
    public void fivePagesEndInStartNowWhichLeavesTheGuideForGood() {
        GuideActivity guide = Screens.open(Screens.intent(GuideActivity.class));
        // The pager is not the cb_guide view itself but its first child.
        ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(R.id.cb_guide)).getChildAt(0);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_jump).getVisibility());

        // Index 4 is the fifth and last page; false jumps there without a smooth scroll.
        pager.setCurrentItem(4, false);
        Screens.idle();
        assertEquals(View.GONE, guide.findViewById(R.id.tv_jump).getVisibility());
        View startNow = null;
        // The pager keeps several pages as children in no fixed order, so the last page is found
        // by its guide_hint5 text rather than by child index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (guide.getString(R.string.guide_hint5).equals(((TextView) page.findViewById(R.id.tv_guide)).getText().toString())) {
                startNow = page.findViewById(R.id.tv_now_experience);
            }
        }
        assertEquals(View.VISIBLE, startNow.getVisibility());
        Screens.click(startNow);

        // Reading with a default of true means only a stored false passes.
        assertFalse(SpUtils.getBoolean("is_load_guide_page", true));
        assertEquals(PrivacyActivity.class.getName(), Screens.nextName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void skipGoesOnToTheMapWarmUpOnceTheConsentsAreGiven() {
        Screens.startStepsDone();
        SpUtils.putBoolean("is_load_guide_page", true);
        // With the map warm-up flag false, skip is expected to route to InitGoogleMapActivity.
        SpUtils.putBoolean("is_init_google_map", false);
        GuideActivity guide = Screens.open(Screens.intent(GuideActivity.class));
        Screens.click(guide.findViewById(R.id.tv_jump));
        assertFalse(SpUtils.getBoolean("is_load_guide_page", true));
        assertEquals(InitGoogleMapActivity.class.getName(), Screens.nextName());
    }
}
