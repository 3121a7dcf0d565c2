package com.dalvalia.motorcycle.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date keys: the day a question was answered wrong or collected is stored as this text and
 * compared with today's.
 */
public class SimpleDateFormatUtils {

    /**
     * The day of date as "yyyy-MM-dd", e.g. "2024-03-05".
     */
    public static String getYYYYMMDDStr(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
