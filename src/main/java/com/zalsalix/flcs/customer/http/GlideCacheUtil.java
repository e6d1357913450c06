package com.zalsalix.flcs.customer.http;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of Glide's image cache.
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The disk cache's size as text, e.g. "0.00KB" or "1.25MB".
     */
    public String getCacheSize(Context context) {
        File dir = Glide.getPhotoCacheDir(context);
        double size = dir == null ? 0 : sizeOf(dir);
        String[] units = {"KB", "MB", "GB"};
        size /= 1024;
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", size, units[unit]);
    }

    /**
     * Clears the memory cache, and the disk cache on a thread of its own (Glide refuses the main
     * thread), waiting for it so the size read next is the cleared one.
     */
    public void clearImageAllCache(Context context) {
        Context app = context.getApplicationContext();
        Glide.get(app).clearMemory();
        Runnable clearDisk = () -> {
            Glide.get(app).clearDiskCache();
            File dir = Glide.getPhotoCacheDir(app);
            if (dir != null) {
                delete(dir);
            }
        };
        Thread thread = new Thread(clearDisk);
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static long sizeOf(File file) {
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        if (file.isFile()) {
            file.delete();
        }
    }
}
