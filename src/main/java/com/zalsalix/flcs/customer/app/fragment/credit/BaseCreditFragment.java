package com.zalsalix.flcs.customer.app.fragment.credit;

import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.event.EventListener;

/**
 * Base of the big-data credit screens: event 4104 (the automatic review passed) closes them, as
 * event 4105 closes the manual-review screens.
 */
public abstract class BaseCreditFragment extends BaseFragment {

    EventListener eventListener = this::onReviewEvent;

    @Override
    public void onResume() {
        super.onResume();
        registerEvent(4104, eventListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEvent(4104);
    }

    private void onReviewEvent(int what, int arg1, int arg2, Object obj) {
        L.e("大数据信审 EventListener:");
        finish();
    }
}
