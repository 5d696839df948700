/*
 * Shows a pull-to-refresh, two-column product list for one activity or coupon, reading its ids
 * from the launching URI's query or from intent extras. onCreate sets up the header, selection
 * bar, filter property view and list with this activity as their listener. It then starts the
 * first load through a TwoColumnRequestAdapter backed by an ActivityProductListLoader. Filter
 * changes, pull refresh, retry and error refresh all restart loading through the adapter's
 * refresh, while load more pages on. Static helpers take the activity as an argument to fill the
 * filter bar from a response wrapper, animate the top bars and pair share entries.
 */
package com.mia.miababy.module.product.list;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.QqShareHelper;
import com.mia.miababy.api.WeiboShareApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.dto.ActivityProductDto;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.dto.CategoryDto.FilterButtonValue;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.category.CategoryCommonPropertyView;
import com.mia.miababy.module.category.FilterValueListener;
import com.mia.miababy.module.search.SearchActivityProductListActivity;
import com.mia.miababy.module.search.SearchEntryView;
import com.mia.miababy.module.search.SearchHeaderView;
import com.mia.miababy.module.search.SearchRetryListener;
import com.mia.miababy.module.search.SelectionBar;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.SimpleOnScrollListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 活动商品列表
 * @see SearchActivityProductListActivity
 */
public class ActivityProductListActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView>, FilterValueListener, SearchRetryListener, ShareDialog.OnShareClickListener {
	TwoColumnRequestAdapter productAdapter;
	PullToRefreshListView refreshListView;
	SelectionBar selectionBar;
	PageLoadingView pageLoadingView;
	View scrollToTopButton;
	CategoryDto categoryDto;
	String type;

	private SearchEntryView searchEntryView;

	LinearLayout searchBarLayout;
	CategoryCommonPropertyView propertyView;
	/**
	 * Extra request values; the invite type puts type=invite_newer_gift here, and each filter
	 * change writes its search params into the same map.
	 */
	HashMap<String, Object> extraParams = new HashMap<String, Object>();
	int searchBarOffset = -1;
	SearchHeaderView searchHeader;
	ActivityProductDto.ActivityProductWrapper productWrapper;
    /**
     * Holds the last hide flag passed to toggleTopBars.
     */
    boolean filterVisible = false;
    /**
     * Set by onLoadMore and cleared by a filter change.
     */
    boolean loadingMore = false;
    String activityId;
    private String activityName;
    boolean isFromCoupon;
    String couponPatchCode;
    String categoryString;
    private ImageButton shareButton;
    
    /**
     * The one instance passed to every share platform callback at the end of the class.
     */
    MYShareInfo shareInfo = new MYShareInfo();
    
