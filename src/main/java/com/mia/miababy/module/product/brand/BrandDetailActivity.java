/*
 * Brand detail screen: a pull-to-refresh list whose header shows brand info, followed by coupon
 * rows, products, paged items from a data source and extra activity products. onCreate builds and
 * wires the views, then loadBrandDetail requests brand info, and onBrandInfoLoaded binds it and
 * reloads the list adapter. BrandRequestAdapter and BrandScrollListener read this activity's
 * fields to compute row positions, so the coupon expansion flag, the coupon list and the product
 * lists must change together with an adapter notification. Scrolling past the in-list property
 * view reveals a pinned filter bar, and filter changes refresh the list.
 */
package com.mia.miababy.module.product.brand;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.BrandCollectApi;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.dto.BrandInfoDTO;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.dto.MoreActivitiesProductDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.BrandRecommendInfo;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.category.CategoryCommonPropertyView;
import com.mia.miababy.module.category.ContentRefresher;
import com.mia.miababy.module.category.FilterValueListener;
import com.mia.miababy.module.product.detail.dialog.ReceiveCoupon;
import com.mia.miababy.module.search.SearchRetryListener;
import com.mia.miababy.module.search.SelectionBar;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.SmartFooterView;
import com.mia.miababy.utils.AppUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

@SwipeBackDisabled
public class BrandDetailActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView>, ContentRefresher, FilterValueListener, SearchRetryListener, ShareDialog.OnWechatShareClickListener {
    CommonHeader header;
    PageLoadingView pageLoadingView;
    PullToRefreshListView listView;
    RequestAdapter adapter;
    BrandHeaderView headerView;
    CategoryCommonPropertyView propertyView;
    CategoryCommonPropertyView filterPropertyView;
    String brandId;
    String selectedId;
    /**
     * allLoaded and loadingMore guard the /brand/moreitems/ paging in onLoadMore: no request is
     * sent once allLoaded is set, or while one request is still outstanding.
     */
    boolean allLoaded;
    boolean loadingMore;
    /**
     * Next page to request from /brand/moreitems/; resetMoreProducts puts it back to 1.
     */
    int page = 1;
    /**
     * When true, every coupon row is listed; otherwise at most one row is listed. The adapter and
     * the scroll listener both read it to place items.
     */
    boolean couponExpanded;
    /**
     * Filled in place by the selected filter value's generateSearchParams before each refresh.
     */
    HashMap<String,Object> filterParams = new HashMap<String,Object>();
    String brandTypeFlag = "0";//0为默认类型；1为免税店
    LinearLayout couponMoreLayout;
    ImageView couponMoreIcon;
    View couponSpacer;
    CategoryDto.Content content;
    /**
     * The field is static, so one brand value is shared by every instance of this activity, and
     * onBrandInfoLoaded binds whatever it currently holds.
     */
    static MYBrand brand;
    private final String typeDefaultValue = "0";
    private final String typeSpecial = "1";
    FrameLayout selectionContainer;
    SelectionBar selectionBar;
    FrameLayout propertyContainer;
    FrameLayout activitiesTitleContainer;
    String pendingId;
    String activityId;
    private int scrollPosition=-1;
    private String brandName;
    private RelativeLayout headerContainer;
    MYShareInfo shareInfo;
    /**
     * -1 means not yet measured; BrandScrollListener stores the header's on-screen Y the first
     * time it runs.
     */
    int titleScreenY = -1;
    /**
     * Pages the main product list; BrandRequestAdapter places its items after the coupon rows and
     * products.
     */
    DataListHolder dataSource = new BrandProductLoader(this);
    /**
     * Items from /brand/moreitems/, listed after all data source items.
     */
    ArrayList<MYData> moreProducts = new ArrayList<MYData>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.brand_detail);

        // The coupon expand control is built in code as an icon plus a hidden 10dp spacer, and its
        // id brand_coupon_more routes its clicks to the matching case in onClick.
        couponMoreLayout = new LinearLayout(this);
        couponMoreLayout.setOrientation(LinearLayout.VERTICAL);
        couponMoreLayout.setId(R.id.brand_coupon_more);
        couponMoreLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        couponMoreIcon = new ImageView(this);
        couponMoreIcon.setImageResource(R.drawable.brand_more_coupon_icon);
        couponMoreIcon.setPadding(0, DensityUtil.dp2px(10.0F), 0, DensityUtil.dp2px(10.0F));
        couponMoreIcon.setBackgroundColor(Color.WHITE);
        couponMoreLayout.addView(couponMoreIcon);
        couponMoreLayout.setOnClickListener(this);

        couponSpacer = new View(this);
        couponSpacer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(10.0F)));
        couponSpacer.setVisibility(View.GONE);
        couponMoreLayout.addView(couponSpacer);

        selectionBar = new SelectionBar(this);
        selectionBar.setVisibleOptions(15);
        selectionBar.setActionListener(this);
        selectionBar.setVisibility(View.GONE);
        selectionContainer = new FrameLayout(this);
        selectionContainer.addView(selectionBar);

        // propertyContainer gets list-row layout params. Its propertyView is linked to the
        // layout's filterPropertyView, the bar that BrandScrollListener shows once this
        // container's top reaches the title bar.
        propertyContainer = new FrameLayout(this);
        propertyContainer.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        propertyView = new CategoryCommonPropertyView(this);
        propertyContainer.addView(propertyView);
        propertyView.setVisibility(View.GONE);

        pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        listView = (PullToRefreshListView) this.findViewById(R.id.list);
        pageLoadingView.setContentView(listView);
        header = (CommonHeader) this.findViewById(R.id.commonHeader);
        headerView = new BrandHeaderView(this);
        headerContainer = (RelativeLayout) headerView.findViewById(R.id.contentContainer);
        filterPropertyView = (CategoryCommonPropertyView) this.findViewById(R.id.categoryPropertyView);
        filterPropertyView.setCategoryCallBack(this);
        propertyView.setRelationView(filterPropertyView);
        filterPropertyView.setInitiativeGetData(true);
        activitiesTitleContainer = (FrameLayout) headerView.findViewById(R.id.activitesTitleContainer);

        pageLoadingView.subscribeRefreshEvent(this);
        filterPropertyView.setCategoryClickListener(this);
        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
        listView.setOnScrollListener(new BrandScrollListener(this));

        // The deep-link host picks the mode: brand_dutyfree sets the duty-free type flag, and
        // brandPolymerize supplies an activity id from actId, which later changes the detail
        // request type and keeps the brand name out of the title.
        Uri data = this.getIntent().getData();
        if (data != null && data.getHost().equals("brand_dutyfree")) {
            brandTypeFlag = "1";
        } else if (data != null && data.getHost().equals("brandPolymerize")) {
            activityId = data.getQueryParameter("actId");
        }

        // With a URI, the id comes from its brandId query parameter, otherwise from the id extra;
        // the name extra is read in both cases.
        brandId = data != null ? data.getQueryParameter("brandId") : getIntent().getStringExtra("id");
        brandName = getIntent().getStringExtra("name");

        this.initTitleBar();

        this.listView.setPtrEnabled(true);
        SmartFooterView footerView = new SmartFooterView(this);
        // Header and footer are passed as not selectable, so taps on them produce no item clicks.
        this.listView.getRefreshableView().addHeaderView(this.headerView, null, false);
        this.listView.getRefreshableView().addFooterView(footerView, null, false);
        this.listView.setLoadMoreRemainCount(1);

        this.adapter = new BrandRequestAdapter(this, this.dataSource, new BrandDetailAdapter(this, this));
        this.adapter.setFooterView(footerView);
        // The height limit is the screen minus status bar, title bar and pinned filter bar, e.g.
        // 1920 - 60 - 144 - 120 = 1596 pixels.
        this.adapter.setHeightLimit(DensityUtil.getScreenHeight() - DensityUtil.getStatusBarHeight() - DensityUtil.getDimenPixelSize(R.dimen.title_bar_height) - DensityUtil.getViewHeight(this.filterPropertyView));
        this.listView.setAdapter(this.adapter);

        loadBrandDetail();
    }

    @Override
    public void initTitleBar() {
        // The right header button becomes the share button, hidden at first, with this activity as
        // its click listener.
        this.header.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
        this.header.getRightButton().setPadding(0, 0, DensityUtil.dp2px(10.0F), 0);
        this.header.getRightButton().setOnClickListener(this);
        this.header.getRightButton().setVisibility(View.GONE);
    }


    public void onEventErrorRefresh() {
        // Once content has been shown, only the list needs reloading; before that, the brand
        // detail request itself is retried.
        if(pageLoadingView.isContentShow()){
            this.adapter.reload();
        }else{
            loadBrandDetail();
        }
    }

    private void loadBrandDetail() {
        // The full-page loading view appears only while the header has no data yet, so later
        // reloads keep the current content on screen.
        if(headerView.getData() == null){
            pageLoadingView.showLoading();
        }

        String brand_id = brandId;
        // The type parameter is 1 when the screen was opened with an activity id, otherwise 0.
        String type = hasActivityId() ? "1" : "0";
        BrandCollectApi.requestWithHost("/brand/detail/", BrandInfoDTO.class, new BrandInfoCallback(this), new ApiParam("brand_id", brand_id), new ApiParam("type", type));
    }

    final boolean hasActivityId() {
        return activityId != null;
    }

    @Override
    public void onLoadMore() {
        // The data source pages first. Only after it reports no more items does loading switch to
        // /brand/moreitems/, and only while a promotion filter is selected.
        if (!dataSource.isNoMore()) {
            this.adapter.loadMore();
            return;
        }
        boolean hasSelectedActivityCategory = !TextUtils.isEmpty(filterPropertyView.getFilterCondition().promotionId);
        if (hasSelectedActivityCategory && !allLoaded && !loadingMore) {
            // Set before the request, so repeated load-more events send no duplicate;
            // finishLoadingMore clears it.
            loadingMore = true;
            String param = brandId;
            String activity_id = filterPropertyView.getFilterCondition().promotionId;
            // The callback is handed the page number this request asked for.
            MoreProductsCallback callback = new MoreProductsCallback(this, page);
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("brand_id", param);
            params.put("page", page);
            params.put("activity_id", activity_id);
            BrandCollectApi.requestWithParams("/brand/moreitems/", MoreActivitiesProductDTO.class, callback, params);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.adapter.refresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.addPageParam(this, "", brandId, this.mUuid);
    }
    ArrayList<MYData> products = new ArrayList<MYData>();
    ArrayList<MYCoupon> coupons = new ArrayList<MYCoupon>();

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.header_right_btn:
                // Requires shareInfo to be set before the share button is tapped.
                ShareDialog shareDialog = new ShareDialog(this, AppUtils.toSharePlatforms(shareInfo.shareInfo));
                shareDialog.setOnWechatShareClickListener(this);
                shareDialog.show();
                break;
            case R.id.brand_coupon_more:
                // Toggling expansion changes how many coupon rows the adapter counts, so the icon
                // flips 180 degrees and the list is notified to redraw with the new count.
                couponExpanded = !couponExpanded;
                couponMoreIcon.setRotation(couponExpanded?180:0);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onShareToWechatClick() {
        WeixinShareUtils.shareInfo(shareInfo, false);
    }

    @Override
    public void onShareToMomentsClick() {
        WeixinShareUtils.shareInfo(shareInfo, true);
    }

    @Override
    public void onRetrySearch(){
        adapter.refresh();
    }


    @Override
    public void onUpdated() {
    }

    @Override
    public void refresh() {
        // Measures the in-list property view's screen Y below the status bar. For example, at y
        // 400 with a 50px status bar the offset is 350, and with a 100px header the list is
        // scrolled by 251px.
        int[] loc = new int[2];
        propertyView.getLocationOnScreen(loc);
        int offset = loc[1] - DensityUtil.getStatusBarHeight();

        if (offset > header.getMeasuredHeight()) {
            ListView listView = this.listView.getRefreshableView();
            // scroll the list so that the property view ends up right below the header
            offset = offset - header.getMeasuredHeight() + 1;
            if (listView != null) {
                // trackMotionScroll is reached by reflection; equal negative deltas move the list
                // content upward by offset pixels.
                invokeMethodReflectively(listView, "trackMotionScroll", new Object[]{
                        -offset, -offset
                }, new Class[]{
                        int.class, int.class
                });
            }
        }
    }

    /**
     * Walks from the object's runtime class up toward Object, taking the first class that declares
     * a method with this name and parameter types, then makes that method accessible and invokes
     * it. Returns null when the object is null, when no class declares the method, or when the
     * call throws; failures are printed rather than rethrown.
     */
    private static Object invokeMethodReflectively(Object object, String name, Object[] params, Class[] types) {
        Object result = null;
        try {
            if (object != null) {
                Method method = null;
                for (Class<?> cls = object.getClass(); cls != Object.class; cls = cls.getSuperclass()) {
                    try {
                        method = cls.getDeclaredMethod(name, types);
                    } catch (NoSuchMethodException | SecurityException e) {
                        e.printStackTrace();
                        // A class without the method is skipped, and the search moves on to its
                        // superclass.
                        continue;
                    }
                    break;
                }
                if (method != null) {
                    method.setAccessible(true);
                    result = method.invoke(object, params);
                }
            }
        } catch (IllegalAccessException | InvocationTargetException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onFilterValueChanged(boolean isActivity, CategoryDto.FilterButtonValue value) {
        // The filter writes its search params into the shared map, and only then does the adapter
        // refresh, so the new params are in place for it.
        value.generateSearchParams(isActivity,filterParams);
        adapter.refresh();
    }

    /**
     * Marks /brand/moreitems/ paging finished so onLoadMore stops requesting; always returns true.
     */
    static boolean markAllLoaded(BrandDetailActivity activity) {
        activity.allLoaded = true;
        return true;
    }

    /**
     * Allows the next /brand/moreitems/ request from onLoadMore; always returns false.
     */
    static boolean finishLoadingMore(BrandDetailActivity activity) {
        activity.loadingMore = false;
        return false;
    }

    static void onBrandInfoLoaded(BrandDetailActivity activity, BrandRecommendInfo info, String text) {
        // Switches to content, binds the static brand into the header, collapses the coupons, then
        // notifies and reloads the list.
        activity.pageLoadingView.showContent();
        activity.headerView.bind(brand, info, text);
        activity.couponExpanded = false;
        // One collapsed row shows two coupons, so the expand icon appears only with three or more.
        if (!activity.coupons.isEmpty() && activity.coupons.size() > 2) {
            activity.couponMoreIcon.setVisibility(View.VISIBLE);
        } else {
            activity.couponMoreIcon.setVisibility(View.GONE);
        }
        activity.adapter.notifyDataSetChanged();
        activity.adapter.reload();
        // With an activity id, the title is left unchanged; otherwise it shows the brand name when
        // a brand is set.
        if (!activity.hasActivityId() && brand != null) {
            activity.header.getTitleTextView().setText(brand.name);
        }
    }

    // number of coupon rows: all rows of two when expanded, otherwise a single row
    static int getCouponRowCount(BrandDetailActivity activity) {
        // Rows of two round up: 5 coupons give (5 + 1) / 2 = 3 rows, 4 give 2, and an empty list
        // gives 0 in either state.
        int expandedRows = (activity.coupons.size() + 2 - 1) / 2;
        return !activity.couponExpanded ? (activity.coupons.isEmpty() ? 0 : 1) : expandedRows;
    }

    static void receiveBrandCoupons(BrandDetailActivity activity) {
        // Queries the brand's coupon batches with the brand coupon type, and CouponListCallback
        // receives the result along with this activity.
        CouponApi.queryCouponBatchList(ReceiveCoupon.ReceiveCouponType.brand, activity.brandId, new CouponListCallback(activity));
    }

    static void resetMoreProducts(BrandDetailActivity activity) {
        // A later page still loading no longer holds the first page back; its answer is dropped.
        activity.page = 1;
        // Clears the paging flags and the collected extra products, so the next load more starts
        // over at page 1.
        activity.allLoaded = false;
        activity.loadingMore = false;
        activity.moreProducts.clear();
    }

}
