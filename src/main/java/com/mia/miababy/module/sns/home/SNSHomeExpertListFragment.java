/*
 * A paged list of ranked experts of one type, such as monthly or daily, created through
 * newInstance with that type as an argument. loadPage sends the expert top list request with type
 * and page, and the loading flag allows only one request at a time. resetLoading clears that flag,
 * and requestPage lets package classes ask for another page. The paging fields page, noMore,
 * loading and experts are package-visible so the adapter, callback and scroll listener classes in
 * this package can use them.
 */
package com.mia.miababy.module.sns.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.MYGroupExpertListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYGroupExpertInfo;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 月达人/日达人的列表Fragment
 */
@PageTrack
public class SNSHomeExpertListFragment extends BaseFragment {

    PageLoadingView loadingView;
    private RecyclerView recyclerView;
    // 当前fragment的类型(是月达人还是日达人)
    String type;
    // 当前页码
    int page = 1;
    boolean noMore, loading;
    LinearLayoutManager layoutManager;
    ArrayList<MYGroupExpertInfo> experts = new ArrayList<>();
    ExpertListAdapter adapter;

    /**
     * The type is stored in the fragment arguments, which Android keeps across recreation, and
     * initViews reads it back.
     */
    public static SNSHomeExpertListFragment newInstance(String type) {
        SNSHomeExpertListFragment fragment = new SNSHomeExpertListFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    static void requestPage(SNSHomeExpertListFragment fragment, int page) {
        fragment.loadPage(page);
    }

    /**
     * Allows the next loadPage call to go through and always returns false.
     */
    static boolean resetLoading(SNSHomeExpertListFragment fragment) {
        fragment.loading = false;
        return false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.sns_home_expert_column_list;
    }

    @Override
    public final void initViews(View view) {
        // Needs the arguments set by newInstance. A fragment built any other way has no arguments
        // here.
        type = getArguments().getString("type");
        loadingView = (PageLoadingView) view.findViewById(R.id.pageView);
        loadingView.setEmptyText(R.string.sns_top_empty);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        loadingView.setContentView(recyclerView);
        // The spinner shows from view creation until the list content is set.
        loadingView.showLoading();
        recyclerView.addItemDecoration(new ExpertListItemDecoration(this, this.getContext()));
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ExpertListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void initData() {
        recyclerView.addOnScrollListener(new ExpertListScrollListener(this));
    }

    @Override
    public final void lazyLoad() {
        // Loads the current page, which is 1 on first entry.
        loadPage(page);
    }

    private void loadPage(int page) {
        // Calls made while a request is in flight are dropped, not queued. For example, a request
        // for page 2 during page 1 is ignored until resetLoading runs. The page argument only goes
        // into the request and does not update the page field.
        if (!loading) {
            this.loading = true;

            ExpertListCallback callback = new ExpertListCallback(this);
            HashMap<String, Object> params = new HashMap<>();
            params.put("type", type);
            params.put("page", page);
            GroupApi.requestWithParams("/group/daren_top_list/", MYGroupExpertListDTO.class, callback, params);
        }
    }

}
