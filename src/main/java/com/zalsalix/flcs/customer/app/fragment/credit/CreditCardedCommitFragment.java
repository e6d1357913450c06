/*
 * Shows a customer's ID card details, either read-only or editable and submittable. initUI picks
 * the mode: a non-empty cardedId fetches the record, hides the submit button and turns editing
 * off; otherwise the CardedInfo passed to newInstance is shown. Submitting runs a fixed chain:
 * uploadCardImages checks and uploads the front and back photos, uploadFilesCallback turns the
 * returned addresses into upFileInfos, saveCardedInfo copies the text views back into cardedInfo
 * and posts it, and saveCardedCallback stores the returned ids and navigates away. The submit
 * button is disabled while this chain runs, and the failure callbacks re-enable it.
 */
package com.zalsalix.flcs.customer.app.fragment.credit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalsalix.flcs.customer.Constants;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.activity.ContentActivity;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.bean.CardedInfo;
import com.zalsalix.flcs.customer.bean.UpFileInfo;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.NetImageUtils;
import com.zalsalix.flcs.customer.http.api.CreditApiUtils;
import com.zalsalix.flcs.customer.http.api.SystemApiUtils;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份证信息确认Fragment
 */
public class CreditCardedCommitFragment extends BaseCreditFragment {
    @BindView(R.id.img_carded_front)
    ImageView img_carded_front;
    @BindView(R.id.img_carded_behind)
    ImageView img_carded_behind;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_sex)
    TextView txt_sex;
    @BindView(R.id.txt_minzu)
    TextView txt_minzu;
    @BindView(R.id.txt_birthday)
    TextView txt_birthday;
    @BindView(R.id.txt_address)
    TextView txt_address;
    @BindView(R.id.txt_number)
    TextView txt_number;
    @BindView(R.id.txt_jiguan)
    TextView txt_jiguan;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    private String cardedId = "";//信息id，如果存在不再提交信息，只展示信息
    /**
     * Set to false only in initUI when cardedId is non-empty; onClick checks it before opening any
     * edit dialog.
     */
    private Boolean editable = true;//信息是否可以编辑
    private CardedInfo cardedInfo = null;//身份证信息，如果根据Id能取到值取到，没取到传递过来
    /**
     * Filled by uploadFilesCallback with the two uploaded image entries, then attached to
     * cardedInfo in saveCardedInfo.
     */
    private List<UpFileInfo> upFileInfos = new ArrayList<>();//图片信息
    /**
     * Copied from cardedInfo in showCardedInfo; uploadCardImages refuses to submit while it is
     * empty.
     */
    private String frontFilePath = "";//前面照片路径
    /**
     * Same rules as frontFilePath, checked second.
     */
    private String backFilePath = "";//背面照片路径
    /**
     * Read from cardedInfo but never uploaded; its JSON key is removed before saving.
     */
    private String captureFileHeadPath = "";//身份证头像照片路径
    /**
     * Chooses the page saveCardedCallback opens: false goes to the driver step, true to the main
     * page. The submit click resets it to false.
     */
    private Boolean goToMain = false;//是否取到主页面

    /**
     * Cast from the host in initUI, so the host must be a ContentActivity or the cast throws
     * ClassCastException.
     */
    ContentActivity activity;

    public CreditCardedCommitFragment() {
    }

    /**
     * The id and CardedInfo are assigned straight to fields; the Bundle set as arguments carries
     * nothing.
     */
    public static CreditCardedCommitFragment newInstance(String cardedId, CardedInfo cardedInfo) {
        Bundle args = new Bundle();
        CreditCardedCommitFragment fragment = new CreditCardedCommitFragment();
        fragment.setArguments(args);
        fragment.cardedId = cardedId;
        fragment.cardedInfo = cardedInfo;
        L.e("身份证确认");
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_carded_commit;
    }

    @Override
    public void initData() {
    }

    /**
     * A non-empty cardedId switches to read-only: the fetch runs, submit is hidden, and the row
     * clicks stop opening dialogs. With an empty id, the passed-in info is shown at once.
     */
    @Override
    public void initUI() {
        activity = (ContentActivity) getActivity();
        if (!StringUtils.isEmpty(cardedId)) {
            CreditApiUtils.getCarded(cardedId, loadCardedCallback);
            btn_submit.setVisibility(View.GONE);
            editable = false;
        } else {
            showCardedInfo();
        }
    }

    /**
     * Parses the response into cardedInfo, replacing any passed-in object, then moves to the UI
     * thread because showCardedInfo writes to views. A failure leaves the screen unfilled.
     */
    BaseJsonRes loadCardedCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String dataStr) {
            cardedInfo = JSON.parseObject(dataStr, CardedInfo.class);
            getActivity().runOnUiThread(() -> this.showOnUiThread());
        }

        private void showOnUiThread() {
            showCardedInfo();
        }

        @Override
        public void onFailure(String code) {
        }
    };

    /**
     * Does nothing while cardedInfo is null. Each text view gets the value both as text and as
     * tag, so the tag keeps the loaded value after the user edits the text.
     */
    private void showCardedInfo() {
        if (cardedInfo != null) {
            frontFilePath = cardedInfo.getStrBeforeFilePath();
            backFilePath = cardedInfo.getStrBacksideFilePath();
            captureFileHeadPath = cardedInfo.getStrCaptureFileHeadPath();
            txt_name.setText(cardedInfo.getName());
            txt_minzu.setText(cardedInfo.getNation());
            txt_birthday.setText(cardedInfo.getBirthday());
            txt_address.setText(cardedInfo.getCardAddress());
            txt_number.setText(cardedInfo.getCardId());
            txt_jiguan.setText(cardedInfo.getCardIssuingAuthority());
            txt_date.setText(cardedInfo.getCardShowEffectDate());
            txt_name.setTag(cardedInfo.getName());
            txt_minzu.setTag(cardedInfo.getNation());
            txt_birthday.setTag(cardedInfo.getBirthday());
            txt_address.setTag(cardedInfo.getCardAddress());
            txt_number.setTag(cardedInfo.getCardId());
            txt_jiguan.setTag(cardedInfo.getCardIssuingAuthority());
            txt_date.setTag(cardedInfo.getCardShowEffectDate());

            // Server codes map to labels: "0" shows 男, "1" shows 女, and any other value is shown
            // as is. saveCardedInfo reverses this mapping.
            if (cardedInfo.getSex().equals("0")) {
                txt_sex.setText("男");
            } else if (cardedInfo.getSex().equals("1")) {
                txt_sex.setText("女");
            } else {
                txt_sex.setText(cardedInfo.getSex());
            }
            // Local paths are the default image sources. A non-empty fileInfo list from the server
            // overrides them, taking entry 0 as the front and entry 1 as the back, while the path
            // fields used for upload stay unchanged.
            String frontPath = frontFilePath;
            String backPath = backFilePath;
            List<UpFileInfo> fileInfos = cardedInfo.getFileInfo();
            if (fileInfos != null && fileInfos.size() > 0) {
                frontPath = fileInfos.get(0).getFileAddress();
                backPath = fileInfos.get(1).getFileAddress();
            }
            // ic_img_defult is passed as the placeholder for each photo.
            NetImageUtils.showImageView(R.drawable.ic_img_defult, frontPath, img_carded_front);
            NetImageUtils.showImageView(R.drawable.ic_img_defult, backPath, img_carded_behind);
        }
    }

    /**
     * Submit starts the upload chain. Each layout row opens an edit dialog seeded with the row's
     * current text and handed the row's TextView, but only while editable is true.
     */
    @OnClick({R.id.btn_submit, R.id.layout_address, R.id.layout_birthday, R.id.layout_date, R.id.layout_jiguan, R.id.layout_minzu, R.id.layout_name, R.id.layout_number, R.id.layout_sex})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                goToMain = false;
                uploadCardImages();
                break;
            case R.id.layout_address:
                if (editable) {
                    MDialog.showEditTextDialog(getActivity(), "住址", txt_address.getText().toString(), txt_address);
                }
                break;
            case R.id.layout_birthday:
                if (editable) {
                    MDialog.showEditTextDialog(getActivity(), "生日", txt_birthday.getText().toString(), txt_birthday);
                }
                break;
            case R.id.layout_date:
                if (editable) {
                    MDialog.showEditTextDialog(getActivity(), "有效期限", txt_date.getText().toString(), txt_date);
                }
                break;
            case R.id.layout_jiguan:
                if (editable) {
                    MDialog.showEditTextDialog(getActivity(), "签发机关", txt_jiguan.getText().toString(), txt_jiguan);
                }
                break;
            case R.id.layout_minzu:
                if (editable) {
                    MDialog.showEditTextDialog(getActivity(), "民族", txt_minzu.getText().toString(), txt_minzu);
                }
                break;
            case R.id.layout_name:
                if (editable) {
                    MDialog.showEditTextDialog(getActivity(), "姓名", txt_name.getText().toString(), txt_name);
                }
                break;
            case R.id.layout_number:
                if (editable) {
                    MDialog.showEditTextDialog(getActivity(), "身份证号码", txt_number.getText().toString(), txt_number);
                }
                break;
            case R.id.layout_sex:
                if (editable) {
                    MDialog.showEditTextDialog(getActivity(), "性别", txt_sex.getText().toString(), txt_sex);
                }
                break;
        }
        // Runs after the switch for every click, including clicks ignored in read-only mode.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //保存身份证信息
    private void saveCardedInfo() {
        // The current view text is the source of truth here, so edits made through the dialogs are
        // what get saved.
        String name = txt_name.getText().toString();
        String sex = txt_sex.getText().toString();
        String minzu = txt_minzu.getText().toString();
        String birthday = txt_birthday.getText().toString();
        String address = txt_address.getText().toString();
        String number = txt_number.getText().toString();
        String jiguan = txt_jiguan.getText().toString();
        String date = txt_date.getText().toString();
        cardedInfo.setName(name);
        cardedInfo.setSex(sex);
        // Reverses the display mapping: 男 becomes "0", 女 becomes "1", and anything else is sent as
        // typed.
        if (cardedInfo.getSex().equals("男")) {
            cardedInfo.setSex("0");
        } else if (cardedInfo.getSex().equals("女")) {
            cardedInfo.setSex("1");
        }
        cardedInfo.setCardAddress(address);
        cardedInfo.setCardId(number);
        cardedInfo.setNation(minzu);
        cardedInfo.setBirthday(birthday);
        cardedInfo.setCardShowEffectDate(date);
        cardedInfo.setCardIssuingAuthority(jiguan);
        // Attaches the addresses from the latest upload, so this must run after
        // uploadFilesCallback has filled upFileInfos.
        cardedInfo.setFileInfo(upFileInfos);
        cardedInfo.setInfomation(CheckListFragment.getInfoMation(1, cardedId, CheckListFragment.CheckListKey.customerCardInfoStatus));
        // Serialises with fastjson, then reparses with org.json so the three local path keys can
        // be dropped; the server receives only the uploaded addresses in fileInfo.
        String cardedStr = JSON.toJSONString(cardedInfo);
        JSONObject json = null;
        try {
            json = new JSONObject(cardedStr);
            json.remove("strBacksideFilePath");
            json.remove("strBeforeFilePath");
            json.remove("strCaptureFileHeadPath");
            L.e("上传身份证获取数据" + json);
            //保存身份证信息
            CreditApiUtils.setCarded(json, saveCardedCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //上传身份证信息
    BaseJsonRes saveCardedCallback = new BaseJsonRes() {
        // An empty body or the literal text "null" ends here with no navigation. Otherwise orderId
        // and customerId must both be present, since getString throws JSONException for a missing
        // key, which is caught and only logged.
        @Override
        public void onSuccess(String dataStr) {
            L.e("上传身份证图片获取数据" + dataStr);
            if (StringUtils.isEmpty(dataStr) || dataStr.equals("null")) {
                return;
            }
            JSONObject json;
            try {
                json = new JSONObject(dataStr);
                String orderId = json.getString("orderId");
                String customId = json.getString("customerId");
                // Both ids are saved to preferences under Constants.CustomID and
                // Constants.tradeInfoCode before navigating, so later screens can read them.
                PreferenceUtils.putString(getActivity(), Constants.CustomID, customId);
                PreferenceUtils.putString(getActivity(), Constants.tradeInfoCode, orderId);
                if (!goToMain) {
                    MGo.goCreditDriver(getActivity(), orderId, customId, 0);
                } else {
                    MGo.goMainActivity(getActivity());
                }
                // finish2 runs after the navigation call, closing this screen whichever page was
                // opened.
                finish2();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Re-enables submit so the user can retry, and shows a failure tip.
        @Override
        public void onFailure(String code) {
            L.e("保存身份证信息失败");
            btn_submit.setEnabled(true);
            MDialog.showFailTipDialog(getActivity(), "身份证提交失败");
        }
    };

    /**
     * The front path is checked before the back, so a missing front is reported even when both are
     * missing. Either miss returns before the button is disabled.
     */
    private void uploadCardImages() {
        //添加需要上传的文件
        List<File> uploadFiles = new ArrayList<File>();
        if (StringUtils.isEmpty(frontFilePath)) {
            MDialog.showFailTipDialog(getActivity(), "请上传身份证正面");
            return;
        } else {
            uploadFiles.add(new File(frontFilePath));
        }
        if (StringUtils.isEmpty(backFilePath)) {
            MDialog.showFailTipDialog(getActivity(), "请上传身份证反面");
            return;
        } else {
            uploadFiles.add(new File(backFilePath));
        }
        // Disabled before the network call to block repeat submits until a callback re-enables it.
        btn_submit.setEnabled(false);
        //证件信息
        SystemApiUtils.uploadFiles(uploadFiles, uploadFilesCallback);
    }

    //上传图片
    BaseJsonRes uploadFilesCallback = new BaseJsonRes() {
        // Expects a JSON object whose keys "0" and "1" hold the two uploaded addresses.
        @Override
        public void onSuccess(String dataStr) {
            L.e("上传图片返回结果" + dataStr);
            if (StringUtils.isEmpty(dataStr)) {
                return;
            }
            JSONObject json;
            try {
                json = new JSONObject(dataStr);
                // Clearing first keeps retries from stacking entries: without it, a second submit
                // would leave four items instead of two.
                if (upFileInfos != null && upFileInfos.size() > 0) {
                    upFileInfos.clear();
                }
                String path = json.getString("0");
                String path2 = json.getString("1");
                UpFileInfo fileInfo = new UpFileInfo();
                fileInfo.setFileAddress(path);
                // Key "0" becomes list type 1 and key "1" list type 2, both tagged with the
                // customerCardInfoStatus source.
                fileInfo.setListType(1);
                fileInfo.setSource(CheckListFragment.CheckListKey.customerCardInfoStatus);
                upFileInfos.add(fileInfo);
                UpFileInfo fileInfo1 = new UpFileInfo();
                fileInfo1.setFileAddress(path2);
                fileInfo1.setListType(2);
                fileInfo1.setSource(CheckListFragment.CheckListKey.customerCardInfoStatus);
                upFileInfos.add(fileInfo1);
                // Saving starts only once both entries are in place; a missing key throws before
                // this line and re-enables submit instead.
                saveCardedInfo();
            } catch (JSONException e) {
                e.printStackTrace();
                btn_submit.setEnabled(true);
            }
        }

        @Override
        public void onFailure(String code) {
            // Lets the user press submit again after a failed upload.
            btn_submit.setEnabled(true);
        }
    };
}
