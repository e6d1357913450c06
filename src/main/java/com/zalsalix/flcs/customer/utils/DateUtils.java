package com.zalsalix.flcs.customer.utils;

import java.util.Locale;

/**
 * Dates as the server takes them.
 */
public class DateUtils {

    /**
     * yyyy-MM-dd from a date picker's year, zero-based month and day.
     */
    public static String getFormatDate(int year, int monthOfYear, int dayOfMonth) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, monthOfYear + 1, dayOfMonth);
    }
}
