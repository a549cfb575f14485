package cn.renlario.aonicardv;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.renlario.aonicardv.module.ui.GuideActivity;
import cn.renlario.aonicardv.module.ui.PermissionsActivity;
import cn.renlario.aonicardv.module.ui.StartActivity;
import cn.renlario.aonicardv.module.ui.my.InitGoogleMapActivity;
import cn.renlario.aonicardv.module.ui.my.LoginActivity;
import cn.renlario.aonicardv.module.ui.my.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app the way Android does here: {@code mvn -B test -Dtest=AppStartRun}. Robolectric creates
 * MyApplication from the manifest, the launcher intent starts the splash, and the run walks the first start
 * through the real buttons, printing each screen: permissions granted, guide skipped, privacy agreed, the map
 * warm-up passed (no Google Play services here, so by its "continue" button), up to the login screen. The
 * start path talks to no outside party, so no stand-in is started.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartRun {

    private static <T extends Activity> T show(Class<T> expected) {
        T screen = Screens.open(Screens.next());
        System.out.println("screen: " + screen.getClass().getSimpleName());
        assertEquals(expected, screen.getClass());
        return screen;
    }

    @Test
    public void firstStart() throws InterruptedException {
        System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity splash = Screens.open(Screens.launcher());
        System.out.println("screen: " + splash.getClass().getSimpleName());
        assertEquals(StartActivity.class, splash.getClass());
        Screens.wait(2000);

        PermissionsActivity permissions = show(PermissionsActivity.class);
        Screens.click(permissions.findViewById(R.id.tv_permission_ok));
        System.out.println("permissions granted: " + String.join(", ", Screens.answerPermissions(permissions, true)));

        GuideActivity guide = show(GuideActivity.class);
        Screens.click(guide.findViewById(R.id.tv_jump));

        PrivacyActivity privacy = show(PrivacyActivity.class);
        Thread.sleep(850); // the consent screen ignores taps within 800 ms of each other
        Screens.click(privacy.findViewById(R.id.tv_privacy_agree));

        InitGoogleMapActivity map = show(InitGoogleMapActivity.class);
        Screens.click(map.findViewById(R.id.tv_jump_map));

        LoginActivity login = show(LoginActivity.class);
        System.out.println("login screen shown, e-mail field: " + login.findViewById(R.id.et_login_email).isShown());
    }
}
