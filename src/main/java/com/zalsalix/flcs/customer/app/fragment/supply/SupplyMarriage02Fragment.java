/*
 * Shows and edits the spouse's name, careed, phone and address, and saves them to the server as
 * one MarriageInfo record. initUI chooses the behaviour from mode: modes 0 and 2 are editable,
 * with the button reading "下一步" or "修改", and mode 1 is read-only with the button hidden. initData
 * loads the saved record only when the screen is not editable. Tapping a row opens a text dialog
 * that is handed that row's TextView. The submit button gathers the four texts in submitInfo, and
 * saveCallback decides what follows a successful save.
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
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.app.fragment.credit.CheckListFragment;
import com.zalsalix.flcs.customer.bean.MarriageInfo;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.api.CreditApiUtils;
import com.zalsalix.flcs.customer.utils.L;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配偶信息
 */
public class SupplyMarriage02Fragment extends BaseSupplyFragment {
    ContentActivity activity;
    private String orderId = "", customerId = "";
    /**
     * Gates the row dialogs; mode 1 sets it to false, modes 0 and 2 set it to true, and any other
     * mode keeps this default of true.
     */
    private Boolean editable = true;
    private int mode = 0;
    /**
     * If true, a mode 0 save goes to the main screen instead of the photo step; onClick resets it
     * to false before each submit.
     */
    private Boolean returnToMain = false;
    @BindView(R.id.txt_tip_name)
    TextView txt_tip_name;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_careed)
    TextView txt_careed;
    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.txt_tip_phone)
    TextView txt_tip_phone;
    @BindView(R.id.txt_tip_careed)
    TextView txt_tip_careed;
    @BindView(R.id.txt_tip_address)
    TextView txt_tip_address;
    @BindView(R.id.txt_adderss)
    TextView txt_adderss;
    @BindView(R.id.btn_submit)
    TextView btn_submit;

    /**
     * Created together with the fragment and used only to delay closing after a save in mode 2.
     */
    private Handler handler = new Handler();

    public static SupplyMarriage02Fragment newInstance(String orderId,
                                                       String customerId, int mode) {
        Bundle bundle = new Bundle();
        SupplyMarriage02Fragment fragment = new SupplyMarriage02Fragment();
        fragment.setArguments(bundle);
        fragment.orderId = orderId;
        fragment.customerId = customerId;
        fragment.mode = mode;
        return fragment;
    }


    @Override
    public int getRootViewId() {
        return R.layout.fragment_supply_marriage02;
    }

    @Override
    public void initUI() {
        // The cast assumes the host activity is a ContentActivity; any other host throws
        // ClassCastException here.
        activity = (ContentActivity) getActivity();
        if (mode == 2) {
            editable = true;
            btn_submit.setText("修改");
            getTextSave();
        } else if (mode == 1) {
            editable = false;
            btn_submit.setVisibility(View.GONE);
        } else if (mode == 0) {
            editable = true;
            btn_submit.setText("下一步");
            getTextSave();
        }
    }


    @Override
    public void initData() {
        // Depends on editable, which initUI sets from mode; only when it is false (mode 1) is the
        // stored spouse record fetched.
        if (!editable) {
            CreditApiUtils.getSpouse(customerId, loadCallback);
        }
    }


    @OnClick({R.id.layout_name, R.id.layout_careed, R.id.layout_phone, R.id.layout_address, R.id.btn_submit})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_name:
                if (editable) {
                    showNameDialog();
                }
                break;
            case R.id.layout_careed:
                if (editable) {
                    showCareedDialog();
                }
                break;
            case R.id.layout_phone:
                if (editable) {
                    showPhoneDialog();
                }
                break;
            case R.id.layout_address:
                if (editable) {
                    showAddressDialog();
                }
                break;
            // Submit is not gated by editable; in mode 1 the button is hidden instead.
            case R.id.btn_submit:
                returnToMain = false;
                submitInfo();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showNameDialog() {
        String title = txt_tip_name.getText().toString();
        String value = txt_name.getText().toString();
        // The title comes from the row's tip label, and the dialog starts from the row's current
        // text.
        MDialog.showEditTextDialog(getActivity(), title, value, txt_name);
    }

    private void showCareedDialog() {
        String title = txt_tip_careed.getText().toString();
        String value = txt_careed.getText().toString();
        // The careed and phone dialogs pass an extra int (1 and 2) that the name and address
        // dialogs omit.
        MDialog.showEditTextDialog(getActivity(), title, value, txt_careed, 1);
    }

    private void showPhoneDialog() {
        String value = txt_phone.getText().toString();
        String title = txt_tip_phone.getText().toString();
        MDialog.showEditTextDialog(getActivity(), title, value, txt_phone, 2);
    }

    private void showAddressDialog() {
        String value = txt_adderss.getText().toString();
        String title = txt_tip_address.getText().toString();
        MDialog.showEditTextDialog(getActivity(), title, value, txt_adderss);
    }

    /**
     * Reads the texts as they are displayed, so a row the user never edited is sent with whatever
     * it shows, for example an empty string.
     */
    private void submitInfo() {
        String value_name = txt_name.getText().toString();
        String value_careed = txt_careed.getText().toString();
        String value_phone = txt_phone.getText().toString();
        String value_adderss = txt_adderss.getText().toString();
        MarriageInfo bean = new MarriageInfo();
        bean.setSpouseAddress(value_adderss);
        bean.setSpouseName(value_name);
        bean.setSpousePhone(value_phone);
        bean.setSpouseCard(value_careed);
        bean.setCustomerId(customerId);
        // Attaches the value that CheckListFragment.getInfoMation returns for this customer and
        // the marriage-info status key.
        bean.setInfomation(CheckListFragment.getInfoMation(1, customerId, CheckListFragment.CheckListKey.customerMarriageInfoStatus));
        // fastjson turns the bean into a string, which is parsed again into an org.json JSONObject
        // because setSpouse takes that type; if that parse fails, nothing is sent.
        String jsonStr = JSON.toJSONString(bean);
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            CreditApiUtils.setSpouse(jsonObj, saveCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    BaseJsonRes saveCallback = new BaseJsonRes() {

        @Override
        public void onSuccess(String response) {
            L.e("上传配偶信息成功");
            // Mode 0 moves on and closes at once, mode 2 closes after a 1200 ms delay, and any
            // other mode does nothing more after the save.
            if (mode == 0) {
                if (!returnToMain) {
                    MGo.goSupplyUpAllPhoto(getActivity(), orderId, customerId, mode);
                } else {
                    MGo.goMainActivity(getActivity());
                }
                finish2();
            } else if (mode == 2) {
                handler.postDelayed(() -> finishFlow(), 1200);
            }
        }

        private void finishFlow() {
            finish2();
        }

        @Override
        public void onFailure(String error) {
            L.e("上传配偶信息失败");
        }
    };

    public void getTextSave() {
    }

    BaseJsonRes loadCallback = new BaseJsonRes() {

        @Override
        public void onSuccess(final String response) {
            // The text views are updated inside runOnUiThread, so the update runs on the main
            // thread whichever thread delivers the response.
            getActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // A response that fails to parse, or parses to a null bean, throws into
                        // the catch below and leaves the fields as they were.
                        MarriageInfo bean = JSON.parseObject(response, MarriageInfo.class);
                        String value_name = bean.getSpouseName();
                        String value_careed = bean.getSpouseCard();
                        String value_phone = bean.getSpousePhone();
                        String value_adderss = bean.getSpouseAddress();
                        txt_name.setText(value_name);
                        txt_careed.setText(value_careed);
                        txt_phone.setText(value_phone);
                        txt_adderss.setText(value_adderss);
                    } catch (Exception ex) {

                    }
                }
            });

        }

        @Override
        public void onFailure(String error) {

        }
    };
}
