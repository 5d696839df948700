/*
 * Lists one store's products in one category, with a sort bar, filter buttons, pull-to-refresh and
 * load-more. onCreate reads the store and category parameters, then wraps a StoreProductListLoader
 * in a StoreProductGridAdapter that uses OutletProductItemFactory, and starts the first load. The
 * loader reads this activity's fields and the shared requestParams map on every request. Filter
 * changes write into that map and refresh the list. The loadingMore flag tells the parser whether
 * to rebuild the filter content from the response.
 */
package com.mia.miababy.module.shop.store.category;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshBase.OnRefreshListener;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.dto.CategoryDto.FilterButtonValue;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.category.CategoryCommonPropertyView;
import com.mia.miababy.module.category.FilterValueListener;
import com.mia.miababy.module.search.SearchRetryListener;
import com.mia.miababy.module.search.SelectionBar;

import java.util.HashMap;

public class StoreCategoryProductActivity extends BaseActivity implements View.OnClickListener,
        OnLoadMoreListener, OnRefreshListener<ListView>, FilterValueListener, SearchRetryListener {

    LinearLayout searchBarLayout;
    SelectionBar selectionBar;
    PageLoadingView pageLoadingView;
    PullToRefreshListView listView;
    StoreProductGridAdapter adapter;
    private View scrollToTopView;

    CategoryCommonPropertyView propertyView;
    CategoryDto categoryDto;

    String storeId;
    private String categoryId;
    String storeCategoryId;
    private String categoryName;
    String selectType;
    /**
     * Shared with the loader, which writes its own keys into this same map on each load. Entries
     * stay between requests, so filter parameters persist until they are overwritten.
     */
    HashMap<String, Object> requestParams = new HashMap<>();
    /**
     * Set true by onLoadMore and cleared by onFilterValueChanged. While it is true,
     * StoreProductParser leaves the filter buttons and layout as they are.
     */
    boolean loadingMore = false;

    DataListHolder requestHandler;

    public StoreCategoryProductActivity() {
        // Created in the constructor so the loader already exists when onCreate hands it to the
        // adapter. The loader keeps this activity to read its fields and drive its views.
        this.requestHandler = new StoreProductListLoader(this);
    }

    @Override
    public final void onFilterValueChanged(boolean isCheck, FilterButtonValue filterButtonValue) {
        // A filter change restarts from the first page, so the parser must rebuild the filter
        // content again.
        loadingMore = false;

        // The button value adds or removes its search keys in requestParams depending on isCheck.
        // The refresh then requests with the updated map.
        filterButtonValue.generateSearchParams(isCheck, requestParams);
        adapter.refresh();
    }

    @Override
    public final void onUpdated() {

    }

    @Override
    public final void onRetrySearch() {
        // The adapter is attached again before refreshing on retry.
        listView.setAdapter(adapter);
        adapter.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scroll_to_top:
                listView.getRefreshableView().setSelection(0);
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shop_store_category_product_list);
        searchBarLayout = (LinearLayout) findViewById(R.id.searchBarLayout);
        selectionBar = (SelectionBar) findViewById(R.id.activity_list_selection_bar);
        pageLoadingView = (PageLoadingView) findViewById(R.id.activity_list_page_view);
        listView = (PullToRefreshListView) findViewById(R.id.activity_list_view);
        scrollToTopView = findViewById(R.id.scroll_to_top);
        propertyView = (CategoryCommonPropertyView) findViewById(R.id.categoryPropertyView);

        pageLoadingView.setContentView(listView);
        pageLoadingView.subscribeRefreshEvent(this);
        propertyView.setCategoryClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        scrollToTopView.setOnClickListener(this);
        selectionBar.setActionListener(this);

        initTitleBar();
        // A deep-link URI takes precedence and uses snake_case query keys; otherwise the same
        // values come from camelCase intent extras. Missing keys leave the fields null.
        Uri data = getIntent().getData();
        if (data != null) {
            storeId = data.getQueryParameter("store_id");
            categoryId = data.getQueryParameter("category_id");
            storeCategoryId = data.getQueryParameter("store_category_id");
            categoryName = data.getQueryParameter("title");
            selectType = data.getQueryParameter("select_type");
        } else {
            storeId = getIntent().getStringExtra("storeId");
            categoryId = getIntent().getStringExtra("categoryId");
            storeCategoryId = getIntent().getStringExtra("storeCategoryId");
            categoryName = getIntent().getStringExtra("categoryName");
            selectType = getIntent().getStringExtra("selectType");
        }
        // Only the category id is stored here. The loader adds store, sort, page, store category
        // and select type on each load.
        requestParams.put("category_id", categoryId);

        // Initial layout: the loading view fills the frame, while the list starts a px274
        // dimension lower to leave room above it. The parser swaps these margins when the filter
        // view turns out to be hidden.
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        loadingParams.setMargins(0, 0, 0, 0);
        pageLoadingView.setLayoutParams(loadingParams);
        FrameLayout.LayoutParams listParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        listParams.setMargins(0, (int) getResources().getDimension(R.dimen.px274), 0, 0);
        listView.setLayoutParams(listParams);

        // mHeader is used after initTitleBar.
        mHeader.getTitleTextView().setText(categoryName);
        // Must exist before the first response arrives, because the parser builds its Content on
        // it.
        categoryDto = new CategoryDto();

        // The load-more footer shows its loading state before the first request.
        listView.showLoadMoreLoading();
        adapter = new StoreProductGridAdapter(requestHandler, new OutletProductItemFactory(this, this));
        listView.setAdapter(adapter);

        // reload starts the first request, and the loader's onReloadStart shows the full-page
        // spinner when the network is available.
        adapter.reload();
    }

    /**
     * Repeats the first-page request, the same as a pull-to-refresh.
     */
    public void onEventErrorRefresh(){
        adapter.refresh();
    }

    @Override
    public void onLoadMore() {
        // The flag is set before loadMore so the parser sees it when the next page's response is
        // parsed.
        loadingMore = true;
        adapter.loadMore();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        adapter.refresh();
    }
}
