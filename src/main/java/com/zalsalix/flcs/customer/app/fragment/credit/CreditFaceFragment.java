/*
 * Runs the face-check step of a credit review by comparing a live capture against the customer's
 * ID-card portrait, then uploads the matched photo and records its URL before moving on to the
 * address step. initUI prepares the portrait as Base64, either from a local path stored under the
 * preference key "CardedBefore" or by fetching its URL and then reusing a cached file or
 * downloading it. A first press of btn_next launches SampleLivenessActivity, and onActivityResult
 * sends both images through checkFace. faceCheckCallback then switches the UI on the main thread
 * to a success or failure state. After a success, the same button calls uploadFace, then
 * uploadCallback, saveFaceInfo and saveInfoCallback in sequence. With mode 1 no recognition is
 * offered, and initData's result only displays the photos uploaded earlier.
 */
package com.zalsalix.flcs.customer.app.fragment.credit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalsalix.faceverifylibrary.SampleLivenessActivity;
import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.bean.CardedInfo;
import com.zalsalix.flcs.customer.bean.UpFileInfo;
import com.zalsalix.flcs.customer.bean.UpLoadFileInfo;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.NetImageUtils;
import com.zalsalix.flcs.customer.http.api.CreditApiUtils;
import com.zalsalix.flcs.customer.http.api.SystemApiUtils;
import com.zalsalix.flcs.customer.utils.Base64Utils;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditFaceFragment extends BaseCreditFragment {


    @BindView(R.id.img_carded_face)
    ImageView img_carded_face;
    @BindView(R.id.img_live_face)
    ImageView img_live_face;
    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.txt_status)
    TextView txt_status;
    @BindView(R.id.layout_face)
    View layout_face;


    /**
     * Chooses what btn_next does. False launches liveness capture; true uploads serverPhotoBase64.
     * Only showMatchSuccess sets it true.
     */
    private boolean faceRecognized = false;
    private String cardedBeforePath = "";
    /**
     * Must be non-empty before checkFace will send a request. It is filled asynchronously when the
     * portrait has to be fetched or downloaded.
     */
    private String cardedFaceBase64 = "";
    private String customId = "";
    private String orderId = "";
    /**
     * Derived from mode in initUI. False skips portrait loading and lets upPhotoInfoCallback show
     * the saved photos.
     */
    private Boolean needRecognize = true;
    /**
     * Set from the compare response for both matching and non-matching results, but only uploaded
     * after a match, when faceRecognized is true.
     */
    private String serverPhotoBase64 = "";
    private Bitmap failedBitmap = null;
    /**
     * Replaced wholesale by upPhotoInfoCallback and may become null if parsing yields null.
     * uploadCallback writes the new URL into element 0.
     */
    private List<UpFileInfo> upFileInfos = new ArrayList<>();
    private int mode = 0;

    /**
     * The Bundle is left empty, and the three values are written straight into fields.
     */
    public static CreditFaceFragment newInstance(String orderId, String customId, int mode) {
        Bundle args = new Bundle();
        CreditFaceFragment fragment = new CreditFaceFragment();
        fragment.setArguments(args);
        fragment.customId = customId;
        fragment.orderId = orderId;
        fragment.mode = mode;

        L.e("信审 人脸识别");
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onClick disables the button before launching the liveness activity, so returning to the
        // fragment makes it pressable again.
        btn_next.setEnabled(true);
    }

    @Override
    public void initUI() {

        if (mode == 1) {
            needRecognize = false;
        } else {
            needRecognize = true;
        }


        btn_next.setText("开始识别");
        if (needRecognize) {
            // With a stored path the portrait is read at once. Otherwise getCarded starts the
            // chain cardedCallback, then loadCardedFace, then saveCardedFace, which fills
            // cardedFaceBase64 later.
            cardedBeforePath = PreferenceUtils.getString(context, "CardedBefore");
            if (!StringUtils.isEmpty(cardedBeforePath)) {
                cardedFaceBase64 = Base64Utils.file2Base64(cardedBeforePath);
                L.e("身份证头像已读取");
            } else {
                CreditApiUtils.getCarded(customId, cardedCallback);
            }
        }

    }

    @Override
    public void initData() {
        // Runs whatever the mode. In recognition mode the result only seeds upFileInfos for the
        // later upload.
        SystemApiUtils.getUpPhotoInfo(CheckListFragment.CheckListKey.customerFaceInfoStatus, customId, upPhotoInfoCallback);
    }

    @OnClick({R.id.btn_next})
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.btn_next) {
            if (faceRecognized) {
                uploadFace();
            } else {
                // Request code 1001. onActivityResult checks neither this code nor the result
                // code, only whether data is present.
                startActivityForResult(new Intent(getActivity(), SampleLivenessActivity.class), 1001);//调用人脸识别
                getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            }

            // Disabled in both branches. It is re-enabled by onResume, by showMatchSuccess or
            // showMatchFailure, or by the failure callbacks of the upload chain.
            btn_next.setEnabled(false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent leaves the UI untouched. An Intent without "mPackageByteArray" is shown as
        // a failure with no photo.
        if (data != null) {
            layout_face.setVisibility(View.GONE);
            byte[] packageBytes = data.getByteArrayExtra("mPackageByteArray");
            if(packageBytes != null){
                btn_next.setText("识别中");
                // NO_WRAP produces a single line of Base64 with no line breaks inside the request
                // payload.
                String base64Src = Base64.encodeToString(packageBytes, Base64.NO_WRAP);
                checkFace(base64Src);
                L.e("活体照片已取得");

            }else{
                postMatchFailure("");
            }
        }
    }

    private void checkFace(String base64Src) {
        // The dialog is closed by showMatchSuccess, by showMatchFailure, or by the else branch
        // below.
        MDialog.showLoadingDialog(getActivity(), "人脸识别", "请稍等，正在与身份证人脸比对");

        //设置要比对的头像

        // Both images are required; if the ID portrait has not finished downloading yet, only a
        // toast is shown and the loading dialog is closed.
        if (!StringUtils.isEmpty(base64Src) && !StringUtils.isEmpty(cardedFaceBase64)) {
            SystemApiUtils.checkFacePhoto(base64Src, cardedFaceBase64, faceCheckCallback);
        } else {
            MDialog.hideLoading();
            L.showToast("参数错误");
        }
    }

    /**
     * Looks for a cached copy in the app's files directory, named after the URL's file name,
     * before downloading, so a repeat visit can skip the network.
     */
    protected void loadCardedFace(String upUrl) {

        final String fileName = StringUtils.getFileNameFromURL(upUrl);
        final String path = getApp().getFilesDir().getAbsolutePath();

        // The directory path and file name are joined as plain strings. downloadFaceFile receives
        // the same two parts, so the cache lookup and the download target stay consistent.
        File file = new File(path + fileName);

        if (file.exists()) {
            saveCardedFace(file);
        } else {
            downloadFaceFile(upUrl, path, fileName);
        }
    }

    private void downloadFaceFile(String upUrl, String path, String fileName) {
        SystemApiUtils.downFile(upUrl, new FileCallBack(path, fileName) {

            @Override
            public void onError(Call call, Exception e) {
                L.showToast("身份证头像下载失败");
            }

            @Override
            public void onResponse(Object response) {
                onFileReady((File) response);
            }

            @Override
            public void inProgress(float progress, long total) {
            }

            // Only called from onResponse; a failed download is reported in onError and leaves
            // cardedFaceBase64 empty, so checkFace then reports a parameter error.
            public void onFileReady(File file) {
                if (file != null && file.exists()) {
                    saveCardedFace(file);
                }
            }
        });
    }

    /**
     * Re-encodes the file from disk each time. A later call overwrites any earlier portrait.
     */
    private void saveCardedFace(File file) {
        cardedFaceBase64 = Base64Utils.file2Base64(file.getAbsolutePath());
        L.e("身份证头像已读取");
    }

    /**
     * faceCheckCallback is an OkHttp Callback, which runs off the main thread, so view updates are
     * posted to the UI thread here.
     */
    private void postMatchSuccess(final String base64Src) {
        getActivity().runOnUiThread(() -> showMatchSuccess(base64Src));
    }

    @SensorsDataInstrumented
    private void showMatchSuccess(String base64Src) {
        // Besides showing the live photo, this arms the next press to upload by setting
        // faceRecognized, and replaces the ID image with a drawable resource.
        btn_next.setEnabled(true);
        btn_next.setVisibility(View.VISIBLE);
        layout_face.setVisibility(View.VISIBLE);
        btn_next.setText("下一步");
        txt_status.setText("识别成功");
        faceRecognized = true;
        img_carded_face.setImageResource(R.drawable.bg_red_shape2);
        Bitmap bitmap = Base64Utils.decodeImage(base64Src);
        Glide.with(App.getInstance()).load(bitmap).apply(RequestOptions.circleCropTransform()).into(img_live_face);
        MDialog.hideLoading();
        SensorsDataAutoTrackHelper.trackTabHost(txt_status.getText().toString());
    }

    private void postMatchFailure(final String base64Src) {
        getActivity().runOnUiThread(() -> showMatchFailure(base64Src));
    }

    @SensorsDataInstrumented
    private void showMatchFailure(String base64Src) {
        btn_next.setEnabled(true);
        btn_next.setVisibility(View.VISIBLE);
        layout_face.setVisibility(View.VISIBLE);
        faceRecognized = false;
        btn_next.setText("重试");
        txt_status.setText("识别失败");
        // An empty string comes from network, HTTP or parse errors and from a missing capture, so
        // only the generic failure text is shown. A photo means the server compared the faces and
        // found no match.
        if (!StringUtils.isEmpty(base64Src)) {
            failedBitmap = Base64Utils.decodeImage(base64Src);
            Glide.with(App.getInstance()).load(failedBitmap).apply(RequestOptions.circleCropTransform()).into(img_live_face);
            txt_status.setText("请确认是否与身份证同一人");
        }
        MDialog.hideLoading();
        SensorsDataAutoTrackHelper.trackTabHost(txt_status.getText().toString());
    }

    /**
     * Each non-empty address is loaded into the same img_live_face, so when there are several, the
     * last one loaded stays. Hiding btn_next prevents a new capture in display-only mode.
     */
    private void showUpFileImages() {
        if (upFileInfos == null) {
            return;
        }
        for (UpFileInfo upFileInfo : upFileInfos) {
            if (!StringUtils.isEmpty(upFileInfo.getFileAddress())) {
                NetImageUtils.showImageViewToRound(upFileInfo.getFileAddress(), img_live_face);
            }
        }
        txt_status.setText("识别成功");
        btn_next.setVisibility(View.GONE);
        layout_face.setVisibility(View.VISIBLE);
        img_carded_face.setImageResource(R.drawable.bg_red_shape2);
    }

    private void uploadFace() {
        List<File> files = new ArrayList<File>();
        // The same face.png is overwritten on every upload.
        final String path = getApp().getFilesDir().getAbsolutePath() + "/face.png";

        // If writing the file fails, the file list stays empty and uploadFiles is still called
        // with it.
        boolean isSave = Base64Utils.base64ToFile(serverPhotoBase64, path);
        if (isSave) {
            files.add(new File(path));
        }
        btn_next.setEnabled(false);
        SystemApiUtils.uploadFiles(files, uploadCallback);

    }

    //保存已上传的人脸 URL
    private void saveFaceInfo() {
        // The object is serialized with fastjson and re-parsed into an org.json JSONObject because
        // that is the type saveUpPhotoInfo takes. The information part is built with flag 1 and
        // the face-info key.
        UpLoadFileInfo upLoadFileInfo = new UpLoadFileInfo();
        upLoadFileInfo.setList(upFileInfos);
        upLoadFileInfo.setInfomation(CheckListFragment.getInfoMation(1, customId, CheckListFragment.CheckListKey.customerFaceInfoStatus));
        String jsonString = JSON.toJSONString(upLoadFileInfo);
        try {
            SystemApiUtils.saveUpPhotoInfo(new JSONObject(jsonString), saveInfoCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Only the first file entry's address is used. A null CardedInfo or an empty file list ends
     * silently, leaving cardedFaceBase64 empty.
     */
    BaseJsonRes cardedCallback = new BaseJsonRes() {

        @Override
        public void onSuccess(String data) {
            CardedInfo cardedInfo = JSON.parseObject(data, CardedInfo.class);
            if (cardedInfo != null) {
                List<UpFileInfo> upFileInfos = cardedInfo.getFileInfo();
                if (upFileInfos != null && upFileInfos.size() > 0) {
                    String url = upFileInfos.get(0).getFileAddress();
                    CreditFaceFragment.this.loadCardedFace(url);
                }

            }

        }

        @Override
        public void onFailure(String data) {
            L.showToast(data);
        }
    };

    /**
     * Expects an outer "code" of 1 and a "result" holding JSON with its own string "code", where
     * "0" means a match, plus a Base64 "photo". Example: code 1 with result code "0" leads to
     * success, result code "1" to failure with the photo shown, and outer code 0 to failure
     * without a photo.
     */
    Callback faceCheckCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            L.e("对比失败:" + e.getMessage());
            postMatchFailure("");
        }

        @Override
        public void onResponse(Call call, Response response) {
            try {
                // response.body().string() reads and closes the body, so it can be consumed only
                // once.
                String result = response.body().string();
                L.e("请求返回");
                JSONObject resultObj = new JSONObject(result);
                int code = resultObj.getInt("code");
                if (code == 1) {

                    String data = resultObj.getString("result");
                    JSONObject dataObj = new JSONObject(data);
                    String compareCode = dataObj.getString("code");
                    serverPhotoBase64 = dataObj.getString("photo");
                    if (compareCode.equals("0")) {
                        postMatchSuccess(serverPhotoBase64);
                    } else {
                        postMatchFailure(serverPhotoBase64);
                    }

                } else {
                    L.e("请求返回错误: " + resultObj.getString("message"));
                    postMatchFailure("");
                }

            } catch (JSONException e) {
                e.printStackTrace();
                postMatchFailure("");
            } catch (IOException e) {
                e.printStackTrace();
                postMatchFailure("");
            }
        }
    };

    BaseJsonRes upPhotoInfoCallback = new BaseJsonRes() {

        @Override
        public void onSuccess(String data) {
            // Replaces the list that uploadCallback later edits at index 0.
            upFileInfos = JSON.parseArray(data, UpFileInfo.class);
            if (!needRecognize) {
                showUpFileImages();
            }
        }

        @Override
        public void onFailure(String data) {
            btn_next.setEnabled(true);
        }
    };

    /**
     * The upload response is a JSON object keyed by file index, so "0" is the URL of the single
     * face.png.
     */
    BaseJsonRes uploadCallback = new BaseJsonRes() {

        @Override
        public void onSuccess(String data) {
            if (StringUtils.isEmpty(data)) {
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(data);
                String url = jsonObject.getString("0");

                if (upFileInfos != null) {
                    // An empty list gets a placeholder entry so index 0 exists. A null list
                    // records nothing, yet saveFaceInfo still runs and sends null.
                    if (upFileInfos.isEmpty()) {
                        upFileInfos.add(new UpFileInfo());
                    }
                    UpFileInfo upFileInfo = upFileInfos.get(0);
                    upFileInfo.setFileAddress(url);
                    upFileInfo.setSource(CheckListFragment.CheckListKey.customerFaceInfoStatus);
                }
                saveFaceInfo();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String data) {
            btn_next.setEnabled(true);
        }
    };

    /**
     * On a successful save the flow moves to the credit-address step with flag 0, and finish2
     * closes this page.
     */
    BaseJsonRes saveInfoCallback = new BaseJsonRes() {

        @Override
        public void onSuccess(String data) {
            MGo.goCreditAddress(getActivity(), orderId, customId, 0);
            finish2();
        }

        @Override
        public void onFailure(String data) {
            btn_next.setEnabled(true);
        }
    };

    @Override
    public int getRootViewId() {
        return R.layout.fragment_credit_face;
    }
}
