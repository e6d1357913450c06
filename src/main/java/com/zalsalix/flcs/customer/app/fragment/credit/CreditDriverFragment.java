/*
 * Handles the driver's-licence upload step of the credit review. initData fetches the server's
 * file-info list, and the user picks both pages through Matisse and previews them locally. Next or
 * "存草稿" uploads the two files. The response URLs under keys "0" and "1" are written into the first
 * two list entries, the list is saved, and the flow goes to the face step or back to main,
 * depending on isTemporarily. mode decides whether the screen is editable or view-only. If the
 * fetch has not filled fileInfos when the upload returns, nothing is saved.
 */
package com.zalsalix.flcs.customer.app.fragment.credit;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.activity.ContentActivity;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.app.dialog.MatisseUtils;
import com.zalsalix.flcs.customer.bean.UpFileInfo;
import com.zalsalix.flcs.customer.bean.UpLoadFileInfo;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.NetImageUtils;
import com.zalsalix.flcs.customer.http.api.SystemApiUtils;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.zalsalix.flcs.customer.utils.UriUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditDriverFragment extends BaseCreditFragment {
    /**
     * Cast from getActivity in initUI; used only to set the right-hand draft action.
     */
    ContentActivity activity;

    /**
     * Arguments are left empty; mode, customId and orderId are set straight on the fields, so
     * they are lost if the system recreates the fragment.
     */
    public static CreditDriverFragment newInstance(String orderId, String customId, int mode) {
        Bundle args = new Bundle();
        CreditDriverFragment fragment = new CreditDriverFragment();
        fragment.setArguments(args);

        fragment.mode = mode;
        fragment.customId = customId;
        fragment.orderId = orderId;
        L.e("信审 上传驾照");
        return fragment;
    }

    /**
     * Request codes for the two Matisse picks; onActivityResult uses them to choose which page a
     * picked image belongs to.
     */
    private static final int CAMERA_REQUEST_CODE_FRONT = 1001;
    private static final int CAMERA_REQUEST_CODE_BACK = 1002;
    @BindView(R.id.img_driver_front)
    ImageView img_driver_front;
    @BindView(R.id.txt_driver_front)
    TextView txt_driver_front;
    @BindView(R.id.img_driver_behind)
    ImageView img_driver_behind;
    @BindView(R.id.txt_driver_behind)
    TextView txt_driver_behind;
    @BindView(R.id.btn_next)
    Button btn_next;
    private List<UpFileInfo> fileInfos = new ArrayList<>();
    /**
     * Picked local Uris; uploadPhotos requires both before sending anything.
     */
    private Uri CameraValueFront = null;
    private Uri CameraValueBack = null;
    /**
     * Server URLs read from the upload response and copied into fileInfos before saving.
     */
    private String url_drivingFront = "";
    private String url_drivingBack = "";
    private String customId = "";
    private String orderId = "";
    //是否需要编辑
    private Boolean isEdit = true;
    private int mode = 0;

    //是否是暂存状态（默认false 跳转到下一页，true 存草稿）
    private Boolean isTemporarily = false;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_credit_driver;
    }

    @Override
    public void initUI() {
        activity = (ContentActivity) getActivity();
        // Mode 2 (resubmit) and mode 0 (new) are editable and get the draft action. Mode 1 (view)
        // is read-only with the button hidden. Any other value leaves isEdit true and the button
        // as laid out.
        if (mode == 2) {//重新提交
            isEdit = true;
            btn_next.setText("修改");
            getText();
        } else if (mode == 1) {//查看详情
            isEdit = false;
            btn_next.setVisibility(View.GONE);
        } else if (mode == 0) {
            isEdit = true;
            btn_next.setText("下一步");
            getText();
        }

    }

    public void getText() {
        // Draft saving goes through the same upload path as Next; only the flag differs, and
        // saveUpPhotoInfoRes uses it to pick the destination.
        activity.setRightText("存草稿", view -> {
            isTemporarily = true;
            uploadPhotos();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public void initData() {
        // Fetches by the driver-info status key and customId; the callback fills fileInfos, which
        // the upload callback later needs.
        SystemApiUtils.getUpPhotoInfo(CheckListFragment.CheckListKey.customerDriverInfoStatus, customId, getUpPhotoInfo);
    }

    @OnClick({R.id.btn_next, R.id.layout_driver_front, R.id.layout_driver_behind})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_driver_front:
                // In view mode isEdit is false, so taps on either page do nothing.
                if (isEdit)
                    MatisseUtils.pick(this, 1, CAMERA_REQUEST_CODE_FRONT);
                break;
            case R.id.layout_driver_behind:
                if (isEdit)
                    MatisseUtils.pick(this, 1, CAMERA_REQUEST_CODE_BACK);
                break;
            case R.id.btn_next://下一步
                // Clears a draft flag that an earlier draft attempt may have left set, so Next
                // leads to the face step.
                isTemporarily = false;
                uploadPhotos();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 调用接口 已经上传图片
     */
    BaseJsonRes getUpPhotoInfo = new BaseJsonRes() {
        @Override
        public void onSuccess(String data) {
            // Replaces the list; in view mode the server images are shown at once, since nothing
            // can be picked.
            fileInfos = JSON.parseArray(data, UpFileInfo.class);
            if (!isEdit)
                showUploadedImages();
        }

        @Override
        public void onFailure(String msg) {
        }
    };

    /**
     * 上传文件保存信息
     */
    private void saveFileInfo() {
        UpLoadFileInfo fInfo = new UpLoadFileInfo();
        fInfo.setList(fileInfos);
        fInfo.setInfomation(CheckListFragment.getInfoMation(1, customId, CheckListFragment.CheckListKey.customerDriverInfoStatus));
        // Serialised with fastjson and re-parsed as an org.json object, the form saveUpPhotoInfo
        // takes; on a parse error the exception is only printed and nothing is sent.
        String json = JSON.toJSONString(fInfo);
        try {
            L.e("保存文件saveFileInfo");
            SystemApiUtils.saveUpPhotoInfo(new JSONObject(json), saveUpPhotoInfoRes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //保存上传信息回调
    BaseJsonRes saveUpPhotoInfoRes = new BaseJsonRes() {
        @Override
        public void onSuccess(String data) {
            L.e("保存上传信息");
            btn_next.setEnabled(true);
            // A normal save goes to the face step with this order and customer; a draft save
            // returns to the main screen. Both then finish this fragment.
            if (!isTemporarily)
                MGo.goCreditFace(getActivity(), orderId, customId, 0);
            else
                MGo.goMainActivity(getActivity());
            finish2();
        }

        @Override
        public void onFailure(String msg) {
            btn_next.setEnabled(true);
        }
    };

    /**
     * 上传文件
     */
    private void uploadPhotos() {
        List<File> files = new ArrayList<>();
        // Pages are checked front first: with only the front picked, the "右页" dialog appears and
        // no upload is made.
        if (CameraValueFront == null) {
            MDialog.showFailTipDialog(getActivity(), "请上传驾驶证左页");
            return;
        }
        files.add(UriUtils.uriToFile(getActivity(), CameraValueFront));

        if (CameraValueBack == null) {
            MDialog.showFailTipDialog(getActivity(), "请上传驾驶证右页");
            return;
        }
        files.add(UriUtils.uriToFile(getActivity(), CameraValueBack));

        // Files are sent front then back, which is why the response keys "0" and "1" map to front
        // and back.
        SystemApiUtils.uploadFiles(files, uploadPhotosRes);
    }

    /**
     * 上传照片回调
     */
    BaseJsonRes uploadPhotosRes = new BaseJsonRes() {
        @Override
        public void onSuccess(String data) {
            // An empty response is ignored and nothing is saved.
            if (StringUtils.isEmpty(data))
                return;
            try {
                JSONObject json = new JSONObject(data);
                // getString throws if either key is missing, which lands in the catch that
                // re-enables the button.
                url_drivingFront = json.getString("0");
                url_drivingBack = json.getString("1");
                // Without a fetched list the URLs are kept in fields but nothing is saved or
                // navigated.
                if (fileInfos == null || fileInfos.size() <= 0) {
                    return;
                }
                // 保存文件上传信息
                {
                    // Entry 0 is taken as the front page and entry 1 as the back, so the fetched
                    // list needs at least two entries in that order.
                    fileInfos.get(0).setFileAddress(url_drivingFront);
                    fileInfos.get(1).setFileAddress(url_drivingBack);
                    L.e("上传文件");
                    saveFileInfo();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                btn_next.setEnabled(true);
            }
        }

        @Override
        public void onFailure(String msg) {
            btn_next.setEnabled(true);
            L.showToast("上传失败");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, so a previously picked Uri stays in place.
        if (resultCode == Activity.RESULT_OK) {
            List<Uri> urlList = Matisse.obtainResult(data);
            if (urlList != null && urlList.size() > 0) {
                // Any request code other than the front one is treated as the back page.
                switch (requestCode) {
                    case CAMERA_REQUEST_CODE_FRONT:// 驾驶证 正面
                        CameraValueFront = urlList.get(0);
                        {
                            txt_driver_front.setVisibility(View.GONE);
                            Glide.with(App.getInstance()).load(CameraValueFront).into(img_driver_front);
                        }
                        break;
                    default:// 驾驶证 反面

                        CameraValueBack = urlList.get(0);
                        {
                            txt_driver_behind.setVisibility(View.GONE);
                            Glide.with(App.getInstance()).load(CameraValueBack).into(img_driver_behind);
                            // Shows the next button once the back page is picked, even in a mode
                            // where initUI hid it.
                            btn_next.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
        }
    }

    /**
     * 显示已上传的图片
     */
    private void showUploadedImages() {
        // Guards against a fetch that parsed to null.
        if (fileInfos == null) {
            return;
        }
        for (UpFileInfo item : fileInfos) {
            // listType 1 is the front page and 2 the back; an entry with an empty address keeps
            // its placeholder text visible.
            if (item.getListType() == 1) {//驾照正面
                if (!StringUtils.isEmpty(item.getFileAddress())) {
                    txt_driver_front.setVisibility(View.GONE);
                    NetImageUtils.showImageView(R.drawable.ic_img_defult, item.getFileAddress(), img_driver_front);
                }
            }
            //驾照反面
            if (item.getListType() == 2) {
                if (!StringUtils.isEmpty(item.getFileAddress())) {
                    txt_driver_behind.setVisibility(View.GONE);
                    NetImageUtils.showImageView(R.drawable.ic_img_defult, item.getFileAddress(), img_driver_behind);
                }
            }
        }
    }

}
