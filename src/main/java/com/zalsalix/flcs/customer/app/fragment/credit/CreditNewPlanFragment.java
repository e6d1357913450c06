/*
 * Shows a revised financing plan next to the original one for an order and lets the customer
 * accept it. initData fetches the review result, planResultCallback passes it to
 * showPlanComparison to fill both sets of text views, and btn_submit sets the order status. A
 * successful confirmation shows a tip dialog and closes the page 1.2 seconds later through the
 * shared handler.
 */
package com.zalsalix.flcs.customer.app.fragment.credit;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.activity.ContentActivity;
import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.bean.ALLFeed;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.api.CreditApiUtils;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tapadoo.alerter.Alerter;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditNewPlanFragment extends BaseFragment {

    @BindView(R.id.txt_yuegong)
    TextView txt_yuegong;
    @BindView(R.id.txt_shoufu)
    TextView txt_shoufu;
    @BindView(R.id.txt_weikuan)
    TextView txt_weikuan;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.txt_old_yuegong)
    TextView txt_old_yuegong;
    @BindView(R.id.txt_old_shoufu)
    TextView txt_old_shoufu;
    @BindView(R.id.txt_old_weikuan)
    TextView txt_old_weikuan;


    /**
     * Set only by newInstance. It is used for both the fetch and the confirmation.
     */
    private String orderNo = "";
    /**
     * Created with the constructing thread's Looper, and the delayed exit runs on it.
     */
    private Handler handler = new Handler();

    public static CreditNewPlanFragment newInstance(String orderNo) {
        Bundle args = new Bundle();
        CreditNewPlanFragment fragment = new CreditNewPlanFragment();
        fragment.setArguments(args);
        fragment.orderNo = orderNo;
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_commend_product;
    }

    @Override
    public void initUI() {
        ((ContentActivity) getActivity()).setRightText("更多", view -> {
            onMoreClick();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public void initData() {
        CreditApiUtils.getCreditResult(orderNo, planResultCallback);
    }

    @OnClick({R.id.btn_submit})
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.btn_submit) {
            // Confirmation only sets the order status. The dialog and exit follow in
            // confirmPlanCallback.
            CreditApiUtils.setOrderStatus(orderNo, confirmPlanCallback);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Reads the keys result, oldProductSchema and newProductSchema in that order. A missing key
     * throws JSONException and stops the views that have not been filled yet, though txt_content
     * is set first.
     */
    private void showPlanComparison(String data) {
        try {
            JSONObject resultObj = new JSONObject(data);
            String content = resultObj.getString("result");
            txt_content.setText(content);
            String oldPlan = resultObj.getString("oldProductSchema");
            String newPlan = resultObj.getString("newProductSchema");
            ALLFeed oldFeed = JSON.parseObject(oldPlan, ALLFeed.class);
            ALLFeed newFeed = JSON.parseObject(newPlan, ALLFeed.class);

            if (newFeed != null) {
                // All three new-plan lines are filled only when the down-payment ratio is present.
                // Otherwise they keep their layout text.
                if (newFeed.getFirstPaymentProperty() != null && newFeed.getFirstPaymentProperty().length() > 0) {
                    // Turns the ratio into a percentage with two decimals. For example, "0.256"
                    // becomes 0.256 × 10000 = 2560, rounded to 2560, then 25.6, so the text shows
                    // 25.6%.
                    long val = Math.round(Double.parseDouble(newFeed.getFirstPaymentProperty()) * 100 * 100);
                    double downPayRate = val / 100.0;

                    txt_shoufu.setText("首付" + downPayRate + "%   " + newFeed.getFirstPayment() + "元");
                    txt_yuegong.setText("月供" + newFeed.getPlanAmount() + " x " + newFeed.getSchemaLimit() + "期");
                    txt_weikuan.setText("尾款：" + newFeed.getLastPaymentProperty() + "元    融资总额：" + newFeed.getLoanAmount() + "元");
                }


            }

            if (oldFeed != null) {
                // Same check and percentage conversion as the new plan, applied to the old plan's
                // views.
                if (oldFeed.getFirstPaymentProperty() != null && oldFeed.getFirstPaymentProperty().length() > 0) {
                    long val = Math.round(Double.parseDouble(oldFeed.getFirstPaymentProperty()) * 100 * 100);
                    double downPayRate = val / 100.0;
                    txt_old_shoufu.setText( "首付" + downPayRate + "%   " + oldFeed.getFirstPayment() + "元");
                    txt_old_yuegong.setText("月供" + oldFeed.getPlanAmount() + " x " + oldFeed.getSchemaLimit() + "期");
                    txt_old_weikuan.setText("尾款：" + oldFeed.getLastPaymentProperty() + "元    融资总额：" + oldFeed.getLoanAmount() + "元");
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    BaseJsonRes finishCallback = new BaseJsonRes() {

        @Override
        public void onSuccess(String data) {
            MDialog.showSuccessTipDialog(getActivity(), "操作成功！");
            Alerter.hide();
            handler.postDelayed(() -> exitPage(), 1200);
        }

        private void exitPage() {
            CreditNewPlanFragment.this.finish();
        }

        @Override
        public void onFailure(String data) {
            MDialog.showFailTipDialog(getActivity(), "操作失败！");
        }
    };

    BaseJsonRes planResultCallback = new BaseJsonRes() {

        @Override
        public void onSuccess(String data) {
            L.e("确认新金融方案成功 返回data" + data);
            // Skips both an empty payload and the literal text "null", which would otherwise fail
            // as JSON.
            if (StringUtils.isEmpty(data) || data.equals("null")) {
                return;
            }
            showPlanComparison(data);
        }

        @Override
        public void onFailure(String data) {
            L.e("确认新金融方案失败");

        }
    };

    BaseJsonRes confirmPlanCallback = new BaseJsonRes() {

        @Override
        public void onSuccess(String data) {
            // Only this path leads to the delayed exit. A failure keeps the page open so the user
            // can submit again.
            showSuccessAndExit("新金融方案确认成功！");
        }

        @Override
        public void onFailure(String data) {
            MDialog.showFailTipDialog(getActivity(), "操作失败！");
        }
    };

    /**
     * The 1200 ms delay keeps the success dialog on screen before finish closes the page.
     */
    private void showSuccessAndExit(String msg) {
        MDialog.showSuccessTipDialog(getActivity(), msg);
        handler.postDelayed(() -> exit(), 1200);
    }

    private void exit() {
        finish();
    }

    //更多
    private void onMoreClick() {

    }

}
