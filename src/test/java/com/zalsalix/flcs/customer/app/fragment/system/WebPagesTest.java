/*
 * Checks the web screens that load pages under the test server's base URL, and the JavaScript
 * bridge they expose as android. Each test opens a screen through an MGo helper or a direct
 * intent. It then calls the WebView shadow's clients by hand to play page events, and reads the
 * intents the screen starts. The started helper drains the main looper first, so intents sent from
 * posted work are seen.
 */
package com.zalsalix.flcs.customer.app.fragment.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.AppTestCase;
import com.zalsalix.flcs.customer.Constants;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.MainActivity;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.activity.ContentActivity;
import com.zalsalix.flcs.customer.app.activity.SignatureActivity;
import com.zalsalix.flcs.customer.app.activity.WebActivityNoBackActivity;
import com.zalsalix.flcs.customer.app.activity.WebViewActivity;
import com.zalsalix.flcs.customer.app.activity.WebViewMapActivity;
import com.zalsalix.flcs.customer.bean.CardedInfo;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The web pages under the base URL and the JavaScript bridge they call the app through. */
public class WebPagesTest extends AppTestCase {

    /**
     * Idles first, so an activity started from posted main-thread work is already recorded.
     */
    private static Intent started(Activity activity) {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aPageLoadsWithTheSessionAndLocationCookiesAndReloadsAfterAnError() {
        // The cookies for the page's URL must carry the logged-in session id and a LOCATION value
        // with fixed coordinates.
        String session = loggedIn("13800000301");
        String url = server.url() + "/member/booking/list";
        WebViewActivity page = open(a -> MGo.goWeb(a, "我的预约", url, false));
        WebView web = page.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue(cookies, cookies.contains("JSESSIONID=" + session));
        assertTrue(cookies, cookies.contains("LOCATION={\"lat\":38.816323,\"lng\":115.458189}"));
        // An address on another host is taken from the WebView, which returns true, and handed to
        // an intent whose data is that address.
        String outside = "http://elsewhere.test/";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, outside));
        assertEquals(outside, started(page).getDataString());
        // Starting a page on the other host sets no cookies for it.
        shadowOf(web).getWebViewClient().onPageStarted(web, outside, null);
        assertNull(CookieManager.getInstance().getCookie(outside));
        assertEquals("我的预约", ((android.widget.TextView) page.findViewById(R.id.tvTitle)).getText().toString());

        // A load error shows the error layout. Retry reloads the original URL even after the view
        // has moved to about:blank. The layout hides again only once that load has started and
        // finished.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_CONNECTION_REFUSED", url);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_error).getVisibility());
        web.loadUrl("about:blank");
        click(page, R.id.btn_error);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(View.GONE, page.findViewById(R.id.layout_error).getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
    }

