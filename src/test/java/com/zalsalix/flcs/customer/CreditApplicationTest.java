/*
 * Walks each step of a credit application through its own screen and checks both where the screen
 * leads and what the server stored. Most tests log in through the API, create the application with
 * application(), which also writes the order and customer ids to preferences, and open one step
 * screen through an MGo helper. A test then supplies pictures, dialog input or touch events. Each
 * step's hand-off is checked through the intent the screen started: its key_fragment value and its
 * id extras. The stored result is then read back with api().
 */
package com.zalsalix.flcs.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalsalix.faceverifylibrary.SampleLivenessActivity;
import com.zalsalix.flcs.customer.app.activity.ContentActivity;
import com.zalsalix.flcs.customer.app.activity.SignatureActivity;
import com.zalsalix.flcs.customer.app.activity.WebViewActivity;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;

import org.junit.Test;

import java.io.File;

/** The full credit application: ID card, driver's licence, face, address, terms and signature, review. */
public class CreditApplicationTest extends AppTestCase {
    @Test
    public void theIdCardCreatesTheApplication() {
        String session = loggedIn("13800000501");
        WebViewActivity page = open(a -> MGo.goWeb(a, "选车", server.url() + "/car_information/list", false));
        // The second argument here is "1", and the stored card later reports tbCommodityInfoId
        // "1".
        MGo.showCredit(page, "", "1", "P1", "C1");
        ContentActivity scan = next(page);
        LeadRequestTest.handScanResult(scan, picture("front.jpg"));
        click(scan, R.id.btn_next);
        assertTrue(dialogTexts().contains("请上传身份证信息"));
        // Tapping the back slot starts an activity whose type extra is 1; its reply carries the
        // back picture path and a result list whose first entry appears on the confirm screen as
        // txt_jiguan.
        click(scan, R.id.img_carded_behind);
        Intent back = shadowOf(scan).getNextStartedActivity();
        assertEquals(1, back.getIntExtra("type", 0));
        shadowOf(scan).receiveResult(back, Activity.RESULT_OK, new Intent().putExtra("strBacksideFilePath", picture("back.jpg"))
                .putStringArrayListExtra("listResult", new java.util.ArrayList<>(java.util.Arrays.asList("保定市公安局", "2010.01.01-2030.01.01"))));
        // The result is handled on the main looper, so it must run before next is tapped again.
        idle();
        click(scan, R.id.btn_next);
        ContentActivity confirm = next(scan);
        assertEquals("保定市公安局", text(confirm, R.id.txt_jiguan));
        // The dialog choice "女" is stored by the server as sex "1", as the assertion below checks.
        editInDialog(confirm, R.id.layout_sex, "女");
        click(confirm, R.id.btn_submit);
        // Submitting posts to the server and the reply arrives on the main looper, so the screen
        // finishes only after waitFor has run it.
        waitFor(confirm::isFinishing);

        Intent driver = shadowOf(confirm).getNextStartedActivity();
        // The next step must receive the ids that the submit saved to preferences, not stale ones.
        assertEquals(37, driver.getIntExtra("key_fragment", 0));
        String customerId = pref(Constants.CustomID);
        assertEquals(customerId, driver.getStringExtra(Constants.CustomID));
        assertEquals(pref(Constants.tradeInfoCode), driver.getStringExtra(Constants.OrderId));
        JSONObject card = (JSONObject) api("/app/odquery/get/card", new JSONObject().fluentPut("data", customerId), session);
        assertEquals("1", card.getString("sex"));
        assertEquals("1", card.getString("tbCommodityInfoId"));
        // Both the front and the back pictures must be attached to the card.
        assertEquals(2, card.getJSONArray("fileInfo").size());
    }

    @Test
    public void theConfirmationNeedsBothCardPictures() {
        // The card given here has only a front picture, so submit is refused before any request is
        // made.
        ContentActivity confirm = open(a -> MGo.goCreditCommitCarded(a, "", LeadRequestTest.card(picture("front.jpg"))));
        click(confirm, R.id.btn_submit);
        assertTrue(dialogTexts().contains("请上传身份证反面"));
    }

