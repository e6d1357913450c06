/*
 * Covers the my-credit screen for an application set up by reviewedApplication, where ids[0] is
 * used as the trade code and ids[1] as the customer id. The tests check the submit button's text
 * for each state, the checklist rows and the intents those rows start. Lender decisions are posted
 * through the operator endpoint, and the tests check how each one changes what the screen offers.
 * The private helpers find the checklist, read each row as "name state", find a row by name and
 * click it, returning the activity the click started. The last two tests cover the privacy-terms
 * PDF download and the photo viewer.
 */
package com.zalsalix.flcs.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zalsalix.flcs.customer.app.activity.ContentActivity;
import com.zalsalix.flcs.customer.app.activity.ShowPhotoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

/** My credit application: its state and checklist, the lender's decisions, the contract PDF, photos. */
public class MyCreditTest extends AppTestCase {
    /**
     * The same code is sent both as the item list of a supplement decision and as the dataListCode
     * of posted work info.
     */
    static final String WORK = "pt_list_credit_2001customerWokerInfoStatus";

    /**
     * fluentPut adds the trade code to the caller's decision object and returns that same object;
     * the call goes out with a null session.
     */
    private void decide(String tradeCode, JSONObject decision) {
        api("/operator/decide", decision.fluentPut("tradeCode", tradeCode), null);
    }

    private static ListView checklist(ContentActivity screen) {
        ListView list = first(screen.getWindow().getDecorView(), ListView.class);
        // The adapter is set only after the checklist has loaded, so callers must not read rows
        // before this returns.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** The name and the state shown in a row of the checklist. */
    private static String label(ListView list, int row) {
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(R.id.txt_showname)).getText() + " " + ((TextView) view.findViewById(R.id.txt_status)).getText();
    }

