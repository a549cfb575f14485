package cn.renlario.aonicardv.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.renlario.aonicardv.module.ui.my.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of open activities (BaseActivity adds and removes itself) and starts screens.
 */
public class ActivityUtils {
    private static final List<Activity> activityList = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    /**
     * Starts cls. The extras come as alternating key and value (a String[] binds here too); each
     * value is put with its runtime type, so "select_mode", true arrives as a boolean extra and
     * "setting_position", 3 as an int. A context that is not an Activity, such as the application,
     * gets FLAG_ACTIVITY_NEW_TASK.
     */
    public static void jumpActivity(Context context, Class<?> cls, Object... keyValues) {
        Intent intent = new Intent(context, cls);
        if (keyValues != null) {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                String key = String.valueOf(keyValues[i]);
                Object value = keyValues[i + 1];
                if (value instanceof Boolean) {
                    intent.putExtra(key, ((Boolean) value).booleanValue());
                } else if (value instanceof Integer) {
                    intent.putExtra(key, ((Integer) value).intValue());
                } else {
                    intent.putExtra(key, value == null ? null : String.valueOf(value));
                }
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Ends the session: the login is cleared locally (also when the server call failed), every open
     * screen is closed and the login screen starts in a fresh task.
     */
    public static void jumpLoginActivity(Activity activity) {
        LoginUtils.loginOut();
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        for (Activity a : new ArrayList<>(activityList)) {
            if (!a.isFinishing()) {
                a.finish();
            }
        }
    }
}