    @Test
    public void theDriversLicenceFillsItsTwoSlots() {
        String session = loggedIn("13800000502");
        String[] ids = application(session);
        ContentActivity driver = open(a -> MGo.goCreditDriver(a, ids[0], ids[1], 0));
        click(driver, R.id.btn_next);
        // Each missing page has its own prompt, and the left page is asked for first.
        assertTrue(dialogTexts().contains("请上传驾驶证左页"));
        click(driver, R.id.layout_driver_front);
        pick(driver, picture("left.jpg"));
        click(driver, R.id.btn_next);
        assertTrue(dialogTexts().contains("请上传驾驶证右页"));
        click(driver, R.id.layout_driver_behind);
        pick(driver, picture("right.jpg"));
        click(driver, R.id.btn_next);
        // Uploads of both pictures complete before the screen finishes and starts the next step.
        waitFor(driver::isFinishing);
        Intent face = shadowOf(driver).getNextStartedActivity();
        assertEquals(38, face.getIntExtra("key_fragment", 0));
        assertEquals(ids[1], face.getStringExtra(Constants.CustomID));
        JSONArray slots = (JSONArray) api("/app/listquery/list", new JSONObject().fluentPut("data", new JSONObject()
                .fluentPut("source", DRIVER).fluentPut("referId", ids[1])), session);
        // The second slot holds a URL under the server's /files/ path rather than the local file
        // path, so the right page was uploaded.
        assertTrue(slots.getJSONObject(1).getString("fileAddress").startsWith(server.url() + "/files/"));
    }

