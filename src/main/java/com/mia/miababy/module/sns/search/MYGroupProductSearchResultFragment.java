/*
 * Shows products for the keyword in a two-column grid with 8 dp spacing, paged through load-more,
 * with a filter bar above. One params map is shared by every request. The sort bar puts sort and
 * order into it, the filter buttons write into it through generateSearchParams, and loadPage sets
 * key and page last. So each first-page reload keeps the current sort and filters until
 * onSearchChanged clears the map. Each request's answer goes to a ProductSearchResultCallback made
 * with its page number.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.SearchApi;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.CategoryShowDataInfo;
import com.mia.miababy.model.SortInfo;
import com.mia.miababy.module.category.CategoryCommonPropertyView;
import com.mia.miababy.module.category.FilterValueListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * MY群组搜索结果 - 商品Tab
 * Products found for the keyword, two to a row, paged, with the filter bar the results bring.
 */
public class MYGroupProductSearchResultFragment extends MYGroupBaseSearchResultFragment implements FilterValueListener {

    PageLoadingView pageLoadingView;
    PullToRefreshRecyclerView pullToRefreshView;
    CategoryCommonPropertyView propertyView;
    ProductSearchAdapter adapter;
    ArrayList<CategoryShowDataInfo> items = new ArrayList<CategoryShowDataInfo>();

    /**
     * Starts at 1 and is read by onEventErrorRefresh for the retry; nothing in this class changes
     * it.
     */
    int page = 1;
    boolean noMoreData;
    /**
     * Set on every send and never cleared in this class; while it is true, loadPage drops any page
     * other than 1.
     */
    boolean loading;
    // The request sent last; the answer to any earlier one still in flight is dropped.
    ProductSearchResultCallback lastSearch;
    /**
     * Lives across requests and is emptied only in onSearchChanged, so sort and filter choices
     * stack on each other.
     */
    private HashMap<String, Object> params = new HashMap<String, Object>();

    public static MYGroupProductSearchResultFragment newInstance() {
        return new MYGroupProductSearchResultFragment();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_mygroup_product_search_result;
    }

    @Override
    public final void initViews(View view) {
        this.propertyView = (CategoryCommonPropertyView) view.findViewById(R.id.categoryPropertyView);
        this.propertyView.setCategoryClickListener(this);
        this.pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        this.pullToRefreshView = (PullToRefreshRecyclerView) view.findViewById(R.id.list);
        this.pullToRefreshView.getRefreshableView().setLayoutManager(new GridLayoutManager(this.getActivity(), 2));
        // The spacing is 8 dp converted to pixels for the device.
        this.pullToRefreshView.getRefreshableView().addItemDecoration(new GridSpacingItemDecoration(this, DensityUtil.dpToPx(8f)));
        this.pageLoadingView.setEmptyText(R.string.search_result_empty_text);
        this.pageLoadingView.setContentView(this.pullToRefreshView);
        // The list is the loading view's content, so the spinner shows until results replace it.
        this.pageLoadingView.showLoading();
        this.adapter = new ProductSearchAdapter(this);
        this.pullToRefreshView.setAdapter(this.adapter);
    }

    @Override
    public final void initData() {
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.pullToRefreshView.setOnLoadMoreListener(new ProductSearchLoadMoreListener(this));
    }

    @Override
    public final void lazyLoad() {
        // keyword stays null until updateKeyword runs, so a page shown earlier sends nothing here;
        // updateKeyword loads it once the views exist.
        if (this.keyword != null) {
            this.loadPage(1);
        }
    }

    /**
     * A new keyword drops the filters chosen for the old one.
     */
    @Override
    public final void onSearchChanged() {
        // Clearing the map also drops sort and order, so a new keyword searches unsorted until a
        // sort is picked again.
        this.params.clear();
        // The filter buttons are cleared as well, so the bar matches the emptied map.
        this.propertyView.clearButtons();
        this.loadPage(1);
    }

    @Override
    public final void onSortSelected(int index, SortInfo sortInfo) {
        this.sortPosition = index;
        this.params.put("sort", sortInfo.sort);
        this.params.put("order", sortInfo.order);
        this.loadPage(1);
    }

    @Override
    public final void onFilterValueChanged(boolean select, CategoryDto.FilterButtonValue filterButtonValue) {
        // The change goes into the same map the sort uses, so a filter and a sort combine in the
        // first-page reload that follows.
        filterButtonValue.generateSearchParams(select, this.params);
        this.loadPage(1);
    }

    /**
     * Nothing to do here; results reload only through onFilterValueChanged.
     */
    @Override
    public final void onUpdated() {
    }

    /**
     * A first page always goes out, as it starts a new query; a later page asked for while a
     * request is pending is dropped.
     */
    final void loadPage(int page) {
        if (this.loading && page != 1) {
            return;
        }
        this.loading = true;
        // key and page are put last on every call, overwriting earlier values, so after page 3 a
        // filter change still sends page 1.
        this.params.put("key", this.keyword);
        this.params.put("page", page);
        this.lastSearch = new ProductSearchResultCallback(this, page);
        SearchApi.getSearchItems(this.params, this.lastSearch, false);
    }

    /**
     * Retry from the error page repeats the page that failed.
     */
    public void onEventErrorRefresh() {
        // The loading view replaces the error view while the retry is in flight.
        this.pageLoadingView.showLoading();
        this.loadPage(this.page);
    }
}
