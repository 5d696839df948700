/*
 * Paged three-column grid of children's suits with pull-to-refresh, load-more and a WeChat share
 * dialog. refresh resets to page 1, and it and the load-more listener go through loadPage.
 * loadPage ignores calls while a request is pending and passes the page number to
 * KidClothesSpuListCallback. The listeners and callback are built with this activity; spuList,
 * page, the flags and recommendContent are package-visible for them. The share content is set in
 * onCreate, so the dialog's null check passes from then on.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.RecommendApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.KidClothesSpu;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.ShareDialog.OnWechatShareClickListener;

import java.util.ArrayList;

/**
 * Description: 童装频道套装列表
 *
 */
public class KidClothesSpuListActivity extends BaseActivity implements OnWechatShareClickListener {


	CommonHeader header;
	PageLoadingView loadingView;
	PullToRefreshRecyclerView listView;
	KidClothesSpuListAdapter adapter;
	MYShareContent shareContent;
	RecommendProductContent recommendContent;

	/**
	 * Package-visible backing list; nothing in this class writes to it.
	 */
	ArrayList<KidClothesSpu> spuList = new ArrayList<KidClothesSpu>();

	boolean loadingMore;
	/**
	 * Current page, counted from 1. refresh sets it back to 1, but loadPage does not advance it,
	 * so later page numbers come from whoever calls loadPage.
	 */
	int page = 1;
	/**
	 * Set when a request starts and not cleared in this class; until something resets it, both
	 * refresh and load-more are ignored.
	 */
	boolean loading;

	private GridLayoutManager layoutManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.kid_clothes_spu_list_layout);

		this.header = (CommonHeader) findViewById(R.id.commonHeader);
		this.listView = (PullToRefreshRecyclerView) this.findViewById(R.id.list);
		this.loadingView = (PageLoadingView) this.findViewById(R.id.page_view);
		this.loadingView.subscribeRefreshEvent(this);
		// Three columns per row.
		this.layoutManager = new GridLayoutManager(this, 3);
		this.listView.getRefreshableView().setLayoutManager(layoutManager);
		this.listView.setPtrEnabled(true);
		this.adapter = new KidClothesSpuListAdapter(this);
		this.listView.setAdapter(adapter);
		this.loadingView.setContentView(listView);
		this.loadingView.showLoading();
		this.listView.getRefreshableView().addItemDecoration(new KidClothesSpuListItemDecoration(this, DensityUtil.dip2px(5.0F), DensityUtil.dip2px(7.0F)));

		this.listView.setOnLoadMoreListener(new SpuLoadMoreListener(this));
		this.listView.setOnRefreshListener(new SpuRefreshListener(this));
		this.initTitleBar();

		this.shareContent = new MYShareContent();
		shareContent.image = "res://com.mia.miababy/2130840471";
		shareContent.title = this.getResources().getString(R.string.kid_clothes_spu_share_title);
		shareContent.content = this.getResources().getString(R.string.kid_clothes_spu_share_content);
		shareContent.share_mia_url = "https://m.shop.example/children/clothes/moresuit";

		// Runs last so that the adapter, listeners and title bar all exist before the first
		// response can arrive.
		this.refresh();
	}

	public void onEventErrorRefresh() {
		this.refresh();
	}

	@Override
	public void initTitleBar() {
		this.header.getTitleTextView().setText(R.string.kid_clothes_more_spu_title);
		int padding14 = DensityUtil.dip2px(14.0F);
		this.header.getRightContainer().setPadding(0, 0, padding14, 0);

		this.header.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_product_detail_share);
		this.header.getRightButton().setOnClickListener(new SpuShareClickListener(this));
	}

	// 仅在有分享内容时弹出微信/朋友圈分享框
	void showShareDialog() {
		if (this.shareContent != null) {
			ArrayList<MYShareContent.SharePlatform> platforms = new ArrayList<MYShareContent.SharePlatform>();
			platforms.add(MYShareContent.SharePlatform.weixin);
			platforms.add(MYShareContent.SharePlatform.friends);
			ShareDialog dialog = new ShareDialog(this, platforms.toArray(new MYShareContent.SharePlatform[0]));
			dialog.setOnWechatShareClickListener(this);
			dialog.show();
		}
	}

	void setShareButtonVisible(boolean visible) {
		this.header.getRightContainer().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onShareToWechatClick() {
		WeixinShareUtils.shareContentToPlatform(this.shareContent, false);
	}

	@Override
	public void onShareToMomentsClick() {
		WeixinShareUtils.shareContentToPlatform(this.shareContent, true);
	}
	final void refresh() {
		this.page = 1;
		this.loadPage(this.page);
	}

	final void loadPage(final int page) {
		if (!this.loading) {
			this.loading = true;

			// The callback is told which page it answers, so a response can be matched to the page
			// it was requested for.
			KidClothesSpuListCallback callback = new KidClothesSpuListCallback(this, page);
			// No item id is passed for this list, and the type is sent as the enum constant's
			// name, "children_spu_list".
			RecommendApi.getRecommendItemByPage(null, page, RecommendProductContent.RecommendType.children_spu_list.name(), callback);

		}
	}
}
