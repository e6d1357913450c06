/*
 * Shows picked images by Uri, each row with a delete button. The holder reuses list_income_item,
 * shows its delete icon, and on each bind loads the Uri with Glide and points the delete click at
 * that Uri, which is then removed from the adapter.
 */
package com.zalsalix.flcs.customer.app.adpter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zalsalix.flcs.customer.App;
import com.zalsalix.flcs.customer.R;

import java.util.List;

public class UpFileUriAdapter extends RecyclerArrayAdapter<Uri> {

    private Context context;
    private List<Uri> uris;

    public UpFileUriAdapter(Context context, List<Uri> all) {
        super(context, all);
        this.context = context;
        uris = all;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new LiveViewHolder(parent);
    }

    public class LiveViewHolder extends BaseViewHolder<Uri> {
        ImageView photoView = $(R.id.img_photo);
        ImageView deleteView = $(R.id.img_del);

        public LiveViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_income_item);
            // Every row of this adapter is deletable, so the delete icon is made visible once per
            // holder rather than on each bind.
            deleteView.setVisibility(View.VISIBLE);
        }

        @Override
        public void setData(Uri data) {
            super.setData(data);

            Glide.with(App.getInstance()).load(data).into(photoView);

            // The listener is set again on each bind so it captures the Uri now bound, not one
            // from the holder's earlier use.
            deleteView.setOnClickListener((v) -> removeUri(data, v));
        }

        private void removeUri(Uri data, View view) {
            // Removing by item rather than by position keeps the click correct even if rows
            // shifted since this holder was bound.
            UpFileUriAdapter.this.remove(data);
        }
    }
}
