/*
 * Shows and submits the customer's employment details: employer name, address, phone, hire date,
 * and three choices (work type, industry, position) drawn from a dictionary cached under
 * CM_KeyData. newInstance fixes mode, and initUI sets the submit button and whether rows can be
 * edited. In view or edit mode, initData fetches the saved details, which jobInfoCallback writes
 * into the views and the three index fields. Row taps open text editors, a date picker or
 * single-choice dialogs that fill the same views and indexes; submitJob validates them and sends a
 * SupplyJob. submitCallback then moves on in mode 0 or closes the screen.
 */
package com.zalsalix.flcs.customer.app.fragment.supply;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.activity.ContentActivity;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.app.fragment.credit.CheckListFragment;
import com.zalsalix.flcs.customer.bean.SupplyJob;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.api.CreditApiUtils;
import com.zalsalix.flcs.customer.utils.ACache;
import com.zalsalix.flcs.customer.utils.DateUtils;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SupplyJobFragment extends BaseSupplyFragment {

  @BindView(R.id.txt_tip_job_name)
  TextView txt_tip_job_name;
  @BindView(R.id.txt_job_name)
  TextView txt_job_name;

  @BindView(R.id.txt_tip_address)
  TextView txt_tip_address;
  @BindView(R.id.txt_address)
  TextView txt_address;

  @BindView(R.id.txt_tip_phone)
  TextView txt_tip_phone;
  @BindView(R.id.txt_phone)
  TextView txt_phone;

  @BindView(R.id.txt_tip_time)
  TextView txt_tip_time;
  @BindView(R.id.txt_time)
  TextView txt_time;

  @BindView(R.id.txt_tip_job_title)
  TextView txt_tip_job_title;
  @BindView(R.id.txt_job_title)
  TextView txt_job_title;

  @BindView(R.id.txt_tip_job_type)
  TextView txt_tip_job_type;
  @BindView(R.id.txt_job_type)
  TextView txt_job_type;

  @BindView(R.id.txt_tip_job_hangye)
  TextView txt_tip_job_hangye;
  @BindView(R.id.txt_job_hangye)
  TextView txt_job_hangye;

  @BindView(R.id.btn_submit)
  TextView btn_submit;

  /**
   * These hold dictionary keys as ints, not list positions. The value -1 means nothing has been
   * chosen yet, and submitJob stops with a tip on it.
   */
  private int workTypeIndex = -1;
  private int industryTypeIndex = -1;
  private int positionIndex = -1;

  private String creditId = "";
  private String customerId = "";

  /**
   * Gates every row tap in onClick; it is false only in mode 1.
   */
  private Boolean editable = true;
  private int mode = 0;  //编辑模式 0新增  1 查看 2 编辑
  /**
   * Read by submitCallback in mode 0 to choose between the next step and the main screen; onClick
   * resets it to false before each submit.
   */
  private Boolean returnToMain = false;

  ACache cache;
  ContentActivity activity;

  /**
   * The three values are written straight into fields before the fragment is attached, so they are
   * in place when initUI, initData and the callbacks read them.
   */
  public static SupplyJobFragment newInstance(String creditId, String customerId, int mode) {
    Bundle args = new Bundle();
    SupplyJobFragment fragment = new SupplyJobFragment();
    fragment.setArguments(args);
    fragment.mode = mode;
    fragment.customerId = customerId;
    fragment.creditId = creditId;
    return fragment;
  }


  /**
   * A mode other than 0, 1 or 2 leaves editable true and the button text unchanged. The cast
   * throws ClassCastException unless the host activity is a ContentActivity.
   */
  @Override
  public void initUI() {
    activity = (ContentActivity) getActivity();

    if (mode == 2){
      editable = true;
      btn_submit.setText("修改");
      getTextSave();
    } else if (mode == 1){
      editable = false;
      btn_submit.setVisibility(View.GONE);
    } else if (mode == 0){
      editable = true;
      btn_submit.setText("下一步");
      getTextSave();
    }
  }

  /**
   * Sets cache, which the three pickers and jobInfoCallback read.
   */
  @Override
  public void initData() {
    cache = ACache.get(getActivity());
    // Read-only mode and edit mode 2 load the saved data; mode 0 starts from empty fields.
    if (!editable || mode == 2){   //非编辑状态或修改，显示后台数据
      CreditApiUtils.getWorkInfo(customerId, jobInfoCallback);
    }
  }

  /**
   * Each row opens its editor only while editable, so in mode 1 a tap does nothing but analytics.
   * The submit case has no such check, but the button is hidden in mode 1. trackViewOnClick runs
   * for every tap, whether handled or not.
   */
  @OnClick({R.id.btn_submit, R.id.layout_adderss, R.id.layout_job_name, R.id.layout_job_title,
          R.id.layout_job_type, R.id.layout_job_hangye, R.id.layout_phone, R.id.layout_time})
  @SensorsDataInstrumented
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.layout_job_name:
        if (editable){
          showJobNameEditor();
        }
        break;
      case R.id.layout_job_title:
        if (editable){
          showPositionPicker();
        }
        break;
      case R.id.layout_job_type:
        if (editable){
          showWorkTypePicker();
        }
        break;
      case R.id.layout_job_hangye:
        if (editable){
          showIndustryPicker();
        }
        break;
      case R.id.layout_time:
        if (editable){
          showHireDatePicker();
        }
        break;
      case R.id.layout_adderss:
        if (editable){
          showAddressEditor();
        }
        break;
      case R.id.layout_phone:
        if (editable){
          showPhoneEditor();
        }
        break;
      case R.id.btn_submit:
        returnToMain = false;
        submitJob();
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  /**
   * Builds the choice list from the customer_position dictionary. fastjson parses it into a
   * TreeMap, so entries appear in the string order of their keys, and that same order maps the
   * picked row back to its key. For keys "1", "2" and "10" the list order is 1, 10, 2, and picking
   * the second row stores 10. With no cached dictionary the method returns without a dialog. A
   * missing sub-object throws JSONException, which is printed, and again no dialog appears.
   */
  private void showPositionPicker() {
    String title = "请选择" + txt_tip_job_title.getText().toString();
    JSONObject keyData = null;
    try {
      keyData = cache.getAsJSONObject("CM_KeyData");
      if (keyData == null) return;

      JSONObject positionData = keyData.getJSONObject("customer_position");
      L.e("获取字典表positionData" + positionData);
      TreeMap<String, String> treeMap = JSON.parseObject(positionData.toString(), TreeMap.class);
      List<String> positionList = new ArrayList<>();
      for (Map.Entry<String, String> entry : treeMap.entrySet()) {
        positionList.add(entry.getValue());
      }
      String[] list = new String[positionList.size()];
      positionList.toArray(list);

      // The dialog always opens with the first row checked, whatever was chosen before.
      MDialog.showSingleChoiceDialog(getActivity(), title, list, 0, (dialogInterface, i) -> {
        // Stores the picked entry's dictionary key, which jobInfoCallback later looks up.
        positionIndex = StringUtils.toInt(new ArrayList<>(treeMap.keySet()).get(i), i + 1);
        txt_job_title.setText(list[i]);
        dialogInterface.dismiss();
      });

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Works like showPositionPicker over customer_industryType and fills the industry row.
   */
  private void showIndustryPicker() {
    String title = "请选择" + txt_tip_job_hangye.getText().toString();
    JSONObject keyData = null;
    try {
      keyData = cache.getAsJSONObject("CM_KeyData");
      if (keyData == null) return;

      JSONObject selectData = keyData.getJSONObject("customer_industryType");
      L.e("获取字典表industryTypeData" + selectData);
      TreeMap<String, String> treeMap = JSON.parseObject(selectData.toString(), TreeMap.class);
      List<String> selectList = new ArrayList<>();
      for (Map.Entry<String, String> entry : treeMap.entrySet()) {
        selectList.add(entry.getValue());
      }
      String[] list = new String[selectList.size()];
      selectList.toArray(list);

      MDialog.showSingleChoiceDialog(getActivity(), title, list, 0, (dialogInterface, i) -> {
        // Same key rule as the position picker; the value is read back as a key into
        // customer_industryType.
        industryTypeIndex = StringUtils.toInt(new ArrayList<>(treeMap.keySet()).get(i), i + 1);
        txt_job_hangye.setText(list[i]);
        dialogInterface.dismiss();
      });

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Works like showPositionPicker over customer_workType and fills the work type row.
   */
  private void showWorkTypePicker() {
    String title = "请选择" + txt_tip_job_type.getText().toString();
    JSONObject keyData = null;
    try {
      keyData = cache.getAsJSONObject("CM_KeyData");
      if (keyData == null) return;

      JSONObject selectData = keyData.getJSONObject("customer_workType");
      L.e("获取字典表workTypeData" + selectData);
      TreeMap<String, String> treeMap = JSON.parseObject(selectData.toString(), TreeMap.class);
      List<String> selectList = new ArrayList<>();
      for (Map.Entry<String, String> entry : treeMap.entrySet()) {
        selectList.add(entry.getValue());
      }
      String[] list = new String[selectList.size()];
      selectList.toArray(list);

      MDialog.showSingleChoiceDialog(getActivity(), title, list, 0, (dialogInterface, i) -> {
        // Same key rule; the value is read back as a key into customer_workType.
        workTypeIndex = StringUtils.toInt(new ArrayList<>(treeMap.keySet()).get(i), i + 1);
        txt_job_type.setText(list[i]);
        dialogInterface.dismiss();
      });

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Only writes the formatted text. submitJob sends that text as hireDate, while jobInfoCallback
   * reads the stored value as milliseconds.
   */
  private void showHireDatePicker() {
    MDialog.pickDate(txt_tip_time.getText().toString(), getFragmentManager(),
        (dialog, year, monthOfYear, dayOfMonth) -> {
          String time = DateUtils.getFormatDate(year, monthOfYear, dayOfMonth);
          txt_time.setText(time);
        });
  }

  /**
   * Passes the row label, the current text and txt_phone itself, the view that submitJob later
   * reads the phone from.
   */
  private void showPhoneEditor() {
    String key = txt_tip_phone.getText().toString();
    String value = txt_phone.getText().toString();
    MDialog.showEditTextDialog(getActivity(), key, value, txt_phone);
  }

  private void showAddressEditor() {
    String key = txt_tip_address.getText().toString();
    String value = txt_address.getText().toString();
    MDialog.showEditTextDialog(getActivity(), key, value, txt_address);
  }

  private void showJobNameEditor() {
    String key = txt_tip_job_name.getText().toString();
    String value = txt_job_name.getText().toString();
    MDialog.showEditTextDialog(getActivity(), key, value, txt_job_name);
  }


  /**
   * Checks the fields in a fixed order and stops at the first gap, so one tap shows at most one
   * tip: name, phone, address, hire date, then the three choices. A SupplyJob is built and sent
   * only when all of them pass.
   */
  private void submitJob() {
    String name = txt_job_name.getText().toString();
    String phone = txt_phone.getText().toString();
    String address = txt_address.getText().toString();
    String hireDate = txt_time.getText().toString();

    if (StringUtils.isEmpty(name)) {
      MDialog.showFailTipDialog(getActivity(), "请输入单位名称");
      return;
    }

    if (StringUtils.isEmpty(phone)) {
      MDialog.showFailTipDialog(getActivity(), "请输入单位电话");
      return;
    }
    if (StringUtils.isEmpty(address)) {
      MDialog.showFailTipDialog(getActivity(), "请输入单位地址");
      return;
    }

    if (StringUtils.isEmpty(hireDate)) {
      MDialog.showFailTipDialog(getActivity(), "请选择入职时间");
      return;
    }
    if (workTypeIndex == -1) {
      MDialog.showFailTipDialog(getActivity(), "请选择单位类型");
      return;
    }
    if (industryTypeIndex == -1) {
      MDialog.showFailTipDialog(getActivity(), "请选择单位所属行业");
      return;
    }
    if (positionIndex == -1) {
      MDialog.showFailTipDialog(getActivity(), "请选择您的职务");
      return;
    }

    SupplyJob supplyJob = new SupplyJob();
    supplyJob.setCustomerId(customerId);
    supplyJob.setHireDate(hireDate);
    supplyJob.setMonthly(0);
    supplyJob.setWorkName(name);
    supplyJob.setWorkAddress(address);
    supplyJob.setWorkPhone(phone);
    supplyJob.setWorkType(workTypeIndex);
    supplyJob.setIndustryType(industryTypeIndex);
    supplyJob.setPosition(positionIndex);
    supplyJob.setInfomation(CheckListFragment.getInfoMation(1,customerId, CheckListFragment.CheckListKey.customerWokerInfoStatus));
    // fastjson serializes the bean, and it is parsed again into an org.json JSONObject, the type
    // setWorkInfo takes. A parse failure is printed and nothing is sent.
    String jsonString = JSON.toJSONString(supplyJob);
    try {
      JSONObject params = new JSONObject(jsonString);
      CreditApiUtils.setWorkInfo(params, submitCallback);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }


  /**
   * In mode 0 a successful save leads to the marriage step with the same ids, or to the main
   * screen if returnToMain is set. In mode 2 the screen only closes. A failed save is only logged,
   * and the screen stays open with its input.
   */
  BaseJsonRes submitCallback = new BaseJsonRes() {
    @Override
    public void onSuccess(String response) {
      if (mode == 0){
        if (!returnToMain){
          MGo.goSupplyMarriage01(getActivity(),
              creditId, customerId, 0);
        }else {
          MGo.goMainActivity(getActivity());
        }
      }
      finish2();
    }
    @Override
    public void onFailure(String response) {
      L.e("上传工作详情失败");
    }
  };

  /**
   * Refills both the text views and the three indexes from the saved record.
   */
  BaseJsonRes jobInfoCallback = new BaseJsonRes() {
    @Override
    public void onSuccess(final String response) {
      // The callback may arrive off the UI thread, so the views are updated on it. A reply for a
      // screen already left is dropped.
      if (getActivity() == null) return;
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // Any exception inside stops filling at that point without a message, for example when a
          // dictionary lacks a saved key.
          try {
            SupplyJob job = JSON.parseObject(response, SupplyJob.class);
            String name = job.getWorkName();
            String address = job.getWorkAddress();
            String phone = job.getWorkPhone();
            String hireDate = job.getHireDate();
            int workType = job.getWorkType();
            int industryType = job.getIndustryType();
            int position = job.getPosition();
            // Kept, so an edit that leaves a choice alone submits the saved one.
            workTypeIndex = workType;
            industryTypeIndex = industryType;
            positionIndex = position;

            txt_job_name.setText(name);
            txt_address.setText(address);
            txt_phone.setText(phone);
            // hireDate must be a millisecond timestamp string. It is shown as yyyy-MM-dd in the
            // device time zone, so "86400000" shows 1970-01-02 in a UTC zone. A null or
            // non-numeric value throws, and the views below stay unfilled.
            Date hireDay = new Date();
            hireDay.setTime(Long.parseLong(hireDate));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            txt_time.setText(format.format(hireDay));

            // Without the cached dictionary the three choice labels stay blank, though the indexes
            // above are already set and will be submitted.
            JSONObject keyData = cache.getAsJSONObject("CM_KeyData");
            if (keyData == null) return;
            // Each saved int is turned back into a string key, the same form of key the pickers
            // read from the TreeMap.
            String typeStr = keyData.getJSONObject("customer_workType")
                .getString(String.valueOf(workType));
            txt_job_type.setText(typeStr);
            String hangyeStr = keyData.getJSONObject("customer_industryType")
                .getString(String.valueOf(industryType));
            txt_job_hangye.setText(hangyeStr);
            String positionStr = keyData.getJSONObject("customer_position")
                .getString(String.valueOf(position));
            txt_job_title.setText(positionStr);

          } catch (Exception e) {

          }
        }
      });
    }

    // A failed load leaves the form empty and the indexes at -1.
    @Override
    public void onFailure(String response) {

    }
  };

  @Override
  public int getRootViewId() {
    return R.layout.fragment_supply_job;
  }
  /**
   * Called from initUI in modes 0 and 2; here its body does nothing.
   */
  public void getTextSave(){}
}
