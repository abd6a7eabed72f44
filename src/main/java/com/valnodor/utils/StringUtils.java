/*
 * Small string, validation and date helpers. The blank checks treat whitespace-only text as empty,
 * the validators match whole inputs with regular expressions, and the date helpers wrap
 * SimpleDateFormat and Calendar in the default locale and time zone.
 */
package com.valnodor.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

/**
 * Validate about common methods
 */

public class StringUtils {


    public static String handleMobile(String mobile){
        // Only 11-character strings are masked: "12345678901" keeps "123" and "8901" around five
        // stars, giving "123*****8901"; anything else, including null, comes back unchanged.
        if (!StringUtils.isEmpty(mobile) && mobile.length() == 11){
            String startThree = mobile.substring(0,3);
            String endFour = mobile.substring(7,mobile.length());
            return startThree + "*****" + endFour;
        }else{
            return mobile;
        }
    }

    public static boolean isEmpty(String str) {
        if (str == null || str.trim().length() == 0) {
            return true;
        }

        return false;
    }

    public static boolean isNotEmpty(String str) {
        return !StringUtils.isEmpty(str);
    }

    /**
     * 终端打印
     */
    public static void println(Object object) {
        Log.i("nbb", object.toString());
    }


    /**
     * 用户名只允许由英文字母[区分大小写]、数字及下画线组成, 长度 6 - 15
     *
     * @param input
     * @return
     */
    public static boolean isUsername(String input) {
        // Both anchors force the whole string to match, so "user_01" passes while "ab-cdef" or a
        // 16-character name fails.
        return find("^[a-zA-Z0-9_]{6,15}$", input);
    }

    /**
     * check email address ..
     *
     * @param input
     * @return
     */
    public static boolean isEmail(String input) {

        // The local part starts with a letter or digit and allows single separators from the
        // bracket class between alphanumerics; the domain needs at least one dot and a final label
        // of two or more letters.
        return find("^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$", input);
    }

    public static boolean find(String regular, String input) {
        Pattern pat = Pattern.compile(regular);
        // find searches anywhere in the input, so callers anchor their patterns with ^ and $ to
        // test the whole input; a null input throws.
        return pat.matcher(input).find();
    }

    public static String formatDate(Date data, String formatStr) {
        if (data == null) {
            return "";
        }

        SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
        return formatter.format(data).toString();
    }

    public static int getYear(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        return c.get(Calendar.YEAR);
    }

    public static int getMonth(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        // Calendar months start at 0, so one is added and January gives 1.
        return c.get(Calendar.MONTH) + 1;
    }

    public static int getDate(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        return c.get(Calendar.DATE);
    }

    public static Date parseDate(String data2Str, String formatStr) {
        SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
        try {
            return formatter.parse(data2Str.trim());
        } catch (Exception ex) {
            // Any parse error returns null; a null data2Str throws inside the try and so also
            // returns null.
            return null;
        }
    }

    public static String toString(Object input) {
        String output = "";
        if (input != null) {
            // Only String, Integer and Long are converted; null or any other type, such as Double,
            // gives "".
            if (input instanceof String) {
                output = input.toString();
            } else if (input instanceof Integer) {
                output = String.valueOf((Integer) input);
            } else if (input instanceof Long) {
                output = String.valueOf((Long) input);
            }
        }
        return output;
    }

    public static int getIntFromString(String string) {
        if (string == null || string.isEmpty()) {
            return 0;
        }
        String intString = string;

        if (string.contains(".")) {
            // Digits after the first dot are dropped, not rounded, so "12.7" gives 12; text that
            // is not an integer still throws NumberFormatException.
            intString = string.substring(0, string.indexOf("."));
        }
        return Integer.parseInt(intString);
    }

    /**
     * 判断是否为空json
     * @param string
     * @return
     */
    public static boolean isNotEmptyJSON(String string) {
        // Only the braces are removed, so "{}" or "{ }" count as empty while "{\"a\":1}" does not;
        // a null string throws.
        String str = string.replace("{", "").replace("}", "");
        if (isNotEmpty(str)) {
            return true;
        }
        return false;
    }

    public static Float toFloat(String string) {
        if (TextUtils.isEmpty(string)) {
            return 0f;
        }
        // Empty or null text returns 0, and non-numeric text throws NumberFormatException.
        return Float.valueOf(string);
    }
}
