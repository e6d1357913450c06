/*
 * Signs a user in either with a phone or account plus password, or through WeChat authorization
 * via the Umeng social SDK, and caches the returned session and profile in preferences.
 * submitLogin validates the input, disables the login button and calls UserApiUtils.loginPwd,
 * whose callback stores the profile fields and opens the main screen. loginByPlatform asks the SDK
 * for platform info; authListener then posts the profile to UserApiUtils.thirdLogin, and
 * thirdLoginCallback either finishes the login or sends the user to registration. openId is the
 * one piece of state shared between the two third-party callbacks.
 */
package com.zalsalix.flcs.customer.app.fragment.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsalix.flcs.customer.Constants;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.activity.ContentActivity;
import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.api.UserApiUtils;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;
import com.zalsalix.flcs.customer.utils.RegUtils;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.zalsalix.flcs.customer.widget.ClearWriteEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tapadoo.alerter.Alerter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密码登录
 *
 */
public class PwdLoginFragment extends BaseFragment {
    /**
     * These three views are assigned by PwdLoginFragment_ViewBinding, so they are null before
     * binding and again after unbind.
     */
    @BindView(R.id.de_login_phone)
    ClearWriteEditText de_login_phone;
    @BindView(R.id.de_login_pwd)
    ClearWriteEditText de_login_pwd;
    @BindView(R.id.btn_login)
    Button btn_login;

