package cn.renlario.aonicardv;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import cn.renlario.aonicardv.httpserver.api.bean.TokenBean;
import cn.renlario.aonicardv.module.map.track.TrackSaveManager;
import cn.renlario.aonicardv.util.SpUtils;
import cn.renlario.aonicardv.util.TokenUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** Test helper: starts screens the way Android does and follows the app's own jumps. */
public final class Screens {
    private Screens() {
    }

    /** The intent the launcher sends, resolved by the package manager from the manifest. */
    public static Intent launcher() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
    }

    /** Creates, starts and resumes the activity the intent names, then runs what it posted. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next activity the app started (null if none). */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static String nextName() {
        Intent intent = next();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Intent intent(Class<?> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** A tap on the real view, then the work it posted (ButterKnife re-enables its clicks by a post). */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** The user's answer to the app's last runtime permission request; gives back what was asked. */
    public static String[] answerPermissions(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // the system's permission dialog is no screen of the app's
        ShadowActivity.IntentForResult dialog = shadowOf(activity).peekNextStartedActivityForResult();
        if (dialog != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(dialog.intent.getAction())) {
            shadowOf(activity).getNextStartedActivityForResult();
            next();
        }
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
        return request.requestedPermissions;
    }

    /** Whether the app's background track recording keeps a GPS fix the phone gets now. */
    public static boolean tracksFix(double latitude, double longitude) throws java.io.IOException {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        idle();
        File[] days = new File(TrackSaveManager.TRACK_INFO_DIR).listFiles();
        return days != null && days.length == 1
                && new String(Files.readAllBytes(days[0].toPath())).contains("," + latitude + "," + longitude + ",");
    }

    /** The resource a drawable was loaded from. */
    public static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    public static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** The state the earlier start steps leave: guide seen, consents given, map warmed up. */
    public static void startStepsDone() {
        grantLocation();
        SpUtils.putBoolean("is_load_guide_page", false);
        SpUtils.putBoolean("is_agree_privacy", true);
        SpUtils.putBoolean("is_agree_mob_privacy", true);
        SpUtils.putBoolean("is_agree_map_privacy", true);
        SpUtils.putBoolean("is_init_google_map", true);
    }

    /** A stored login, as the login screen leaves it. */
    public static void loggedIn(String username, String nickname) {
        SpUtils.putString("login_info", "{\"username\":\"" + username + "\",\"nickname\":\"" + nickname + "\"}");
        TokenBean token = new TokenBean();
        token.setAccess_token("access-1");
        token.setRefresh_token("refresh-1");
        token.setToken_type("Bearer");
        TokenUtils.saveLoginToken(token);
    }
}
