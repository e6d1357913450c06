package com.minovel.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * The real size of the screen, navigation bar included.
 */
public class FullScreenHeightUtil {

    public static int getWidthDpi(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return metrics.widthPixels;
    }
}