    TextView tipsView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_list);

		// A URI launch reads id, title and type from the query and leaves isFromCoupon false; an
		// extras launch sets the coupon fields instead and leaves type null.
		Uri uri = this.getIntent().getData();
		if (uri != null) {
			activityId = uri.getQueryParameter("id");	
			activityName = uri.getQueryParameter("title");	
			type = uri.getQueryParameter("type");
		} else {
			activityId = getIntent().getStringExtra("activityId");
			activityName = getIntent().getStringExtra("activityName");
			isFromCoupon = getIntent().getBooleanExtra("isFromCoupon", false);
			couponPatchCode = getIntent().getStringExtra("couponPatchCode");
			categoryString = getIntent().getStringExtra("categoryString");
		}
			
		searchHeader = (SearchHeaderView)this.findViewById(R.id.searchHeader);
		shareButton = searchHeader.getRightButton2();
		shareButton.setImageResource(R.drawable.btn_title_bar_share);
		shareButton.setOnClickListener(this);
		shareButton.setVisibility(View.VISIBLE);
		// Unless the list comes from a coupon or is the invite type, a search entry replaces the
		// header's center views; those two cases show a fixed title instead.
		if(!isFromCoupon && (TextUtils.isEmpty(type) || !"invite_newer_gift".equals(type))) {
			 searchHeader.getCenterContainer().removeAllViews();
			 this.searchEntryView = new SearchEntryView(this);
			 this.searchEntryView.setTextColor(0xff9c9c9c);
			 // onClick recognises the search entry by this id, so it must match the first case
			 // there.
			 this.searchEntryView.setId(R.id.BaseQuickAdapter_dragging_support);
			 this.searchEntryView.setDefaultText("");
			 LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			 searchHeader.getCenterContainer().addView(this.searchEntryView, layoutParams);
			 this.searchEntryView.setOnClickListener(this);
		 }else {
			 searchHeader.getTitleTextView().setText(isFromCoupon ? getString(R.string.coupon_suit_product) : getString(R.string.activity_product_list));
		 }

		searchBarLayout = (LinearLayout) this.findViewById(R.id.searchBarLayout);
		selectionBar = (SelectionBar)this.findViewById(R.id.activity_list_selection_bar);
		pageLoadingView = (PageLoadingView)this.findViewById(R.id.activity_list_page_view);
		refreshListView = (PullToRefreshListView)this.findViewById(R.id.activity_list_view);
		scrollToTopButton = this.findViewById(R.id.scroll_to_top);
		propertyView = (CategoryCommonPropertyView)this.findViewById(R.id.categoryPropertyView);



		pageLoadingView.setContentView(refreshListView);
		pageLoadingView.subscribeRefreshEvent(this);
		propertyView.setCategoryClickListener(this);
		refreshListView.setOnRefreshListener(this);
		refreshListView.setOnLoadMoreListener(this);
		scrollToTopButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		selectionBar.setActionListener(this);

		// Copies the current params into FrameLayout params with zero margins;
		// updateCategoryContent later sets a top margin if the property view ends up gone.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(pageLoadingView.getLayoutParams());
		lp.setMargins(0, 0, 0, 0);
		pageLoadingView.setLayoutParams(lp);
		
		// The tips header is created only outside the invite type, so the else branch below can
		// set its text without a null check, while updateCategoryContent has to check tipsView for
		// null.
		if (TextUtils.isEmpty(type) || !"invite_newer_gift".equals(type)) {
			tipsView = (TextView) TextView.inflate(this, R.layout.product_tips_specification, null);
			refreshListView.addHeaderView(tipsView);
		}

		if (!TextUtils.isEmpty(type) && "invite_newer_gift".equals(type)) {
			View view = new View(this);
			// Blank 137dp spacer header used only by the invite layout.
			view.setMinimumHeight(DensityUtil.dip2px(137.0F));
			refreshListView.addHeaderView(view);
			//邀请有礼活动专用参数
			extraParams.put("type", "invite_newer_gift");
		}else{
			// A coupon list shows the activity name alone; any other list puts the fixed prefix in
			// front of the name.
			tipsView.setText(isFromCoupon? activityName : "\u4ee5\u4e0b\u5546\u54c1\u53c2\u52a0\uff1a" + activityName);
		}
		
		categoryDto = new CategoryDto();
        refreshListView.showLoadMoreLoading();
		// dataHolder is a field initialised at its declaration, so it already exists when onCreate
		// runs.
		productAdapter = new TwoColumnRequestAdapter(dataHolder, new ProductGridViewProvider(this, this));
		refreshListView.setAdapter(productAdapter);
		productAdapter.reload();
	}

	public void onEventErrorRefresh() {
		productAdapter.refresh();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Records the activity id as a page parameter each time the page returns to the
		// foreground.
		AnalyticsTracker.addPageParam(this, "", activityId, mUuid);
	}

	public void onEventShareDialog() {
		ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setOnShareClickListener(this);
        shareDialog.show();
	}
    
	SimpleOnScrollListener scrollListener = new ProductListScrollListener(this);
	DataListHolder dataHolder = new ActivityProductListLoader(this);

	/** A single share entry becomes the WeChat entry and gets a copy for WeChat moments. */
	static ArrayList appendFriendsShareContent(ArrayList list) {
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

	/**
	 * Does nothing while the search bar layout is GONE. When hiding, the search bar moves at once
	 * and the header follows after 300 ms; when showing, the header moves first and the search bar
	 * follows after 300 ms.
	 */
	static void toggleTopBars(ActivityProductListActivity activity, boolean hide) {
		if (activity.searchBarLayout.getVisibility() != View.GONE) {
			activity.filterVisible = hide;
			if (hide) {
				activity.animateSearchBar(hide, 0L);
				activity.animateHeader(hide, 300L);
			} else {
				activity.animateSearchBar(hide, 300L);
				activity.animateHeader(hide, 0L);
			}
		}
	}

	static void updateCategoryContent(ActivityProductListActivity activity, ActivityProductDto.ActivityProductWrapper wrapper) {
		if (activity.tipsView != null) {
			activity.tipsView.setVisibility(View.VISIBLE);
		}
		// A new Content built from the response replaces the old one, so filter parts that the
		// wrapper leaves null or empty keep Content's defaults rather than earlier values.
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
		// With no filter buttons the property view is hidden; nothing in this method shows it
		// again on a later response.
		if (activity.categoryDto.getFilterArray().isEmpty()) {
			activity.propertyView.setVisibility(View.GONE);
		}
		activity.propertyView.setFilterButtons(activity.categoryDto.getFilterArray());
		// With the property view gone, the list is pinned below the header by a px176 top margin,
		// and the tips header gets its own padding.
		if (activity.propertyView.getVisibility() == View.GONE) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			params.setMargins(0, (int) activity.getResources().getDimension(R.dimen.px176), 0, 0);
			activity.pageLoadingView.setLayoutParams(params);
			if (activity.tipsView != null) {
				activity.tipsView.setPadding((int) activity.getResources().getDimension(R.dimen.px20),
						(int) activity.getResources().getDimension(R.dimen.px22), 0,
						(int) activity.getResources().getDimension(R.dimen.px20));
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.BaseQuickAdapter_dragging_support:{
			// Passes on the same URI, or the same extras, so the search screen works on the same
			// activity or coupon.
			Intent intent = new Intent(this, SearchActivityProductListActivity.class);
			Uri uri = this.getIntent().getData();
            if (uri != null) {
            	intent.setData(uri);
            } else {
            	intent.putExtra("activityId", this.activityId);
            	intent.putExtra("activityName", this.activityName);
            	intent.putExtra("isFromCoupon", isFromCoupon);
            	intent.putExtra("couponPatchCode", couponPatchCode);
            	intent.putExtra("categoryString", categoryString);
            }
            this.startActivity(intent);
			break;
		}
		case R.id.scroll_to_top: {
			refreshListView.getRefreshableView().setSelection(0);
			break;
		}
		case R.id.header_right_btn2:{
			// Clicks are turned off while the dialog is built and turned back on once show
			// returns.
			view.setClickable(false);
			onEventShareDialog();
			view.setClickable(true);
			break;
		}
		default:
			break;
		}
		
	}

	@Override
	public final void onUpdated() {
	}
	
	@Override
	public final void onFilterValueChanged(boolean dowRefresh, FilterButtonValue value) {
		// The value writes its search params into extraParams before refresh, so the reload uses
		// the new filter.
		this.loadingMore = false;
		value.generateSearchParams(dowRefresh, this.extraParams);
		this.productAdapter.refresh();
	}
	
	final void animateHeader(boolean show, long startDelay){
        // A true flag (toggleTopBars passes its hide flag) moves the header up by its own height;
        // false multiplies the target by zero, returning it to its rest position.
        float to = -searchHeader.getHeight();
        if(!show){
            to *= 0;
        }
        // Created once and reused: each call only sets a new target and delay, so the animation
        // starts from wherever the header currently is.
        if (headerAnimator == null) {
        	headerAnimator = ObjectAnimator.ofFloat(searchHeader, "translationY", to);
        }
        headerAnimator.setFloatValues(to);
        headerAnimator.setStartDelay(startDelay);
        headerAnimator.start();

    }
	private ObjectAnimator headerAnimator;
	private ObjectAnimator searchBarAnimator;

	@Override
	public void onRefresh(PullToRefreshBase<ListView> view) {
		this.productAdapter.refresh();
	}

	@Override
	public void onLoadMore() {
		this.loadingMore = true;
		this.productAdapter.loadMore();
	}

	private void animateSearchBar(boolean show, long startDelay){
       	// Works like animateHeader, but the offset comes from searchBarOffset, which starts at -1;
       	// the animator listener is attached only once, when the animator is created.
       	float to = -searchBarOffset;
       	if(!show){
       		to *= 0;
       	}
        if (searchBarAnimator == null) {
        	searchBarAnimator = ObjectAnimator.ofFloat(searchBarLayout, "translationY", to);
        	searchBarAnimator.addListener(new ProductListAnimatorListener(this));        	
        }
        searchBarAnimator.setFloatValues(to);
        searchBarAnimator.setStartDelay(startDelay);
        searchBarAnimator.start();
    }
	
	@Override
	public final void onRetrySearch() {
		// The adapter is attached to the list again before refreshing.
		this.refreshListView.setAdapter(productAdapter);
		this.productAdapter.refresh();
	}

	@Override
	public void onShareToWechatClick() {
		// The boolean picks the target: false here for a WeChat chat, true in
		// onShareToMomentsClick for moments.
		WeixinShareUtils.shareInfo(shareInfo, false);
	}

	@Override
	public void onShareToWeiboClick() {
		WeiboShareApi.shareInfo(this, shareInfo);
	}

	@Override
	public void onShareToMomentsClick() {
		WeixinShareUtils.shareInfo(shareInfo, true);
	}

	@Override
	public void onShareToQQClick() {
		QqShareHelper.shareMiaToQzone(this, shareInfo);
	}
}
