package cn.renlario.aonicardv;

import android.content.ContentUris;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;

import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/**
 * The host's part of a media scan: Android reports each scanned file to the listener with its media
 * store entry, which Robolectric's shadow never does. Registered in robolectric.properties.
 */
@Implements(MediaScannerConnection.class)
public class MediaScanShadow extends ShadowMediaScannerConnection {
    private static final AtomicLong ids = new AtomicLong();

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
        for (int i = 0; callback != null && paths != null && i < paths.length; i++) {
            callback.onScanCompleted(paths[i], ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), ids.incrementAndGet()));
        }
    }
}
