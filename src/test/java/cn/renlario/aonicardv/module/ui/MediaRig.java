package cn.renlario.aonicardv.module.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import cn.renlario.aonicardv.net.download.DownLoadManager;
import cn.renlario.aonicardv.util.FileUtils;
import cn.renlario.httpcontrolutil.cache.CacheManager;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;
import wseemann.media.FFmpegMediaMetadataRetriever;

/** Test media made at test time, and waiting for the app's background work. */
public final class MediaRig {
    private MediaRig() {
    }

    /** A real JPEG of that size. */
    public static File jpeg(String dir, String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(Color.BLUE);
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return platformCannotRead(file);
    }

    /** A real MP4 (test pattern, 320x240, a key frame each second) made by ffmpeg. */
    public static File mp4(String dir, String name, int seconds) throws Exception {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        Process p = new ProcessBuilder("ffmpeg", "-nostdin", "-v", "quiet", "-y", "-f", "lavfi", "-i",
                "testsrc=duration=" + seconds + ":size=320x240:rate=10", "-c:v", "mpeg4", "-g", "10", file.getPath())
                .inheritIO().start();
        assertTrue(p.waitFor() == 0 && file.isFile());
        // Robolectric's MediaMetadataRetriever knows no file: it is told what the platform reads from this one
        // (size, length), read with ffprobe. It gives no frames, so the app takes those from its FFmpeg retriever.
        FFmpegMediaMetadataRetriever probe = new FFmpegMediaMetadataRetriever();
        probe.setDataSource(file.getPath());
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH,
                probe.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT,
                probe.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION,
                probe.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION));
        return file;
    }

    /**
     * Robolectric's MediaMetadataRetriever knows no file; on a photo it fails as the platform does on a file it
     * cannot parse, so the app reads the photo with its FFmpeg retriever (ffprobe).
     */
    public static File platformCannotRead(File file) {
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(file.getPath()),
                new IllegalArgumentException("setDataSource failed"));
        return file;
    }

    /** Runs the main looper (and its frames) until the condition holds, for up to 20 s. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /**
     * Each test stands for a new start of the app, but Robolectric keeps static fields between tests: the folders
     * would still be under the first test's storage, the file provider would map them,
     * and the share manager would hold the first test's activity.
     */
    public static void newProcess() {
        String sd = FileUtils.getSDPath(RuntimeEnvironment.getApplication());
        DownLoadManager.PHOTO_PATH = sd + "/global/download" + DownLoadManager.PHOTO_DIR;
        DownLoadManager.NORMAL_VIDEO_PATH = sd + "/global/download" + DownLoadManager.NORMAL_VIDEO_DIR;
        DownLoadManager.URGENT_VIDEO_PATH = sd + "/global/download" + DownLoadManager.URGENT_VIDEO_DIR;
        CacheManager.CACHE_CUT_DIR = sd + "/global/CUT_DIR/";
        try {
            java.lang.reflect.Field f = cn.renlario.aonicardv.manager.ShareTypeManager.class.getDeclaredField("mManager");
            f.setAccessible(true);
            f.set(null, null);
            f = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /** The next activity the app started (or null). */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lays a view tree out on a phone-sized area, so lists make their rows. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The texts of the TextViews under the view. */
    public static String texts(View v) {
        if (v instanceof android.widget.TextView) {
            return v.getVisibility() == View.VISIBLE ? ((android.widget.TextView) v).getText() + "|" : "";
        }
        StringBuilder s = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            s.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return s.toString();
    }
}
