/*
 * Shows an outlet's product list. loadData fetches the outlet info, and bindOutletInfo rebuilds
 * dataList with the header rows for the outlet type. The RequestAdapter wraps
 * OutletProductsAdapter and dataProvider to page the products. Rows are laid out in this order:
 * the dataList rows, then the coupon rows from couponList (collapsed or expanded by
 * couponExpanded), then the product pairs. Pull-to-refresh and error retry fetch the outlet info
 * again, while load-more and filter changes go only to the adapter. The title-bar right button
 * opens sharing once outlet is non-null, and brand outlets get an extra favorite button that needs
 * a login first.
 */
package com.mia.miababy.module.product.list;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.OnLoadMoreListener;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.BrandCollectApi;
import com.mia.miababy.api.CategorySearchApi;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.api.QqShareHelper;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.api.WeiboShareApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.dto.CategoryDto;
import com.mia.miababy.dto.OutletInfoDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYBrand;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYOutlet;
import com.mia.miababy.model.OutletHeaderData;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.DataListHolder;
import com.mia.miababy.module.base.RequestAdapter;
import com.mia.miababy.module.category.ContentRefresher;
import com.mia.miababy.module.category.CategoryCommonPropertyView;
import com.mia.miababy.module.category.FilterValueListener;
import com.mia.miababy.module.product.detail.dialog.ReceiveCoupon;
import com.mia.miababy.module.search.SearchRetryListener;
import com.mia.miababy.module.search.SelectionBar;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.SmartFooterView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;

import java.util.ArrayList;

/**
 * 专场的商品列表
 */
