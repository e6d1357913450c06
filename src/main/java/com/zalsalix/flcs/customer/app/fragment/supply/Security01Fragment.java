/*
 * Shows and edits the guarantor's details on the first page of a two-page form, then passes them
 * on to the second page. initData reads the dictionary cache and starts the guarantor request,
 * whose callback fills the text views on the UI thread and records the sex and relation codes. In
 * mode 1, taps on field rows are ignored; otherwise each row opens a dialog for its field. The
 * next button validates the views and codes, copies them into the SecurityInfo, opens the second
 * page with that object and the mode, and closes this page.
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
import com.zalsalix.flcs.customer.http.api.CreditApiUtils;
import com.zalsalix.flcs.customer.utils.ACache;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 担保人信息
 */
public class Security01Fragment extends BaseFragment {
    @BindView(R.id.txt_tip_name)
    TextView txt_tip_name;//姓名
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_sex)
    TextView txt_sex;//性别
    @BindView(R.id.txt_tip_careed)
    TextView txt_tip_careed;//身份证号
    @BindView(R.id.txt_careed)
    TextView txt_careed;
    @BindView(R.id.txt_carded_date)
    TextView txt_carded_date;//发证日期
    @BindView(R.id.txt_tip_carded_date)
    TextView txt_tip_carded_date;
    @BindView(R.id.txt_tip_sex)
    TextView txt_tip_sex;
    @BindView(R.id.txt_tip_age)
    TextView txt_tip_age;
    @BindView(R.id.txt_age)
    TextView txt_age;
    @BindView(R.id.txt_tip_phone)
    TextView txt_tip_phone;
    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.txt_tip_relation)
    TextView txt_tip_relation;//与登陆人关系
    @BindView(R.id.txt_relation)
    TextView txt_relation;
    @BindView(R.id.btn_next)
    TextView btn_next;
    /**
     * Set only by newInstance; it is sent with the guarantor request and written into the
     * submitted SecurityInfo.
     */
    private String customerId = "";
    /**
     * initUI clears it in mode 1; onClick checks it before opening any field dialog, but the next
     * button does not check it.
     */
    private Boolean editable = true;
    /**
     * Holds the object parsed from the guarantor response so submit can reuse it; it stays null
     * until that response is parsed.
     */
    private SecurityInfo securityInfo = null;
    /**
     * Value 1 makes initUI mark the page read-only; any value is passed unchanged to the second
     * page.
     */
    private int mode = 0;
    private Boolean returnToMain = false;
    /**
     * Dictionary cache, assigned in initData and read under the key CM_KeyData by the load
     * callback and both choice dialogs.
     */
    ACache cache;
    ContentActivity activity;
    /**
     * mode and customerId are written straight into fields while the arguments bundle is left
     * empty, so only the instance built here carries them.
     */
    public static Security01Fragment newInstance(String customerId, int mode) {
        Bundle bundle = new Bundle();
        Security01Fragment fragment = new Security01Fragment();
        fragment.setArguments(bundle);
        fragment.mode = mode;
        fragment.customerId = customerId;
        return fragment;
    }


    /**
     * -1 means no sex chosen yet; submit refuses to continue while it stays -1.
     */
    int sexIndex = -1;
    /**
     * Stays -1 until a relation comes from the server or the dialog; submit stops while it is
     * still -1.
     */
    int relationIndex = -1;
    /**
     * The response may arrive off the UI thread, so the view updates are posted to it; nothing
     * happens if the fragment no longer has an activity.
     */
    BaseJsonRes guarantorCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(final String json) {
            L.e("获取担保人信息01" + json);
            if (getActivity() == null) return;
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        securityInfo = JSON.parseObject(json, SecurityInfo.class);
                        String name = securityInfo.getName();
                        String cardId = securityInfo.getCardId();
                        String cardEffectDate = securityInfo.getCardEffectDate();
                        String sex = securityInfo.getSex();
                        int age = securityInfo.getAge();
                        String mobile = securityInfo.getPhone();
                        String relationType = securityInfo.getRelationType();
                        // The plain text fields are set first, so they still show if the
                        // dictionary lookups or the date parsing below throw.
                        txt_age.setText(String.valueOf(age));
                        txt_phone.setText(mobile);
                        txt_careed.setText(cardId);
                        txt_name.setText(name);
                        JSONObject keyData = cache.getAsJSONObject("CM_KeyData");
                        // Without cached dictionaries, sex, relation and card date stay blank.
                        if (keyData == null) return;
                        JSONObject sexDic = keyData.getJSONObject("customer_sex");
                        String sexStr = "";
                        if (!StringUtils.isEmpty(sex)) {
                            // Keeps the server's code so that submit sends it back unchanged if no
                            // new choice is made; the label is that code looked up as a key, and
                            // an unknown code throws, which skips the rest of this block.
                            sexIndex = StringUtils.toInt(sex, 0);
                            sexStr = sexDic.getString(sex);
                        }
                        txt_sex.setText(sexStr);
                        JSONObject relationData = keyData.getJSONObject("customer_realation_type");
                        String relationStr = "";
                        if (!StringUtils.isEmpty(relationType)) {
                            relationIndex = StringUtils.toInt(relationType, 0);
                            relationStr = relationData.getString(relationType);
                        }
                        txt_relation.setText(relationStr);
                        Date date = new Date();
                        // The response carries the issue date as epoch milliseconds; a null or
                        // non-numeric value throws into the catch and leaves the date blank.
                        date.setTime(Long.parseLong(cardEffectDate));
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String dateStr = sdf.format(date);
                        txt_carded_date.setText(dateStr);
                    } catch (Exception ex) {
                        L.e("担保人Error：" + ex.getMessage());
                    }
                }
            });
        }

        @Override
        public void onFailure(String s) {
            L.e("获取担保人信息01失败");
        }
    };

    @Override
    public void initUI() {
        // The cast requires the host to be a ContentActivity.
        activity = (ContentActivity) getActivity();
        if(mode == 1){//浏览
            editable = false;
        }else {//可编辑
            editable = true;
            getTextSave();
        }
    }


    @Override
    public void initData() {
        // The cache is assigned before the request starts because the response callback reads it.
        cache = ACache.get(getActivity());
        CreditApiUtils.getGuarantor(customerId, guarantorCallback);
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_supply_security01;
    }

    @OnClick({R.id.layout_name, R.id.layout_sex, R.id.layout_careed, R.id.layout_carded_date, R.id.layout_age, R.id.layout_phone, R.id.layout_relation, R.id.btn_next})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Field rows open their dialog only while editable; the next button submits in every mode.
        switch (view.getId()) {
            case R.id.layout_name:
                if (editable) {
                    editName();
                }
                break;
            case R.id.layout_sex:
                if (editable){
                    showSexDialog();
                }
                break;
            case R.id.layout_careed:
                if (editable) {
                    editCardId();
                }
                break;
            case R.id.layout_carded_date:
                if (editable){
                    pickCardDate();
                }
                break;
            case R.id.layout_age:
                if (editable){
                    editAge();
                }
                break;
            case R.id.layout_phone:
                if (editable) {
                    editPhone();
                }
                break;
            case R.id.layout_relation:
                if (editable){
                    showRelationDialog();
                }
                break;
            case R.id.btn_next:
                returnToMain = false;
                submit();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void getTextSave(){
    }

    /**
     * Checks name, phone, card number, age, sex and relation in that order, stops at the first gap
     * with a tip dialog, and does not check the card date.
     */
    private void submit(){
        String name = txt_name.getText().toString();
        String phone = txt_phone.getText().toString();
        String cardId = txt_careed.getText().toString();
        String cardedDate = txt_carded_date.getText().toString();
        String age = txt_age.getText().toString();
        if (StringUtils.isEmpty(name)) {
            MDialog.showFailTipDialog(getActivity(), "请输入担保人的姓名");
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            MDialog.showFailTipDialog(getActivity(), "请输入担保人的手机号");
            return;
        }
        if (StringUtils.isEmpty(cardId)) {
            MDialog.showFailTipDialog(getActivity(), "请输入担保人的身份证号");
            return;
        }
        if (StringUtils.isEmpty(age)) {
            MDialog.showFailTipDialog(getActivity(), "请输入担保人的年龄");
            return;
        }
        if (sexIndex==-1){
            MDialog.showFailTipDialog(getActivity(), "请选择担保人的性别");
            return;
        }
        if (relationIndex==-1) {
            MDialog.showFailTipDialog(getActivity(), "请选择与担保人的关系");
            return;
        }
        // Reusing the loaded object keeps any response fields this page does not edit; a new
        // object is made only when no response was parsed.
        if (securityInfo == null) {
            securityInfo = new SecurityInfo();
        }
        securityInfo.setName(name);
        securityInfo.setCardId(cardId);
        // Stores the displayed yyyy-MM-dd text, not the milliseconds that the load callback
        // parses.
        securityInfo.setCardEffectDate(cardedDate);
        securityInfo.setSex(sexIndex + "");
        // Age is only checked for emptiness, so text that is not a whole number makes parseInt
        // throw NumberFormatException.
        securityInfo.setAge(Integer.parseInt(age));
        securityInfo.setPhone(phone);
        securityInfo.setRelationType(relationIndex + "");
        securityInfo.setCustomerId(customerId);
        // When returnToMain is false the second page opens with this object and the mode, and when
        // it is true the main screen opens; in both cases finish2 then closes this page.
        if (!returnToMain) {//继续-跳转至2页
            MGo.goSecurity02(getActivity(), securityInfo, mode);
        } else {//返回
            MGo.goMainActivity(getActivity());
        }
        finish2();
    }

    private void showRelationDialog() {
        String title = txt_tip_relation.getText().toString();
        try {
            JSONObject keyData = cache.getAsJSONObject("CM_KeyData");
            if (keyData != null) {
                JSONObject relationData = keyData.getJSONObject("customer_realation_type");
                L.e("获取字典表relationData" + relationData);
                // TreeMap sorts the dictionary by key as strings, so keys 1, 2 and 10 are listed
                // as 1, 10, 2; only the position in this order reaches the selection handler.
                TreeMap<String, String> maps = JSON.parseObject(relationData.toString(), TreeMap.class);
                List<String> values = new ArrayList<>();
                for (Map.Entry<String, String> entry : maps.entrySet()) {
                    String value = entry.getValue();
                    values.add(value);
                }

                String[] items = new String[values.size()];
                values.toArray(items);
                L.e("获取items"+items.length);
                // Opens with the first entry preselected; the lambda captures items so that the
                // handler can show the chosen label.
                MDialog.showSingleChoiceDialog(getActivity(), title, items, 0, (dialogInterface, i) -> onRelationSelected(items, dialogInterface, i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The code is the dialog position plus one, so choosing the third entry (i = 2) stores 3.
     */
    private void onRelationSelected(String[] items, DialogInterface dialogInterface, int i) {
        txt_relation.setText(items[i]);
        relationIndex = i + 1;
        dialogInterface.dismiss();
    }

    /**
     * Hands the view itself, its current text and its label to the shared edit dialog; the
     * trailing number differs per field (2 for phone, 0 for age, 1 for card number), and editName
     * uses the overload without it.
     */
    private void editPhone() {
        String text = txt_phone.getText().toString();
        String title = txt_tip_phone.getText().toString();
        MDialog.showEditTextDialog(getActivity(), title, text, txt_phone, 2);
    }

    private void editAge() {
        String text = txt_age.getText().toString();
        String title = txt_tip_age.getText().toString();
        MDialog.showEditTextDialog(getActivity(), title, text, txt_age, 0);
    }

    private void editCardId() {
        String title = txt_tip_careed.getText().toString();
        String text = txt_careed.getText().toString();
        MDialog.showEditTextDialog(getActivity(), title, text, txt_careed, 1);
    }

    private void editName() {
        String title = txt_tip_name.getText().toString();
        String text = txt_name.getText().toString();
        MDialog.showEditTextDialog(getActivity(), title, text, txt_name);
    }

    private void pickCardDate() {
        String title = txt_tip_carded_date.getText().toString();
        MDialog.pickDate(title,getFragmentManager(), (datePickerDialog, yy, mm, dd) -> onDateSet(datePickerDialog, yy, mm, dd));
    }

    /**
     * The picker's month is zero-based, so it is shifted by one; month and day are padded to two
     * digits, so mm 2 and dd 5 give 03 and 05.
     */
    private void onDateSet(DatePickerDialog datePickerDialog, int yy, int mm, int dd) {
        String month = "" + (mm + 1);
        if ((mm + 1) < 10) {
            month = "0" + month;
        }
        String day = "" + dd;
        if (dd < 10) {
            day = "0" + day;
        }
        String dateStr = yy + "-" + month + "-" + day;
        txt_carded_date.setText(dateStr);
    }

    /**
     * Builds the list the same way as showRelationDialog, but catches any exception instead of
     * only JSONException.
     */
    private void showSexDialog() {
        String title = txt_tip_sex.getText().toString();
        try {
            JSONObject keyData = cache.getAsJSONObject("CM_KeyData");
            if (keyData != null) {
                JSONObject sexData = keyData.getJSONObject("customer_sex");
                TreeMap<String, String> maps = JSON.parseObject(sexData.toString(), TreeMap.class);

                List<String> values = new ArrayList<>();
                for (Map.Entry<String, String> entry : maps.entrySet()) {
                    String value = entry.getValue();
                    values.add(value);
                }

                String[] items = new String[values.size()];
                values.toArray(items);
                MDialog.showSingleChoiceDialog(getActivity(), title, items, 0, (dialogInterface, i) -> onSexSelected(items, dialogInterface, i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the dialog position itself, unlike the relation handler, so the first entry in key
     * order becomes code 0.
     */
    private void onSexSelected(String[] items, DialogInterface dialogInterface, int i) {
        sexIndex = i;
        txt_sex.setText(items[i]);
        dialogInterface.dismiss();
    }
}
