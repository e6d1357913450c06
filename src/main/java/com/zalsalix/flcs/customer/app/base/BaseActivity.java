/*
 * Base for plain screens: initUI sets the layout from getRootViewId, binds ButterKnife views and
 * styles the status bar, and initData calls initView before getData.
 */
package com.zalsalix.flcs.customer.app.base;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.zalsalix.flcs.customer.R;

public abstract class BaseActivity extends com.king.base.BaseActivity {
    public abstract int getRootViewId();

    public abstract void getData();

    public abstract void initView();

    public abstract void onLeftSwpe();

    @Override
    public void initUI() {
        setContentView(getRootViewId());
        // Binding must follow setContentView, since ButterKnife looks up views in the inflated
        // layout.
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .statusBarColor(R.color.colorAccent)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public void initData() {
        // Views are set up first so getData can fill them.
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
