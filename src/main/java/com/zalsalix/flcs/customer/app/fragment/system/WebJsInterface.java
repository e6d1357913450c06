/*
 * Exposes native app actions to JavaScript running in a WebView. Each @JavascriptInterface method
 * can be called from the page, since WebNoBackFragment registers an instance under the name
 * "android". Each method hands off to MGo navigation or a dialog, using the Activity given at
 * construction. The paths passed to requestAppNewTab and requestAppNoBack are appended to
 * App.getBASE_URL(), while requestAppNewTabNoTitle opens its url exactly as given.
 */
package com.zalsalix.flcs.customer.app.fragment.system;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.utils.L;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

class WebJsInterface {

    Activity activity;
    WebView webView;

    public WebJsInterface(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @JavascriptInterface
    public void showToast(String msg) {
        L.showToast(msg);
    }

    @JavascriptInterface
    public void requestAppMobile() {
        // Shows a confirmation dialog; only the dialog's button callback dials, through
        // callHotline.
        MDialog.showMessageDialog(activity, "拨打400免费电话", "400-000-0000", "确定", (dialog, which) -> callHotline(dialog, which));
    }
    /**
     * Places the call first and then dismisses the dialog; index (which button was pressed) is not
     * checked.
     */
    private void callHotline(QMUIDialog dialog, int index) {
        MGo.callPhone(activity, "400-000-0000");
        dialog.dismiss();
    }

    @JavascriptInterface
    public void requestAppContentPushing() {
        MGo.goMessageList(activity);
    }

    @JavascriptInterface
    public void requestAppLogin() {
        MGo.goPwdLogin(activity);
    }

    @JavascriptInterface
    public void requestAppNewTab(String url) {
        L.e("requestAppNewTab URL::" + App.getBASE_URL() + url);
        MGo.goWeb(activity, "", App.getBASE_URL() + url, false);
    }

    @JavascriptInterface
    public void requestAppNewTabNoTitle(String url, Boolean isHideTitle,String title) {
        L.e("requestAppNewTabNoTitle  URL::" + url + ",isHideTitle," + isHideTitle );
        L.e("requestAppNewTabNoTitle  isHideTitle" + isHideTitle );
        MGo.goWebMap(activity, title, url, false);
    }

    @JavascriptInterface
    public void resquestAppLocation(String url) {
        MGo.goMainActivity(activity);
    }

    @JavascriptInterface
    public void requestAppNoBack(String url) {
        L.e("requestAppNoBack");
        L.e("requestAppNoBack data="+url);
        MGo.goWebNoback(activity,"",App.getBASE_URL()+url,false);
    }

    @JavascriptInterface
    public void requestAppCredit() {
        MGo.goCreditCardedHome(activity);
    }

    @JavascriptInterface
    public void requestCredit(String tbCommodityInfoId, String tbProductInfoId, String tbChannelInfoId) {
        MGo.showCredit(activity,"", tbCommodityInfoId, tbProductInfoId, tbChannelInfoId);
    }
}
