/*
 * Shows the detail page of one service brand: an image banner header above a pull-to-refresh list
 * of description entries followed by shops, plus buttons that jump between the two sections and a
 * share button in the title bar. onCreate reads the brand id from the deep-link URI or the
 * "brandId" extra, and the city from the intent or from saved preferences, then wires the
 * listeners and starts a refresh. loadBrandDetail sends the brand, city and optional location to
 * "/v_brand/detail" with a BrandDetailRequestListener. The static helpers showLoadResult and
 * bindBrandDetail take the activity as an argument and push the load outcome and loaded data into
 * its views. updateHeaderAlpha fades the title bar in as the banner scrolls away.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.ShareImageApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.preferences.LocationPrefs;
import com.mia.miababy.dto.MYServiceBrandDetailDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYCity;
import com.mia.miababy.model.MYLocation;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYVirtualPublic;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class ServiceBrandDetailActivity extends BaseActivity implements View.OnClickListener, ShareDialog.OnWechatShareClickListener {
    public ListView listView;
    PullToRefreshListView refreshList;
    ServiceBrandDetailHeaderView headerView;
    PageLoadingView pageLoadingView;
    private String brandId;
    BrandDetailAdapter adapter;
    private View brandDetailButton;
    private View groupDetailButton;
    /**
     * List position that the "group" button scrolls to; bindBrandDetail sets it, and it stays 0
     * until a response with a description list arrives.
     */
    int groupPosition;
    /**
     * The last loaded response, null until a load succeeds; the share click handler and the title
     * text check it before use.
     */
    MYServiceBrandDetailDTO brandDetail;
    private MYCity city;
    private MYLocation location;
    View buttonLayout;
    TextView shareButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_service_brand_detail);

        // The location may be null, in which case loadBrandDetail sends no coordinates.
        this.location = LocationPrefs.getLocation();
        Uri uri = this.getIntent().getData();
        if (uri != null) {
            this.brandId = uri.getQueryParameter("");
        } else {
            this.brandId = this.getIntent().getStringExtra("brandId");
        }

        this.city = (MYCity) this.getIntent().getSerializableExtra("city");
        // loadBrandDetail reads city.province_id without a null check, so this preference fallback
        // must yield a city.
        if (this.city == null) {
            this.city = LocationPrefs.getCity();
        }

        this.refreshList = (PullToRefreshListView) this.findViewById(R.id.listView);
        this.adapter = new BrandDetailAdapter(this);
        this.refreshList.setPtrEnabled(true);
        this.listView = this.refreshList.getRefreshableView();
        this.buttonLayout = this.findViewById(R.id.buttonLayout);
        this.brandDetailButton = this.findViewById(R.id.goToBrandDetail);
        this.groupDetailButton = this.findViewById(R.id.goToGroupDetail);
        this.pageLoadingView = (PageLoadingView) this.findViewById(R.id.page_view);
        this.pageLoadingView.setEmptyText(R.string.virtualservice_home_emptyMessage);
        this.pageLoadingView.setContentView(this.refreshList);
        this.headerView = new ServiceBrandDetailHeaderView(this);
        this.headerView.setAutoPlay(true);
        this.headerView.setLoopSlide(true);
        this.headerView.setBackgroundColor(0);
        // The banner keeps a 720:520 aspect ratio against the screen width; for example, a 1080 px
        // wide screen gives 1080 * 520 / 720 = 780 px.
        int h = (int) (DensityUtil.getScreenWidth() * 520.0 / 720.0);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(-1, h);
        this.headerView.setLayoutParams(params);
        this.refreshList.addHeaderView(this.headerView);
        this.refreshList.setAdapter(this.adapter);

        this.pageLoadingView.showLoading();
        this.initTitleBar();

        // The refresh listener is attached before setRefreshing at the end of onCreate, so the
        // initial refresh reaches it.
        this.refreshList.setOnRefreshListener(new BrandDetailRefreshListener(this));
        this.refreshList.setOnScrollListener(new BrandDetailScrollListener(this));
        this.brandDetailButton.setOnClickListener(this);
        this.groupDetailButton.setOnClickListener(this);

        // Registers for the loading view's refresh event, which reaches onEventErrorRefresh and
        // reloads the data.
        this.pageLoadingView.subscribeRefreshEvent(this);
        this.refreshList.setRefreshing();
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        int left = DensityUtil.dpToPx(10.0f);
        this.mHeader.getLeftContainer().setPadding(left, 0, 0, 0);
        this.mHeader.getLeftButton().setBackgroundResource(R.drawable.mia_commons_btn_title_bar_back);

        // The share button carries the id android.R.id.button1; checking for it keeps repeated
        // initTitleBar calls from adding a second button and its 9 dp and 15 dp spacers.
        if (mHeader.getRightContainer().findViewById(android.R.id.button1) == null) {
            View emptyView = new View(this);
            left = DensityUtil.dpToPx(9f);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(left, 1));
            mHeader.getRightContainer().addView(emptyView);
            shareButton = new TextView(this);
            shareButton.setId(android.R.id.button1);
            shareButton.setBackgroundResource(R.drawable.btn_title_bar_product_detail_share);
            shareButton.setOnClickListener(this);
            // Hidden until showLoadResult reveals it after a successful load.
            shareButton.setVisibility(View.GONE);
            mHeader.getRightContainer().addView(shareButton);
            emptyView = new View(this);
            left = DensityUtil.dpToPx(15f);
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(left, 1));
            mHeader.getRightContainer().addView(emptyView);
            mHeader.getRightContainer().setVisibility(View.VISIBLE);
        }
        mHeader.invalidate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goToBrandDetail:
                this.listView.setSelection(0);
                break;
            case R.id.goToGroupDetail:
                this.listView.setSelection(this.groupPosition);
                // Offsetting the row by the title bar's height places the first shop row just
                // below the bar instead of underneath it.
                this.listView.setSelectionFromTop(this.groupPosition, this.mHeader.getHeight());
                break;
            case android.R.id.button1:
                if (this.brandDetail != null) {
                    MYShareContent.SharePlatform[] platforms = this.brandDetail.getSharePlatforms();
                    ShareDialog dialog = new ShareDialog(this, platforms);
                    dialog.setOnWechatShareClickListener(this);
                    dialog.show();
                }
                break;
        }

    }

    /**
     * Reloads straight through loadBrandDetail, without the pull-to-refresh animation.
     */
    public void onEventErrorRefresh() {
        this.loadBrandDetail();
    }

    @Override
    public void onShareToWechatClick() {
        // Uses brandDetail without a check, so this relies on the share dialog having been opened,
        // which the click handler allows only when brandDetail is set.
        MYShareContent share = this.brandDetail.getWebShareContent(MYShareContent.SharePlatform.weixin);
        WeixinShareUtils.shareContentWithTitleFallback(share);
    }

    @Override
    public void onShareToMomentsClick() {
        MYShareContent share = this.brandDetail.getWebShareContent(MYShareContent.SharePlatform.friends);
        WeixinShareUtils.shareContentWithContext(share, this);
    }

    final void loadBrandDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("brand_id", this.brandId);
        params.put("province_id", this.city.province_id);
        params.put("city_id", this.city.city_id);
        if (this.location != null) {
            params.put("longitude", this.location.longitude);
            params.put("latitude", this.location.latitude);
        }
        // The response is delivered to BrandDetailRequestListener, which is given this activity.
        ShareImageApi.requestWithParams("/v_brand/detail", MYServiceBrandDetailDTO.class, new BrandDetailRequestListener(this), params);
    }

    final void updateHeaderAlpha(int dy) {
        // top is how far the banner has scrolled above the list's top, and maxHeight is the banner
        // height minus the title bar height; for example, a 780 px banner and a 120 px bar give a
        // maxHeight of 660, and 330 px of scroll gives an alpha of 255 * 330 / 660 = 127.
        int top = -this.headerView.getTop();
        int headHeight = mHeader.getMeasuredHeight();
        int maxHeight = this.headerView.getHeight() - headHeight;
        // At or past maxHeight, or when maxHeight is 0 (for example before layout), the bar is
        // fully opaque, and a positive dy also forces full opacity.
        int alpha = top < maxHeight && maxHeight != 0 ? 255 * top / maxHeight : 255;
        if (dy > 0) {
            alpha = 255;
        }

        boolean isFullAlpha = alpha == 255;
        // The brand title is written only while the title text is empty, and it is cleared
        // whenever the bar is not opaque, so the title appears only over a solid bar.
        if (isFullAlpha) {
            String text = mHeader.getTitleTextView().getText().toString();
            if (TextUtils.isEmpty(text)) {
                mHeader.getTitleTextView().setText(this.brandDetail != null ? this.brandDetail.getBrandTitle() : "");
            }
            mHeader.setBottomLineVisible(true);
        } else {
            mHeader.getTitleTextView().setText("");
            mHeader.setBottomLineVisible(false);
        }

        DensityUtil.setBackgroundAlpha(mHeader.getWholeView(), alpha, android.R.color.white);
        this.mHeader.getWholeView().invalidate();
    }

    /**
     * On failure the network error view is shown and both the section buttons and the share button
     * are hidden; on success both become visible.
     */
    static void showLoadResult(ServiceBrandDetailActivity activity, boolean failed) {
        if (failed) {
            activity.pageLoadingView.showNetworkError();
        }
        activity.buttonLayout.setVisibility(failed ? View.GONE : View.VISIBLE);
        activity.shareButton.setVisibility(!failed ? View.VISIBLE : View.GONE);
    }

    static void bindBrandDetail(ServiceBrandDetailActivity activity) {
        // The +1 accounts for the list header, so with three description entries groupPosition
        // becomes 4; a null list leaves the previous value.
        if (activity.brandDetail.content.descriptionList != null) {
            // +1 skips the list header view
            activity.groupPosition = activity.brandDetail.content.descriptionList.size() + 1;
        }
        activity.headerView.setData(activity.brandDetail.content.headerImg);
        activity.headerView.setBrandTitle(activity.brandDetail.getBrandTitle());
        activity.headerView.setStrategy(new BrandDetailBannerFactory(activity));
        // Public shops come before part shops, and a null list is skipped.
        ArrayList<MYVirtualPublic> shops = new ArrayList<>();
        if (activity.brandDetail.content.publicList != null) {
            shops.addAll(activity.brandDetail.content.publicList);
        }
        if (activity.brandDetail.content.partList != null) {
            shops.addAll(activity.brandDetail.content.partList);
        }
        activity.adapter.addItems(activity.brandDetail.content.descriptionList, shops);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.addPageParam(this, "", this.brandId, mUuid);
        this.headerView.startAutoPlay();
        // Reapplies the title bar state for the current scroll position when the screen returns.
        this.updateHeaderAlpha(0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Auto play is stopped while paused and restarted in onResume.
        this.headerView.stopAutoPlay();
    }
}
