/*
 * Stand-in for EasyRecyclerView's RecyclerArrayAdapter (see EasyRecyclerView): a list adapter with
 * item clicks and a load-more footer that asks for the next page when it comes into view.
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    protected final Context context;
    private final List<T> objects;
    private int footerRes;
    private OnLoadMoreListener loadMoreListener;
    private boolean loading;
    private OnItemClickListener itemClickListener;

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        this.context = context;
        this.objects = objects != null ? objects : new ArrayList<>();
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void setMore(int res, OnLoadMoreListener listener) {
        footerRes = res;
        loadMoreListener = listener;
        loading = false;
        notifyDataSetChanged();
    }

    public void stopMore() {
        loadMoreListener = null;
        footerRes = 0;
        notifyDataSetChanged();
    }

    public void setNoMore(int res) {
        loadMoreListener = null;
        footerRes = res;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void addAll(Collection<? extends T> collection) {
        objects.addAll(collection);
        loading = false;
        notifyDataSetChanged();
    }

    public void remove(T object) {
        objects.remove(object);
        notifyDataSetChanged();
    }

    public List<T> getAllData() {
        return new ArrayList<>(objects);
    }

    public T getItem(int position) {
        return objects.get(position);
    }

    public int getCount() {
        return objects.size();
    }

    @Override
    public int getItemCount() {
        // Only one extra row, the footer, is ever counted: this stub has no headers, unlike
        // EasyRecyclerView's adapter, which also offers addHeader and addFooter.
        return objects.size() + (footerRes != 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == objects.size() ? footerRes : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != 0 && viewType == footerRes) {
            View footer = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
            return new BaseViewHolder<Object>(footer) {
            };
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (position == objects.size()) {
            if (loadMoreListener != null && !loading) {
                loading = true;
                loadMoreListener.onLoadMore();
            }
            return;
        }
        holder.itemView.setOnClickListener(itemClickListener == null ? null
                : v -> itemClickListener.onItemClick(holder.getAdapterPosition()));
        holder.setData(objects.get(position));
    }
}
