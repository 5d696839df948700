/*
 * Shows a two-column product grid, either for a search keyword or for a category, and builds each
 * server request from one shared parameter map. loadIntentParams fills the keyword, category and
 * filter fields from intent extras or a deep-link URI. applyFilterState then copies the sort
 * choice into the map and calls requestProducts, which sends the request to SearchApi when there
 * is a keyword and to CategoryFilterApi otherwise. Filter changes, picked words and retries reset
 * to page 1 and request again, while isRequesting blocks overlapping calls until something clears
 * it, as resetRequesting does. Editing the keyword goes through ProductSearchFilterActivity, and
 * onActivityResult reloads with the keyword it returns.
 */
package com.mia.miababy.module.search;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.CategoryFilterApi;
import com.mia.miababy.api.SearchApi;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.CategoryAttr;
import com.mia.miababy.model.CategoryAttrValue;
import com.mia.miababy.model.CategoryBrand;
import com.mia.miababy.model.CategoryPrice;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.category.CategoryCommonPropertyView;
import com.mia.miababy.module.category.FilterValueListener;
import com.mia.miababy.preferences.TypedSearchHistoryPrefs;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.HashMap;

public class ProductSearchResultActivity extends BaseActivity implements FilterValueListener, SearchViewListener, SearchItemSelectListener, RetryListener, SearchRetryListener {

	SearchResultAdapter productAdapter;
	CategoryCommonPropertyView propertyView;
	LinearLayout searchBarLayout;
	SelectionBar selectionBar;
	RecyclerView productList;
	MYSearchView searchView;
	SearchResultHeadView headView;
	PageLoadingView pageView;
	AlternatingItemDecoration itemDecoration;
	int itemSpacing;
	SimpleDraweeView topImage;
	View scrollToTopView;
	int scrollState = RecyclerView.SCROLL_STATE_IDLE;
	GridLayoutManager layoutManager;
    boolean hasScrolledDown;
	boolean isFilterShowing = false;
    ObjectAnimator searchBarAnimator;
	private String categoryId;
	private String categoryType;
	private String keyword;
	private String title;
	/**
	 * Reused across every request, so a key stays until it is removed. That is why
	 * clearFilterParams and requestProducts drop keys that no longer apply.
	 */
	private HashMap<String, Object> requestParams = new HashMap<>();
	private SearchResultCallback productCallback;
	private String brandId;
	private String categoryIdCondition;
	private String minPriceCondition;
	private String maxPriceCondition;
	private String attrIdCondition;
	private String attrValueIdCondition;
	/**
	 * Page sent as "page". Every handler that starts a new query or changes filters sets it back
	 * to 1.
	 */
	int pageNo = 1;
	/**
	 * Set by requestProducts and checked on entry, so a second call made before it is cleared
	 * sends nothing.
	 */
	boolean isRequesting;
	/**
	 * Distance in pixels that toggleSearchBar moves the search bar up. It starts at -1.
	 */
	int searchBarHeightOffset = -1;
	/**
	 * Sent as the "count" page parameter in onResume, for keyword searches only. It starts at -1.
	 */
	int resultCount = -1;
	boolean fromGroupon;
    boolean isLoadingMore;
    boolean hasMoreData;
	// set by SearchResultCallback: the last page had no results, and no further page is asked for
	boolean noResult;
	boolean noMoreData;
	/**
	 * Read from the "isBonded" extra, defaulting to 0, and sent only with category requests.
	 */
	private int isBonded;

