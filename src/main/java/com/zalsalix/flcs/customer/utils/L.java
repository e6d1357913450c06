package com.zalsalix.flcs.customer.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.zalsalix.flcs.customer.App;

/**
 * The app's log and toast. showToast may be called from any thread (the JavaScript bridge calls it
 * from its own): the toast is shown on the main thread.
 */
public class L {
    private static final String TAG = "flcs";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void showToast(String msg) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show());
    }
}
