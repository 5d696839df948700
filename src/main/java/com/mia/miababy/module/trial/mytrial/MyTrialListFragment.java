/*
 * Shows one tab of the user's trial applications as a paged, pull-to-refresh list. initViews maps
 * the tab type to an apply_status code and wires the views, initData attaches the refresh,
 * load-more and error-retry listeners, and lazyLoad sends the first request. The helper classes
 * read and write the package-visible fields isLoading, isEnd, pageIndex and trialItems directly.
 * requestTrialList sends apply_status and page, and TrialListCallback appends the results,
 * advances pageIndex and clears isLoading. An EventBus subscription updates an item in place when
 * its report is submitted.
 */
package com.mia.miababy.module.trial.mytrial;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.TrialApi;
import com.mia.miababy.dto.TrialMyTrialDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.TrialItem;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.NamePair;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的申请列表
 */
@PageTrack
public class MyTrialListFragment extends BaseFragment {

    PullToRefreshRecyclerView refreshView;
    PageLoadingView pageLoadingView;
    TrialListAdapter adapter;
    /**
     * Set by requestTrialList and cleared in TrialListCallback.onRequestFinish, so only one
     * request runs at a time.
     */
    boolean isLoading;
    /**
     * Set to true when a page comes back empty, which stops LoadMoreListener until a non-empty
     * page resets it.
     */
    boolean isEnd;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Refresh and retry reset this to 1, which makes the callback replace the list instead of
     * appending to it.
     */
    int pageIndex = 1;// 请求结果的页标
    ArrayList<TrialItem> trialItems = new ArrayList<>();
    private MyTrialActivity.MyTrialType trialType;
    /**
     * Status code sent to the server, taken from trialType in initViews: 3 for all, 0 awaiting
     * review, 1 approved and 2 failed.
     */
    private int applyStatus = 3;// 全部

    public static MyTrialListFragment newInstance(MyTrialActivity.MyTrialType type) {
        MyTrialListFragment fragment = new MyTrialListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.trial_my_trial_fragment;
    }

    @Override
    public final void initViews(View rootView) {
        // Requires the arguments that newInstance sets, so the fragment must be created through
        // newInstance.
        trialType = (MyTrialActivity.MyTrialType) this.getArguments().getSerializable("type");
        pageLoadingView = (PageLoadingView) rootView.findViewById(R.id.pageView);
        pageLoadingView.subscribeRefreshEvent(this);
        refreshView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.recyclerView);
        adapter = new TrialListAdapter(this);
        refreshView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this.getContext());
        refreshView.getRefreshableView().setLayoutManager(layoutManager);
        refreshView.getRefreshableView().addItemDecoration(new ItemSpacingDecoration(this));
        pageLoadingView.setContentView(refreshView);
        // Generic empty text, replaced below for the ALL tab only.
        pageLoadingView.setEmptyText(R.string.headline_no_data);
        if (trialType == MyTrialActivity.MyTrialType.ALL) {
            pageLoadingView.setEmptyText(R.string.trial_all_no_commodity);
            this.applyStatus = 3;
        } else if (trialType == MyTrialActivity.MyTrialType.Awaiting_review) {
            this.applyStatus = 0;
        } else if (trialType == MyTrialActivity.MyTrialType.Apply_for_approval) {
            this.applyStatus = 1;
        } else {
            this.applyStatus = 2;
        }
        pageLoadingView.showLoading();
        // Registered here and unregistered in onDestroy, so trialWriteReportSuccess receives
        // events for the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void initData() {
        refreshView.setPtrEnabled(true);
        pageLoadingView.setOnErrorRefreshClickListener(new ErrorRefreshListener(this));
        refreshView.setOnRefreshListener(new RefreshListener(this));
        refreshView.setOnLoadMoreListener(new LoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        this.requestTrialList();
    }

    final void requestTrialList() {
        // Drops the call while a request is in flight, so pull-to-refresh, load-more and retry
        // cannot stack requests.
        if (!isLoading) {
            isLoading = true;
            HashMap<String, Object> params = new HashMap<>();
            params.put("apply_status", this.applyStatus);
            params.put("page", this.pageIndex);
            TrialApi.sendRequest("/trial/personal", TrialMyTrialDto.class, new TrialListCallback(this), params);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 试用报告提交成功通知
     * @param namePair
     */
    @Subscribe
    public void trialWriteReportSuccess(NamePair namePair) {
        // Finds the first item whose id equals the event key, stores the event value as its
        // subject_id and redraws the list. Later matches are not touched.
        if (namePair != null && trialItems != null && adapter != null) {
            for (TrialItem itemDto : trialItems) {
                if (itemDto.id.equals(namePair.key)) {
                    itemDto.subject_id = namePair.value;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
