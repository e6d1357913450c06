/*
 * Asks whether the customer is single through a yes/no pair of radio buttons, saves the answer to
 * the server, and moves on in the supply flow. A click sets merriageState, checks its button and
 * calls submitState. nextCallback then picks the next screen from that same state and closes this
 * one. In mode 1 the buttons are made unclickable, and statusCallback only pre-checks the stored
 * answer.
 */
package com.zalsalix.flcs.customer.app.fragment.supply;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.api.CreditApiUtils;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 单身判断
 */
public class SupplyMarriage01Fragment extends BaseSupplyFragment {
    /**
     * newInstance sets these directly on the instance rather than through the arguments bundle.
     */
    private String orderId = "", customerId = "";
    private int mode = 0;
    @BindView(R.id.btn_yes)
    RadioButton btn_yes;
    @BindView(R.id.btn_no)
    RadioButton btn_no;
    /**
     * Stays "-1" until a button is clicked, then becomes "0" for yes or "1" for no; this is the
     * value sent to the server and later tested by nextCallback.
     */
    private String merriageState = "-1";

    public static SupplyMarriage01Fragment newInstance(String orderId,
                                                       String customerId, int mode) {
        Bundle bundle = new Bundle();
        SupplyMarriage01Fragment fragment = new SupplyMarriage01Fragment();
        fragment.setArguments(bundle);
        fragment.orderId = orderId;
        fragment.customerId = customerId;
        fragment.mode = mode;
        return fragment;
    }


    @Override
    public int getRootViewId() {
        return R.layout.fragment_supply_marriage01;
    }

    @Override
    public void initUI() {
        // Mode 1 is view-only: the buttons stop reacting and the saved answer is fetched to
        // pre-check one of them.
        if (mode == 1) {
            btn_yes.setClickable(false);
            btn_no.setClickable(false);
            CreditApiUtils.getMerriesState(customerId, statusCallback);
        }
    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.btn_yes, R.id.btn_no})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_yes:
                merriageState = "0";
                btn_yes.setChecked(true);
                // Each click submits at once; there is no separate confirm step.
                submitState();
                break;
            case R.id.btn_no:
                merriageState = "1";
                btn_no.setChecked(true);
                submitState();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void submitState() {
        CreditApiUtils.setMerriesState(customerId, merriageState, nextCallback);
    }

    BaseJsonRes nextCallback = new BaseJsonRes() {

        @Override
        public void onSuccess(String response) {
            // A state of "0" (yes) continues with goSupplyMarriage and any other state with
            // goSupplyContacts; finish2 closes this screen in both cases.
            if (merriageState.equals("0")) {
                MGo.goSupplyMarriage(getActivity(), orderId, customerId, 0);
            } else {
                MGo.goSupplyContacts(getActivity(), orderId, customerId, 1, 0);
            }
            finish2();
        }

        @Override
        public void onFailure(String error) {

        }
    };
    //选择状态
    BaseJsonRes statusCallback = new BaseJsonRes() {

        @Override
        public void onSuccess(String response) {
            // An empty response leaves both buttons as they were.
            if (StringUtils.isEmpty(response)) {
                return;
            }
            long status = StringUtils.toInt(response, 0);
            // Status 0 checks yes; any other value, for example 1, checks no.
            if (status == 0) {
                btn_yes.setChecked(true);
            } else {
                btn_no.setChecked(true);
            }
        }

        @Override
        public void onFailure(String error) {
        }
    };

}
