package com.zalsalix.flcs.customer;

import android.app.Application;
import android.net.Uri;

import com.zalsalix.flcs.customer.http.ApiRequest;
import com.zalsalix.flcs.customer.manage.OrderStatusManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The application: sets up the HTTP client that every API call goes through, and gives the
 * addresses of the servers the app talks to.
 */
public class App extends Application {
    /**
     * Settings (Java system properties) that hold the addresses, each without a trailing "/": the
     * app's server, the face-compare service and the agreement pages. By default all three are the
     * replacement server that the start command runs on this machine.
     */
    public static final String BASE_URL_SETTING = "flcs.base.url";
    public static final String FACE_URL_SETTING = "flcs.face.url";
    public static final String PAGE_URL_SETTING = "flcs.page.url";
    private static final String LOCAL_SERVER = "http://127.0.0.1:8090";

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    /**
     * Read on every call, so a changed setting applies to the next request.
     */
    public static String getBASE_URL() {
        return System.getProperty(BASE_URL_SETTING, LOCAL_SERVER);
    }

    public static String getFACE_URL() {
        return System.getProperty(FACE_URL_SETTING, LOCAL_SERVER);
    }

    public static String getPAGE_URL() {
        return System.getProperty(PAGE_URL_SETTING, LOCAL_SERVER);
    }

    /**
     * Whether the address is on the app's server or the agreement pages' host: only those pages
     * get the session cookie and the JavaScript bridge.
     */
    public static boolean isOwnUrl(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && (host.equals(Uri.parse(getBASE_URL()).getHost()) || host.equals(Uri.parse(getPAGE_URL()).getHost()));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // ApiRequest clears the cookies of this client's CookieJarImpl before each JSON post.
        OkHttpUtils.initClient(new OkHttpClient.Builder()
                .cookieJar(new CookieJarImpl())
                .connectTimeout(ApiRequest.CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(ApiRequest.READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(ApiRequest.WRITE_TIMEOUT, TimeUnit.SECONDS)
                .build());
        OrderStatusManager.initStatus();
    }
}
