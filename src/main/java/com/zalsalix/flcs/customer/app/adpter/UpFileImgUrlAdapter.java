/*
 * Shows uploaded files as image rows, one ImageView per row from list_income_item. On each bind
 * Glide loads the file address stored in the item into that view.
 */
package com.zalsalix.flcs.customer.app.adpter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.bean.UpFileInfo;

import java.util.List;

public class UpFileImgUrlAdapter extends RecyclerArrayAdapter<UpFileInfo> {

    private Context context;

    public UpFileImgUrlAdapter(Context context, List<UpFileInfo> all) {
        super(context, all);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveViewHolder(parent);
    }

    public class LiveViewHolder extends BaseViewHolder<UpFileInfo> {
        ImageView photoView = $(R.id.img_photo);

        public LiveViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_income_item);
        }

        @Override
        public void setData(UpFileInfo data) {
            super.setData(data);

            // Glide is bound to the application instance, not the row's context, so the request
            // follows the application's lifecycle rather than the screen's.
            Glide.with(App.getInstance()).load(data.getFileAddress()).into(photoView);
        }
    }
}
