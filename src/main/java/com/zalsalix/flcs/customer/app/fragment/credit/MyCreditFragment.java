/*
 * Shows the current credit order and one action button whose label and visibility depend on a
 * numeric order status. initUI reads the customer id and trade code from preferences and embeds a
 * CheckListFragment. initData loads the order, and the reply stores the status and id, then
 * redraws the button through updateSubmitButton. A click goes to handleSubmit, which maps the same
 * status to a navigation or a server call, and server replies reload the order so the button
 * follows the new status.
 */
package com.zalsalix.flcs.customer.app.fragment.credit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalsalix.flcs.customer.Constants;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.bean.TbTradeInfoDTO;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.api.CreditApiUtils;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class MyCreditFragment extends BaseFragment {

    @BindView(R.id.txt_status)
    TextView txt_status;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    private String orderStatus = "";
    private String tradeInfoCode = "";
    private String customerId = "";
    private String supplyCode = "";
    private Boolean manualReview = false;
    private String extraCode = "";

    public static MyCreditFragment newInstance() {
        Bundle bundle = new Bundle();
        MyCreditFragment fragment = new MyCreditFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The code passed here is replaced by the stored preference value in initUI.
     */
    public static MyCreditFragment newInstance(String tradeInfoCode) {
        Bundle bundle = new Bundle();
        MyCreditFragment fragment = new MyCreditFragment();
        fragment.setArguments(bundle);
        fragment.tradeInfoCode = tradeInfoCode;
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_mycredit;
    }

    @Override
    public void initUI() {

        // loadOrderInfo and the embedded checklist both use the trade code read here.
        customerId = PreferenceUtils.getString(getActivity(), Constants.CustomID);
        tradeInfoCode = PreferenceUtils.getString(getActivity(), Constants.tradeInfoCode);

        //显示补充资料
        replaceFragment(R.id.layout_checklist, CheckListFragment.newInstance(tradeInfoCode, customerId, false));
    }

    @Override
    public void initData() {
        loadOrderInfo();
    }

    private void loadOrderInfo() {
        CreditApiUtils.getOrderInfo(tradeInfoCode, orderInfoCallback);
    }

    BaseJsonRes orderInfoCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String result) {

            // getActivity() is null once the fragment is detached, and returning then avoids
            // touching the views of a screen that is gone.
            if (StringUtils.isEmpty(result) || result.equals("null") || getActivity() == null) {
                return;
            }
            TbTradeInfoDTO tbTradeInfoDTO = JSON.parseObject(result, TbTradeInfoDTO.class);
            if (tbTradeInfoDTO != null) {
                orderStatus = tbTradeInfoDTO.getStatus();
                // customerId is replaced by the order's id, and later supply screens receive that
                // value.
                customerId = tbTradeInfoDTO.getId();
                updateSubmitButton();
            }
        }

        @Override
        public void onFailure(String result) {

        }
    };

    private void updateSubmitButton() {
        btn_submit.setVisibility(View.VISIBLE);
        // The status is parsed with a fallback of 0, and the 0 branch hides the button.
        int status = StringUtils.toInt(orderStatus, 0);
        // Branches are tried top to bottom and the first match wins, so each >= range only covers
        // what earlier branches left. For example, 4500 lands in >= 4002 and is hidden, 2008
        // reaches >= 2007 and gets a label, and 2005 reaches >= 2004 and is hidden. A status that
        // no branch matches, such as 2002, keeps the button visible with its previous text.
        if (status == 9999) {
            //结束
            btn_submit.setVisibility(View.GONE);
        } else if (status >= 5008) {
            btn_submit.setText("交车确认");
        } else if (status == 5007) {
            //交车预约中
            btn_submit.setText("交车确认");
        } else if (status == 5005 || status == 5006) {
            //车务补充中
            btn_submit.setText("车务补充资料");
            // Hidden right after its label is set, so these two statuses show no button.
            btn_submit.setVisibility(View.GONE);
        } else if (status >= 4002) {
            //尾款催收中
            btn_submit.setVisibility(View.GONE);
        } else if (status == 3007 || status == 3005) {
            //提车
        } else if (status == 3002) {
            // Shown greyed and not clickable, so the click path does not run for this status.
            btn_submit.setText("确认付款");
            btn_submit.setBackgroundColor(getResources().getColor(R.color.gray3));
            btn_submit.setClickable(false);
        } else if (status == 3001) {
            //预约付款
            btn_submit.setVisibility(View.GONE);
        } else if (status == 2106) {
            btn_submit.setText("确认新方案");
        } else if (status == 2107 || status == 2108 || status == 2010 || status == 2101 || status == 2110 || status == 2222) {
            //审批中
            btn_submit.setVisibility(View.GONE);
        } else if (status == 2009) {
            //完成（补充完评估资料后）
            btn_submit.setVisibility(View.GONE);
        } else if (status >= 2007) {
            //补充评估资料
            btn_submit.setText("补充资料");
        } else if (status >= 2004) {
            //完成
            btn_submit.setVisibility(View.GONE);
        } else if (status >= 2003) {
            // Earlier branches take everything from 2004 upward, so this branch only sees 2003,
            // and the flag picks the label.
            if (manualReview) {
                btn_submit.setText("开始人工信审");
            } else {
                //补充征信资料
                btn_submit.setText("继续补充信审资料");
            }
        } else if (status == 2001) {
            btn_submit.setVisibility(View.GONE);
        } else if (status == 2000) {
            //征信中
            if (manualReview) {
                btn_submit.setText("开始大数据信审");
            } else {
                //补充征信资料
                btn_submit.setText("继续补充信审资料");
            }
        } else if (status == 0) {
            //第一步
            btn_submit.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_submit})
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            handleSubmit();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void handleSubmit() {
        // A status not listed in this chain has no effect on click.
        int status = StringUtils.toInt(orderStatus, 0);
        if (status == 2106 || status == 2006) {
            MGo.goCreditNewPlan(getActivity(), tradeInfoCode);
        } else if (status == 2007 || status == 2008 || status == 2009) {
            //补充评估资料
            MGo.goSupply(getActivity(), tradeInfoCode, customerId);
        } else if (status == 2003) {
            //补充征信资料
            if (manualReview) {
                // In manual mode the trade is started on the server. Otherwise the checklist item
                // for this trade is opened with supplyCode and extraCode as currently stored.
                CreditApiUtils.startTrade(tradeInfoCode, startTradeCallback);
            } else {
                CheckListFragment.openCheckListItem(getActivity(), tradeInfoCode, supplyCode, extraCode, 0);
            }
        } else if (status == 2000) {
            //征信中
            //刷新状态
            if (manualReview) {
                // Requests the credit state, and the reply shows a dialog and reloads the order to
                // refresh the button.
                CreditApiUtils.getCreditState(tradeInfoCode, creditStateCallback);
            } else {
                //补充征信资料
                CheckListFragment.openCheckListItem(getActivity(), tradeInfoCode, supplyCode, extraCode, 0);
            }
        }
    }

    //开始大数据信审
    BaseJsonRes creditStateCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String result) {

            MDialog.showSuccessTipDialog(getActivity(), "已开始大数据信审申请！");
            loadOrderInfo();
        }

        @Override
        public void onFailure(String result) {

        }
    };

    //开始人工审核
    BaseJsonRes startTradeCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String result) {
            // Setting 2005 before the reload means clicks made while it is pending match no
            // handleSubmit branch and are ignored.
            orderStatus = "2005";
            loadOrderInfo();
            MDialog.showSuccessTipDialog(getActivity(), "已开始人工信审，请耐心等待！");
        }

        @Override
        public void onFailure(String result) {

        }
    };


}
