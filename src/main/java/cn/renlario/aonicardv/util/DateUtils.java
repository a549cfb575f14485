/*
 * Formats and parses dates and durations for display. The duration methods split a count into
 * hours, minutes, seconds and sometimes milliseconds, with zero padding. The flag-driven getDate
 * overloads build a SimpleDateFormat pattern from one of three separator styles, chosen by
 * FORMAT_ONE, FORMAT_TWO or any other value. The parse helpers turn strings back into a Date or
 * epoch milliseconds. Parse failures are caught and come back as null or 0 rather than exceptions,
 * and formatDateToHowLongAgo builds on the String getDate overload.
 */
package cn.renlario.aonicardv.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.renlario.aonicardv.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 与时间转换有关的工具
 */
public class DateUtils {
    public static final String DF_YYYYMMDDHHMMSS = "yyyyMMddHHmmss";
    public static final String DF_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss"; //yyyy-MM-dd HH:mm:ss
    public static final String DF_YYYY_MM_DD_HHMMSS = "yyyy-MM-dd HHmmss";//yyyy-MM-dd HHmmss
    public static final String DF_YYYY_MM_DD = "yyyy-MM-dd";//yyyy-MM-dd
    public static final String DF_MM = "MM";//MM
    public static final String DF_YYYY_DOT = "yyyy";
    public static final String DF_dd = "dd";
    /**
     * Output buffer shared by both convertUsToTime overloads; each call empties it first and
     * returns a new String built from it, so an earlier result is not changed by later calls.
     */
    static StringBuilder mUsDurationText = new StringBuilder();
    /**
     * Separator styles for the getDate overloads: FORMAT_ONE gives dash-separated dates,
     * FORMAT_TWO slash-separated, and any other value, FORMAT_THREE included, gives digits with no
     * date separators and no colons in the time.
     */
    public static final int FORMAT_ONE = 0;
    public static final int FORMAT_TWO = 1;
    public static final int FORMAT_THREE = 2;

    /**
     * Takes microseconds and drops them to whole milliseconds, then peels off days, hours, minutes
     * and seconds by division and subtraction; days are never printed, so hours only show the part
     * within a day. For 3723456000 µs, 3723456 ms gives 1 h, 2 min, 3 s and 456 ms, output
     * 01:02:03.456. When isContainsHours is true the hour field appears only if hours > 0
     * (02:03.456 for under an hour); when false it always appears.
     */
    public static String convertUsToTime(long timeUs, boolean isContainsHours) {
        mUsDurationText.delete(0, mUsDurationText.length());
        long totalMs = timeUs / 1000;
        long days = totalMs / (1000 * 60 * 60 * 24);
        long leaveMs = totalMs - (days * 1000 * 60 * 60 * 24);//计算天后还剩下毫秒
        long hours = leaveMs / (1000 * 60 * 60);
        leaveMs = leaveMs - hours * (1000 * 60 * 60);//计算时候后还剩下毫秒
        long minutes = leaveMs / (1000 * 60);
        leaveMs = leaveMs - minutes * (1000 * 60);//计算分钟后还剩下毫秒
        long second = leaveMs / 1000;
        // Leftover milliseconds, 0 to 999, which the two milliSecond strings below pad.
        long seconds = leaveMs - second * (1000);//计算秒钟后还剩下毫秒

        int day = days < 10 ? 0 - 1 : (days == 10) ? 0 : 0 + 1;

        String hourText = hours < 10 ? "0" + hours : ("" + hours);
        String minuteText = (minutes < 10) ? "0" + minutes : "" + minutes;
        String secondText = (second < 10) ? "0" + second : "" + second;
        // Two padding steps give three digits: 5 becomes 05 then 005, 45 stays 45 then becomes
        // 045, and 456 is left as is.
        String milliSecondText = seconds < 10 ? "0" + seconds : "" + seconds;
        String milliSecondTextTest = seconds < 100 ? "0" + milliSecondText : "" + milliSecondText;

        if (isContainsHours) {
            if (hours > 0) {
                mUsDurationText.append(hourText).append(":");
            }
        } else {
            mUsDurationText.append(hourText).append(":");
        }
        mUsDurationText.append(minuteText).append(":");
        mUsDurationText.append(secondText).append(".");
        mUsDurationText.append(milliSecondTextTest);

        return mUsDurationText.toString();
    }

