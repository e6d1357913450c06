/*
 * Collects both sides of an identity card through a card-scanning activity, then hands the
 * recognized fields and image paths to the confirmation screen. Tapping a card image records the
 * side in scanSide and starts the scanner for a result. onActivityResult sorts the returned string
 * list into front or back fields by its size and keeps whichever image paths came back. btn_next
 * checks that both sides are present, copies the fields into a CardedInfo by position, navigates
 * with MGo.goCreditCommitCarded and finishes this screen.
 */
package com.zalsalix.flcs.customer.app.fragment.credit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.minovel.sidcarddemo.EtopIdcardScanActivity;
import com.minovel.utils.IdCardInfoConfig;
import com.minovel.utils.StreamEmpowerFileUtils;
import com.minovel.utils.UserIdUtils;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.bean.CardedInfo;
import com.zalsalix.flcs.customer.http.NetImageUtils;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;
import com.zalsalix.flcs.customer.utils.StringUtils;

import java.util.ArrayList;

public class CreditCardedFragment extends BaseCreditFragment{
    private static final int REQUEST_CODE_FRONT = 101;
    @BindView(R.id.img_carded_front)
    ImageView img_carded_front;
    @BindView(R.id.img_carded_behind)
    ImageView img_carded_behind;
    /**
     * The only request code onActivityResult acts on; results for other codes are passed to super
     * and otherwise ignored.
     */
    private static final int REQUEST_CODE_SCAN = 102;//易通星
    /**
     * Stays -1 until a card image is tapped; 0 means the front and 1 the back, and it is sent to
     * the scanner as the "type" extra.
     */
    private int scanSide=-1;
    /**
     * Read by position in commitCardedInfo: indexes 0 to 5 of the front list and 0 to 1 of the
     * back list.
     */
    private ArrayList<String> frontFields = new ArrayList<>();
    private ArrayList<String> backFields = new ArrayList<>();
    private String frontImagePath="";
    private String backImagePath="";
    private String headImagePath="";
    /**
     * Appended to the preference keys for the saved image paths and passed on to the next screen.
     */
    private String userId="";
    private CardedInfo cardedInfo=null;
    public static CreditCardedFragment newInstance(CardedInfo cardedInfo) {
        Bundle args = new Bundle();
        CreditCardedFragment fragment = new CreditCardedFragment();
        fragment.setArguments(args);
        fragment.cardedInfo=cardedInfo;
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_credit_carded;
    }

    /**
     * Both scanner setup calls run when the UI is built, before any tap can reach startIdCardScan.
     */
    @Override
    public void initUI() {
    //易通星初始化扫描用户ID
        UserIdUtils.setUserId("YOUR_ETOP_USER_ID");
        StreamEmpowerFileUtils.copyDataBase(getActivity());
    }


    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_next,R.id.img_carded_front,R.id.img_carded_behind})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_carded_front:
                scanSide=0;
                startIdCardScan();
                break;
            case R.id.img_carded_behind:
                scanSide=1;
                startIdCardScan();
                break;
            case R.id.btn_next:
                checkAndCommit();
                break;

        }
    }

    /**
     * All four pieces must be present. For example, scanning only the front leaves backImagePath
     * and backFields empty, so the tip is shown and nothing is committed.
     */
    private void checkAndCommit() {
        if (StringUtils.isEmpty(this.frontImagePath)||StringUtils.isEmpty(this.backImagePath)||frontFields.size()==0||backFields.size()==0){
            MDialog.showFailTipDialog(getActivity(),"请上传身份证信息");
            return;
        }
        commitCardedInfo();
    }

    /**
     * Reuses the CardedInfo passed to newInstance when there is one, otherwise creates a new one.
     * It assumes the front list has at least six entries and the back list at least two; shorter
     * lists throw IndexOutOfBoundsException here.
     */
    private void commitCardedInfo() {
        if (cardedInfo==null)
            cardedInfo=new CardedInfo();
        cardedInfo.setName(this.frontFields.get(0));
        cardedInfo.setSex(this.frontFields.get(1));
        cardedInfo.setNation(this.frontFields.get(2));
        cardedInfo.setBirthday(this.frontFields.get(3));
        cardedInfo.setCardAddress(this.frontFields.get(4));
        cardedInfo.setCardId(this.frontFields.get(5));
        cardedInfo.setCardIssuingAuthority(this.backFields.get(0));
        cardedInfo.setCardShowEffectDate(this.backFields.get(1));
        cardedInfo.setStrBeforeFilePath(this.frontImagePath);
        cardedInfo.setStrBacksideFilePath(this.backImagePath);
        cardedInfo.setStrCaptureFileHeadPath(this.headImagePath);
        MGo.goCreditCommitCarded(this.getActivity(), userId, cardedInfo);
        // Finishing after navigating leaves the confirmation screen in place of this one.
        finish2();
    }

    /**
     * Asks the scanner to save images; onActivityResult reads their paths back from the result
     * extras.
     */
    private void startIdCardScan() {
        Intent intent = new Intent(context, EtopIdcardScanActivity.class);
        IdCardInfoConfig idcardConfig = new IdCardInfoConfig();
        idcardConfig.setIsSaveImage(true);
        intent.putExtra("type", scanSide);
        intent.putExtra("idcardConfig", idcardConfig);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
        // The slide animation is applied to the host activity because the transition is between
        // activities, not fragments.
        this.getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
    /**
     * resultCode is not checked: any result carrying data is processed. The side is inferred from
     * the list size rather than from scanSide, so a list of six entries is stored as front fields
     * and one of two as back fields.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        /**
         * 易通星扫描第三方SDK判断是否返回结果
         */
        if (requestCode == REQUEST_CODE_SCAN) {
            if (data != null) {
                ArrayList<String> idCardResult = data.getStringArrayListExtra("listResult");
                if (idCardResult != null) {//识别身份证信息
                    L.e(idCardResult.toString());
                    if (idCardResult.size()>2){
                        // Replaces the list reference, so a later front scan overwrites rather
                        // than appends.
                        this.frontFields=idCardResult;
                    }else{
                        this.backFields=idCardResult;
                    }
                    // Each path extra is handled independently, so a single result may update the
                    // front image, the back image and the head path together.
                    if (data.hasExtra("strBeforeFilePath")) {//如果是正面的话
                        frontImagePath = data.getStringExtra("strBeforeFilePath");
                        NetImageUtils.showImageView(R.drawable.ic_img_defult,frontImagePath,img_carded_front);
                        // The front and head paths are also saved in preferences under keys
                        // suffixed with userId; the back path is kept only in memory.
                        PreferenceUtils.putString(context,"CardedBefore"+userId,frontImagePath);
                    }
                    if (data.hasExtra("strBacksideFilePath")) {//如果是反面的话
                        backImagePath = data.getStringExtra("strBacksideFilePath");
                        NetImageUtils.showImageView(R.drawable.ic_img_defult,backImagePath,img_carded_behind);
                    }
                    if (data.hasExtra("strCaptureFileHeadPath")) {//截取头像保存的路径
                        headImagePath = data.getStringExtra("strCaptureFileHeadPath");
                        PreferenceUtils.putString(context,"CardedCapture"+userId,headImagePath);
                    }
                }
            }
        }
    }
}
