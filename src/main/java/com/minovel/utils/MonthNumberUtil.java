package com.minovel.utils;

import java.util.Calendar;

/**
 * Calendar arithmetic for the licence expiry warning.
 */
public class MonthNumberUtil {

    /**
     * Days in the month, month counted from 1.
     */
    public int getDays(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
