/*
 * Shows the outcome of a credit review for one trade code. In manual-review mode initUI shows the
 * submit button at once and sends event 4105. Otherwise it starts a timer that requests the credit
 * state every 10 seconds. The first usable reply stops the timer and is rendered by showResult on
 * the UI thread. For a passed result showResult tags the button, and onClick reads that tag.
 * pollTimer is shared by initUI, the callback and onDestroy, and null means polling is over.
 */
package com.zalsalix.flcs.customer.app.fragment.credit;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.bean.MessageEvent;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.api.CreditApiUtils;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.greenrobot.eventbus.EventBus;

public class CreditStateFragment extends BaseFragment {

    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.img_state)
    ImageView img_state;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_state_msg)
    TextView tv_state_msg;

    private CountDownTimer pollTimer;
    private String customerId = "";
    private String tradeCode = "";
    private Boolean manualReview = false;

    /**
     * The three values go into fields, and the bundle set as arguments stays empty.
     */
    public static CreditStateFragment newInstance(String tradeCode, String customerId, Boolean manualReview) {
        Bundle bundle = new Bundle();
        CreditStateFragment fragment = new CreditStateFragment();
        fragment.setArguments(bundle);
        fragment.customerId = customerId;
        fragment.tradeCode = tradeCode;
        fragment.manualReview = manualReview;
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops further ticks after destruction, and nulling makes any reply still in
        // flight return early in stateCallback.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_credit_state;
    }

    @Override
    public void initUI() {

        if (manualReview) {
            btn_submit.setText("完成");
            btn_submit.setVisibility(View.VISIBLE);
            L.e("人工信审 sendEvent:");
            sendEvent(4105, 0, 0, null);
        } else {
            //大数据审核中，5分钟轮训
            startPolling();
        }
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_submit})
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {

            //跳转填写人工信审信息
            if (!manualReview && btn_submit.getTag() != null) {
                MGo.goSupplyJob(getActivity(), tradeCode, customerId, 0);
            }
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //启动轮询
    private void startPolling() {
        // The null check keeps a second call from starting a parallel timer.
        if (pollTimer == null) {
            // 60 * 1000 * 5 = 300000 ms total with a 10000 ms interval, so roughly 30 status
            // requests before onFinish.
            pollTimer = new CountDownTimer(60 * 1000 * 5, 10000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    if (getActivity().isFinishing()) {
                        return;
                    }
                    CreditApiUtils.getCreditState(tradeCode, stateCallback);
                }

                @Override
                public void onFinish() {
                    // If five minutes pass without a usable reply, clearing the field makes late
                    // replies be ignored, and the screen keeps its initial state.
                    pollTimer.cancel();
                    pollTimer = null;
                }
            };
            pollTimer.start();
        }
    }

    //获取信审状态
    BaseJsonRes stateCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(final String result) {
            // An empty or literal "null" reply is not a result, so polling continues.
            if (StringUtils.isEmpty(result) || result.equals("null")) {
                return;
            }
            //轮询已停止（页面已销毁或结果已处理）
            if (pollTimer == null) {
                return;
            }
            // Stopping here means only the first usable reply is shown, even if further requests
            // are still pending.
            pollTimer.cancel();
            pollTimer = null;

            getActivity().runOnUiThread(() -> showResult(result));

        }

        @Override
        public void onFailure(String result) {

        }
    };

    @SensorsDataInstrumented
    private void showResult(String result) {
        btn_submit.setVisibility(View.VISIBLE);
        tv_state_msg.setVisibility(View.VISIBLE);
        // Any non-empty value other than "1" is shown as not passed, and the button gets no tag.
        if (result.equals("1")) {
            //通过
            tv_state.setText("审核通过");
            btn_submit.setText("填写人工信审信息");
            btn_submit.setTag(true);
            L.e("大数据信审 sendEvent:");
            sendEvent(4104, 0, 0, null);
            EventBus.getDefault().post(new MessageEvent("关闭大数据信审"));
        } else {
            //未通过
            tv_state.setText("审核未通过");
        }

        SensorsDataAutoTrackHelper.trackTabHost(result);
    }
}
