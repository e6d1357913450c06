package com.minovel.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Copies the OCR kernel's licence file, shipped in the app's assets as "<user id>.lic", to the
 * cache dir where SIDCardAPI reads it. Nothing is copied when the app ships none.
 */
public class StreamEmpowerFileUtils {

    public static void copyDataBase(Context context) {
        String name = UserIdUtils.getUserId() + ".lic";
        File target = new File(context.getCacheDir(), name);
        try (InputStream in = context.getAssets().open(name); FileOutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            Log.e("StreamEmpowerFileUtils", "no licence file " + name + ": " + e);
        }
    }
}
