/*
 * Holds static string helpers used across the app. They match device model names and SSIDs against
 * fixed lists by case-insensitive substring, check for null or empty text, zero-pad MAC addresses,
 * validate email and number formats, join and search lists, append log lines to a file and set up
 * an EditText input filter. The methods share only the three static arrays and keep no other
 * state, so they can be called in any order. Most methods build on isEmptyOrNull, which treats the
 * literal text "null" as empty.
 */
package cn.renlario.aonicardv.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import cn.renlario.httpcontrolutil.cache.CacheManager;

import java.io.IOException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {
    /**
     * Entries are matched as substrings after both sides are lowercased, so "NT D015" also matches
     * any longer model name that contains it.
     */
    private static String[] notShowSnModels = { "NT D015" };
    private static String[] singleModels = { "d125", "NT M26", "NT D172", "NT D171", "NT D173 COOAU EN" };
    private static String[] needDelaySsids = { "lynk", "t4-" };

    /**
     * 判断model是否属于不开放sn的机型
     */
    public static boolean notShowSnModels(String modelName) {
        // Returns true at the first list entry found inside the model name; a null, empty or
        // "null" model never matches. Example: "nt d015 pro" contains "nt d015", so the result is
        // true.
        for (int i = 0; i < notShowSnModels.length; i++) {
            if (!isEmptyOrNull(modelName) && modelName.toLowerCase().contains(notShowSnModels[i].toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断model是否属于单路机型 isSingleModel
     */
    public static boolean isSingleModel(String modelName) {
        LogUtil.e("llcTest0907", "------isSingleModel------model:" + modelName);
        // The null guard keeps this log call from throwing before the loop's own isEmptyOrNull
        // check runs.
        LogUtil.e("llcTest0907", "------isSingleModel------model.toLowerCase():" + (modelName == null ? null : modelName.toLowerCase()));
        for (int i = 0; i < singleModels.length; i++) {
            if (!isEmptyOrNull(modelName) && modelName.toLowerCase().contains(singleModels[i].toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断ssid是否属于需要延时的设备
     */
    public static boolean isNeedDelaySsids(String ssid) {
        LogUtil.e("llcTest0907", "------isNeedDelaySsids------ssid:" + ssid);
        LogUtil.e("llcTest0907", "------isNeedDelaySsids------ssid.toLowerCase():" + (ssid == null ? null : ssid.toLowerCase()));
        // Example: "LYNK_01" lowercases to "lynk_01", which contains "lynk", so the result is
        // true; "T4-CAM" matches through "t4-".
        for (int i = 0; i < needDelaySsids.length; i++) {
            if (!isEmptyOrNull(ssid) && ssid.toLowerCase().contains(needDelaySsids[i].toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否为MSTAR
     */
    public static boolean isMstar(String str) {
        // The comparison is exact and case-sensitive, so "mstar" and " MSTAR" both return false.
        if (TextUtils.isEmpty(str)||!str.equals("MSTAR")) {
            return false;
        } else {
            return true;
        }
    }

    public static void printLog(String tag, String info){
        String time = DateUtils.getCurrentDateTime();

        try {
            // Appends, because the last argument is true, one line of the form time:tag followed
            // directly by info, with no separator between tag and info. An IOException is printed
            // and swallowed, so callers never see a write failure.
            FileUtils.writeFile(CacheManager.CACHE_ROOT_DIR + "/rtspLog.txt", time + ":" + tag + info + "\n", true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isMstarOfPath(String path) {
        // Only the extension decides, ignoring case: "/x/CLIP.MOV" gives true and "clip.mp4" gives
        // false.
        if (TextUtils.isEmpty(path)||!path.toLowerCase().endsWith(".mov")) {
            return false;
        } else {
            return true;
        }
    }

    //判断字符串是null、"null"或空字符串
    public static boolean isEmptyOrNull(String ori) {
        return ori == null || "null".equals(ori) || "".equals(ori);
    }

    public static String zeroFormatMac(String str){
        LogUtil.e("Darren1130","---------zeroFormatMac str:" + str);
        // Input that is empty, "null" or has no colon is returned unchanged.
        if (!StringUtils.isEmptyOrNull(str) && str.contains(":")) {
            String[] macs = str.split(":");
            // A string with a colon can still split into one part, because split drops trailing
            // empty strings: "ab:" gives ["ab"] and is returned as is.
            if (macs.length<2){
                return str;
            }
            LogUtil.e("Darren1130","---------zeroFormatMac macs length:" + macs.length);
            StringBuffer sbMac = new StringBuffer();
            // Each one-character group gets a leading zero and the groups are joined again with
            // colons, so "a:b:cc:d" becomes "0a:0b:cc:0d". Groups of any other length, including
            // the empty group in "a::b", pass through unchanged.
            for (int i = 0; i < macs.length; i++) {
                String s = macs[i];
                if (i == macs.length - 1) {
                    if (s.length() == 1) {
                        s = "0" + s;
                    }
                    sbMac.append(s);
                } else {
                    if (s.length() == 1) {
                        s = "0" + s;
                    }
                    sbMac.append(s + ":");
                }
            }

            LogUtil.e("Darren1130","---------zeroFormatMac macInfo:" + sbMac);
            str = sbMac.toString();
        }
        return str;
    }

    public static boolean checkEmail(String email) {
        if (StringUtils.isEmptyOrNull(email)) {
            return false;
        }

        email = email.trim().replace(" ", "");

        if (StringUtils.isEmptyOrNull(email)) {
            return false;
        }

        // 只允许大小写字母、数字以及+-_.@符号
        if (!email.matches("^[a-zA-Z0-9+\\-_\\.@]+$")) {
            return false;
        }

        //不允许以，点开头或结尾
        if (email.startsWith(".") || email.endsWith(".")) {
            return false;
        }

        //不允许这样的格式 '@'开头或结尾
        if (email.startsWith("'@'") || email.endsWith("'@'")) {
            return false;
        }

        // 检查是否包含且只包含一个@符号
        if (StringUtils.countOccurrences(email, '@') != 1){
            return false;
        }

        // 检查local部分和domain部分的有效性
        String[] parts = email.split("@");
        // A trailing '@' splits into a single part ("abc@" gives ["abc"]), and this length check
        // rejects it.
        if (parts == null || parts.length != 2) {
            return false;
        }

        String localPart = parts[0];
        String domainPart = parts[1];

        if (StringUtils.isEmptyOrNull(localPart) || localPart.startsWith(".")) {
            return false;
        }

        if (StringUtils.isEmptyOrNull(domainPart) || domainPart.contains("..") || domainPart.startsWith(".") || domainPart.endsWith(".")) {
            return false;
        }

        //domain部分至少要包含一个点分隔符
        String[] domainTokens = domainPart.split("\\.");
        // "x.com" gives ["x","com"] and passes, while "localhost" gives one token and fails.
        // Leading, trailing and doubled dots were already rejected, so no token is empty here.
        if (domainTokens != null && domainTokens.length < 2) {
            return false;
        }

        // 如果以上条件都满足，则邮箱地址有效
        return true;
    }

    // 统计给定字符在给定字符串中出现的次数
    public static int countOccurrences(String str, char ch) {
        int count = 0;
        // A null str throws NullPointerException at str.length().
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == ch) {
                count++;
            }
        }
        return count;
    }

    // 判断给定字符串是否为数字
    public static boolean isNumber(String str) {
        if (str == null) {
            return false;
        }
        // The integer part must start with a digit from 1 to 9. So "0", "05" and "0.5" return
        // false, while "10", "+7" and "-3.25" return true.
        return str.matches("[+-]?[1-9]+[0-9]*(\\.[0-9]+)?");
    }

    // 判断给定字符串是否为字母
    public static boolean isAlpha(String str) {
        if (str == null) {
            return false;
        }
        // At least one ASCII letter is required, so an empty string returns false.
        return str.matches("[a-zA-Z]+");
    }

    // 判断给定字符串是否只包含'A'到'z'之间的字符和数字
    public static boolean isContainNumberAndLetter(String password) {
        // Returns false at the first character outside both ranges. An empty string returns true,
        // and null throws.
        for (int i = 0; i < password.length(); i++) {
            char c = password.charAt(i);
            if ((c >= 'A' && c <= 'z') || (c >= '0' && c <= '9')) {
                continue;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否包含中文
     */
    public static boolean isContainChinese(String str) {
        // The class covers the CJK Unified Ideographs range U+4E00 to U+9FA5. find() succeeds on a
        // single such character anywhere in str.
        String str1 = "[\u4e00-\u9fa5]";
        Pattern pat_letter = Pattern.compile(str1);
        Matcher mat_letter = pat_letter.matcher(str);
        boolean isChinese;
        if (mat_letter.find()) {
            isChinese = true;
        } else {
            isChinese = false;
        }
        return isChinese;
    }

    public static int convertToInt(String str) throws NumberFormatException {
        int start = 0;
        int end = str.length();
        // Non-digits are stripped only from the two ends, and that includes signs. "ab42cd" parses
        // to 42 and "-5" parses to 5, but "v12.3x" leaves "12.3", which parseInt rejects.
        while (start < str.length() && !Character.isDigit(str.charAt(start))) {
            start++;
        }
        while (end > 0 && !Character.isDigit(str.charAt(end - 1))) {
            end--;
        }

        // A string with no digit at all, including the empty string, ends here.
        if (end <= start) {
            throw new NumberFormatException();
        }
        try {
            return Integer.parseInt(str.substring(start, end));
        } catch (NumberFormatException e) {
            Log.e("convertToInt", e.getMessage());
        }
        throw new NumberFormatException();
    }

    public static boolean existInList(List<String> list, String key){
        // A null or empty list, or an empty or "null" key, returns false. Matching is exact and
        // case-sensitive, and null or "null" entries are skipped.
        if (list == null || list.size() <= 0 || StringUtils.isEmptyOrNull(key)) {
            return false;
        }

        for (int i = 0; i < list.size(); i++) {
            if (!StringUtils.isEmptyOrNull(list.get(i)) && key.equals(list.get(i))) {
                return true;
            }
        }
        return false;
    }

    public static String getStringOfList(List<String> list, String separator){
        String ret = "";
        if (list == null || list.size() <= 0) {
            return ret;
        }

        // A one-element list returns that element as is, even when it is null or "null". Longer
        // lists filter such elements out.
        if (list.size() == 1) {
            return list.get(0);
        }

        for (int i = 0; i < list.size(); i++) {
            if (!StringUtils.isEmptyOrNull(list.get(i))) {
                // The separator goes only between kept entries: ["a", null, "b"] with "," gives
                // "a,b".
                ret += (ret.isEmpty() ? "" : separator) + list.get(i);
            }
        }
        return ret;
    }

    public static void setEditTextInputSpace(EditText editText, int maxLength) {
        // The surrogate-pair ranges cover U+1F000 to U+1F7FF, and the last range covers U+2600 to
        // U+27FF.
        Pattern emoji = Pattern.compile(
                "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                Matcher emojiMatcher = emoji.matcher(source);
                // Drops an input chunk only when the whole chunk is exactly one space or one
                // newline, so pasted "a b" is kept. A chunk containing any emoji match is dropped
                // entirely. Returning null accepts the source unchanged.
                if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                } else if (emojiMatcher.find()) {
                    return "";
                }
                return null;
            }
        };


        // Replaces any filters the EditText already had. The character filter runs before the
        // length cap.
        editText.setFilters(new InputFilter[] { filter , new InputFilter.LengthFilter(maxLength)});
    }
}
