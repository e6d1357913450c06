/*
 * Shows the identity-card fields recognized on the previous screen, lets the user correct them,
 * and submits them through two chained network calls. newInstance stores a CardedInfo, and initUI
 * renders it into the text views and the front-image preview. Each row tap opens an edit dialog
 * bound to the matching TextView. Submitting uploads the front image file; uploadIdCardCallback
 * then posts the returned file id with the current text of every view, and profileSaveCallback
 * picks the next screen from the returned step. The submit button is disabled when the upload
 * starts, and only the two failure callbacks enable it again.
 */
package com.zalsalix.flcs.customer.app.fragment.credit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.zalsalix.flcs.customer.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditCardedCommitHomeFragment extends BaseCreditFragment{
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
    /**
     * Set in initUI by casting the host activity, so hosting this fragment in any other activity
     * type throws ClassCastException there.
     */
    ContentActivity contentActivity;
    /**
     * Assigned directly by newInstance rather than through the arguments Bundle, which is why
     * showCardedInfo checks it for null before use.
     */
    private CardedInfo cardedInfo=null;
    /**
     * Copied from cardedInfo in showCardedInfo; uploadFrontImage refuses to submit while it is
     * empty.
     */
    private String frontImagePath="";
    /**
     * The Bundle stays empty; the card data reaches the fragment only through the cardedInfo
     * field.
     */
    public static CreditCardedCommitHomeFragment newInstance(CardedInfo cardedInfo) {
        Bundle args = new Bundle();
        CreditCardedCommitHomeFragment fragment = new CreditCardedCommitHomeFragment();
        fragment.setArguments(args);
        fragment.cardedInfo=cardedInfo;
        L.e("身份证确认");

        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_carded_commit_home;
    }

    @Override
    public void initUI() {
        // The cast comes before showCardedInfo, so a wrong host fails before any view is filled.
        contentActivity= (ContentActivity) getActivity();
        showCardedInfo();
    }

    @Override
    public void initData() {

    }
    /**
     * Writes each recognized value into its TextView as both text and tag, so the tag keeps the
     * value as first shown even after a dialog edits the text. Does nothing when cardedInfo is
     * null. getSex() is dereferenced with equals, so a non-null CardedInfo must carry a non-null
     * sex.
     */
    private void showCardedInfo() {
        if (cardedInfo!=null){
            frontImagePath=cardedInfo.getStrBeforeFilePath();
            txt_name.setText(cardedInfo.getName());
            txt_name.setTag(cardedInfo.getName());
            txt_minzu.setText(cardedInfo.getNation());
            txt_minzu.setTag(cardedInfo.getNation());
            txt_birthday.setText(cardedInfo.getBirthday());
            txt_birthday.setTag(cardedInfo.getBirthday());
            txt_address.setText(cardedInfo.getCardAddress());
            txt_address.setTag(cardedInfo.getCardAddress());
            txt_number.setText(cardedInfo.getCardId());
            txt_number.setTag(cardedInfo.getCardId());
            // Sex arrives as a code: "0" and "1" map to two fixed labels, and any other value is
            // shown verbatim; for example "1" shows the second label and "M" shows "M".
            if (cardedInfo.getSex().equals("0")){
                txt_sex.setText("男");
                txt_sex.setTag("男");
            }else if (cardedInfo.getSex().equals("1")){
                txt_sex.setText("女");
                txt_sex.setTag("女");
            }else{
                txt_sex.setText(cardedInfo.getSex());
                txt_sex.setTag(cardedInfo.getSex());
            }
            // The preview prefers the first server file address over the local scan path. With one
            // UpFileInfo entry its address is shown; with a null or empty list the local
            // frontImagePath is used. This local list hides the field of the same name.
            String frontImage=this.frontImagePath;
            List<UpFileInfo> fileInfoList=cardedInfo.getFileInfo();
            if (fileInfoList!=null&&fileInfoList.size()>0){
                frontImage=fileInfoList.get(0).getFileAddress();
            }
            NetImageUtils.showImageView(R.drawable.ic_img_defult,frontImage,img_carded_front);
        }
    }

    /**
     * Every row opens an edit dialog prefilled with the row's current text and handed the TextView
     * to update. layout_jiguan and layout_date are bound to this method but have no case, so
     * tapping them does nothing.
     */
    @OnClick({R.id.btn_submit,R.id.layout_name,R.id.layout_sex,R.id.layout_minzu,R.id.layout_birthday,R.id
            .layout_address,R.id.layout_number,R.id.layout_jiguan,R.id.layout_date})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.layout_name:
                MDialog.showEditTextDialog(getActivity(),"姓名",txt_name.getText().toString(),txt_name);
                break;
            case R.id.layout_sex:
                MDialog.showEditTextDialog(getActivity(),"性别",txt_sex.getText().toString(),txt_sex);
                break;
            case R.id.layout_minzu:
                MDialog.showEditTextDialog(getActivity(),"民族",txt_minzu.getText().toString(),txt_minzu);
                break;
            case R.id.layout_birthday:
                MDialog.showEditTextDialog(getActivity(),"生日",txt_birthday.getText().toString(),txt_birthday);
                break;
            case R.id.layout_address:
                MDialog.showEditTextDialog(getActivity(),"住址",txt_address.getText().toString(),txt_address);
                break;
            case R.id.layout_number:
                MDialog.showEditTextDialog(getActivity(),"身份证号码",txt_number.getText().toString(),txt_number);
                break;
            case R.id.btn_submit:
                uploadFrontImage();
                break;
        }
    }

    /**
     * Sends a one-element file list. An empty path shows a tip and returns before the button is
     * disabled, so the user can try again at once.
     */
    private void uploadFrontImage() {
        List<File> files=new ArrayList<>();
        if (!StringUtils.isEmpty(frontImagePath))
            files.add(new File(frontImagePath));
        else{
            MDialog.showFailTipDialog(getActivity(),"请上传身份证头像面");
            return;
        }
        // Disabling before the asynchronous upload stops a second tap from starting a parallel
        // submission while the first is in flight.
        btn_submit.setEnabled(false);
        SystemApiUtils.uploadFiles(files,uploadIdCardCallback);
    }
    /**
     * Reads the uploaded file id from key "0" of the response object. Empty data returns early,
     * and a missing key throws JSONException, which is caught and logged; in both cases the button
     * stays disabled.
     */
    BaseJsonRes uploadIdCardCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String data) {
            L.e("上传图片返回结果"+data);
            if (StringUtils.isEmpty(data)) return;
            try {
                JSONObject json=new JSONObject(data);
                String idCardPicId=json.getString("0");
                JSONObject jsonObject=new JSONObject();
                // Values are read from the views at callback time, so edits made in the dialogs
                // are what get submitted, not the original CardedInfo values.
                jsonObject.put("idCardImage",idCardPicId);
                jsonObject.put("gender",txt_sex.getText().toString());
                jsonObject.put("famousFamily",txt_minzu.getText().toString());
                jsonObject.put("brith",txt_birthday.getText().toString());
                jsonObject.put("number",txt_number.getText().toString());
                jsonObject.put("name",txt_name.getText().toString());
                jsonObject.put("address",txt_address.getText().toString());
                // The second request starts only after the upload succeeded, because it needs the
                // returned image id.
                CreditApiUtils.setProfileInfo(jsonObject.toString(),profileSaveCallback);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String msg) {
            // Enabling the button again lets the user retry the whole submit from the upload step.
            btn_submit.setEnabled(true);
            L.e("上传身份证失败"+msg);

        }
    };
    /**
     * Expects both creditReviewId and step in the response; if either is missing, JSONException is
     * caught and the fragment stays open with the button disabled.
     */
    BaseJsonRes profileSaveCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String data) {
            L.e("上传预留资数据data=" + data);
            if (StringUtils.isEmpty(data)) return;
            try {
                JSONObject json=new JSONObject(data);
                String creditReviewId=json.getString("creditReviewId");
                String step=json.getString("step");
                // A step of "0" opens the address profile with mode 3 and the review id; any other
                // value, such as "1", goes straight to the success screen.
                if (step.equals("0")){
                    MGo.goCreditAddressProfile(CreditCardedCommitHomeFragment.this.getActivity(),3,creditReviewId);
                }else{
                    MGo.goCreditSuccess(getActivity());
                }
                // Runs after either navigation, so this screen is closed whichever way the flow
                // continues.
                finish2();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String msg) {
            // Enables the button again so a failed profile save can be resubmitted; that
            // resubmission uploads the image again first.
            btn_submit.setEnabled(true);
            L.e("上传留资数据失败msg=" + msg);
        }
    };
}
