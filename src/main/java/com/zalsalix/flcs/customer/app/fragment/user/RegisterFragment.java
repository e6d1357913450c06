/*
 * Runs a two-step phone sign-up screen. In step 1 it sends an SMS code and binds the entered phone
 * number to the id given in newInstance. In step 2 it sets a password. The factory methods fill
 * step, source and uniqueId before the view exists, and initUI then picks a layout from step.
 * onClick sends each button to sendCode, submitLogin or submitPassword. Each of these calls
 * UserApiUtils with one of the callback fields, which store the returned account data in
 * PreferenceUtils and navigate. countDownTimer is shared by sendCode, sendCodeCallback and
 * onDestroy, and it keeps the code button locked for up to 180 seconds.
 */
package com.zalsalix.flcs.customer.app.fragment.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.Constants;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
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
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机号
 */
public class RegisterFragment extends BaseFragment {
    /**
     * Read only once, in initUI. A value of 2 swaps to layout_two, and any other value keeps the
     * layout's default visibility.
     */
    int step = 1;  //1 绑定手机号 2 设置密码
    int source = 0;

    @BindView(R.id.de_login_phone)
    ClearWriteEditText de_login_phone;
    @BindView(R.id.de_login_code)
    ClearWriteEditText de_login_code;
    @BindView(R.id.de_login_pwd)
    ClearWriteEditText de_login_pwd;
    @BindView(R.id.btn_getcode)
    Button btn_getcode;
    @BindView(R.id.btn_login)
    Button btn_login;

    @BindView(R.id.layout_one)
    View layout_one;
    @BindView(R.id.layout_two)
    View layout_two;

    /**
     * Non-null exactly while a countdown is active. sendCode creates one only when this is null,
     * and onFinish and onDestroy set it back to null.
     */
    private CountDownTimer countDownTimer;