    /**
     * Divides by 3600000, 60000 and 1000, so the value is read as milliseconds, and prints
     * hh:mm:ss with each field padded to at least two digits. Hours are not wrapped at a day and
     * sub-second remainders are dropped; 3723000 gives 01:02:03.
     */
    public static String convertUsToTime(long timeUs) {
        mUsDurationText.delete(0, mUsDurationText.length());
        long hours = timeUs / (1000 * 60 * 60);
        long leaveMs = timeUs - hours * (1000 * 60 * 60);//计算时后还剩下毫秒
        long minutes = leaveMs / (1000 * 60);
        leaveMs = leaveMs - minutes * (1000 * 60);//计算后分钟还剩下毫秒
        long seconds = leaveMs / 1000;

        String hmsByte1 = hours < 10 ? "0" + hours : ("" + hours);
        String hmsByte2 = (minutes < 10) ? "0" + minutes : "" + minutes;
        String hmsByte3 = (seconds < 10) ? "0" + seconds : "" + seconds;
        mUsDurationText.append(hmsByte1).append(":");
        mUsDurationText.append(hmsByte2).append(":");
        mUsDurationText.append(hmsByte3);
        return mUsDurationText.toString();
    }

    /**
     * Builds the pattern from a year-month part, a day part and a time part. Their separators come
     * from format12Or24, and the hour letters come from is24: HH for 0-23, or hh for 1-12 with no
     * am/pm marker. Only six flag combinations are recognised; any other leaves the pattern the
     * no-argument SimpleDateFormat constructor set up. With FORMAT_TWO, every flag true and is24
     * true, the pattern is yyyy/MM/dd HH:mm:ss.
     */
    public static String getDate(Date date, boolean isShowYearMonth, boolean isShowDay, boolean isShowHourMinute, boolean isShowSecond, int format12Or24, boolean is24) {
        String hourFormat;
        String secondFormat;
        if (is24) {
            hourFormat = "HH:mm";
            secondFormat = "HH:mm:ss";
        } else {
            hourFormat = "hh:mm";
            secondFormat = "hh:mm:ss";
        }
        String yearMonthFormat = "yyyyMM";
        String dayFormat = "dd";
        if (format12Or24 == FORMAT_ONE) {
            yearMonthFormat = "yyyy-MM";
            dayFormat = "-dd";
        } else if (format12Or24 == FORMAT_TWO) {
            yearMonthFormat = "yyyy/MM";
            dayFormat = "/dd";
        } else {
            // The separatorless style also drops colons from the time, so all flags true give
            // yyyyMMdd HHmmss or yyyyMMdd hhmmss.
            if (is24) {
                hourFormat = "HHmm";
                secondFormat = "HHmmss";
            } else {
                hourFormat = "hhmm";
                secondFormat = "hhmmss";
            }
        }
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat();
        if (isShowYearMonth && isShowDay && isShowHourMinute && isShowSecond) {
            // y-MM-dd HH:mm:ss or y/MM/dd HH:mm:ss
            sdf.applyPattern(yearMonthFormat + dayFormat + " " + secondFormat);
        } else if (isShowYearMonth && isShowDay && isShowHourMinute && !isShowSecond) {
            // y-MM-dd HH:mm or y/MM/dd HH:mm
            sdf.applyPattern(yearMonthFormat + dayFormat + " " + hourFormat);
        } else if (isShowYearMonth && !isShowDay && !isShowHourMinute && !isShowSecond) {
            // y-MM or y/MM
            sdf.applyPattern(yearMonthFormat);
        } else if (!isShowYearMonth && isShowDay && !isShowHourMinute && !isShowSecond) {
            // dd
            sdf.applyPattern(dayFormat);
        } else if (isShowYearMonth && isShowDay && !isShowHourMinute && !isShowSecond) {
            // y-MM-dd or y/MM/dd
            sdf.applyPattern(yearMonthFormat + dayFormat);
        } else if (!isShowYearMonth && !isShowDay && isShowHourMinute && isShowSecond) {
            // HH:mm:ss
            sdf.applyPattern(secondFormat);
        }

        return sdf.format(date);
    }

