/*
 * Shows one web page in a WebFragment placed in layout_webview, under a title bar that intent
 * extras can hide or fill. When the "type" extra is 1, a submit button appears that opens the
 * signature screen with the order and contract ids, then finishes. Back actions close the screen
 * through MGo.finish.
 */
package com.zalsalix.flcs.customer.app.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.zalsalix.flcs.customer.Constants;
import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.base.BaseBackActivity;
import com.zalsalix.flcs.customer.app.fragment.system.WebFragment;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class WebViewActivity extends BaseBackActivity {

    @BindView(R.id.layout_title_bar)
    View layout_title_bar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    private String url;

    @BindView(R.id.btn_submit)
    Button btn_submit;//提交
    /**
     * Stays "" unless type is 1. getStringExtra then stores null if the extra is missing, as it
     * does for orderId.
     */
    private String customID = "";//合同id
    private String orderId = "";//订单id

    @Override
    public void onLeftFling() {

    }

    @Override
    public void onLeftSwpe() {

    }

    @Override
    public boolean onRightFling() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MGo.finish(this);
    }

    @Override
    public void initView() {

        // When the title bar is hidden, tvTitle is never set.
        Boolean isHideTitle = getIntent().getBooleanExtra("key_is_hide_title", false);
        if (isHideTitle) {
            setTitleBarHidden(true);
        } else {
            String title = getIntent().getStringExtra("key_title");
            if (!TextUtils.isEmpty(title)) {
                L.e("title=" + title);
            }
            // Called even for a null or empty title, unlike setTitle below, which keeps the old
            // text in that case.
            tvTitle.setText(title);
        }
        url = getIntent().getStringExtra("key_url");
        int type=getIntent().getIntExtra(Constants.TYPE,0);
        if (type==1){
            orderId=getIntent().getStringExtra(Constants.OrderId);
            customID=getIntent().getStringExtra(Constants.CustomID);
            btn_submit.setVisibility(View.VISIBLE);
        }
        // Only urls starting with "http", which covers "https", load a page. For other values the
        // container stays empty.
        if (!StringUtils.isEmpty(url) && url.startsWith("http")) {
            replaceFragment(R.id.layout_webview, WebFragment.newInstance(url));
        }

    }

    @Override
    public void getData() {

    }

    @OnClick({R.id.btn_submit,R.id.layout_back})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            // MGo.finish runs before finish(), in the same order used by onBackPressed.
            case R.id.layout_back:
                MGo.finish(this);
                L.e("点击关闭当前地图");
                finish();
                break;
            case R.id.btn_submit:
                // Passes 1 and an empty last argument along with the ids read in initView, then
                // closes this page.
                MGo.goSignature(this,1,orderId,customID,"");
                finish();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_webview;
    }

    /**
     * Hiding also sets up ImmersionBar without fitsSystemWindows, so content can extend under the
     * status bar. keyboardEnable is turned on at the same time.
     */
    public void setTitleBarHidden(Boolean isHide) {
        if (isHide) {
            ImmersionBar.with(this).fitsSystemWindows(false).keyboardEnable(true).init();
            layout_title_bar.setVisibility(View.GONE);
        } else {
            layout_title_bar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Overloads Activity.setTitle(CharSequence), so calls with a String argument resolve here.
     * Null or empty titles leave the text unchanged.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }
}
