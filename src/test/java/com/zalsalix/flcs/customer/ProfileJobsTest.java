/*
 * Exercises the profile tab of MainActivity both logged out and logged in, along with profile
 * editing, settings, unbinding WeChat, the message list and the about page. Most tests log in with
 * a fresh phone number, change server state through api calls and then open a screen with MGo.
 * They check either the extras of the intent a click starts or, for edits, both the stored
 * preference and the profile the server returns. clickAndTakeStart ties each click to the intent
 * it started, so the tab's links are checked without opening their pages.
 */
package com.zalsalix.flcs.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zalsalix.flcs.customer.app.activity.ContentActivity;
import com.zalsalix.flcs.customer.app.activity.WebViewActivity;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** The profile tab, editing the profile, settings, the WeChat binding, messages and about. */
public class ProfileJobsTest extends AppTestCase {

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only the start
     * caused by this click; it returns null if the click started nothing.
     */
    private static Intent clickAndTakeStart(Activity activity, int id) {
        click(activity, id);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theProfileTabShowsTheLoginStateAndOpensItsPages() {
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main, R.id.rbProfile);
        assertEquals(View.VISIBLE, main.findViewById(R.id.txt_nologin).getVisibility());
        // Logged out, the profile row opens fragment 102; after login the same row must open 97.
        assertEquals(102, clickAndTakeStart(main, R.id.layout_profile).getIntExtra("key_fragment", 0));
        assertEquals(server.url() + "/about_us/index", clickAndTakeStart(main, R.id.layout_about).getStringExtra("key_url"));

        String session = loggedIn("13800000201");
        api("/app/member/signature", new JSONObject().fluentPut("signature", "开车去远方"), session);
        // MainActivity is launched again after login so the tab reads the new session and
        // signature.
        main = launch(MainActivity.class, new Intent());
        click(main, R.id.rbProfile);
        // main is reassigned above, so this copy gives the waiting lambda a variable that never
        // changes.
        MainActivity shown = main;
        waitFor(() -> "开车去远方".equals(text(shown, R.id.txt_sign)));
        assertEquals("用户1", text(main, R.id.txt_nickname));
        assertEquals(View.GONE, main.findViewById(R.id.txt_nologin).getVisibility());
        assertEquals(97, clickAndTakeStart(main, R.id.layout_profile).getIntExtra("key_fragment", 0));
        assertEquals(7, clickAndTakeStart(main, R.id.img_message).getIntExtra("key_fragment", 0));
        assertEquals(8, clickAndTakeStart(main, R.id.layout_setting).getIntExtra("key_fragment", 0));
        assertEquals(18, clickAndTakeStart(main, R.id.layout_user).getIntExtra("key_fragment", 0));
        Intent booking = clickAndTakeStart(main, R.id.layout_appointment);
        assertEquals(WebViewActivity.class.getName(), booking.getComponent().getClassName());
        assertEquals(server.url() + "/member/booking/list", booking.getStringExtra("key_url"));
    }

    @Test
    public void theProfileIsEditedFieldByField() throws Exception {
        String session = loggedIn("13800000202");
        ContentActivity edit = open(MGo::goEditUser);
        waitFor(() -> "用户1".equals(text(edit, R.id.txt_nickname)));

        click(edit, R.id.layout_nickname);
        inDialog(EditText.class).setText("小红");
        clickInDialog("确定");
        waitFor(() -> "小红".equals(pref(Constants.NICKNAME)));

        click(edit, R.id.layout_sex);
        clickInDialog("女");
        // The sex choice is checked on the server, where "女" must be stored as "FEMALE".
        waitFor(() -> "FEMALE".equals(((JSONObject) api("/app/member/profile", "", session)).getString("gender")));

        click(edit, R.id.layout_brathday);
        // The date picker is found as a fragment added under the empty tag.
        DatePickerDialog picker = (DatePickerDialog) edit.getSupportFragmentManager().findFragmentByTag("");
        // The month is zero-based here: 4 gives May, so the saved birthday reads "1990-05-20". The
        // listener only fires through notifyOnDateListener.
        picker.onDayOfMonthSelected(1990, 4, 20);
        picker.notifyOnDateListener();
        waitFor(() -> "1990-05-20".equals(pref(Constants.BIRTH)));

        File photo = new File(picture("me.jpg"));
        click(edit, R.id.layout_avar);
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        // The chooser result carries a file Uri; the avatar preference must then become a URL
        // under the server's "/files/" path.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> pref(Constants.AVATRA).startsWith(server.url() + "/files/"));

        JSONObject profile = (JSONObject) api("/app/member/profile", "", session);
        assertEquals("小红", profile.getString("nickname"));
        assertEquals("1990-05-20", profile.getString("birth"));
        assertEquals(pref(Constants.AVATRA), profile.getString("avatar"));
        // Resuming the content fragment directly makes it reload, and only then is the new sex
        // text checked.
        edit.getSupportFragmentManager().findFragmentById(R.id.fragmentContent).onResume();
        waitFor(() -> "女".equals(text(edit, R.id.txt_sex)));
    }

