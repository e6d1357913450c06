/*
 * Handles the ID-card step of the credit review. Tapping the front image starts the ID-card
 * scanning activity, and onActivityResult stores the returned field list and image paths in this
 * fragment's fields. The next button then checks that front data exists, copies it into a
 * CardedInfo and moves to the next screen. The fields front and strBeforeFilePath are filled only
 * by a scan result, so a scan must return before submit can pass its check; otherwise a failure
 * dialog is shown.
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
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * @ClassName: CreditCardedHomeFragment * @Description: 信审 身份证
 */

public class CreditCardedHomeFragment extends BaseCreditFragment {

    private static final int REQUEST_FRONT_CODE = 101;//身份证正面
    /**
     * Request code sent with every scan launch; onActivityResult handles returned data only when
     * this code matches.
     */
    private static final int REQUEST_OCR = 102;
    @BindView(R.id.img_carded_front)
    ImageView img_carded_front;
    @BindView(R.id.img_carded_behind)
    ImageView img_carded_behind;
    /**
     * Stays -1 until the front image is tapped, which sets it to 0; the value is sent to the
     * scanner as the "type" extra.
     */
    private int type = -1;
    /**
     * A scan result list goes here when it has more than two entries; a shorter list replaces
     * behind instead.
     */
    private ArrayList<String> front = new ArrayList<>();
    private ArrayList<String> behind = new ArrayList<>();
    /**
     * Path of the saved front image from the scan result; it stays empty until a result carries
     * it, and submit refuses to go on while it is empty.
     */
    private String strBeforeFilePath = "";
    private String strBacksideFilePath = "";
    private String strCaptureFileHeadPath = "";
    /**
     * Created on the first successful submit and reused on later ones, so each submit overwrites
     * the same object's fields.
     */
    private CardedInfo mCardedInfo = null;

    public static CreditCardedHomeFragment newInstance() {
        Bundle args = new Bundle();
        CreditCardedHomeFragment fragment = new CreditCardedHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_credit_carded_home;
    }

    @Override
    public void initUI() {
        // Runs in initUI, so the user id and the data copy are set up before any scan can be
        // started from onClick.
        UserIdUtils.setUserId("YOUR_ETOP_USER_ID");
        StreamEmpowerFileUtils.copyDataBase(getActivity());
    }


    @Override
    public void initData() {

    }

    @OnClick({R.id.btn_next, R.id.img_carded_front, R.id.img_carded_behind})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                submit();
                break;
            // Only the front image and the next button have cases here; any other id falls through
            // to default, and the click is still tracked below.
            case R.id.img_carded_front://身份证正面
                type = 0;
                startIdCardScan();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void submit() {
        // Both checks are needed: the path and the field list arrive through separate extras, so
        // either one can be missing on its own.
        if (StringUtils.isEmpty(strBeforeFilePath) || front.size() == 0) {
            MDialog.showFailTipDialog(getActivity(), "请上传身份证信息");
            return;
        }
        saveCardInfoAndNext();
    }

    private void saveCardInfoAndNext() {
        // Reads front by position (0 name, 1 sex, 2 nation, 3 birthday, 4 address, 5 card id), so
        // front must hold at least six entries.
        if (mCardedInfo == null) mCardedInfo = new CardedInfo();
        mCardedInfo.setName(front.get(0));
        mCardedInfo.setSex(front.get(1));
        mCardedInfo.setNation(front.get(2));
        mCardedInfo.setBirthday(front.get(3));
        mCardedInfo.setCardAddress(front.get(4));
        mCardedInfo.setCardId(front.get(5));

        mCardedInfo.setStrBeforeFilePath(strBeforeFilePath);

        MGo.goGetCreditCardedHome(getActivity(), mCardedInfo);
        this.finish2();
    }

    private void startIdCardScan() {
        Intent i = new Intent(context, EtopIdcardScanActivity.class);
        IdCardInfoConfig mIdCardInfoConfig = new IdCardInfoConfig();
        // Asks the scanner to save images; the result handler reads the image-path extras only
        // when they are present.
        mIdCardInfoConfig.setIsSaveImage(true);
        i.putExtra("type", type);
        i.putExtra("idcardConfig", mIdCardInfoConfig);
        startActivityForResult(i, REQUEST_OCR);
        // Called right after the launch so the slide animation applies to the scan screen opening.
        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned non-null data for this request is processed.
        if (requestCode == REQUEST_OCR && data != null) {
            ArrayList<String> listResult = data.getStringArrayListExtra("listResult");
            if (listResult != null) {
                L.e(listResult.toString());
                // Splits results by size: a six-entry list replaces front, while a list of two
                // entries or fewer replaces behind.
                if (listResult.size() > 2) {
                    front = listResult;
                } else {
                    behind = listResult;
                }
                // Each path and its preview change only when its extra is present, so an earlier
                // value stays if a later scan omits it.
                if (data.hasExtra("strBeforeFilePath")) {
                    strBeforeFilePath = data.getStringExtra("strBeforeFilePath");
                    NetImageUtils.showImageView(R.drawable.ic_img_defult, strBeforeFilePath, img_carded_front);
                }
                if (data.hasExtra("strBacksideFilePath")) {
                    strBacksideFilePath = data.getStringExtra("strBacksideFilePath");
                    NetImageUtils.showImageView(R.drawable.ic_img_defult, strBacksideFilePath, img_carded_behind);
                }
                // The head-image path is stored but not read elsewhere in this fragment.
                if (data.hasExtra("strCaptureFileHeadPath")) {
                    strCaptureFileHeadPath = data.getStringExtra("strCaptureFileHeadPath");
                }
            }
        }
    }

}