    public static PwdLoginFragment newInstance() {
        Bundle args = new Bundle();
        PwdLoginFragment fragment = new PwdLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_pwd_login;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {
    }


    @Override
    public void initUI() {
        // MOBILE is written by submitLogin before each request and overwritten by both success
        // callbacks, so the phone field shows the last number used.
        String phone = PreferenceUtils.getString(getContext(), Constants.MOBILE);
        if (!StringUtils.isEmpty(phone)) {
            de_login_phone.setText(phone);
        }
        ((ContentActivity) getActivity()).setRightText("快捷登录注册", v -> {
            MGo.goLogin(getActivity());
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Stays null until the first onComplete; thirdLoginCallback passes it to registration when the
     * server reports no bound mobile.
     */
    String openId;


    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            L.e("onStart");
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            L.e("onComplete");
            // only the keys are logged, the values carry access tokens
            L.e("map=" + map.keySet().toString());
            openId = map.get("openid");
            // Maps the SDK's keys to the server's field names, for example screen_name to
            // nickname, iconurl to headimgurl and gender to sex. A key the map lacks yields null,
            // and org.json's put drops the mapping for a null value.
            JSONObject params = new JSONObject();
            try {
                params.put("uniqueId", map.get("openid"));
                params.put("city", map.get("city"));
                params.put("country", map.get("country"));
                params.put("nickname", map.get("screen_name"));
                params.put("language", map.get("language"));
                params.put("headimgurl", map.get("iconurl"));
                params.put("sex", map.get("gender"));
                params.put("province", map.get("province"));
                params.put("unionid", map.get("unionid"));
                params.put("loginPluginId", "weixinNativeLoginPlugin");
                UserApiUtils.thirdLogin(params.toString(), thirdLoginCallback);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            L.e(throwable.getMessage());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            L.e("onCancel");
        }
    };
    BaseJsonRes thirdLoginCallback = new BaseJsonRes() {

        @Override
        public void onSuccess(String response) {
            // The flag is set before parsing, so it stays true even when the response fails to
            // parse.
            PreferenceUtils.putBoolean(getContext(), Constants.LOGINSORT, true);
            L.e("获取第三方登录返回数据");
            try {
                JSONObject json = new JSONObject(response);
                // getBoolean and getString throw JSONException on a missing key, which lands in
                // the catch and shows the failure dialog. The session is stored before branching,
                // so both registration paths already have it.
                Boolean hasMobile = json.getBoolean("hasMobile");
                Boolean hasPwd = json.getBoolean("hasPwd");
                String session = json.getString("session");
                PreferenceUtils.putString(getContext(), Constants.SESSION, session);
                // Three outcomes. Mobile and password both present: store the profile and open the
                // main screen. Mobile but no password: registration in mode 2 with an empty id. No
                // mobile: registration in mode 1 with the openId from authListener.
                if (hasMobile) {
                    if (hasPwd) {
                        String mobile = json.getString("mobile");
                        String username = json.getString("username");
                        String avatar = json.getString("avatar");
                        String signature = json.getString("signature");
                        String nickname = json.getString("nickname");
                        String birth = json.getString("birth");
                        String commGender = json.getString("gender");
                        // Only "MALE" and "FEMALE" are translated; any other server value leaves
                        // gender null, and that null is what gets stored.
                        String gender = null;
                        if (commGender.equals("MALE")) {
                            gender = "男";
                        } else if (commGender.equals("FEMALE")) {
                            gender = "女";
                        }

                        PreferenceUtils.putString(getContext(), Constants.SIGNATURE, signature);
                        PreferenceUtils.putString(getContext(), Constants.MOBILE, mobile);
                        PreferenceUtils.putString(getContext(), Constants.NICKNAME, nickname);
                        PreferenceUtils.putString(getContext(), Constants.AVATRA, avatar);
                        PreferenceUtils.putString(getContext(), Constants.USERNAME, username);
                        PreferenceUtils.putString(getContext(), Constants.BIRTH, birth);
                        PreferenceUtils.putString(getContext(), Constants.GENDER, gender);
                        finish();
                        MGo.goMainActivity(getActivity());
                    } else {
                        //有手机号，没有密码去设置密码
                        MGo.goRegister(getActivity(), 2, "", 1);
                    }
                } else {
                    MGo.goRegister(getActivity(), 1, openId, 1);
                }

            } catch (JSONException e) {
                e.printStackTrace();
                MDialog.showFailTipDialog(getActivity(), "登录失败");
            }
        }

        @Override
        public void onFailure(String msg) {
            MDialog.showFailTipDialog(getActivity(), msg);
            L.e("登录失败返回数据msg=" + msg);
        }
    };

    /**
     * The three ids must match those wired in PwdLoginFragment_ViewBinding. The tracking call
     * after the switch runs for every click, whichever branch is taken.
     */
    @OnClick({R.id.layout_wx, R.id.btn_login, R.id.txt_forget_pwd})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_wx:
                //微信登录
                loginByPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.btn_login:
                submitLogin();
                break;
            case R.id.txt_forget_pwd:
                //忘记密码
                MGo.goForgetPwd(getActivity());
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 通过第三方授权登录
     *
     * @param platform
     */
    private void loginByPlatform(SHARE_MEDIA platform) {
        // If the platform client is not installed, only a toast is shown and no auth flow starts.
        // Otherwise the config requires authorization when user info is fetched, and the results
        // arrive in authListener.
        UMShareAPI umShareAPI = UMShareAPI.get(getActivity());
        Boolean installed = umShareAPI.isInstall(getActivity(), platform);
        if (installed) {
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            umShareAPI.setShareConfig(config);
            umShareAPI.getPlatformInfo(getActivity(), platform, authListener);
        } else {
            L.showToast("未安装客户端");
        }
    }

    //提交登录
    private void submitLogin() {
        // The trimmed input goes to the raw "username" key before any validation, so even rejected
        // input is saved.
        final String phone = de_login_phone.getText().toString().trim();
        PreferenceUtils.putString(getContext(), "username", phone);
        final String pwd = de_login_pwd.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            showErrorTip(getString(R.string.tip_err_phone1));
            return;
        }
        // Only all-digit input must pass the mobile-number check; non-numeric input, such as an
        // account name, skips it. So "abc123" goes on to the password check, while "12345" is
        // rejected.
        if (RegUtils.isNumber(phone) && !RegUtils.isMobileNumber(phone)) {
            showErrorTip(getString(R.string.tip_err_phone2));
            return;
        }
        if (StringUtils.isEmpty(pwd)) {
            showErrorTip("请输入密码");
            return;
        }
        // The button stays disabled until one of loginPwdCallback's methods re-enables it, which
        // blocks repeat submissions.
        btn_login.setEnabled(false);
        PreferenceUtils.putString(getContext(), Constants.MOBILE, phone);
        UserApiUtils.loginPwd(phone, pwd, loginPwdCallback);
    }


    BaseJsonRes loginPwdCallback = new BaseJsonRes() {

        @Override
        public void onSuccess(String response) {
            // The button is re-enabled first so every exit leaves it usable. An empty response
            // returns with no dialog and no navigation.
            btn_login.setEnabled(true);
            if (StringUtils.isEmpty(response)) {
                return;
            }
            try {
                JSONObject json = new JSONObject(response);
                // Every field is required; one missing key throws before anything is stored, so no
                // partial profile is written.
                String session = json.getString("session");
                String signature = json.getString("signature");
                String phone = json.getString("mobile");
                String nickname = json.getString("nickname");
                String avatar = json.getString("avatar");
                String username = json.getString("username");
                String birth = json.getString("birth");
                String commGender = json.getString("gender");
                // Same mapping as in thirdLoginCallback: values other than "MALE" or "FEMALE"
                // store null.
                String gender = null;
                if (commGender.equals("MALE")) {
                    gender = "男";
                } else if (commGender.equals("FEMALE")) {
                    gender = "女";
                }

                PreferenceUtils.putString(getContext(), Constants.SESSION, session);
                PreferenceUtils.putString(getContext(), Constants.SIGNATURE, signature);
                PreferenceUtils.putString(getContext(), Constants.MOBILE, phone);
                PreferenceUtils.putString(getContext(), Constants.NICKNAME, nickname);
                PreferenceUtils.putString(getContext(), Constants.AVATRA, avatar);
                PreferenceUtils.putString(getContext(), Constants.USERNAME, username);
                PreferenceUtils.putString(getContext(), Constants.BIRTH, birth);
                PreferenceUtils.putString(getContext(), Constants.GENDER, gender);
                MGo.goMainActivity(getActivity());
                finish();
            } catch (JSONException e) {
                e.printStackTrace();
                btn_login.setEnabled(true);
                MDialog.showFailTipDialog(getActivity(), "登录失败");
            }
        }

        @Override
        public void onFailure(String msg) {
            // The null check skips all UI work once the fragment is detached from its activity. On
            // failure the password field is cleared and any visible Alerter banner is hidden
            // before the dialog.
            if (getActivity() != null) {
                btn_login.setEnabled(true);
                de_login_pwd.setText("");
                Alerter.hide();
                L.e("登录失败，" + msg);
                MDialog.showFailTipDialog(getActivity(), msg);
            }
        }

    };

    private void showErrorTip(String message) {
        MDialog.showFailTipDialog(getActivity(), message);
    }

}
