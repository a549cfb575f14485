/*
 * Wraps android.util.Log so every call is dropped while the static DEBUG flag is false. Each level
 * has one overload for a plain message and one for any number of values that getInfo joins into
 * one string. writeFileOfLog, unlike the rest, appends a time-stamped line to a text file under
 * CacheManager.CACHE_ROOT_DIR whether or not DEBUG is set.
 */
package cn.renlario.aonicardv.util;

import android.util.Log;

import cn.renlario.httpcontrolutil.cache.CacheManager;

import java.io.IOException;
import java.util.Calendar;

public final class LogUtil {

    // 是否允许Log
    public static boolean DEBUG = true;

    /**
     * Shared by all calls to writeFileOfLog and replaced with a new instance on each call.
     */
    private static Calendar mCalendar;

    // --------------------------------------
    // Warn
    // --------------------------------------
    public static void w(String tag, String msg) {
        if (DEBUG) {
            Log.w(tag, msg);
        }
    }

    /**
     * @param tag
     *            文件标识
     * @param types
     *            输出的类型。不限制
     */
    public static void w(String tag, Object... types) {
        // A call with exactly two String arguments binds to the String overload above, because
        // Java tries non-varargs overloads first; only other argument shapes reach this one.
        if (DEBUG) {
            Log.w(tag, getInfo(types));
        }
    }

    // --------------------------------------
    // Info
    // --------------------------------------
    public static void i(String tag, String msg) {
        if (DEBUG) {
            Log.i(tag, msg);
        }
    }

    /**
     * @param tag
     *            文件标识
     * @param types
     *            输出的类型。不限制
     */
    public static void i(String tag, Object... types) {
        if (DEBUG) {
            Log.i(tag, getInfo(types));
        }
    }

    // --------------------------------------
    // Debug
    // --------------------------------------
    public static void d(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag, msg);
        }
    }

    /**
     * @param tag
     *            文件标识
     * @param types
     *            输出的类型。不限制
     */
    public static void d(String tag, Object... types) {
        if (DEBUG) {
            Log.d(tag, getInfo(types));
        }
    }

    // --------------------------------------
    // Error
    // --------------------------------------
    public static void e(String tag, String msg) {
        if (DEBUG) {
            Log.e(tag, msg);
        }
    }

    /**
     * 以固定前缀加当前时间作为标识输出
     */
    public static void e(String msg) {
        if (DEBUG) {
            // The tag is the fixed prefix followed by the current date-time text, so each call
            // gets a different tag and logcat tag filters cannot pick these lines out as one
            // group.
            Log.e("llcTest"+ DateUtils.getCurrentDateTime(), msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (DEBUG) {
            Log.e(tag, msg, tr);
        }
    }

    /**
     * @param tag
     *            文件标识
     * @param types
     *            输出的类型。不限制
     */
    public static void e(String tag, Object... types) {
        if (DEBUG) {
            Log.e(tag, getInfo(types));
        }
    }

    // --------------------------------------
    // 自定义方法
    // --------------------------------------
    public static String getInfo(Object... types) {
        StringBuilder msg = new StringBuilder();
        // A null array, as from passing (Object[]) null, gives the fixed text instead of throwing.
        if (null == types) {
            msg.append("no mesage.");
        } else {
            // Values are appended with no separator, null elements as "null", then one "-" ends
            // the message: ("speed=", 5) gives "speed=5-", and no values give "-".
            for (Object type : types) {
                msg.append(type);
            }
            msg.append("-");
        }
        return msg.toString();
    }

    /**
     * 系统输出不带行数。<br />
     * <br />
     * 适用于简单输出不必要方便跳转的调试<br />
     * 只有Debug模式时候控制台中输出<br />
     */
    public static void sysOut(Object msg) {
        if (DEBUG) {
            System.out.println(msg);
        }
    }

    /**
     * 系统错误不带行数。<br />
     * <br />
     * 适用于简单输出不必要方便跳转的调试<br />
     * 只有Debug模式时候 Error 控制台中输出<br />
     */
    public static void sysErr(Object msg) {
        if (DEBUG) {
            System.err.println(msg);
        }
    }

    /**
     * 将log信息写入到文件
     */
    public static void writeFileOfLog(String msg) {
        {
            // Not guarded by DEBUG, so this file grows in every build.
            mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(System.currentTimeMillis());
            // Each field is zero-padded to at least two digits, so 14:03:09 and 7 ms give
            // "[14:03:09:07] msg". The format ends with \n and another \n is added on write, so
            // each entry is followed by a blank line.
            String msg_ = String.format("[%1$02d:%2$02d:%3$02d:%4$02d] %5$s\n",
                    mCalendar.get(Calendar.HOUR_OF_DAY),
                    mCalendar.get(Calendar.MINUTE),
                    mCalendar.get(Calendar.SECOND),
                    mCalendar.get(Calendar.MILLISECOND),
                    msg);
            try {
                FileUtils.writeFile(CacheManager.CACHE_ROOT_DIR + "/BoschTestLog.txt", msg_+"\n",true);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
