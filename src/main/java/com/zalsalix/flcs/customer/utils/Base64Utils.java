/*
 * Encodes files to Base64 text and decodes Base64 back to bitmaps or files, and writes bitmaps as
 * PNG files. Each method stands alone and shares no state with the others.
 */
package com.zalsalix.flcs.customer.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Images as single-line Base64 text, and bitmaps saved as files.
 */
public class Base64Utils {

    /**
     * The file's bytes as Base64, or "" when it cannot be read.
     */
    public static String file2Base64(String path) {
        try {
            return Base64.encodeToString(Files.readAllBytes(new File(path).toPath()), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Base64.decode throws IllegalArgumentException on malformed text, and BitmapFactory returns
     * null when the bytes are not an image.
     */
    public static Bitmap decodeImage(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static boolean base64ToFile(String base64, String filePath) {
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            // Any failure, malformed Base64 included, is caught below and reported as false. An
            // existing file at filePath is overwritten.
            out.write(Base64.decode(base64, Base64.DEFAULT));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Writes the bitmap as a PNG to dirPath/fileName.
     */
    public static File saveBitmap(Bitmap bitmap, String dirPath, String fileName) throws IOException {
        File dir = new File(dirPath);
        dir.mkdirs();
        File file = new File(dir, fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
