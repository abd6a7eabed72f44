/*
 * Formats milliseconds since the epoch with a new formatter on every call, using the default time
 * zone and the Chinese locale.
 */
package com.valnodor.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class DateUtil {

    public static String date2String(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
