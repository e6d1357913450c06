/*
 * Closes the supply fragment whenever event 4105 is delivered; the listener is registered on each
 * resume and removed only in onDestroy, so it keeps listening while the fragment is paused.
 */
package com.zalsalix.flcs.customer.app.fragment.supply;

import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.event.EventListener;

public abstract class BaseSupplyFragment extends BaseFragment {

    EventListener eventListener =  this::onReviewEvent;


    @Override
    public void onResume() {
        super.onResume();
        registerEvent(4105, eventListener);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEvent(4105);
    }



    private void onReviewEvent(int what, int arg1, int arg2, Object obj) {
        L.e("人工信审 EventListener:");
        finish();
    }

}
