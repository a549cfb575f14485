// Stand-in for RxFFmpeg (not served by any registry): runs the command with the machine's ffmpeg
// binary (/usr/bin/ffmpeg, else ffmpeg on the PATH) in the calling thread, and reports progress
// (percent of the input's duration, and the media time in ms) and then finish or error.
package io.microshow.rxffmpeg;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RxFFmpegInvoke {
    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }

    private static final String TAG = "RxFFmpeg";
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");
    private boolean debug;

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** Whether ffmpeg's output is logged. */
    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Runs the command; its first word is the program name, the rest ffmpeg's arguments. */
    public void runCommand(String[] command, IFFmpegListener listener) {
        List<String> args = new ArrayList<>();
        args.add(new File("/usr/bin/ffmpeg").canExecute() ? "/usr/bin/ffmpeg" : "ffmpeg");
        args.add("-nostdin");
        args.addAll(Arrays.asList(command).subList(1, command.length));
        String lastLine = "";
        try {
            Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
            BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            long duration = 0;
            for (String line; (line = out.readLine()) != null; lastLine = line) {
                if (debug) {
                    Log.d(TAG, line);
                }
                Matcher m = DURATION.matcher(line);
                if (duration == 0 && m.find()) {
                    duration = millis(m);
                }
                m = TIME.matcher(line);
                if (m.find() && listener != null) {
                    long time = millis(m);
                    listener.onProgress(duration > 0 ? (int) Math.min(100, time * 100 / duration) : 0, time);
                }
            }
            int exit = process.waitFor();
            if (listener != null) {
                if (exit == 0) {
                    listener.onFinish();
                } else {
                    listener.onError("ffmpeg exited with " + exit + ": " + lastLine);
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            if (listener != null) {
                listener.onCancel();
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e.toString());
            }
        }
    }

    private static long millis(Matcher m) {
        return (long) ((Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                + Double.parseDouble(m.group(3))) * 1000);
    }
}
