package cn.renlario.aonicardv.util.ui;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Size conversions with a context, and the urgent-recording progress of the recorder.
 */
public class UIUtil {

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    /**
     * The urgent recording's progress from the recorder's event_param: [0] the current second,
     * [1] the total. The first two numbers in the text are taken, whatever separates them ("5/12",
     * "5,12"); a missing number is 0.
     */
    public static int[] getEeventParam(String eventParam) {
        int[] result = new int[2];
        if (eventParam == null) {
            return result;
        }
        Matcher matcher = Pattern.compile("\\d+").matcher(eventParam);
        for (int i = 0; i < result.length && matcher.find(); i++) {
            try {
                result[i] = Integer.parseInt(matcher.group());
            } catch (NumberFormatException e) {
                result[i] = 0;
            }
        }
        return result;
    }
}
