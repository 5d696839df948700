/*
 * Shows a single trial item. It reads the trial id from the launching intent, builds a collapsing
 * header above a two-tab pager of images and reports, and requests the detail.
 * CommodityDetailCallback writes trialItem into package-level fields and calls refreshTrialStatus,
 * while AppBarOffsetListener drives updateTitleAlpha as the header scrolls. The apply button opens
 * the apply page or the login page. An EventBus apply-success event updates trialItem and the
 * button in place.
 */
package com.mia.miababy.module.trial.detail;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.TrialApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.TrialCommodityDetailDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.TrialItem;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.trial.detail.header.TrialDetailHeaderView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.StatusBarUtil;
import com.mia.miababy.utils.StringWrapper;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@SwipeBackDisabled
public class TrialDetailActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Tab strip titles read by DetailPagerAdapter.getPageTitle; index 0 is the image tab and index
	 * 1 the report tab.
	 */
	String[] pageTitles = new String[] { "", "" };

	private String trialId;

	private CoordinatorLayout coordinatorLayout;
	private AppBarLayout appBarLayout;
	private CollapsingToolbarLayout collapsingToolbar;
	private ViewPager viewPager;
	private DetailPagerAdapter pagerAdapter;
	/**
	 * Created once in onCreate and returned by DetailPagerAdapter.getItem, so each tab has a
	 * single instance the callbacks can reach.
	 */
	TrialDetailImageFragment imageFragment;
	TrialDetailReportFragment reportFragment;
	TrialDetailHeaderView headerView;
	PageLoadingView loadingView;
	private RelativeLayout loadingContent;
	private PagerSlidingTabStrip tabStrip;
	private TextView applyButton;
	TextView buyButton;

	/**
	 * Set by CommodityDetailCallback when the detail loads; it is null before then, and onClick
	 * and getItem check for that.
	 */
	TrialItem trialItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trial_detail_activity);

		// The id comes from the intent's URI when there is one, otherwise from the trialItem_id
		// extra; a URI with any other host leaves it empty.
		Uri uriData = this.getIntent().getData();
		if (uriData != null) {
			if (uriData.getHost().equals("trial_detail")) {
				this.trialId = this.getIntent().getData()
						.getQueryParameter("");
			}
		} else if (this.getIntent() != null) {
			trialId = this.getIntent().getStringExtra("trialItem_id");
		}

		// Without an id there is nothing to request, so the activity closes.
		if (TextUtils.isEmpty(trialId)) {
			this.finish();
		}

		this.initTitleBar();

		loadingContent = (RelativeLayout) findViewById(R.id.page_loading_content);
		loadingView = (PageLoadingView) findViewById(R.id.page_view);
		coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
		appBarLayout = (AppBarLayout) findViewById(R.id.smooth_app_bar_layout);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar_layout);
		headerView = (TrialDetailHeaderView) findViewById(R.id.trial_detail_header_contenter);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.trial_detail_tab);

		// The loading view wraps the page content and switches it between loading, network-error
		// and content states.
		loadingView.setContentView(loadingContent);
		loadingView.subscribeRefreshEvent(this);
		pagerAdapter = new DetailPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// Both fragments must be assigned before the pager asks getItem for them, since getItem
		// returns these fields.
		imageFragment = TrialDetailImageFragment.newInstance();
		reportFragment = TrialDetailReportFragment.newInstance(trialId);
		tabStrip.setViewPager(viewPager);
		tabStrip.setTextSize(DensityUtil.spToPx(14));

		applyButton = (TextView) this.findViewById(R.id.trial_detail_apply_for_probation);
		buyButton = (TextView) this.findViewById(R.id.trial_detail_buy);

		loadingView.setOnErrorRefreshClickListener(new ErrorRefreshListener(this));
		appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
		applyButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);

		// Starts the first detail request; CommodityDetailCallback fills the page, and
		// ErrorRefreshListener repeats the request after a failure.
		this.loadTrialDetail();
		// Registration lets trialApplySuccess receive apply-success events until onDestroy
		// unregisters.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page analytics receive the trial id and this activity's mUuid on every resume.
		AnalyticsTracker.addPageParam(this, "", trialId, mUuid);
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		StatusBarUtil.adjustStatusBarPadding(this, mHeader);
		int padding = DensityUtil.dpToPx(10);
		mHeader.getLeftContainer().setPadding(padding, 0, 0, 0);
		mHeader.getLeftButton().setBackgroundResource(R.drawable.btn_product_detail_title_bar_back);
		mHeader.getRightContainer().removeAllViews();
		// The bar starts fully transparent, because the banner is showing when the page opens.
		updateTitleAlpha(0);
	}

	/**
	 * Alpha runs from 0 to 255, coming from AppBarOffsetListener. The bar background fades with
	 * it, the title text and bottom line appear only at 255, and the back button takes its
	 * selected look from 10 upward.
	 */
	final void updateTitleAlpha(int alpha) {
		mHeader.setBackgroundColorAlpha(R.color.Color_fafafa, alpha <= 0 ? 0 : alpha);
		String titleText = alpha >= 255 ? getString(R.string.trial_detail_title) : "";
		mHeader.getTitleTextView().setText(titleText);
		mHeader.setBottomLineVisible(alpha >= 255);
		mHeader.getLeftButton().setSelected(alpha >= 10);
		// At alpha 0 the back icon is drawn fully opaque instead of invisible; otherwise it
		// follows alpha.
		mHeader.getLeftButton().getBackground().setAlpha(alpha == 0 ? 255 : alpha);
	}

	/**
	 * Shows the loading state and posts trial_id to /trial/detail; the result arrives in
	 * CommodityDetailCallback.
	 */
	final void loadTrialDetail() {
		this.loadingView.showLoading();
		CommodityDetailCallback callback = new CommodityDetailCallback(this);
		HashMap<String, Object> params = new HashMap<>();
		params.put("trial_id", this.trialId);
		TrialApi.requestWithParams("/trial/detail", TrialCommodityDetailDto.class, callback, params);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.trial_detail_apply_for_probation:
				//证明是可申请 状态
				if(trialItem != null && "ongoing".equalsIgnoreCase(trialItem.trial_status)){
					if (UserSessionApi.isLoggedIn()) {
						ActivityNavigator.openTrialApply(this,trialItem);
					}else{
						ActivityNavigator.openLoginPage(this);
					}
				}
				break;
			case R.id.trial_detail_buy:
				ActivityNavigator.openProductDetailById(this, trialItem.sku_id);
				break;
		}
	}

	/**
	 * Handles the apply-success event from the EventBus; only an event whose value equals this
	 * item's id marks the item applied and repaints the apply button.
	 */
	@Subscribe
	public void trialApplySuccess(StringWrapper stringWrapper){//申请成功事件
		if(stringWrapper != null && trialItem != null
				&& stringWrapper.value.equals(trialItem.id)){
			trialItem.setApplyStatusSuccess();
			refreshTrialStatus();
		}
	}

	final void refreshTrialStatus(){//申请前 和申请成功状态改变
		// Only an ongoing trial gets the pink background and any other status shows white; the
		// label comes from the item's status resource.
		applyButton.setBackgroundColor("ongoing".equalsIgnoreCase(trialItem.trial_status) ?
				getResources().getColor(R.color.trial_center_bg_pink_color): getResources().getColor(R.color.trial_center_bg_white_color));
		applyButton.setText(trialItem.getTrialStatusRes());
	}

}
