package com.zalsalix.flcs.customer;

import android.content.Intent;

/**
 * The main screen: the tab host of SelectCarActivity, on the home tab whenever it is started.
 */
public class MainActivity extends SelectCarActivity {

    @Override
    public void initView() {
        super.initView();
        showHomeTab();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showHomeTab();
    }

    private void showHomeTab() {
        rbHome.setChecked(true);
        showHomeFragment();
    }
}
