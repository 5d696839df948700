/*
 * Flash-sale product list for the kid clothes channel, with pull-to-refresh, a page loading view
 * and a share button in the header. All load paths funnel into loadSecondKillList: first creation,
 * a pull-down, onEventErrorRefresh, and each SecondKillTimeUpEvent on the default EventBus. That
 * method ignores calls while a request is pending and hands the response to
 * SecondKillRequestCallback. updateList, setShareButtonVisible, the loading flag and shareContent
 * are package-visible, so other classes in this package can fill the screen. The EventBus
 * registration made in onCreate is undone in onDestroy.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.RecommendApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.dto.KidClothesSecondKillDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.SecondKillListInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.secondkill.list.SecondKillListAdapter;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.ShareDialog.OnWechatShareClickListener;
import com.mia.miababy.utils.SecondKillTimeUpEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description: 童装频道秒杀列表
 *
 */
public class KidClothesSecondKillListActivity extends BaseActivity
		implements PullToRefreshBase.OnRefreshListener<ListView>, OnWechatShareClickListener {

	PullToRefreshListView listView;
	CommonHeader header;
	SecondKillListAdapter adapter;
	/**
	 * Set when a request starts and never cleared in this class, so whatever handles the response
	 * must reset it or every later load is ignored.
	 */
	boolean loading;
	PageLoadingView loadingView;
	/**
	 * Not assigned anywhere in this class; while it is null the share dialog does not open.
	 */
	MYShareContent shareContent;
	String subtitle;
	/**
	 * Optional item id from the launching intent, sent to the server only when it is non-empty.
	 */
	private String itemId;

	void loadSecondKillList() {
		if (!loading) {
			this.loading = true;

			String itemId = this.itemId;
			SecondKillRequestCallback callback = new SecondKillRequestCallback(this);
			HashMap<String, Object> params = new HashMap<String, Object>();
			// Every request sends type 1, and item_id is added only when present. For example, an
			// intent extra "123" gives {type=1, item_id=123}, while no extra gives just {type=1}.
			params.put("type", 1);
			if (!TextUtils.isEmpty(itemId)) {
				params.put("item_id", itemId);
			}
			RecommendApi.requestWithParams("/children/seckillList", KidClothesSecondKillDTO.class, callback, params);
		}
	}

	// 仅在有分享内容时弹出微信/朋友圈分享框
	void showShareDialog() {
		if (this.shareContent != null) {
			ArrayList<MYShareContent.SharePlatform> platforms = new ArrayList<MYShareContent.SharePlatform>();
			platforms.add(MYShareContent.SharePlatform.weixin);
			platforms.add(MYShareContent.SharePlatform.friends);
			// The dialog offers WeChat chat first and then moments; the list is converted to an
			// array because that is what the ShareDialog constructor takes.
			ShareDialog dialog = new ShareDialog(this, platforms.toArray(new MYShareContent.SharePlatform[0]));
			dialog.setOnWechatShareClickListener(this);
			dialog.show();
		}
	}

	void updateList(SecondKillListInfo info) {
		// A null or empty product list leaves the current rows untouched, so a reload that returns
		// nothing keeps showing the previous results.
		if (info.mProductList != null && info.mProductList.size() > 0) {
			// Clearing first stops the header and rows from piling up again on every reload.
			this.adapter.getItems().clear();
			this.adapter.addHeader(info);
			this.adapter.setSecKillData(info, null, this);
		}
	}

	void setShareButtonVisible(boolean visible) {
		// GONE rather than INVISIBLE, so the hidden container takes no space in the header.
		header.getRightContainer().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void initTitleBar() {
		header.getTitleTextView().setText(R.string.kid_clothes_secondkill_title);

		int padding14 = DensityUtil.dip2px(14.0F);
		// Only right padding is set: 14 dp converted to pixels.
		header.getRightContainer().setPadding(0, 0, padding14, 0);

		header.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_product_detail_share);
		header.getRightButton().setOnClickListener(new KidClothesSecondKillShareClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kid_clothes_secondkill_list_layout);
		// Must be read before loadSecondKillList at the end of onCreate, because the request reads
		// this field.
		itemId = getIntent().getStringExtra("item_id");
		listView = (PullToRefreshListView) this.findViewById(R.id.second_kill_cloth_listview);
		header = (CommonHeader) this.findViewById(R.id.commonHeader);

		listView.setPtrEnabled(true);
		loadingView = (PageLoadingView) findViewById(R.id.page_view);
		loadingView.subscribeRefreshEvent(this);
		loadingView.showLoading();
		// The list becomes the content that the loading view swaps in and out.
		loadingView.setContentView(listView);

		listView.setOnRefreshListener(this);
		this.initTitleBar();
		this.adapter = new SecondKillListAdapter(this);

		listView.setAdapter(adapter);
		// Registered before the first load, so a time-up event can already trigger a reload. While
		// a request is pending, the loading flag turns that reload into a no-op.
		EventBus.getDefault().register(this);
		this.loadSecondKillList();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// EventBus keeps a reference to each registered subscriber, so without this the destroyed
		// activity would go on receiving time-up events.
		EventBus.getDefault().unregister(this);
		// The adapter is null only if onCreate did not reach its construction.
		if(adapter != null) {
			this.adapter.refreshCountdown();
		}
	}

	/**
	 * Public retry entry point that repeats the same guarded load; nothing in this class calls it.
	 */
	public void onEventErrorRefresh() {
		this.loadSecondKillList();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		this.loadSecondKillList();
	}

	@Override
	public void onShareToMomentsClick() {
		WeixinShareUtils.shareContentToPlatform(this.shareContent, true);
	}

	@Override
	public void onShareToWechatClick() {
		WeixinShareUtils.shareContentToPlatform(this.shareContent, false);
	}

	@Subscribe
	public void timeUpRefresh(SecondKillTimeUpEvent event) {
		this.loadSecondKillList();
	}
}
