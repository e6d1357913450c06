/*
 * Lists the cars returned by CreditApiUtils.getcarList in a vertical list. initUI builds the
 * adapter over an empty list and attaches it with a 10 dp spacing decoration. initData then
 * requests the cars, and the callback appends the parsed reply through the adapter, so the adapter
 * must exist before the reply arrives.
 */
package com.zalsalix.flcs.customer.app.fragment.credit;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.adpter.CarListAdapter;
import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.bean.Car;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.api.CreditApiUtils;
import com.zalsalix.flcs.customer.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class CreditSuccessFragemnt extends BaseFragment {

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    CarListAdapter carAdapter;
    /**
     * Backing list handed to the adapter in initUI.
     */
    List<Car> carList;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_credit_success;
    }

    @Override
    public void initUI() {
        // The list starts empty; the reply fills it.
        carList = new ArrayList<>();
        carAdapter = new CarListAdapter(context, carList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        easyRecyclerView.setLayoutManager(layoutManager);
        // dp2px converts 10 dp to pixels for the current screen density, giving the gap between
        // rows.
        SpaceDecoration itemDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 10));
        easyRecyclerView.addItemDecoration(itemDecoration);
        easyRecyclerView.setSelected(false);
        easyRecyclerView.setAdapter(carAdapter);
    }

    @Override
    public void initData() {
        CreditApiUtils.getcarList("0", carListCallback);
    }


    /**
     * The reply is a JSON array parsed into Car objects, and the adapter is changed on the UI
     * thread via runOnUiThread. A failure leaves the list empty.
     */
    BaseJsonRes carListCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String result) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    carAdapter.addAll(JSON.parseArray(result, Car.class));
                }
            });
        }

        @Override
        public void onFailure(String result) {

        }
    };

    /**
     * The arguments bundle is empty because the fragment takes no input.
     */
    public static CreditSuccessFragemnt newInstance() {
        Bundle bundle = new Bundle();
        CreditSuccessFragemnt fragemnt = new CreditSuccessFragemnt();
        fragemnt.setArguments(bundle);
        return fragemnt;
    }
}