    @Test
    public void thePrivacyTermsPageLeadsToTheSignature() {
        // The terms page, in mode 1, is given the order id and customer id. Submitting passes both
        // on to SignatureActivity with ACTION 1 and closes the terms page.
        WebViewActivity terms = open(a -> MGo.goWebView(a, "大数据信审隐私条款", App.getPAGE_URL() + "/app/agreement.html", "T00000001", "10001", 1));
        click(terms, R.id.btn_submit);
        Intent sign = shadowOf(terms).getNextStartedActivity();
        assertEquals(SignatureActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals(1, sign.getIntExtra(Constants.ACTION, 0));
        assertEquals("T00000001", sign.getStringExtra(Constants.OrderId));
        assertEquals("10001", sign.getStringExtra(Constants.CustomID));
        assertTrue(terms.isFinishing());
    }

    @Test
    public void theMapPageGetsTheBridgeOnlyOnOwnPagesAndKeepsThePageWhenAPartFails() {
        // The android bridge is added only for addresses under the test server's base, so an
        // outside map URL gets none.
        WebViewMapActivity outside = open(a -> MGo.goWebMap(a, "地图", "http://elsewhere.test/map", true));
        assertNull(shadowOf((WebView) outside.findViewById(R.id.webView)).getJavascriptInterface("android"));
        WebViewMapActivity map = open(a -> MGo.goWebMap(a, "地图", server.url() + "/about_us/index", true));
        WebView web = map.findViewById(R.id.webView);
        assertNotNull(shadowOf(web).getJavascriptInterface("android"));
        // A request for a part of the page, not the main frame, so the HTTP error below concerns
        // an image.
        WebResourceRequest image = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(server.url() + "/files/none.jpg"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        shadowOf(web).getWebViewClient().onReceivedHttpError(web, image, new WebResourceResponse("image/jpeg", "utf-8", 404, "Not Found", null, null));
        // A failed image leaves the error layout hidden.
        assertEquals(View.GONE, map.findViewById(R.id.layout_error).getVisibility());
    }

    @Test
    public void theNoBackScreenShowsTheAddressOfEachIntent() {
        WebActivityNoBackActivity screen = open(a -> MGo.goWebNoback(a, "", server.url() + "/car/index", false));
        // A tab is clicked first. A new intent with another key_url must still load that address
        // in the same WebView.
        click(screen, R.id.rbProfile);
        controller(screen).newIntent(new Intent(screen, WebActivityNoBackActivity.class).putExtra("key_url", server.url() + "/about_us/index"));
        idle();
        assertEquals(server.url() + "/about_us/index", shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aPagePicksAFileAndKeepsItsPlaceOnResume() {
        // ContentActivity hosts the web fragment through WEB_FRAGMENT, and the fragment reads its
        // address from the url extra.
        ContentActivity page = launch(ContentActivity.class, new Intent(App.getInstance(), ContentActivity.class)
                .putExtra("key_fragment", ContentActivity.WEB_FRAGMENT).putExtra("url", App.getPAGE_URL() + "/app/agreement.html"));
        WebView web = page.findViewById(R.id.webView_load);
        Uri[][] chosen = new Uri[1][];
        // Returning true takes on the chooser. The callback keeps the chosen URIs in the array so
        // the test can read them.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, files -> chosen[0] = files, null));
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        // The page moves to an anchor before the result comes back. After pause and resume, the
        // chosen file must be delivered and the anchor URL kept rather than reloaded.
        web.loadUrl(App.getPAGE_URL() + "/app/agreement.html#read");
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        controller(page).pause().resume();
        assertEquals("content://media/1", chosen[0][0].toString());
        assertEquals(App.getPAGE_URL() + "/app/agreement.html#read", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void theRegisterPageLinksItsProtocolsUnderTheBaseUrl() {
        // Protocol links are built on the server base URL: the first opens 2_1, the second 1_1.
        ContentActivity register = open(a -> MGo.goRegister(a, 1, "wx-9", 1));
        click(register, R.id.txt_xieyi);
        assertEquals(server.url() + "/protocol/detail/2_1", started(register).getStringExtra("key_url"));
        click(register, R.id.txt_yinsiw);
        assertEquals(server.url() + "/protocol/detail/1_1", started(register).getStringExtra("key_url"));
    }

    @Test
    public void thePageDrivesTheAppThroughItsBridge() throws Exception {
        WebViewActivity page = open(a -> MGo.goWeb(a, "选车", server.url() + "/car_information/list", false));
        WebJsInterface android = (WebJsInterface) shadowOf((WebView) page.findViewById(R.id.webView)).getJavascriptInterface("android");

        // showToast is called from a separate thread, as a page's JavaScript would call it. The
        // toast appears only after the main looper runs.
        Thread bridge = new Thread(() -> android.showToast("欢迎"));
        bridge.start();
        bridge.join();
        idle();
        assertEquals("欢迎", ShadowToast.getTextOfLatestToast());

        // CALL_PHONE is granted, so confirming the dialog leads straight to an ACTION_CALL intent
        // for the number shown.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.CALL_PHONE);
        android.requestAppMobile();
        clickInDialog("确定");
        Intent call = started(page);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());

        // Each bridge request starts one screen, and started reads them back in the order they
        // were made.
        android.requestAppContentPushing();
        assertEquals(7, started(page).getIntExtra("key_fragment", 0));
        android.requestAppLogin();
        assertEquals(102, started(page).getIntExtra("key_fragment", 0));
        // A relative path is resolved against the server base. The no-title variant with a full
        // URL and true opens the map screen.
        android.requestAppNewTab("/member/issue/list");
        Intent tab = started(page);
        assertEquals(WebViewActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals(server.url() + "/member/issue/list", tab.getStringExtra("key_url"));
        android.requestAppNewTabNoTitle(server.url() + "/about_us/index", true, "关于");
        Intent map = started(page);
        assertEquals(WebViewMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(server.url() + "/about_us/index", map.getStringExtra("key_url"));
        // The location request returns to MainActivity, and the no-back request opens its own
        // screen with the resolved address.
        android.resquestAppLocation("/car/index");
        assertEquals(MainActivity.class.getName(), started(page).getComponent().getClassName());
        android.requestAppNoBack("/car/index");
        Intent noBack = started(page);
        assertEquals(WebActivityNoBackActivity.class.getName(), noBack.getComponent().getClassName());
        assertEquals(server.url() + "/car/index", noBack.getStringExtra("key_url"));
        android.requestAppCredit();
        assertEquals(86, started(page).getIntExtra("key_fragment", 0));
        // The first and third arguments land in the commodity and channel fields of the
        // CardedInfo, whose use type is set to 1.
        android.requestCredit("1", "P1", "C1");
        Intent credit = started(page);
        assertEquals(36, credit.getIntExtra("key_fragment", 0));
        CardedInfo card = (CardedInfo) credit.getSerializableExtra(Constants.VALUES);
        assertEquals("1", card.getTbCommodityInfoId());
        assertEquals("C1", card.getTbChannelInfoId());
        assertEquals(1, card.getUseType());
    }
}
