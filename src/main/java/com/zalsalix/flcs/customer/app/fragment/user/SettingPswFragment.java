/*
 * Fragment that returns layout id 0 and leaves data and UI setup empty.
 */
package com.zalsalix.flcs.customer.app.fragment.user;

import com.zalsalix.flcs.customer.app.base.BaseFragment;

public class SettingPswFragment extends BaseFragment {

    @Override
    public int getRootViewId() {
        return 0;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initUI() {

    }
}
