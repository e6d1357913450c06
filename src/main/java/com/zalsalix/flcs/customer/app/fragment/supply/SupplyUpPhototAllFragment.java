/*
 * Hosts a checklist of required uploads for a trade and lets the user start the trade once the
 * list reports nothing missing. initUI registers one listener for events 4112 and 4113, and
 * onDestroy unregisters both. Event 4112 carries a key and an item count and can reveal the submit
 * button and the empty-state image. Event 4113, sent by SupplyUpPhotoFragment after a save,
 * rebuilds the checklist. Submitting calls startTrade and, on success, shows a tip and closes the
 * page.
 */
package com.zalsalix.flcs.customer.app.fragment.supply;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalsalix.flcs.customer.MGo;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.dialog.MDialog;
import com.zalsalix.flcs.customer.app.fragment.credit.CheckListFragment;
import com.zalsalix.flcs.customer.bean.CheckListInfo;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.api.CreditApiUtils;
import com.zalsalix.flcs.customer.utils.L;
import com.zalsalix.flcs.customer.utils.StringUtils;
import com.zalsalix.flcs.customer.utils.event.EventListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SupplyUpPhototAllFragment extends BaseSupplyFragment {

    @BindView(R.id.btn_submit)
    Button btn_submit;

    @BindView(R.id.img_data_null)
    View img_data_null;


    /**
     * As in the other fragment, these values are set only on the instance, not in the Bundle.
     */
    private String referId = "";
    private String tradeId = "";
    private int sourceType = 0;

    public static SupplyUpPhototAllFragment newInstance(String tradeId, String referId, int sourceType) {
        Bundle args = new Bundle();
        SupplyUpPhototAllFragment fragment = new SupplyUpPhototAllFragment();
        fragment.setArguments(args);
        fragment.referId = referId;
        fragment.tradeId = tradeId;
        fragment.sourceType = sourceType;
        return fragment;
    }


    List<CheckListInfo> checkListInfos = new ArrayList<>();

    @Override
    public void initUI() {
        // Both events go to the same listener, which routes them through handleEvent.
        registerEvent(4112, eventListener);
        registerEvent(4113, eventListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEvent(4112);
        unregisterEvent(4113);
    }

    EventListener eventListener =
            (int event, int arg1, int itemCount, final Object obj) ->
                    handleEvent(event, arg1, itemCount, obj);

    private void handleEvent(int event, int arg1, int itemCount, Object obj) {

        switch (event) {
            case 4112:
                // A null payload is ignored; any other payload must be a String, or the cast below
                // throws.
                if (obj == null) {
                    return;
                }
                String firstUnuploadedKey = (String) obj;
                // The submit button appears only when every item is uploaded. The empty-state
                // image is also shown only when the list has no items.
                if (StringUtils.isEmpty(firstUnuploadedKey)) {
                    btn_submit.setVisibility(View.VISIBLE);
                    if (itemCount == 0) {
                        img_data_null.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 4113:
                L.e("保存上传信息 EventListener ");
                initData();
                break;
        }
    }

    @Override
    public void initData() {
        // Each call swaps a new CheckListFragment into layout_checklist, so event 4113 replaces
        // the list with a fresh instance.
        replaceFragment(R.id.layout_checklist, CheckListFragment.newInstance(tradeId, referId, true));
    }

    @OnClick(R.id.btn_submit)
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The trade is started for tradeId; failures are ignored, and the button stays
                // visible for another try.
                CreditApiUtils.startTrade(tradeId, submitCallback);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    BaseJsonRes submitCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String response) {
            showTipAndFinish("已提交开始人工信审！");
        }

        @Override
        public void onFailure(String response) {

        }
    };

    private void showTipAndFinish(String msg) {
        MDialog.showSuccessTipDialog(getActivity(), msg);
        // The page closes 1200 ms after the tip.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishPage();
            }
        }, 1200);
    }


    /**
     * Declared after its first use in the source, but all field initializers run at construction,
     * before any click can reach showTipAndFinish.
     */
    private Handler handler = new Handler();

    private void finishPage() {
        // A sourceType of 0 opens the credit state page before this one finishes; any other value
        // only finishes.
        if (sourceType == 0) {
            MGo.goCreditState(getActivity(), tradeId, referId, true);
        }
        finish();
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_supply_upfile;
    }


}
