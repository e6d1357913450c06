/*
 * Binds Car items into recycler rows: the adapter makes one LiveViewHolder per row, which inflates
 * list_credit_car and looks up its four text views once, and each later bind copies the item's
 * name, description, link and link target into them.
 */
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
        /**
         * These lookups run once when the holder is built, so a recycled holder reuses the same
         * views and setData only replaces their text.
         */
        TextView nameText = $(R.id.txt_car_name), descText = $(R.id.txt_car_desc), linkText = $(R.id.txt_car_link), targetText = $(R.id.txt_car_target);

        public LiveViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_credit_car);
        }

        @Override
        public void setData(Car data) {
            super.setData(data);
            nameText.setText(data.getApp_name());
            descText.setText(data.getApp_desc());
            linkText.setText(data.getLink_url());
            targetText.setText(data.getLink_target());
        }
    }
}
