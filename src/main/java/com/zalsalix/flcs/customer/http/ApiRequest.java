/*
 * Sends the app's HTTP calls through the OkHttpUtils helper and passes each reply to a BaseJsonRes
 * callback. Form requests add the token from preferences as a header, while JSON posts first clear
 * WebView and OkHttpUtils cookies, then send a type, version and stored session id header. Token
 * and session id are reread on every call, so a new login applies to the next request. jointURL
 * only builds query strings, and the static post uses the separate client field.
 */
package com.zalsalix.flcs.customer.http;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.Constants;
import com.zalsalix.flcs.customer.utils.AppUtils;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.zalsalix.flcs.customer.utils.event.EventManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.cookie.CookieJarImpl;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class ApiRequest {
    /**
     * Timeouts are in seconds and are set on the client field below.
     */
    public static final int CONNECT_TIMEOUT = 60;//连接超时时间
    public static final int READ_TIMEOUT = 100;//读操作超时时间
    public static final int WRITE_TIMEOUT = 60;//写操作超时时间

    public static final MediaType SJSON = MediaType.parse("application/json; charset=utf-8");
    private static ApiRequest instance;
    public final static OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)//设置读取超时时间
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)//设置写的超时时间
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)//设置连接超时时间
            .build();
    private HashMap<String, Long> requestTimes = new HashMap<>();

    /**
     * Creates the shared instance on the first call and returns the same one afterwards; the
     * request methods read no instance fields, so all callers share no per-request state.
     */
    public static ApiRequest ins() {
        if (instance == null) {
            instance = new ApiRequest();
        }
        return instance;
    }

    public void getRequest(String url, final Map<String, String> params, final BaseJsonRes jsonRes) {
        String token = PreferenceUtils.getString(App.getInstance(), Constants.TOKEN);
        // Event 4098 is sent for an empty token, but the request still goes out with it.
        if (StringUtils.isEmpty(token)) {
            EventManager.ins().sendEvent(4098, 0, 0, null);
        }
        GetBuilder builder = OkHttpUtils.get();
        builder.url(url);
        // Tagging with the url groups every request to that url under one tag, so they can be
        // cancelled together.
        builder.tag(url);
        builder.params(params);
        builder.addHeader("token", token);
        builder.build().execute(jsonRes);
    }

    public void get(String url, final BaseJsonRes jsonRes) {
        String token = PreferenceUtils.getString(App.getInstance(), Constants.TOKEN);
        GetBuilder builder = OkHttpUtils.get();
        builder.url(url);
        builder.tag(url);
        // This plain GET sends only the stored session id header, not the token, and carries no
        // query parameters.
        builder.addHeader("JSESSIONID", PreferenceUtils.getString(App.getInstance(), Constants.SESSION));
        builder.build().execute(jsonRes);
    }

    public void postRequest(String url, final Map<String, String> params, final BaseJsonRes jsonRes) {
        String token = PreferenceUtils.getString(App.getInstance(), Constants.TOKEN);
        L.e("Token>>>" + (StringUtils.isEmpty(token) ? "<empty>" : "***"));
        if (StringUtils.isEmpty(token)) {
            EventManager.ins().sendEvent(4098, 0, 0, null);
        }
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url);
        builder.tag(url);
        builder.params(params);
        builder.addHeader("token", token);
        builder.build().execute(jsonRes);
    }

    public void post(String url, final String json, final BaseJsonRes jsonRes) {
        PostStringBuilder builder = OkHttpUtils.postString();
        // Clearing WebView cookies and the OkHttpUtils cookie store before each JSON post means no
        // cookie kept from an earlier response goes out; the session rides on the JSESSIONID
        // header built below.
        CookieSyncManager.createInstance(App.getInstance());
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().removeSessionCookie();
        CookieSyncManager.getInstance().sync();
        CookieSyncManager.getInstance().startSync();
        // The cast throws ClassCastException if the OkHttpUtils client was built with a cookie jar
        // of another type.
        CookieJarImpl cookieJar = (CookieJarImpl) OkHttpUtils.getInstance().getOkHttpClient().cookieJar();
        cookieJar.getCookieStore().removeAll();
        builder.url(url);
        builder.tag(url);
        builder.mediaType(SJSON);
        builder.content(json);
        L.e("请求URL>>>>>" + url);
        Map<String, String> map = new LinkedHashMap<>();
        map.put("type", "c_android");
        map.put("version", AppUtils.versionCode(App.getInstance()) + "");
        map.put("JSESSIONID", PreferenceUtils.getString(App.getInstance(), Constants.SESSION));
        // 日志中隐藏会话 ID
        Map<String, String> logHeaders = new LinkedHashMap<>(map);
        // Logging a masked copy leaves the real session id in map, which is what is sent as
        // headers.
        logHeaders.put("JSESSIONID", "***");
        L.e("Header参数>>>>>" + logHeaders.toString());
        L.e("Body参数>>>>>" + json);
        builder.headers(map);
        builder.build().execute(jsonRes);
    }

    public void uploadFiles(String url, List<File> mFiles, final BaseJsonRes jsonRes) {
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url(url);
        builder.tag(url);
        for (File f : mFiles) {
            // Each file becomes a part whose field name and file name are both the file's own
            // name; no token or session header is added here.
            builder.addFile(f.getName(), f.getName(), f);
        }
        builder.build().execute(jsonRes);
    }

    /**
     * jointURL("ws://127.0.0.1/",params)
     *
     * @param url    基础地址
     * @param params 查询参数
     * @return 拼接后的url String
     */
    public static String jointURL(String url, Map<String, String> params) {
        StringBuffer sb = new StringBuffer();
        sb.append(url);
        sb.append("?");
        for (String key : params.keySet()) {
            sb.append(key);
            sb.append("=");
            // Values are appended without URL encoding, and a null value becomes the text null.
            sb.append(params.get(key));
            sb.append("&");
        }
        String str = sb.toString();
        // With an empty map this cuts the lone '?' instead, returning url unchanged.
        return str.substring(0, str.length() - 1);
    }

    public static void post(String url, String key, String token, String json, Callback callback) {
        RequestBody body = RequestBody.create(SJSON, json);
        Request request = new Request.Builder().url(url).header(key, token).post(body).build();
        // enqueue runs the call asynchronously with the client's timeouts and invokes callback on
        // an OkHttp worker thread, not the main thread.
        client.newCall(request).enqueue(callback);
    }

}
