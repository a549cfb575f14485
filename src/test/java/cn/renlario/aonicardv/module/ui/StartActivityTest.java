/*
 * Drives the launcher's splash through every routing branch by changing one stored flag or grant
 * at a time, then opening the splash again and reading which screen it starts. routeFromLauncher
 * is the shared step. It checks that nothing starts before two seconds and that the splash is
 * finishing at that mark. The flags build up within one test, so the order of the steps in
 * routesEachBranchFromTheLauncher matters.
 */
package cn.renlario.aonicardv.module.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.renlario.aonicardv.MyApplication;
import cn.renlario.aonicardv.Screens;
import cn.renlario.aonicardv.module.ui.my.InitGoogleMapActivity;
import cn.renlario.aonicardv.module.ui.my.LoginActivity;
import cn.renlario.aonicardv.module.ui.my.PrivacyActivity;
import cn.renlario.aonicardv.util.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The splash started by the launcher waits two seconds, then routes on the stored state. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private static String routeFromLauncher() {
        StartActivity start = Screens.open(Screens.launcher());
        // Waiting 1900 ms and then 100 ms pins the delay to the two-second mark: nothing may start
        // just before it, and the splash must finish right at it.
        Screens.wait(1900);
        assertNull(Screens.next());
        Screens.wait(100);
        assertTrue(start.isFinishing());
        return Screens.nextName();
    }

    @Test
    public void routesEachBranchFromTheLauncher() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // With nothing granted or stored, the route is the permission screen. Each later step adds
        // one grant or flag, so the expected screen moves one branch further on.
        assertEquals(PermissionsActivity.class.getName(), routeFromLauncher());
        Screens.grantLocation();
        assertEquals(GuideActivity.class.getName(), routeFromLauncher());
        SpUtils.putBoolean("is_load_guide_page", false);
        SpUtils.putBoolean("is_agree_privacy", true);
        SpUtils.putBoolean("is_agree_mob_privacy", true);
        // two of the three consents are not enough
        assertEquals(PrivacyActivity.class.getName(), routeFromLauncher());
        SpUtils.putBoolean("is_agree_map_privacy", true);
        assertEquals(InitGoogleMapActivity.class.getName(), routeFromLauncher());
        SpUtils.putBoolean("is_init_google_map", true);
        assertEquals(LoginActivity.class.getName(), routeFromLauncher());
        // a user without a token is no login
        SpUtils.putString("login_info", "{\"username\":\"ann@mail.example\"}");
        assertEquals(LoginActivity.class.getName(), routeFromLauncher());
        Screens.loggedIn("ann@mail.example", "Ann");
        assertEquals(MainActivity.class.getName(), routeFromLauncher());
    }

    @Test
    public void leavingDuringTheSplashOpensNoScreen() {
        // The splash is paused, stopped and destroyed before its delay ends, and the full two
        // seconds then pass, so the delayed route must not fire after the screen is gone.
        Robolectric.buildActivity(StartActivity.class, Screens.launcher()).setup().pause().stop().destroy();
        Screens.wait(2000);
        assertNull(Screens.next());
    }
}
