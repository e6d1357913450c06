/*
 * Shows a web page in a plain WebView whose JavaScript can call back into the app through
 * WebJsInterface. It swaps between the page and an error layout depending on the load callbacks.
 * The URL comes from newInstance, or from the host activity's "key_url" intent extra when that is
 * present. Before each load, synCookies writes session and location cookies for the target URL,
 * and it runs again in onPageStarted for every navigation. Error callbacks set loadFailed, which
 * onPageStarted clears and onPageFinished reads, so a failed load keeps the error layout visible;
 * the retry button reloads the same URL.
 */
package com.zalsalix.flcs.customer.app.fragment.system;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.Constants;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.zalsalix.flcs.customer.widget.EmptyLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class WebNoBackFragment  extends BaseFragment {

    @BindView(R.id.webView)
    WebView webView;
    private EmptyLayout loadingLayout;
    @BindView(R.id.layout_error)
    View layout_error;
    @BindView(R.id.layout_web)
    View layout_web;
    /**
     * Target page; set in newInstance and overwritten in initUI by the "key_url" intent extra when
     * that is non-empty.
     */
    private String url;
    /**
     * True until initUI has made the first load; onResume reloads the page only after that, so the
     * first load always happens in initUI.
     */
    Boolean needsInitialLoad = true;
    /**
     * Set by any error callback for the current load and reset at the next page start.
     * onPageFinished also fires after a failed load, so it leaves the error layout up while this
     * is true.
     */
    Boolean loadFailed = false;

    public static WebNoBackFragment newInstance(String url) {
        Bundle args = new Bundle();
        WebNoBackFragment fragment = new WebNoBackFragment();
        // The URL lives in a field, and the arguments Bundle stays empty.
        fragment.url=url;
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getRootViewId() {
        return R.layout.layout_webview;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each later resume re-reads the session and location from preferences into cookies and
        // then reloads the page.
        if ( webView != null && !needsInitialLoad) {
            L.e("WebFragment onResume");
            synCookies(getActivity(), url, webView);
            webView.loadUrl(url);
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initUI() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // No caching: every load, including the reload in onResume, is fetched from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        String ua = webView.getSettings().getUserAgentString();
        // Appends "androidApp" directly to the default user agent, with no separating space.
        webView.getSettings().setUserAgentString(ua + "androidApp");
        loadingLayout = new EmptyLayout(getActivity(), layout_web);
        String url = getIntent().getStringExtra("key_url");
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
            synCookies(getActivity(), url, webView);
        }

        webView.setWebViewClient(getWebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                L.e("标题：：" + title);
            }
        });
        // Exposes WebJsInterface to page scripts as window.android.
        webView.addJavascriptInterface(new WebJsInterface(getActivity(), webView), "android");
        if (needsInitialLoad) {
            // Comes after the client and the interface are set, so the first page already gets the
            // callbacks and the "android" object.
            loadUrlWithCookies(webView, this.url);
            needsInitialLoad = false;
        }
    }

    public WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return getActivity() != null && MGo.openOutside(getActivity(), url);
            }



            @Override
            public void onPageStarted(WebView view, String startUrl, Bitmap favicon) {
                super.onPageStarted(view, startUrl, favicon);
                L.e("startUrl:" + startUrl);
                if (getActivity() == null) return;
                // Writes cookies on every page start, including navigations that did not go
                // through loadUrlWithCookies.
                synCookies(getActivity(), startUrl, webView);
                loadFailed = false;
                if (needsInitialLoad) {
                    loadingLayout.showLoading();
                }
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                L.e("onReceivedHttpError url 加载出错");
                L.e("errorResponse错误码数=" + errorResponse.getStatusCode());

                // Only a status code of -2 switches to the error layout; every other HTTP error
                // leaves the page visible.
                if (errorResponse.getStatusCode() == -2) {
                    if (getActivity() == null) return;
                    loadFailed = true;
                    webView.setVisibility(View.GONE);
                    layout_error.setVisibility(View.VISIBLE);

                } else {
                    L.e("显示webview");
                    view.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                L.e("onReceivedError url 加载出错");
                L.e("onReceivedError错误码数=" + errorCode);
                if (getActivity() == null) return;
                loadFailed = true;
                webView.setVisibility(View.GONE);
                layout_error.setVisibility(View.VISIBLE);

            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                L.e("error错误码数=" + error);
                if (getActivity() == null) return;
                // Cancelling aborts the load instead of proceeding past the certificate error, and
                // the error layout then replaces the page.
                handler.cancel();
                loadFailed = true;
                webView.setVisibility(View.GONE);
                layout_error.setVisibility(View.VISIBLE);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (getActivity() == null) return;
                // Skipped after an error so the error layout stays; the loading indicator is
                // hidden either way.
                if (!loadFailed) {
                    // Views are null-checked because unbind sets these fields to null, and a late
                    // callback could arrive after that.
                    if (layout_error != null) {
                        layout_error.setVisibility(View.GONE);
                    }
                    if (webView != null) {
                        webView.setVisibility(View.VISIBLE);
                    }
                }
                if (loadingLayout != null) {
                    loadingLayout.showContent();
                }
                L.e("onPageFinished");
            }
        };
    }

    private void loadUrlWithCookies(WebView webView, String url) {
        L.d("url:" + url);
        if (!TextUtils.isEmpty(url)) {
            synCookies(getActivity(), url, webView);
            webView.loadUrl(url);
        }
    }

    private boolean hasHistory() {
        return webView != null && webView.canGoBack();
    }

    @OnClick(R.id.btn_error)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_error:
                loadUrlWithCookies(webView, url);
                break;
        }
    }

    public static void synCookies(Context context, String url, WebView webView) {
        // Cookies are set only for URLs that App.isOwnUrl accepts; for any other URL nothing is
        // written.
        if (!App.isOwnUrl(url)) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().startSync();
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // Drops existing session cookies before the new LOCATION and JSESSIONID values are set.
        cookieManager.removeSessionCookie();
        JSONObject jsonObject = new JSONObject();
        // Builds LOCATION from the stored coordinates, each falling back to a fixed default on its
        // own. For example, a stored latitude "30.5" with no stored longitude gives
        // LOCATION={"lat":"30.5","lng":115.458189}: stored values appear as strings, defaults as
        // numbers.
        try {
            String latitude = PreferenceUtils.getString(context, "latitude");
            String longitude = PreferenceUtils.getString(context, "longitude");
            if (!StringUtils.isEmpty(latitude)) {
                jsonObject.put("lat", latitude);
            } else {
                jsonObject.put("lat", 38.816323);
            }

            if (!StringUtils.isEmpty(longitude)) {
                jsonObject.put("lng", longitude);
            } else {
                jsonObject.put("lng", 115.458189);
            }
            cookieManager.setCookie(url, "LOCATION=" + jsonObject.toString());
            L.e("定位 LOCATION=" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.e("获取添加到浏览器的session=" + PreferenceUtils.getString(context, Constants.SESSION));
        cookieManager.setCookie(url, "JSESSIONID=" + PreferenceUtils.getString(context, Constants.SESSION));
        // Pushes the cookie changes made above to the cookie store.
        CookieSyncManager.getInstance().sync();
    }

}
