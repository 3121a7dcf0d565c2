package com.dalvalia.motorcycle.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Dates for display.
 */
public class DateUtils {

    /**
     * The day of a server time "yyyy-MM-dd HH:mm:ss" (such as the VIP stopTime), as "yyyy-MM-dd";
     * "" when the text is empty or not such a time.
     */
    public static String getFormatDate(String time) {
        if (time == null || time.isEmpty()) {
            return "";
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(in.parse(time));
        } catch (ParseException e) {
            return "";
        }
    }
}
