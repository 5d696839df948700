/*
 * Shows a page-by-page list of the user's collected products, brands, stores or groups. The
 * CollectType argument set in newInstance fixes which kind. initViews reads that type and builds
 * the list with its layout and empty text, initData attaches the refresh and scroll listeners, and
 * lazyLoad starts the first request. loadData picks the API for the type and passes each result to
 * a CollectListCallback built on this fragment, which can reach its page, items, loading and
 * adapter fields. Item rows report removals back through onItemRemoved.
 */
package com.mia.miababy.module.personal.favorite;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.mia.analytics.core.PageTrack;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.BrandCollectApi;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.api.StoreCollectApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.CollectBrandList;
import com.mia.miababy.dto.CollectProductList;
import com.mia.miababy.dto.CollectStoreList;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.personal.favorite.CollectActivity.CollectType;

import java.util.ArrayList;

@PageTrack
public class CollectFragment extends BaseFragment implements CollectRemovalListener {
    PageLoadingView pageView;
    PullToRefreshRecyclerView recyclerView;
    CollectAdapter adapter;

    /**
     * One-based: the first request asks for page 1.
     */
    int page = 1;
    CollectType type;
    ArrayList<MYData> items = new ArrayList<>();

    LayoutManager layoutManager;
    /**
     * Set before each request and never reset in this class. While it is true, loadData returns at
     * once, so refresh and scroll triggers cannot stack requests.
     */
    boolean loading;
    boolean loadPending;

    public static CollectFragment newInstance(CollectType type) {
        CollectFragment fragment = new CollectFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    final void loadData() {
        if (loading) return;
        loading = true;
        if (type == CollectType.Product) {
            // The type parameter on this shared path is 1 for products, 2 for brands and 3 for
            // stores.
            ProductApi.request("/collect/getLists/", CollectProductList.class, new CollectListCallback(this),
                    new ApiParam("page", page), new ApiParam("type", 1));

        } else if(type == CollectType.Brand){
            BrandCollectApi.request("/collect/getLists/", CollectBrandList.class, new CollectListCallback(this),
                    new ApiParam("page", page), new ApiParam("type", 2));
        }else if (type == CollectType.Store){
            StoreCollectApi.request("/collect/getLists/", CollectStoreList.class, new CollectListCallback(this),
                    new ApiParam("page", page), new ApiParam("type", 3));
        }else {
            // Every other type, including a null one, lists the current user's collected groups.
            GroupApi.getCollectedGroups(UserSessionApi.getCurrentUserId(), null,
                    page, new CollectListCallback(this));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    public final void initViews(View view) {
        // Null when the fragment was built without newInstance. A null type gets the group empty
        // text and the group request but the linear layout.
        type = (CollectType) getArguments().getSerializable("type");

        pageView = (PageLoadingView) view.findViewById(R.id.pageView);
        pageView.subscribeRefreshEvent(this);

        recyclerView = (PullToRefreshRecyclerView) view.findViewById(R.id.recyclerView);
        adapter = new CollectAdapter(this);
        recyclerView.setAdapter(adapter);

        if (type == CollectType.Group) {
            // Groups use two columns, and GAP_HANDLING_NONE keeps items in their spans instead of
            // moving them to fill gaps.
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            ((StaggeredGridLayoutManager) layoutManager).setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
            recyclerView.getRefreshableView().addItemDecoration(new GridSpacingDecoration(this));
        } else {
            layoutManager = new LinearLayoutManager(getContext());
        }
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);

        pageView.setContentView(recyclerView);

        if (type == CollectType.Product) {
            pageView.setEmptyText(R.string.no_collect_product);
        } else if(type == CollectType.Brand){
            pageView.setEmptyText(R.string.no_collect_brand);
        }else if(type == CollectType.Store){
            pageView.setEmptyText(R.string.no_collect_store);
        }else {
            pageView.setEmptyText(R.string.no_collect_group);
        }
        pageView.showLoading();
    }

    @Override
    public final void onItemRemoved(MYData data) {
        // Uses equals and drops only the first match. An item not in the list leaves it unchanged,
        // but the adapter is still refreshed.
        items.remove(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void initData() {
        recyclerView.setOnRefreshListener(new CollectRefreshListener(this));
        recyclerView.getRefreshableView().addOnScrollListener(new CollectScrollListener(this));
    }

    @Override
    public final void lazyLoad() {
        loadData();
    }

    /**
     * Retries through the same guard, so it does nothing while a request is pending.
     */
    public void onEventErrorRefresh() {
        loadData();
    }
}
