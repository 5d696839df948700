/*
 * Recommended-products screen for one brand, shown as a two-column grid with pull-to-refresh.
 * onCreate sets up the grid and loads page 1. BrandLoadMoreListener and BrandRecommendCallback
 * receive this activity, and the loading flag lets only one page request run at a time until
 * finishLoading clears it. An error refresh starts again from page 1.
 */
package com.mia.miababy.module.product.brand;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.BrandCollectApi;
import com.mia.miababy.dto.RecommendProduct;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class BrandRecommendListActivity extends BaseActivity {

    PageLoadingView pageLoadingView;
    PullToRefreshRecyclerView recyclerView;
    BrandRecommendListAdapter adapter;
    ArrayList<MYProductInfo> products = new ArrayList<MYProductInfo>();
    int currentPage = 1;
    boolean loading;
    boolean noMoreData;
    private String brandId;
    RecommendProductContent recommendContent;
    private GridLayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_recommend_activity);
        this.brandId = getIntent().getStringExtra("brand_id");
        this.initTitleBar();
        mHeader.getTitleTextView().setText(R.string.brand_recommend_title);
        pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
        pageLoadingView.subscribeRefreshEvent(this);
        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.list);
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);
        // Adds 5dp spacing between grid items plus 5dp top padding; with clipToPadding false,
        // items scroll through that padding instead of being cut off at its edge.
        recyclerView.getRefreshableView().addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(5.0F)));
        recyclerView.getRefreshableView().setPadding(0, DensityUtil.dp2px(5.0F), 0, 0);
        recyclerView.getRefreshableView().setClipToPadding(false);
        adapter = new BrandRecommendListAdapter(this);
        recyclerView.setAdapter(adapter);
        pageLoadingView.setContentView(recyclerView);
        pageLoadingView.showLoading();
        recyclerView.setOnLoadMoreListener(new BrandLoadMoreListener(this));



        this.loadPage(1);
    }

    public void onEventErrorRefresh() {
        this.loadPage(1);
    }

    final void loadPage(int page) {
        // A call made while a request is outstanding is dropped, not queued, so a caller must ask
        // again after finishLoading.
        if (!loading) {
            loading = true;
            // The callback is handed the page it asked for, and the type parameter is the name of
            // the brand enum constant.
            BrandRecommendCallback callback = new BrandRecommendCallback(BrandRecommendListActivity.this, page);
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("brand_id", this.brandId);
            params.put("type", RecommendProductContent.RecommendType.brand.name());
            params.put("page", page);
            BrandCollectApi.requestWithParams("/recommend/getRecommendItem/", RecommendProduct.class, callback, params);
        }
    }

    /**
     * Clears the in-flight flag so loadPage accepts the next request; always returns false.
     */
    static boolean finishLoading(BrandRecommendListActivity activity) {
        activity.loading = false;
        return false;
    }
}
