/*
 * Drives the account screens under Robolectric. Each test opens a screen through MGo, types into
 * fields, clicks, and waits for dialog texts, stored preferences or started activities. Setup that
 * is not under test, such as a prior login or a WeChat account, goes through direct api calls, and
 * the returned session is then stored in preferences. Each test uses its own mobile number, so the
 * accounts made in one test do not clash with another's.
 */
package com.zalsalix.flcs.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zalsalix.flcs.customer.app.activity.ContentActivity;
import com.zalsalix.flcs.customer.app.activity.WelcomeActivity;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The account jobs: SMS login and registration, passwords, WeChat, staying logged in, logout. */
public class AccountJobsTest extends AppTestCase {

    @Test
    public void smsLoginRegistersANewMobileAndAsksForAPassword() {
        ContentActivity login = open(MGo::goLogin);
        type(login, R.id.de_login_phone, "13800000001");
        click(login, R.id.btn_getcode);
        // The code typed next comes from smsCode, so the test waits for the send to succeed before
        // reading it.
        waitFor(() -> dialogTexts().contains("短信下发成功"));
        type(login, R.id.de_login_code, smsCode("13800000001"));
        click(login, R.id.btn_login);
        waitFor(() -> !pref(Constants.SESSION).isEmpty());
        // A new mobile lands on the register screen, fragment 101 with action 2, to set a first
        // password, instead of the main screen.
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(101, register.getIntExtra("key_fragment", 0));
        assertEquals(2, register.getIntExtra(Constants.ACTION, 0));
    }

    @Test
    public void smsLoginChecksTheMobileAndTheCode() {
        ContentActivity login = open(MGo::goLogin);
        type(login, R.id.de_login_code, "1");
        click(login, R.id.btn_login);
        // With an empty mobile, the mobile check fires before the code is looked at, and no
        // request is needed, so the test does not wait.
        assertTrue(dialogTexts().contains("请输入手机号"));
        type(login, R.id.de_login_phone, "1380000");
        click(login, R.id.btn_login);
        assertTrue(dialogTexts().contains("请输入正确的手机号"));
        type(login, R.id.de_login_phone, "13800000002");
        click(login, R.id.btn_getcode);
        waitFor(() -> dialogTexts().contains("短信下发成功"));
        // Picks a code sure to differ from the real one: 111111 if the real code is 000000, and
        // 000000 otherwise.
        type(login, R.id.de_login_code, "000000".equals(smsCode("13800000002")) ? "111111" : "000000");
        click(login, R.id.btn_login);
        waitFor(() -> dialogTexts().contains("验证码错误"));
        // A wrong code empties the code field and stores no session.
        assertEquals("", text(login, R.id.de_login_code));
        assertEquals("", pref(Constants.SESSION));
    }