	private static final String PAGE_SEARCH_RESULT = "Page_ProductSearchResult";
	private static final String PAGE_CATEGORY_DETAIL = "Page_CategoryDetail";
	private static final String PAGE_ID = "id";
	private static final String PAGE_TYPE = "type";
	private static final String PAPAM_COUNT = "count";
	private static final String PAPAM_KEYWORD = "keyword";
	private static final String FILTER_ORDER_SO = "so";
	private static final String FILTER_ORDER = "order";
	private static final String FILTER_SORT = "sort";
	private static final String FILTER_PAGE = "page";
	private static final String FILTER_CATEGORY_ID = "category_id";
	private static final String FILTER_MIN_PRICE = "min_price";
	private static final String FILTER_MAX_PRICE = "max_price";
	private static final String FILTER_BRAND_ID = "brand_id";
	private static final String FILTER_IS_BONDED = "is_bonded";
	private static final String FILTER_TYPE = "type";
	private static final String FILTER_GROUPON = "groupon";
	private static final String FILTER_COME_FROM = "comeFrom";
	private static final String FILTER_GROUPON_IN_CATEGORY = "from_groupon";
	private static final String FILTER_SEARCH_KEY = "key";
	private static final String FILTER_CATEGORY_ID_KEY = "c_id";
	private static final String FILTER_CATEGORY_TYPE_KEY = "c_type";

	/**
	 * Clears the in-flight flag so the next requestProducts call goes through. It always returns
	 * false.
	 */
	static boolean resetRequesting(ProductSearchResultActivity activity) {
		activity.isRequesting = false;
		return false;
	}

	// slides the search bar (and the search view) out of sight, or back in
	static void toggleSearchBar(ProductSearchResultActivity activity, boolean hide) {
		// When the filter view is not on screen, the only effect is that scrollState is set back
		// to 0 (SCROLL_STATE_IDLE).
		if (!activity.propertyView.isShown()) {
			activity.scrollState = 0;
		} else {
			activity.isFilterShowing = hide;
			float translation = -(float) activity.searchBarHeightOffset;
			// Showing the bar moves it fully back to 0 only if the top image is hidden or the list
			// has scrolled down. Otherwise it stays shifted by searchBarHeightOffset, so the top
			// image area is still covered.
			if (!hide && (!activity.topImage.isShown() || activity.hasScrolledDown)) {
				activity.hasScrolledDown = false;
				translation *= 0.0f;
			}
			activity.searchBarAnimator.setFloatValues(translation);
			activity.searchBarAnimator.setStartDelay(0L);
			activity.searchBarAnimator.start();
			// When hiding, the search view follows 300 ms later. When showing, it comes back at
			// once.
			activity.animateSearchView(hide, hide ? 300L : 0L);
		}
	}

	/**
	 * Records a downward scroll, so the next time toggleSearchBar shows the bar it goes all the
	 * way back to 0. It always returns true.
	 */
	static boolean markScrolledDown(ProductSearchResultActivity activity) {
		activity.hasScrolledDown = true;
		return true;
	}

	static void showSearchView(ProductSearchResultActivity activity) {
		activity.animateSearchView(false, 300L);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_search_result_product);

		this.itemSpacing = this.getResources().getDimensionPixelSize(R.dimen.px5);


		this.headView = new SearchResultHeadView(this);
		this.headView.setKeyClickListener(this);

		this.itemDecoration = new AlternatingItemDecoration(this);

		// 初始化UI
		this.searchView = (MYSearchView) this.findViewById(R.id.productSearchView);
		this.searchView.setLeaveLast(true);
		this.searchView.setRightButtonVisible(false);
		this.searchView.setBackButtonVisible(true);
		this.searchView.setActionListener(this);
		this.searchView.hideKeyboard();

		this.searchBarLayout = (LinearLayout) this.findViewById(R.id.searchBarLayout);
		this.selectionBar = (SelectionBar) this.findViewById(R.id.filterBar);
		this.topImage = (SimpleDraweeView) this.findViewById(R.id.topImage);
		this.propertyView = (CategoryCommonPropertyView) this.findViewById(R.id.categoryPropertyView);
		this.pageView = (PageLoadingView) this.findViewById(R.id.page_view);
		this.productList = (RecyclerView) this.findViewById(R.id.productList);
		this.productList.addItemDecoration(itemDecoration);
		this.pageView.setEmptyView(R.id.search_resule_empty_view);
		this.pageView.setContentView(productList);
		this.pageView.showLoading();

