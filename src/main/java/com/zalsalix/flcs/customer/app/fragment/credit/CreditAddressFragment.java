/*
 * Lets a user pick a province, city and county from a three-level list read from a bundled JSON
 * asset, enter a phone number and a street address, and send them to the server. newInstance
 * stores the ids and a mode, and initData then acts on that mode: it parses the asset into
 * parallel name and id lists and builds the picker from the name lists, fetches the saved address,
 * or both. The fetch callback fills the same selected* fields that the picker fills.
 * onOptionsPicked maps picked positions back to ids through the parallel lists. submitAddress
 * checks the three inputs and posts either a profile JSON in mode 3 or the AddressInfo bean, and
 * each path has its own callback that decides which screen opens next.
 */
package com.zalsalix.flcs.customer.app.fragment.credit;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.activity.ContentActivity;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.bean.AddressInfo;
import com.zalsalix.flcs.customer.bean.ProvinceBean;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.api.CreditApiUtils;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 信审 地址信息
 */
public class CreditAddressFragment extends BaseCreditFragment {
    /**
     * Used for modes that work on a customer: customerId drives the address query, and referenceId
     * is passed to the web view after a save. The arguments bundle stays empty, so these values
     * live only in fields.
     */
    public static CreditAddressFragment newInstance(String creditReviewId, String customerId,int mode) {
        Bundle bundle = new Bundle();
        CreditAddressFragment fragment = new CreditAddressFragment();
        fragment.setArguments(bundle);
        fragment.mode = mode;
        fragment.customerId = customerId;
        fragment.referenceId = creditReviewId;
        L.e("信审 地址信息");
        return fragment;
    }

    /**
     * Variant for mode 3: only creditReviewId is set, and submitAddress sends it in the profile
     * JSON; customerId keeps its empty default.
     */
    public static CreditAddressFragment newInstance(String creditReviewId, int mode) {
        Bundle bundle = new Bundle();
        CreditAddressFragment fragment = new CreditAddressFragment();
        fragment.setArguments(bundle);
        fragment.mode = mode;
        fragment.creditReviewId = creditReviewId;
        L.e("信审 地址信息");
        return fragment;
    }

