/*
 * Shows and saves one emergency contact, given as name, phone and relation. newInstance stores the
 * order, customer, contact number and mode in fields. The framework then calls initUI, which
 * derives the button and editability from the mode, and initData, which loads the saved contact
 * only when the form is not editable. Submitting wraps a ContactsInfo and the checklist item from
 * information() in an UpLoadContactsInfo. saveCallback then routes mode 0 to the next page and
 * closes mode 2 after a delay. Relation labels come from the dictionaries cached under
 * "CM_KeyData".
 */
package com.zalsalix.flcs.customer.app.fragment.supply;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.app.fragment.credit.CheckListFragment;
import com.zalsalix.flcs.customer.bean.ContactsInfo;
import com.zalsalix.flcs.customer.bean.InfomationInfo;
import com.zalsalix.flcs.customer.bean.UpLoadContactsInfo;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.api.CreditApiUtils;
import com.zalsalix.flcs.customer.utils.ACache;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 紧急联系人信息: status 1 is the first contact, 2 the second. Mode 0 is the first pass with a next
 * button, 1 is view-only, 2 edits and closes after saving.
 */
public class SupplyContactsFragment extends BaseSupplyFragment {
    /**
     * Written straight into the fields by newInstance; the arguments Bundle stays empty.
     */
    private String orderId = "", customerId = "";
    private int status = 1;
    private int mode = 0;
    /**
     * Cleared only for mode 1; it gates the three row dialogs and decides whether initData loads.
     */
    private Boolean editable = true;
    /**
     * The chosen relation as its dictionary code, position plus one as in the guarantor pages.
     */
    private String relationType = "";
    /**
     * Set in initUI; relations() reads it, so relation lookups need initUI to have run first.
     */
    private ACache cache;
    @BindView(R.id.txt_tip_name)
    TextView txt_tip_name;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_tip_phone)
    TextView txt_tip_phone;
    @BindView(R.id.txt_phone)
    TextView txt_phone;
    @BindView(R.id.txt_tip_relation)
    TextView txt_tip_relation;
    @BindView(R.id.txt_relation)
    TextView txt_relation;
    @BindView(R.id.btn_submit)
    TextView btn_submit;

    /**
     * Used only to close the page 1.2 seconds after a save in mode 2.
     */
    private Handler handler = new Handler();

    public static SupplyContactsFragment newInstance(String orderId, String customerId, int status, int mode) {
        Bundle bundle = new Bundle();
        SupplyContactsFragment fragment = new SupplyContactsFragment();
        fragment.setArguments(bundle);
        fragment.orderId = orderId;
        fragment.customerId = customerId;
        fragment.status = status;
        fragment.mode = mode;
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_supply_contacts;
    }

    @Override
    public void initUI() {
        cache = ACache.get(getActivity());
        // A mode other than 0, 1 or 2 keeps the layout's button text and leaves the form editable.
        if (mode == 2) {
            btn_submit.setText("修改");
        } else if (mode == 1) {
            editable = false;
            btn_submit.setVisibility(View.GONE);
        } else if (mode == 0) {
            btn_submit.setText("下一步");
        }
    }

    @Override
    public void initData() {
        // Only view-only mode loads the saved contact; modes 0 and 2 start with a blank form.
        if (!editable) {
            try {
                // The request body is the checklist item, turned from the fastjson bean into an
                // org.json object through its JSON text; a conversion error is only printed and
                // nothing loads.
                CreditApiUtils.getContact(new JSONObject(JSON.toJSONString(information())), loadCallback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The checklist item of this contact, which also names the contact to the server.
     */
    private InfomationInfo information() {
        // Status 1 picks the first-contact key; any other status, not just 2, picks the
        // second-contact key.
        return CheckListFragment.getInfoMation(1, customerId, status == 1
                ? CheckListFragment.CheckListKey.customerContactFirstInfoStatus
                : CheckListFragment.CheckListKey.customerContactSecondeStatus);
    }

    @OnClick({R.id.layout_name, R.id.layout_phone, R.id.layout_relation, R.id.btn_submit})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Row clicks open dialogs only while editable. Submit is hidden in mode 1, so it fires
        // only in modes 0 and 2. Every click, handled or not, is then passed to the analytics
        // helper.
        switch (view.getId()) {
            case R.id.layout_name:
                if (editable) {
                    MDialog.showEditTextDialog(getActivity(), txt_tip_name.getText().toString(), txt_name.getText().toString(), txt_name);
                }
                break;
            case R.id.layout_phone:
                if (editable) {
                    MDialog.showEditTextDialog(getActivity(), txt_tip_phone.getText().toString(), txt_phone.getText().toString(), txt_phone, 2);
                }
                break;
            case R.id.layout_relation:
                if (editable) {
                    showRelationDialog();
                }
                break;
            case R.id.btn_submit:
                submitInfo();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void showRelationDialog() {
        // Labels follow the map's key order, so item i is the i-th code in that order; with no
        // cached dictionaries the list is empty.
        List<String> values = new ArrayList<>(relations().values());
        String[] items = values.toArray(new String[0]);
        // Position 0 is passed as the preselected choice.
        MDialog.showSingleChoiceDialog(getActivity(), txt_tip_relation.getText().toString(), items, 0, (dialog, i) -> onRelationSelected(items, dialog, i));
    }

    private void onRelationSelected(String[] items, DialogInterface dialog, int i) {
        txt_relation.setText(items[i]);
        // Example: picking the third label stores "3".
        relationType = String.valueOf(i + 1);
        dialog.dismiss();
    }

    /**
     * The relation dictionary, ordered by code; empty while the dictionaries are not cached.
     */
    @SuppressWarnings("unchecked")
    private Map<String, String> relations() {
        try {
            // A missing cache entry gives null and falls through to the empty map. A missing
            // "customer_realation_type" key throws JSONException, which is printed and also ends
            // in the empty map.
            JSONObject keyData = cache.getAsJSONObject("CM_KeyData");
            if (keyData != null) {
                // Parsing into a TreeMap makes iteration follow the string order of the codes.
                return JSON.parseObject(keyData.getJSONObject("customer_realation_type").toString(), TreeMap.class);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return Collections.emptyMap();
    }

    /**
     * Values are sent as shown, as on the spouse page.
     */
    private void submitInfo() {
        ContactsInfo contact = new ContactsInfo();
        contact.setName(txt_name.getText().toString());
        contact.setPhone(txt_phone.getText().toString());
        // Stays "" unless a relation was picked in the dialog or loaded.
        contact.setRelationType(relationType);
        contact.setCustomerId(customerId);
        UpLoadContactsInfo upload = new UpLoadContactsInfo();
        upload.setInfomation(information());
        // The server takes a list; here it always holds exactly one contact.
        upload.setList(Collections.singletonList(contact));
        try {
            CreditApiUtils.setContact(new JSONObject(JSON.toJSONString(upload)), saveCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    BaseJsonRes saveCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String response) {
            L.e("上传紧急联系人成功");
            // The first contact leads to the second, the second to the proof uploads.
            if (mode == 0) {
                if (status == 1) {
                    // Opens this same page again for contact 2, still in mode 0.
                    MGo.goSupplyContacts(getActivity(), orderId, customerId, 2, 0);
                } else {
                    MGo.goSupplyUpAllPhoto(getActivity(), orderId, customerId, 0);
                }
                finish2();
            } else if (mode == 2) {
                handler.postDelayed(() -> finish2(), 1200);
            }
        }

        @Override
        public void onFailure(String error) {
            // A failure is only logged; the form stays open with its values.
            L.e("上传紧急联系人失败");
        }
    };

    /**
     * Shows the saved contact: the first of the list the server answers.
     */
    BaseJsonRes loadCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String response) {
            // An empty reply or an empty list leaves the form blank.
            List<ContactsInfo> contacts = StringUtils.isEmpty(response) ? null : JSON.parseArray(response, ContactsInfo.class);
            if (contacts == null || contacts.isEmpty()) {
                return;
            }
            ContactsInfo contact = contacts.get(0);
            txt_name.setText(contact.getName());
            txt_phone.setText(contact.getPhone());
            relationType = contact.getRelationType();
            // A code that is not in the cached dictionary shows an empty relation.
            String relation = relations().get(relationType);
            txt_relation.setText(relation != null ? relation : "");
        }

        @Override
        public void onFailure(String error) {
        }
    };
}
