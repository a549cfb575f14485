package cn.renlario.aonicardv.module.map.location;

import android.graphics.Bitmap;

/**
 * Receives the bitmap of a finished map screenshot.
 */
public interface OnMapScreenShotListener {
    void onMapScreenShot(Bitmap bitmap);
}
