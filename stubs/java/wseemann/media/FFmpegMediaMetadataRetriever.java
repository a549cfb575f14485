// Stand-in for FFmpegMediaMetadataRetriever (the served AAR only loads on Android ABIs): reads a
// local file's metadata with the machine's ffprobe (JSON output) and its frames with ffmpeg.
// Keys are the decimal strings of android.media.MediaMetadataRetriever's METADATA_KEY_* numbers,
// as the app passes them, with the platform's value formats (duration in ms, date as
// yyyyMMdd'T'HHmmss.SSS'Z').
package wseemann.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.time.OffsetDateTime;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class FFmpegMediaMetadataRetriever {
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
        int k = Integer.parseInt(key);
        if (k == MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH && video != null) {
            return video.optString("width", null);
        } else if (k == MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT && video != null) {
            return video.optString("height", null);
        } else if (k == MediaMetadataRetriever.METADATA_KEY_DURATION && format != null && format.has("duration")) {
            return String.valueOf(Math.round(format.optDouble("duration") * 1000));
        } else if (k == MediaMetadataRetriever.METADATA_KEY_DATE && format != null) {
            String created = format.optJSONObject("tags") == null ? null
                    : format.optJSONObject("tags").optString("creation_time", null);
            if (created != null) {
                SimpleDateFormat out = new SimpleDateFormat("yyyyMMdd'T'HHmmss.SSS'Z'", Locale.US);
                out.setTimeZone(TimeZone.getTimeZone("UTC"));
                return out.format(new Date(OffsetDateTime.parse(created).toInstant().toEpochMilli()));
            }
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
