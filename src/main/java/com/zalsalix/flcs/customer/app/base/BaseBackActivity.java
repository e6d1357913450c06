/*
 * Base for screens built on GestureActivity: initUI sets the layout from getRootViewId, binds
 * ButterKnife views and switches the status bar to light mode, and initData calls initView before
 * getData.
 */
package com.zalsalix.flcs.customer.app.base;

import butterknife.ButterKnife;

import com.king.base.GestureActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

public abstract class BaseBackActivity extends GestureActivity {
    public abstract int getRootViewId();

    public abstract void getData();

    public abstract void initView();

    public abstract void onLeftSwpe();

    @Override
    public void initUI() {
        setContentView(getRootViewId());
        // Binding must follow setContentView, since the bound views come from that layout.
        ButterKnife.bind(this);

        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // A separate Flyme-specific call sets the same light status bar on that system.
        QMUIStatusBarHelper.FlymeSetStatusBarLightMode(getWindow(), true);
    }

    @Override
    public void initData() {
        initView();
        getData();
    }

    @Override
    public void addListeners() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
