/*
 * Static wrappers that hand a tag and a message, optionally with a throwable, straight to
 * Android's Log at error or info level.
 */
package com.cytalin.libcommon.utility;

import android.util.Log;

/**
 * Log output of the face SDK's helpers.
 */
public class LogUtil {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