    @Test
    public void settingsShowAndClearTheImageCacheAndTheWeChatState() throws Exception {
        String session = loggedIn("13800000203");
        File cached = new File(Glide.getPhotoCacheDir(App.getInstance()), "cached.0");
        // A 2048-byte file in Glide's photo cache shows as "2.00KB" (2048 / 1024). Clearing must
        // show "0.00KB" and delete the file.
        Files.write(cached.toPath(), new byte[2048]);
        ContentActivity setting = open(MGo::goSetting);
        assertEquals("2.00KB", text(setting, R.id.txt_cache));
        waitFor(() -> setting.findViewById(R.id.img_wechat_inbind).getVisibility() == View.VISIBLE);
        click(setting, R.id.layout_cache);
        clickInDialog("确定");
        assertEquals("0.00KB", text(setting, R.id.txt_cache));
        assertFalse(cached.exists());

        // After binding on the server, a new settings screen is opened, because the bound icon is
        // checked on a fresh screen.
        api("/app/member/bindThirdApp", new JSONObject().fluentPut("uniqueId", "wx-2").fluentPut("loginPluginId", "weixinNativeLoginPlugin"), session);
        ContentActivity bound = open(MGo::goSetting);
        waitFor(() -> bound.findViewById(R.id.img_wechat_bind).getVisibility() == View.VISIBLE);
        assertEquals(9, clickAndTakeStart(bound, R.id.layout_account).getIntExtra("key_fragment", 0));
    }

    @Test
    public void theAccountPageUnbindsWeChat() {
        String session = loggedIn("13800000204");
        api("/app/member/bindThirdApp", new JSONObject().fluentPut("uniqueId", "wx-3").fluentPut("loginPluginId", "weixinNativeLoginPlugin"), session);
        // LOGINSORT is set to true before the account page opens; the test then expects it to show
        // the phone number and the bound state.
        PreferenceUtils.putBoolean(App.getInstance(), Constants.LOGINSORT, true);
        ContentActivity account = open(MGo::goAccount);
        assertEquals("13800000204", text(account, R.id.txt_phone));
        assertEquals("已绑定", text(account, R.id.txt_wechat));
        click(account, R.id.layout_wechat);
        clickInDialog("确定");
        waitFor(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((JSONArray) api("/member/social_user/bindList", "", session)).size());
        // The page is expected to finish on its own some time after the unbind toast, so the clock
        // is advanced 1200 ms before checking.
        later(1200);
        assertTrue(account.isFinishing());
    }

    @Test
    public void messagesArePagedNewestFirstAndTheFirstPageIsKeptForOfflineUse() {
        String session = loggedIn("13800000205");
        // Creating the card gives the customer id that each address post needs; the card carries
        // two empty file entries.
        JSONObject card = new JSONObject().fluentPut("name", "张三").fluentPut("cardId", "110101199003071234").fluentPut("sex", "0")
                .fluentPut("fileInfo", new JSONArray().fluentAdd(new JSONObject()).fluentAdd(new JSONObject()));
        String customerId = ((JSONObject) api("/app/od/add/card", new JSONObject().fluentPut("data", card), session)).getString("customerId");
        // Eleven address posts under that customer give the message list its entries.
        for (int i = 0; i < 11; i++) {
            api("/app/od/add/address", new JSONObject().fluentPut("data", new JSONObject().fluentPut("customerId", customerId)
                    .fluentPut("phone", "13800000205").fluentPut("address", "示例路" + i + "号")
                    .fluentPut("infomation", new JSONObject().fluentPut("dataListCode", "pt_list_credit_1004customerAddressInfoStatus"))), session);
        }
        ContentActivity messages = open(MGo::goMessageList);
        RecyclerView list = first(messages.getWindow().getDecorView(), RecyclerView.class);
        // The first load is expected to hold 11 items.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        // Scrolling to the last item again on each check loads further pages until the list holds
        // 14 items and shows the end text.
        waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return list.getAdapter().getItemCount() == 14 && texts(list).contains("没有更多了");
        });
        // Pausing and resuming reloads the list from its first page, which brings it back to 11
        // items.
        controller(messages).pause().resume();
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollToPosition(0);
        idle();
        List<String> first = texts(list.getChildAt(0));
        assertEquals("资料已提交", first.get(0));
        assertTrue(first.get(1).contains("「通讯地址」已提交"));
        // Each row is read as title, content and a timestamp in the pattern yyyy-MM-dd HH:mm:ss.
        assertTrue(first.get(2).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        SwipeRefreshLayout refresh = first(messages.getWindow().getDecorView(), SwipeRefreshLayout.class);
        // SwipeRefreshLayout has no public getter for its listener, so the field is read by
        // reflection to trigger a pull-to-refresh.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        server.stop();
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // With the server stopped, the refresh must still end and leave the list visible.
        waitFor(() -> !refresh.isRefreshing() && list.isShown());
        ContentActivity offline = open(MGo::goMessageList);
        RecyclerView cached = first(offline.getWindow().getDecorView(), RecyclerView.class);
        // A screen opened while offline must still show at least 10 items, which are kept from an
        // earlier first page.
        waitFor(() -> cached.getAdapter() != null && cached.getAdapter().getItemCount() >= 10);
    }

    @Test
    public void aboutShowsTheVersion() {
        ContentActivity about = open(MGo::goAbout);
        assertEquals("V 1.0.0", text(about, R.id.txt_version));
    }
}
