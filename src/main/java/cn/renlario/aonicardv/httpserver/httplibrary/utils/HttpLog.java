/*
 * Wraps Android's Log behind a switch: every method writes only after enable has set the tag and
 * turned logging on. Debug, info and error levels all share that one tag.
 */
package cn.renlario.aonicardv.httpserver.httplibrary.utils;

import android.util.Log;

/**
 * The HTTP layer's log; silent until EasyHttp.debug(tag) turns it on.
 */
public class HttpLog {

    private static String tag = "HttpLog";
    /**
     * False until enable is called. Nothing in the shown code sets it back to false.
     */
    private static boolean allowLog = false;

    public static void enable(String logTag) {
        tag = logTag;
        allowLog = true;
    }

    /**
     * Debug level.
     */
    public static void a(String msg) {
        if (allowLog) {
            Log.d(tag, msg);
        }
    }

    /**
     * Info level.
     */
    public static void b(String msg) {
        if (allowLog) {
            Log.i(tag, msg);
        }
    }

    public static void log(String msg) {
        if (allowLog) {
            Log.d(tag, msg);
        }
    }

    public static void logException(Throwable e) {
        if (allowLog) {
            // String.valueOf makes a throwable without a message log the text "null".
            Log.e(tag, String.valueOf(e.getMessage()), e);
        }
    }
}
