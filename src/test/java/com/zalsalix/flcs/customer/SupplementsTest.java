/*
 * Drives the supplement pages end to end against the test server. Each test logs in and takes a
 * reviewed application's ids from reviewedApplication. It fills a page in mode 0, then reopens it
 * in mode 1 or 2, checking what is shown or reading the stored record back through api. ids[0] is
 * the trade code, as the final status query shows, and ids[1] is the id the stored records are
 * fetched by. The private helpers wrap AppTestCase actions: clicking a row to open a picker or
 * list dialog, and waiting for a page to finish before reading the intent it started.
 */
package com.zalsalix.flcs.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zalsalix.flcs.customer.app.activity.ContentActivity;
import com.zalsalix.flcs.customer.app.activity.ShowPhotoActivity;

import org.junit.Test;

/** The manual-review information, in the modes the checklist opens it in: 0 new, 1 view, 2 edit. */
public class SupplementsTest extends AppTestCase {
    /**
     * Checklist key of the income proof item. It serves as the upload source key and as the action
     * the proofs list sends for its first row.
     */
    static final String INCOME = "pt_list_credit_2008customerInComeInfoStatus";

    /**
     * Opens the date picker by clicking its row, then finds it by the empty tag it is shown under.
     * Selecting a day alone does not reach the page; notifyOnDateListener delivers it, and idle
     * lets the page update. Months are zero-based here, so (2015, 5, 1) shows as 2015-06-01.
     */
    private static void pickDate(ContentActivity screen, int row, int year, int month, int day) {
        click(screen, row);
        DatePickerDialog picker = (DatePickerDialog) screen.getSupportFragmentManager().findFragmentByTag("");
        picker.onDayOfMonthSelected(year, month, day);
        picker.notifyOnDateListener();
        idle();
    }

    /**
     * Picks an item by its visible text from the dialog that clicking the row opens.
     */
    private static void choose(ContentActivity screen, int row, String item) {
        click(screen, row);
        clickInDialog(item);
    }