    @Test
    public void aDraftOfTheDriversLicenceReturnsToTheMainScreen() {
        String[] ids = application(loggedIn("13800000503"));
        ContentActivity driver = open(a -> MGo.goCreditDriver(a, ids[0], ids[1], 0));
        click(driver, R.id.layout_driver_front);
        pick(driver, picture("left.jpg"));
        click(driver, R.id.layout_driver_behind);
        pick(driver, picture("right.jpg"));
        // With both pages picked, the title bar's right action finishes the screen and returns to
        // MainActivity rather than the next step.
        click(driver, R.id.txt_action_right);
        waitFor(driver::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(driver).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Taps next, runs the capture activity it started, checks that it finishes on its own, and
     * feeds its result code and intent back to the face screen. The returned screen then waits for
     * the server's match result.
     */
    private ContentActivity faceCheck(String[] ids) {
        ContentActivity face = open(a -> MGo.goCreditFace(a, ids[0], ids[1], 0));
        click(face, R.id.btn_next);
        Intent capture = shadowOf(face).getNextStartedActivity();
        SampleLivenessActivity liveness = launch(SampleLivenessActivity.class, capture);
        assertTrue(liveness.isFinishing());
        shadowOf(face).receiveResult(capture, shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());
        return face;
    }

    @Test
    public void theFaceMatchesTheCardAndFillsTheFaceSlot() {
        String session = loggedIn("13800000504");
        String[] ids = application(session);
        // The face check reads its comparison picture from the CardedBefore preference; a real
        // JPEG here gives the status 识别成功.
        PreferenceUtils.putString(App.getInstance(), "CardedBefore", picture("front.jpg"));
        ContentActivity face = faceCheck(ids);
        waitFor(() -> "识别成功".equals(text(face, R.id.txt_status)));
        click(face, R.id.btn_next);
        waitFor(face::isFinishing);
        // After a match, next leads to the screen with key_fragment 34.
        assertEquals(34, shadowOf(face).getNextStartedActivity().getIntExtra("key_fragment", 0));
        JSONArray slots = (JSONArray) api("/app/listquery/list", new JSONObject().fluentPut("data", new JSONObject()
                .fluentPut("source", FACE).fluentPut("referId", ids[1])), session);
        assertTrue(slots.getJSONObject(0).getString("fileAddress").startsWith(server.url() + "/files/"));
    }

    @Test
    public void aFaceThatDoesNotMatchIsRefused() throws Exception {
        String[] ids = application(loggedIn("13800000505"));
        File notAPicture = new File(App.getInstance().getFilesDir(), "broken.jpg");
        // A file of plain text in place of a picture makes the match fail: the status asks to
        // confirm the same person and the button turns to 重试.
        java.nio.file.Files.write(notAPicture.toPath(), "not an image".getBytes());
        PreferenceUtils.putString(App.getInstance(), "CardedBefore", notAPicture.getAbsolutePath());
        ContentActivity face = faceCheck(ids);
        waitFor(() -> "请确认是否与身份证同一人".equals(text(face, R.id.txt_status)));
        assertEquals("重试", text(face, R.id.btn_next));
    }

    @Test
    public void theAddressIsSavedWithThePickedRegionAndLeadsToTheTerms() {
        String session = loggedIn("13800000506");
        String[] ids = application(session);
        ContentActivity address = open(a -> MGo.goCreditAddress(a, ids[0], ids[1], 0));
        click(address, R.id.layout_selectaddress);
        // The indices 1, 1, 1 pick the region whose codes the assertions check: 130000, 130600 and
        // 130606.
        LeadRequestTest.pickRegion(1, 1, 1);
        editInDialog(address, R.id.layout_phone, "13800000506");
        editInDialog(address, R.id.layout_adderss, "东风路1号");
        click(address, R.id.btn_submit);
        waitFor(address::isFinishing);
        Intent terms = shadowOf(address).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        // The terms URL is built from the page setting, which setup pointed at this server.
        assertEquals(server.url() + "/app/agreement.html", terms.getStringExtra("key_url"));
        assertEquals(ids[0], terms.getStringExtra(Constants.OrderId));
        JSONObject saved = (JSONObject) api("/app/odquery/get/address", new JSONObject().fluentPut("data", ids[1]), session);
        // The stored address is the picked region names joined by spaces, with the typed street
        // appended directly.
        assertEquals("河北省 保定市 莲池区东风路1号", saved.getString("address"));
        assertEquals("130000", saved.getString("provinceId"));
        assertEquals("130600", saved.getString("cityId"));
        assertEquals("130606", saved.getString("countyId"));
    }

    @Test
    public void aSavedAddressIsShownAndEdited() {
        String session = loggedIn("13800000507");
        String[] ids = application(session);
        saveAddress(session, ids[1]);
        // The last argument sets the mode: 1 shows the saved address read-only, with the submit
        // button gone, and 2 below opens it for editing.
        ContentActivity view = open(a -> MGo.goCreditAddress(a, ids[0], ids[1], 1));
        // The phone comes from saveAddress, so seeing it proves the saved record was loaded from
        // the server.
        waitFor(() -> "13800000500".equals(text(view, R.id.txt_phone)));
        assertEquals(View.GONE, view.findViewById(R.id.btn_submit).getVisibility());

        ContentActivity edit = open(a -> MGo.goCreditAddress(a, ids[0], ids[1], 2));
        waitFor(() -> "13800000500".equals(text(edit, R.id.txt_phone)));
        click(edit, R.id.layout_selectaddress);
        LeadRequestTest.pickRegion(2, 1, 0);
        editInDialog(edit, R.id.layout_adderss, "科技路2号");
        click(edit, R.id.btn_submit);
        // Success shows a dialog first; later(1200) advances the clock so the delayed finish runs.
        waitFor(() -> dialogTexts().contains("修改成功!"));
        later(1200);
        assertTrue(edit.isFinishing());
        JSONObject saved = (JSONObject) api("/app/odquery/get/address", new JSONObject().fluentPut("data", ids[1]), session);
        assertEquals("广东省 深圳市 福田区科技路2号", saved.getString("address"));
        assertEquals("440304", saved.getString("countyId"));

        // Only the phone changes here, so the region and street saved in the previous edit must
        // stay as they are.
        ContentActivity phoneOnly = open(a -> MGo.goCreditAddress(a, ids[0], ids[1], 2));
        waitFor(() -> "科技路2号".equals(text(phoneOnly, R.id.txt_adderss)));
        editInDialog(phoneOnly, R.id.layout_phone, "13900000000");
        click(phoneOnly, R.id.btn_submit);
        waitFor(() -> {
            // This finish needs simulated time to pass, which idle() alone never advances, so each
            // poll also moves the clock 100 ms.
            later(100);
            return phoneOnly.isFinishing();
        });
        saved = (JSONObject) api("/app/odquery/get/address", new JSONObject().fluentPut("data", ids[1]), session);
        assertEquals("13900000000", saved.getString("phone"));
        assertEquals("广东省 深圳市 福田区科技路2号", saved.getString("address"));
        assertEquals("440304", saved.getString("countyId"));
    }

    /**
     * Sends one stroke of three points, timed 0, 10 and 20 ms after now: DOWN at the first point,
     * MOVE at the second and UP at the last.
     */
    static void sign(View pad) {
        long now = SystemClock.uptimeMillis();
        int[][] points = {{20, 20}, {60, 40}, {100, 30}};
        for (int i = 0; i < points.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 10, action, points[i][0], points[i][1], 0));
        }
    }

