/*
 * Shows a paged, pull-to-refresh list for one item, either reputation entries or material
 * depending on the type argument. newInstance stores the type, item id and tag id as arguments,
 * and lazyLoad reads them and starts the first request. loadData sends either a KoubeiApi request
 * or a PlusApi material request, and the ReputationDataCallback it creates fills the adapter and
 * moves the page and end flags. Refresh, load-more, tag clicks and error refresh all go through
 * loadData, which does nothing while loading is set.
 */
package com.mia.miababy.module.sns.reputation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.KoubeiApi;
import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.ReputationDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.sns.publish.main.OnTagClickListener;

import java.util.HashMap;

public class ReputationListFragment extends BaseFragment implements OnTagClickListener {

    PullToRefreshListView listView;
    ReputationListAdapter adapter;
    PageLoadingView loadingView;

    /**
     * The next page to request, counted from 1. ReputationDataCallback increments it after each
     * non-empty page, and the refresh, tag-click and error-refresh paths reset it to 1.
     */
    int page = 1;
    /**
     * Set by loadData and cleared by the callback's onStart.
     */
    boolean loading;

    /**
     * Set by the callback when a page returns no entries; load-more requests are skipped while it
     * is true.
     */
    boolean endReached;

    /**
     * Optional. It is told VISIBLE when rows are shown and GONE when the full-page error replaces
     * an empty list.
     */
    VisibilityListener visibilityListener;

    String type;
    private String itemId;
    String tagId;

    private static final int DIVIDER_PADDING = DensityUtil.dp2px(8f);

    public static ReputationListFragment newInstance(String type, String itemId, String tagId) {
        ReputationListFragment fragment = new ReputationListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("item_id", itemId);
        bundle.putString("tag_id", tagId);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.reputation_list;
    }

    @Override
    public final void initViews(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.listView);

        loadingView = (PageLoadingView) view.findViewById(R.id.pageView);
        loadingView.setEmptyText(R.string.sns_reputation_empty);
        loadingView.setContentView(listView);

        listView.getRefreshableView().setDividerHeight(DIVIDER_PADDING);
        listView.getRefreshableView().setPadding(0, 0, 0, DIVIDER_PADDING);
        listView.getRefreshableView().setClipToPadding(false);
        listView.setPtrEnabled(true);

        adapter = new ReputationListAdapter(getContext());
        adapter.setTagClickListener(this);
        listView.setAdapter(adapter);

        loadingView.showLoading();
    }

    public final void setVisibilityListener(VisibilityListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    @Override
    public final void onTagClick(String tagId) {
        // Paging restarts at page 1 with the new tag. Old rows stay until page 1 returns, and if a
        // request is already in flight only the stored tag changes.
        page = 1;
        endReached = false;
        this.tagId = tagId;
        loadData();
    }

    @Override
    public final void initData() {
        loadingView.subscribeRefreshEvent(this);
        listView.setOnRefreshListener(new ReputationRefreshListener(this));
        listView.setOnLoadMoreListener(new ReputationLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        // type, itemId and tagId stay null until this runs. loadData reads all three, so it must
        // not run before lazyLoad.
        type = getArguments().getString("type");
        itemId = getArguments().getString("item_id");
        tagId = getArguments().getString("tag_id");

        // Without an item id no request is made, and the empty view says the reputation or
        // material does not exist.
        if (TextUtils.isEmpty(itemId)) {
            loadingView.setEmptyText("reputation".equals(type) ? R.string.sns_reputation_not_exist : R.string.sns_material_not_exist);
            loadingView.showEmpty();
        } else {
            loadData();
        }
    }

    final void loadData() {
        if (!loading) {
            loading = true;
            if ("reputation".equals(type)) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("item_id", itemId);
                // Each reputation request asks for 10 entries.
                params.put("count", 10);
                params.put("page", page);
                params.put("tag_id", tagId);
                KoubeiApi.get("/koubei/item_koubei/", ReputationDto.class, new ReputationDataCallback(this), params);
            } else {
                // Any type other than "reputation", including null, is loaded as material.
                PlusApi.getFineMaterial(itemId, page, new ReputationDataCallback(this));
            }
        }
    }

    public void onEventErrorRefresh() {
        // endReached is left as it is here; the callback clears it when page 1 comes back with
        // entries.
        page = 1;
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible tab records its tab parameter on resume. setUserVisibleHint covers a
        // hidden pager page that is shown later.
        boolean uservisibleHint = getUserVisibleHint();
        if (uservisibleHint) {
            AnalyticsTracker.addPageParam(this, "tab", "reputation".equals(type) ? "reputation" : "material", uuid);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            AnalyticsTracker.addPageParam(this, "tab", "reputation".equals(type) ? "reputation" : "material", uuid);
        }
    }

}