    /**
     * Keeps only the digits of the name and returns the first 14, the length of yyyyMMddHHmmss, or
     * null when fewer than 14 remain. For ab12345678901234_5.JPG the digits are 123456789012345
     * and the result is 12345678901234; the trailing 5 is cut.
     */
    public static String getDataString(String filename) {
        String result = null;
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(filename);
        result = m.replaceAll("").trim();

        if (StringUtils.isEmptyOrNull(result)) return null;
        if (result.length() < "yyyyMMddHHmmss".length()) {
            return null;
        }
        // replaceAll resets the matcher before scanning, so running it again yields the same digit
        // string before it is cut.
        result = m.replaceAll("").trim().substring(0, "yyyyMMddHHmmss".length());
        return result;
    }

    /**
     * The pattern concatenates to yyyy_MM_-dd_HHmmss, so the day is preceded by both an underscore
     * and a dash. The long is formatted as epoch milliseconds in the default time zone.
     */
    public static String getDate(long time) {
        String timeFormat = DF_YYYY_DOT;
        String dayFormat = "-dd";
        String secondFormat = "HHmmss";
        String dataFormat = timeFormat + "_" + DF_MM + "_" + dayFormat + "_" + secondFormat;
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern(dataFormat);
        return sdf.format(time);
    }

    /**
     * Same flag table and separator styles as the Date overload, but hours are always HH (0-23);
     * the long is formatted as epoch milliseconds.
     */
    public static String getDate(long time, boolean isShowYearMonth, boolean isShowDay, boolean isShowHourMinute, boolean isShowSecond, int format12Or24) {
        String hourFormat = "HH:mm";
        String secondFormat = "HH:mm:ss";
        String yearMonthFormat = "yyyyMM";
        String dayFormat = "dd";
        if (format12Or24 == FORMAT_ONE) {
            yearMonthFormat = "yyyy-MM";
            dayFormat = "-dd";
        } else if (format12Or24 == FORMAT_TWO) {
            yearMonthFormat = "yyyy/MM";
            dayFormat = "/dd";
        } else {
            hourFormat = "HHmm";
            secondFormat = "HHmmss";
        }
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat();
        if (isShowYearMonth && isShowDay && isShowHourMinute && isShowSecond) {
            // y-MM-dd HH:mm:ss or y/MM/dd HH:mm:ss
            sdf.applyPattern(yearMonthFormat + dayFormat + " " + secondFormat);
        } else if (isShowYearMonth && isShowDay && isShowHourMinute && !isShowSecond) {
            // y-MM-dd HH:mm or y/MM/dd HH:mm
            sdf.applyPattern(yearMonthFormat + dayFormat + " " + hourFormat);
        } else if (isShowYearMonth && !isShowDay && !isShowHourMinute && !isShowSecond) {
            // y-MM or y/MM
            sdf.applyPattern(yearMonthFormat);
        } else if (!isShowYearMonth && isShowDay && !isShowHourMinute && !isShowSecond) {
            // dd
            sdf.applyPattern(dayFormat);
        } else if (isShowYearMonth && isShowDay && !isShowHourMinute && !isShowSecond) {
            // y-MM-dd or y/MM/dd
            sdf.applyPattern(yearMonthFormat + dayFormat);
        } else if (!isShowYearMonth && !isShowDay && isShowHourMinute && isShowSecond) {
            // HH:mm:ss
            sdf.applyPattern(secondFormat);
        }
        return sdf.format(time);
    }

