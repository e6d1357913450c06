/*
 * Shows an about screen whose version label is filled in initUI from AppUtils.versionName, and
 * sends taps on the submit button and the logo through one click handler. getRootViewId, initData
 * and initUI override BaseFragment hooks, and initUI reads txt_version, so it needs the view
 * binding done first. Every click, whatever the view, is reported to SensorsDataAutoTrackHelper
 * after the switch.
 */
package com.zalsalix.flcs.customer.app.fragment.system;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.utils.AppUtils;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.PreferenceUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AboutFragment extends BaseFragment {
    @BindView(R.id.btn_submit)
    Button btn_submit;

    @BindView(R.id.txt_version)
    TextView txt_version;

    /**
     * Starts at 1, so five calls to onLogoClick bring it to 6 and first pass the > 5 check; at 11
     * both checks pass in the same call, and the second write lands last.
     */
    int logoClickCount = 1;

    public static AboutFragment newInstance() {
        Bundle args = new Bundle();
        AboutFragment fragment = new AboutFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_about;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {
        // The label is "V " followed by whatever AppUtils.versionName returns; onLogoClick calls
        // initUI again to rewrite it.
        String version = "V " + AppUtils.versionName(context);
        txt_version.setText(version);
    }

    @OnClick({R.id.btn_submit, R.id.img_logo})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // img_logo has no case here, so a logo tap reaches only the tracking call below.
        switch (view.getId()) {
            case R.id.btn_submit:
                onSubmit();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    // Counts logo taps and switches the "isBeta" flag after enough of them; not called from onClick.
    private void onLogoClick() {
        logoClickCount++;
        L.showToast("点击" + logoClickCount);

        if (logoClickCount > 5) {
            PreferenceUtils.putBoolean(context, "isBeta", false);
            L.showToast("已开启开发者模式");
            initUI();
        }

        if (logoClickCount > 10) {
            PreferenceUtils.putBoolean(context, "isBeta", true);
            L.showToast("已开启测试环境模式");
            initUI();
        }

    }

    // Does nothing.
    private void onSubmit() {
    }
}