		this.scrollToTopView = this.findViewById(R.id.scroll_to_top);

		this.layoutManager = new GridLayoutManager(this, 2);
		this.productList.setLayoutManager(layoutManager);

        this.searchBarAnimator = ObjectAnimator.ofFloat(searchBarLayout, "translationY", 0.0f);
        this.searchBarAnimator.addListener(new ResultAnimatorListener(this));

		// Must run after propertyView is found, because it calls clearButtons and setFilterValues
		// on it. It must also run before the adapter is built, because the adapter takes
		// hasKeyword().
		loadIntentParams(null);

		this.productAdapter = new SearchResultAdapter(this, this, this.hasKeyword());
		this.productAdapter.setHeadView(headView);
		this.itemDecoration.setAdapter(productAdapter);
		this.productList.setAdapter(productAdapter);

		this.pageView.subscribeRefreshEvent(this);

		selectionBar.setActionListener(this);
		propertyView.setCategoryClickListener(this);

		layoutManager.setSpanSizeLookup(new ResultSpanSizeLookup(this));
		scrollToTopView.setOnClickListener(new ScrollToTopClickListener(this));
		topImage.setOnClickListener(new ResultTagClickListener(this));
		topImage.getViewTreeObserver().addOnGlobalLayoutListener(new ResultPaddingLayoutListener(this));
		propertyView.getViewTreeObserver().addOnGlobalLayoutListener(new ResultHeaderLayoutListener(this));
		productList.addOnScrollListener(new ResultScrollListener(this));
		// Runs last because it needs selectionBar, searchView and the adapter's callback target to
		// be in place.
		applyFilterState();
	}
	/**
	 * Hiding moves the search view up by its own current height, and showing moves it back to 0.
	 * The animator is created once and reused, so each call replaces its target value and delay.
	 */
	private void animateSearchView(boolean hide, long delay) {
		float translation = -(float) searchView.getHeight();
		if (!hide) {
			translation *= 0.0f;
		}
		if (searchViewAnimator == null) {
			searchViewAnimator = ObjectAnimator.ofFloat(searchView, "translationY", translation);
		}
		searchViewAnimator.setFloatValues(translation);
		searchViewAnimator.setStartDelay(delay);
		searchViewAnimator.start();
	}
    private ObjectAnimator searchViewAnimator;
    /**
     * Repeats the current request without resetting the page or the filters.
     */
    public void onEventErrorRefresh() {
		requestProducts();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// getIntent must return the new intent before loadIntentParams reads it. Otherwise the old
		// extras or URI would be parsed again.
		this.setIntent(intent);
		loadIntentParams(null);
		applyFilterState();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.renamePage(this, getPageName(), mUuid);
		// Keyword searches report the result count and the keyword, and category pages report the
		// category id and type.
		if (this.hasKeyword()) {
			AnalyticsTracker.addPageParam(getPageName(), PAPAM_COUNT, resultCount, mUuid);
			AnalyticsTracker.addPageParam(getPageName(), PAPAM_KEYWORD, keyword, mUuid);
		} else {
			AnalyticsTracker.addPageParam(getPageName(), PAGE_ID, categoryId, mUuid);
			AnalyticsTracker.addPageParam(getPageName(), PAGE_TYPE, categoryType, mUuid);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		AnalyticsTracker.onPause(getPageName(), mUuid);
	}

	/**
	 * Always restarts at page 1. A non-empty keyword argument overrides the intent's keyword and
	 * title.
	 */
	private void loadIntentParams(String keyword){
		pageNo = 1;
		Uri data = this.getIntent().getData();
		if (data == null) {
			this.categoryId = getIntent().getStringExtra("id");
			this.categoryType = getIntent().getStringExtra("type");
			this.title = getIntent().getStringExtra("title");
			this.keyword = getIntent().getStringExtra("keyword");
            this.fromGroupon = getIntent().getBooleanExtra("from_groupon", false);
            // A keyword argument overrides the extras.
            if (!TextUtils.isEmpty(keyword)) {
				this.title = keyword;
				this.keyword = keyword;
            }
			this.isBonded = getIntent().getIntExtra("isBonded", 0);
            // With the extras path, earlier filter parameters and buttons are dropped only in
            // keyword mode. A category launch keeps the filter keys already in requestParams.
            if (this.hasKeyword()) {
                propertyView.clearButtons();
                clearFilterParams();
            }
		}
		else {
			// An unknown host leaves the keyword and category fields as they were, and only the
			// filter parameters below are applied.
			String host = data.getHost();
			if (host.equals("category_detail")) {
				this.categoryId = data.getQueryParameter("id");
				this.categoryType = data.getQueryParameter("type");
				this.title = data.getQueryParameter("name");
			} else if (host.equals("search_result")) {
				this.keyword = data.getQueryParameter("keyword");
			} else if (host.equals("groupon_search_result")) {
				this.keyword = data.getQueryParameter("keyword");
				this.fromGroupon = true;
			}
			// A keyword passed in replaces the one from the URI.
			if (!TextUtils.isEmpty(keyword)) {
				this.title = keyword;
				this.keyword = keyword;
			}

			// Filter conditions are read from the URI whatever the host is. Earlier ones are dropped first.
			clearFilterParams();
			this.brandId = data.getQueryParameter("brand_id");
			this.categoryIdCondition = data.getQueryParameter("category_id");
			this.minPriceCondition = data.getQueryParameter("min_price");
			this.maxPriceCondition = data.getQueryParameter("max_price");
			this.attrIdCondition = data.getQueryParameter("attr_id");
			this.attrValueIdCondition = data.getQueryParameter("attr_v_id");

			// This DTO exists only so propertyView can show the filters from the URI as selected.
			// Its lists mirror the entries put into requestParams.
			CategoryDto filters = new CategoryDto();
			filters.content = filters.new Content();
			if (!TextUtils.isEmpty(attrIdCondition)) {
				filters.content.propertyCondition = new ArrayList<>();
				CategoryAttr attr = new CategoryAttr();
				CategoryAttrValue value = new CategoryAttrValue();
				value.attrValueId = attrValueIdCondition;
				attr.attrId = attrIdCondition;
				attr.attrValues = new ArrayList<>();
				attr.attrValues.add(value);
				filters.content.propertyCondition.add(attr);
				// The list itself is stored under "propertyIds", not an id string.
				requestParams.put("propertyIds", filters.content.propertyCondition);
			}
			if (!android.text.TextUtils.isEmpty(brandId)) {
				this.requestParams.put(FILTER_BRAND_ID, brandId);
				filters.content.brandCondition = new ArrayList<>();
				CategoryBrand brand = new CategoryBrand();
				brand.brandId = brandId;
				filters.content.brandCondition.add(brand);
			}
			if (!TextUtils.isEmpty(categoryIdCondition)) {
				this.requestParams.put(FILTER_CATEGORY_ID, categoryIdCondition);
				filters.content.categoryCondition = new ArrayList<>();
				MYCategory category = new MYCategory();
				category.extraId = categoryIdCondition;
				filters.content.categoryCondition.add(category);
			}

			// Price is applied only when both bounds are present, and each must parse as a long or
			// the price filter is skipped.
			if (!TextUtils.isEmpty(minPriceCondition) && !TextUtils.isEmpty(maxPriceCondition)) {
				// Both keys are added before parsing, so the catch has to remove them. For
				// example, min "100" with max "abc" fails on the second parse and leaves no price
				// keys and no price button.
				try {
				this.requestParams.put(FILTER_MIN_PRICE, minPriceCondition);
				this.requestParams.put(FILTER_MAX_PRICE, maxPriceCondition);
				filters.content.priceCondition = new ArrayList<>();
				CategoryPrice categoryPrice = new CategoryPrice();
				categoryPrice.minPrice = Long.parseLong(minPriceCondition);
				categoryPrice.maxPrice = Long.parseLong(maxPriceCondition);
				filters.content.priceCondition.add(categoryPrice);
				} catch (NumberFormatException e) {
					this.requestParams.remove(FILTER_MIN_PRICE);
					this.requestParams.remove(FILTER_MAX_PRICE);
					filters.content.priceCondition = null;
				}
			}

			propertyView.setFilterValues(filters.getFilterArray());
		}
	}
	final boolean hasKeyword() {
		return !TextUtils.isEmpty(this.keyword);
	}

	/**
	 * Removes only the filter keys and "so". The order, sort, page, keyword and category keys stay
	 * in the map.
	 */
	private void clearFilterParams() {
		requestParams.remove(FILTER_BRAND_ID);
		requestParams.remove(FILTER_CATEGORY_ID);
		requestParams.remove(FILTER_MIN_PRICE);
		requestParams.remove(FILTER_MAX_PRICE);
		requestParams.remove("propertyIds");
		requestParams.remove(FILTER_ORDER_SO);
	}

	private void applyFilterState() {

		// Moves the selection bar back to its first visible sort option, so every fresh load
		// starts from that sort.
		selectionBar.selectFirstVisible();

		this.requestParams.put(FILTER_ORDER, selectionBar.getSortCondition().order);
		this.requestParams.put(FILTER_SORT, selectionBar.getSortCondition().sort);

		String searchText = null;
		// The title, when present, is what the search box shows, and the keyword is used
		// otherwise.
		if ( TextUtils.isEmpty(title)) {
			searchText = keyword;
		}else {
			searchText = title;
		}

		if (!TextUtils.isEmpty(searchText)) {
			this.searchView.setSearchText(searchText);
			this.searchView.showKeywords();
		}
		this.requestProducts();
	}

	/**
	 * Builds on whatever the shared map already holds and sets only the current page.
	 */
	final void requestProducts() {
		if (this.isRequesting) {
			return;// 有请求在执行
		}
		this.isRequesting = true;

		this.requestParams.put(FILTER_PAGE, pageNo);

		if (productCallback == null) {
			productCallback = new SearchResultCallback(this);
		}

		// Each branch removes the keys of the other mode. For example, a keyword search that
		// follows a category page drops is_bonded, c_id and c_type and adds "key", so the two
		// kinds of keys are never sent together.
		if (!this.hasKeyword()) {
			this.requestParams.put(FILTER_IS_BONDED, isBonded);
			this.requestParams.put(FILTER_CATEGORY_ID_KEY, categoryId);
			this.requestParams.put(FILTER_CATEGORY_TYPE_KEY, categoryType);
			this.requestParams.remove(FILTER_SEARCH_KEY);
			CategoryFilterApi.loadFilterOrder(requestParams, productCallback);
		} else {
			this.requestParams.remove(FILTER_IS_BONDED);
			this.requestParams.remove(FILTER_CATEGORY_ID_KEY);
			this.requestParams.remove(FILTER_CATEGORY_TYPE_KEY);
			this.requestParams.put(FILTER_SEARCH_KEY, this.keyword);
			if (fromGroupon){
				this.requestParams.put(FILTER_TYPE, FILTER_GROUPON);
			}
			// Group-buy searches also get type=groupon, and the flag is passed on to SearchApi.
			SearchApi.getSearchItems(requestParams, productCallback, fromGroupon);
		}
	}

	final String getPageName() {
		// The group-buy page name wins over both the keyword and category names.
		return fromGroupon ? "Page_GrouponSearchResult" : (this.hasKeyword() ?  PAGE_SEARCH_RESULT : PAGE_CATEGORY_DETAIL );
	}

	@Override
	public final void onTextChange(String s) {
		// do nothing here
	}

	@Override
	public final void onFocus() {
		// Focusing the search box closes this screen.
		this.finish();
	}

	@Override
	public final void onSubmit(String text) {
	}

	@Override
	public final void onClear() {
		// Opens the filter screen only when there is a keyword or title to edit. Its result comes
		// back through onActivityResult with request code 1.
		if (!android.text.TextUtils.isEmpty(this.keyword) || !android.text.TextUtils.isEmpty(this.title)) {
			Intent intent = new Intent(this, ProductSearchFilterActivity.class);
			intent.putExtra("keyword", this.keyword);
			intent.putExtra("title", this.title);
			intent.putExtra("from", 0);
			if (fromGroupon) {
				intent.putExtra(FILTER_COME_FROM, FILTER_GROUPON_IN_CATEGORY);
			}
			this.startActivityForResult(intent, 1);
			this.overridePendingTransition(R.anim.none, R.anim.none);
		}
	}

	@Override
	public final void onCancel() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The request code is not checked. Any OK result with a non-empty "keyword" restarts the
		// page at 1 with that keyword as both title and keyword.
		if (resultCode == android.app.Activity.RESULT_OK) {
			String keyword = data.getStringExtra("keyword");
			if (!android.text.TextUtils.isEmpty(keyword)) {
				this.loadIntentParams(keyword);
				this.applyFilterState();
			}
		}
	}

	@Override
	public final void onWordSelected(String word, int position) {
		// Shows the picked word after the current section keyword. The keyword is then read back
		// from the search view, saved to history under type 0 and reported with the word's
		// position.
		this.searchView.setSearchText(this.searchView.getSectionKeyword() + " " + word);
		this.searchView.showKeywords();
		this.keyword = this.searchView.getSectionKeyword();
		// add to the history
		TypedSearchHistoryPrefs.addSearchHistory(keyword, 0);

		EventTracker.onEventSearchKeyClick(keyword, String.valueOf(position));

		// A new keyword discards the page, the filter buttons and the filter parameters before
		// searching.
		this.pageNo = 1;
		this.propertyView.clearButtons();
		clearFilterParams();
		if (!android.text.TextUtils.isEmpty(keyword)) {
			this.requestProducts();
		}
	}

	@Override
	public final void onSuggestionPick(String term) {
		// An empty term opens the filter screen instead of searching. A non-empty term replaces
		// the keyword directly, without touching the title or the history.
		if (TextUtils.isEmpty(term)) {
			Intent intent = new Intent(this, ProductSearchFilterActivity.class);
			intent.putExtra("keyword", term);
			intent.putExtra("title", this.title);
			intent.putExtra("from", 0);
			if (fromGroupon) {
				intent.putExtra(FILTER_COME_FROM, FILTER_GROUPON_IN_CATEGORY);
			}
			this.startActivityForResult(intent, 1);
			this.overridePendingTransition(R.anim.none, R.anim.none);
		} else {
			this.keyword = term;
			this.pageNo = 1;
			this.propertyView.clearButtons();
			clearFilterParams();
			if (!android.text.TextUtils.isEmpty(keyword)) {
				this.requestProducts();
			}
		}
	}

	@Override
	public final void onUpdated() {
	}

	@Override
	public final void onFilterValueChanged(boolean isSelected, CategoryDto.FilterButtonValue value) {
		// The sort is refreshed first, and then the button value adds or removes its own
		// parameters in the map before page 1 is requested.
		this.requestParams.put(FILTER_ORDER, selectionBar.getSortCondition().order);
		this.requestParams.put(FILTER_SORT, selectionBar.getSortCondition().sort);
		value.generateSearchParams(isSelected, requestParams);
		this.pageNo = 1;
		this.requestProducts();
	}
	
	@Override
	public final void onRetry() {
		// Retries with the current page and parameters.
		requestProducts();
	}
	@Override
	public final void onRetrySearch() {
		// Unlike onRetry, this re-reads the sort and restarts at page 1.
		requestParams.put(FILTER_ORDER, selectionBar.getSortCondition().order);
		requestParams.put(FILTER_SORT, selectionBar.getSortCondition().sort);
		pageNo = 1;
		requestProducts();
	}

}
