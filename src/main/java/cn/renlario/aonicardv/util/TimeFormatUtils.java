package cn.renlario.aonicardv.util;

/**
 * Duration texts.
 */
public class TimeFormatUtils {

    /**
     * A duration in milliseconds as "HH:mm:ss", for example 3723000 gives "01:02:03".
     * DateUtils.convertUsToTime(long) already does this (its argument is milliseconds too).
     */
    public static String formatTime(long millis) {
        return DateUtils.convertUsToTime(millis);
    }
}
