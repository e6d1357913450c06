/*
 * Shows a web page inside a map fragment under an optional title bar, with all setup driven by
 * intent extras read in initView. A true key_is_hide_title extra hides the bar; otherwise
 * key_title fills the title. A Constants.TYPE extra equal to 1 reveals the submit button and loads
 * the order and custom IDs that its click passes to the signature screen. The back control, the
 * back key and a right fling all leave through MGo.finish.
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
import com.zalsalix.flcs.customer.app.fragment.system.WebMapFragment;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class WebViewMapActivity extends BaseBackActivity {
    @BindView(R.id.layout_title_bar)
    View layout_title_bar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    private String url;
    private String customID="";
    private String orderId="";

    @Override
    public int getRootViewId() {
        return R.layout.activity_webview_map;
    }


    @Override
    public void initView() {
        L.e("4");
        // The hide flag defaults to false, so the title branch runs unless the caller asks to hide
        // it.
        boolean isHideTitle = getIntent().getBooleanExtra("key_is_hide_title", false);
        if (isHideTitle){
            setTitleBarHidden(true);
        }else{
            String title = getIntent().getStringExtra("key_title");
            if (!TextUtils.isEmpty(title)){
              L.e("title="+title);
            }
            // The title is set here even when it is null or empty, unlike setTitle, which keeps
            // the old text in that case.
            tvTitle.setText(title);
        }
        url = getIntent().getStringExtra("key_url");
        int type = getIntent().getIntExtra(Constants.TYPE,0);

        // Only type 1 fills orderId and customID; for any other type they keep their initial empty
        // values.
        if (type==1){
            orderId=getIntent().getStringExtra(Constants.OrderId);
            customID=getIntent().getStringExtra(Constants.CustomID);
            btn_submit.setVisibility(View.VISIBLE);
        }


        // The fragment is attached only when the URL starts with http, which also admits https;
        // otherwise the webview container gets no fragment.
        if (!StringUtils.isEmpty(url) && url.startsWith("http")) {
            replaceFragment(R.id.layout_webview,WebMapFragment.newInstance(url));
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MGo.finish(this);
    }

    @Override
    public void getData() {

    }

    @Override
    public void onLeftFling() {

    }

    @Override
    public boolean onRightFling() {
        MGo.finish(this);
        return true;
    }

    @Override
    public void onLeftSwpe() {

    }


    @OnClick({R.id.btn_submit,R.id.layout_back})
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.layout_back://返回上一页面
                MGo.finish(this);
                L.e("点击关闭当前地图");
                finish();
                break;
            case R.id.btn_submit:
                // Passes type 1 with the order and custom IDs read in initView, then finishes this
                // screen so it is not left under the signature screen.
                MGo.goSignature(this, 1,orderId, customID,"");
                finish();
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 设置标题栏的显示隐藏
     */
    public void setTitleBarHidden(Boolean isHide) {
        if (isHide) {
            // Before the bar is hidden, the immersion bar is set up with system-window fitting off
            // and keyboard handling on.
            ImmersionBar.with(this).fitsSystemWindows(false).keyboardEnable(true).init();
            layout_title_bar.setVisibility(View.GONE);
        } else {
            layout_title_bar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }


}