    /**
     * 将字符串转为时间
     *
     * @param date
     * @return
     */
    public static Date getDate(String date, boolean isShowYearMonth, boolean isShowDay, boolean isShowHourMinute, boolean isShowSecond, int format12Or24) {
        // Parses with a pattern from the same separator styles, always 24-hour. Returns null for
        // empty text or text that fails to parse, otherwise the parsed Date. The flag checks run
        // in a different order than the formatting overloads: year-month plus day without
        // hour-minute wins first, whatever isShowSecond says. With FORMAT_ONE and all flags true
        // the pattern is yyyy-MM-dd HH:mm:ss, and parse ignores any text after a match.
        Date timestamp = null;
        try {
            Log.e("abcTest0704", "-----------getDate-------date:"+date);
            Log.e("abcTest0704", "-----------getDate-------isShowYearMonth:"+isShowYearMonth);
            Log.e("abcTest0704", "-----------getDate-------isShowDay:"+isShowDay);
            Log.e("abcTest0704", "-----------getDate-------isShowHourMinute:"+isShowHourMinute);
            Log.e("abcTest0704", "-----------getDate-------isShowSecond:"+isShowSecond);
            if (TextUtils.isEmpty(date)) {
                return null;
            }
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat();
            String hourFormat = "HH:mm";
            String secondFormat = "HH:mm:ss";
            String yearMonthFormat = "yyyyMM";
            String dayFormat = "dd";
            if (format12Or24 == FORMAT_ONE) {
                yearMonthFormat = "yyyy-MM";
                dayFormat = "-dd";
            } else if (format12Or24 == FORMAT_TWO) {
                yearMonthFormat = "yyyy/MM";
                dayFormat = "/dd";
            } else {
                hourFormat = "HHmm";
                secondFormat = "HHmmss";
            }
            if (isShowYearMonth && isShowDay && !isShowHourMinute) {
                // yyyyMMdd or yyyy-MM-dd or y/MM/dd
                sdf.applyPattern(yearMonthFormat + dayFormat);
            } else if (isShowYearMonth && isShowDay && isShowHourMinute && !isShowSecond) {
                // yyyyMMdd HHmm or y-MM-dd HH:mm or y/MM/dd HH:mm
                sdf.applyPattern(yearMonthFormat + dayFormat + " " + hourFormat);
            } else if (isShowYearMonth && isShowDay && isShowHourMinute && isShowSecond) {
                // yyyyMMdd HHmmss or y-MM-dd HH:mm:ss or y/MM/dd HH:mm:ss
                sdf.applyPattern(yearMonthFormat + dayFormat + " " + secondFormat);
            } else if (isShowYearMonth && !isShowDay && !isShowHourMinute && !isShowSecond) {
                // yyyyMM or y-MM or y/MM
                sdf.applyPattern(yearMonthFormat);
            } else if (!isShowYearMonth && isShowDay && !isShowHourMinute && !isShowSecond) {
                // dd
                sdf.applyPattern(dayFormat);
            } else if (!isShowYearMonth && !isShowDay && isShowHourMinute && isShowSecond) {
                // HH:mm:ss or HHmmss
                sdf.applyPattern(secondFormat);
            }

            Log.e("abcTest0704", "-----------getDate-------simpleDateFormat:"+sdf.toString());
            timestamp = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * @param dateStr 时间字符串
     * @param format 时间字符串的格式
     * @return java.util.Date
     */
    public static Date parseDate(String dateStr, String format) {
        // Returns null when the text does not match the format; the format string itself is not
        // guarded, so a malformed pattern throws from the constructor.
        DateFormat sf = new SimpleDateFormat(format, Locale.getDefault());
        Date date = null;
        try {
            date = sf.parse(dateStr);
        } catch (ParseException e) {
        }
        return date;
    }

    //----------时间字符串转毫秒
    public static long parseDate(String dateStr) {
        // Chooses the pattern from the string's shape. With a dash and a colon it uses yyyy-MM-dd
        // HH:mm:ss, and with a dash but no colon yyyy-MM-dd HHmmss. With no dash it uses
        // yyyyMMddHHmmss after every space is removed, so yyyyMMdd HHmmss input also fits. Returns
        // epoch milliseconds in the default zone, or 0 for null, empty or unparsable input.
        if (!StringUtils.isEmptyOrNull(dateStr)) {
            DateFormat sf = null;
            if (dateStr.contains("-")) {//2018-06-10 112635
                if (dateStr.contains(":")) {///2018-06-10 11:28:31
                    sf = new SimpleDateFormat(DF_YYYY_MM_DD_HH_MM_SS, Locale.getDefault());
                } else {//2018-06-10 112635
                    sf = new SimpleDateFormat(DF_YYYY_MM_DD_HHMMSS, Locale.getDefault());//2018-06-10 112635
                }
                try {
                    return sf.parse(dateStr).getTime();
                } catch (ParseException e) {
                }
            } else {
                sf = new SimpleDateFormat(DF_YYYYMMDDHHMMSS, Locale.getDefault());
                try {
                    return sf.parse(dateStr.replace(" ", "")).getTime();
                } catch (ParseException e) {
                }
            }

        }
        return 0;
    }

    /**
     * 根据年月获取某月的天数
     *
     * @param dateStr
     */
    public static int getDaysByDate(String dateStr) {
        // Reads the year and month from the first two dash-separated fields, so yyyy-MM and
        // yyyy-MM-dd both work, and returns that month's length. Input without a dash or with
        // non-numeric fields throws rather than returning.
        String[] str = dateStr.split("-");
        int day = 0;
        int month = Integer.valueOf(str[1]);
        int year = Integer.valueOf(str[0]);
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
            case 2:
                // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400, so 2000
                // and 2024 give 29 and 1900 gives 28.
                if (((year % 100 != 0) && (year % 4 == 0)) || (year % 400 == 0)) {
                    day = 29;
                } else {
                    day = 28;
                }
                break;
            // Month numbers outside 1-12 land here and get 30.
            default:
                day = 30;
        }
        return day;
    }

    /**
     * 按月获取两个日期之间的日期（日期格式为yyyy-MM）
     *
     * @param startTime 开始日期
     * @param endTime 结束日期
     * @return
     */
    public static List<Date> getDatesBetweenTwoDate(String startTime, String endTime) {
        // Parses both ends as yyyy-MM, so each is the first of its month at midnight, then steps a
        // Calendar one month at a time from the start, keeping every month strictly before the
        // end. Months 01 to 04 of one year give 01, 02 and 03 from the loop, plus 04 appended
        // afterwards: four entries. Equal ends give only the start, and a parse failure returns
        // null.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        try {
            Date beginDate = sdf.parse(startTime);
            Date endDate = sdf.parse(endTime);
            List<Date> lDate = new ArrayList<Date>();
            lDate.add(beginDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(beginDate);
            boolean bContinue = true;
            while (bContinue) {
                // 根据日历的规则，为给定的日历字段添加或减去指定的时间量
                cal.add(Calendar.MONTH, 1);
                // 测试此日期是否在指定日期之后
                if (endDate.after(cal.getTime())) {
                    // after is strict, so reaching the end month breaks the loop and the end is
                    // added once below, not twice.
                    lDate.add(cal.getTime());
                } else {
                    break;
                }
            }
            // If the end is earlier than the start, the loop adds nothing and this still appends
            // the end, giving [start, end].
            if (!endDate.equals(beginDate)) {
                lDate.add(endDate);
            }
            return lDate;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 比较两个时间的大小
     *
     * @param currentDate 当前日期
     * @param lastDate 最后一个日期
     * @return
     */
    public static int compareDateResult(Date currentDate, Date lastDate) {
        // Returns -1 when currentDate is later, 1 when it is earlier and 0 when equal, the
        // opposite sign to Date.compareTo. A null argument throws inside the try and also yields
        // 0.
        try {
            if (currentDate.getTime() > lastDate.getTime()) {
                //开始时间大于比较时间
                return -1;
            } else if (currentDate.getTime() < lastDate.getTime()) {
                //比较时间大于开始时间
                return 1;
            } else {
                //比较时间等于开始时间
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 将原时间字符串转为几个小时前或几分钟前。若超过一天，则返回原数据
     *
     * @param dateStr 原时间
     * @return
     */
    public static String formatDateToHowLongAgo(Context context, String dateStr) {
        // Parses as yyyy-MM-dd HH:mm:ss in the default zone; strings that fail to parse are
        // returned unchanged.
        Date date = getDate(dateStr, true, true, true, true, FORMAT_ONE);
        if (date == null) {
            return dateStr;
        }
        long second = date.getTime();
        long timeOffset = System.currentTimeMillis() - second;
        String str = "";
        // Offsets strictly between 1 h and 24 h give whole hours: 90 min = 5400000 ms gives 1 plus
        // the hour_before text. Offsets under 1 h give whole minutes, so 45 min gives 45 plus
        // min_before. A future time gives a negative offset and so a negative minute count.
        // Exactly 1 h, or 24 h or more, returns dateStr.
        if (timeOffset > 60 * 60 * 1000 && timeOffset < 24 * 60 * 60 * 1000) {
            str = timeOffset / (60 * 60 * 1000) + context.getResources().getString(R.string.hour_before);
        } else if (timeOffset < 60 * 60 * 1000) {
            str = timeOffset / (60 * 1000) + context.getResources().getString(R.string.min_before);
        } else {
            str = dateStr;
        }

        return str;
    }

    /**
     * 把日期转换为字符串 月份补零
     */
    public static String formatDateTime(Date date, String formatStr) {
        // Uses the default locale, so month or day names in formatStr follow the device language.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat(formatStr, Locale.getDefault());
        return format.format(date);
    }

    /**
     * 把日期转换为字符串 月份补零
     */
    public static String formatDateTime(long mils, String formatStr) {
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat(formatStr, Locale.getDefault());
        return format.format(new Date(mils));
    }

    /**
     * 是否是24小时格式
     */
    public static boolean get24HourMode(Context context) {
        return android.text.format.DateFormat.is24HourFormat(context);
    }

    /**
     * 取得当前时间字符串 格式为yyyy-MM-dd HH:mm:ss
     */
    public static String getCurrentDateTime() {
        return formatDateTime(new Date(), DF_YYYY_MM_DD_HH_MM_SS);
    }

    /**
     * 取得当前默认的formatStr 时间字符串
     */
    public static String getCurrentDateTime(String formatStr) {
        return formatDateTime(new Date(), formatStr);
    }

    public static long getCurrentDateTimeNills() {
        return getCurrentDate().getTime();
    }

    /**
     * 取得当前时间(Date型)
     */
    public static Date getCurrentDate() {
        return new Date(); // 生成一个当前时间的Date
    }

    /**
     * 得到这天之前的日期Time
     */
    public static long getDateBeforeDay(int howMuchDayToBefore) {
        @SuppressWarnings("unused") @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat(DF_YYYY_MM_DD, Locale.getDefault());
        Date beginDate = new Date();
        Calendar date = Calendar.getInstance();
        date.setTime(new Date());
        // Calendar.DATE arithmetic rolls across month and year boundaries and keeps the current
        // time of day; a negative argument moves forward. The result is that moment in epoch
        // milliseconds, not the start of the day.
        date.add(Calendar.DATE, -howMuchDayToBefore);
        Date endDate = date.getTime();
        LogUtil.e("Alex0509", "Current:" + formatDateTime(beginDate, DF_YYYY_MM_DD) + " Before:" + formatDateTime(endDate, DF_YYYY_MM_DD));
        return endDate.getTime();
    }

    /**
     * 格式化日期
     *
     * @param dateStr
     * @param timeStr
     * @return
     */
    public static String formatDateTime(String dateStr, String timeStr) {
        // Expects dateStr as ddMMyy and timeStr as HHmmss, each exactly six characters, and
        // reorders them into 20yy-MM-dd HH:mm:ss. Any other length returns an empty string, and
        // null input throws.
        if (dateStr.length() == 6 && timeStr.length() == 6) {
            String day = dateStr.substring(0, 2);
            String month = dateStr.substring(2, 4);
            String year = "20" + dateStr.substring(4, 6);
            return year + "-" + month + "-" + day + " " + timeStr.substring(0, 2) + ":" + timeStr.substring(2, 4) + ":" + timeStr.substring(4, 6);
        }
        return "";
    }

    /**
     * Zero and negatives give 00:00; under one hour gives mm:ss, otherwise hh:mm:ss, each field
     * padded to two digits. For 125 s the result is 02:05. For 3725 s, 62 min becomes 1 h and 2
     * min, leaving 3725 - 3600 - 120 = 5 s, so 01:02:05. From 100 hours (360000 s) up, the result
     * is fixed at 99:59:59.
     */
    public static String convertSecondsToTime (long seconds) {
        if (seconds <= 0) {
            return "00:00";
        } else {
            int minute = (int) seconds / 60;
            if (minute < 60) {
                int second = (int) seconds % 60;
                return unitFormat(minute) + ":" + unitFormat(second);
            } else {
                int hour = minute / 60;
                if (hour > 99) {
                    return "99:59:59";
                }
                minute = minute % 60;
                int second = (int) (seconds - hour * 3600 - minute * 60);
                return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
        }
    }

    /**
     * Pads 0-9 to two digits; negative values and values of 10 or more are printed unchanged.
     */
    private static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

}
