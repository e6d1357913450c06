/*
 * Drives the lead-request flow through Robolectric. The ID-card home screen starts the scan
 * activity, and a scan result built by the test is fed back to it. The confirmation and address
 * screens are then filled in through dialogs until the success screen opens. The static helpers
 * card, handScanResult and pickRegion build one fixed card, return it as the scan result and work
 * the region picker's lists. The end of the lead test reopens the flow with that same card and
 * expects the lead saved earlier to send it straight to the success page.
 */
package com.zalsalix.flcs.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.minovel.sidcarddemo.EtopIdcardScanActivity;
import com.minovel.utils.IdCardInfoConfig;
import com.zalsalix.flcs.customer.app.activity.ContentActivity;
import com.zalsalix.flcs.customer.bean.CardedInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** The ID-card scan screen and the lead request: ID card, confirmation, address, success. */
public class LeadRequestTest extends AppTestCase {

    @Test
    public void theScanScreenRefusesToStartWithoutALicence() {
        ContentActivity home = open(MGo::goCreditCardedHome);
        click(home, R.id.img_carded_front);
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(EtopIdcardScanActivity.class.getName(), scan.getComponent().getClassName());
        // The scan request carries an IdCardInfoConfig under "idcardConfig", and the test requires
        // its save-image flag to be set.
        assertTrue(((IdCardInfoConfig) scan.getSerializableExtra("idcardConfig")).getIsSaveImage());
        // The scan activity is built from the very intent the home screen started, so it sees the
        // same config extra; setup takes it through create, start and resume.
        ActivityController<EtopIdcardScanActivity> screen = Robolectric.buildActivity(EtopIdcardScanActivity.class, scan).setup();
        assertEquals("激活失败:1", ShadowToast.getTextOfLatestToast());
        // Leaving the screen and coming back asks the kernel again, which still refuses.
        ShadowToast.reset();
        screen.pause().stop().restart().start().resume();
        assertEquals("激活失败:1", ShadowToast.getTextOfLatestToast());
        // The restarted screen is stopped and destroyed so that no live activity is left behind
        // after the test.
        screen.pause().stop().destroy();
    }

    @Test
    public void aLeadIsRequestedWithTheScannedCardAndAnAddress() throws Exception {
        ContentActivity home = open(MGo::goCreditCardedHome);
        // Pressing next before any scan must raise the upload prompt, so the later press shows
        // that the scan result was taken.
        click(home, R.id.btn_next);
        assertTrue(dialogTexts().contains("请上传身份证信息"));
        // No scan has been started yet here, so handScanResult clicks the front image itself
        // before returning the result.
        handScanResult(home, picture("front.jpg"));
        click(home, R.id.btn_next);
        ContentActivity confirm = next(home);
        assertEquals("张三", text(confirm, R.id.txt_name));
        // The confirmation first shows the card's name; editing it through the dialog must replace
        // the text on the screen.
        click(confirm, R.id.layout_name);
        inDialog(EditText.class).setText("李四");
        clickInDialog("确定");
        assertEquals("李四", text(confirm, R.id.txt_name));
        click(confirm, R.id.btn_submit);
        // The address screen is only taken once submitting has finished the confirmation screen.
        waitFor(confirm::isFinishing);

        ContentActivity address = next(confirm);
        // The test expects the address screen to be opened with fragment key 89.
        assertEquals(89, address.getIntent().getIntExtra("key_fragment", 0));
        // Each submit with a field still missing raises its own prompt, in the order region,
        // phone, detailed address; the fields are filled one at a time to check each prompt.
        click(address, R.id.btn_submit);
        assertTrue(dialogTexts().contains("请提交地址信息"));
        click(address, R.id.layout_selectaddress);
        // Index 1 is chosen in each of the three lists, and the test expects this to give "河北省 保定市
        // 莲池区".
        pickRegion(1, 1, 1);
        assertEquals("河北省 保定市 莲池区", text(address, R.id.txt_select_city));
        click(address, R.id.btn_submit);
        assertTrue(dialogTexts().contains("请输入电话号码"));
        click(address, R.id.layout_phone);
        inDialog(EditText.class).setText("13800000401");
        clickInDialog("确定");
        click(address, R.id.btn_submit);
        assertTrue(dialogTexts().contains("请输入详细地址"));
        click(address, R.id.layout_adderss);
        inDialog(EditText.class).setText("东风路1号");
        clickInDialog("确定");
        click(address, R.id.btn_submit);
        waitFor(address::isFinishing);
        ContentActivity success = next(address);
        assertEquals(98, success.getIntent().getIntExtra("key_fragment", 0));
        // The product lines on the success page appear only after it has loaded, so the test waits
        // for them instead of asserting at once.
        waitFor(() -> texts(success.getWindow().getDecorView()).containsAll(Arrays.asList("SUV B 2.0T 豪华版", "首付 20% 起，24 期")));

        // The same card again: the lead has its address, so the success page follows at once.
        ContentActivity again = open(a -> MGo.goGetCreditCardedHome(a, card(picture("front.jpg"))));
        // Here the confirmation is opened directly with the same card, so submitting must lead to
        // fragment 98 without passing through the address screen.
        click(again, R.id.btn_submit);
        waitFor(again::isFinishing);
        assertEquals(98, shadowOf(again).getNextStartedActivity().getIntExtra("key_fragment", 0));
    }

