package cn.renlario.aonicardv.util;

import android.content.Context;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Catches uncaught exceptions, writes them with the phone's info to the log that LogActivity shows
 * (rtspLog.txt under the cache root, through StringUtils.printLog), then hands them to the handler
 * that was there before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * MyApplication calls this up to three times; only the first installs the handler. The log
     * path comes from CacheManager, so the context is not kept.
     */
    public void init(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            StringWriter writer = new StringWriter();
            ex.printStackTrace(new PrintWriter(writer));
            StringUtils.printLog("CrashHandler:", " thread=" + thread.getName()
                    + " DeviceInfo:" + DeviceInfo.DEVICES_INFO + "\n" + writer);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            Process.killProcess(Process.myPid());
            System.exit(1);
        }
    }
}
