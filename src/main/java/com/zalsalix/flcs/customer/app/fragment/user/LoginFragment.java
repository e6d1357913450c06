/*
 * Runs a phone-and-SMS-code login screen plus a third-party login through the Umeng share SDK.
 * Taps arrive in onClick, which does one of three things: it requests a code (sendCode, with a
 * three-minute countdown on the button), validates and posts phone and code (submitLogin), or
 * starts platform authorization (loginByPlatform). Both login paths end in a BaseJsonRes callback.
 * It stores the returned session first, then either saves the profile and opens the main screen or
 * opens a register screen chosen by hasMobile and hasPwd. The fragment forwards onActivityResult
 * and onSaveInstanceState to UMShareAPI so the authorization result can reach authListener.
 */
package com.zalsalix.flcs.customer.app.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.Constants;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.activity.ContentActivity;
import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.api.UserApiUtils;
import com.zalsalix.flcs.customer.utils.InputMethodUtils;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;
import com.zalsalix.flcs.customer.utils.RegUtils;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.zalsalix.flcs.customer.widget.ClearWriteEditText;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment {

    /**
     * Set by LoginFragment_ViewBinding when the view is bound and reset to null by its unbind, so
     * these fields hold views only between those two points.
     */
    @BindView(R.id.de_login_phone)
    ClearWriteEditText de_login_phone;
    @BindView(R.id.de_login_code)
    ClearWriteEditText de_login_code;
    @BindView(R.id.btn_getcode)
    Button btn_getcode;
    @BindView(R.id.btn_login)
    Button btn_login;

    public static LoginFragment newInstance() {
        // The bundle stays empty, so the fragment takes no parameters.
        Bundle bundle = new Bundle();
        LoginFragment fragment = new LoginFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public int getRootViewId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initUI() {
        // Prefills the phone field with the mobile that a previous successful login saved, since
        // both success paths write Constants.MOBILE.
        String mobile = PreferenceUtils.getString(getContext(), Constants.MOBILE);
        if (!StringUtils.isEmpty(mobile)) de_login_phone.setText(mobile);
        // Login stays disabled until the code field changes; phoneCodeWatcher then enables it
        // whatever the content, and submitLogin does the real checks.
        btn_login.setEnabled(false);
        de_login_code.addTextChangedListener(phoneCodeWatcher);
        ((ContentActivity) getActivity()).setRightText("账号密码登录", v -> {
            MGo.goPwdLogin(getActivity());
            finish2();
        });
    }

    /**
     * The one get-code countdown; null means none is running, which is how sendCode avoids
     * starting a second timer.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views and resources after the
        // fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_getcode,
            R.id.btn_login,
            R.id.txt_xieyi,
            R.id.layout,
            R.id.txt_yinsiw,
            R.id.layout_wx})
    public void onClick(View v) {
        // Ids come from the @OnClick list above; an id with no case here does nothing.
        switch (v.getId()) {
            case R.id.btn_getcode: 
                sendCode();
                break;
            case R.id.btn_login: //登录
                submitLogin();
                break;
            case R.id.layout: //隐藏键盘
                InputMethodUtils.closeSoftKeyboard(getActivity());
                break;
            case R.id.layout_wx: //微信登录
                loginByPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.txt_xieyi: //服务协议
                MGo.goWeb(getActivity(), "示例应用软件服务协议", App.getBASE_URL() + "/protocol/detail/2_1", false);
                break;
            case R.id.txt_yinsiw: //隐私政策
                MGo.goWeb(getActivity(), "示例应用隐私", App.getBASE_URL() + "/protocol/detail/1_1", false);
                break;
        }
    }

    /**
     * Filled in when an authorization completes and passed to the phone-binding register screen
     * when the server reports no mobile; it is null before that.
     */
    String openId;
    /**
     * Receives the outcome of getPlatformInfo started in loginByPlatform; only onComplete
     * continues the flow, while error and cancel just log.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * @desc 授权开始的回调
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {
            L.e("onStart");
        }

        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         * @param action 行为序号，开发者用不上
         * @param data 用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            L.e("onComplete");
            L.e("map=" + data.toString());
            openId = data.get("openid");
            // Renames the SDK's user-info keys to the names thirdLogin is sent, for example
            // screen_name becomes nickname and iconurl becomes headimgurl; a key absent from data
            // gives null, and JSONObject.put with null leaves that key out.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("uniqueId", data.get("openid"));//    微信openid
                jsonObject.put("city", data.get("city"));//    城市
                jsonObject.put("country", data.get("country"));
                jsonObject.put("nickname", data.get("screen_name"));
                jsonObject.put("language", data.get("language"));//    语言
                jsonObject.put("headimgurl", data.get("iconurl"));//    头像
                jsonObject.put("sex", data.get("gender"));//    性别
                jsonObject.put("province", data.get("province"));//    省份
                jsonObject.put("unionid", data.get("unionid"));//    微信unionid
                jsonObject.put("loginPluginId", "weixinNativeLoginPlugin");
                // Sent inside the try, so a JSONException while building the body skips the
                // request and only prints a stack trace.
                UserApiUtils.thirdLogin(jsonObject.toString(), thirdLoginCallback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * @param platform 平台名称
         * @desc 授权失败的回调
         * @param action 行为序号，开发者用不上
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            L.e(t.getMessage());
        }

        /**
         * @param platform 平台名称
         * @desc 授权取消的回调
         * @param action 行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            L.e("onCancel");
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the SDK state held for this activity when the view is torn down.
        UMShareAPI.get(getActivity()).release();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the SDK would not see the authorization activity's result and
        // authListener would never be called.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the SDK keep its pending authorization across a state save.
        UMShareAPI.get(getActivity()).onSaveInstanceState(outState);
    }

    private void loginByPlatform(SHARE_MEDIA platform) { //微信登录
        // The client app must be installed; otherwise only a toast is shown and no authorization
        // starts.
        boolean isInstall = UMShareAPI.get(getActivity()).isInstall(getActivity(), platform);
        if (isInstall) {
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            // The config is set on the shared UMShareAPI instance before getPlatformInfo, so that
            // request uses it.
            UMShareAPI.get(getActivity()).setShareConfig(config);
            UMShareAPI.get(getActivity()).getPlatformInfo(getActivity(), platform, authListener);
        } else {
            L.showToast("未安装客户端");
        }
    }


    /**
     * Handles the server reply to thirdLogin: both hasMobile and hasPwd true saves the profile and
     * opens the main screen; mobile but no password opens register mode 2 with an empty id; no
     * mobile opens register mode 1 with openId so a phone can be bound.
     */
    BaseJsonRes thirdLoginCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String res) {
            L.e("获取第三方登录返回数据");
            try {
                JSONObject jsonObject = new JSONObject(res);
                // getBoolean and getString throw JSONException when a key is absent, which skips
                // every later step, navigation included.
                Boolean hasMobile = jsonObject.getBoolean("hasMobile");
                Boolean hasPwd = jsonObject.getBoolean("hasPwd");
                String session = jsonObject.getString("session");
                // The session is stored before branching, so it is already saved whichever screen
                // opens next.
                PreferenceUtils.putString(getContext(), Constants.SESSION, session);
                if (hasMobile) { // 是否有手机号
                    if (hasPwd) { // 是否设置密码
                        //如果两个都有的话保存参数去主页
                        L.e("手机号密码都有的情况下");
                        String mobile = jsonObject.getString("mobile");
                        String username = jsonObject.getString("username");
                        String avatar = jsonObject.getString("avatar");
                        String signature = jsonObject.getString("signature");
                        String nickname = jsonObject.getString("nickname");
                        String birth = jsonObject.getString("birth");
                        String gender = jsonObject.getString("gender");
                        String sex = null;
                        // Only MALE and FEMALE map to a display value; any other gender leaves sex
                        // null, and that null is what gets stored under Constants.GENDER.
                        if (gender.equals("MALE")) {
                            sex = "男";
                        } else if (gender.equals("FEMALE")) {
                            sex = "女";
                        }
                        PreferenceUtils.putString(getContext(), Constants.SIGNATURE, signature);
                        PreferenceUtils.putString(getContext(), Constants.MOBILE, mobile);
                        PreferenceUtils.putString(getContext(), Constants.NICKNAME, nickname);
                        PreferenceUtils.putString(getContext(), Constants.AVATRA, avatar);
                        PreferenceUtils.putString(getContext(), Constants.USERNAME, username);
                        PreferenceUtils.putString(getContext(), Constants.BIRTH, birth);
                        PreferenceUtils.putString(getContext(), Constants.GENDER, sex);
                        // Opens the main screen, then closes this one.
                        MGo.goMainActivity(getActivity());
                        finish();
                    } else {
                        MGo.goRegister(getActivity(), 2, "", 1);
                    }

                } else {
                    MGo.goRegister(getActivity(), 1, openId, 1); //去绑定手机号
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String msg) {
            MDialog.showFailTipDialog(getActivity(), msg);
            L.e("登录失败返回数据msg=" + msg);
        }
    };


    /**
     * 直接登录
     */
    private void submitLogin() {
        // Checks run in order: empty phone, phone format (RegUtils.isMobileNumber), then empty
        // code; the first failure shows a dialog, shakes that field and returns before any
        // request.
        InputMethodUtils.closeSoftKeyboard(getActivity());
        String phone = de_login_phone.getText().toString().trim();
        String code = de_login_code.getText().toString().trim();

        if (StringUtils.isEmpty(phone)) {
            MDialog.showFailTipDialog(getActivity(), getString(R.string.tip_err_phone1));
            de_login_phone.setShakeAnimation();
            return;
        }
        if (!RegUtils.isMobileNumber(phone)) {
            MDialog.showFailTipDialog(getActivity(), getString(R.string.tip_err_phone2));
            de_login_phone.setShakeAnimation();
            return;
        }
        if (StringUtils.isEmpty(code)) {
            MDialog.showFailTipDialog(getActivity(), getString(R.string.tip_err_pwd));
            de_login_code.setShakeAnimation();
            return;
        }

        // Disabled while the request runs to block repeat submits; loginCallback enables it again
        // on success and on failure.
        btn_login.setEnabled(false);
        UserApiUtils.login(phone, code, loginCallback); //先去登录
    }


    /**
     * 登录的回调
     *  还是要去判断是否设置过密码
     */
    BaseJsonRes loginCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String res) {
            // Re-enabled first, so the early return on an empty body and the JSON error path still
            // leave the button usable.
            btn_login.setEnabled(true);
            // An empty body ends here with no navigation and no message.
            if (StringUtils.isEmpty(res)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(res);
                boolean hasPwd = jsonObject.getBoolean("hasPwd");
                String session = jsonObject.getString("session");
                PreferenceUtils.putString(getContext(), Constants.SESSION, session);
                // Without a password the user goes to register mode 2 with last argument 2 (the
                // third-party path passes 1); with one, the same profile fields as the third-party
                // path are saved and the main screen opens.
                if (!hasPwd) { // 是否设置密码
                    MGo.goRegister(getActivity(), 2, "", 2); //去设置登录密码
                } else {
                    String signature = jsonObject.getString("signature");
                    String mobile = jsonObject.getString("mobile");
                    String nickname = jsonObject.getString("nickname");
                    String avatar = jsonObject.getString("avatar");
                    String username = jsonObject.getString("username");
                    String birth = jsonObject.getString("birth");
                    String gender = jsonObject.getString("gender");
                    String sex = null;
                    if (gender.equals("MALE")) {
                        sex = "男";
                    } else if (gender.equals("FEMALE")) {
                        sex = "女";
                    }
                    PreferenceUtils.putString(getContext(), Constants.SIGNATURE, signature);
                    PreferenceUtils.putString(getContext(), Constants.MOBILE, mobile);
                    PreferenceUtils.putString(getContext(), Constants.NICKNAME, nickname);
                    PreferenceUtils.putString(getContext(), Constants.AVATRA, avatar);
                    PreferenceUtils.putString(getContext(), Constants.USERNAME, username);
                    PreferenceUtils.putString(getContext(), Constants.BIRTH, birth);
                    PreferenceUtils.putString(getContext(), Constants.GENDER, sex);
                    MGo.goMainActivity(getActivity());
                    finish();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String msg) {
            btn_login.setEnabled(true);
            // Clearing the code makes the user type it again; this change also fires
            // phoneCodeWatcher, which enables login once more.
            de_login_code.setText("");
            MDialog.showFailTipDialog(getActivity(), msg);
            L.e("登录失败返回数据msg=" + msg);
        }
    };


    /**
     * 发送验证码
     */
    private void sendCode() {
        // Only emptiness is checked here, not the phone format that submitLogin checks.
        String phone = de_login_phone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            MDialog.showFailTipDialog(getActivity(), getString(R.string.tip_err_phone1));
            de_login_phone.setShakeAnimation();
            return;
        }
        // Disabled before the request; sendCodeCallback enables it again on success and on
        // failure.
        btn_getcode.setEnabled(false);
        UserApiUtils.sendCode(phone, 0, sendCodeCallback);

        // While countDownTimer is non-null, another tap still sends a new code but leaves the
        // running countdown as it is.
        if (countDownTimer == null) {
            // 3 * 60 * 1000 = 180000 ms with a 1000 ms tick, so the label counts down from about
            // 180 s, updating once per second.
            countDownTimer = new CountDownTimer(3 * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Skips UI updates once the host activity is finishing.
                    if (!getActivity().isFinishing()) {
                        // Whole seconds, truncated: 179500 ms left shows as 179 s.
                        int i = (int) (millisUntilFinished / 1000);
                        btn_getcode.setText(i + " s"); //设置文本
                        btn_getcode.setBackground(getResources().getDrawable(R.drawable.bg_gary_shape));
                    }
                }

                @Override
                public void onFinish() {
                    //重新给Button设置文字
                    countDownTimer.cancel();
                    // Nulling the field lets the next sendCode create a fresh timer.
                    countDownTimer = null;
                    // Restores the get-code label and red background and allows taps again.
                    btn_getcode.setText(getText(R.string.get_phone_code));
                    //设置可点击
                    btn_getcode.setEnabled(true);
                    btn_getcode.setBackground(getResources().getDrawable(R.drawable.bg_red_shape));
                }
            };
            countDownTimer.start();
        }
    }

    BaseJsonRes sendCodeCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String res) {
            btn_getcode.setEnabled(true);
            MDialog.showSuccessTipDialog(getActivity(), "短信下发成功");
        }

        @Override
        public void onFailure(String msg) {
            btn_getcode.setEnabled(true);
            L.e("短信下发失败");
            MDialog.showFailTipDialog(getActivity(), msg);
        }
    };

    /**
     * Any edit to the code field, even clearing it, enables login and gives it the red background;
     * whether the code is empty is left to submitLogin.
     */
    private TextWatcher phoneCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            btn_login.setEnabled(true);
            btn_login.setBackground(getResources().getDrawable(R.drawable.bg_red_shape));
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

}
