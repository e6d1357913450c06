/*
 * Shows a map page in a WebView with the app's stored session and location sent as cookies, and
 * blanks the host's title. initUI configures the WebView and takes the url from the "key_url"
 * extra when present. It then installs the clients, adds the JavaScript bridge only for urls
 * App.isOwnUrl accepts, and does the first load; onResume reloads afterwards. The client callbacks
 * share hasError: onPageStarted clears it, and the error callbacks set it and show layout_error.
 * onPageFinished shows the WebView only if hasError is still false, and the btn_error retry
 * reloads the url.
 */
package com.zalsalix.flcs.customer.app.fragment.system;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.Constants;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.activity.WebViewMapActivity;
import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.zalsalix.flcs.customer.widget.EmptyLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

public class WebMapFragment extends BaseFragment {

    /**
     * Wraps layout_web; it shows loading from onPageStarted and content after each onPageFinished.
     */
    private EmptyLayout emptyLayout;

    @BindView(R.id.layout_web)
    View layout_web;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.layout_error)
    View layout_error;


    /**
     * True until initUI's first load is issued; it gates both onResume reloads and the loading
     * state.
     */
    Boolean firstLoad = true;
    /**
     * Cleared when a page starts and set by any error callback; onPageFinished reads it.
     */
    Boolean hasError = false;


    private String url;


    public WebMapFragment() {
    }

    /**
     * The url goes on the instance field, and setArguments receives an empty Bundle.
     */
    public static WebMapFragment newInstance(String url) {
        Bundle args = new Bundle();
        WebMapFragment fragment = new WebMapFragment();
        fragment.url = url;
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume after the first load rewrites the cookies and reloads url; this is skipped
        // while webView is unbound.
        if (webView != null) {
            if(!firstLoad) {
                L.e("WebFragment onResume");
                synCookies(getActivity(), url, webView);
                webView.loadUrl(url);
            }
        }

    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initUI() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setHorizontalScrollBarEnabled(false);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        String oldUserAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(oldUserAgent + "androidApp");


        emptyLayout = new EmptyLayout(getActivity(), layout_web);

        // A non-empty "key_url" extra from getIntent() replaces the newInstance url.
        String webUrl = getIntent().getStringExtra("key_url");
        if (!TextUtils.isEmpty(webUrl)) {
            url = webUrl;
            synCookies(getActivity(), url, webView);
        }

        webView.setWebViewClient(getWebViewClient());

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                L.e("标题：：" + title);
                // Any title without this prefix blanks the host's title to "". A host that is not
                // a WebViewMapActivity makes the cast throw, and the exception is ignored.
                if (title.startsWith("网页无法打开")) {
                    //错误信息不显示
                } else {
                    try {
                        WebViewMapActivity mActivity = (WebViewMapActivity) getActivity();
                        if (mActivity != null) {
                            mActivity.setTitle("");
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
        //js调用Android方法
        if (App.isOwnUrl(url)) {
            // The "android" bridge is added only when the url chosen above passes App.isOwnUrl;
            // the check runs once at init, not on each navigation.
            webView.addJavascriptInterface(new WebJsInterface(getActivity(), webView), "android");
        }
        // Only the first initUI call loads here; later loads come from onResume.
        if (firstLoad) {
            loadUrl(webView, url);
            firstLoad = false;
        }


    }

    public WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The WebView skips its own loading when MGo.openOutside returns true for an
                // attached fragment.
                return getActivity() != null && MGo.openOutside(getActivity(), url);
            }

            @Override
            public void onPageStarted(WebView view, String startUrl, Bitmap favicon) {
                super.onPageStarted(view, startUrl, favicon);
                L.e("startUrl:" + startUrl);
                if(getActivity()==null)return;
                // Cookies are rewritten for each started url that App.isOwnUrl accepts.
                synCookies(getActivity(), startUrl, webView);
                hasError = false;
                if (firstLoad) {
                    emptyLayout.showLoading();
                }
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                //网页不存在或者网络不可用，在这里处理
                L.e("onReceivedHttpError url 加载出错");
                // Only HTTP errors on the main frame switch to the error layout; failed
                // subresources such as images or scripts leave the page shown.
                if(getActivity()==null || !request.isForMainFrame())return;
                hasError = true;
                webView.setVisibility(View.GONE);
                layout_error.setVisibility(View.VISIBLE);

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                //网页不存在或者网络不可用，在这里处理
                L.e("onReceivedError url 加载出错");
                if(getActivity()==null)return;
                // Marks the load as failed, so onPageFinished keeps the WebView hidden.
                hasError = true;
                webView.setVisibility(View.GONE);
                layout_error.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                if(getActivity()==null)return;
                // Any SSL error cancels the load and shows the error layout.
                handler.cancel();
                hasError = true;
                webView.setVisibility(View.GONE);
                layout_error.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if(getActivity()==null)return;
                // The WebView is revealed only after a load with no error; the loading state is
                // cleared in every case.
                if (!hasError) {
                    if (layout_error != null) {
                        layout_error.setVisibility(View.GONE);
                    }
                    if (webView != null) {
                        webView.setVisibility(View.VISIBLE);
                    }

                }
                if (emptyLayout != null) {
                    emptyLayout.showContent();
                }
                L.e("onPageFinished");
            }
        };
    }

    @OnClick({R.id.btn_error})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Retry reloads url with fresh cookies before the click is tracked.
        if (v.getId() == R.id.btn_error) {
            loadUrl(webView, url);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void loadUrl(WebView view, String url) {
        L.d("url:" + url);
        // A null or empty url leaves the view untouched.
        if (!TextUtils.isEmpty(url)) {
            synCookies(getActivity(), url, view);
            view.loadUrl(url);
        }
    }


    private boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    /**
     * Writes cookies only for urls App.isOwnUrl accepts: it clears session cookies, sets LOCATION
     * and JSESSIONID, then calls sync() to flush them.
     */
    public static void synCookies(Context context, String url, WebView webView) {
        if (!App.isOwnUrl(url)) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().startSync();
        CookieManager instance = CookieManager.getInstance();
        instance.setAcceptCookie(true);
        // Removes every session cookie in the store before the new values are set.
        instance.removeSessionCookie();

        JSONObject loc = new JSONObject();
        try {
            String latitude = PreferenceUtils.getString(context, "latitude");
            String longitude = PreferenceUtils.getString(context, "longitude");
            // With stored latitude "31.2" and longitude "121.4" this gives
            // LOCATION={"lat":"31.2","lng":"121.4"}; each missing value falls back to a fixed
            // number.
            if (!StringUtils.isEmpty(latitude)) {
                loc.put("lat", latitude);
            } else {
                loc.put("lat", 38.816323);
            }

            if (!StringUtils.isEmpty(longitude)) {
                loc.put("lng", longitude);
            } else {
                loc.put("lng", 115.458189);
            }
            instance.setCookie(url, "LOCATION=" + loc.toString());
            L.e("定位 LOCATION=" + loc.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        L.e("获取添加到浏览器的session");
        instance.setCookie(url, "JSESSIONID=" + PreferenceUtils.getString(context, Constants.SESSION));
        CookieSyncManager.getInstance().sync();


    }

    @Override
    public int getRootViewId() {
        // The layout must hold the four views that the binding requires.
        return R.layout.layout_webview;
    }


    @Override
    public void initData() {

    }


}
