/*
 * Shows a two-column grid of products for a category search and pages results through
 * CategoryFilterApi using one shared parameter map. lazyLoad copies the launch arguments into
 * fields and requests the first page. Later loads come from retry, a sort change sent by the
 * hosting activity, or a filter change from the property view, and each goes through loadPage.
 * loadPage sets the loading flag and returns early while it is set, and it never clears that flag
 * itself. animateFilterBar casts the host to CategorySearchResultActivity so the filter bar, the
 * activity's sort layout and its search view slide together.
 */
package com.mia.miababy.module.search;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.CategoryFilterApi;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.category.CategoryCommonPropertyView;
import com.mia.miababy.module.category.FilterValueListener;

import java.util.HashMap;

public class CategorySearchProductFragment extends BaseFragment implements FilterValueListener, RetryListener,
        SortChangeListener {
    /**
     * Slides propertyView vertically. It is created on the first animateFilterBar call and reused
     * after that, with only its target value changed.
     */
    ObjectAnimator listAnimator;
    /**
     * Slides the activity's search view. It is created lazily like listAnimator and started with a
     * delay when hiding.
     */
    ObjectAnimator headerAnimator;

    PageLoadingView loadingView;
    RecyclerView productList;
    CategoryCommonPropertyView propertyView;
    View scrollToTopView;

    SearchResultHeadView headView;
    SearchResultAdapter adapter;
    GridLayoutManager layoutManager;
    AlternatingItemDecoration itemDecoration;

    /**
     * Request parameters kept across loads. Keys written by filter buttons, sort changes and
     * loadPage stay in the map, so a filter change keeps the current sort and the reverse.
     */
    private HashMap<String, Object> searchParams = new HashMap<>();
    /**
     * Updated only when the property view is shown; an animateFilterBar call while it is hidden
     * leaves this unchanged.
     */
    boolean filterBarHidden;

    private String attrId;
    private String attrValueId;
    private String minPrice;
    private String maxPrice;
    private String categoryId;
    private String brandId;
    private String name;
    private String type;
    private String id;
    private Object isBonded;
    private String filterByField;
    /**
     * Ensures the launch filter_by_field value is added to "so" only once, however many pages are
     * loaded.
     */
    private boolean filterByFieldApplied;

	public static CategorySearchProductFragment newInstance(Bundle bundle) {
        CategorySearchProductFragment fragment = new CategorySearchProductFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

	boolean noMoreData;
	/**
	 * Guards loadPage against overlapping requests; once set, every loadPage call returns without
	 * a request until other code clears it.
	 */
	boolean loading;
	int scrollOffset;
    /**
     * Page to request next; sort and filter changes reset it to 1 before loading.
     */
    int page = 1;
    /**
     * Distance in pixels the filter bar slides up when hidden.
     */
    int filterHeight;

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_category_result_product;
	}

	@Override
	public final void initViews(View root) {
	    itemDecoration = new AlternatingItemDecoration(this.getContext());

	    headView = new SearchResultHeadView(this.getContext());

        loadingView = (PageLoadingView) root.findViewById(R.id.page_view);
        productList = (RecyclerView) root.findViewById(R.id.productList);
        propertyView = (CategoryCommonPropertyView) root.findViewById(R.id.categoryPropertyView);
        scrollToTopView = root.findViewById(R.id.scroll_to_top);

        loadingView.setEmptyText(R.string.search_result_empty_text);
        loadingView.setContentView(productList);
        // The loading state is shown before any request is made, and the product list is
        // registered as the content it replaces.
        loadingView.showLoading();
        productList.addItemDecoration(itemDecoration);
        // Two spans per row; ProductSpanSizeLookup, set in initData, decides how many spans each
        // position takes.
        layoutManager = new GridLayoutManager(this.getContext(), 2);
        productList.setLayoutManager(layoutManager);
        adapter = new SearchResultAdapter(this.getContext(), this, false);
        // The search head view is handed to the adapter as its header.
        adapter.setHeadView(headView);
        itemDecoration.setAdapter(adapter);
        productList.setAdapter(adapter);
	}

	@Override
	public final void initData() {
        loadingView.subscribeRefreshEvent(this);

	    propertyView.setCategoryClickListener(this);
	    scrollToTopView.setOnClickListener(new ProductScrollToTopClickListener(this));

	    layoutManager.setSpanSizeLookup(new ProductSpanSizeLookup(this));
	    productList.addOnScrollListener(new ProductScrollListener(this));
	}

	@Override
	public final void lazyLoad() {
        Bundle arguments = getArguments();
        // Read with getInt and a default of 0, then kept as an Object, so it goes into
        // searchParams as an Integer.
        this.isBonded = arguments.getInt("isBonded", 0);
        this.id = arguments.getString("id");
        this.type = arguments.getString("type");
        this.name = arguments.getString("name");
        this.brandId = arguments.getString("brand_id");
        this.categoryId = arguments.getString("category_id");
        this.minPrice = arguments.getString("min_price");
        this.maxPrice = arguments.getString("max_price");
        this.attrId = arguments.getString("attr_id");
        this.attrValueId = arguments.getString("attr_v_id");
        this.filterByField = arguments.getString("filter_by_field");

        // The first request always uses page 1, since page starts at 1.
        this.loadPage(this.page);
	}

    void loadPage(int page){
        if(loading){
            return;
        }
        loading = true;

        // The launch filter is added to any existing "so" value. Example: no "so" key and
        // filter_by_field "4" gives so = 4; later loads skip this block, so the 4 is not added
        // again. A non-numeric value throws NumberFormatException.
        if(!TextUtils.isEmpty(filterByField) && !filterByFieldApplied){
            filterByFieldApplied = true;
            int filterValue = Integer.parseInt(filterByField);
            // String.valueOf lets the stored "so" be parsed whether a filter button put it in as a
            // number or as a string.
            int so = searchParams.containsKey("so") ? Integer.parseInt(String.valueOf(searchParams.get("so"))) : 0;
            so += filterValue;
            searchParams.put("so",so);
        }

        // These keys are rewritten on every call, so they always carry this fragment's arguments
        // and the page being asked for.
        searchParams.put("filter_by_field",filterByField);
        searchParams.put("page",page);
        searchParams.put("is_bonded", isBonded);
        searchParams.put("c_id", this.id);
        searchParams.put("c_type", this.type);
        // The callback is given this fragment and the requested page number.
        CategoryFilterApi.loadFilterOrder(searchParams, new ProductFilterCallback(this, page));
    }

    // Slides the filter bar and the activity's search view out of sight (hide) or back into place
    void animateFilterBar(boolean hide) {
        long delay = 0L;
        // While the bar is not on screen nothing animates; only the scroll offset is reset.
        if (!propertyView.isShown()) {
            scrollOffset = 0;
        } else {
            filterBarHidden = hide;
            // Example: with filterHeight 120, hiding gives -120 and showing multiplies by zero to
            // give 0, which returns the bar to its resting place.
            float translation = -(float) filterHeight;
            if (!hide) {
                translation *= 0.0F;
            }
            if (listAnimator == null) {
                listAnimator = ObjectAnimator.ofFloat(propertyView, "translationY", translation);
                listAnimator.addListener(new ProductAnimatorListener(this));
            }
            listAnimator.setFloatValues(translation);
            listAnimator.setStartDelay(0L);
            ((CategorySearchResultActivity) getActivity()).translateSortLayout(translation);
            listAnimator.start();
            // When hiding, the search view starts 300 ms after the bar; when showing, both start
            // together.
            if (hide) {
                delay = 300L;
            }
            // The search view is moved up by its full height, which takes it entirely off screen.
            float headerTranslation = -(float) ((CategorySearchResultActivity) getActivity()).searchView.getHeight();
            if (!hide) {
                headerTranslation *= 0.0F;
            }
            if (headerAnimator == null) {
                headerAnimator = ObjectAnimator.ofFloat(((CategorySearchResultActivity) getActivity()).searchView,
                        "translationY", headerTranslation);
            }
            headerAnimator.setFloatValues(headerTranslation);
            headerAnimator.setStartDelay(delay);
            headerAnimator.start();
        }
    }

    // Leaves room at the top of the list for the filter bar only while it is visible
    void updateListPadding() {
        // Each value is converted on its own. The hidden-bar top padding is 139.5 dp minus 46 dp
        // (93.5 dp), give or take rounding.
        int filterBarHeight = DensityUtil.dpToPx(46.0F);
        int topPadding = DensityUtil.dpToPx(139.5F);
        int bottomPadding = DensityUtil.dpToPx(2.5F);
        if (propertyView.getVisibility() == View.VISIBLE) {
            productList.setPadding(0, topPadding, 0, bottomPadding);
        } else {
            productList.setPadding(0, topPadding - filterBarHeight, 0, bottomPadding);
        }
    }

	@Override
	public final void onRetry() {
		this.loadPage(this.page);
	}

	@Override
	public final void onSortChanged(SelectionBar.OrderType orderType, SelectionBar.SortType sortType) {
        searchParams.put("order", orderType);
        searchParams.put("sort", sortType);
        this.page = 1;
        this.loadPage(page);
	}

	@Override
	public final void onUpdated() {
	}

    @Override
    public final void onFilterValueChanged(boolean isChecked, CategoryDto.FilterButtonValue value) {
        // The button value writes its own keys into searchParams, based on whether it was checked
        // or unchecked.
        value.generateSearchParams(isChecked, searchParams);
        this.page = 1;
        this.loadPage(page);
    }

	/**
	 * Same as onRetry: reloads the current page.
	 */
	public void onEventErrorRefresh(){
		this.loadPage(page);
	}

	private String pageName = "Page_CategoryDetail";

	@Override
	public void onPause() {
		super.onPause();
		// Only the page the user is looking at reports to analytics, so a fragment that is off
		// screen in the pager stays silent.
		if (this.getUserVisibleHint()) {
			AnalyticsTracker.onPause(pageName, this.uuid);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (this.getUserVisibleHint()) {
			// The page is renamed and tagged with the category id and type from the launch
			// arguments.
			AnalyticsTracker.renamePage(this, pageName, this.uuid);
			AnalyticsTracker.addPageParam(pageName, "id", id, this.uuid);
			AnalyticsTracker.addPageParam(pageName, "type", type, this.uuid);
		}
	}
}
