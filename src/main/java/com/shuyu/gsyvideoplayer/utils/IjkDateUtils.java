/*
 * Date and time helpers built on SimpleDateFormat: pattern constants, parsing that yields null on
 * failure, and getDate, which assembles a pattern from four flags, a separator style and a
 * 12/24-hour choice. Every method builds a fresh SimpleDateFormat per call with the default locale
 * and time zone, and the current-time helpers all start from new Date().
 */
package com.shuyu.gsyvideoplayer.utils;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class IjkDateUtils {

    /**
     * 格式1型时间：yyyy-MM-dd
     */
    public static final String DF_YYYY_MM_DD = "yyyy-MM-dd";
    /**
     * 格式1型时间：yyyyMMddHHmmss
     */
    public static final String DF_YYYYMMDDHHMMSS = "yyyyMMddHHmmss";
    /**
     * 格式2型时间：yyyyMMddHHmmssSSS
     */
    public static final String DF_YYYYMMDDHHMMSS_SSS = "yyyyMMddHHmmssSSS";
    /**
     * 格式2型时间：yyyy-MM-dd HH:mm:ss
     */
    public static final String DF_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    /**
     * 格式2型时间：yyyy-MM-dd HH:mm:ss.SSS
     */
    public static final String DF_YYYY_MM_DD_HH_MM_SS_SSS = "yyyy-MM-dd HH:mm:ss.SSS";
     /**
     * 时间：HH:mm:ss
     */
    public static final String DF_HH_MM_SS = "HH:mm:ss";

    /**
     * dot year pattern: 'yyyy'
     */
    public static final String DF_YYYY_DOT = "yyyy";

    public static final String DF_MM = "MM";

    public static final String DF_dd = "dd";

    static StringBuilder mUsDurationText = new StringBuilder();

    /**
     * Returns null when the text cannot be parsed; DateFormat.parse(String) reads from the start
     * and ignores trailing text, so a string with extra characters after a match still parses.
     */
    public static Date parseDate(String dateString, String pattern){
        Date date = null;
        DateFormat df = new SimpleDateFormat(pattern);
        try {
            date = df.parse(dateString);
        } catch (ParseException e) {
            date = null;
        }
        return date;
    }

    /**
     * Separator styles for getDate: FORMAT_ONE uses dashes, FORMAT_TWO slashes, any other value a
     * compact form without separators.
     */
    public static final int FORMAT_ONE = 0;
    public static final int FORMAT_TWO = 1;
    public static final int FORMAT_THREE = 2;

    /**
     * Only six flag combinations set a pattern; any other leaves the default localized pattern of
     * new SimpleDateFormat(). Example: all four flags true, FORMAT_TWO and is24hour true give
     * yyyy/MM/dd HH:mm:ss; with is24hour false the hour field becomes hh, 1 to 12, with no AM/PM
     * marker.
     */
    public static String getDate(Date dateParam, boolean isDate, boolean isTime,boolean isDay, boolean isMin, int format, boolean is24hour) {
        String hour = "";
        String hourDetail = "";
        if (is24hour) {
            hour = "HH:mm";
            hourDetail = DF_HH_MM_SS;
        }else{
            hour = "hh:mm";
            hourDetail = "hh:mm:ss";
        }

        String data = "yyyyMM";
        String day = DF_dd;
        if (format == FORMAT_ONE) {
            data = "yyyy-MM";
            day = "-dd";
        } else if (format == FORMAT_TWO) {
            data = "yyyy/MM";
            day = "/dd";
        } else{
            //无分隔符的紧凑格式
            if (is24hour) {
                hour = "HHmm";
                hourDetail = "HHmmss";
            } else {
                hour = "hhmm";
                hourDetail = "hhmmss";
            }
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat();
        if(isDate && isTime && isDay && isMin){
            dateFormat.applyPattern(data+ day + " " + hourDetail);
        }else if(isDate && isTime && isDay && !isMin){
            dateFormat.applyPattern(data+ day + " " + hour);
        }else if(isDate && !isTime && !isDay && !isMin){
            dateFormat.applyPattern(data);
        }else if(!isDate && isTime && !isDay && !isMin){
            // This branch yields only the day of month, with its separator prefix, so FORMAT_ONE
            // gives a value such as -05.
            dateFormat.applyPattern(day);
        } else if (isDate && isTime && !isDay && !isMin) {
            dateFormat.applyPattern(data + day);
        } else if(!isDate && !isTime && isDay && isMin){
            // Time only, always with seconds, even though isMin alone would suggest minutes.
            dateFormat.applyPattern(hourDetail);
        }
        return dateFormat.format(dateParam);
    }

    public static String formatDateTime(Date date, String dateFormat) {
        return new SimpleDateFormat(dateFormat).format(date);
    }

    /**
     * Takes epoch milliseconds.
     */
    public static String formatDateTime(long dateTimeNills, String dateFormat) {
        return new SimpleDateFormat(dateFormat).format(new Date(dateTimeNills));
    }

    public static boolean get24HourMode(Context context) {
        return android.text.format.DateFormat.is24HourFormat(context);
    }

    public static String getCurrentDateTime(String dateFormat) {
        return new SimpleDateFormat(dateFormat).format(new Date());
    }

    public static String getCurrentDateTime() {
        return new SimpleDateFormat(DF_YYYY_MM_DD_HH_MM_SS).format(new Date());
    }

    public static long getCurrentDateTimeNills() {
        return getCurrentDate().getTime();
    }

    public static String getCurrentMillisecondDateTime() {
        return formatDateTime(getCurrentDate().getTime(), DF_YYYY_MM_DD_HH_MM_SS_SSS);
    }

    public static long getCurrentDateTimes() {
        // Whole seconds since the epoch, truncated by integer division, e.g. 1999 ms gives 1.
        return getCurrentDate().getTime() / 1000L;
    }

    public static Date getCurrentDate() {
        return new Date();
    }
}
