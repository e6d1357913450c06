/*
 * Collects a handwritten signature or, when opened in view mode, shows a stored one. In signing
 * mode the confirm button renders the SignatureView to a bitmap, writes it to sign.png in the
 * app's files directory and uploads it. upCallback reads the uploaded URL, and for action 1 it
 * chains signPrivacy and then autoDataCredit, whose success opens the credit-state screen and
 * closes this one. getData fetches the customer's stored file list, and in view mode any entry of
 * list type 1 is loaded into img_sign. The contract and handover callbacks pass a templateAddress
 * to showTipFinish, which shows a success tip and opens the PDF screen after a delay.
 */
package com.zalsalix.flcs.customer.app.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.kyanogen.signatureview.SignatureView;
import com.zalsalix.flcs.customer.Constants;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.base.BaseActivity;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.app.fragment.credit.CheckListFragment;
import com.zalsalix.flcs.customer.bean.UpFileInfo;
import com.zalsalix.flcs.customer.bean.UpLoadFileInfo;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.NetImageUtils;
import com.zalsalix.flcs.customer.http.api.CreditApiUtils;
import com.zalsalix.flcs.customer.http.api.SystemApiUtils;
import com.zalsalix.flcs.customer.utils.Base64Utils;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签名界面*
 */
public class SignatureActivity extends BaseActivity {

