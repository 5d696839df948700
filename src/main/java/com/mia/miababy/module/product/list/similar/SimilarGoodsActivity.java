/*
 * Screen listing goods similar to one product, in a two-column pull-to-refresh grid. onCreate
 * reads the product from the intent, wires the adapter, span lookup, item spacing and listeners,
 * and starts the first load. loadSimilarGoods sends a recommendation request, and
 * SimilarGoodsCallback fills the shared items list and content, which the adapter, span lookup and
 * decoration then read. The isLoading flag keeps a second request from starting while one is
 * pending.
 */
package com.mia.miababy.module.product.list.similar;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.base.BaseActivity;

import java.util.ArrayList;

public class SimilarGoodsActivity extends BaseActivity {
    /**
     * Last recommendation reply content. The adapter reads its tracking ids when binding product
     * rows.
     */
    RecommendProductContent content;
    /**
     * Set here when a request starts and cleared in SimilarGoodsCallback.onStart. If the callback
     * never reaches onStart, no later load can start.
     */
    boolean isLoading;
    PullToRefreshRecyclerView recyclerView;
    SimilarProductInfo product;
    SimilarGoodsAdapter adapter;
    private GridLayoutManager layoutManager;
    PageLoadingView loadingView;
    /**
     * Pixel spacing, equal to 1.5dp, that SimilarItemDecoration puts around grid cells.
     */
    int spacing;

    /**
     * Rows in display order: the top product, an optional title, then the similar products. Only
     * SimilarGoodsCallback rebuilds this list.
     */
    ArrayList<MYData> items = new ArrayList<>();
    LinearLayout noSimilarView;
    private CommonHeader header;
    private TextView goHomeButton;

    final void loadSimilarGoods() {
        if (!this.isLoading) {
            this.isLoading = true;
            // Asks for the first page of item-similar recommendations for this product's id, with
            // no extra filters.
            ProductApi.getRecommendProducts(RecommendProductContent.RecommendType.itemsimilar, product.id, null, null, false, 1, new SimilarGoodsCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_similar_goods_main);
        // The rest of this class reads product.id, so the intent must carry a SimilarProductInfo
        // under the "product" key.
        product = (SimilarProductInfo) getIntent().getSerializableExtra("product");
        spacing = DensityUtil.dpToPx(1.5f);
        adapter = new SimilarGoodsAdapter(this);

        loadingView = (PageLoadingView) findViewById(R.id.page_view);
        loadingView.setContentView(findViewById(R.id.content));
        loadingView.subscribeRefreshEvent(this);
        loadingView.showLoading();

        header = (CommonHeader) findViewById(R.id.titleView);

        recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setPtrEnabled(true);
        recyclerView.setAdapter(adapter);
        recyclerView.getRefreshableView().addItemDecoration(new SimilarItemDecoration(this));
        layoutManager = new GridLayoutManager(this, 2);
        recyclerView.getRefreshableView().setLayoutManager(layoutManager);

        noSimilarView = (LinearLayout) findViewById(R.id.no_similar);
        goHomeButton = (TextView) findViewById(R.id.go_home);

        // Two spans per row; SimilarSpanSizeLookup makes header rows take both.
        layoutManager.setSpanSizeLookup(new SimilarSpanSizeLookup(this));
        recyclerView.setOnRefreshListener(new SimilarRefreshListener(this));

        goHomeButton.setOnClickListener(new GoHomeClickListener(this));

        loadSimilarGoods();
    }

    /**
     * Called for the page view's refresh event after an error and retries the load, subject to the
     * isLoading guard.
     */
    public void onEventErrorRefresh() {
        loadSimilarGoods();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Adds the product id as a page parameter for analytics each time the screen resumes.
        AnalyticsTracker.addPageParam(this, "item_id", product.id, mUuid);
    }
}
