/*
 * Shows the paged product results of either a keyword search or a category listing in a two-column
 * grid backed by HomeSearchProductAdapter. The mode depends on whether a keyword is set. With one,
 * pages come from SearchApi; without one, from CategoryFilterApi; both use the params map supplied
 * by the hosting HomeSearchProductActivity. Loading starts in lazyLoad, continues through the
 * adapter's load-more hook near the end of the list and can be retried from the error page, while
 * the callback objects receive the results. The visibility and resume hooks rename the analytics
 * page to match the current mode and attach its parameters.
 */
package com.mia.miababy.module.search;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.CategoryFilterApi;
import com.mia.miababy.api.SearchApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBannerInfo;
import com.mia.miababy.model.MultipleItem;
import com.mia.miababy.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeSearchProductFragment extends BaseFragment implements PageLoadingView.OnErrorRefreshClickListener {

    GridLayoutManager gridLayoutManager;
    SearchItemOffsetDecoration itemDecoration;
    HomeSearchProductAdapter adapter;
    RecyclerView recyclerView;
    PageLoadingView pageLoadingView;
    View scrollToTopView;
    HomeSearchCategoryFilterView categoryFilterView;

    /**
     * Page number sent with each request; lazyLoad resets it to 1.
     */
    int page = 1;
    /**
     * Checked in the load-more hook; while it is true, no further page is requested.
     */
    boolean reachedEnd;
    /**
     * Keeps loadData from starting a request while another one is in flight.
     */
    boolean isRequesting;
    private String keyword;
    /**
     * Result count reported to analytics, -1 until it is set.
     */
    int resultCount = -1;
    boolean loading;
    boolean isScrollingToTop;
    private SearchProductCallback searchCallback;
    private SearchCategoryCallback categoryCallback;

    /**
     * Returns early while a request is in flight or when params is null, which is what the getters
     * give outside HomeSearchProductActivity. After this call isRequesting stays true until code
     * outside this method clears it, so every later call returns early until then. The keyword
     * field must be current before calling, because it picks the API.
     */
    private void loadData(HashMap<String, Object> params) {
        if (isRequesting || params == null) {
            return;
        }

        isRequesting = true;
        // The current page is written into the passed map before the request.
        params.put("page", page);
        if (!isKeywordSearch()) {
            // Each callback is created once and reused for later pages.
            if (categoryCallback == null) {
                categoryCallback = new SearchCategoryCallback(this);
            }
            CategoryFilterApi.loadFilterOrder(params, categoryCallback);
        }
         else {
            if (searchCallback == null) {
                searchCallback = new SearchProductCallback(this);
            }
            SearchApi.getSearchItems(params, searchCallback, false);
        }
    }

    void updateActivitySearchBar(boolean show) {
        if (getActivity() instanceof HomeSearchProductActivity) {
            ((HomeSearchProductActivity) getActivity()).setFilterVisible(show);
        }
    }

    public static HomeSearchProductFragment newInstance() {
        return new HomeSearchProductFragment();
    }

    private String getAnalyticsPage() {
        return isKeywordSearch() ? "Page_ProductSearchResult" : "Page_CategoryDetail";
    }

    private HashMap<String, Object> getSearchParams() {
        return getActivity() instanceof HomeSearchProductActivity ? ((HomeSearchProductActivity) getActivity()).getSearchParams() : null;
    }

    private String getSearchKeyword() {
        return getActivity() instanceof HomeSearchProductActivity ? ((HomeSearchProductActivity) getActivity()).getKeyword() : null;
    }

    // Clears the list and shows the network error page
    void showLoadError() {
        adapter.clearItems();
        updateActivitySearchBar(false);
        if (getActivity() instanceof HomeSearchProductActivity) {
            ((HomeSearchProductActivity) getActivity()).updateTopBanner((MYBannerInfo) null);
        }
        scrollToTopView.setVisibility(View.GONE);
        pageLoadingView.showNetworkError();
    }

    /**
     * Any non-empty keyword means keyword mode; null or empty means category mode.
     */
    final boolean isKeywordSearch() {
        return !TextUtils.isEmpty(keyword);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.search_home_product_fragment;
    }

    /**
     * Reads the span stored on the row at pos. pos indexes the adapter's data directly, so it must
     * be within its size.
     */
    final int getSpanSize(int pos) {
        MultipleItem multipleItem = (MultipleItem) adapter.getData().get(pos);
        return multipleItem.getSpanSize();
    }

    /**
     * The LinearLayoutManager set first is replaced below by the two-column GridLayoutManager. The
     * loading page shows until data arrives.
     */
    @Override
    public final void initViews(View view) {
        pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        recyclerView = (RecyclerView)view.findViewById(R.id.productRV);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        pageLoadingView.setEmptyView(R.id.search_resule_empty_view);
        pageLoadingView.setContentView(recyclerView);
        pageLoadingView.showLoading();

        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        adapter = new HomeSearchProductAdapter(new ArrayList<>());
        adapter.setEnableLoadMore(true);
        recyclerView.setLayoutManager(gridLayoutManager);
        itemDecoration = new SearchItemOffsetDecoration(getActivity());
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
        scrollToTopView = view.findViewById(R.id.scroll_to_top);
    }

    public final void setCategoryFilterView(HomeSearchCategoryFilterView view) {
        categoryFilterView = view;
    }

    @Override
    public final void initData() {
        scrollToTopView.setOnClickListener(new HomeSearchScrollToTopClickListener(this));
        pageLoadingView.setOnErrorRefreshClickListener(this);
        adapter.setSpanSizeLookup(new SearchSpanSizeLookup(this));

        // Requests the next page only when four or fewer rows remain after the last visible one
        // and the end has not been reached. Example: with 40 rows and row 36 last visible, 40 - 36
        // = 4, so a page loads; with row 30 last visible the difference is 10 and nothing loads.
        adapter.setOnLoadMoreListener(() -> {
            if(adapter.getItemCount() - gridLayoutManager.findLastVisibleItemPosition() <= 4 && !reachedEnd){
                loadData(getSearchParams());
            }
        }, recyclerView);
        recyclerView.addOnScrollListener(new SearchScrollListener(this));
        adapter.setListener(new SearchKeywordCallback(this));
    }

    /**
     * Starts again from page 1 and refreshes the keyword before loading, since loadData picks the
     * API from it.
     */
    @Override
    public final void lazyLoad() {
        page = 1;
        keyword = getSearchKeyword();
        loadData(getSearchParams());
    }

    /**
     * Marks the scroll as a scroll-to-top before starting it.
     */
    @Override
    public final void onEnter() {
        isScrollingToTop = true;
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Without an activity, keyword and params come from the fragment arguments "keyword" and
     * "searchParams"; otherwise they come from the activity. Keyword mode reports count and
     * keyword, and category mode reports c_id and c_type. Category mode with null params adds no
     * page parameters.
     */
    @Override
    public final void onVisible() {
        super.onVisible();
        HashMap<String, Object> params;
        if (getActivity() == null) {
            keyword = getArguments().getString("keyword");
            params = (HashMap<String, Object>) getArguments().getSerializable("searchParams");
        } else {
            params = getSearchParams();
            keyword = getSearchKeyword();
        }

        //统计
        AnalyticsTracker.renamePage(this, getAnalyticsPage(), uuid);

        String attr;
        if (isKeywordSearch()) {
            attr = "count";
            AnalyticsTracker.addPageParam("Page_ProductSearchResult", attr, resultCount, uuid);
            attr = "keyword";
            AnalyticsTracker.addPageParam("Page_ProductSearchResult", attr, keyword, uuid);
        } else if (params != null) {
            attr = "id";
            AnalyticsTracker.addPageParam("Page_CategoryDetail", attr, params.get("c_id"), uuid);
            attr = "type";
            AnalyticsTracker.addPageParam("Page_CategoryDetail", attr, params.get("c_type"), uuid);
        }
    }

    @Override
    public final void onInvisible() {
        super.onInvisible();
        // The keyword is refreshed from the arguments so that the page name below matches the
        // mode.
        if (getActivity() == null) {
            keyword = getArguments().getString("keyword");
        }

        //统计
        AnalyticsTracker.onPause(getAnalyticsPage(), uuid);
    }

    /**
     * Only scrolls to the top through onEnter; no reload starts here.
     */
    final void backToTopAndRefresh() {
        onEnter();
    }

    @Override
    public void onErrorRefreshClick() {
        // Retries with the current page and params, and is ignored while a request is in flight.
        loadData(getSearchParams());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the analytics of onVisible only when the user can see this fragment, reading
        // keyword and params from the activity.
        if(getUserVisibleHint()){
            HashMap<String, Object> params = getSearchParams();
            keyword = getSearchKeyword();
            AnalyticsTracker.renamePage(this, getAnalyticsPage(), uuid);
            String attr;
            if (isKeywordSearch()) {
                attr = "count";
                AnalyticsTracker.addPageParam("Page_ProductSearchResult", attr, resultCount, uuid);
                attr = "keyword";
                AnalyticsTracker.addPageParam("Page_ProductSearchResult", attr, keyword, uuid);
            } else if (params != null) {
                attr = "id";
                AnalyticsTracker.addPageParam("Page_CategoryDetail", attr, params.get("c_id"), uuid);
                attr = "type";
                AnalyticsTracker.addPageParam("Page_CategoryDetail", attr, params.get("c_type"), uuid);
            }
        }
    }
}
