/*
 * Shows a web page in a BridgeWebView, through which page scripts call named handlers in the app
 * and receive replies. The handlers cover the hotline dialog, the message list, login, credit
 * screens and opening a new page. initData configures the view, sets cookies, loads url and
 * installs the clients and handlers; initUI also loads url, and onResume loads only while the view
 * has no URL yet. File inputs on the page open the system image picker via pickFile, and
 * onActivityResult hands the chosen item back to whichever WebView callback is waiting. synCookies
 * writes a fixed LOCATION cookie and the saved JSESSIONID.
 */
package com.zalsalix.flcs.customer.app.fragment.system;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.gyf.immersionbar.ImmersionBar;
import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.Constants;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.LocationUtils;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewFragment extends BaseFragment {
    /**
     * Set in newInstance; every load and cookie call in this class uses it.
     */
    public String url;
    @BindView(R.id.webView_load)
    BridgeWebView webView_load;
    @BindView(R.id.layout_error)
    View layout_error;
    String title;
    private String latitude;
    private String longitude;
    static JSONObject locationJson;
    /**
     * Pending callback from the older openFileChooser path; answered and cleared in
     * onActivityResult.
     */
    ValueCallback<Uri> filePathCallback;
    /**
     * Pending callback from onShowFileChooser; answered with an array of at most one Uri, or null.
     */
    ValueCallback<Uri[]> filePathsCallback;
    /**
     * Request code passed by pickFile and matched in onActivityResult to recognise the picker's
     * result.
     */
    int fileChooserRequestCode=0;


    @Override
    public void initUI() {
        webView_load.loadUrl(url);

    }

    public static WebViewFragment newInstance(String url) {
        L.e("获取当前页面的url=" + url);
        Bundle bundle = new Bundle();
        WebViewFragment webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(bundle);
        webViewFragment.url=url;
        return webViewFragment;
    }

    @Override
    public void onResume() {
        super.onResume();

        ImmersionBar.with(getActivity()).statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
        // Cookies are refreshed on every resume even when the page is not reloaded, so later
        // requests from the page carry the current session.
        synCookies(getActivity(), url);
        // Loaded in initData; back from the file picker or another screen, the page stays as it is.
        if (webView_load.getUrl() == null) {
            webView_load.loadUrl(url);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == fileChooserRequestCode) {
            // A non-OK result or missing data both yield null. For example, backing out of the
            // picker gives RESULT_CANCELED, so the waiting callback receives null.
            Uri picked = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            if (filePathsCallback != null) {
                filePathsCallback.onReceiveValue(picked == null ? null : new Uri[]{picked});
                // Clearing after delivery means each pending request is answered once; a later
                // result with no waiting callback is dropped.
                filePathsCallback = null;
            }
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(picked);
                filePathCallback = null;
            }
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_webwiew;
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void initData() {
        // Registers this WebView with the analytics SDK before it is configured.
        SensorsDataAPI.sharedInstance().showUpWebView(webView_load, true, true);
        // Replaced by the later setDefaultHandler call below; the last handler set answers
        // messages sent without a handler name.
        webView_load.setDefaultHandler(new DefaultHandler());
        WebSettings settings = webView_load.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView_load.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView_load.setHorizontalScrollBarEnabled(false);
        // Overrides the hardware layer set above, so the view renders in software.
        webView_load.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        String ua = webView_load.getSettings().getUserAgentString();
        webView_load.getSettings().setUserAgentString(ua + "androidApp");
        synCookies(getActivity(), url);

        Location location = LocationUtils.getInstance(getActivity()).showLocation();
        if (location != null) {
            longitude = "" + location.getLongitude();
            L.e("location.getLongitude()=" + location.getLongitude());
            latitude = "" + location.getLatitude();
            L.e("location.getLatitude()=" + location.getLatitude());
        }
        synCookies(getActivity(), url);
        webView_load.loadUrl(url);
        webView_load.setWebViewClient(getWebViewClient());

        // Answers messages sent without a handler name by replying with a fixed acknowledgement
        // text.
        webView_load.setDefaultHandler(new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                function.onCallBack("DefaultHandler收到Web发来的数据，回传数据给你");
            }
        });
        webView_load.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String titles) {
                super.onReceivedTitle(view, titles);

            }

            // Older WebViews call these openFileChooser overloads, which are not part of the
            // public WebChromeClient API, hence no @Override. All three funnel into the
            // one-argument form.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                this.openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                this.openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                filePathCallback = valueCallback;
                pickFile();
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                filePathsCallback = valueCallback;
                pickFile();
                return true;
            }

        });
        // Handler names are the strings page scripts pass to the bridge, so "requestAppMobil" must
        // match the page exactly.
        webView_load.registerHandler("requestAppMobil", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                L.e("handler = getAppMobil, data from web = " + data);
                // Only the dialog's button dials; the page's data is just logged, and no reply is
                // sent.
                MDialog.showMessageDialog(getActivity(), "拨打400免费电话", "400-000-0000", "确定", (dialog, which) -> callHotline(dialog, which));
            }

            private void callHotline(QMUIDialog dialog, int index) {
                MGo.callPhone(getActivity(), "400-000-0000");
                dialog.dismiss();
            }
        });

        webView_load.registerHandler("requestAppContentPushing", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                MGo.goMessageList(getActivity());
            }
        });
        webView_load.registerHandler("requestAppLogin", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                MGo.goLogin(getActivity());
            }
        });
        webView_load.registerHandler("requestAppCredit", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                MGo.goCreditCardedHome(getActivity());
            }
        });
        webView_load.registerHandler("requestAppNewTab", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // data is a path appended to App.getBASE_URL(), and the fragment's title field
                // becomes the new page's title.
                MGo.goWeb(getActivity(), title, App.getBASE_URL() + data, false);
            }
        });
        webView_load.registerHandler("requestCredit", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's data is ignored; every id is passed as an empty string.
                MGo.showCredit(getActivity(), "", "", "", "");
            }
        });
    }
    public void pickFile() {
        // GET_CONTENT with an image MIME type limits the picker to images, whatever accept types
        // the page requested.
        Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
        chooserIntent.setType("image/*");
        startActivityForResult(chooserIntent, fileChooserRequestCode);
    }
    public WebViewClient getWebViewClient() {
        return new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.d("url:" + url);

                // Returning false lets the WebView load every link itself.
                return false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                L.e("url 加载出错");
                webView_load.setVisibility(View.GONE);
                // Show Error View
                layout_error.setVisibility(View.VISIBLE);
                MDialog.hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                L.d("errorCode:" + errorCode + "|failingUrl:" + failingUrl);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);

                // Cancels the load on any certificate error; unlike the request error path, this
                // does not show the error layout.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides MDialog's loading dialog when a page finishes, whether or not it failed.
                MDialog.hideLoading();
            }

        };
    }

    public static void synCookies(Context context, String url) {
        // Unlike WebNoBackFragment.synCookies, this sets cookies for any url and always uses fixed
        // coordinates, producing LOCATION={"lng":115.458189,"lat":38.816323}.
        CookieSyncManager.createInstance(context);
        CookieSyncManager.getInstance().startSync();
        CookieManager cookieManager = CookieManager.getInstance();
        //开启cookie
        cookieManager.setAcceptCookie(true);
        //先干掉当前session，再添加
        cookieManager.removeSessionCookie();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lng", 115.458189);
            jsonObject.put("lat", 38.816323);

            //cookie格式name=value
            cookieManager.setCookie(url, "LOCATION=" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.e("获取添加到浏览器的session=" + PreferenceUtils.getString(context, Constants.SESSION));

        // The session is read from preferences on each call, so a new login is picked up the next
        // time cookies are synced.
        cookieManager.setCookie(url, "JSESSIONID=" + PreferenceUtils.getString(context, Constants.SESSION));
        CookieSyncManager.getInstance().sync();
    }
}
