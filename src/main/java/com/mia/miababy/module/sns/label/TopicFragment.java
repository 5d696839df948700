/*
 * One page of the topic pager. It lists subjects for the topic id and use type ("recommend" or
 * "all") passed in its arguments. Views are set up in initViews, listeners in initData, and the
 * first request goes out in lazyLoad. SubjectListCallback adds each batch of 10 to the adapter,
 * advances page and sets noMoreData. TopicLoadMoreListener calls loadPage again unless noMoreData
 * is set.
 */
package com.mia.miababy.module.sns.label;

import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.LabelApi;
import com.mia.miababy.dto.SubjectListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.search.UniformSpacingDecoration;

@PageTrack
public class TopicFragment extends BaseFragment {

    private PullToRefreshRecyclerView recyclerView;
    private String topicId;
    private String useType;

    SubjectAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    PageLoadingView pageLoadingView;
    /**
     * loading blocks overlapping calls to loadPage. SubjectListCallback sets noMoreData after an
     * empty page.
     */
    boolean loading, noMoreData;
    /**
     * The 1-based number of the next page to request. It grows only after a non-empty response.
     */
    int page = 1;

    /**
     * The id and type go in arguments, not fields, so they survive the system recreating the
     * fragment.
     */
    public static TopicFragment newInstance(String topicId, String type) {
        TopicFragment fragment = new TopicFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ID", topicId);
        bundle.putString("TYPE", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.topic_detail_info_fg;
    }

    @Override
    public final void initViews(View view) {

        pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
        pageLoadingView.setContentView(recyclerView);

        adapter = new SubjectAdapter(getContext());
        // Two vertical columns. GAP_HANDLING_NONE stops the manager from moving items to close
        // gaps, and TopicScrollListener instead invalidates span assignments when the scroll state
        // changes.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        recyclerView.setAdapter(adapter);
        // With clipToPadding off, items scroll through the 70dp bottom padding instead of stopping
        // above it.
        recyclerView.getRefreshableView().setPadding(0, 0, 0, DensityUtil.dp(70));
        recyclerView.getRefreshableView().setClipToPadding(false);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        recyclerView.getRefreshableView().addItemDecoration(new UniformSpacingDecoration(getContext()));
    }

    @Override
    public final void initData() {
        recyclerView.setOnLoadMoreListener(new TopicLoadMoreListener(this));
        recyclerView.getRefreshableView().addOnScrollListener(new TopicScrollListener(this));
    }

    @Override
    public final void lazyLoad() {
        // Arguments are read here rather than in initViews, so newInstance must have set them
        // before lazyLoad runs.
        topicId = getArguments().getString("ID");
        useType = getArguments().getString("TYPE");
        if ("recommend".equals(useType)) {
            pageLoadingView.setEmptyText(R.string.label_detail_empety);
        } else {
            pageLoadingView.setEmptyText(R.string.label_detail_all_empety);
        }
        loadPage();
    }

    final void loadPage() {

        // Returns while an earlier request is still being started. SubjectListCallback.onStart
        // clears the flag.
        if (loading) {
            return;
        }

        loading = true;
        // For example, the first call sends page 1 with count 10. After a non-empty response page
        // becomes 2, so the next call asks for page 2.
        LabelApi.request("/label/subjects/", SubjectListDTO.class, new SubjectListCallback(this),
                new ApiParam("id", topicId), new ApiParam("use_type", useType),
                new ApiParam("page", Integer.valueOf(page)), new ApiParam("count", Integer.valueOf(10)));
    }
}
