package cn.renlario.aonicardv.util.permission;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * Permission checks. Works with the application context too.
 */
public class PermissionUtil {

    /**
     * Storage: from Android 10 the app writes only its own folders and the media store, which need
     * no permission (the permission screen hides this item there); below that WRITE_EXTERNAL_STORAGE.
     */
    public static boolean checkExternalStorage(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        return hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Coarse and fine location, requested together as one group.
     */
    public static boolean checkLocation(Context context) {
        return hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                && hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
