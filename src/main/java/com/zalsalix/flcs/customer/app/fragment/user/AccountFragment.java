/*
 * Shows the account-binding screen: initUI fills in the stored mobile number and shows WeChat as
 * bound or unbound from the stored LOGINSORT flag. A tap on the WeChat row or its label opens a
 * confirm dialog, and confirming sends the third-party unbind request with unbindCallback as the
 * listener. On success the callback shows a toast, writes false to LOGINSORT and closes the
 * fragment 1200 ms later through the handler field. On failure it shows the server's error message
 * in a dialog.
 */
package com.zalsalix.flcs.customer.app.fragment.user;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsalix.flcs.customer.Constants;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.api.UserApiUtils;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AccountFragment extends BaseFragment {

    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.txt_wechat)
    TextView txt_wechat;
    @BindView(R.id.txt_weibo)
    TextView txt_weibo;
    @BindView(R.id.txt_qq)
    TextView txt_qq;

    private Handler handler = new Handler();
    public static AccountFragment newInstance() {
        Bundle args = new Bundle();
        AccountFragment fragment = new AccountFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getRootViewId() {
        return R.layout.fragment_account;
    }

    @Override
    public void initUI() {
        txt_phone.setText(PreferenceUtils.getString(getActivity(), Constants.MOBILE));
        // LOGINSORT is read as a plain boolean here, and a successful unbind writes false to it,
        // so any later run of initUI shows the unbound text.
        txt_wechat.setText(PreferenceUtils.getBoolean(getActivity(), Constants.LOGINSORT) ? "已绑定" : "未绑定");
    }



    @Override
    public void initData() {

    }

    /**
     * The phone, Weibo and QQ rows reach this method but match no case, so a tap on them is only
     * reported to analytics.
     */
    @OnClick({R.id.layout_phone, R.id.layout_wechat, R.id.txt_wechat, R.id.layout_weibo, R.id.layout_qq})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case  R.id.layout_wechat:
                showUnbindDialog();
                break;
            case R.id.txt_wechat:
                showUnbindDialog();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**显示解绑提示框*/
    private void showUnbindDialog() {
        // The positive button only forwards to onUnbindConfirmed; cancelling sends nothing.
        MDialog.showMessageDialog(getActivity(), "解除绑定", "是否确定解除绑定微信",
                "确定", (dialog, which) -> onUnbindConfirmed(dialog,which));
    }

    /**解绑确认*/
    private void onUnbindConfirmed(QMUIDialog dialog, int index) {
        // The request is sent before the dialog closes; its result arrives later through
        // unbindCallback.
        unbindWechat();
        dialog.dismiss();
    }

    /**解除绑定微信*/
    private void unbindWechat() {
        // The result is delivered to unbindCallback, a field created together with the fragment,
        // so it exists before any click can happen.
        UserApiUtils.thirdOutBind("weixinNativeLoginPlugin",unbindCallback);
    }
    BaseJsonRes unbindCallback=new BaseJsonRes() {
        @Override
        public void onSuccess(String msg) {
            L.showToast("解绑成功");
            // Clears the local bound flag only after the server has confirmed the unbind, so a
            // failed request leaves it set.
            PreferenceUtils.putBoolean(getActivity(), Constants.LOGINSORT,false);

            // Waits 1200 ms on the fragment's main-thread handler before closing the screen.
            handler.postDelayed(() -> finishFragment(),1200);
        }

        @Override
        public void onFailure(String errMsg) {
            MDialog.showFailTipDialog(getActivity(), errMsg);
        }
    };
    private void finishFragment() {
        finish();
    }
}
