package cn.renlario.aonicardv;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import cn.renlario.aonicardv.module.ui.GuideActivity;
import cn.renlario.aonicardv.module.ui.PermissionsActivity;
import cn.renlario.aonicardv.module.ui.StartActivity;
import cn.renlario.aonicardv.module.ui.my.InitGoogleMapActivity;
import cn.renlario.aonicardv.module.ui.my.LoginActivity;
import cn.renlario.aonicardv.module.ui.my.PrivacyActivity;

import android.os.Looper;
import cn.renlario.aonicardv.module.ui.MainActivity;
import cn.renlario.aonicardv.widget.ClearEditText;
import javax.net.ssl.HttpsURLConnection;
import okhttp3.internal.tls.OkHostnameVerifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import standin.CameraStandIn;
import standin.CloudServer;

/**
 * Starts the app the way Android does here: {@code mvn -B test -Dtest=AppStartRun}. Robolectric creates
 * MyApplication from the manifest, the launcher intent starts the splash, and the run walks the first start
 * through the real buttons, printing each screen: permissions granted, guide skipped, privacy agreed, the map
 * warm-up passed (no Google Play services here, so by its "continue" button), the login typed into the login
 * screen, up to the main screen. The stand-ins run meanwhile: the cloud server (with the account logged in to) and
 * the camera.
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
    public void firstStart() throws Exception {
        // the JDK's default hostname check made the one Android makes (MyApplication's verifier defers to it)
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
        CloudServer.get().addAccount("driver@mail.example", "secret123");
        CameraStandIn camera = new CameraStandIn("DC200").start();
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
        Screens.click(login.findViewById(R.id.iv_login_check_pact));
        ((ClearEditText) login.findViewById(R.id.et_login_email)).setText("driver@mail.example");
        ((ClearEditText) login.findViewById(R.id.et_login_password)).setText("secret123");
        Screens.click(login.findViewById(R.id.tv_login));
        for (int i = 0; i < 200 && Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        MainActivity main = show(MainActivity.class);
        for (int id : new int[] {R.id.ll_navigation1, R.id.ll_navigation2, R.id.ll_navigation3, R.id.ll_navigation4}) {
            System.out.println("tab shown: " + main.findViewById(id).isShown());
        }
        camera.stop();
    }
}
