/*
 * Runs the forgot-password screen: the user enters a phone number, requests an SMS code, types the
 * code and the new password twice, and submits. Both buttons go through onClick. sendCode checks
 * only that the phone is non-empty, calls UserApiUtils.sendCode and starts a 180-second countdown
 * on the get-code button. submit validates every field in order and then calls
 * UserApiUtils.forgetPwd. Each request disables its button first, and the matching BaseJsonRes
 * callback enables it again; the countdown timer is a shared field that sendCode creates only when
 * null, and onFinish and onDestroy set back to null.
 */
package com.zalsalix.flcs.customer.app.fragment.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.api.UserApiUtils;
import com.zalsalix.flcs.customer.utils.InputMethodUtils;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.RegUtils;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.zalsalix.flcs.customer.widget.ClearWriteEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * @Description 忘记密码
 */

public class ForgetPwdFragment extends BaseFragment {

    @BindView(R.id.de_login_phone)
    ClearWriteEditText de_login_phone;

    @BindView(R.id.de_login_code)
    ClearWriteEditText de_login_code;

    @BindView(R.id.de_login_pwd)
    ClearWriteEditText de_login_pwd;
    /**
     * 验证新密码
     */
    @BindView(R.id.de_relogin_pwd)
    ClearWriteEditText de_relogin_pwd;
    /**
     * 获取验证码
     */
    @BindView(R.id.btn_getcode)
    Button btn_getcode;

    @BindView(R.id.btn_confirm)
    Button btn_confirm;

    /**
     * Builds the fragment with an empty argument Bundle, so no values are passed in.
     */
    public static ForgetPwdFragment newInstance() {
        Bundle args = new Bundle();
        ForgetPwdFragment fragment = new ForgetPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Enables the confirm button and turns it red on any change to the code field, including an
     * edit that empties it; submit still rejects an empty code.
     */
    private TextWatcher confirmEnableWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            btn_confirm.setEnabled(true);
            btn_confirm.setBackground(getResources().getDrawable(R.drawable.bg_red_shape));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Null when no countdown is running; sendCode checks this to avoid starting a second timer,
     * and onFinish and onDestroy reset it.
     */
    private CountDownTimer countDownTimer;


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise write to the
        // button after the fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        // Confirm stays disabled until the watcher sees the first edit of the code field.
        btn_confirm.setEnabled(false);
        de_login_code.addTextChangedListener(confirmEnableWatcher);
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_forget_pwd;
    }

    @OnClick({R.id.btn_getcode, R.id.btn_confirm})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_getcode://获取验证码
                sendCode();
                break;
            case R.id.btn_confirm://提交修改密码
                submit();
                break;
        }
        // Every click is reported to the Sensors Data analytics helper, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void submit() {
        // The checks run in order and stop at the first failure, shaking the field at fault: phone
        // empty, phone rejected by RegUtils.isMobileNumber, code empty, repeat password empty,
        // then the two passwords unequal.
        InputMethodUtils.closeSoftKeyboard(getActivity());
        String phone = de_login_phone.getText().toString().trim();
        String code = de_login_code.getText().toString().trim();
        String pwd = de_login_pwd.getText().toString().trim();
        String rePwd = de_relogin_pwd.getText().toString().trim();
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
        if (StringUtils.isEmpty(rePwd)) {
            MDialog.showFailTipDialog(getActivity(), "请再次输入新密码");
            de_relogin_pwd.setShakeAnimation();
            return;
        }
        // An empty first password is caught here, because a non-empty repeat cannot equal it; if
        // both are empty, the previous check has already returned. On a mismatch both password
        // fields are cleared so the user types them again.
        if (!pwd.equals(rePwd)) {
            MDialog.showFailTipDialog(getActivity(), "输入的两次新密码不一致");
            de_login_pwd.setShakeAnimation();
            de_login_pwd.setText("");
            de_relogin_pwd.setText("");
            L.e("密码不一致不执行");
            return;
        }
        L.e("密码 相同调用接口");
        // Disabled while the request is in flight so a second tap cannot send it twice;
        // forgetPwdCallback enables it again on either outcome.
        btn_confirm.setEnabled(false);
        UserApiUtils.forgetPwd(phone, code, pwd, forgetPwdCallback);
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        String phone = de_login_phone.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            MDialog.showFailTipDialog(getActivity(), getString(R.string.tip_err_phone1));
            de_login_phone.setShakeAnimation();
            return;
        }
        // The button is disabled before the request, and sendCodeCallback enables it again when
        // the server answers, while the countdown keeps rewriting its text.
        btn_getcode.setEnabled(false);
        UserApiUtils.sendCode(phone, 1, sendCodeCallback);
        // A timer that is already running is left alone, so a new request during the countdown
        // does not restart it.
        if (countDownTimer == null) {
            // Counts down 180000 ms in 1000 ms ticks, which is three minutes.
            countDownTimer = new CountDownTimer(180000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks are skipped once the host activity is finishing.
                    if (!getActivity().isFinishing()) {
                        // Integer division truncates, so 179400 ms left shows as "179 s".
                        int disTime = (int) (millisUntilFinished / 1000);
                        btn_getcode.setText(disTime + " s");
                        btn_getcode.setBackground(getResources().getDrawable(R.drawable.bg_gary_shape));
                    }
                }

                @Override
                public void onFinish() {
                    // Clearing the field lets the next sendCode build a fresh timer; the button's
                    // text, enabled state and red background are then restored.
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

    /**
     * On success it shows a toast asking the user to log in again and calls finish(); on failure
     * it shows the server's error message, and both paths re-enable confirm.
     */
    BaseJsonRes forgetPwdCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String msg) {
            btn_confirm.setEnabled(true);
            L.showToast("操作成功，请重新登录");
            finish();
        }

        @Override
        public void onFailure(String errMsg) {
            btn_confirm.setEnabled(true);
            MDialog.showFailTipDialog(getActivity(), errMsg);
            L.e("失败返回数据msg=" + errMsg);
        }
    };
    /**
     * Only shows the result dialog and re-enables the button; the countdown started in sendCode
     * keeps running even when sending failed.
     */
    BaseJsonRes sendCodeCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String msg) {
            btn_getcode.setEnabled(true);
            MDialog.showSuccessTipDialog(getActivity(), "短信下发成功");
        }

        @Override
        public void onFailure(String errMsg) {
            btn_getcode.setEnabled(true);
            L.e("短信下发失败");
            MDialog.showFailTipDialog(getActivity(), errMsg);
        }
    };
}