    @BindView(R.id.txt_tip_address)
    TextView txt_tip_address;
    @BindView(R.id.txt_adderss)
    TextView txt_adderss;
    @BindView(R.id.txt_select_city)
    TextView txt_select_city;
    @BindView(R.id.txt_tip_phone)
    TextView txt_tip_phone;
    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.btn_submit)
    TextView btn_submit;
    @BindView(R.id.layout_phone)
    View layout_phone;
    @BindView(R.id.layout_adderss)
    View layout_adderss;
    @BindView(R.id.layout_selectaddress)
    View layout_selectaddress;
    /**
     * Set in initUI; picker is created only by buildPicker, which mode 1 never calls.
     */
    ContentActivity activity;
    OptionsPickerView picker;

    /**
     * Id lists that run parallel to the name lists below. Index [p] is a province, [p][c] a city
     * in it and [p][c][k] a county, so one picker position triple reads the matching entry in
     * every list.
     */
    ArrayList<ProvinceBean> provinceBeans = new ArrayList<>();
    ArrayList<List<String>> cityIdLists = new ArrayList<>();
    ArrayList<List<List<String>>> countyIdLists = new ArrayList<>();

    ArrayList<String> provinceNames = new ArrayList<>();
    ArrayList<List<String>> cityNameLists = new ArrayList<List<String>>();
    ArrayList<List<List<String>>> countyNameLists = new ArrayList<List<List<String>>>();
    /**
     * buildPicker gives these a fresh list for each province or city and adds it to the outer
     * lists, so afterwards each field points only at the last list built.
     */
    ArrayList<String> cityNames ;
    ArrayList<String>  countyNames;
    ArrayList<List<String>>   cityCountyNames;

    /**
     * Scratch values that buildPicker overwrites for each JSON entry; when it ends they hold the
     * last entry read.
     */
    String provinceName;
    String provinceId;
    String cityName;
    String cityId;
    String countyName;
    String countyId;
    /**
     * The current selection, set by onOptionsPicked or by the saved address in
     * addressQueryCallback; submitAddress refuses to send while selectedAddressText is empty.
     */
    String selectedAddressText;
    String selectedProvinceId;
    String selectedCityId;
    String selectedCountyId;

    /**
     * Created fresh in mode 0, replaced by the server copy in modes 1 and 2, and left null in mode
     * 3, where submitAddress takes the profile path instead.
     */
    private AddressInfo addressInfo = null;
    private String customerId = "";
    private String referenceId = "";
    /**
     * 0 new entry, 1 read-only view of the saved address, 2 edit the saved address, 3 profile
     * entry tied to creditReviewId, as initData branches.
     */
    private int mode = 0;
    String creditReviewId;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_credit_address;
    }

    @Override
    public void initUI() {
        // The cast throws ClassCastException if the host activity is not a ContentActivity.
        activity = (ContentActivity) getActivity();
    }

    @Override
    public void initData() {
        // mode 0, 2 and 3 load the local region list and build the picker. Modes 1 and 2 load the
        // saved address from the server. mode 1 is read-only: submit hidden, rows not clickable.
        if (mode == 0) {
            addressInfo = new AddressInfo();
            getFromAssets("appCityJson.json");
            buildPicker();
            getTextSave();

        } else if (mode == 1) {
            btn_submit.setVisibility(View.GONE);
            CreditApiUtils.getAddress(customerId, addressQueryCallback);
            layout_selectaddress.setClickable(false);
            layout_adderss.setClickable(false);
            layout_phone.setClickable(false);
            btn_submit.setVisibility(View.GONE);
        } else if (mode == 2) {
            btn_submit.setText("修改");
            CreditApiUtils.getAddress(customerId, addressQueryCallback);
            getFromAssets("appCityJson.json");
            buildPicker();
            getTextSave();

        } else if (mode == 3) {
            getFromAssets("appCityJson.json");
            buildPicker();

        }
    }

    /**
     * When true, a save in modes other than 2 opens the main screen instead of the agreement web
     * page; onClick sets it to false before each submit.
     */
    private Boolean toMainAfterSave = false;
    public void getTextSave() {
    }

    String assetJson = "";
    /**
     * Reads the asset line by line and appends each line to assetJson without line breaks, which
     * JSON parsing does not need. An I/O failure is only printed, and whatever was read before it
     * is kept. buildPicker parses the field, not the returned value.
     */
    public String getFromAssets(String fileName) {

        try {
            InputStreamReader inputReader =
                    new InputStreamReader(getResources().getAssets().open(fileName));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null)
                assetJson += line;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return assetJson;
    }

    private void buildPicker() {
        picker = new OptionsPickerView<>(getActivity());
        // Expects an array of provinces, each with a cityList of cities, each with a countyList of
        // counties, all carrying name and id. Example: the second city of the first province has
        // its name at cityNameLists[0][1] and its id at cityIdLists[0][1].
        try {
            //第一级
            JSONArray jsonArray = JSONArray.parseArray(assetJson);
            int length = jsonArray.size();
            for (int i = 0; i < length; i++) {
                JSONObject json = jsonArray.getJSONObject(i);
                //provinceName  省
                provinceName = json.getString("name");
                provinceId = json.getString("id");
                // cityList is read as a string and parsed again below as its own array; countyList
                // is handled the same way.
                String cityList = json.getString("cityList");
                // One ProvinceBean per province; the city and county ids are kept in lists that
                // line up with the name lists.
                ProvinceBean provinceBean = new ProvinceBean();
                provinceBean.setName(provinceName);
                provinceBean.setProvinceId(provinceId);
                provinceBeans.add(provinceBean);
                provinceNames.add(provinceName);//只有省级
                // New per-province lists, so each province keeps its own cities and counties.
                cityNames = new ArrayList<String>();
                cityCountyNames = new ArrayList<List<String>>();
                List<String> cityIds = new ArrayList<>();
                List<List<String>> cityCountyIds = new ArrayList<>();
                //第二级
                JSONArray jsonArrayCityList = JSONArray.parseArray(cityList);
                int lengthCityList = jsonArrayCityList.size();
                for (int j = 0; j < lengthCityList; j++) {
                    JSONObject cityJson = jsonArrayCityList.getJSONObject(j);
                    cityName = cityJson.getString("name");//cityName  市
                    cityId = cityJson.getString("id");
                    String countyList = cityJson.getString("countyList");
                    cityIds.add(cityId);
                    cityNames.add(cityName);
                    //第三级
                    JSONArray jsonArrayCountyList = JSONArray.parseArray(countyList);
                    int lengthCountyList = jsonArrayCountyList.size();
                    countyNames = new ArrayList<String>();
                    List<String> countyIds = new ArrayList<>();
                    for (int k = 0; k < lengthCountyList; k++) {
                        JSONObject countyListJson = jsonArrayCountyList.getJSONObject(k);
                        countyName = countyListJson.getString("name");
                        countyId = countyListJson.getString("id");
                        countyIds.add(countyId);
                        countyNames.add(countyName);
                    }
                    // Added once for each city, so cityCountyNames and cityCountyIds line up by
                    // index with cityNames and cityIds.
                    cityCountyNames.add(countyNames);
                    cityCountyIds.add(countyIds);
                }
                // The four outer lists get one entry per province, in the same order as
                // provinceNames and provinceBeans.
                countyNameLists.add(cityCountyNames);
                cityNameLists.add(cityNames);
                countyIdLists.add(cityCountyIds);
                cityIdLists.add(cityIds);
            }
        } catch (Exception e) {
            // On a parse error the exception is only printed, and the picker below is still built
            // from whatever the lists already hold.
            e.printStackTrace();
        }

        //三级联动效果
        picker.setPicker(provinceNames, cityNameLists, countyNameLists, true);

        //三级均不循环滚动
        picker.setCyclic(false, false, false);
        //设置默认选中的三级项目
        picker.setSelectOptions(0, 0, 0);
        //监听确定选择按钮
        picker.setOnoptionsSelectListener((option1, option2, option3) -> {
            //返回的分别是三个级别的选中位置
            onOptionsPicked(option1, option2, option3);
        });
    }

    /**
     * The picker returns positions, not ids: the province comes from provinceBeans at the province
     * position, the city and county ids from the id lists at the picked positions.
     */
    private void onOptionsPicked(int provinceIndex, int cityIndex, int countyIndex) {
        //返回的分别是三个级别的选中位置
        String pickedProvinceName =provinceBeans.get(provinceIndex).getName();
        // The picker reports positions only; ids are looked up at the same positions in
        // provinceBeans and the id lists.
        selectedProvinceId = provinceBeans.get(provinceIndex).getProvinceId();
        L.e("provincedselecteId="+selectedProvinceId);
        // For example, picking (0, 1, 2) takes cityIdLists[0][1] and countyIdLists[0][1][2].
        selectedCityId = cityIdLists.get(provinceIndex).get(cityIndex);
        L.e("cityselecteId="+selectedCityId);
        selectedCountyId = countyIdLists.get(provinceIndex).get(cityIndex).get(countyIndex);
        L.e("countryselecteId="+selectedCountyId);
        //直辖市地址筛掉市一级
        if("北京市".equals(pickedProvinceName)||"上海市".equals(pickedProvinceName)||"天津市".equals(pickedProvinceName)||"重庆市".equals(pickedProvinceName)||"澳门".equals(pickedProvinceName)||"香港".equals(pickedProvinceName)){
            // For the six listed province names the city level is left out of the text: province P
            // with county K gives "P K", while any other province gives "P C K", joined by single
            // spaces. The province part comes from getPickerViewText.
            selectedAddressText  = provinceBeans.get(provinceIndex).getPickerViewText()+" "+countyNameLists.get(provinceIndex).get(cityIndex).get(countyIndex);
        }else{
            selectedAddressText  = provinceBeans.get(provinceIndex).getPickerViewText()+" "+cityNameLists.get(provinceIndex).get(cityIndex)+" "
                    +countyNameLists.get(provinceIndex).get(cityIndex).get(countyIndex);
        }

        txt_select_city.setText(selectedAddressText);
        // Stores picked positions, not ids, in addressInfo; submitAddress later overwrites
        // provinceId, cityId and countyId with the selected ids before sending.
        if (addressInfo != null) {
            addressInfo.setProvinceId("" + provinceIndex);
            addressInfo.setCityId("" + cityIndex);
            addressInfo.setCountyId("" + countyIndex);
            addressInfo.setAddress(selectedAddressText);
        }
    }

    @OnClick({
            R.id.btn_submit,
            R.id.layout_phone,
            R.id.layout_adderss,
            R.id.layout_selectaddress
    })
    @SensorsDataInstrumented
    public void onClick(View v) {
        // All four bound views share this handler; trackViewOnClick runs after every branch,
        // including submit.
        switch (v.getId()) {
            case R.id.layout_selectaddress:
                // picker exists only after buildPicker, which modes 0, 2 and 3 call.
                picker.show();
                break;
            case R.id.layout_adderss:
                editAddress();
                break;

            case R.id.layout_phone:
                editPhone();
                break;

            case R.id.btn_submit:
                // Keeps the post-save navigation on the agreement web page rather than the main
                // screen.
                toMainAfterSave = false;
                submitAddress();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void editAddress() {
        String text = txt_adderss.getText().toString();
        String tip = txt_tip_address.getText().toString();
        // submitAddress reads the street address from txt_adderss, so whatever ends up in this
        // view is what gets saved.
        MDialog.showEditTextDialog(getActivity(), tip, text, txt_adderss);
    }

    private void editPhone() {
        String text = txt_phone.getText().toString();
        String tip = txt_tip_phone.getText().toString();
        // Same pattern for the phone row; txt_phone is what submitAddress sends as the phone.
        MDialog.showEditTextDialog(getActivity(), tip, text, txt_phone, 2);
    }

    private void submitAddress() {
        // The checks run in the order region, phone, street; the first empty one shows its message
        // and stops the submit.
        if (StringUtils.isEmpty(selectedAddressText)) {
            MDialog.showFailTipDialog(getActivity(), "请提交地址信息");
            return;
        }
        if (StringUtils.isEmpty(txt_phone.getText().toString())) {
            MDialog.showFailTipDialog(getActivity(), "请输入电话号码");
            return;
        }
        if (StringUtils.isEmpty(txt_adderss.getText().toString())) {
            MDialog.showFailTipDialog(getActivity(), "请输入详细地址");
            return;
        }
        String phone = txt_phone.getText().toString();
        String address = txt_adderss.getText().toString();
        //存地址 (mode == 3)
        if (mode == 3) {
            try {
                org.json.JSONObject profileJson = new org.json.JSONObject();
                // The region text and street are joined with no separator: "P C K" plus "12 Road"
                // gives "P C K12 Road". This path sends creditReviewId, not customerId.
                profileJson.put("currentAddress", selectedAddressText + address);
                profileJson.put("mobile", phone);
                profileJson.put("creditReviewId", creditReviewId);
                CreditApiUtils.setAddressProfile(profileJson.toString(),addressSubmitCallback);
            } catch (JSONException e) {
                // On a JSONException nothing is sent and no message is shown; the error is only
                // printed.
                e.printStackTrace();
            }
        } else if(addressInfo != null){
            // addressInfo receives the selected ids, replacing any positions stored by
            // onOptionsPicked, then the region text plus street and a status marker from
            // CheckListFragment. It is then serialised with fastjson and re-parsed into an
            // org.json object for the API. If addressInfo is still null, as in mode 2 before the
            // query returns, nothing is sent.
            addressInfo.setPhone(phone);
            addressInfo.setAddress(selectedAddressText + address);
            addressInfo.setCustomerId(customerId);
            addressInfo.setCityId(selectedCityId);
            addressInfo.setCountyId(selectedCountyId);
            addressInfo.setProvinceId(selectedProvinceId);
            // txt_select_city holds the region text, from the picker or from the saved address.
            addressInfo.setCityname(txt_select_city.getText().toString());
            addressInfo.setInfomation(CheckListFragment.getInfoMation(1, this.customerId, CheckListFragment.CheckListKey.customerAddressInfoStatus));
            String addressJson = JSON.toJSONString(addressInfo);
            try {
                CreditApiUtils.setAddress(new org.json.JSONObject(addressJson), addressProfileCallback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Callback for the mode 3 profile path: on success it opens the credit success screen and
     * closes this one, while a failure is only logged.
     */
    BaseJsonRes addressSubmitCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String res) {
            L.e("上传预约信审地址成功");
            MGo.goCreditSuccess(getActivity());
            finish2();
        }

        @Override
        public void onFailure(String errMsg) {
            L.e("添加地址失败");
        }
    };

    /**
     * Bound to the looper of the thread that constructs the fragment; used to close the fragment
     * 1200 ms after the mode 2 success dialog.
     */
    private Handler handler = new Handler();
    BaseJsonRes addressProfileCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String res) {
            L.e("上传地址成功");
            // Mode 2 shows a success dialog and closes after 1200 ms. Other modes open either the
            // agreement web page or the main screen, depending on toMainAfterSave, and then close
            // at once.
            if (mode == 2) {
                MDialog.showSuccessTipDialog(getActivity(), "修改成功!");
                handler.postDelayed(() -> finishDelayed(), 1200);
            } else {
                if (!toMainAfterSave) {
                    // Passes referenceId and customerId, as set by newInstance, on to the web
                    // page.
                    MGo.goWebView(getActivity(), "大数据信审隐私条款", App.getPAGE_URL() + "/app/agreement.html", referenceId, customerId, 1);
                } else {
                    MGo.goMainActivity(getActivity());
                }
                finish2();
            }
        }

        private void finishDelayed() {
            finish2();
        }

        @Override
        public void onFailure(String errMsg) {
            L.e("添加地址失败");
        }
    };

    BaseJsonRes addressQueryCallback = new BaseJsonRes() {

        @Override
        public void onSuccess(String res) {
            // An empty body or the literal text null means there is no saved address, and every
            // field is left as it was.
            if (StringUtils.isEmpty(res) || "null".equals(res)) {
                return;
            }
            // Replaces addressInfo, so a later submit in mode 2 updates this object.
            addressInfo = JSON.parseObject(res, AddressInfo.class);
            String address = addressInfo.getAddress();
            String cityName = addressInfo.getCityname();
            String phone = addressInfo.getPhone();
            // The saved address starts with the region text; the region row keeps it, so a
            // submit without a new pick saves the same region and ids.
            selectedAddressText = cityName;
            selectedProvinceId = addressInfo.getProvinceId();
            selectedCityId = addressInfo.getCityId();
            selectedCountyId = addressInfo.getCountyId();
            txt_select_city.setText(cityName);
            txt_phone.setText(phone);
            // Strips the region prefix so the street row shows only the street: the address "P C
            // K12 Road" with cityname "P C K" shows "12 Road". This reverses the joining done in
            // submitAddress; without a matching prefix the whole address is shown.
            txt_adderss.setText(address != null && cityName != null && address.startsWith(cityName) ? address.substring(cityName.length()) : address);
        }

        @Override
        public void onFailure(String errMsg) {
            L.e("获取查询地址错误");
        }
    };

}
