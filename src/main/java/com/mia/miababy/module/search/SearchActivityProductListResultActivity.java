/*
 * Shows the products of one promotion that match a keyword, in a pull-to-refresh list with a
 * filter bar, a search box and a tip header. parseIntent reads the promotion id, name, keyword and
 * coupon extras from either a URI or intent extras. setupList then builds a fresh CategoryDto and
 * ProductRowAdapter over the shared dataHolder and reloads. Pull-to-refresh, load-more, filter
 * changes, suggestion picks and retries all go back through the adapter, and filter choices build
 * up in searchParams. Static helpers take the activity as an argument and update its filter bar,
 * its share list and the paired header and search-bar animations.
 */
package com.mia.miababy.module.search;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.dto.SearchActivityProductDto.ActivityProductWrapper;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.category.CategoryCommonPropertyView;
import com.mia.miababy.module.category.FilterValueListener;
import com.mia.miababy.uiwidget.SimpleOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchActivityProductListResultActivity extends BaseActivity implements  View.OnClickListener, OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView>, FilterValueListener, SearchViewListener, SearchRetryListener {

	PullToRefreshListView listView;
	PageLoadingView pageLoadingView;
	View scrollToTop;
	CategoryCommonPropertyView propertyView;

    String activityId;
    String activityType;
	String keyword;
	CategoryDto categoryDto;
    ActivityProductWrapper productWrapper;
	ProductRowAdapter adapter;
	/**
	 * Filter parameters that each FilterButtonValue adds through generateSearchParams; the map
	 * lives as long as the activity, and neither setupList nor onSuggestionPick clears it.
	 */
	HashMap<String, Object> searchParams = new HashMap<String, Object>();
	int searchBarHeight = -1;
	/**
	 * Assigned only by showSearchBar, and only while the search bar is not GONE.
	 */
	boolean searchBarShown = false;
	boolean loadingMore = false;
	TextView tipView;
	MYShareInfo shareInfo = new MYShareInfo();
    RelativeLayout headerLayout;
    private String activityName;
	private MYSearchView searchView;
    private boolean fromCoupon;
    String couponPatchCode;

    private ObjectAnimator topAnimator;
    private ObjectAnimator bottomAnimator;

    // 只有一个分享渠道时，将其设为微信，并复制一份给朋友圈
    static ArrayList addFriendsShareContent(ArrayList list) {
        // Changes only a list of exactly one entry, and changes it in place: for example [A]
        // becomes [A marked weixin, a friends entry copying A's title, content, image and link].
        // Empty, null or longer lists come back as they were, and the same list object is always
        // returned.
        if (list != null && !list.isEmpty() && list.size() == 1) {
            MYShareContent content = (MYShareContent) list.get(0);
            content.platform = MYShareContent.SharePlatform.weixin;
            MYShareContent friendsContent = new MYShareContent();
            friendsContent.title = content.title;
            friendsContent.content = content.content;
            friendsContent.image = content.image;
            friendsContent.share_mia_url = content.share_mia_url;
            friendsContent.platform = MYShareContent.SharePlatform.friends;
            list.add(friendsContent);
        }
        return list;
    }

    // 搜索栏可见时，同时移动搜索栏和顶部搜索框
    static void showSearchBar(SearchActivityProductListResultActivity activity, boolean show) {
        // While the search bar is GONE this does nothing, not even update searchBarShown. Showing
        // moves the bar at once and the header 300 ms later; hiding moves the header at once and
        // the bar 300 ms later, so the two start 300 ms apart.
        if (activity.searchBarLayout.getVisibility() != View.GONE) {
            activity.searchBarShown = show;
            if (show) {
                activity.translateSearchBar(show, 0L);
                activity.translateHeader(show, 300L);
            } else {
                activity.translateSearchBar(show, 300L);
                activity.translateHeader(show, 0L);
            }
        }
    }

	private void translateSearchBar(boolean show, long delay) {
        // show=true moves the bar up by searchBarHeight pixels; show=false multiplies by zero,
        // returning it to its laid-out position.
        float translationY = -searchBarHeight;
        if(!show){
            translationY *= 0;
        }

        // The animator is created once and reused, so its listener is attached only on the first
        // call and later calls only change the target. With a single value, ObjectAnimator starts
        // from the view's current translationY, so a reversal mid-way goes on from where the bar
        // is.
        if(null == topAnimator){
            topAnimator = ObjectAnimator.ofFloat(searchBarLayout,"translationY",translationY);

            topAnimator.addListener(new ActivityProductListAnimatorListener(this));

        }
        topAnimator.setFloatValues(translationY);

        topAnimator.setStartDelay(delay);
        topAnimator.start();
	}

    // 用接口返回的筛选条件更新筛选栏
    static void applyFilterConditions(SearchActivityProductListResultActivity activity,
            ActivityProductWrapper wrapper) {
        // Each response builds a new Content on the current categoryDto. total is always copied;
        // each condition or rank list is copied only when present, otherwise the Content default
        // stays.
        if (activity.tipView != null) {
            activity.tipView.setVisibility(View.VISIBLE);
        }
        CategoryDto.Content content = activity.categoryDto.new Content();
        content.total = wrapper.total;
        if (wrapper.brandCondition != null) {
            content.brandCondition = wrapper.brandCondition;
        }
        if (wrapper.categoryCondition != null) {
            content.categoryCondition = wrapper.categoryCondition;
        }
        if (wrapper.propertyCondition != null) {
            content.propertyCondition = wrapper.propertyCondition;
        }
        if (wrapper.priceCondition != null) {
            content.priceCondition = wrapper.priceCondition;
        }
        if (wrapper.filterRank != null && wrapper.filterRank.length > 0) {
            content.filterRank = wrapper.filterRank;
        }
        if (wrapper.filterRankExtends != null && !wrapper.filterRankExtends.isEmpty()) {
            content.filterRankExtends = wrapper.filterRankExtends;
        }
        if (wrapper.commissionRank != null && !wrapper.commissionRank.isEmpty()) {
            content.commissionRank = wrapper.commissionRank;
        }
        activity.categoryDto.content = content;
        // This method only ever hides the filter view; it never makes it visible again.
        if (activity.categoryDto.getFilterArray().isEmpty()) {
            activity.propertyView.setVisibility(View.GONE);
        }
        activity.propertyView.setFilterButtons(activity.categoryDto.getFilterArray());
        // Without a filter bar, the loading view gets a px176 top margin and the tip gets fixed
        // padding.
        if (activity.propertyView.getVisibility() == View.GONE) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, (int) activity.getResources().getDimension(R.dimen.px176), 0, 0);
            activity.pageLoadingView.setLayoutParams(params);
            if (activity.tipView != null) {
                activity.tipView.setPadding((int) activity.getResources().getDimension(R.dimen.px20),
                        (int) activity.getResources().getDimension(R.dimen.px22), 0,
                        (int) activity.getResources().getDimension(R.dimen.px20));
            }
        }
    }

    LinearLayout searchBarLayout;
    final void translateHeader(boolean show, long delay) {
        // Reads the header height at call time, so before layout it is 0 and the move shows
        // nothing. It uses the same show rule as translateSearchBar but attaches no listener.
        float translationY = -headerLayout.getHeight();
        if(!show){
            translationY *= 0;
        }

        if(null == bottomAnimator) {
            bottomAnimator = ObjectAnimator.ofFloat(headerLayout, "translationY", translationY);
        }
        bottomAnimator.setFloatValues(translationY);
        bottomAnimator.setStartDelay(delay);
        bottomAnimator.start();
    }

    SelectionBar selectionBar;


	/**
	 * Field initializers such as this one and dataHolder run when the activity is constructed,
	 * before onCreate has found any view.
	 */
	SimpleOnScrollListener scrollListener = new ProductListScrollListener(this);

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		adapter.refresh();
	}

	@Override
	public void onLoadMore() {
		loadingMore = true;
        adapter.loadMore();
	}

	@Override
	public final void onFilterValueChanged(boolean checked, CategoryDto.FilterButtonValue value) {
		loadingMore = false;
		// The chosen value adds or removes its entries in the shared searchParams map before the
		// reload, and loadingMore is cleared first.
		value.generateSearchParams(checked, searchParams);
		adapter.refresh();
	}

    private void setupList() {
        // setupList runs from onCreate, onNewIntent and onActivityResult, so each step must be
        // safe to repeat.
        if(!TextUtils.isEmpty(keyword)) {
            searchView.setSearchText(keyword);
            searchView.showKeywords();
        }
        // tipView is created and added as a list header only on the first run, and the same check
        // limits the pageLoadingView margin reset to that run.
        if(tipView == null) {
            FrameLayout.LayoutParams pageParams = new FrameLayout.LayoutParams(pageLoadingView.getLayoutParams());
            pageParams.setMargins(0, 0, 0, 0);
            pageLoadingView.setLayoutParams(pageParams);

            tipView = (TextView) View.inflate(this, R.layout.product_tips_specification, null);
            // 重复设置会报错
            listView.addHeaderView(tipView);
        }
        // For example, keyword milk gives the tip 为您显示优惠活动中“milk”的结果; with an empty keyword the
        // tip keeps its earlier text.
        if(!TextUtils.isEmpty(keyword)) {
            String keyworddesc = String.format("为您显示优惠活动中“%s”的结果", keyword);
            tipView.setText(keyworddesc);
        }

        // Each run makes a new CategoryDto and adapter, but every adapter uses the same
        // dataHolder.
        categoryDto = new CategoryDto();

        listView.showLoadMoreLoading();

        adapter = new ProductRowAdapter(dataHolder, new OutletProductsViewFactory(this, this));
        listView.setAdapter(adapter);
        adapter.reload();
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_activity_result_list);

        parseIntent();

        headerLayout = (RelativeLayout) findViewById(R.id.searchHeader);
        searchView = new MYSearchView(this,null);
        searchView.setRightButtonVisible(false);
		searchView.setActionListener(this);
		searchView.setSearchText(keyword);
		searchView.setRightButtonVisible(false);
        headerLayout.addView(searchView);
        searchBarLayout = (LinearLayout)findViewById(R.id.searchBarLayout);
		selectionBar = (SelectionBar) findViewById(R.id.activity_list_selection_bar);
		pageLoadingView = (PageLoadingView) findViewById(R.id.activity_list_page_view);
		listView = (PullToRefreshListView) findViewById(R.id.activity_list_view);
		scrollToTop = findViewById(R.id.scroll_to_top);
		propertyView = (CategoryCommonPropertyView)findViewById(R.id.categoryPropertyView);
		pageLoadingView.setContentView(listView);
		pageLoadingView.setEmptyView(R.id.search_result_empty_view);
		pageLoadingView.showLoading();
        pageLoadingView.subscribeRefreshEvent(this);
		propertyView.setCategoryClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnLoadMoreListener(this);
		scrollToTop.setOnClickListener(this);
		selectionBar.setActionListener(this);

		// Comes last because it needs listView, pageLoadingView and searchView from the lines
		// above.
		setupList();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
        setIntent(intent);
        parseIntent();
        setupList();
	}
	
	private void parseIntent() {
		// A data URI takes priority over extras. In that branch the coupon fields and
		// categoryString are not read, so they keep any earlier values.
		Uri uri = getIntent().getData();
		if(uri != null) { // is from external URI
			activityId = uri.getQueryParameter("");
			activityName = uri.getQueryParameter("title");
			activityType = uri.getQueryParameter("type");
			keyword = getIntent().getStringExtra("keyword");
		} else {
            activityId = getIntent().getStringExtra("activityId");
            activityName = getIntent().getStringExtra("activityName");
            fromCoupon = getIntent().getBooleanExtra("isFromCoupon", false);
            couponPatchCode = getIntent().getStringExtra("couponPatchCode");
            categoryString = getIntent().getStringExtra("categoryString");
			keyword = getIntent().getStringExtra("keyword");

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		AnalyticsTracker.addPageParam(this,"",activityId,mUuid);
	}

    String categoryString;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.scroll_to_top:
				listView.getRefreshableView().setSelection(0);
				break;
			default:
				break;
		}
	}

	@Override
	public final void onFocus() {
		finish();
	}

	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. The returned data becomes the activity's intent, but only
        // a non-empty keyword leads to re-parsing and a rebuilt list; otherwise the fields keep
        // their values.
        if (resultCode == Activity.RESULT_OK) {
			this.setIntent(data);
			keyword = getIntent().getStringExtra("keyword");
			if(!TextUtils.isEmpty(keyword)) {
				parseIntent();
				setupList();
			}
        }
    }

	@Override
	public final void onSubmit(String search) {

	}

	@Override
	public final void onCancel() {

	}

	@Override
	public final void onClear() {
		// Opens SearchActivityProductListActivity with the same source as this screen, either the
		// URI or the original extras, plus the current keyword and from=0. Its OK result comes
		// back through onActivityResult. Nothing happens when keyword is empty.
		if(!TextUtils.isEmpty(keyword)) {
			Intent intent = new Intent(this, SearchActivityProductListActivity.class);
			Uri uri = getIntent().getData();
			if(uri != null) { // is from external URI
				intent.setData(uri);
			} else {
				intent.putExtra("activityId", getIntent().getStringExtra("activityId"));
				intent.putExtra("activityName", getIntent().getStringExtra("activityName"));
                intent.putExtra("isFromCoupon", getIntent().getBooleanExtra("isFromCoupon", false));
                intent.putExtra("couponPatchCode", getIntent().getStringExtra("couponPatchCode"));
                intent.putExtra("categoryString", getIntent().getStringExtra("categoryString"));
			}
			intent.putExtra("keyword", keyword);
			intent.putExtra("from", 0);
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.none, R.anim.none);
		}
	}

	@Override
	public final void onTextChange(String text) {

	}

	@Override
	public final void onSuggestionPick(String suggestion) {
		// An empty pick closes the screen. Otherwise the filter buttons are cleared, but
		// searchParams stays as it is.
		if(TextUtils.isEmpty(suggestion)){
			finish();
			return;
		}
		// 本地搜索,不跳转搜索加载页
		keyword = suggestion;
		propertyView.clearButtons();
		adapter.refresh();
	}

	@Override
	public final void onUpdated() {
	}

	public void onEventErrorRefresh() {
		adapter.refresh();
	}

	@Override
	public final void onRetrySearch() {
		listView.setAdapter(adapter);
		adapter.refresh();
	}

    /**
     * The one data source handed to every adapter that setupList creates; it gets this activity at
     * construction, before onCreate.
     */
    DataListHolder dataHolder = new ActivityProductListLoader(this);
}
