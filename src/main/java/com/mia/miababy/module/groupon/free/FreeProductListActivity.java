/*
 * Screen for free groupon products shown in a pull-to-refresh RecyclerView, with a groupon icon in
 * the title bar and a scroll-to-top button. loadProducts requests the user's groupon coupons
 * through CouponCallback, and loadProductPage requests one product page through
 * ProductListCallback. Both methods check and set the same loading flag, so neither starts while
 * it is set. Pull-to-refresh and the error-refresh event call loadProducts, load-more calls
 * loadProductPage with the stored page, and ProductScrollListener toggles the top button.
 */
package com.mia.miababy.module.groupon.free;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.dto.GrouponFreeCouponDto;
import com.mia.miababy.dto.GrouponFreeProductListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.groupon.home.MyGrouponIconView;

import java.util.ArrayList;
import java.util.HashMap;

public class FreeProductListActivity extends BaseActivity {

    PageLoadingView loadingView;
    PullToRefreshRecyclerView recyclerView;
    FreeProductAdapter adapter;
    MyGrouponIconView iconView;
    GrouponFreeCouponDto dto;
    ArrayList<MYData> products = new ArrayList<MYData>();
    LinearLayoutManager layoutManager;
    FreeProductHeaderView headerView;
    TextView scrollToTopButton;
    int page = 1;
    /**
     * Guards both loadProducts and loadProductPage; neither method clears it.
     */
    boolean loading = false;
    boolean noMore;

    final void loadProducts() {
        if (!this.loading) {
            this.loading = true;
            GrouponApi.getMyGrouponCoupons(2, new CouponCallback(this));
        }
    }

    final void loadProductPage(final int page) {
        if (!this.loading) {
            this.loading = true;
            final ProductListCallback callback = new ProductListCallback(this, page);
            final HashMap<String,Object> params = new HashMap<String, Object>();
            params.put("page", page);
            GrouponApi.requestWithParams("/groupon/grouponCouponFreeItems/", GrouponFreeProductListDTO.class, callback, params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.groupon_free_product_list);
        this.initTitleBar();
        this.mHeader.getTitleTextView().setText(R.string.groupon_free_title);
        // Replaces whatever the base title bar had on its right side with the groupon icon, padded
        // 10 dp from the edge.
        this.mHeader.getRightContainer().removeAllViews();
        this.iconView = new MyGrouponIconView(this);
        this.mHeader.getRightContainer().addView(this.iconView);
        this.mHeader.getRightContainer().setPadding(0, 0, DensityUtil.dpToPx(10.0f), 0);

        this.loadingView = (PageLoadingView) findViewById(R.id.page_view);
        this.recyclerView = (PullToRefreshRecyclerView) findViewById(R.id.list);
        // The loading view is given the whole content container rather than just the list.
        this.loadingView.setContentView(findViewById(R.id.content));
        this.loadingView.subscribeRefreshEvent(this);
        this.loadingView.showLoading();

        this.scrollToTopButton = (TextView) findViewById(R.id.scroll_to_top);
        this.scrollToTopButton.setOnClickListener(new ScrollToTopClickListener(this));

        this.recyclerView.setPtrEnabled(true);
        this.adapter = new FreeProductAdapter(this);
        this.recyclerView.setAdapter(this.adapter);
        this.layoutManager = new LinearLayoutManager(this);
        // Kept in a field because ProductScrollListener reads its first visible position.
        this.recyclerView.getRefreshableView().setLayoutManager(this.layoutManager);
        this.recyclerView.setOnLoadMoreListener(new ProductLoadMoreListener(this));
        this.recyclerView.setOnRefreshListener(new ProductRefreshListener(this));
        this.recyclerView.getRefreshableView().addOnScrollListener(new ProductScrollListener(this));
        this.headerView = new FreeProductHeaderView(this);
        // The first load asks for coupons, not for a product page.
        this.loadProducts();
    }

    /**
     * Called for the refresh event subscribed in onCreate, and retries the coupon request.
     */
    public void onEventErrorRefresh() {
        this.loadProducts();
    }

}
