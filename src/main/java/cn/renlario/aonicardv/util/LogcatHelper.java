/*
 * Captures this app's logcat output into a dated file on the device. One shared instance picks the
 * log folder and process id when it is first built. start launches a LogDumper thread that runs a
 * logcat command as a child process and copies each non-empty line containing the pid into
 * "log-<date>.log", and stop asks that thread to end. The thread closes the process, reader and
 * file itself once its read loop finishes.
 */
package cn.renlario.aonicardv.util;

import android.content.Context;
import android.os.Environment;

import cn.renlario.aonicardv.MyApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志转换文本工具类
 */
public class LogcatHelper {
    /**
     * Created lazily by getInstance with the context of the first call; contexts passed later are
     * ignored.
     */
    private static LogcatHelper INSTANCE = null;
    /**
     * Static and set by init, so all dumpers write into the same folder.
     */
    private static String PATH_LOGCAT;

    private static final String filterLogTag = "RtspPlayerJni | CarControl";

    private LogDumper mLogDumper = null;
    private int mPId;

    /**
     * 初始化目录
     */
    public void init(Context context) {
        // Uses external storage only when its state is MEDIA_MOUNTED, otherwise the app's internal
        // files folder; mkdirs also creates any missing parent folders.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {// 优先保存到SD卡中
            PATH_LOGCAT = FileUtils.getSDPath(MyApplication.getInstance()) + File.separator + "log";
        } else {// 如果SD卡不存在或无法使用，则保存到应用内部目录
            PATH_LOGCAT = context.getFilesDir().getAbsolutePath() + File.separator + "log";
        }
        File file = new File(PATH_LOGCAT);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static LogcatHelper getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new LogcatHelper(context);
        }
        return INSTANCE;
    }

    private LogcatHelper(Context context) {
        init(context);
        mPId = android.os.Process.myPid();
    }

    /**
     * A Thread can be started only once, so start should not be called again before stop; after
     * stop, the next start builds a new dumper that opens the file again.
     */
    public void start() {
        if (mLogDumper == null)
            mLogDumper = new LogDumper(String.valueOf(mPId), PATH_LOGCAT);
        mLogDumper.start();
    }

    /**
     * Only clears the flag; the thread sees it after its current readLine returns, which may wait
     * for the next log line, so the file can stay open briefly after stop.
     */
    public void stop() {
        if (mLogDumper != null) {
            mLogDumper.stopLogs();
            mLogDumper = null;
        }
    }

    private class LogDumper extends Thread {

        private Process logcatProc;
        private BufferedReader mReader = null;
        private boolean mRunning = true;
        String cmds = null;
        private String mPID;
        private FileWriter out = null;

        public LogDumper(String pid, String dir) {
            mPID = pid;
            try {
                // Opened in append mode, so every run on the same day adds to one file; if opening
                // fails, out stays null and run reads lines but writes none.
                out = new FileWriter(new File(dir, "log-" + getFileName() + ".log"), true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            /**
             * 日志等级：*:v, *:d, *:i, *:w, *:e, *:f, *:s<p>
             * Verbose(v) < Debug(d) < Info(I) < Warn(w) < Error(e) < Fatal(f) < Silent(s)<p>
             * 显示当前mPID程序的 Error(e) < Info(I)日志.
            */
            cmds = "logcat *:e *:i  " + filterLogTag + ":V  *:S" + " | grep \"(" + mPID + ")\"";
        }


        public void stopLogs() {
            mRunning = false;
        }

        @Override
        public void run() {
            try {
                logcatProc = Runtime.getRuntime().exec(cmds);
                mReader = new BufferedReader(new InputStreamReader(logcatProc.getInputStream()), 1024);
                String line = null;
                // The flag is checked before each blocking read and again after it, so a line that
                // arrives after stop is not written.
                while (mRunning && (line = mReader.readLine()) != null) {
                    if (!mRunning) {
                        break;
                    }
                    if (line.length() == 0) {
                        continue;
                    }

                    // Only lines that contain the pid text are kept, e.g. pid 4321 keeps any line
                    // containing "4321"; flushing each line keeps the file current if the app is
                    // killed.
                    if (out != null && line.contains(mPID)) {
                        out.write(line + "\n");
                        out.flush();
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs on every exit path, including an exception from exec, so the child process
                // ends and both streams close; a finished dumper cannot write again.
                if (logcatProc != null) {
                    logcatProc.destroy();
                    logcatProc = null;
                }
                if (mReader != null) {
                    try {
                        mReader.close();
                        mReader = null;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    out = null;
                }
            }
        }
    }

    /**
     * Formats today's date as yyyy-MM-dd in the default time zone, for use in the file name.
     */
    public String getFileName() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return format.format(curDate);
    }


}
