/*
 * Shows the user's messages as a paged list fetched with UserApiUtils.getMessageList. Each resume
 * and each pull-to-refresh calls reload, which resets to page 1, and reaching the end of the list
 * calls loadNextPage, which moves to the next page. Both reach messageCallback through
 * requestMessages. bindMessages parses the JSON array: a first page replaces the adapter and is
 * cached under "MessageList", while later pages are appended. When a request fails and no items
 * are shown, the cached first page is bound instead.
 */
package com.zalsalix.flcs.customer.app.fragment.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.zalsalix.flcs.customer.R;
import com.zalsalix.flcs.customer.app.adpter.MyMessageAdapter;
import com.zalsalix.flcs.customer.app.base.BaseFragment;
import com.zalsalix.flcs.customer.bean.MyMessageInfo;
import com.zalsalix.flcs.customer.http.BaseJsonRes;
import com.zalsalix.flcs.customer.http.api.UserApiUtils;
import com.zalsalix.flcs.customer.utils.ACache;
import com.zalsalix.flcs.customer.utils.DensityUtil;
import com.zalsalix.flcs.customer.utils.StringUtils;

import java.util.List;

public class MyMessageFragment extends BaseFragment {

    MyMessageAdapter adapter;
    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;

    /**
     * One-based page number sent with each request; isFirstPage decides between replacing and
     * appending.
     */
    private int page = 1;
    private boolean isFirstPage = true;
    private ACache cache;
    private String cacheKey = "MessageList";
    public static MyMessageFragment newInstance() {
        Bundle args = new Bundle();

        MyMessageFragment fragment = new MyMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initUI() {
        cache = ACache.get(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        easyRecyclerView.setLayoutManager(layoutManager);
        SpaceDecoration itemDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 10f));
        easyRecyclerView.addItemDecoration(itemDecoration);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, null, false);
        easyRecyclerView.setEmptyView(emptyView);
        // Pull-to-refresh restarts from page 1 rather than reloading the current page.
        easyRecyclerView.setRefreshListener(this::reload);
    }

    @Override
    public void initData() {

    }

    private void reload() {
        page = 1;
        isFirstPage = true;
        requestMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the first one, so initData does not need to load
        // anything. It starts again from the first page, which replaces the list.
        reload();
    }

    private void requestMessages(){
        easyRecyclerView.showProgress();
        UserApiUtils.getMessageList(page,messageCallback);
    }

    /**
     * If parseArray yields null, nothing changes, including the refresh indicator.
     */
    private void bindMessages(String response) {
        List<MyMessageInfo> list = JSON.parseArray(response, MyMessageInfo.class);
        if (list != null) {
            if (isFirstPage) {
                // Only first pages are cached, so the failure fallback shows the most recent first
                // page.
                cache.put(cacheKey, response);
                adapter = new MyMessageAdapter(context, list);
                // An empty first page shows the empty view without attaching the adapter.
                if (adapter.getCount() == 0) {
                    easyRecyclerView.showEmpty();
                } else {
                    easyRecyclerView.setAdapter(adapter);
                    easyRecyclerView.showRecycler();
                }
            } else {
                // Relies on the adapter created by an earlier first page.
                adapter.addAll(list);
                adapter.notifyDataSetChanged();
            }
            //设置加载更多
            adapter.setMore(R.layout.layout_more, this::loadMore);
            // An empty later page ends paging. For example, if page 3 returns [], load-more stops
            // and the footer layout is shown.
            if (list == null || list.size() == 0) {
                adapter.stopMore();
                adapter.setNoMore(R.layout.layout_footer);
            }

            adapter.setOnItemClickListener(MyMessageFragment::onItemClicked);
            easyRecyclerView.setRefreshing(false);
        }
    }
    private static void onItemClicked(int position) {

    }

    private void loadMore() {
        loadNextPage();
    }

    private void loadNextPage() {
        isFirstPage = false;
        // The page advances before the request, so the next call asks for the following page.
        page++;
        requestMessages();
    }

    @Override
    public int getRootViewId() {
        return R.layout.layout_recyclerview;
    }


    BaseJsonRes messageCallback = new BaseJsonRes() {
        @Override
        public void onSuccess(String response) {
            bindMessages(response);
        }

        @Override
        public void onFailure(String err) {
            // The null checks cover callbacks that arrive after unbind has cleared
            // easyRecyclerView. If nothing is shown yet, the cached string is re-bound through
            // bindMessages. Otherwise the current list stays and only the refresh indicator stops.
            if (easyRecyclerView != null && (adapter == null || adapter.getCount() == 0)) {
                String resultJsonString = cache.getAsString(cacheKey);
                if (!StringUtils.isEmpty(resultJsonString))
                    bindMessages(resultJsonString);
            } else if (easyRecyclerView != null) {
                easyRecyclerView.setRefreshing(false);
                easyRecyclerView.showRecycler();
            }

        }
    };

}
