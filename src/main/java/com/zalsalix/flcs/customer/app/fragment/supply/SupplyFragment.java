/*
 * Shows the result of a credit check and lets the user submit the order for review. initData
 * requests the credit result from CreditApiUtils. On success, the result message goes into txt_msg
 * and a CheckListFragment built from the returned list is placed in layout_checklist. The submit
 * button sends the order status; on success a tip dialog appears and the page finishes 1.2 seconds
 * later. Failed requests change nothing, because both onFailure methods are empty.
 */
package com.zalsalix.flcs.customer.app.fragment.supply;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.activity.ContentActivity;
import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.app.fragment.credit.CheckListFragment;
import com.zalsalix.flcs.customer.bean.CheckListInfo;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.api.CreditApiUtils;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SupplyFragment extends BaseFragment {

  @BindView(R.id.txt_msg)
  TextView txt_msg;

  private String customerId = "";
  private String creditId = "";

  ContentActivity activity;
  BaseJsonRes resultCallback = new BaseJsonRes() {
    @Override
    public void onSuccess(String data) {
      showCheckList(data);
    }

    @Override
    public void onFailure(String msg) {
    }
  };

  /**
   * Both ids are kept in plain fields rather than in the arguments Bundle, which stays empty.
   */
  public static SupplyFragment newInstance(String creditId, String customerId) {
    final Bundle args = new Bundle();
    final SupplyFragment fragment = new SupplyFragment();
    fragment.setArguments(args);
    fragment.customerId = customerId;
    fragment.creditId = creditId;
    return fragment;
  }

  /**
   * 初始界面
   */
  @Override
  public void initUI() {
    activity = (ContentActivity) getActivity();
  }

  /**
   * 初始数据
   */
  @Override
  public void initData() {
    CreditApiUtils.getCreditResult(creditId, resultCallback);
  }

  @OnClick({R.id.btn_submit })
  @SensorsDataInstrumented
  public void onClick(View view) {
    int id = view.getId();
    if (id == R.id.btn_submit) {
      // Reset before each request so that submitCallback takes the show-tip-and-close branch.
      returnToMain = false;
      CreditApiUtils.setOrderStatus(creditId, submitCallback);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  private Boolean returnToMain = false;
  BaseJsonRes submitCallback = new BaseJsonRes() {
    @Override
    public void onSuccess(String data) {
      if (!returnToMain) {
        showSuccessAndClose("提交审核成功，请等待！");
      } else {
        MGo.goMainActivity(getActivity());
      }
    }

    @Override
    public void onFailure(String msg) {
    }
  };

  private void showCheckList(String data) {
    // An empty body, or the literal text null, leaves the screen unchanged.
    if (StringUtils.isEmpty(data) || data.equals("null")) {
      return;
    }
    try {
      // Expects an object with a string field result and a field list holding a JSON array of
      // check items. A missing key throws JSONException, which is only printed, and in that case
      // no check list is shown.
      JSONObject obj = new JSONObject(data);
      String result = obj.getString("result");
      txt_msg.setText(result);
      String listStr = obj.getString("list");

      List<CheckListInfo> list = JSON.parseArray(listStr, CheckListInfo.class);

      replaceFragment(R.id.layout_checklist, CheckListFragment.newInstance(creditId, customerId, list));
    } catch (JSONException ex) {
      ex.printStackTrace();
    }
  }

  private void showSuccessAndClose(String msg) {
    MDialog.showSuccessTipDialog(getActivity(), msg);
    // Closing is delayed by 1200 ms so the success dialog stays visible before finish runs.
    handler.postDelayed(() -> closePage(), 1200);
  }

  private void closePage() {
    finish();
  }

  private Handler handler = new Handler();

  /**
   * 描述:获取布局id
   */
  @Override
  public int getRootViewId() {
    return R.layout.fragment_supply;
  }

  public void getTextSave() {
  }
}