    /**
     * Both outcomes re-enable btn_login, because submitLogin disables it before sending the
     * request.
     */
    BaseJsonRes bindPhoneCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String data) {
            btn_login.setEnabled(true);
            // An empty response ends the flow here, with the user left on the page and able to
            // retry.
            if (StringUtils.isEmpty(data)) {
                return;
            }

            // All three keys are read before anything is written. A missing mobile, username or
            // session throws before any preference changes, and nothing navigates. A missing
            // hasPwd throws after the three values are already saved.
            try {
                JSONObject jsonObject = new JSONObject(data);
                String mobile = jsonObject.getString("mobile");
                String username = jsonObject.getString("username");
                String session = jsonObject.getString("session");

                PreferenceUtils.putString(getContext(), Constants.MOBILE, mobile);
                PreferenceUtils.putString(getContext(), Constants.USERNAME, username);
                PreferenceUtils.putString(getContext(), Constants.SESSION, session);

                //跳转页面
                Boolean hasPwd = Boolean.valueOf(jsonObject.getBoolean("hasPwd"));
                if (hasPwd) { //是否设置了密码
                    MGo.goMainActivity(getActivity());
                } else {
                    // If no password exists yet, the register route is opened with step 2 in place
                    // of the main screen.
                    MGo.goRegister(getActivity(), 2, "", 1);
                }
                // Reached only when parsing succeeded, after either navigation.
                finish();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String msg) {
            btn_login.setEnabled(true);
            // Clearing the code forces a new entry. The text change also fires loginTextWatcher,
            // which re-enables the login button.
            de_login_code.setText("");

            MDialog.showFailTipPhoneDialog(getActivity(), msg);
        }
    };

    BaseJsonRes sendCodeCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String data) {
            // Stays off while the countdown runs; its end turns it on again.
            btn_getcode.setEnabled(countDownTimer == null);

            MDialog.showSuccessTipDialog(getActivity(), "短信下发成功");
        }

        @Override
        public void onFailure(String msg) {
            // The button is enabled at once even if a countdown is running. onTick keeps
            // overwriting its label, and a second tap reuses the running timer rather than
            // starting a new one.
            btn_getcode.setEnabled(true);
            L.e("短信下发失败" + msg);
            MDialog.showFailTipDialog(getActivity(), msg);
        }
    };

    /**
     * Created with the fragment. It is used only to delay navigation or session clearing by 1200
     * ms after the set-password result.
     */
    private Handler handler = new Handler();
    /**
     * Set only by the three-argument newInstance. Otherwise it stays null and is passed to
     * bindPhone as null.
     */
    private String uniqueId;

    /**
     * step and source are stored in fields, and the Bundle passed to setArguments stays empty.
     */
    public static RegisterFragment newInstance(int step, int source) {
        Bundle args = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        fragment.step = step;
        fragment.source = source;
        return fragment;
    }
	
	public static RegisterFragment newInstance(int step, String uniqueId, int source) {
        Bundle args = new Bundle();
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        fragment.step = step;
        fragment.source = source;
		fragment.uniqueId = uniqueId;
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_register;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        btn_login.setEnabled(false);
        de_login_code.addTextChangedListener(loginTextWatcher);

        if (step == 2) {
            layout_one.setVisibility(View.GONE);
            layout_two.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every listed id reaches this method through the view binding. The click is reported to the
     * analytics helper after the switch, whichever case ran.
     */
    @OnClick({R.id.txt_xieyi, R.id.txt_yinsiw, R.id.btn_confirm, R.id.btn_getcode, R.id.btn_login})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                submitLogin();
                break;
            case R.id.btn_getcode:
                sendCode();
                break;
            case R.id.btn_confirm:
                submitPassword();
                break;
            case R.id.txt_xieyi:
                MGo.goWeb(getActivity(), "示例应用软件服务协议", App.getBASE_URL() + "/protocol/detail/2_1", false);
                break;
            case R.id.txt_yinsiw:
                MGo.goWeb(getActivity(), "示例应用隐私", App.getBASE_URL() + "/protocol/detail/1_1", false);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The password must pass RegUtils.isNumberLetter and be 6 to 18 characters inclusive. For
     * example, "abc12" (5 characters) is rejected and "abc123" can pass. No button is disabled
     * here, so repeated taps send repeated requests.
     */
    private void submitPassword() {
        String login_pwd = de_login_pwd.getText().toString();

        if (!RegUtils.isNumberLetter(login_pwd) || login_pwd.length() < 6 || login_pwd.length() > 18) {
            MDialog.showFailTipDialog(getActivity(), "请输入6-18位的字母和数字");
            de_login_pwd.setShakeAnimation();
            return;
        }

        UserApiUtils.setpwd(login_pwd, setPwdCallback);
    }

    /**
     * Checks run in order: phone empty, phone format, code empty. The first failure shows a
     * dialog, shakes that field and returns.
     */
    private void submitLogin() {
        InputMethodUtils.closeSoftKeyboard(getActivity());

        String mobile = de_login_phone.getText().toString().trim();
        String verify = de_login_code.getText().toString().trim();

        if (StringUtils.isEmpty(mobile)) {
            MDialog.showFailTipDialog(getActivity(), getString(R.string.tip_err_phone1));
            de_login_phone.setShakeAnimation();
            return;
        }
        if (!RegUtils.isMobileNumber(mobile)) {
            MDialog.showFailTipDialog(getActivity(), getString(R.string.tip_err_phone2));
            de_login_phone.setShakeAnimation();
            return;
        }

        if (StringUtils.isEmpty(verify)) {
            MDialog.showFailTipDialog(getActivity(), getString(R.string.tip_err_pwd));
            de_login_code.setShakeAnimation();
            return;
        }

        btn_login.setEnabled(false);
        L.e("获取登录的uniqueId="+uniqueId);
        // The mobile number is saved before the request, so it stays stored even if binding fails.
        PreferenceUtils.putString(getContext(), Constants.MOBILE, mobile);
        UserApiUtils.bindPhone("weixinNativeLoginPlugin",uniqueId, mobile, verify, bindPhoneCallback);
    }

    /**
     * Only emptiness is checked here, not the number format. The button is disabled before the
     * request so it cannot be tapped again during the call.
     */
    private void sendCode() {
        String mobile = de_login_phone.getText().toString().trim();

        if (StringUtils.isEmpty(mobile)) {
            MDialog.showFailTipDialog(getActivity(), getString(R.string.tip_err_phone1));
            de_login_phone.setShakeAnimation();
            return;
        }
        btn_getcode.setEnabled(false);

        UserApiUtils.sendCode(mobile, 2, sendCodeCallback);

        if (countDownTimer == null) {
            // Runs 180000 ms with a tick every 1000 ms. The label uses integer seconds, so 179999
            // ms left shows "179 s".
            countDownTimer = new CountDownTimer(180000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks are skipped once the host activity is finishing.
                    if (getActivity().isFinishing()) {
                        return;
                    }
                    int restTime = (int) (millisUntilFinished / 1000);
                    btn_getcode.setText(restTime + " s");
                    btn_getcode.setBackground(getResources().getDrawable(R.drawable.bg_gary_shape));
                }

                @Override
                public void onFinish() {
                    // Setting the field to null lets the next sendCode build a fresh timer. The
                    // label, enabled state and red background are then restored.
                    countDownTimer.cancel();
                    countDownTimer = null;
                    btn_getcode.setText(getText(R.string.get_phone_code));
                    btn_getcode.setEnabled(true);
                    btn_getcode.setBackground(getResources().getDrawable(R.drawable.bg_red_shape));
                }
            };
            countDownTimer.start();
        }
    }

    //设置密码回调

    BaseJsonRes setPwdCallback = new BaseJsonRes() {
        // The success dialog appears before parsing, so it shows even if the response lacks a
        // field.
        @Override
        public void onSuccess(String data) {
            MDialog.showSuccessTipDialog(getActivity(), "注册成功");

            // Every key is read before any preference is written, so one missing key writes none
            // of them. Navigation below still runs either way.
            try {
                JSONObject json = new JSONObject(data);
                String session = json.getString("session");
                String signature = json.getString("signature");
                String mobile = json.getString("mobile");
                String nickname = json.getString("nickname");
                String avatar = json.getString("avatar");
                String username = json.getString("username");
                String birth = json.getString("birth");

                String gender = json.getString("gender");
                // Any gender other than "MALE" or "FEMALE" is stored as null.
                String genderText = null;
                if (gender.equals("MALE")) {
                    genderText = "男";
                } else if (gender.equals("FEMALE")) {
                    genderText = "女";
                }
                PreferenceUtils.putString(getContext(), Constants.SESSION, session);
                PreferenceUtils.putString(getContext(), Constants.SIGNATURE, signature);
                PreferenceUtils.putString(getContext(), Constants.MOBILE, mobile);
                PreferenceUtils.putString(getContext(), Constants.NICKNAME, nickname);
                PreferenceUtils.putString(getContext(), Constants.AVATRA, avatar);
                PreferenceUtils.putString(getContext(), Constants.USERNAME, username);
                PreferenceUtils.putString(getContext(), Constants.BIRTH, birth);
                PreferenceUtils.putString(getContext(), Constants.GENDER, genderText);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The 1200 ms delay leaves time for the success dialog to show before the main screen
            // opens.
            handler.postDelayed(() -> navigateToMain(), 1200);
        }

        @Override
        public void onFailure(String msg) {
            btn_getcode.setEnabled(true);
            MDialog.showFailTipDialog(getActivity(), msg);
            // After 1200 ms the stored session preference is blanked.
            handler.postDelayed(() -> clearSession(), 1200);
        }

        private void navigateToMain() {
            MGo.goMainActivity(getActivity());
        }

        private void clearSession() {
            PreferenceUtils.putString(getContext(), Constants.SESSION, "");

        }
    };

    /**
     * Any edit, including deleting down to empty, enables login and turns its background red. An
     * empty code is then caught by submitLogin.
     */
    private TextWatcher loginTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            btn_login.setEnabled(true);
            btn_login.setBackground(getResources().getDrawable(R.drawable.bg_red_shape));

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
