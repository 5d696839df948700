/*
 * Shows the products of one monopoly as a pull-to-refresh list, with a banner and brand header and
 * a filter bar that sticks to the top. The monopoly comes from the fragment arguments in onCreate.
 * initViews builds the headers and the shared request parameters, initData wires the listeners,
 * and lazyLoad creates the RequestAdapter and starts the banner request and the first product
 * load. Product pages come back through updateFilterView, which rebuilds the filter bar, and
 * banner data through showBrandBanner. Filter changes write into the same requestParams map, so
 * every later load carries the filters chosen so far.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.CategorySearchApi;
import com.mia.miababy.dto.BannerContentDto;
import com.mia.miababy.dto.BrandBannerDto;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.dto.MonopolyProducts;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYMonopoly;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.category.CategoryCommonPropertyView;
import com.mia.miababy.module.category.ContentRefresher;
import com.mia.miababy.module.category.FilterValueListener;
import com.mia.miababy.utils.ActivityNavigator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class MonopolyDetailFragment extends BaseFragment implements
		PullToRefreshBase.OnRefreshListener<ListView>, OnLoadMoreListener, ContentRefresher,
		 FilterValueListener ,View.OnClickListener {
	/**
	 * The outer list; its inner ListView is what refresh() scrolls and what the scroll-to-top
	 * button resets.
	 */
	PullToRefreshListView refreshListView;
	MYMonopoly monopoly;
	/**
	 * Shared by every MonopolyProductsLoader built here, so monopoly_id, count and all filter
	 * values chosen so far travel with each request.
	 */
	private HashMap<String, Object> requestParams = new HashMap<>();
	PageLoadingView pageLoadingView;
	/**
	 * Null until lazyLoad runs, so onRefresh, onLoadMore and onFilterValueChanged must not fire
	 * before it.
	 */
	RequestAdapter requestAdapter;

	private FrameLayout titleContainer;
	private CommonHeader commonHeader;
	View scrollToTopView;
	private View stickActionView;
	View topEmptyView;
	LinearLayout invisLayout;
	/**
	 * Read from the arguments; newInstance always stores false, so the header in lazyLoad is
	 * skipped for fragments made there.
	 */
	private boolean inActivity;

	//广告操作相关
	SimpleDraweeView tipImage;
	SimpleDraweeView barImageTwo;
	SimpleDraweeView barImageThree;
	LinearLayout topBarLayout;

	LinearLayout categoryPropertyLayout;
	CategoryCommonPropertyView categoryPropertyView;

	GridView brandGridView;
	LinearLayout brandLayout;

	CategoryDto category;
	ArrayList<MYImage> banners;// 顶部banner
	BrandBannerDto brandBanner;

	ImagePagerAdapter recommendAdapter;

	/**
	 * The fragment must be made this way or with the same two argument keys, because onCreate
	 * reads getArguments() without a null check.
	 */
	public static MonopolyDetailFragment newInstance(MYMonopoly monopoly){
		MonopolyDetailFragment f = new MonopolyDetailFragment();
		Bundle bd = new Bundle();
		bd.putSerializable("monopoly", monopoly);
		bd.putBoolean("in_activity", false);
		f.setArguments(bd);
		return f;
	}

	/**
	 * Finds a method by name and parameter types, private ones included, starting at the
	 * receiver's runtime class and climbing superclasses until Object, which is not searched. It
	 * returns the method's result, or null when the receiver is null, no class declares the
	 * method, or the call throws one of the caught exceptions. A method declared on an ancestor,
	 * such as a ListView method from its parent class, is found this way when getDeclaredMethod on
	 * the runtime class alone would fail.
	 */
	private static Object invokeDeclaredMethod(Object receiver, String methodName, Object[] args, Class[] types){
		if (receiver != null){
			try {
				Class c = receiver.getClass();
				Method method = null;
				while (c != Object.class) {
					try {
						method = c.getDeclaredMethod(methodName,types);
					} catch (NoSuchMethodException | SecurityException e) {
						e.printStackTrace();
						method = null;
					}
					if (method != null){
						break;
					}
					c = c.getSuperclass();
				}

				if (method != null){
					// Needed because getDeclaredMethod also returns non-public methods, and
					// invoking them without this throws IllegalAccessException.
					method.setAccessible(true);
					return method.invoke(receiver, args);
				}
			} catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	// Applies the filter conditions of a loaded product page and rebuilds the filter bar
	static void updateFilterView(MonopolyDetailFragment fragment, MonopolyProducts.ProductsWrapper wrapper) {
		// Content is an inner class of CategoryDto, so this relies on category having been created
		// in initViews.
		CategoryDto.Content content = fragment.category.new Content();
		content.total = wrapper.total;
		// Only conditions the page actually sent replace the empty defaults; filterRank is also
		// skipped when it is an empty array.
		if (wrapper.brandCondition != null) {
			content.brandCondition = wrapper.brandCondition;
		}
		if (wrapper.categoryCondition != null) {
			content.categoryCondition = wrapper.categoryCondition;
		}
		if (wrapper.propertyCondition != null) {
			content.propertyCondition = wrapper.propertyCondition;
		}
		if (wrapper.filterRank != null && wrapper.filterRank.length > 0) {
			content.filterRank = wrapper.filterRank;
		}
		// Replaces the whole content, so conditions from an earlier page do not linger when a
		// later page omits them.
		fragment.category.content = content;
		// Clearing invisLayout detaches the property view if it was placed there, since Android
		// refuses to add a view that still has a parent.
		if (fragment.invisLayout.getChildCount() > 0) {
			fragment.invisLayout.removeAllViewsInLayout();
		}
		fragment.categoryPropertyView.setFilterButtons(fragment.category.getFilterArray());
		if (fragment.categoryPropertyView.getShadowLayout().getVisibility() == View.VISIBLE) {
			fragment.categoryPropertyView.getShadowLayout().setVisibility(View.GONE);
		}
		// The property view goes back into invisLayout only while that layout is shown.
		if (fragment.invisLayout.getVisibility() == View.VISIBLE) {
			fragment.invisLayout.addView(fragment.categoryPropertyView);
		}
	}

	// Shows the top banners (one or three images) and the recommended brands
	static void showBrandBanner(MonopolyDetailFragment fragment) {
		fragment.banners = fragment.brandBanner.banner;
		if (fragment.banners != null) {
			int size = fragment.banners.size();
			if (size > 0) {
				fragment.tipImage.setAspectRatio(fragment.banners.get(0).getAspectRatio());
				ImageLoader.load(fragment.banners.get(0).pic, fragment.tipImage);
				fragment.tipImage.setOnClickListener(fragment);
				if (size == 1) {
					fragment.topBarLayout.setVisibility(View.GONE);
				} else if (size == 3) {
					fragment.topBarLayout.setVisibility(View.VISIBLE);
					fragment.barImageTwo.setAspectRatio(fragment.banners.get(1).getAspectRatio());
					ImageLoader.load(fragment.banners.get(1).pic, fragment.barImageTwo);
					fragment.barImageThree.setAspectRatio(fragment.banners.get(2).getAspectRatio());
					ImageLoader.load(fragment.banners.get(2).pic, fragment.barImageThree);
					fragment.barImageTwo.setOnClickListener(fragment);
					fragment.barImageThree.setOnClickListener(fragment);
				}
			} else {
				fragment.tipImage.setVisibility(View.GONE);
			}
		} else {
			fragment.tipImage.setVisibility(View.GONE);
		}
		if (fragment.brandBanner.recommend != null && fragment.brandBanner.recommend.size() > 0) {
			fragment.brandLayout.setVisibility(View.VISIBLE);
			// The adapter is made once; later banner responses swap its images and notify, keeping
			// the same grid adapter.
			if (fragment.recommendAdapter == null) {
				fragment.recommendAdapter = new ImagePagerAdapter(fragment.brandBanner.recommend);
				fragment.brandGridView.setAdapter(fragment.recommendAdapter);
			} else {
				fragment.recommendAdapter.setImages(fragment.brandBanner.recommend);
				fragment.recommendAdapter.notifyDataSetChanged();
			}
		} else {
			fragment.brandLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Nothing is requested without a monopoly. Otherwise the banner call and the product reload
	 * start together, and the adapter is set again on the list after the new request is installed.
	 */
	private void onEventBrandChanged() {
		if (this.monopoly != null)
		{
			CategorySearchApi.get("/monopoly/banners/", BannerContentDto.class, new BannerContentCallback(this), new ApiParam[] { new ApiParam("monopoly_id", this.monopoly.id) });
			this.requestAdapter.setRequest(new MonopolyProductsLoader(this, this.requestParams));
			this.requestAdapter.reload();

			this.refreshListView.setAdapter(this.requestAdapter);
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_monopoly_detail;
	}

	@Override
	public final void initViews(View contentView) {
		invisLayout = (LinearLayout) contentView.findViewById(R.id.invis);
		pageLoadingView = (PageLoadingView) contentView
				.findViewById(R.id.page_view);
		refreshListView = (PullToRefreshListView) contentView
				.findViewById(R.id.list);
		pageLoadingView.setContentView(refreshListView);
		pageLoadingView.showLoading();
		// Created before any page arrives so updateFilterView always has a category to fill.
		category = new CategoryDto();

		View tipView = View.inflate(getActivity(), R.layout.monopoly_detail_tip, null);
		// Header order matters: the tip header sits above the sticky filter header whose top
		// position refresh() reads.
		refreshListView.addHeaderView(tipView);

		stickActionView = View.inflate(getActivity(), R.layout.stick_action, null);
		refreshListView.addHeaderView(stickActionView);

		topEmptyView = View.inflate(getActivity(), R.layout.activity_listview_top_empty, null);
		// Inflated hidden and never attached to the list.
		topEmptyView.setVisibility(View.GONE);

		categoryPropertyView = (CategoryCommonPropertyView)stickActionView.findViewById(R.id.categoryPropertyView);
		categoryPropertyLayout = (LinearLayout)stickActionView.findViewById(R.id.ll_categoryPropertyView);

		categoryPropertyView.setCategoryCallBack(this);

		tipImage = (SimpleDraweeView)tipView.findViewById(R.id.monopoly_tip_image);
		topBarLayout = (LinearLayout)tipView.findViewById(R.id.ll_topbar);
		barImageTwo = (SimpleDraweeView)tipView.findViewById(R.id.monopoly_bar_image_two);
		barImageThree = (SimpleDraweeView)tipView.findViewById(R.id.monopoly_bar_image_three);
		brandLayout = (LinearLayout)tipView.findViewById(R.id.ll_brand);
		brandGridView = (GridView)tipView.findViewById(R.id.gv_brand);
		brandGridView.setVerticalScrollBarEnabled(false);

		if (monopoly != null) {
			this.requestParams.put("monopoly_id", monopoly.id);
			// Each product request asks for 20 items.
			this.requestParams.put("count", 20);
		}
		titleContainer = (FrameLayout) contentView.findViewById(R.id.title_container);

		scrollToTopView = contentView.findViewById(R.id.scroll_to_top);
	}

	@Override
	public final void onFilterValueChanged(boolean isChecked, CategoryDto.FilterButtonValue filterButtonValue) {
		// generateSearchParams edits the shared map in place, so toggling one filter keeps the
		// others, and the reload starts again from the first page.
		filterButtonValue.generateSearchParams(isChecked, this.requestParams);
		requestAdapter.setRequest(new MonopolyProductsLoader(this, this.requestParams));
		requestAdapter.reload();
	}

	@Override
	public final void initData() {
		// Runs after initViews, since every view used here is looked up there.
		scrollToTopView.setOnClickListener(this);
		pageLoadingView.subscribeRefreshEvent(this);
		categoryPropertyView.setCategoryClickListener(this);
		refreshListView.setOnRefreshListener(this);
		refreshListView.setOnLoadMoreListener(this);
		refreshListView.setOnScrollListener(new MonopolyScrollListener(this));
		brandGridView.setOnItemClickListener(new BrandGridItemClickListener(this));
	}

	@Override
	public final void lazyLoad() {
		if (this.inActivity)
		{
			this.commonHeader = new CommonHeader(this.getActivity());
			LinearLayout titleHeader = new LinearLayout(this.getActivity());
			titleHeader.setOrientation(LinearLayout.VERTICAL);
			// -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
			titleHeader.addView(this.commonHeader, -1, -2);

			this.titleContainer.addView(titleHeader, -1, -2);
			this.commonHeader.getTitleTextView().setText(this.monopoly.name);
			this.commonHeader.getRightButton().setVisibility(View.GONE);
		}

		// Starts with no request; onEventBrandChanged installs the loader when a monopoly is
		// present.
		this.requestAdapter = new RequestAdapter(null, new MonopolyGridViewProvider(this));
		this.refreshListView.setAdapter(this.requestAdapter);
		this.refreshListView.setPtrEnabled(true);
		this.refreshListView.showLoadMoreLoading();
		 this.onEventBrandChanged();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		this.requestAdapter.refresh();
	}

	@Override
	public void onLoadMore() {
		this.requestAdapter.loadMore();
	}

	// Scrolls the list so that the sticky filter bar reaches the top
	@Override
	public final void refresh() {
		// Top of the sticky filter header inside the list; a negative value means it has already
		// scrolled past the top, so nothing is done.
		int y = stickActionView.getTop();
		if (y < 0)
		{
			return;
		}
		if (this.refreshListView.getRefreshableView().getCount() > 3) {
			ListView listView = this.refreshListView.getRefreshableView();
			// One extra pixel so the header moves just past its resting spot; for a top of 240 the
			// list scrolls up by 241 pixels.
			y++;
			if (listView != null){
				// The scroll uses the list's non-public trackMotionScroll, with negative deltas to
				// move the content upward.
				invokeDeclaredMethod(listView, "trackMotionScroll", new Object[]{-y, -y}, new Class[]{int.class, int.class});
			}
		}
	}

	@Override
	public final void onUpdated() {
	}

	@Override
	public void onClick(View v)
	{	switch (v.getId()){

			case R.id.monopoly_tip_image:
				// Each banner view opens the URL at its own index; the size checks keep a shorter
				// list from throwing, and an empty URL does nothing.
				if (banners != null && banners.size() > 0) {
					String url = banners.get(0).url;

					Log.e("--url--", "--" + url);

					if (!TextUtils.isEmpty(url)) {
						ActivityNavigator.openUrlOrScheme(getActivity(), url);
					}
				}
				break;
			case R.id.monopoly_bar_image_two:
				//两侧小图点击
				if (banners != null && banners.size() > 1) {
					String url = banners.get(1).url;
					if (!TextUtils.isEmpty(url)) {
						ActivityNavigator.openUrlOrScheme(getActivity(), url);
					}
				}
				break;
			case R.id.monopoly_bar_image_three:
				//两侧小图点击
				if (banners != null && banners.size() > 2) {
					String url = banners.get(2).url;

					Log.e("--url--", "--" + url);

					if (!TextUtils.isEmpty(url)) {
						ActivityNavigator.openUrlOrScheme(getActivity(), url);
					}
				}
				break;
			case R.id.scroll_to_top:
				// Selecting position 0 jumps to the first row, the tip header.
				this.refreshListView.getRefreshableView().setSelection(0);
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.monopoly = (MYMonopoly) this.getArguments().getSerializable("monopoly");
		this.inActivity = this.getArguments().getBoolean("in_activity");
	}

	@Override
	public void onResume() {
		// An open filter selection is closed before the page is shown again.
		if (categoryPropertyView != null) {
			categoryPropertyView.dismissSelection();
		}
		super.onResume();
		// The page is reported to analytics only while the fragment is the visible one.
		if (getUserVisibleHint() && this.monopoly != null) {
			AnalyticsTracker.addPageParam(this, "", this.monopoly.id, this.uuid);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Closes the filter selection when the fragment stops being visible and reports the page
		// when it becomes visible.
		if (!isVisibleToUser && categoryPropertyView != null) {
			categoryPropertyView.dismissSelection();
		}
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && this.monopoly != null) {
			AnalyticsTracker.addPageParam(this, "", this.monopoly.id, this.uuid);
		}
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
	}
}
