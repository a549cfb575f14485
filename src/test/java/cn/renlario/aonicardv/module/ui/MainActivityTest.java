/*
 * Robolectric tests of MainActivity as a logged-in user. Before each test the start steps are
 * marked done, a session is stored and the activity is built and resumed; after each test it is
 * destroyed. The tests click the bottom tabs and drawer items through Screens helpers and check
 * the shown fragment, the drawer lock, the next started screen and SpUtils values. They also post
 * EventBus events to reach the activity's subscribers. One test removes the cache folder's
 * contents behind the activity before asking it to clear the cache.
 */
package cn.renlario.aonicardv.module.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.R;
import cn.renlario.aonicardv.Screens;
import cn.renlario.aonicardv.event.HideBottomTabEvent;
import cn.renlario.aonicardv.event.UserInfoEvent;
import cn.renlario.aonicardv.module.ui.album.AlbumFragment;
import cn.renlario.aonicardv.module.ui.my.AboutActivity;
import cn.renlario.aonicardv.module.ui.my.FeedbackAdviceActivity;
import cn.renlario.aonicardv.module.ui.my.HelpActivity;
import cn.renlario.aonicardv.module.ui.my.LoginActivity;
import cn.renlario.aonicardv.module.ui.my.ShareFragment;
import cn.renlario.aonicardv.module.ui.my.SupportFragment;
import cn.renlario.aonicardv.module.ui.my.SwitchAppLanuageActivity;
import cn.renlario.aonicardv.module.ui.my.UserInfoActivity;
import cn.renlario.aonicardv.module.ui.recorder.RecorderFragment;
import cn.renlario.aonicardv.util.DataClearManager;
import cn.renlario.aonicardv.util.LoginUtils;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.httpcontrolutil.cache.CacheManager;

