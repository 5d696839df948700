/*
 * Shows a ranking page. It reads the list id, type and sky type from the launching URI or from
 * intent extras, then sets up a collapsing header, a title bar and a ViewPager of list fragments.
 * It then requests the recommendation info for that id. The pager, indicator and app-bar listeners
 * call back into this activity to switch pages and change the title bar, and showTopListInfo fills
 * the header. Sharing opens a dialog whose platforms come from the stored share contents, and each
 * platform button hands shareInfo to that platform's helper.
 */
package com.mia.miababy.module.toplist;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.core.PageTrack;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.api.TopListApi;
import com.mia.miababy.api.QqShareHelper;
import com.mia.miababy.api.WeiboShareApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.dto.TopListInfoDto;
import com.mia.miababy.dto.TopListRecommendInfoDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYShareContent.SharePlatform;
import com.mia.miababy.model.MYShareInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@PageTrack
public class TopListActivity extends BaseActivity implements View.OnClickListener, ChannelPageCallback, ShareDialog.OnShareClickListener {

	RelativeLayout titleBar;
	private AppBarLayout appBarLayout;
	ImageView backIcon;
	TextView titleView;
	ImageView shareIcon;
	/**
	 * shareInfo is created only in setShareContents and filled when getSharePlatforms runs.
	 */
	private MYShareInfo shareInfo;
	/**
	 * When this is null or empty, the share dialog offers only WeChat and moments.
	 */
	public ArrayList<MYShareContent> shareContents;

	private SimpleDraweeView backgroundImage;
	private ImageView titleImage;
	private TextView topTitleText;
	private TextView topDescText;

	public ViewPager viewPager;
	private TopListPagerAdapter pagerAdapter;
	TopListIndicatorView indicatorView;
	ArrayList<TopListFragment> recommendFragments = new ArrayList<TopListFragment>();

	private RelativeLayout scrollLayout;
	FrameLayout headerLayout;


	/**
	 * These values are read in onCreate; queryId is sent as the id of the recommendation request.
	 */
	String queryId;
	String type;
	String showSkyType;

	// Fades the title bar in while the header collapses; once fully opaque it switches to dark icons and shows the title.
	static void updateTitleBarAlpha(TopListActivity activity, int alpha) {
		// A negative alpha is clamped to 0 before it is applied to the background.
		DensityUtil.setBackgroundAlpha(activity.titleBar, alpha <= 0 ? 0 : alpha, R.color.Color_fafafa);
		activity.titleBar.invalidate();
		if (alpha == 255) {
			activity.backIcon.setImageResource(R.drawable.btn_title_bar_product_detail_back_normal);
			activity.shareIcon.setImageResource(R.drawable.btn_title_bar_product_detail_share_normal);
			activity.titleView.setVisibility(View.VISIBLE);
		} else {
			activity.backIcon.setImageResource(R.drawable.toplist_back_icon);
			activity.shareIcon.setImageResource(R.drawable.toplist_share_icon);
			activity.titleView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_top_list);

		Intent intent = getIntent();
		Uri uri = intent.getData();
		// A URI in the intent takes precedence, and extras are read only when there is none; both
		// paths fill the same three fields.
		if(uri != null) {
			queryId = uri.getQueryParameter("id");
			type = uri.getQueryParameter("type");
			showSkyType = uri.getQueryParameter("show_sky_type");
		}else {
			queryId = intent.getStringExtra("id");
			type = intent.getStringExtra("type");
			showSkyType = intent.getStringExtra("show_sky_type");
		}

		titleBar = (RelativeLayout) findViewById(R.id.topTitleBar);
		appBarLayout = (AppBarLayout) findViewById(R.id.appBarLayout);
		backIcon = (ImageView) findViewById(R.id.backIcon);
		backIcon.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.title);
		shareIcon = (ImageView) findViewById(R.id.shareIcon);
		shareIcon.setOnClickListener(this);
		headerLayout = (FrameLayout) findViewById(R.id.headerLayout);

		scrollLayout = (RelativeLayout) findViewById(R.id.scrollLinearLayout);
		backgroundImage = (SimpleDraweeView) findViewById(R.id.topBackgroundImage);
		titleImage = (ImageView) findViewById(R.id.topTitleImage);
		topTitleText = (TextView) findViewById(R.id.topTitle);
		topDescText = (TextView) findViewById(R.id.topDesc);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		pagerAdapter = new TopListPagerAdapter(this, getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);