    @Test
    public void theConfirmationNeedsTheCardPicture() {
        // card(null) sets the picture path to null, which the confirmation must reject with the
        // picture prompt.
        ContentActivity confirm = open(a -> MGo.goGetCreditCardedHome(a, card(null)));
        click(confirm, R.id.btn_submit);
        assertTrue(dialogTexts().contains("请上传身份证头像面"));
    }

    /**
     * Every call returns the same name, sex, nation, birthday, address and ID number; only the
     * picture path changes. This is what lets the second open in the lead test match the first.
     */
    static CardedInfo card(String picture) {
        CardedInfo card = new CardedInfo();
        card.setName("张三");
        card.setSex("男");
        card.setNation("汉");
        card.setBirthday("1990-03-07");
        card.setCardAddress("河北省保定市莲池区示例路1号");
        card.setCardId("130606199003071234");
        card.setStrBeforeFilePath(picture);
        return card;
    }

    /** Hands the screen the front-side result that the scan screen returns for a recognised card. */
    static void handScanResult(Activity screen, String picture) {
        // getNextStartedActivity removes the intent it returns. If the screen has already started
        // the scan, that intent is reused; otherwise the front image is clicked to start one.
        Intent scan = shadowOf(screen).getNextStartedActivity();
        if (scan == null) {
            click(screen, R.id.img_carded_front);
            scan = shadowOf(screen).getNextStartedActivity();
        }
        CardedInfo card = card(picture);
        // The list holds the six fields in the order name, sex, nation, birthday, address, ID
        // number, and both picture extras point at the same file.
        Intent result = new Intent().putStringArrayListExtra("listResult", new ArrayList<>(Arrays.asList(card.getName(),
                card.getSex(), card.getNation(), card.getBirthday(), card.getCardAddress(), card.getCardId())))
                .putExtra("strBeforeFilePath", picture).putExtra("strCaptureFileHeadPath", picture);
        // The result is matched to the scan intent so that the screen's activity-result handling
        // receives it.
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, result);
        idle();
    }

    /** Picks the positions in the three lists of the region picker, and confirms. */
    static void pickRegion(int... positions) {
        ArrayList<ListView> lists = new ArrayList<>();
        // Lists are taken from the latest dialog in the order collect finds them. Level i uses
        // list i, so there must be at least as many lists as positions, or get throws.
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, lists);
        for (int level = 0; level < positions.length; level++) {
            ListView list = lists.get(level);
            // A row view from the adapter is passed with the position used both as position and as
            // id; for pickRegion(1, 1, 1) each list gets a click on index 1.
            list.performItemClick(list.getAdapter().getView(positions[level], null, list), positions[level], positions[level]);
        }
        clickInDialog("确定");
    }
}
