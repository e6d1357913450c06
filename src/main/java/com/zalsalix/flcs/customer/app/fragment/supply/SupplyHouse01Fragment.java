/*
 * Lets the user pick one of twelve house types and submit it, or shows the saved type read-only.
 * The mode passed to newInstance decides in initUI whether the choices are editable and what the
 * next button shows. initData then loads the saved type only when editing is off. Radio clicks go
 * through selectRadio, which tracks one choice in selectedRadio, and the next button submits that
 * radio's tag through CreditApiUtils. After a successful submit the screen locks, and in mode 2 it
 * closes after 1.2 seconds.
 */
package com.zalsalix.flcs.customer.app.fragment.supply;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.activity.ContentActivity;
import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.api.CreditApiUtils;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

public class SupplyHouse01Fragment extends BaseFragment {

  @BindView(R.id.cb_house_0)
  RadioButton cb_house_0;
  @BindView(R.id.cb_house_1)
  RadioButton cb_house_1;
  @BindView(R.id.cb_house_2)
  RadioButton cb_house_2;
  @BindView(R.id.cb_house_3)
  RadioButton cb_house_3;
  @BindView(R.id.cb_house_4)
  RadioButton cb_house_4;
  @BindView(R.id.cb_house_5)
  RadioButton cb_house_5;
  @BindView(R.id.cb_house_6)
  RadioButton cb_house_6;
  @BindView(R.id.cb_house_7)
  RadioButton cb_house_7;
  @BindView(R.id.cb_house_8)
  RadioButton cb_house_8;
  @BindView(R.id.cb_house_9)
  RadioButton cb_house_9;
  @BindView(R.id.cb_house_10)
  RadioButton cb_house_10;
  @BindView(R.id.cb_house_11)
  RadioButton cb_house_11;

  @BindView(R.id.btn_next)
  TextView btn_next;

  private String customerId = "";
  /**
   * The currently chosen radio, or null until the user picks one. submitHouse shows an error
   * dialog and sends nothing while it is null.
   */
  RadioButton selectedRadio;
  /**
   * Checked by selectRadio. Once it is false, clicks on the radios no longer change selectedRadio.
   */
  private Boolean editable = true;

  ContentActivity activity;
  private int mode;

  public static SupplyHouse01Fragment newInstance(String customerId, int mode) {
    final Bundle args = new Bundle();
    final SupplyHouse01Fragment fragment = new SupplyHouse01Fragment();
    fragment.setArguments(args);
    fragment.customerId = customerId;
    fragment.mode = mode;
    return fragment;
  }

  /**
   * 初始界面
   */
  @Override
  public void initUI() {
    activity = (ContentActivity) getActivity();
    // Modes 0 and 2 both allow editing and differ only in the button text, while mode 1 is
    // read-only and hides the button. Any other mode leaves editable true and the button as the
    // layout defines it.
    if (mode == 2) {
      editable = true;
      btn_next.setText("修改");
      getTextSave();
    } else if (mode == 1){
      editable = false;
      btn_next.setVisibility(View.GONE);
    } else if (mode == 0) {
      editable = true;
      btn_next.setText("完成");
      getTextSave();
    }
  }

  /**
   * 初始数据
   */
  @Override
  public void initData() {
    // Only the read-only mode loads the saved house type, so the editable modes start with no
    // radio chosen.
    if (!editable) {
      CreditApiUtils.getHouse(customerId, houseTypeCallback);
    }
  }

