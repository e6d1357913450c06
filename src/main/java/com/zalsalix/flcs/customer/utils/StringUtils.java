package com.zalsalix.flcs.customer.utils;

/**
 * Text helpers.
 */
public class StringUtils {

    /**
     * Only null and "" are empty; the text "null" is not.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * The number in str, or def when it is not one.
     */
    public static int toInt(String str, int def) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * The last path segment of url with its leading "/", e.g. "/a.pdf" for "http://h/files/a.pdf?x=1",
     * so that it can be appended to a directory path as it is.
     */
    public static String getFileNameFromURL(String url) {
        String path = url == null ? "" : url.split("[?#]")[0];
        return path.substring(path.lastIndexOf('/'));
    }
}
