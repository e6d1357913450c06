/*
 * Shows a guarantor's work details (employer name, address, position, monthly income and phone)
 * from a SecurityInfo and, when editable, lets the user change each one through dialogs and send
 * the result to the server. newInstance stores the info and mode on the fragment. initData turns
 * the mode into the editable flag and fills the views. onClick routes taps either to edit dialogs
 * or to submit, which validates the text views, copies them back into the same SecurityInfo and
 * hands it to uploadGuarantor. The server's answer arrives in submitCallback, which closes the
 * screen or jumps to the main activity.
 */
package com.zalsalix.flcs.customer.app.fragment.supply;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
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
import com.zalsalix.flcs.customer.bean.SecurityInfo;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.api.CreditApiUtils;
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

public class Security03Fragment extends BaseFragment {
    /**
     * Set in initData before showInfo runs; both showInfo and showPositionDialog read the
     * "CM_KeyData" dictionary from it.
     */
    ACache cache;
    ContentActivity contentActivity;
    @BindView(R.id.txt_tip_job_name)
    TextView txt_tip_job_name;
    @BindView(R.id.txt_job_name)
    TextView txt_job_name;
    @BindView(R.id.txt_tip_adderss)
    TextView txt_tip_adderss;
    @BindView(R.id.txt_adderss)
    TextView txt_adderss;
    @BindView(R.id.txt_tip_zhiwu)
    TextView txt_tip_zhiwu;
    @BindView(R.id.txt_zhiwu)
    TextView txt_zhiwu;
    @BindView(R.id.txt_tip_income)
    TextView txt_tip_income;
    @BindView(R.id.txt_income)
    TextView txt_income;
    @BindView(R.id.txt_tip_phone)
    TextView txt_tip_phone;
    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.btn_finish)
    Button btn_finish;
    /**
     * Replaced in newInstance whenever info is non-null; uploadGuarantor passes it to
     * CheckListFragment.getInfoMation.
     */
    private String customerId = "7";
    private Boolean editable = true;
    /**
     * Written only by newInstance; initData reads it once to decide the editable flag.
     */
    private int mode = 0;
    /**
     * onClick resets this to false before every submit, so submitCallback takes the main-activity
     * branch only if something else sets it to true.
     */
    private Boolean finishToMain = false;
    /**
     * submit writes the edited values into this same instance and then serializes it, so editable
     * mode needs newInstance to have received a non-null info.
     */
    private SecurityInfo info;
    /**
     * Used only to delay finish2 after a successful upload, so the success tip stays visible
     * first.
     */
    private Handler handler = new Handler();

    /**
     * mode and info are assigned directly to fields and the bundle stays empty, so these values
     * exist only on this fragment instance.
     */
    public static Security03Fragment newInstance(SecurityInfo info, int mode) {
        Bundle bundle = new Bundle();
        Security03Fragment fragment = new Security03Fragment();
        fragment.setArguments(bundle);
        fragment.mode = mode;
        if (info != null) {
            fragment.info = info;
            L.e("获取客户id03" + info.getCustomerId());
            fragment.customerId = info.getCustomerId();
        }
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_supply_security03;
    }

    @Override
    public void initUI() {


    }

    /**
     * cache must be assigned before any showInfo call, because showInfo reads the position
     * dictionary from it.
     */
    @Override
    public void initData() {
        cache = ACache.get(getActivity());
        // mode 1 shows the data read-only
        if (mode == 1) {
            editable = false;
        } else {
            editable = true;
            // Only editable mode relabels the button. In read-only mode it keeps the layout's
            // label, and onClick makes it call finish.
            btn_finish.setText("确定");
            showInfo(info);
        }
        showInfo(info);
    }

    public void getTextSave() {

    }

    /**
     * On success, either shows a tip and closes the fragment 1200 ms later, or goes straight to
     * the main activity when finishToMain is true. A failure is only logged and the screen stays
     * open.
     */
    BaseJsonRes submitCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String response) {
            L.e("上传担保人信息成功");
            if (!finishToMain) {
                MDialog.showSuccessTipDialog(Security03Fragment.this.getActivity(), "提交成功");
                handler.postDelayed(() -> finishFragment(), 1200);
            } else {
                MGo.goMainActivity(Security03Fragment.this.getActivity());
            }
        }

        private void finishFragment() {
            Security03Fragment.this.finish2();
        }

        @Override
        public void onFailure(String response) {
            L.e("上传担保人信息失败");
        }
    };
    /**
     * Logs the raw response, then parses it into SecurityInfo inside runOnUiThread.
     */
    BaseJsonRes infoCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String result) {
            L.e("获取担保人信息03" + result);
            Security03Fragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SecurityInfo info = JSON.parseObject(result, SecurityInfo.class);
                }
            });
        }

        @Override
        public void onFailure(String response) {
            L.e("获取担保人信息03失败");
        }
    };

    /**
     * A null info leaves every view unchanged. The four plain text views are filled first, so they
     * still show even if the position lookup below returns early or throws. Any exception is
     * caught and logged, and views already set keep their values.
     */
    private void showInfo(SecurityInfo info) {
        if (info != null) {
            try {
                String position = info.getPosition();
                String workName = info.getWorkName();
                String workAddress = info.getWorkAddress();
                String monthly = info.getMonthly();
                String workPhone = info.getWorkPhone();


                txt_job_name.setText(workName);
                txt_adderss.setText(workAddress);
                txt_income.setText(monthly);
                txt_phone.setText(workPhone);

                // With no cached "CM_KeyData", the position view is left blank.
                JSONObject jsonObject = cache.getAsJSONObject("CM_KeyData");
                if (jsonObject == null) {
                    return;
                }
                JSONObject positionMap = jsonObject.getJSONObject("customer_position");

                if (position != null && !StringUtils.isEmpty(position)) {
                    // The stored position is used as a key into the dictionary. For example,
                    // position "2" shows whatever name is stored under key "2".
                    String positionName = positionMap.getString(position);
                    txt_zhiwu.setText(positionName);
                    this.position = StringUtils.toInt(position, -1);
                }

            } catch (Exception e) {
                L.e("担保人Error：" + e.getMessage());
            }
        }
    }

    /**
     * In read-only mode the edit rows ignore taps and only the finish button acts. The analytics
     * call after the switch runs for every click.
     */
    @OnClick({R.id.btn_finish, R.id.layout_job_name, R.id.layout_income, R.id.layout_phone, R.id.layout_zhiwu, R.id.layout_adderss})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_finish:
                if (editable) {
                    finishToMain = false;
                    submit();
                } else {
                    finish();
                }
                break;

            case R.id.layout_job_name:
                if (editable) {
                    editJobName();
                }
                break;
            case R.id.layout_adderss:
                if (editable) {
                    editAddress();
                }

                break;
            case R.id.layout_income:
                if (editable) {
                    editIncome();
                }
                break;
            case R.id.layout_phone:
                if (editable) {
                    editPhone();
                }
                break;
            case R.id.layout_zhiwu:
                if (editable) {
                    showPositionDialog();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The row's label becomes the dialog title and the current text its starting value. The value
     * TextView is passed as the dialog's target.
     */
    private void editJobName() {
        String content = txt_job_name.getText().toString();
        String tip = txt_tip_job_name.getText().toString();
        MDialog.showEditTextDialog(getActivity(), tip, content, txt_job_name);
    }

    private void editAddress() {
        String content = txt_adderss.getText().toString();
        String tip = txt_tip_adderss.getText().toString();
        MDialog.showEditTextDialog(getActivity(), tip, content, txt_adderss);
    }

    /**
     * Holds one plus the 0-based index chosen in showPositionDialog; -1 until a choice is made, so
     * submit refuses to continue without one.
     */
    int position = -1;

    /**
     * Uses the label text as the dialog title. The dictionary is copied into a TreeMap, so the
     * choices appear in ascending string order of their keys; for example, "10" sorts before "2".
     * Only the values become choices, and item 0 is preselected. A JSONException is printed and no
     * dialog opens.
     */
    private void showPositionDialog() {
        String content = txt_tip_zhiwu.getText().toString();
        try {
            JSONObject jsonObject = cache.getAsJSONObject("CM_KeyData");
            if (jsonObject != null) {
                JSONObject dictMap = jsonObject.getJSONObject("customer_position");
                TreeMap<String, String> map = JSON.parseObject(dictMap.toString(), TreeMap.class);
                List<String> positionNames = new ArrayList<>();
                for (Map.Entry<String, String> m : map.entrySet()) {
                    positionNames.add(m.getValue());
                }
                final String[] positionItems = new String[positionNames.size()];
                positionNames.toArray(positionItems);
                MDialog.showSingleChoiceDialog(getActivity(), content, positionItems, 0,
                        (dialog, which) -> {
                            // Stores the chosen entry's dictionary key.
                            position = StringUtils.toInt(new ArrayList<>(map.keySet()).get(which), which + 1);
                            txt_zhiwu.setText(positionItems[which]);
                            dialog.dismiss();
                        });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void editIncome() {
        String content = txt_income.getText().toString();
        String tip = txt_tip_income.getText().toString();
        MDialog.showEditTextDialog(getActivity(), tip, content, txt_income, 0);
    }

    private void editPhone() {
        String content = txt_phone.getText().toString();
        String tip = txt_tip_phone.getText().toString();
        MDialog.showEditTextDialog(getActivity(), tip, content, txt_phone, 2);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failing one with a tip, so at most
     * one message shows per tap. info is modified and uploaded only when every check passes.
     */
    private void submit() {
        String jobName = txt_job_name.getText().toString();
        if (StringUtils.isEmpty(jobName)) {
            MDialog.showFailTipDialog(getActivity(), "请输入担保人的单位名称");
            return;
        }

        String address = txt_adderss.getText().toString();
        if (StringUtils.isEmpty(address)) {
            MDialog.showFailTipDialog(getActivity(), "请输入担保人的单位地址");
            return;
        }

        String income = txt_income.getText().toString();
        if (StringUtils.isEmpty(income)) {
            MDialog.showFailTipDialog(getActivity(), "请输入担保人的月收入");
            return;
        }

        if (position == -1) {
            MDialog.showFailTipDialog(getActivity(), "请选择担保人的职务");
            return;
        }

        String workPhone = txt_phone.getText().toString();
        if (StringUtils.isEmpty(workPhone)) {
            MDialog.showFailTipDialog(getActivity(), "请输入担保人的手机号");
            return;
        }

        info.setWorkName(jobName);
        info.setWorkAddress(address);
        // The index is stored as its decimal string; for example, 3 becomes "3".
        info.setPosition(position + "");
        info.setMonthly(income);
        info.setWorkPhone(workPhone);
        uploadGuarantor();
    }

    /**
     * Attaches the check-list status built for customerId before serializing, so it travels in the
     * same JSON. fastjson output is re-parsed into an org.json JSONObject because that is the type
     * setGuarantor takes. If parsing throws, the exception is only printed and submitCallback is
     * never called.
     */
    private void uploadGuarantor() {
        info.setInfomation(CheckListFragment.getInfoMation(1, customerId, CheckListFragment.CheckListKey.customerSecurityInfoStatus));
        String json = JSON.toJSONString(info);
        L.e("上传担保人" + json);
        try {
            CreditApiUtils.setGuarantor(new JSONObject(json), submitCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