import java.io.File;
import java.nio.file.Files;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen, its four tabs and its drawer. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void openLoggedIn() {
        Screens.startStepsDone();
        Screens.loggedIn("ann@mail.example", "Ann");
        controller = Robolectric.buildActivity(MainActivity.class, Screens.intent(MainActivity.class)).setup();
        main = controller.get();
        Screens.idle();
    }

    /** It stays on the app-wide event bus until destroyed. */
    @After
    public void close() {
        // @After runs even when the test fails, so every test ends with pause, stop and destroy in
        // lifecycle order.
        controller.pause().stop().destroy();
    }

    private Fragment tab(int id) {
        Screens.click(main.findViewById(id));
        // getLastFragment is taken as the page the click brought up; it must be visible, not just
        // added.
        Fragment shown = main.getLastFragment();
        assertTrue(shown.isVisible());
        return shown;
    }

    private int drawerLock() {
        return ((DrawerLayout) main.findViewById(R.id.draw_layout)).getDrawerLockMode(GravityCompat.START);
    }

    @Test
    public void fourTabsEachShowTheirPage() {
        // The expected labels are the English strings, in tab order one to four.
        String[] names = {"Recorder", "Share", "Album", "Support"};
        int[] nameIds = {R.id.tv_navigation_name1, R.id.tv_navigation_name2, R.id.tv_navigation_name3, R.id.tv_navigation_name4};
        for (int i = 0; i < 4; i++) {
            assertEquals(names[i], ((TextView) main.findViewById(nameIds[i])).getText().toString());
        }
        Fragment recorder = main.getLastFragment();
        assertTrue(recorder instanceof RecorderFragment);
        assertTrue(tab(R.id.ll_navigation2) instanceof ShareFragment);
        // On the Share tab the start drawer is locked closed; the Recorder tab unlocks it again
        // below.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerLock());
        assertTrue(tab(R.id.ll_navigation3) instanceof AlbumFragment);
        assertTrue(tab(R.id.ll_navigation4) instanceof SupportFragment);
        // Switching tabs hides the recorder page rather than removing it, which the assertSame
        // below depends on.
        assertFalse(recorder.isVisible());
        // back on the recorder: the same page again, with its drawer
        assertSame(recorder, tab(R.id.ll_navigation1));
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawerLock());
    }

    /** The frames of the drawer's slide (nothing draws here). */
    private static void slide(DrawerLayout drawer) {
        // 30 frames of 16 ms move the clock about 480 ms; each computeScroll call lets the
        // drawer's scroller advance to the new time.
        for (int frame = 0; frame < 30; frame++) {
            Screens.wait(16);
            drawer.computeScroll();
        }
    }

    @Test
    public void drawerShowsTheUserAndOpensItsItems() {
        DrawerLayout drawer = main.findViewById(R.id.draw_layout);
        // The drawer opens from the tv_left view inside the recorder page, not from the activity's
        // own layout.
        Screens.click(main.getLastFragment().getView().findViewById(R.id.tv_left));
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("Ann", ((TextView) main.findViewById(R.id.tv_mine_nickname)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login_out).getVisibility());
        // Logged in, the logout item shows and the cil_settings_loginfo item is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.cil_settings_loginfo).getVisibility());
        // Pairs of the clicked view id and the activity class expected next; because the array is
        // Object[][], the loop below needs its casts.
        Object[][] items = {{R.id.ll_root_user, UserInfoActivity.class}, {R.id.cil_settings_language, SwitchAppLanuageActivity.class},
                {R.id.cil_settings_help, HelpActivity.class}, {R.id.cil_settings_about, AboutActivity.class},
                {R.id.cil_feedback_advice, FeedbackAdviceActivity.class}};
        for (Object[] item : items) {
            Screens.click(main.findViewById((Integer) item[0]));
            assertEquals(((Class<?>) item[1]).getName(), Screens.nextName());
        }
        // After the item clicks the drawer is expected to be closing, so the slide is run again
        // before checking that it is shut.
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        Screens.click(main.findViewById(R.id.cil_settings_contact_us));
        Intent mail = Screens.next();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Contact us builds an ACTION_SENDTO mail intent with the support address as a mailto URI.
        assertEquals("mailto:support@mail.example", mail.getDataString());

        // a profile change without a nickname shows the account name
        SpUtils.putString("login_info", "{\"username\":\"ann@mail.example\"}");
        EventBus.getDefault().post(new UserInfoEvent());
        Screens.idle();
        assertEquals("ann@mail.example", ((TextView) main.findViewById(R.id.tv_mine_nickname)).getText().toString());
        // logged out: the account items lead to the login screen
        LoginUtils.loginOut();
        Screens.click(main.findViewById(R.id.ll_root_user));
        assertEquals(LoginActivity.class.getName(), Screens.nextName());
        Screens.click(main.findViewById(R.id.cil_feedback_advice));
        assertEquals(LoginActivity.class.getName(), Screens.nextName());
    }

    @Test
    public void autoConnectSwitchIsStored() {
        ImageView autoConnect = main.findViewById(R.id.iv_recorder_settings_connect);
        // The switch starts in the on state; Screens.resId maps the drawable back to its resource
        // id for comparison.
        assertEquals(R.mipmap.switch_btn_open, Screens.resId(autoConnect.getDrawable()));
        Screens.click(autoConnect);
        // Each read uses the opposite default, so only the stored value can pass; the static
        // MyApplication.isAutoConnectRecorder must follow the preference.
        assertFalse(SpUtils.getBoolean("auto_connect_recorder", true));
        assertFalse(MyApplication.isAutoConnectRecorder);
        assertEquals(R.mipmap.switch_btn_close, Screens.resId(autoConnect.getDrawable()));
        Screens.click(autoConnect);
        assertTrue(SpUtils.getBoolean("auto_connect_recorder", false));
        assertTrue(MyApplication.isAutoConnectRecorder);
    }

    @Test
    public void theAlbumCanHideTheTabsAndTheFirstBackOnlyWarns() {
        EventBus.getDefault().post(new HideBottomTabEvent(true));
        // This is checked without idling, so the test expects the event to be handled during post.
        assertEquals(View.GONE, main.findViewById(R.id.bnb_navigation_bar).getVisibility());
        EventBus.getDefault().post(new HideBottomTabEvent(false));
        assertEquals(View.VISIBLE, main.findViewById(R.id.bnb_navigation_bar).getVisibility());

        // true means the activity consumed the key; the first back only shows the exit_hint toast,
        // and the activity keeps running.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(main.getString(R.string.exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void clearingACacheRemovedMeanwhileEndsItsProgress() throws Exception {
        File cache = new File(CacheManager.CACHE_ROOT_DIR);
        cache.mkdirs();
        // 1 << 20 zero bytes make 1 MiB, so the cache folder is not empty when the activity
        // resumes.
        Files.write(new File(cache, "clip.jpg").toPath(), new byte[1 << 20]);
        // Pause then resume lets the activity's resume work run while the file is still there.
        controller.pause().resume();
        // The contents are deleted behind the activity's back, so by the time the clear runs the
        // folder holds nothing.
        DataClearManager.deleteFolderFile(cache.getPath(), true);
        Screens.click(main.findViewById(R.id.cil_settings_clear));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative));
        // Whatever dialog was shown last must be closed, so the clear's progress ends even though
        // nothing was left to delete.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