		indicatorView = (TopListIndicatorView) findViewById(R.id.indicatorLayout);
		indicatorView.setIndicatorListener(this);
		this.setViewPagerForSwipeBack(viewPager);

		// Both listeners receive this activity so that they can reach its views and pager.
		appBarLayout.addOnOffsetChangedListener(new TopListAppBarOffsetListener(this));
		viewPager.addOnPageChangeListener(new TopListPageChangeListener(this));

		// The hot and dark-horse indicator shows only when type is exactly "1"; a null type or any
		// other value hides it.
		boolean needIndicate = "1".equals(type);
		indicatorView.setVisibility(needIndicate ? View.VISIBLE: View.GONE);


		// The callback receives this activity, and the request is keyed only by the id from
		// createRequestParams.
		TopListApi.requestWithParams("/item/getRecommendRankInfo/", TopListRecommendInfoDto.class, new TopListRecommendCallback(this), createRequestParams());
	}

	private HashMap<String, Object> createRequestParams() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("id", queryId);
		return map;
	}

	/**
	 * A null dto is ignored, but a non-null dto must carry non-null content because its fields are
	 * read without a check. The title fills both the title bar and the header.
	 */
	public final void showTopListInfo(TopListInfoDto topListInfoDto) {
		if (topListInfoDto != null) {
			titleView.setText(topListInfoDto.content.title);
			ImageLoader.loadImage(topListInfoDto.content.back_pic, backgroundImage);
			topTitleText.setText(topListInfoDto.content.title);
			// The description is formatted from the SKU total and comment count, then colored
			// 0xFFFF1A3E and set bold through SpanBuilder.
			SpanBuilder spanBuilder = new SpanBuilder(ResourceUtils.getString(R.string.topDescStr, topListInfoDto.content.total_sku, topListInfoDto.content.comment_num), "", (byte) 0).setTextColor(0xFFFF1A3E).setStyle(Typeface.BOLD);
			topDescText.setText(spanBuilder.build());
		}
	}

	public final void setShareContents(ArrayList<MYShareContent> shareContents) {
		this.shareContents = shareContents;
		// Each call replaces shareInfo with a new, empty MYShareInfo; getSharePlatforms fills it
		// in later.
		shareInfo = new MYShareInfo();
	}

	/**
	 * Adds one platform per content entry and copies the list into shareInfo. Because webUrl is
	 * overwritten on each pass, it ends as the last entry's share_mia_url; with weixin and weibo
	 * entries, the weibo entry's URL wins.
	 */
	private SharePlatform[] getSharePlatforms() {
		List<SharePlatform> result = new ArrayList<SharePlatform>();
		if (shareContents == null || shareContents.size() == 0) {
			result.add(SharePlatform.weixin);
			result.add(SharePlatform.friends);
		} else {
			shareInfo.shareInfo = shareContents;
			for (MYShareContent content : shareContents) {
				result.add(content.platform);
				shareInfo.webUrl = content.share_mia_url;
			}
		}
		return result.toArray(new SharePlatform[0]);
	}

	@Override
	public final void showHotPage() {
		// The pager page 0 is the hot list and page 1 is the dark-horse list; passing false jumps
		// to the page without animation.
		viewPager.setCurrentItem(0, false);
	}

	@Override
	public final void showDarkPage() {
		viewPager.setCurrentItem(1, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.backIcon:
				finish();
				break;
			case R.id.shareIcon:
				// Platforms are recomputed each time the dialog opens, so later changes to
				// shareContents take effect.
				ShareDialog shareDialog = new ShareDialog(this, this.getSharePlatforms());
				shareDialog.setOnShareClickListener(this);
				shareDialog.show();
				break;
		}
	}

	@Override
	public void onShareToMomentsClick() {
		// The boolean flag is the only difference between this call and the WeChat share below.
		WeixinShareUtils.shareInfo(shareInfo, true);
	}

	@Override
	public void onShareToQQClick() {
		QqShareHelper.shareMiaToQzone(this, shareInfo);
	}

	@Override
	public void onShareToWechatClick() {
		WeixinShareUtils.shareInfo(shareInfo, false);
	}

	@Override
	public void onShareToWeiboClick() {
		WeiboShareApi.shareInfo(this, shareInfo);
	}

}
