/*
 * Checks strings against regular expressions that must match the whole input, and any null input
 * fails every check. An 18-character card number must also pass a weighted checksum, while a
 * 15-digit one passes on its format alone.
 */
package com.zalsalix.flcs.customer.utils;

import java.util.regex.Pattern;

/**
 * Input rules: mainland mobile numbers, resident ID-card numbers, e-mail addresses, digits, and
 * letters with digits.
 */
public class RegUtils {
    /**
     * Eleven digits in all: a 1, then a digit from 3 to 9, then nine more digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern NUMBER = Pattern.compile("^\\d+$");
    private static final Pattern NUMBER_LETTER = Pattern.compile("^[A-Za-z0-9]+$");

    public static boolean isMobileNumber(String str) {
        return matches(MOBILE, str);
    }

    /**
     * 15 digits, or 17 digits and a check character that must match the number (ISO 7064 MOD 11-2).
     */
    public static boolean isCard(String str) {
        if (!matches(CARD, str)) {
            return false;
        }
        if (str.length() == 15) {
            return true;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // All of the first 17 characters are digits here, because the pattern allows X only in
            // the last place.
            sum += (str.charAt(i) - '0') * weights[i];
        }
        // The remainder picks the expected check character. For example, a weighted sum of 100
        // gives 100 % 11 = 1, so the last character must be 0.
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(str.charAt(17));
    }

    public static boolean isEmail(String str) {
        return matches(EMAIL, str);
    }

    public static boolean isNumber(String str) {
        return matches(NUMBER, str);
    }

    public static boolean isNumberLetter(String str) {
        return matches(NUMBER_LETTER, str);
    }

    private static boolean matches(Pattern pattern, String str) {
        return str != null && pattern.matcher(str).matches();
    }
}