    /**
     * Rows are matched on name plus a space, so a name that only begins with the wanted one is
     * skipped. A fresh row view is built for each check, and an AssertionError is thrown when no
     * row matches.
     */
    private static int row(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label(list, i).startsWith(name + " ")) {
                return i;
            }
        }
        throw new AssertionError("no " + name);
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only what this click
     * started; it returns null if the click started nothing.
     */
    private static Intent clickRow(ContentActivity screen, ListView list, String name) {
        int row = row(list, name);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void myCreditShowsTheStateAndTheChecklistThatOpensEachItem() {
        String session = loggedIn("13800000701");
        String[] ids = reviewedApplication(session);
        ContentActivity rotated = open(MGo::goMyCredit);
        // The screen is recreated before any check, so the state and checklist must survive
        // recreation.
        ContentActivity mine = controller(rotated).recreate().get();
        waitFor(() -> "继续补充信审资料".equals(text(mine, R.id.btn_submit)));
        ListView list = checklist(mine);
        assertEquals("身份证信息 已完成", label(list, row(list, "身份证信息")));
        assertEquals("工作信息 未提交", label(list, row(list, "工作信息")));
        // From my credit the work row opens with TYPE 0; the supplement page opens the same row
        // with TYPE 2.
        Intent job = clickRow(mine, list, "工作信息");
        assertEquals(22, job.getIntExtra("key_fragment", 0));
        assertEquals(ids[0], job.getStringExtra(Constants.OrderId));
        assertEquals(ids[1], job.getStringExtra(Constants.CustomID));
        assertEquals(0, job.getIntExtra(Constants.TYPE, -1));
        Intent card = clickRow(mine, list, "身份证信息");
        assertEquals(40, card.getIntExtra("key_fragment", 0));
        assertEquals(ids[1], card.getStringExtra(Constants.ID));
        Intent terms = clickRow(mine, list, "大数据信审隐私条款");
        assertEquals(96, terms.getIntExtra("key_fragment", 0));
        assertEquals(5, terms.getIntExtra(Constants.TYPE, 0));

        // Work info is posted directly through the API. Pausing and resuming the screen must then
        // refresh the same ListView, so list is still the right reference.
        api("/app/od/add/work", new JSONObject().fluentPut("data", new JSONObject().fluentPut("customerId", ids[1]).fluentPut("workName", "示例公司")
                .fluentPut("hireDate", "2015-06-01").fluentPut("infomation", new JSONObject().fluentPut("dataListCode", WORK))), session);
        controller(mine).pause().resume();
        waitFor(() -> "工作信息 已完成".equals(label(list, row(list, "工作信息"))));
    }

    @Test
    public void aRequestForMoreInformationIsAnsweredFromTheSupplementPage() {
        String session = loggedIn("13800000702");
        String[] ids = reviewedApplication(session);
        // A supplement decision lists only WORK, so the supplement page is expected to show a
        // single row at index 0.
        decide(ids[0], new JSONObject().fluentPut("decision", "supplement").fluentPut("result", "请补充工作信息")
                .fluentPut("items", new JSONArray().fluentAdd(WORK)));
        ContentActivity mine = open(MGo::goMyCredit);
        waitFor(() -> "补充资料".equals(text(mine, R.id.btn_submit)));
        click(mine, R.id.btn_submit);
        ContentActivity supply = next(mine);
        waitFor(() -> "请补充工作信息".equals(text(supply, R.id.txt_msg)));
        ListView list = checklist(supply);
        assertEquals("工作信息 待修改", label(list, 0));
        Intent job = clickRow(supply, list, "工作信息");
        assertEquals(2, job.getIntExtra(Constants.TYPE, -1));
        assertEquals(ids[1], job.getStringExtra(Constants.CustomID));
        api("/app/od/add/work", new JSONObject().fluentPut("data", new JSONObject().fluentPut("customerId", ids[1]).fluentPut("workName", "示例公司")
                .fluentPut("hireDate", "2015-01-01").fluentPut("infomation", new JSONObject().fluentPut("dataListCode", WORK))), session);
        // The supplement page is finished and opened again so that it reloads and shows the row as
        // completed.
        supply.finish();
        click(mine, R.id.btn_submit);
        ContentActivity saved = next(mine);
        waitFor(() -> "请补充工作信息".equals(text(saved, R.id.txt_msg)));
        assertEquals("工作信息 已完成", label(checklist(saved), 0));
        click(saved, R.id.btn_submit);
        waitFor(() -> dialogTexts().contains("提交审核成功，请等待！"));
        // After submitting, the server must report status "2009" for the trade.
        assertEquals("2009", ((JSONObject) api("/app/bsw/trade/getTradeInfoOnly", new JSONObject().fluentPut("data",
                new JSONObject().fluentPut("tradeCode", ids[0])), session)).getString("status"));
    }

    @Test
    public void aNewPlanIsShownAndConfirmed() {
        String session = loggedIn("13800000703");
        String[] ids = reviewedApplication(session);
        // Worked values: firstPaymentProperty 0.2 shows as "20.0%" beside 24000, and the old 0.1
        // as "10.0%" beside 12000. The monthly line is planAmount 2650 times schemaLimit 24.
        JSONObject plan = new JSONObject().fluentPut("firstPaymentProperty", "0.2").fluentPut("firstPayment", "24000")
                .fluentPut("planAmount", "2650").fluentPut("schemaLimit", "24").fluentPut("lastPaymentProperty", "30000").fluentPut("loanAmount", "96000");
        decide(ids[0], new JSONObject().fluentPut("decision", "newPlan").fluentPut("result", "首付调整为20%")
                .fluentPut("newProductSchema", plan).fluentPut("oldProductSchema", new JSONObject().fluentPut("firstPaymentProperty", "0.1").fluentPut("firstPayment", "12000")));
        ContentActivity mine = open(MGo::goMyCredit);
        waitFor(() -> "确认新方案".equals(text(mine, R.id.btn_submit)));
        click(mine, R.id.btn_submit);
        ContentActivity newPlan = next(mine);
        waitFor(() -> "首付调整为20%".equals(text(newPlan, R.id.txt_content)));
        assertEquals("首付20.0%   24000元", text(newPlan, R.id.txt_shoufu));
        assertEquals("月供2650 x 24期", text(newPlan, R.id.txt_yuegong));
        assertEquals("首付10.0%   12000元", text(newPlan, R.id.txt_old_shoufu));
        click(newPlan, R.id.btn_submit);
        waitFor(() -> dialogTexts().contains("新金融方案确认成功！"));
        // Confirming the new plan must move the trade to status "2107".
        assertEquals("2107", ((JSONObject) api("/app/bsw/trade/getTradeInfoOnly", new JSONObject().fluentPut("data",
                new JSONObject().fluentPut("tradeCode", ids[0])), session)).getString("status"));
    }

    @Test
    public void theSignedPrivacyTermsAreDownloadedAndShown() {
        String session = loggedIn("13800000704");
        String[] ids = reviewedApplication(session);
        // Type 5 with the trade and customer ids and an empty URL makes the page fetch the signed
        // privacy terms itself.
        ContentActivity pdf = open(a -> MGo.goPdfShow(a, 5, ids[0], ids[1], ""));
        // The loading dialog closing marks the end of the download, after which no failure dialog
        // may be present.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(dialogTexts().contains("创建合同失败"));
        String url = ((JSONObject) api("/app/bsw/privacy/queryPrivacyPdf", new JSONObject().fluentPut("data",
                new JSONObject().fluentPut("tbTradeInfoCode", ids[0])), session)).getString("privacyClauseFinalTemplateAddress");
        // The file name is cut from the last '/' of the server's URL, slash included; File
        // resolves it under the files directory.
        assertTrue(new File(pdf.getFilesDir(), url.substring(url.lastIndexOf('/'))).length() > 0);
        assertEquals(View.GONE, pdf.findViewById(R.id.btn_submit).getVisibility());
        // On this page a right fling must not finish the activity.
        pdf.onRightFling();
        assertFalse(pdf.isFinishing());

        // Type 0 with only a URL to a file the server does not have must end in the
        // download-failure dialog.
        open(a -> MGo.goPdfShow(a, 0, "", "", server.url() + "/files/none.pdf"));
        waitFor(() -> dialogTexts().contains("合同下载失败"));
    }

    @Test
    public void thePhotoViewerShowsAnUploadedImageAndClosesOnATap() throws Exception {
        String session = loggedIn("13800000705");
        String[] ids = reviewedApplication(session);
        ContentActivity proof = open(a -> MGo.goSupplyUpPhoto(a, ids[0], ids[1], 0, SupplementsTest.INCOME, "上传收入类证明"));
        click(proof, R.id.layout_upload_income);
        pick(proof, picture("salary.jpg"));
        click(proof, R.id.btn_next);
        waitFor(() -> dialogTexts().contains("上传证明资料成功!"));
        // The uploaded proof's address is read back from the list query, so the viewer loads the
        // server's stored file.
        String url = ((JSONArray) api("/app/listquery/list", new JSONObject().fluentPut("data", new JSONObject()
                .fluentPut("source", SupplementsTest.INCOME).fluentPut("referId", ids[1])), session)).getJSONObject(0).getString("fileAddress");
        ShowPhotoActivity viewer = open(a -> MGo.showPhotoActivity(a, url));
        PhotoView photo = viewer.findViewById(R.id.img_photo);
        waitFor(() -> photo.getDrawable() != null);
        // A tap anywhere on the photo, here at (10, 10), finishes the viewer.
        photo.getOnViewTapListener().onViewTap(photo, 10, 10);
        assertTrue(viewer.isFinishing());
    }
}
