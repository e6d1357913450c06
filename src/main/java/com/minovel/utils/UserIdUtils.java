package com.minovel.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The licence user id that the OCR kernel is initialised with, and unique picture names.
 */
public class UserIdUtils {
    private static String userId = "";
    private static final AtomicInteger SEQUENCE = new AtomicInteger();

    public static void setUserId(String id) {
        userId = id;
    }

    public static String getUserId() {
        return userId;
    }

    /**
     * A time stamp with a running number, unique within the process.
     */
    public static String pictureName() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date()) + "_" + SEQUENCE.incrementAndGet();
    }
}
