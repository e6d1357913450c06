/*
 * Stand-in for okhttputils (com.zhy.http.okhttp), which no registry serves: the members the app
 * calls, doing real HTTP over okhttp3 and delivering callbacks on the main thread.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.cookie.CookieJarImpl;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpUtils instance;
    private final OkHttpClient client;
    private final Handler delivery = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient client) {
        this.client = client != null ? client : new OkHttpClient.Builder().cookieJar(new CookieJarImpl()).build();
    }

    /**
     * Each call here replaces the instance, unlike okhttputils, which keeps the first one it made.
     */
    public static OkHttpUtils initClient(OkHttpClient client) {
        synchronized (OkHttpUtils.class) {
            instance = new OkHttpUtils(client);
        }
        return instance;
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            initClient(null);
        }
        return instance;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Handler getDelivery() {
        return delivery;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }
}
