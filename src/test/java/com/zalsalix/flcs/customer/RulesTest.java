/*
 * Pins down three rules with JUnit under Robolectric. The first is how BaseJsonRes turns a reply
 * body into at most one onSuccess or onFailure call. The second is which strings the RegUtils
 * checks accept. The third is which page and extras CheckListFragment.openCheckListItem starts for
 * each checklist key. The reply helper records callbacks in a list, so each case is checked as one
 * string. The routing test reads the intents started from a single activity, in the order they
 * were started.
 */
package com.zalsalix.flcs.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.zalsalix.flcs.customer.app.fragment.credit.CheckListFragment;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.utils.RegUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules the jobs rest on: the server's reply envelope, the input checks, the checklist's routing. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Feeds one body straight to onResponse and returns the callbacks in call order. An empty list
     * "[]" means neither callback ran, and two entries would mean both did.
     */
    private static List<String> reply(String body) {
        List<String> calls = new ArrayList<>();
        new BaseJsonRes() {
            @Override
            public void onSuccess(String content) {
                calls.add("success:" + content);
            }

            @Override
            public void onFailure(String errorMsg) {
                calls.add("failure:" + errorMsg);
            }
        }.onResponse(body);
        return calls;
    }

    @Test
    public void theReplyEnvelopeDecidesSuccessOrFailure() {
        // Status 200, as a number or a string, succeeds and passes data on as JSON text. A missing
        // data field gives an empty string, while an explicit null gives the text null.
        assertEquals("[success:{\"a\":1}]", reply("{\"status\":200,\"data\":{\"a\":1}}").toString());
        assertEquals("[success:1]", reply("{\"status\":\"200\",\"data\":\"1\"}").toString());
        assertEquals("[success:]", reply("{\"status\":200}").toString());
        assertEquals("[success:null]", reply("{\"status\":200,\"data\":null}").toString());
        // Other statuses, such as 400, pass the message field to onFailure.
        assertEquals("[failure:验证码错误]", reply("{\"status\":400,\"message\":\"验证码错误\"}").toString());
        // Statuses 4100 and 4200 call neither callback, with or without a message.
        assertEquals("[]", reply("{\"status\":4100,\"message\":\"x\"}").toString());
        assertEquals("[]", reply("{\"status\":4200}").toString());
        // Status 500 with no message, like a body that is not JSON, ends in onFailure with the
        // exception text. Only its prefix is compared.
        assertTrue(reply("{\"status\":500}").get(0).startsWith("failure:org.json.JSONException"));
        assertTrue(reply("<html>502</html>").get(0).startsWith("failure:org.json.JSONException"));
    }

    @Test
    public void inputChecksAcceptOnlyWellFormedValues() {
        // A mobile number needs eleven digits. The same number with 2 as its second digit fails,
        // and so does a ten-digit one.
        assertTrue(RegUtils.isMobileNumber("13800000000"));
        assertFalse(RegUtils.isMobileNumber("12800000000"));
        assertFalse(RegUtils.isMobileNumber("1380000000"));
        // An 18-character ID passes with a final X in either case, and a 15-digit ID passes too.
        // The same 17 leading digits ending in 1 fail.
        assertTrue(RegUtils.isCard("11010519491231002X"));
        assertTrue(RegUtils.isCard("11010519491231002x"));
        assertFalse(RegUtils.isCard("110105194912310021"));
        assertTrue(RegUtils.isCard("110105491231002"));
        assertTrue(RegUtils.isEmail("li.si@example.com"));
        assertFalse(RegUtils.isEmail("li.si@example"));
        // isNumber accepts leading zeros. isNumberLetter rejects a space and the empty string.
        assertTrue(RegUtils.isNumber("0123"));
        assertFalse(RegUtils.isNumber("12a"));
        assertTrue(RegUtils.isNumberLetter("abc123"));
        assertFalse(RegUtils.isNumberLetter("abc 123"));
        assertFalse(RegUtils.isNumberLetter(""));
    }

    @Test
    public void checklistItemsOpenTheirPagesInTheItemsMode() {
        // One activity serves every call. getNextStartedActivity consumes intents in order, so
        // each loop round reads the intent that round just started.
        FragmentActivity from = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each pair is a checklist key and the key_fragment its page must open with. The two
        // contact keys share 23. The two marriage keys share the 2002 prefix but route apart, so
        // routing must use the whole key.
        String[][] routes = {
                {"pt_list_credit_1004customerAddressInfoStatus", "34"}, {"pt_list_credit_1002customerDriverInfoStatus", "37"},
                {"pt_list_credit_1003customerFaceInfoStatus", "38"}, {"pt_list_credit_2003customerContactFirstInfoStatus", "23"},
                {"pt_list_credit_2007customerContactSecondeStatus", "23"}, {"pt_list_credit_2004customerEducationInfoStatus", "56"},
                {"pt_list_credit_2005customerHouseInfoStatus", "52"}, {"pt_list_credit_2002customerCheckMarriageInfoStatus", "54"},
                {"pt_list_credit_2002customerMarriageInfoStatus", "24"}, {"pt_list_credit_2001customerWokerInfoStatus", "22"},
                {"pt_list_credit_2006customerSecurityInfoStatus", "25"}, {"pt_list_credit_2012customerOtherFileStatus", "49"}};
        for (String[] route : routes) {
            // The mode, here 2, must come through as Constants.TYPE and the customer id as
            // Constants.CustomID for every routed key.
            CheckListFragment.openCheckListItem(from, "T1", "10001", route[0], 2);
            Intent page = shadowOf(from).getNextStartedActivity();
            assertEquals(route[0], Integer.parseInt(route[1]), page.getIntExtra("key_fragment", 0));
            assertEquals(route[0], 2, page.getIntExtra(Constants.TYPE, -1));
            assertEquals(route[0], "10001", page.getStringExtra(Constants.CustomID));
        }
        // The auto-credit key branches on mode. Mode 0 opens the agreement URL under the page base
        // with TYPE 1, while mode 1 opens key_fragment 96.
        CheckListFragment.openCheckListItem(from, "T1", "10001", "pt_list_credit_1005customerAutoCreditStatus", 0);
        Intent terms = shadowOf(from).getNextStartedActivity();
        assertEquals(App.getPAGE_URL() + "/docs/agreement.html", terms.getStringExtra("key_url"));
        assertEquals(1, terms.getIntExtra(Constants.TYPE, 0));
        CheckListFragment.openCheckListItem(from, "T1", "10001", "pt_list_credit_1005customerAutoCreditStatus", 1);
        assertEquals(96, shadowOf(from).getNextStartedActivity().getIntExtra("key_fragment", 0));
        // An empty key starts nothing, so the next started activity is null.
        CheckListFragment.openCheckListItem(from, "T1", "10001", "", 0);
        assertEquals(null, shadowOf(from).getNextStartedActivity());
    }
}