    @Test
    public void theSignedTermsStartTheAutomaticReview() {
        String session = loggedIn("13800000508");
        String[] ids = application(session);
        // The driver's licence, face and address are stored through the API, so only the terms and
        // signature remain for the screens.
        saveFiles(session, ids[1], DRIVER, "left", "right");
        saveFiles(session, ids[1], FACE, "face");
        saveAddress(session, ids[1]);
        WebViewActivity terms = open(a -> MGo.goWebView(a, "大数据信审隐私条款", App.getPAGE_URL() + "/app/agreement.html", ids[0], ids[1], 1));
        click(terms, R.id.btn_submit);
        SignatureActivity signature = next(terms);
        sign(signature.findViewById(R.id.signature_view));
        // The pad is cleared and signed again, so what gets submitted is a stroke drawn after a
        // clear.
        click(signature, R.id.layout_clear);
        sign(signature.findViewById(R.id.signature_view));
        click(signature, R.id.txt_action_right);
        waitFor(signature::isFinishing);

        ContentActivity state = next(signature);
        // After the signature, the state screen with key_fragment 39 opens and shows the automatic
        // review result.
        assertEquals(39, state.getIntent().getIntExtra("key_fragment", 0));
        waitFor(() -> "审核通过".equals(text(state, R.id.tv_state)));
        assertNotNull(api("/app/bsw/privacy/queryPrivacyPdf", new JSONObject().fluentPut("data", new JSONObject().fluentPut("tbTradeInfoCode", ids[0])), session));
        // The trade itself must reach status "2003", and a privacy PDF must exist for the order.
        assertEquals("2003", ((JSONObject) api("/app/bsw/trade/getTradeInfoOnly", new JSONObject().fluentPut("data",
                new JSONObject().fluentPut("tradeCode", ids[0])), session)).getString("status"));
        assertEquals("填写人工信审信息", text(state, R.id.btn_submit));
        click(state, R.id.btn_submit);
        Intent job = shadowOf(state).getNextStartedActivity();
        // The manual-review button opens key_fragment 22 with the customer id.
        assertEquals(22, job.getIntExtra("key_fragment", 0));
        assertEquals(ids[1], job.getStringExtra(Constants.CustomID));
    }

    @Test
    public void anIncompleteApplicationDoesNotPassTheReview() {
        String[] ids = application(loggedIn("13800000509"));
        // Only the ID card exists, with no files, address or signature, so the review fails and
        // the explanatory message is shown.
        ContentActivity state = open(a -> MGo.goCreditState(a, ids[0], ids[1], false));
        waitFor(() -> "审核未通过".equals(text(state, R.id.tv_state)));
        assertEquals(View.VISIBLE, state.findViewById(R.id.tv_state_msg).getVisibility());
    }
}
