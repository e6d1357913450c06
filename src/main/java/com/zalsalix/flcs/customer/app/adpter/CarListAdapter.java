package com.zalsalix.flcs.customer.app.adpter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.bean.Car;

import java.util.List;

/**
 * Rows for recommended cars: name, description, link and link target.
 */
public class CarListAdapter extends RecyclerArrayAdapter<Car> {

    private Context context;

    public CarListAdapter(Context context, List<Car> all) {
        super(context, all);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveViewHolder(parent);
    }

    public class LiveViewHolder extends BaseViewHolder<Car> {
        TextView firstText = $(R.id.txt_car_name), secondText = $(R.id.txt_car_desc), thirdText = $(R.id.txt_car_link), fourthText = $(R.id.txt_car_target);

        public LiveViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_credit_car);
        }

        @Override
        public void setData(Car data) {
            super.setData(data);
            firstText.setText(data.getApp_name());
            secondText.setText(data.getApp_desc());
            thirdText.setText(data.getLink_url());
            fourthText.setText(data.getLink_target());
        }
    }
}
