package com.dalvalia.motorcycle.utils;

import java.util.regex.Pattern;

/**
 * Checks on what users type.
 */
public class VerificationUtils {

    /**
     * Mainland mobile numbers: 11 digits, a 1 and then 3 to 9, e.g. 13812345678.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean matcherPhoneNum(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
