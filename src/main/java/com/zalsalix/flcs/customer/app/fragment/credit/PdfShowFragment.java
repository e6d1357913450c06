/*
 * Displays a PDF in a PDFView, downloading it first if needed, with the behaviour picked by the
 * action code passed to newInstance. initData chooses the path: actions 0, 2 and 4 load the passed
 * url (2 and 4 only when it is non-empty), action 5 first asks the server for a privacy-clause
 * address through privacyCallback, and action 3 just reveals the submit button. loadPdf reuses a
 * file already in the app's files directory or downloads it, then showPdf hands the file to the
 * viewer. The viewer's loadComplete callback closes the loading dialog that initData opened. The
 * submit button opens the signature screen and finishes this fragment.
 */
package com.zalsalix.flcs.customer.app.fragment.credit;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.activity.ContentActivity;
import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.api.CreditApiUtils;
import com.zalsalix.flcs.customer.http.api.SystemApiUtils;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PdfShowFragment extends BaseFragment implements OnLoadCompleteListener, OnPageChangeListener, OnPageErrorListener {

    private String customId = "";
    private String orderId = "";
    /**
     * Filled from the contractCode key by contractCallback and passed to MGo.goSignaturePDF when
     * submit is tapped.
     */
    private String contractCode = "";
    /**
     * Filled from the supplyCode key by supplyCallback.
     */
    private String supplyCode = "";
    private String url = "";

    private int actionType = 0;//0查看，3 提交交车单  4 获取交车单确认 5 获取 隐私条款
    /**
     * Passed unchanged to MGo.goSignaturePDF for either action value.
     */
    String signatureType = "";
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * Assumes the host is a ContentActivity; any other host makes this cast throw
     * ClassCastException.
     */
    @Override
    public void initUI() {
        ((ContentActivity) getActivity()).setCanFling(false);
    }

    @Override
    public void initData() {
        // Opened for every action; loadComplete, the download error handler or a callback's
        // onFailure closes it.
        MDialog.showLoadingDialog(getActivity());
        L.e("action=" + actionType);
        // Action 0 loads without checking for an empty url, unlike actions 2 and 4.
        if (actionType == 0) {
            loadPdf(url);
            L.e("查看合同");
        } else if (actionType == 1) {
        } else if (actionType == 2) {
            if (!StringUtils.isEmpty(url)) {
                loadPdf(url);
                L.e("查看合同2");
            }
        } else if (actionType == 3) {
            // Action 3 loads no PDF here; the button's click later sends signature type 3.
            btn_submit.setText("确认交车单");
            btn_submit.setVisibility(View.VISIBLE);
        } else if (actionType == 4) {
            if (!StringUtils.isEmpty(url)) {
                L.e("查看获取交车确认单url" + url);
                loadPdf(url);
            }
        } else if (actionType == 5) {
            // The PDF address comes back asynchronously, and privacyCallback passes it to loadPdf.
            CreditApiUtils.getsignPrivacyPdf(orderId, privacyCallback);
        }
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_pdf;
    }

    /**
     * The arguments Bundle is left empty; all state goes straight into fields.
     */
    public static PdfShowFragment newInstance(int action, String orderId, String customId, String url) {
        Bundle args = new Bundle();

        PdfShowFragment fragment = new PdfShowFragment();
        fragment.setArguments(args);
        fragment.actionType = action;
        fragment.customId = customId;
        fragment.orderId = orderId;
        fragment.url = url;
        return fragment;
    }

    /**
     * Leaves customId and orderId at their empty defaults, so submit passes an empty customId.
     */
    public static PdfShowFragment newInstance(int action, String url) {
        Bundle args = new Bundle();

        PdfShowFragment fragment = new PdfShowFragment();
        fragment.setArguments(args);
        fragment.actionType = action;
        fragment.url = url;
        L.e("合同url=" + url);
        return fragment;
    }

    /**
     * Action 3 opens the signature screen with type 3 and every other action uses type 2. The
     * fragment then finishes, and the click is reported to Sensors Data last.
     */
    @OnClick({R.id.btn_submit})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                if (actionType == 3) {
                    MGo.goSignaturePDF(getActivity(), 3, signatureType, customId, contractCode);
                } else {
                    MGo.goSignaturePDF(getActivity(), 2, signatureType, customId, contractCode);
                }
                finish();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    /**
     * The local copy is keyed only by the file name taken from the URL, so any URL whose file name
     * matches an existing file is shown from disk without downloading. The files-directory path
     * and the name are joined with no separator added here.
     */
    protected void loadPdf(String url) {
        String fileName = StringUtils.getFileNameFromURL(url);
        String mFilePath = getApp().getFilesDir().getAbsolutePath();
        File file = new File(mFilePath + fileName);
        if (file.exists()) {  //已经下载好了
            showPdf(file);
        } else {
            downloadFile(url, mFilePath, fileName);
        }
    }

    private void downloadFile(String downloadUrl, String filePath, String fileName) {
        // Progress is ignored; an error closes the loading dialog and is shown. On success, the
        // downloaded File is handed to showPdf.
        SystemApiUtils.downFile(downloadUrl, new FileCallBack(filePath, fileName) {
            @Override
            public void inProgress(float progress, long total) {
            }

            @Override
            public void onError(Call call, Exception e) {
                MDialog.hideLoading();
                MDialog.showFailTipDialog(getActivity(), "合同下载失败");
            }

            @Override
            public void onResponse(Object response) {
                showPdf((File) response);
            }

            // Forwards to the fragment's private showPdf through PdfShowFragment.this, because
            // inside the callback the bare name refers to this method.
            public void showPdf(File file) {
                PdfShowFragment.this.showPdf(file);
            }

        });
    }

    /**
     * Loading runs asynchronously, and this fragment receives the page-change, load and page-error
     * callbacks. It opens on page 0 with annotations rendered and 10 dp between pages.
     */
    private void showPdf(File file) {
        pdfView.fromFile(file)
                .defaultPage(0)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .scrollHandle(new DefaultScrollHandle(context))
                .spacing(10) // in dp
                .onPageError(this)
                .load();
    }

    @Override
    public void onPageError(int page, Throwable t) {

    }

    /**
     * The button is changed here only when url is empty. For example, action 5 starts with url ""
     * (the server address is kept in a local variable), so the button is made visible and then
     * hidden again. With a non-empty url the button keeps whatever state initData or the layout
     * gave it.
     */
    @Override
    public void loadComplete(int nbPages) {
        MDialog.hideLoading();
        if (StringUtils.isEmpty(url)) {
            btn_submit.setVisibility(View.VISIBLE);
            if (actionType == 5) {
                btn_submit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Expects a JSON object with contractTemplateAddress and contractCode. An empty or literal
     * "null" response returns without loading. A missing key throws JSONException, which is
     * printed, and nothing is loaded.
     */
    BaseJsonRes contractCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String response) {
            if (StringUtils.isEmpty(response) || response.equals("null")) {
                return;
            }
            try {
                JSONObject json = new JSONObject(response);
                String url = json.getString("contractTemplateAddress");
                contractCode = json.getString("contractCode");
                loadPdf(url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String err) {
            L.e(err);
            // Hides the submit button so nothing can be signed without a document.
            btn_submit.setVisibility(View.GONE);
            MDialog.hideLoading();
            MDialog.showFailTipDialog(getActivity(), "创建合同失败");

        }
    };


    /**
     * Same flow as contractCallback, but reads supplyInfoTemplateAddress and stores supplyCode.
     */
    BaseJsonRes supplyCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String response) {
            if (StringUtils.isEmpty(response) || response.equals("null")) {
                return;
            }
            try {
                JSONObject json = new JSONObject(response);
                String url = json.getString("supplyInfoTemplateAddress");
                supplyCode = json.getString("supplyCode");
                loadPdf(url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String err) {
            L.e(err);

            btn_submit.setVisibility(View.GONE);
            MDialog.hideLoading();
            MDialog.showFailTipDialog(getActivity(), "创建失败");
        }
    };

    /**
     * Used by action 5 and reads privacyClauseFinalTemplateAddress. An empty response, a "null"
     * response or a missing key leaves the PDF unloaded.
     */
    BaseJsonRes privacyCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String response) {
            if (StringUtils.isEmpty(response) || response.equals("null")) {
                return;
            }
            try {
                JSONObject json = new JSONObject(response);
                String url = json.getString("privacyClauseFinalTemplateAddress");
                loadPdf(url);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(String err) {
            L.e(err);
            btn_submit.setVisibility(View.GONE);
            MDialog.hideLoading();
            MDialog.showFailTipDialog(getActivity(), "创建合同失败");

        }
    };
}