    /**
     * Waits until the page is finishing, then returns the intent it started. Reading earlier could
     * return null.
     */
    private static Intent nextIntent(ContentActivity screen) {
        waitFor(screen::isFinishing);
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void theJobIsSavedAndShownWithItsHireDate() {
        String session = loggedIn("13800000601");
        String[] ids = reviewedApplication(session);
        dictionaries();
        ContentActivity job = open(a -> MGo.goSupplyJob(a, ids[0], ids[1], 0));
        // An empty submit shows the first missing-field prompt. The fields are then filled in the
        // order the checks run, and each later submit shows the next prompt.
        click(job, R.id.btn_submit);
        assertTrue(dialogTexts().contains("请输入单位名称"));
        editInDialog(job, R.id.layout_job_name, "示例科技有限公司");
        editInDialog(job, R.id.layout_phone, "0312-1234567");
        editInDialog(job, R.id.layout_adderss, "保定市示例路8号");
        click(job, R.id.btn_submit);
        assertTrue(dialogTexts().contains("请选择入职时间"));
        // Month 5 is June, so the view below expects 2015-06-01.
        pickDate(job, R.id.layout_time, 2015, 5, 1);
        choose(job, R.id.layout_job_type, "民营企业");
        choose(job, R.id.layout_job_hangye, "信息技术");
        click(job, R.id.btn_submit);
        assertTrue(dialogTexts().contains("请选择您的职务"));
        choose(job, R.id.layout_job_title, "中层管理");
        click(job, R.id.btn_submit);
        // A saved job moves on to the page with key_fragment 54.
        assertEquals(54, nextIntent(job).getIntExtra("key_fragment", 0));

        // View mode fills in from the server, so the test waits for the date before reading the
        // other fields. The submit button must be hidden.
        ContentActivity view = open(a -> MGo.goSupplyJob(a, ids[0], ids[1], 1));
        waitFor(() -> "2015-06-01".equals(text(view, R.id.txt_time)));
        assertEquals("民营企业", text(view, R.id.txt_job_type));
        assertEquals("中层管理", text(view, R.id.txt_job_title));
        assertEquals(View.GONE, view.findViewById(R.id.btn_submit).getVisibility());

        // The stored record is read before editing, so the untouched position can be compared
        // afterwards: changing one field must not clear the others.
        JSONObject saved = (JSONObject) api("/app/odquery/get/work", new JSONObject().fluentPut("data", ids[1]), session);
        ContentActivity edit = open(a -> MGo.goSupplyJob(a, ids[0], ids[1], 2));
        waitFor(() -> "示例科技有限公司".equals(text(edit, R.id.txt_job_name)));
        // Edit mode keeps the submit button, and only the phone is changed.
        editInDialog(edit, R.id.layout_phone, "0312-7654321");
        click(edit, R.id.btn_submit);
        waitFor(edit::isFinishing);
        JSONObject edited = (JSONObject) api("/app/odquery/get/work", new JSONObject().fluentPut("data", ids[1]), session);
        assertEquals("0312-7654321", edited.getString("workPhone"));
        assertEquals(saved.getString("position"), edited.getString("position"));
    }

    @Test
    public void aMarriedCustomerGivesTheSpouseAndAnUnmarriedOneTheContacts() {
        String session = loggedIn("13800000602");
        String[] ids = reviewedApplication(session);
        dictionaries();
        ContentActivity marriage = open(a -> MGo.goSupplyMarriage01(a, ids[0], ids[1], 0));
        // Answering yes starts key_fragment 24. The spouse page is then opened on its own.
        click(marriage, R.id.btn_yes);
        assertEquals(24, nextIntent(marriage).getIntExtra("key_fragment", 0));
        ContentActivity spouse = open(a -> MGo.goSupplyMarriage(a, ids[0], ids[1], 0));
        editInDialog(spouse, R.id.layout_name, "王芳");
        // This 18-character ID fails the ID check, so the field stays empty until a valid value is
        // entered.
        editInDialog(spouse, R.id.layout_careed, "110105194912310021");
        assertEquals("", text(spouse, R.id.txt_careed));
        editInDialog(spouse, R.id.layout_careed, "11010519491231002X");
        editInDialog(spouse, R.id.layout_phone, "13800000612");
        editInDialog(spouse, R.id.layout_address, "保定市示例路8号");
        click(spouse, R.id.btn_submit);
        // Saving the spouse leads to key_fragment 85, the same page the second contact leads to.
        assertEquals(85, nextIntent(spouse).getIntExtra("key_fragment", 0));
        ContentActivity spouseView = open(a -> MGo.goSupplyMarriage(a, ids[0], ids[1], 1));
        waitFor(() -> "11010519491231002X".equals(text(spouseView, R.id.txt_careed)));
        ContentActivity marriageView = open(a -> MGo.goSupplyMarriage01(a, ids[0], ids[1], 1));
        // View mode restores the yes answer from what was saved.
        waitFor(() -> ((RadioButton) marriageView.findViewById(R.id.btn_yes)).isChecked());

        // A no answer goes to the contact page instead, key_fragment 23 as the checklist uses for
        // both contacts, with STATUS 1 for the first contact.
        ContentActivity single = open(a -> MGo.goSupplyMarriage01(a, ids[0], ids[1], 0));
        click(single, R.id.btn_no);
        Intent contact = nextIntent(single);
        assertEquals(23, contact.getIntExtra("key_fragment", 0));
        assertEquals(1, contact.getIntExtra(Constants.STATUS, 0));
    }

    @Test
    public void theTwoContactsAreSavedInTurn() {
        String session = loggedIn("13800000603");
        String[] ids = reviewedApplication(session);
        dictionaries();
        // The fourth argument picks the first contact and the fifth is the mode. Saving starts the
        // same screen with STATUS 2, and the second contact page is launched from that intent.
        ContentActivity first = open(a -> MGo.goSupplyContacts(a, ids[0], ids[1], 1, 0));
        editInDialog(first, R.id.layout_name, "李父");
        editInDialog(first, R.id.layout_phone, "13800000613");
        choose(first, R.id.layout_relation, "父母");
        click(first, R.id.btn_submit);
        Intent second = nextIntent(first);
        assertEquals(2, second.getIntExtra(Constants.STATUS, 0));
        ContentActivity secondContact = launch(ContentActivity.class, second);
        editInDialog(secondContact, R.id.layout_name, "赵友");
        editInDialog(secondContact, R.id.layout_phone, "13800000614");
        choose(secondContact, R.id.layout_relation, "朋友");
        click(secondContact, R.id.btn_submit);
        // After the second contact, the flow ends at key_fragment 85.
        assertEquals(85, nextIntent(secondContact).getIntExtra("key_fragment", 0));

        // Contact 1 in view mode shows the first person saved and that person's relation, without
        // a submit button.
        ContentActivity view = open(a -> MGo.goSupplyContacts(a, ids[0], ids[1], 1, 1));
        waitFor(() -> "李父".equals(text(view, R.id.txt_name)));
        assertEquals("父母", text(view, R.id.txt_relation));
        assertEquals(View.GONE, view.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void theEducationIsChosenSavedAndShown() {
        String session = loggedIn("13800000604");
        String[] ids = reviewedApplication(session);
        // The education page takes only the record id and a mode, and is opened here in mode 2.
        ContentActivity education = open(a -> MGo.goSupplyEducation(a, ids[1], 2));
        click(education, R.id.btn_confirm);
        assertTrue(dialogTexts().contains("请选择学历"));
        // The degree options act as one radio group: checking the second unchecks the first.
        click(education, R.id.txt_dazhuan);
        click(education, R.id.txt_benke);
        assertTrue(!((RadioButton) education.findViewById(R.id.txt_dazhuan)).isChecked());
        click(education, R.id.btn_confirm);
        // The page shows its success dialog and then finishes after a delay. later(1200) runs the
        // clock on far enough for that finish to have happened.
        waitFor(() -> dialogTexts().contains("提交成功"));
        later(1200);
        assertTrue(education.isFinishing());
        ContentActivity view = open(a -> MGo.goSupplyEducation(a, ids[1], 1));
        waitFor(() -> ((RadioButton) view.findViewById(R.id.txt_benke)).isChecked());
    }

    @Test
    public void theGuarantorIsFilledOverThreePages() {
        String session = loggedIn("13800000605");
        String[] ids = reviewedApplication(session);
        dictionaries();
        // Each press of Next shows the prompt for the first missing group: first name and numbers,
        // then sex and ID date, then relation.
        ContentActivity first = open(a -> MGo.goSecurity01(a, ids[1], 0));
        click(first, R.id.btn_next);
        assertTrue(dialogTexts().contains("请输入担保人的姓名"));
        editInDialog(first, R.id.layout_name, "陈强");
        editInDialog(first, R.id.layout_phone, "13800000615");
        editInDialog(first, R.id.layout_careed, "440304198505123453");
        editInDialog(first, R.id.layout_age, "41");
        click(first, R.id.btn_next);
        assertTrue(dialogTexts().contains("请选择担保人的性别"));
        choose(first, R.id.layout_sex, "男");
        // Month 0 is January, so view mode later shows 2010-01-15.
        pickDate(first, R.id.layout_carded_date, 2010, 0, 15);
        click(first, R.id.btn_next);
        assertTrue(dialogTexts().contains("请选择与担保人的关系"));
        choose(first, R.id.layout_relation, "兄弟姐妹");
        click(first, R.id.btn_next);
        // The next page is launched from the intent the previous one started, with whatever extras
        // it carries.
        ContentActivity second = launch(ContentActivity.class, nextIntent(first));
        click(second, R.id.btn_next);
        assertTrue(dialogTexts().contains("请输入担保人的地址"));
        editInDialog(second, R.id.layout_adderss, "深圳市福田区示例路3号");
        choose(second, R.id.layout_marriage, "已婚");
        choose(second, R.id.layout_house, "按揭住房");
        choose(second, R.id.layout_huji, "外地城镇");
        click(second, R.id.btn_next);
        ContentActivity third = launch(ContentActivity.class, nextIntent(second));
        editInDialog(third, R.id.layout_job_name, "示例贸易公司");
        editInDialog(third, R.id.layout_adderss, "深圳市南山区示例路5号");
        editInDialog(third, R.id.layout_income, "12000");
        click(third, R.id.btn_finish);
        assertTrue(dialogTexts().contains("请选择担保人的职务"));
        choose(third, R.id.layout_zhiwu, "负责人");
        editInDialog(third, R.id.layout_phone, "13800000625");
        click(third, R.id.btn_finish);
        waitFor(() -> dialogTexts().contains("提交成功"));

        // The success dialog comes from the last page, yet the stored record holds fields from the
        // first and third pages. The chosen relation is stored as code "4" and the income as
        // typed.
        JSONObject saved = (JSONObject) api("/app/odquery/get/guarantor", new JSONObject().fluentPut("data", ids[1]), session);
        assertEquals("陈强", saved.getString("name"));
        assertEquals("4", saved.getString("relationType"));
        assertEquals("12000", saved.getString("monthly"));
        ContentActivity view = open(a -> MGo.goSecurity01(a, ids[1], 1));
        waitFor(() -> "2010-01-15".equals(text(view, R.id.txt_carded_date)));
        assertEquals("兄弟姐妹", text(view, R.id.txt_relation));

        // Mode 0 opened again prefills from the stored guarantor. The test passes through the
        // pages unchanged and edits one field on the last page.
        ContentActivity again = open(a -> MGo.goSecurity01(a, ids[1], 0));
        waitFor(() -> "陈强".equals(text(again, R.id.txt_name)));
        click(again, R.id.btn_next);
        ContentActivity address = launch(ContentActivity.class, nextIntent(again));
        click(address, R.id.btn_next);
        ContentActivity job = launch(ContentActivity.class, nextIntent(address));
        assertEquals("负责人", text(job, R.id.txt_zhiwu));
        editInDialog(job, R.id.layout_job_name, "示例商贸公司");
        click(job, R.id.btn_finish);
        // Polls the stored record until the new company name arrives, then checks that the
        // position picked earlier survived the edit.
        waitFor(() -> "示例商贸公司".equals(((JSONObject) api("/app/odquery/get/guarantor", new JSONObject().fluentPut("data", ids[1]), session)).getString("workName")));
        assertEquals(saved.getString("position"), ((JSONObject) api("/app/odquery/get/guarantor", new JSONObject().fluentPut("data", ids[1]), session)).getString("position"));
    }

    @Test
    public void theHouseTypeIsChosenAndShown() {
        String session = loggedIn("13800000606");
        String[] ids = reviewedApplication(session);
        // Next with no type chosen shows a prompt. Choosing the second box and pressing Next saves
        // it, and view mode restores it as checked.
        ContentActivity house = open(a -> MGo.goSupplyHouse01(a, ids[1], 0));
        click(house, R.id.btn_next);
        assertTrue(dialogTexts().contains("请选择房产类型"));
        click(house, R.id.cb_house_2);
        click(house, R.id.btn_next);
        waitFor(() -> dialogTexts().contains("提交成功"));
        ContentActivity view = open(a -> MGo.goSupplyHouse01(a, ids[1], 1));
        waitFor(() -> ((RadioButton) view.findViewById(R.id.cb_house_2)).isChecked());
    }

    @Test
    public void proofPhotosAreUploadedShownAndOpened() {
        String session = loggedIn("13800000607");
        String[] ids = reviewedApplication(session);
        ContentActivity proof = open(a -> MGo.goSupplyUpPhoto(a, ids[0], ids[1], 0, INCOME, "上传收入类证明"));
        // Each click on the upload row starts a picker that pick answers with a test image, so two
        // rounds add two files.
        click(proof, R.id.layout_upload_income);
        pick(proof, picture("salary1.jpg"));
        click(proof, R.id.layout_upload_income);
        pick(proof, picture("salary2.jpg"));
        // The list takes the room that is left: 提交 stays on a small screen.
        assertTrue(proof.findViewById(R.id.btn_next).getGlobalVisibleRect(new android.graphics.Rect()));
        // Submitting uploads both files. The stored list for this source and record must then hold
        // exactly two entries.
        click(proof, R.id.btn_next);
        waitFor(() -> dialogTexts().contains("上传证明资料成功!"));
        JSONArray files = (JSONArray) api("/app/listquery/list", new JSONObject().fluentPut("data", new JSONObject()
                .fluentPut("source", INCOME).fluentPut("referId", ids[1])), session);
        assertEquals(2, files.size());

        ContentActivity view = open(a -> MGo.goSupplyUpPhoto(a, ids[0], ids[1], 1, INCOME, "上传收入类证明"));
        // View mode shows the files in the screen's first RecyclerView. The wait ends once both
        // cells are laid out.
        RecyclerView grid = first(view.getWindow().getDecorView(), RecyclerView.class);
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 2);
        // Tapping the second cell opens ShowPhotoActivity with the second stored file's address as
        // DATA, so the cell order follows the stored list order.
        click(grid.getChildAt(1));
        Intent photo = shadowOf(view).getNextStartedActivity();
        assertEquals(ShowPhotoActivity.class.getName(), photo.getComponent().getClassName());
        assertEquals(files.getJSONObject(1).getString("fileAddress"), photo.getStringExtra(Constants.DATA));
    }

    @Test
    public void theProofsPageListsItsItemsAndStartsTheManualReview() {
        String session = loggedIn("13800000608");
        String[] ids = reviewedApplication(session);
        // With no proofs stored, the list still shows its five items and the submit button stays
        // hidden.
        ContentActivity all = open(a -> MGo.goSupplyUpAllPhoto(a, ids[0], ids[1], 0));
        ListView list = first(all.getWindow().getDecorView(), ListView.class);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        assertEquals(View.GONE, all.findViewById(R.id.btn_submit).getVisibility());
        // The first row is the income item. It opens key_fragment 49 with INCOME as ACTION and
        // TYPE 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent income = shadowOf(all).getNextStartedActivity();
        assertEquals(49, income.getIntExtra("key_fragment", 0));
        assertEquals(INCOME, income.getStringExtra(Constants.ACTION));
        assertEquals(0, income.getIntExtra(Constants.TYPE, -1));

        // Stores one file under each of the five item keys. The page reopened below must then show
        // its submit button.
        for (String key : new String[]{INCOME, "pt_list_credit_2009customerHouseMoreInfoStatus", "pt_list_credit_2010customerOtherAssetStatus",
                "pt_list_credit_2011customerRelationInfoStatus", "pt_list_credit_2012customerOtherFileStatus"}) {
            saveFiles(session, ids[1], key, server.url() + "/files/proof.jpg");
        }
        ContentActivity done = open(a -> MGo.goSupplyUpAllPhoto(a, ids[0], ids[1], 0));
        waitFor(() -> done.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE);
        click(done, R.id.btn_submit);
        // After the success dialog, later(1200) lets the delayed step run. That step starts
        // key_fragment 39 with TYPE true.
        waitFor(() -> dialogTexts().contains("已提交开始人工信审！"));
        later(1200);
        Intent state = shadowOf(done).getNextStartedActivity();
        assertEquals(39, state.getIntExtra("key_fragment", 0));
        assertTrue(state.getBooleanExtra(Constants.TYPE, false));
        ContentActivity manual = launch(ContentActivity.class, state);
        // Launched from that intent, the state page labels its button with the text checked here.
        assertEquals("完成", text(manual, R.id.btn_submit));
        // The trade's status must now read 2004 on the server.
        assertEquals("2004", ((JSONObject) api("/app/bsw/trade/getTradeInfoOnly", new JSONObject().fluentPut("data",
                new JSONObject().fluentPut("tradeCode", ids[0])), session)).getString("status"));
    }
}
