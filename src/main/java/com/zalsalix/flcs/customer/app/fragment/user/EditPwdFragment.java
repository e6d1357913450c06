/*
 * Runs the change-password screen. The confirm button starts disabled and is enabled by the first
 * edit in the repeat-password field. submitEditPwd trims the three inputs, checks them in order
 * and then sends the change with the stored mobile number. On success, editPwdCallback hides the
 * form, shows the second layout, clears the stored session and starts a ten-second countdown; when
 * it ends, or when the login button is tapped, the password-login screen opens and this fragment
 * closes. On failure the confirm button is re-enabled and the error is shown. onDestroy cancels
 * any running countdown.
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

import com.zalsalix.flcs.customer.Constants;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.api.UserApiUtils;
import com.zalsalix.flcs.customer.utils.InputMethodUtils;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.zalsalix.flcs.customer.widget.ClearWriteEditText;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class EditPwdFragment extends BaseFragment {

    /**
     * This is null whenever no countdown is running; startCountDown builds a timer only when it is
     * null, and onFinish and onDestroy reset it.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.btn_confirm)
    Button btn_confirm;
    @BindView(R.id.de_login_oldpwd)
    ClearWriteEditText de_login_oldpwd;
    @BindView(R.id.de_login_pwd)
    ClearWriteEditText de_login_pwd;
    @BindView(R.id.de_relogin_pwd)
    ClearWriteEditText de_relogin_pwd;
    @BindView(R.id.layout_one)
    View layout_one;
    @BindView(R.id.layout_two)
    View layout_two;

    public static EditPwdFragment newInstance() {
        Bundle args = new Bundle();
        EditPwdFragment fragment = new EditPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks from updating the button or navigating after the
        // fragment is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    @Override
    public int getRootViewId() {
        return R.layout.fragment_edit_pwd;
    }

    @Override
    public void initUI() {
        btn_confirm.setEnabled(false);
        // Only the repeat field is watched, so typing in the old or new password field does not
        // enable the button.
        de_relogin_pwd.addTextChangedListener(pwdWatcher);

    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.btn_confirm, R.id.btn_login})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                submitEditPwd();
                break;
            case R.id.btn_login:
                returnToPwdLogin();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
    private TextWatcher pwdWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Any change enables the button, including deleting back to empty; empty fields are
            // caught later by submitEditPwd.
            btn_confirm.setEnabled(true);
            btn_confirm.setBackground(getResources().getDrawable(R.drawable.bg_red_shape));
        }
        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**提交修改密码数据*/
    private void submitEditPwd() {
        InputMethodUtils.closeSoftKeyboard(getActivity());
        // Trimming makes a whitespace-only entry count as empty and keeps surrounding spaces out
        // of the request.
        String oldPwd =de_login_oldpwd.getText().toString().trim();
        String newPwd = de_login_pwd.getText().toString().trim();
        String confirmPwd = de_relogin_pwd.getText().toString().trim();

        // The checks stop at the first failure, so only one message appears, and the field that
        // failed is shaken.
        if (StringUtils.isEmpty(oldPwd)) {
            MDialog.showFailTipDialog(getActivity(), "请输入旧密码");
            de_login_oldpwd.setShakeAnimation();
            return;
        }if (StringUtils.isEmpty(newPwd)) {
            MDialog.showFailTipDialog(getActivity(), "请输入新密码");
            de_login_pwd.setShakeAnimation();
            return;
        }
        if (StringUtils.isEmpty(confirmPwd)) {
            MDialog.showFailTipDialog(getActivity(), "请再次输入新密码");
            de_relogin_pwd.setShakeAnimation();
            return;
        }
        // For example, "abc123" against "abc124" fails here: both new-password fields are cleared,
        // while the old password is kept.
        if (!newPwd.equals(confirmPwd)) {
            MDialog.showFailTipDialog(getActivity(), "输入的两次新密码不一致");
            de_login_pwd.setShakeAnimation();
            de_login_pwd.setText("");
            de_relogin_pwd.setText("");
            return;
        }
        // Disabled while the request is in flight so repeated taps send nothing more; only
        // onFailure turns it back on.
        btn_confirm.setEnabled(false);
        UserApiUtils.editpwd(PreferenceUtils.getString(getContext(),Constants.MOBILE),oldPwd,newPwd, editPwdCallback);
    }

    BaseJsonRes editPwdCallback=new BaseJsonRes() {
        @Override
        public void onSuccess(String msg) {
            btn_confirm.setVisibility(View.GONE);
            layout_one.setVisibility(View.GONE);
            layout_two.setVisibility(View.VISIBLE);
            // Stores an empty string as the session, so the user has to log in again, which the
            // countdown then leads to.
            PreferenceUtils.putString(context, Constants.SESSION,"");

            startCountDown();
        }

        @Override
        public void onFailure(String errMsg) {
            btn_confirm.setEnabled(true);
            MDialog.showFailTipDialog(getActivity(), errMsg);
        }
    };

    /**10秒倒计时*/
    private void startCountDown() {
        if (countDownTimer == null) {
            // Runs for 10000 ms and ticks about once every 1000 ms.
            countDownTimer = new CountDownTimer(1000 * 10, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks are ignored once the activity is finishing, so no text is set on a
                    // screen that is closing.
                    if (!getActivity().isFinishing()) {
                        // The remaining milliseconds are truncated to whole seconds: 4500 ms shows
                        // "(4)", and the last tick, under 1000 ms, gives 0 and is skipped.
                        int seconds = (int) (millisUntilFinished / 1000);
                        if (seconds == 0) {
                            return;
                        }
                        btn_login.setText("重新登录" + " （" + seconds + "）");

                    }
                }
                @Override
                public void onFinish() {
                    // Resets the field before navigating, so the timer is not left behind for
                    // onDestroy to cancel again.
                    countDownTimer.cancel();
                    countDownTimer = null;
                    returnToPwdLogin();
                }
            };
            countDownTimer.start();
        }
    }

    /**返回密码登录*/
    private void returnToPwdLogin() {
        // Opens the password-login screen first and then closes this one; the button tap and the
        // countdown end both come here.
        MGo.goPwdLogin(getActivity());
        finish();
    }

}
