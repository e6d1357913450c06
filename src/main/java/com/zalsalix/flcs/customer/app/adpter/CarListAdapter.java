package com.zalsalix.flcs.customer.app.adpter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.bean.Car;
import com.zalsalix.flcs.customer.bean.MyMessageInfo;

import java.util.List;

/**
 * Holder binds MyMessageInfo while the adapter holds Car items, and setData only stores the item,
 * so rows show the list_credit_car layout unchanged and the four TextViews are never looked up.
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

    public class LiveViewHolder extends BaseViewHolder<MyMessageInfo> {
        TextView firstText, secondText, thirdText, fourthText;

        public LiveViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_credit_car);
        }

        @Override
        public void setData(MyMessageInfo data) {
            super.setData(data);
        }
    }
}
