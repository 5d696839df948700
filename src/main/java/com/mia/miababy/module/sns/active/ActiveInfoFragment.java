/*
 * One pager page of the active detail: a two-column staggered grid of subjects for one active,
 * filtered by the type "recommend" or "all". The arguments are read only in lazyLoad, which then
 * requests the first page. SubjectListCallback fills the adapter, advances page and sets noMore.
 * ActiveInfoLoadMoreListener keeps asking for the next page until noMore is set. The loading flag,
 * cleared in the callback's onRequestFinish, keeps at most one request in flight.
 */
package com.mia.miababy.module.sns.active;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.BaseApi;
import com.mia.miababy.dto.SubjectListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.search.UniformSpacingDecoration;
import com.mia.miababy.module.sns.label.SubjectAdapter;

import java.util.HashMap;

@PageTrack
public class ActiveInfoFragment extends BaseFragment {
    /**
     * Next page to request. It starts at 1 and only a non-empty response advances it.
     */
    int page = 1;
    private String activeId;
    private String type;

    private PullToRefreshRecyclerView refreshView;
    /**
     * loading means a request is in flight, and noMore means the last response was empty.
     */
    boolean loading;
    boolean noMore;
    SubjectAdapter labelAdapter;
    PageLoadingView pageLoadingView;
    private StaggeredGridLayoutManager layoutManager;

    public static ActiveInfoFragment newInstance(String activeId, String type) {
        ActiveInfoFragment fragment = new ActiveInfoFragment();
        Bundle args = new Bundle();
        args.putString("ID", activeId);
        args.putString("TYPE", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.topic_detail_info_fg;
    }

    @Override
    public final void initViews(View rootView) {
        pageLoadingView = (PageLoadingView) rootView.findViewById(R.id.page_view);
        refreshView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.recyclerView);
        pageLoadingView.setContentView(refreshView);
        labelAdapter = new SubjectAdapter(getContext());
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, ActiveInfoScrollListener reassigns spans itself whenever the
        // scroll state changes.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        refreshView.setAdapter(labelAdapter);
        // bottom padding keeps the last items clear of the floating publish button
        refreshView.getRefreshableView().setPadding(0, 0, 0, DensityUtil.dpToPx(70.0F));
        refreshView.getRefreshableView().setClipToPadding(false);
        refreshView.getRefreshableView().setLayoutManager(layoutManager);
        refreshView.getRefreshableView().addItemDecoration(new UniformSpacingDecoration(getContext()));
    }

    @Override
    public final void initData() {
        refreshView.setOnLoadMoreListener(new ActiveInfoLoadMoreListener(this));
        refreshView.getRefreshableView().addOnScrollListener(new ActiveInfoScrollListener(this));
    }

    @Override
    public final void lazyLoad() {
        // activeId and type stay null until this runs, so loadSubjects must not be called before
        // lazyLoad.
        activeId = this.getArguments().getString("ID");
        type = this.getArguments().getString("TYPE");
        // Any type other than "recommend" gets the all-subjects empty text.
        if ("recommend".equals(type)){
            pageLoadingView.setEmptyText(R.string.label_detail_empety);
        } else {
            pageLoadingView.setEmptyText(R.string.label_detail_all_empety);
        }
        loadSubjects();
    }

    final void loadSubjects() {
        // Drops the call while a request is in flight. The flag is cleared in
        // SubjectListCallback.onRequestFinish.
        if (loading) return;
        loading = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("active_id", activeId);
        params.put("type", type);
        BaseApi.request("/active/subjects/", SubjectListDTO.class, new SubjectListCallback(this), params);
    }
}