  @OnClick({R.id.btn_next, R.id.cb_house_0, R.id.cb_house_1, R.id.cb_house_2, R.id.cb_house_3, R.id.cb_house_4, R.id.cb_house_5, R.id.cb_house_6, R.id.cb_house_7,
    R.id.cb_house_8, R.id.cb_house_9, R.id.cb_house_10,R.id.cb_house_11 })
  @SensorsDataInstrumented
  public void onClick(View view) {
    int id = view.getId();
    switch (id) {
      case R.id.cb_house_0:
        selectRadio(cb_house_0);
        break;
      case R.id.cb_house_1:
        selectRadio(cb_house_1);
        break;
      case R.id.cb_house_2:
        selectRadio(cb_house_2);
        break;
      case R.id.cb_house_3:
        selectRadio(cb_house_3);
        break;
      case R.id.cb_house_4:
        selectRadio(cb_house_4);
        break;
      case R.id.cb_house_5:
        selectRadio(cb_house_5);
        break;
      case R.id.cb_house_6:
        selectRadio(cb_house_6);
        break;
      case R.id.cb_house_7:
        selectRadio(cb_house_7);
        break;
      case R.id.cb_house_8:
        selectRadio(cb_house_8);
        break;
      case R.id.cb_house_9:
        selectRadio(cb_house_9);
        break;
      case R.id.cb_house_10:
        selectRadio(cb_house_10);
        break;
      case R.id.cb_house_11:
        selectRadio(cb_house_11);
        break;
      case R.id.btn_next:
        returnToMain = false;
        submitHouse();
        break;
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
  }

  private void selectRadio(RadioButton radio)
  {
    // In read-only state, the click leaves selectedRadio and the checked states untouched.
    if (!editable) return;

    // Unchecking the previous radio here keeps a single one checked. Clicking the already chosen
    // radio unchecks it and then checks it again, so it stays selected.
    if (selectedRadio != null) {
      selectedRadio.setChecked(false);
    }
    radio.setChecked(true);
    selectedRadio = radio;
  }

  private void submitHouse() {
    if (selectedRadio == null) {
      MDialog.showFailTipDialog(getActivity(), "请选择房产类型");
      return;
    }
    // The value sent is the radio's view tag as text, so a radio tagged 3 submits "3".
    String houseType = selectedRadio.getTag().toString();
    CreditApiUtils.setCreditHouse(customerId, houseType, submitCallback);
  }

  private Boolean returnToMain = false;
  BaseJsonRes submitCallback = new BaseJsonRes() {
    @Override
    public void onSuccess(String data) {
      // Success hides the button and turns editing off, so the choice can no longer be changed or
      // sent again from this screen.
      MDialog.showSuccessTipDialog(getActivity(), "提交成功");
      btn_next.setVisibility(View.GONE);
      editable = false;
      // returnToMain is set to false before every submit. In mode 2 the fragment therefore
      // finishes after 1200 ms, and in mode 0 it stays open but locked.
      if (returnToMain) {
        MGo.goMainActivity(getActivity());
      } else if (mode == 2) {
        handler.postDelayed(() -> closeFragment(), 1200);
      }
    }

    private void closeFragment() {
      finish();
    }

    @Override
    public void onFailure(String msg) {
    }
  };

  BaseJsonRes houseTypeCallback = new BaseJsonRes() {
    @Override
    public void onSuccess(String data) {
      if (StringUtils.isEmpty(data)) {
        return;
      }
      try {
        JSONObject obj = new JSONObject(data);
        // A missing houseType key throws JSONException. In that case no radio is checked and
        // btn_next is enabled.
        String houseType = obj.getString("houseType");
        selectHouseType(houseType);
      } catch (JSONException ex) {
        ex.printStackTrace();
        btn_next.setEnabled(true);
      }
    }

    @Override
    public void onFailure(String msg) {
    }
  };

  /**
   * Parses the stored type with 0 as the fallback given to toInt, then checks the matching radio;
   * for example, "5" checks cb_house_5. Numbers outside 0 to 11 check nothing, and selectedRadio
   * is not updated here.
   */
  private void selectHouseType(String houseType) {
    int tag = StringUtils.toInt(houseType, 0);
    switch (tag) {
      case 0:
        cb_house_0.setChecked(true);
        break;
      case 1:
        cb_house_1.setChecked(true);
        break;
      case 2:
        cb_house_2.setChecked(true);
        break;
      case 3:
        cb_house_3.setChecked(true);
        break;
      case 4:
        cb_house_4.setChecked(true);
        break;
      case 5:
        cb_house_5.setChecked(true);
        break;
      case 6:
        cb_house_6.setChecked(true);
        break;
      case 7:
        cb_house_7.setChecked(true);
        break;
      case 8:
        cb_house_8.setChecked(true);
        break;
      case 9:
        cb_house_9.setChecked(true);
        break;
      case 10:
        cb_house_10.setChecked(true);
        break;
      case 11:
        cb_house_11.setChecked(true);
        break;
    }
  }

  private Handler handler = new Handler();

  /**
   * 描述:获取布局id
   */
  @Override
  public int getRootViewId() {
    return R.layout.fragment_supply_house01;
  }

  public void getTextSave() {
  }
}
