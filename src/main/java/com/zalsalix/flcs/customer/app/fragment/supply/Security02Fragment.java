/*
 * Shows and edits a guarantor's address, marital status, house type and household registration
 * type, then passes the filled SecurityInfo on to the next step. newInstance stores the incoming
 * SecurityInfo and an edit flag. initUI turns the flag into editable and fills the views by
 * looking up each stored code in the cached "CM_KeyData" tables. Row taps open a text or
 * single-choice dialog that updates both the label and the matching int code. The next button
 * validates those codes before writing them back into the same SecurityInfo and navigating.
 */
package com.zalsalix.flcs.customer.app.fragment.supply;

import android.content.DialogInterface;
import android.os.Bundle;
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
import com.zalsalix.flcs.customer.bean.SecurityInfo;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.utils.ACache;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Security02Fragment extends BaseFragment {

    @BindView(R.id.btn_next)
    TextView btn_next;
    /**
     * Assigned in both initUI and initData; showSecurityInfo and every dialog read the
     * "CM_KeyData" lookup tables through it.
     */
    ACache cache;

    @BindView(R.id.txt_tip_address)
    TextView txt_tip_address;
    @BindView(R.id.txt_adderss)
    TextView txt_adderss;
    @BindView(R.id.txt_tip_marriage)
    TextView txt_tip_marriage;
    @BindView(R.id.txt_marriage)
    TextView txt_marriage;
    @BindView(R.id.txt_tip_house)
    TextView txt_tip_house;
    @BindView(R.id.txt_house)
    TextView txt_house;
    @BindView(R.id.txt_tip_huji)
    TextView txt_tip_huji;
    @BindView(R.id.txt_huji)
    TextView txt_huji;

    private String customerId = "";
    private SecurityInfo securityInfo = null;
    /**
     * Derived from type in initUI. When false, the four rows ignore taps, but the next button
     * still submits.
     */
    private Boolean editable = true;
    /**
     * Selected codes, where -1 means nothing has been chosen and makes submit stop. They are set
     * from existing data in showSecurityInfo, or from a dialog pick as position + 1.
     */
    int marriedStatus = -1;
    int houseType = -1;
    int registrationType = -1;
    ContentActivity activity;
    private int type = 0;//---type 1表示不可编辑
    /**
     * When true, submit returns to the main screen instead of opening the next step.
     */
    private Boolean fromMain = false;


    /**
     * The arguments Bundle is left empty; the edit flag, SecurityInfo and its customer id are
     * assigned straight to fields. A null securityInfo leaves customerId as "" and securityInfo
     * null.
     */
    public static Security02Fragment newInstance(SecurityInfo securityInfo, int editable) {

        Bundle args = new Bundle();
        Security02Fragment fragment = new Security02Fragment();
        fragment.setArguments(args);
        fragment.type = editable;
        if (securityInfo != null) {
            fragment.securityInfo = securityInfo;
            fragment.customerId = securityInfo.getCustomerId();
        }

        return fragment;
    }


    @Override
    public void initUI() {
        cache = ACache.get(getActivity());
        // Only type 1 locks the form; 0 or any other value leaves it editable.
        if (type == 1) {
            editable = false;
        } else {
            editable = true;
        }
        showSecurityInfo(securityInfo);
    }

    /**
     * Fills the four display rows from securityInfo and records their codes; null input changes
     * nothing.
     */
    private void showSecurityInfo(SecurityInfo securityInfo) {
        if (securityInfo != null) {
            try {
                String address = securityInfo.getAddress();
                String marriedStatus = securityInfo.getMarriedStatus();
                String houseType = securityInfo.getHouseType();
                String registrationType = securityInfo.getRegistrationType();
                // The address is set before the cache check, so it shows even when the lookup
                // tables are absent and the three codes stay -1.
                txt_adderss.setText(address);
                JSONObject params = cache.getAsJSONObject("CM_KeyData");
                if (params == null) {
                    return;
                }
                // Each stored code is a key into its lookup object, e.g. a married status "2"
                // shows the text stored under "2" in customer_married. A missing key or table
                // throws into the catch, so rows after the failing one keep their previous text
                // and code.
                JSONObject marriedMap = params.getJSONObject("customer_married");
                String marriedText = marriedMap.getString(marriedStatus);
                this.marriedStatus = StringUtils.toInt(marriedStatus, 0);
                txt_marriage.setText(marriedText);
                //houseType 房产类型
                JSONObject houseTypeMap = params.getJSONObject("customer_house_type");
                // A null house type leaves that row blank and houseType at -1, so submit will ask
                // for it.
                if (houseType != null) {
                    String houseText = houseTypeMap.getString(houseType);
                    txt_house.setText(houseText);
                    this.houseType = StringUtils.toInt(houseType, 0);
                }
                //户籍类型
                JSONObject registrationMap = params.getJSONObject("customer_registrationType");
                String registrationText = registrationMap.getString(registrationType);
                txt_huji.setText(registrationText);
                this.registrationType = StringUtils.toInt(registrationType, 0);
            } catch (Exception e) {
                L.e("担保人Error：" + e.getMessage());
            }
        }
    }


    @Override
    public void initData() {
        cache = ACache.get(getActivity());
    }

    public void getTextSave() {

    }

    /**
     * All five views route here. Tracking is reported after the switch for every tap, including
     * ignored ones on a locked form.
     */
    @OnClick({R.id.btn_next, R.id.layout_adderss, R.id.layout_house, R.id.layout_huji, R.id.layout_marriage})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_adderss:
                if (editable) {//可以编辑
                    editAddress();
                }
                break;
            case R.id.layout_marriage:
                if (editable) {//可以编辑
                    showMarriageDialog();
                }
                break;
            case R.id.layout_house:
                if (editable) {//可以编辑
                    showHouseDialog();
                }
                break;
            case R.id.layout_huji:
                if (editable) {//可以编辑
                    showRegistrationDialog();
                }
                break;
            case R.id.btn_next:
                submit();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Checks run in a fixed order and stop at the first gap: address text, then marital status,
     * house type and registration type, each with its own tip. Only when all pass are the values
     * copied into securityInfo, with int codes turned back into strings such as 2 → "2".
     */
    private void submit() {
        String text = txt_adderss.getText().toString();
        if (StringUtils.isEmpty(text)) {
            MDialog.showFailTipDialog(getActivity(), "请输入担保人的地址");
            return;
        }
        if (marriedStatus == -1) {
            MDialog.showFailTipDialog(getActivity(), "请选择担保人的婚姻状况");
            return;
        }
        if (houseType == -1) {
            MDialog.showFailTipDialog(getActivity(), "请选择担保人的房产类型");
            return;
        }
        if (registrationType == -1) {
            MDialog.showFailTipDialog(getActivity(), "请选择担保人的户籍类型");
            return;
        }
        securityInfo.setAddress(txt_adderss.getText().toString());
        securityInfo.setMarriedStatus(marriedStatus + "");
        securityInfo.setHouseType(houseType + "");
        securityInfo.setRegistrationType(registrationType + "");

        L.e("获取02的客户id" + securityInfo.getCustomerId());
        // The same securityInfo object and the original type are handed to the next step, so it
        // keeps the lock setting; finish2 runs after either branch.
        if (!fromMain) {
            MGo.goSecurity03(getActivity(), securityInfo, type);
        } else {//从主页进入时直接回到主页
            MGo.goMainActivity(getActivity());
        }
        finish2();
    }


    /**
     * Builds the choice list from customer_married: TreeMap sorts entries by key string, and the
     * values are listed in that order. The dialog opens with the first item preselected. A missing
     * table throws JSONException, which is only printed, so no dialog appears.
     */
    private void showMarriageDialog() {
        String title = txt_tip_marriage.getText().toString();
        try {
            JSONObject params = cache.getAsJSONObject("CM_KeyData");
            if (params != null) {
                TreeMap<String, String> parse = JSON.parseObject(params.getJSONObject("customer_married").toString(), TreeMap.class);
                List valueList = new ArrayList<>();
                for (Map.Entry entry : parse.entrySet()) {
                    valueList.add(entry.getValue());
                }
                String[] strings = new String[valueList.size()];
                valueList.toArray(strings);

                MDialog.showSingleChoiceDialog(getActivity(), title, strings, 0, (dialog, which) -> onMarriageSelected(strings, dialog, which));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns the zero-based position into a code by adding one. With keys "1", "2", "3", picking
     * the second entry (which 1) stores 2. The stored code equals the entry's key only when the
     * sorted keys run 1, 2, 3 without gaps.
     */
    private void onMarriageSelected(String[] item, DialogInterface dialog, int which) {

        marriedStatus = which + 1;
        txt_marriage.setText(item[which]);
        dialog.dismiss();

    }

    /**
     * Same list building as the marriage dialog, over customer_house_type; picks go through
     * onHouseSelected.
     */
    private void showHouseDialog() {
        String title = txt_tip_house.getText().toString();

        try {
            JSONObject params = cache.getAsJSONObject("CM_KeyData");
            if (params != null) {
                TreeMap<String, String> parse = JSON.parseObject(params.getJSONObject("customer_house_type").toString(), TreeMap.class);
                List valueList = new ArrayList<>();
                for (Map.Entry entry : parse.entrySet()) {
                    valueList.add(entry.getValue());
                }
                String[] strings = new String[valueList.size()];
                valueList.toArray(strings);

                MDialog.showSingleChoiceDialog(getActivity(), title, strings, 0, (dialog, which) -> onHouseSelected(strings, dialog, which));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Stores position + 1 as the house code and shows the chosen text, as onMarriageSelected does.
     */
    private void onHouseSelected(String[] item, DialogInterface dialog, int which) {

        houseType = which + 1;
        txt_house.setText(item[which]);
        dialog.dismiss();

    }
    /**
     * Same pattern over customer_registrationType.
     */
    private void showRegistrationDialog() {
        String title = txt_tip_huji.getText().toString();

        try {
            JSONObject params = cache.getAsJSONObject("CM_KeyData");
            if (params != null) {
                TreeMap<String, String> parse = JSON.parseObject(params.getJSONObject("customer_registrationType").toString(), TreeMap.class);
                List valueList = new ArrayList<>();
                for (Map.Entry entry : parse.entrySet()) {
                    valueList.add(entry.getValue());
                }
                String[] strings = new String[valueList.size()];
                valueList.toArray(strings);

                MDialog.showSingleChoiceDialog(getActivity(), title, strings, 0, (dialog, which) -> onRegistrationSelected(strings, dialog, which));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Position + 1 becomes the registration code.
     */
    private void onRegistrationSelected(String[] item, DialogInterface dialog, int which) {

        registrationType = which + 1;
        txt_huji.setText(item[which]);
        dialog.dismiss();

    }
    /**
     * The current text is offered as the starting value, and the address view itself is passed to
     * the dialog; submit reads the address only from that view's text.
     */
    private void editAddress() {
        String oldAddress = txt_adderss.getText().toString();
        String tip = txt_tip_address.getText().toString();

        MDialog.showEditTextDialog(getActivity(), tip, oldAddress, txt_adderss);
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_supply_security02;
    }

    /**
     * Parses a response body into a SecurityInfo on the UI thread and redisplays it. The parsed
     * object only feeds the views and codes; submit still writes into the securityInfo field set
     * by newInstance.
     */
    BaseJsonRes callback = new BaseJsonRes() {
        @Override
        public void onSuccess(final String data) {
            L.e("获取担保人信息02" + data);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final SecurityInfo securityInfo = JSON.parseObject(data, SecurityInfo.class);
                    if (securityInfo != null) {
                        showSecurityInfo(securityInfo);
                    }
                }
            });
        }

        @Override
        public void onFailure(String msg) {
            // Failures are only logged, and the form keeps what it shows.
            L.e("获取担保人信息02失败");
        }
    };

}
