/*
 * Checks text against two fixed formats: an eleven-digit number that starts with 1, and a password
 * with no whitespace whose length bounds come from AppConstants. Null fails both checks.
 */
package com.beldanix.basic.core.utils;

import com.beldanix.basic.core.common.AppConstants;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    public static boolean matchPhone(CharSequence phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /**
     * AppConstants.PASSWORD_MIN_LENG to PASSWORD_MAX_LENG characters, no whitespace.
     */
    public static boolean matchPassword(CharSequence password) {
        // Pattern.matches compiles this pattern again on every call, unlike the PHONE pattern,
        // which is compiled once.
        return password != null && Pattern.matches("^\\S{" + AppConstants.PASSWORD_MIN_LENG
                + "," + AppConstants.PASSWORD_MAX_LENG + "}$", password);
    }
}
