/*
 * Shows the proof photos already saved for one referId and sourceType and, in edit mode, lets the
 * user pick new images, upload them and record where they were stored. newInstance sets the
 * fields, initUI lays the list out as a three-column grid, and initData fetches the saved entries
 * into loadCallback. Picked images collect in the shared uris list; the button uploads them,
 * uploadCallback turns the reply into UpFileInfo records, saveUploadInfo posts those, and
 * saveCallback sends event 4113, hides the controls and closes the page. The save can only follow
 * a successful upload, since it needs the addresses the upload returns.
 */
package com.zalsalix.flcs.customer.app.fragment.supply;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.adpter.UpFileImgUrlAdapter;
import com.zalsalix.flcs.customer.app.adpter.UpFileUriAdapter;
import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.app.dialog.MatisseUtils;
import com.zalsalix.flcs.customer.app.fragment.credit.CheckListFragment;
import com.zalsalix.flcs.customer.bean.MessageEvent;
import com.zalsalix.flcs.customer.bean.UpFileInfo;
import com.zalsalix.flcs.customer.bean.UpLoadFileInfo;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.api.SystemApiUtils;
import com.zalsalix.flcs.customer.utils.DensityUtil;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.zalsalix.flcs.customer.utils.UriUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 补充上传证明资料照片
 */
public class SupplyUpPhotoFragment extends BaseFragment {

    @BindView(R.id.btn_next)
    Button btn_next;
    @BindView(R.id.recycler_income)
    EasyRecyclerView recycler_income;
    @BindView(R.id.layout_upload_income)
    View layout_upload_income;
    /**
     * Request code passed to the picker and matched in onActivityResult; results with any other
     * code are ignored there.
     */
    private static final int REQUEST_PICK_IMAGE = 1001;
    private UpFileUriAdapter uriAdapter;
    /**
     * Holds every image picked so far; onActivityResult appends to it, and uploadCallback uses its
     * size to decide how many keys to read from the reply.
     */
    private List<Uri> uris = new ArrayList<>();
    /**
     * Records built from the upload reply and sent by saveUploadInfo.
     */
    private List<UpFileInfo> upFileInfos = new ArrayList<>();

    private String referId = "";
    private String orderId = "";


    /**
     * The Bundle is left empty; the four values live only in the fields set here.
     */
    public static SupplyUpPhotoFragment newInstance(String orderId, String referId, int type, String sourceType) {
        Bundle args = new Bundle();
        SupplyUpPhotoFragment fragment = new SupplyUpPhotoFragment();
        fragment.setArguments(args);
        fragment.sourceType = sourceType;
        fragment.referId = referId;
        fragment.orderId = orderId;
        fragment.type = type;
        return fragment;
    }

    private String sourceType = "";
    private int type = 0;//1 仅查看 2 可修改

    @Override
    public void initUI() {
        GridLayoutManager staggeredGridLayoutManager =
                new GridLayoutManager(context, 3);
        recycler_income.setLayoutManager(staggeredGridLayoutManager);
        SpaceDecoration decoration = new SpaceDecoration(DensityUtil.dp2px(context, 5));
        recycler_income.addItemDecoration(decoration);
    }

    @Override
    public void initData() {
        // Mode 1 hides the button and the picker area, and mode 2 relabels the button; both fetch
        // the saved files, while any other type fetches nothing and leaves the layout as inflated.
        if (type == 1) {
            btn_next.setVisibility(View.GONE);
            layout_upload_income.setVisibility(View.GONE);
            SystemApiUtils.getUpPhotoInfo(sourceType, referId, loadCallback);
        } else if (type == 2) {
            btn_next.setText("修改");
            SystemApiUtils.getUpPhotoInfo(sourceType, referId, loadCallback);
        }
    }