    @Test
    public void theFirstPasswordFollowsTheRuleAndOpensTheMainScreen() {
        // Logs in through the api so that the register screen starts with a session and skips the
        // SMS login screen.
        api("/app/sms/send", new JSONObject().fluentPut("mobile", "13800000003"), null);
        JSONObject answer = (JSONObject) api("/app/login/index", new JSONObject().fluentPut("mobile", "13800000003")
                .fluentPut("smsVerificationCode", smsCode("13800000003")), null);
        PreferenceUtils.putString(App.getInstance(), Constants.SESSION, answer.getString("session"));
        ContentActivity register = open(a -> MGo.goRegister(a, 2, "", 2));
        type(register, R.id.de_login_pwd, "abc12");
        click(register, R.id.btn_confirm);
        // abc12 has five characters, one short of the minimum of six, and is rejected before any
        // request.
        assertTrue(dialogTexts().contains("请输入6-18位的字母和数字"));
        type(register, R.id.de_login_pwd, "abc123");
        click(register, R.id.btn_confirm);
        waitFor(() -> dialogTexts().contains("注册成功"));
        assertEquals("13800000003", pref(Constants.MOBILE));
        // Advances time by 1200 ms so that the delayed start of the main screen happens.
        later(1200);
        assertEquals(MainActivity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordLoginTakesTheMobileOrTheUserName() {
        // The second login below succeeds with user1 and abc123, so the account made by loggedIn
        // must carry both.
        loggedIn("13800000004");
        // Clears the session so the password screen starts logged out.
        PreferenceUtils.putString(App.getInstance(), Constants.SESSION, "");
        ContentActivity login = open(MGo::goPwdLogin);
        type(login, R.id.de_login_phone, "13800000004");
        type(login, R.id.de_login_pwd, "wrong1");
        click(login, R.id.btn_login);
        waitFor(() -> dialogTexts().contains("账号或密码错误"));
        assertEquals("", text(login, R.id.de_login_pwd));

        type(login, R.id.de_login_phone, "user1");
        type(login, R.id.de_login_pwd, "abc123");
        click(login, R.id.btn_login);
        waitFor(() -> !pref(Constants.SESSION).isEmpty());
        // A login by user name still stores the account's mobile.
        assertEquals("13800000004", pref(Constants.MOBILE));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCode() {
        loggedIn("13800000005");
        ContentActivity forget = open(MGo::goForgetPwd);
        type(forget, R.id.de_login_phone, "13800000005");
        click(forget, R.id.btn_getcode);
        waitFor(() -> dialogTexts().contains("短信下发成功"));
        type(forget, R.id.de_login_code, smsCode("13800000005"));
        type(forget, R.id.de_login_pwd, "newpw1");
        type(forget, R.id.de_relogin_pwd, "newpw2");
        click(forget, R.id.btn_confirm);
        // A mismatch is caught before any request, so the dialog is checked without waiting.
        assertTrue(dialogTexts().contains("输入的两次新密码不一致"));
        type(forget, R.id.de_login_pwd, "newpw1");
        type(forget, R.id.de_relogin_pwd, "newpw1");
        click(forget, R.id.btn_confirm);
        waitFor(forget::isFinishing);
        assertEquals("操作成功，请重新登录", ShadowToast.getTextOfLatestToast());
        // Logs in with the new password through the api to check that the reset reached the
        // server.
        api("/app/login/pwdLogin", new JSONObject().fluentPut("mobile", "13800000005").fluentPut("password", "newpw1"), null);
    }

    @Test
    public void changingThePasswordChecksTheOldOneAndLogsOut() {
        loggedIn("13800000006");
        ContentActivity edit = open(MGo::goEditPwd);
        type(edit, R.id.de_login_oldpwd, "abc999");
        type(edit, R.id.de_login_pwd, "xyz123");
        type(edit, R.id.de_relogin_pwd, "xyz123");
        click(edit, R.id.btn_confirm);
        // A wrong old password is reported after a request, hence the wait.
        waitFor(() -> dialogTexts().contains("原密码错误"));
        type(edit, R.id.de_login_oldpwd, "abc123");
        click(edit, R.id.btn_confirm);
        waitFor(() -> edit.findViewById(R.id.layout_two).getVisibility() == View.VISIBLE);
        // A successful change clears the session at once, while the login screen, fragment 102,
        // starts only after 10 s.
        assertEquals("", pref(Constants.SESSION));
        later(10000);
        assertEquals(102, shadowOf(edit).getNextStartedActivity().getIntExtra("key_fragment", 0));
        api("/app/login/pwdLogin", new JSONObject().fluentPut("mobile", "13800000006").fluentPut("password", "xyz123"), null);
    }

    @Test
    public void weChatFindsNoClientAndAWeChatAccountBindsAMobile() {
        ContentActivity login = open(MGo::goLogin);
        click(login, R.id.layout_wx);
        // Lets the click's work run before the toast is read. The test device has no WeChat
        // client.
        idle();
        assertEquals("未安装客户端", ShadowToast.getTextOfLatestToast());

        // Creates a WeChat account with uniqueId wx-1 directly, and the bind screen then uses its
        // session.
        JSONObject social = (JSONObject) api("/social_user_login/thirdAppLogin", new JSONObject().fluentPut("uniqueId", "wx-1")
                .fluentPut("nickname", "微信用户").fluentPut("loginPluginId", "weixinNativeLoginPlugin"), null);
        PreferenceUtils.putString(App.getInstance(), Constants.SESSION, social.getString("session"));
        ContentActivity bind = open(a -> MGo.goRegister(a, 1, "wx-1", 1));
        type(bind, R.id.de_login_phone, "13800000007");
        click(bind, R.id.btn_getcode);
        waitFor(() -> dialogTexts().contains("短信下发成功"));
        // The code button stays disabled after a send, which blocks a second request.
        assertFalse(bind.findViewById(R.id.btn_getcode).isEnabled());
        type(bind, R.id.de_login_code, smsCode("13800000007"));
        click(bind, R.id.btn_login);
        waitFor(bind::isFinishing);
        assertEquals("13800000007", pref(Constants.MOBILE));
        // After binding, the next screen gets action 2, the same as after a new SMS login.
        assertEquals(2, shadowOf(bind).getNextStartedActivity().getIntExtra(Constants.ACTION, 0));
    }

    @Test
    public void theSplashRefreshesAStoredLoginAndLogoutEndsIt() {
        String session = loggedIn("13800000008");
        api("/app/member/nickname", new JSONObject().fluentPut("nickname", "小明"), session);
        WelcomeActivity welcome = launch(WelcomeActivity.class, new Intent());
        // The splash refreshes the stored login and picks up the nickname set through the api.
        waitFor(() -> "小明".equals(pref(Constants.NICKNAME)));
        later(4000);
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        click(welcome, R.id.txt_time);
        // After the main screen has started, a tap on the countdown starts nothing more.
        assertNull(shadowOf(welcome).getNextStartedActivity());

        ContentActivity setting = open(MGo::goSetting);
        click(setting, R.id.btn_logout);
        // Logout asks for confirmation first.
        clickInDialog("确定");
        waitFor(() -> pref(Constants.SESSION).isEmpty());
        Activity next = next(setting);
        assertEquals(ContentActivity.class, next.getClass());
        // Logging out opens the login screen as fragment 102, the same screen the password change
        // leads to.
        assertEquals(102, next.getIntent().getIntExtra("key_fragment", 0));
    }
}