public class OutletProductsActivity extends BaseActivity implements View.OnClickListener, OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView>,
        ContentRefresher, FilterValueListener, SearchRetryListener, ShareDialog.OnShareClickListener {

    /**
     * Read in onCreate from the intent data's "id" query parameter, or from the "id" extra when
     * there is no data URI; it is sent as the "id" parameter of every outlet-info request.
     */
    String outletId;
    MYOutlet outlet;
    MYBrand brand;
    CommonHeader header;
    View scrollToTopButton;
    PageLoadingView pageLoadingView;
    PullToRefreshListView listView;
    RequestAdapter adapter;
    OutletRemainTimeView brandHeaderView;
    CategoryCommonPropertyView propertyView;
    CategoryCommonPropertyView filterView;
    SelectionBar selectionBar;
    FrameLayout filterContainer;
    FrameLayout selectionContainer;
    View dynamicHeaderView;
    TextView shareButton;
    /**
     * Flipped by each click on couponMoreLayout; getCouponRowCount reads it, so the adapter shows
     * one coupon row or all of them.
     */
    boolean couponExpanded;
    LinearLayout couponMoreLayout;
    ImageView couponMoreArrow;
    View couponMoreDivider;
    /**
     * The list position refresh() scrolls to, set by bindOutletInfo for each outlet type.
     */
    int scrollTargetPosition;
    /**
     * Header and shape rows placed before coupons and products; the adapter subtracts its size
     * when it turns a list position into a product index.
     */
    ArrayList<MYData> dataList = new ArrayList<>();
    ArrayList<MYCoupon> couponList = new ArrayList<>();
    private final int outletTypeNormal;
    private final int outletTypeBrand;
    private final int outletTypeShape;
    /**
     * Passed to the request adapter in onCreate as its source of product pages.
     */
    DataListHolder dataProvider;

    public OutletProductsActivity(){
        this.outletTypeNormal = 0;
        this.outletTypeBrand = 1;
        this.outletTypeShape = 2;
        this.dataProvider = new ProductListLoader(this);
    }

    /**
     * The right button appears only once outlet is non-null. For outlet type 2 with a brand id,
     * the favorite button is added and its selected state is fetched through
     * CollectedStatusCallback. When the brand has no id, an existing button is hidden.
     */
    void updateBrandFavoriteButton(OutletInfoDTO dto) {
        this.header.getRightButton().setVisibility(this.outlet != null ? View.VISIBLE : View.GONE);
        if (dto.getOutletType() == 2) {
            this.brand = dto.getBrandInfo();
            if (this.brand != null && !TextUtils.isEmpty(this.brand.id)) {
                // the favorite button is created once and placed before the share button
                if (this.shareButton == null) {
                    this.shareButton = new TextView(this);
                    this.shareButton.setId(R.id.outletBrandShareId);
                    this.shareButton.setBackgroundResource(R.drawable.btn_title_bar_product_detail_favorite);
                    this.shareButton.setPadding(0, 0, DensityUtil.dpToPx(10.0F), 0);
                    this.shareButton.setOnClickListener(this);
                    this.header.getRightContainer().addView(this.shareButton, 0);
                }
                BrandCollectApi.checkCollected(this.brand.id, 2, new CollectedStatusCallback(this));
            } else if (this.shareButton != null) {
                this.shareButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Rebuilds the header rows from a fresh outlet response; a null dto leaves the list unchanged.
     */
    void bindOutletInfo(OutletInfoDTO dto) {
        if (dto != null) {
            if (this.dynamicHeaderView != null) {
                // Removes the header from the previous load, so repeated refreshes don't stack
                // headers above the list.
                this.listView.getRefreshableView().removeHeaderView(this.dynamicHeaderView);
            }
            this.dataList.clear();
            switch (dto.getOutletType()) {
                case 0:
                    this.dynamicHeaderView = new OutletHeaderView(this);
                    this.listView.getRefreshableView().addHeaderView(this.dynamicHeaderView, null, false);
                    ((OutletHeaderView) this.dynamicHeaderView).setData(dto.getOutlet());
                    ((OutletHeaderView) this.dynamicHeaderView).showSeparator();
                    this.scrollTargetPosition = 2;
                    break;
                case 1:
                    {
                        this.dynamicHeaderView = new OutletBrandHeaderView(this);
                        this.listView.getRefreshableView().addHeaderView(this.dynamicHeaderView, null, false);
                        ((OutletBrandHeaderView) this.dynamicHeaderView).bindBrand(dto.getBrandInfo(), dto.getOutlet());
                        // The coupon batch query runs asynchronously, and its result goes to
                        // ReceiveCouponCallback.
                        CouponApi.queryCouponBatchList(ReceiveCoupon.ReceiveCouponType.outlet, this.outletId, new ReceiveCouponCallback(this));
                        // Header type 3 becomes the coupon-more row (typeCouponMore) in the
                        // adapter.
                        this.dataList.add(new OutletHeaderData(3));
                        this.scrollTargetPosition = 3;
                        break;
                    }
                case 2:
                    if (dto.getShapeSpecialInfo() != null) {
                        this.dataList.addAll(dto.getShapeSpecialInfo());
                    }
                    // Computed before the selection and filter rows are added. For example, 3
                    // shape entries give a dataList size of 3, so the target is 4.
                    this.scrollTargetPosition = this.dataList.size() + 1;
                    break;
                default:
                    break;
            }
            // Header types 0, 1 and 2 map to the selection bar, filter and remain-time rows in
            // OutletProductsAdapter.getExtraItemType.
            this.dataList.add(new OutletHeaderData(0));
            this.dataList.add(new OutletHeaderData(1));
            if (dto.getOutlet().isShowRemainTime()) {
                this.dataList.add(new OutletHeaderData(2, dto.getOutlet()));
            }
            this.adapter.notifyDataSetChanged();
        }
    }

    /** Number of coupon rows shown: all rows when expanded, otherwise at most one. */
    int getCouponRowCount() {
        // Ceiling division for two coupons per row. For example, 5 coupons give (5+1)/2 = 3 rows
        // when expanded and 1 row when collapsed; an empty list gives 0 either way.
        int rowCount = (this.couponList.size() + 2 - 1) / 2;
        return !this.couponExpanded ? this.couponList.isEmpty() ? 0 : 1 : rowCount;
    }

    void updateFavoriteState() {
        if (this.shareButton != null) {
            this.shareButton.setSelected(this.brand.fancied_by_me);
        }
    }

    /**
     * Before the first outlet response only the outlet info is refetched; after it, only the
     * product pages are reloaded.
     */
    public void onEventErrorRefresh() {
        if(this.outlet == null) {
            this.loadData();
        } else {
            this.adapter.reload();
        }

    }

    /**
     * Login is started from favoriteBrand, which registers this activity as the login target, so
     * the favorite toggle is retried here after login.
     */
    public void onEventLogin() {
        this.favoriteBrand();
    }

    /**
     * Wires the views and listeners and builds the coupon-more, selection and filter views that
     * the adapter hands out as rows. It then attaches the footer and adapter to the list, and only
     * then calls loadData, so the response has an adapter to notify.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.outlet_products);
        this.pageLoadingView = (PageLoadingView)this.findViewById(R.id.page_view);
        this.listView = (PullToRefreshListView)this.findViewById(R.id.list);
        this.pageLoadingView.setContentView(this.listView);
        this.header = (CommonHeader)this.findViewById(R.id.commonHeader);
        this.scrollToTopButton = this.findViewById(R.id.scroll_to_top);
        this.propertyView = (CategoryCommonPropertyView)this.findViewById(R.id.category_property);
        this.scrollToTopButton.setOnClickListener(this);
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.propertyView.setCategoryClickListener(this);
        this.listView.setOnRefreshListener(this);
        this.listView.setOnLoadMoreListener(this);
        this.listView.setOnScrollListener(new OutletProductsScrollListener(this));
        Uri data = this.getIntent().getData();
        // A deep-link URI takes precedence over the intent extra.
        this.outletId = data != null?data.getQueryParameter("id"):this.getIntent().getStringExtra("id");
        this.initTitleBar();
        this.couponMoreLayout = new LinearLayout(this);
        this.couponMoreLayout.setOrientation(LinearLayout.VERTICAL);
        this.couponMoreLayout.setId(R.id.brand_coupon_more);
        this.couponMoreLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        this.couponMoreArrow = new ImageView(this);
        this.couponMoreArrow.setImageResource(R.drawable.brand_more_coupon_icon);
        this.couponMoreArrow.setPadding(0, DensityUtil.dpToPx(10.0F), 0, DensityUtil.dpToPx(10.0F));
        this.couponMoreArrow.setBackgroundColor(Color.WHITE);
        // The arrow and divider start hidden and are not shown anywhere in this class.
        this.couponMoreArrow.setVisibility(View.GONE);
        this.couponMoreLayout.addView(this.couponMoreArrow);
        this.couponMoreLayout.setOnClickListener(this);
        this.couponMoreDivider = new View(this);
        LinearLayout.LayoutParams DividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(10.0F));
        this.couponMoreDivider.setLayoutParams(DividerParams);
        this.couponMoreDivider.setVisibility(View.GONE);
        this.couponMoreLayout.addView(this.couponMoreDivider);
        // The selection bar and filter view are wrapped in containers that the adapter returns as
        // fixed rows.
        this.selectionBar = new SelectionBar(this);
        this.selectionBar.setVisibleOptions(15);
        this.selectionBar.setActionListener(this);
        this.selectionBar.setVisibility(View.GONE);
        this.selectionContainer = new FrameLayout(this);
        this.selectionContainer.addView(this.selectionBar);
        this.filterView = new CategoryCommonPropertyView(this);
        this.filterView.setVisibility(View.GONE);
        this.filterContainer = new FrameLayout(this);
        this.filterContainer.addView(this.filterView);
        SmartFooterView view = new SmartFooterView(this);
        this.listView.getRefreshableView().addFooterView(view, null, false);
        this.listView.setPtrEnabled(true);
        this.listView.enableManualShowLoadMoreLoading();
        this.adapter = new OutletProductsRequestAdapter(this, this.dataProvider, new OutletProductsAdapter(this));
        this.adapter.setFooterView(view);
        int titleBarHeight = DensityUtil.getDimensionPixelSize(R.dimen.title_bar_height);
        // The height limit is the screen height minus the status bar, the title bar, 46dp and the
        // height of brandHeaderView at this moment.
        this.adapter.setHeightLimit(DensityUtil.getScreenHeight() - DensityUtil.getStatusBarHeight() - titleBarHeight - DensityUtil.dpToPx(46.0F) - DensityUtil.getViewHeight(this.brandHeaderView));
        this.listView.setAdapter(this.adapter);
        this.filterView.setCategoryCallBack(this);
        // Links the in-list filter view to the property view from the layout.
        this.filterView.setRelationView(this.propertyView);
        this.propertyView.setInitiativeGetData(true);
        this.loadData();
    }

    /**
     * A pull refetches the outlet info, which also rebuilds the header rows.
     */
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.loadData();
    }

    public void onLoadMore() {
        this.adapter.loadMore();
    }

    protected void onResume() {
        super.onResume();
        AnalyticsTracker.addPageParam(this, "", this.outletId, this.mUuid);
    }

    public void onShareToWechatClick() {
        WeixinShareUtils.shareOutlet(this.outlet, false);
    }

    public void onShareToMomentsClick() {
        WeixinShareUtils.shareOutlet(this.outlet, true);
    }

    public void onShareToWeiboClick() {
        WeiboShareApi.shareOutlet(this, this.outlet);
    }

    public void onShareToQQClick() {
        QqShareHelper.shareOutletToQzone(this, this.outlet);
    }

    /**
     * The title comes from the "title" extra rather than the outlet response. The right button is
     * given the share background, and its clicks reach onClick under header_right_btn.
     */
    public void initTitleBar() {
        String outletName = this.getIntent().getStringExtra("title");
        this.header.getTitleTextView().setText(outletName);
        this.header.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
        this.header.getRightButton().setOnClickListener(this);
    }

    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.brand_coupon_more:
                // Flipping the flag and then calling notifyDataSetChanged makes the adapter count
                // coupon rows again; the arrow turns 180 degrees while expanded.
                this.couponExpanded = !this.couponExpanded;
                this.couponMoreArrow.setRotation(this.couponExpanded?180.0F:0.0F);
                this.adapter.notifyDataSetChanged();
                break;
            case R.id.outletBrandShareId:
                this.favoriteBrand();
                break;
            case R.id.scroll_to_top:
                this.listView.getRefreshableView().setSelection(0);
                break;
            case R.id.header_right_btn:
                // Sharing needs the loaded outlet, because every share callback passes
                // this.outlet.
                if(this.outlet != null) {
                    ShareDialog shareDialog = new ShareDialog(this);
                    shareDialog.setOnShareClickListener(this);
                    shareDialog.show();
                }
                break;
        }

    }

    /**
     * The full-page loading view is shown only before the first outlet arrives; later reloads keep
     * the current content on screen. The request always asks for page 1 with 20 items, and
     * OutletInfoCallback handles the reply.
     */
    private void loadData() {
        if(this.outlet == null) {
            this.pageLoadingView.showLoading();
        }

        CategorySearchApi.request("/lists/index/", OutletInfoDTO.class, new OutletInfoCallback(this), new ApiParam[]{new ApiParam("id", this.outletId), new ApiParam("page", Integer.valueOf(1)), new ApiParam("count", Integer.valueOf(20))});
    }

    @Override
    public final void onUpdated() {
        this.adapter.refresh();
    }

    @Override
    public final void onFilterValueChanged(boolean cleared, CategoryDto.FilterButtonValue oFilterValue) {
    }

    @Override
    public final void refresh() {
        // Scrolls to the position bindOutletInfo computed for the current outlet type.
        this.listView.getRefreshableView().setSelection(this.scrollTargetPosition);
    }

    @Override
    public final void onRetrySearch() {
        this.adapter.refresh();
    }

    /**
     * A logged-out user is sent to login, with onEventLogin retrying afterwards. A logged-in user
     * has the button disabled while FavoriteBrandCallback waits for the toggle result.
     */
    private void favoriteBrand() {
        if(!UserSessionApi.isLoggedIn()) {
            EventBusProxy.setLoginTarget(this);
            ActivityNavigator.openLoginPage(this);
        } else {
            this.shareButton.setClickable(false);
            BrandCollectApi.toggleBrandCollect(this.brand, new FavoriteBrandCallback(this));
        }
    }
}
