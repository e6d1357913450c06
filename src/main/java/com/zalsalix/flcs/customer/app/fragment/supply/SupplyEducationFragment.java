/*
 * Saves the customer's education as a single choice among seven radio buttons, together with the
 * checklist item it completes. initUI sets editability and the button text from the mode. initData
 * loads the saved choice only when the form is read-only. onClick sends the confirm button to
 * submitEducation and any radio to selectRadio. selectedRadio is the shared state: selectRadio and
 * loadCallback set it, and submitEducation reads its tag.
 */
package com.zalsalix.flcs.customer.app.fragment.supply;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSON;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.app.fragment.credit.CheckListFragment;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.api.CreditApiUtils;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lets the user pick the highest education level, one of seven, and submit it. Mode 0 is editable
 * with a finish button, 1 is read-only and loads the saved level, 2 is editable with a modify
 * button that closes the page after submit. Views are bound by SupplyEducationFragment_ViewBinding.
 */
public class SupplyEducationFragment extends BaseFragment {
    /**
     * Each radio's tag holds the education code that is sent on submit and matched on load.
     */
    RadioButton txt_xiaoxue;
    RadioButton txt_chuzhong;
    RadioButton txt_gaozhong;
    RadioButton txt_dazhuan;
    RadioButton txt_benke;
    RadioButton txt_shuoshi;
    RadioButton txt_boshi;
    Button btn_confirm;

    /**
     * Written straight into the fields by newInstance; the arguments Bundle stays empty.
     */
    private String customerId;
    private int mode;
    /**
     * The one checked radio, or null until the user or the load picks one.
     */
    private RadioButton selectedRadio;
    /**
     * False in mode 1 and after a successful submit.
     */
    private Boolean editable = true;
    private Handler handler = new Handler();

    public static SupplyEducationFragment newInstance(String customerId, int mode) {
        final Bundle args = new Bundle();
        final SupplyEducationFragment fragment = new SupplyEducationFragment();
        fragment.setArguments(args);
        fragment.customerId = customerId;
        fragment.mode = mode;
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_supply_education;
    }

    @Override
    public void initUI() {
        // A mode other than 0, 1 or 2 keeps the layout's button text and stays editable.
        if (mode == 2) {
            btn_confirm.setText("修改");
        } else if (mode == 1) {
            editable = false;
            btn_confirm.setVisibility(View.GONE);
        } else if (mode == 0) {
            btn_confirm.setText("完成");
        }
    }

    @Override
    public void initData() {
        if (!editable) {
            CreditApiUtils.getEdu(customerId, loadCallback);
        }
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        // Any RadioButton that reaches here is handled, whichever of the seven it is.
        if (view.getId() == R.id.btn_confirm) {
            submitEducation();
        } else if (view instanceof RadioButton) {
            selectRadio((RadioButton) view);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Single choice is kept by hand, as the radios are not in a group; read-only mode keeps the
     * loaded level.
     */
    private void selectRadio(RadioButton radio) {
        if (!editable) {
            // Read-only: only the remembered radio stays checked, so a tap on another one is
            // undone; with nothing loaded, the tapped radio is unchecked.
            radio.setChecked(radio == selectedRadio);
            return;
        }
        // Unchecks the previous choice by hand, so tapping the same radio twice keeps it checked.
        if (selectedRadio != null && selectedRadio != radio) {
            selectedRadio.setChecked(false);
        }
        radio.setChecked(true);
        selectedRadio = radio;
    }

    /**
     * Sends the chosen radio's tag as the education code, with the checklist item it fills.
     */
    private void submitEducation() {
        // Nothing is sent without a choice; a tip asks for one.
        if (selectedRadio == null) {
            MDialog.showFailTipDialog(getActivity(), "请选择学历");
            return;
        }
        try {
            JSONObject data = new JSONObject();
            data.put("customerId", customerId);
            // The code is the tag's text; for example, a tag "3" sends "education":"3".
            data.put("education", selectedRadio.getTag().toString());
            // The checklist item goes through its fastjson text into an org.json object so it can
            // nest inside the request.
            data.put("infomation", new JSONObject(JSON.toJSONString(CheckListFragment.getInfoMation(1, customerId,
                    CheckListFragment.CheckListKey.customerEducationInfoStatus))));
            CreditApiUtils.setEdu(data, submitCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    BaseJsonRes submitCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String data) {
            MDialog.showSuccessTipDialog(getActivity(), "提交成功");
            // After success the form locks: the button hides and editable turns false, so later
            // taps only restore the saved choice.
            btn_confirm.setVisibility(View.GONE);
            editable = false;
            if (mode == 2) {
                // Mode 2 closes after 1.2 seconds; mode 0 keeps the page open.
                handler.postDelayed(() -> finish(), 1200);
            }
        }

        @Override
        public void onFailure(String msg) {
            MDialog.showFailTipDialog(getActivity(), msg);
        }
    };

    /**
     * Checks the radio whose tag is the saved code; an empty reply leaves all unchecked.
     */
    BaseJsonRes loadCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String data) {
            // The literal text "null" also counts as an empty reply.
            if (StringUtils.isEmpty(data) || data.equals("null")) {
                return;
            }
            try {
                // getString throws when the key is missing; the exception is printed and the
                // radios stay unchecked.
                String education = new JSONObject(data).getString("education");
                for (RadioButton radio : new RadioButton[]{txt_xiaoxue, txt_chuzhong, txt_gaozhong, txt_dazhuan, txt_benke, txt_shuoshi, txt_boshi}) {
                    // Compared with equals against the tag object, so the tag must be a String
                    // equal to the code; if several radios share a tag, the last one wins.
                    if (education.equals(radio.getTag())) {
                        radio.setChecked(true);
                        selectedRadio = radio;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String msg) {
        }
    };
}