    @BindView(R.id.layout_text_right)
    View layout_text_right;
    @BindView(R.id.txt_action_right)
    TextView txt_action_right;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.txt_tip)
    TextView txt_tip;
    @BindView(R.id.signature_view)
    SignatureView signatureView;
    @BindView(R.id.img_sign)
    ImageView img_sign;
    @BindView(R.id.layout_clear)
    ImageView layout_clear;
    /**
     * Replaced as a whole by queryCallback, and saveFileInfo sends it back as the list part of its
     * save request.
     */
    private List<UpFileInfo> upFileInfos = new ArrayList<>();
    private String customID = "";
    private String orderId = "";
    private String sign_url = "";
    private String contractCode = "";
    private int action = 0;//授权操作类型，1-大数据信审授权
    private String tradeInfoCode = "";
    /**
     * Read from the Constants.TYPE extra, false when absent; true hides the confirm button, the
     * tip and the clear button and shows img_sign instead of taking a new signature.
     */
    private Boolean isSee = false;

    @Override
    public void initView() {
        isSee = getIntent().getBooleanExtra(Constants.TYPE, false);
        // customID and orderId are read in both modes because getData and the credit calls need
        // them either way.
        customID = getIntent().getStringExtra(Constants.CustomID);
        orderId = getIntent().getStringExtra(Constants.OrderId);
        tvTitle.setText("签约");
        if (isSee) {//是否查询
            layout_text_right.setVisibility(View.GONE);
            txt_tip.setVisibility(View.GONE);
            layout_clear.setVisibility(View.GONE);
            img_sign.setVisibility(View.VISIBLE);
            tvTitle.setText("授权信审查询签名");
        } else {
            contractCode = getIntent().getStringExtra("contractCode");
            tradeInfoCode = getIntent().getStringExtra(Constants.tradeInfoCode);
            // Defaults to 0 when the extra is missing; only the value 1 changes the tip text and
            // sends the upload on to privacy signing.
            action = getIntent().getIntExtra(Constants.ACTION, 0);
            if (action == 1) {//修改提示语
                txt_tip.setText("将使用您的一些用户信息进行 信审"
                        + "我们并不会泄漏您的个人信息 "
                        + "一笔一画签名请勿连笔签名后客户 请将手机交于销售人员来确认");
            }
            layout_text_right.setVisibility(View.VISIBLE);
            txt_action_right.setText(R.string.btn_confirm);
            // Touching the tip hides it and reveals the clear button; returning false leaves the
            // event unconsumed, so the view's normal handling still runs.
            txt_tip.setOnTouchListener((v, event) -> {
                txt_tip.setVisibility(View.GONE);
                layout_clear.setVisibility(View.VISIBLE);
                return false;
            });
        }
    }

    @Override
    public void getData() {
        // Fetches upload info stored under the customerAutoCreditStatus key for this customer;
        // queryCallback stores the result in both modes but only shows it in view mode.
        SystemApiUtils.getUpPhotoInfo(CheckListFragment.CheckListKey.customerAutoCreditStatus, customID, queryCallback);
    }

    @Override
    public void onLeftSwpe() {
        signatureView.setPenSize(35.0f);
        signatureView.clearCanvas();
    }

    BaseJsonRes queryCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String data) {
            upFileInfos = JSON.parseArray(data, UpFileInfo.class);
            if (isSee) {//如果是查询，获取查询的图片
                for (UpFileInfo upFileInfo : upFileInfos) {
                    // Every entry with list type 1 and a non-empty address is loaded into the same
                    // img_sign, so several matches all target one view.
                    if (upFileInfo.getListType() == 1) {
                        if (!StringUtils.isEmpty(upFileInfo.getFileAddress())) {
                            NetImageUtils.showImageView(R.drawable.ic_img_defult,
                                    upFileInfo.getFileAddress()
                                    , img_sign);
                        }
                    }
                }
            }
        }

        @Override
        public void onFailure(String error) {

        }
    };

    @OnClick({R.id.layout_back, R.id.layout_clear, R.id.txt_action_right})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // These three ids are the ones bound to this method in SignatureActivity_ViewBinding.
        switch (view.getId()) {
            case R.id.layout_back:
                finish();
                break;
            case R.id.layout_clear:
                // Clearing wipes the canvas and also hides img_sign, which confirm makes visible
                // again.
                signatureView.clearCanvas();
                img_sign.setVisibility(View.GONE);
                break;
            case R.id.txt_action_right:
                img_sign.setVisibility(View.VISIBLE);
                uploadPhoto(signatureView.getSignatureBitmap());
                break;
        }
        // Runs after the switch, so the click is tracked for every bound view, back included.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    BaseJsonRes upCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String data) {
            if (StringUtils.isEmpty(data)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(data);
                // The URL is read from key "0" of the response object; getString throws
                // JSONException when the key is absent, and the catch below handles it without
                // closing the dialog.
                sign_url = jsonObject.getString("0");
                if (!StringUtils.isEmpty(sign_url)) {
                    // Only action 1 goes on to the privacy-signing call; for any other action the
                    // uploaded URL is stored in sign_url, the loading dialog is closed and the flow
                    // stops here.
                    if (action == 1) {
                        CreditApiUtils.signPrivacy(orderId, sign_url, signPrivacyCallback);//签名信审授权接口
                    } else {
                        MDialog.hideLoading();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String error) {
            // Closes the loading dialog opened by uploadPhoto and shows the server's error text.
            MDialog.hideLoading();
            MDialog.showFailTipDialog(SignatureActivity.this, error);
        }
    };
    private void uploadPhoto(Bitmap bitmap) {
        // The loading dialog is hidden when the upload, the privacy signing or the credit check
        // fails, on creditCallback success and in showTipFinish.
        MDialog.showLoadingDialog(this);
        List<File> files = new ArrayList<>();
        // The file goes into the app's internal files directory under the fixed name sign.png.
        String basePath = getApplicationContext().getFilesDir().getAbsolutePath();
        try {
            // If saveBitmap throws, files stays empty and uploadFiles is still called with the
            // empty list.
            files.add(Base64Utils.saveBitmap(bitmap, basePath, "sign.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        SystemApiUtils.uploadFiles(files, upCallback);
    }
    BaseJsonRes saveCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String data) {
            // A successful save leads to the same big-data credit call that signPrivacyCallback
            // makes.
            CreditApiUtils.autoDataCredit(orderId, creditCallback);//签署授权信审大数据信审

        }

        @Override
        public void onFailure(String error) {

        }
    };
    /**
     * 保存影像资料
     */
    private void saveFileInfo() {
        // Wraps the current upFileInfos with the info built from getInfoMation(1, customID, key),
        // serialises it with fastjson, then re-parses it into an org.json JSONObject because
        // saveUpPhotoInfo takes that type.
        UpLoadFileInfo upLoadFileInfo = new UpLoadFileInfo();
        upLoadFileInfo.setList(upFileInfos);
        upLoadFileInfo.setInfomation(CheckListFragment.getInfoMation(1, customID, CheckListFragment.CheckListKey.customerAutoCreditStatus));
        String json = JSON.toJSONString(upLoadFileInfo);

        try {
            SystemApiUtils.saveUpPhotoInfo(new JSONObject(json), saveCallback);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    BaseJsonRes signPrivacyCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String data) {
            // Once the privacy signing succeeds, the credit check runs for the same orderId.
            CreditApiUtils.autoDataCredit(orderId, creditCallback);//签署授权信审大数据信审
        }

        @Override
        public void onFailure(String error) {
            MDialog.hideLoading();
            // Unlike the other failures, this one shows a fixed message instead of the server's
            // error text.
            MDialog.showFailTipDialog(SignatureActivity.this, "大数据信审签名失败");
        }
    };
    /**
     * 大数据信审结果
     */
    BaseJsonRes creditCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String data) {
            MDialog.hideLoading();
            // The false flag is passed to the credit-state screen, and finish removes the
            // signature screen so back does not return to it.
            MGo.goCreditState(SignatureActivity.this, orderId, customID, false);
            finish();
        }

        @Override
        public void onFailure(String error) {
            MDialog.hideLoading();
            MDialog.showFailTipDialog(SignatureActivity.this, error);
        }
    };
    BaseJsonRes contractSignCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String data) {
            L.e("确认签署完成合同data=" + data);
            if (StringUtils.isEmpty(data)) {
                return;
            }
            // Starts as null so that showTipFinish can still be reached when the address cannot be
            // read.
            String templateAddress = null;
            try {
                // templateAddress stays null when parsing fails, and showTipFinish still runs, so
                // the PDF screen may receive a null address.
                templateAddress = new JSONObject(data).getString("templateAddress");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Code 2 selects the contract branch in showTipFinish, which passes 2 on to the PDF
            // screen unchanged.
            showTipFinish("恭喜，您已完成合同签署！", 2, templateAddress);//返回的地址用于展示pdf

        }

        @Override
        public void onFailure(String error) {

        }
    };

    BaseJsonRes carFinishCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String data) {
            L.e("交车确认信息返回" + data);
            if (StringUtils.isEmpty(data)) {
                return;
            }
            String templateAddress = null;
            try {
                // As in contractSignCallback, a parse failure leaves templateAddress null and the
                // flow continues.
                templateAddress = new JSONObject(data).getString("templateAddress");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Code 3 selects the handover branch, which opens the PDF screen with code 4 rather
            // than 3.
            showTipFinish("恭喜，您已完成交车！", 3, templateAddress);//返回的地址用于展示pdf

        }

        @Override
        public void onFailure(String error) {

        }
    };

    /**
     * Created with the no-argument constructor on the thread that builds the activity, so the
     * delayed runnable in showTipFinish runs on that thread's looper.
     */
    private Handler handler = new Handler();

    /**
     * Example: code 3 with url u hides loading, shows the tip, then after 1600 ms calls
     * goPdfSelect(this, 4, u) and finishes; any code other than 2 or 3 just finishes.
     */
    private void showTipFinish(String tip, int code, String url) {
        MDialog.hideLoading();
        MDialog.showSuccessTipDialog(SignatureActivity.this, tip);
        // The 1600 ms delay keeps the success dialog on screen before the navigation and finish
        // run.
        handler.postDelayed(() -> {
            if (code == 2) {//签署完成合同，展示返回的合同pdf文件
                L.e("签署合同完成返回url=" + url);
                MGo.goPdfSelect(SignatureActivity.this, code, url);
            } else if (code == 3) {//签署交车确认，展示返回的pdf文件
                L.e("签署交车确认单完成返回url=" + url);
                MGo.goPdfSelect(SignatureActivity.this, 4, url);
            }
            finish();
        }, 1600);

    }

    @Override
    public int getRootViewId() {
        // BaseActivity uses this layout id to inflate the screen, and it must contain every view
        // id bound in SignatureActivity_ViewBinding.
        return R.layout.activity_signature;
    }
}