    @OnClick({R.id.btn_next, R.id.layout_upload_income})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                submitUpload();
                break;
            case R.id.layout_upload_income:
                // The request code comes back to onActivityResult along with the picked Uris.
                MatisseUtils.pick(this, 20, REQUEST_PICK_IMAGE);
                break;
        }
        // Click tracking is reported after the action, for either view.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void submitUpload() {
        // If the Uri adapter holds items, its data replaces uris, so the upload and the later key
        // count use the same list; with no picks nothing is uploaded and nothing is shown.
        if (uriAdapter != null && uriAdapter.getCount() > 0) {
            uris = uriAdapter.getAllData();
        }
        if (uris != null && uris.size() > 0) {
            uploadFiles(uris, uploadCallback);
        }
    }

    BaseJsonRes uploadCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String response) {
            JSONObject sendObject = null;
            try {
                sendObject = new JSONObject();
                sendObject.put("data", response);
                sendObject.put("key", sourceType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The reply is forwarded on EventBus under "data", with sourceType under "key", before
            // it is parsed, so subscribers hear of the upload even when parsing then fails.
            EventBus.getDefault().post(new MessageEvent(sendObject.toString()));
            if (!StringUtils.isEmpty(response)) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The response is read as an object keyed by the index as a string, "0", "1",
                    // and so on, one key per picked Uri. If a Uri could not be turned into a file,
                    // the keys fall short and getString throws, so the save is skipped and the
                    // failure shown. Each submit saves only the files it uploaded.
                    upFileInfos.clear();
                    // With two picked images this reads keys "0" and "1" and builds two records,
                    // each with listType 1, this referId, and sourceType as its source.
                    for (int i = 0; i < uris.size(); i++) {
                        String path = jsonObject.getString(i + "");
                        UpFileInfo upFileInfo = new UpFileInfo();
                        upFileInfo.setFileAddress(path);
                        upFileInfo.setReferId(referId);
                        upFileInfo.setListType(1);
                        upFileInfo.setSource(sourceType);
                        upFileInfos.add(upFileInfo);
                    }
                    saveUploadInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                    L.showToast("上传失败");
                }

            }
        }

        @Override
        public void onFailure(String response) {
            L.showToast("上传失败");
        }
    };


    /**
     * Uris that UriUtils cannot turn into a File are dropped, so the file list sent may be shorter
     * than uris.
     */
    private void uploadFiles(List<Uri> uris, BaseJsonRes baseJsonRes) {
        List<File> files = new ArrayList<>();
        for (Uri uri : uris) {
            File file = UriUtils.uriToFile(context, uri);
            if (file != null) {
                files.add(file);
            }
        }
        SystemApiUtils.uploadFiles(files, baseJsonRes);
    }

    BaseJsonRes loadCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String response) {
            // The reply is parsed as a JSON array of UpFileInfo, and the new adapter replaces
            // whatever the list showed before, including a Uri adapter of fresh picks.
            List<UpFileInfo> fileImgUrls = JSON.parseArray(response, UpFileInfo.class);
            final UpFileImgUrlAdapter upFileImgUrlAdapter = new UpFileImgUrlAdapter(getActivity(), fileImgUrls);
            recycler_income.setAdapter(upFileImgUrlAdapter);
            upFileImgUrlAdapter.setOnItemClickListener(position -> openPhoto(upFileImgUrlAdapter, position));
        }

        // Load failures are ignored, and the list stays as it was.
        @Override
        public void onFailure(String response) {

        }
    };
    /**
     * Created with the Looper of the constructing thread and used to close the page after the
     * success tip.
     */
    private Handler handler = new Handler();

    BaseJsonRes saveCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String response) {
            L.e("保存上传信息 sendEvent key" + sourceType);
            // Event 4113 is the one SupplyUpPhototAllFragment listens for to rebuild its
            // checklist.
            sendEvent(4113, 0, 0, sourceType);
            // Hiding both controls stops a second submit of the same files.
            btn_next.setVisibility(View.GONE);
            layout_upload_income.setVisibility(View.GONE);
            showSuccessAndDelay();
        }

        @Override
        public void onFailure(String response) {
            L.e("提交失败");
        }
    };

    private void saveUploadInfo() {
        UpLoadFileInfo upLoadFileInfo = new UpLoadFileInfo();
        upLoadFileInfo.setList(upFileInfos);
        // fastjson serializes the bean, and the string is re-parsed into an org.json object, the
        // type saveUpPhotoInfo takes; a parse error sends nothing and shows no message.
        upLoadFileInfo.setInfomation(CheckListFragment.getInfoMation(1, referId, sourceType));
        String s = JSON.toJSONString(upLoadFileInfo);
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(s);
            SystemApiUtils.saveUpPhotoInfo(jsonObject, saveCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    private void openPhoto(UpFileImgUrlAdapter upFileImgUrlAdapter, int position) {
        UpFileInfo upFileInfo = upFileImgUrlAdapter.getItem(position);
        // Items with no address are ignored, so tapping them opens nothing.
        if (upFileInfo == null || upFileInfo.getFileAddress() == null || StringUtils.isEmpty(upFileInfo.getFileAddress())) {
            return;
        }
        MGo.showPhotoActivity(getActivity(), upFileInfo.getFileAddress());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as when the picker returns without data, is ignored.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_PICK_IMAGE) {
            List<Uri> picked = Matisse.obtainResult(data);
            // Picks accumulate: each result is appended, and a new adapter is built over the whole
            // list so earlier picks stay visible.
            uris.addAll(picked);
            if (uris != null && uris.size() > 0) {
                uriAdapter = new UpFileUriAdapter(getActivity(), uris);
                recycler_income.setAdapter(uriAdapter);
            }
        }
    }

    private void showSuccessAndDelay() {
        MDialog.showSuccessTipDialog(getActivity(), "上传证明资料成功!");
        // The page closes 1200 ms after the tip appears.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishFragment();
            }
        }, 1200);
    }

    private void finishFragment() {
        finish();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_supply_income;
    }

}
