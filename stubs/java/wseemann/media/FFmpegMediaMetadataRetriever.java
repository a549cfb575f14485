// Stand-in for FFmpegMediaMetadataRetriever (the served AAR only loads on Android ABIs): reads a
// local file's metadata with the machine's ffprobe (JSON output) and its frames with ffmpeg.
// Keys are the library's names for the values the app reads: duration in ms, the video's size, and
// the file's own date tag.
package wseemann.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class FFmpegMediaMetadataRetriever {
    public static final String METADATA_KEY_DATE = "date";
    public static final String METADATA_KEY_DURATION = "duration";
    public static final String METADATA_KEY_VIDEO_WIDTH = "video_width";
    public static final String METADATA_KEY_VIDEO_HEIGHT = "video_height";
    private String path;
    private JSONObject probe;

    public void setDataSource(String path) throws IllegalArgumentException {
        if (path == null || !new File(path).isFile()) {
            throw new IllegalArgumentException("not a readable file: " + path);
        }
        try {
            byte[] out = run(tool("ffprobe"), "-v", "quiet", "-print_format", "json", "-show_format", "-show_streams", path);
            probe = new JSONObject(new String(out, "UTF-8"));
            this.path = path;
        } catch (Exception e) {
            throw new IllegalArgumentException("ffprobe could not read " + path, e);
        }
    }

    /** The value for the key, or null when the file has none. */
    public String extractMetadata(String key) {
        if (probe == null) {
            return null;
        }
        JSONObject format = probe.optJSONObject("format");
        JSONObject video = null;
        JSONArray streams = probe.optJSONArray("streams");
        for (int i = 0; streams != null && i < streams.length() && video == null; i++) {
            if ("video".equals(streams.optJSONObject(i).optString("codec_type"))) {
                video = streams.optJSONObject(i);
            }
        }
        if (METADATA_KEY_VIDEO_WIDTH.equals(key) && video != null) {
            return video.optString("width", null);
        } else if (METADATA_KEY_VIDEO_HEIGHT.equals(key) && video != null) {
            return video.optString("height", null);
        } else if (METADATA_KEY_DURATION.equals(key) && format != null && format.has("duration")) {
            return String.valueOf(Math.round(format.optDouble("duration") * 1000));
        } else if (METADATA_KEY_DATE.equals(key) && format != null && format.optJSONObject("tags") != null) {
            return format.optJSONObject("tags").optString("date", null);
        }
        return null;
    }

    /** The frame at the time in microseconds, or null. */
    public Bitmap getFrameAtTime(long timeUs, int option) {
        if (path == null) {
            return null;
        }
        try {
            // The sync options take the key frame at or before the time (also past the end); CLOSEST decodes to it.
            byte[] png = run(tool("ffmpeg"), "-nostdin", "-v", "quiet", "-ss", String.valueOf(timeUs / 1e6),
                    option == MediaMetadataRetriever.OPTION_CLOSEST ? "-accurate_seek" : "-noaccurate_seek",
                    "-i", path, "-frames:v", "1", "-f", "image2pipe", "-vcodec", "png", "-");
            return png.length == 0 ? null : BitmapFactory.decodeByteArray(png, 0, png.length);
        } catch (Exception e) {
            return null;
        }
    }

    public void release() {
        probe = null;
        path = null;
    }

    private static String tool(String name) {
        return new File("/usr/bin/" + name).canExecute() ? "/usr/bin/" + name : name;
    }

    private static byte[] run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.to(new File("/dev/null"))).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        if (process.waitFor() != 0) {
            throw new Exception(command[0] + " failed");
        }
        return out.toByteArray();
    }
}
