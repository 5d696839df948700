/*
 * Suit detail screen that loads suit info and pages of recommended products into a three-column
 * grid, and adds the suit's checked products to the cart in one batch. loadSuitInfo calls
 * /children/info with the suit id, and loadRecommendPage fetches recommendations for that suit.
 * Both share one loading flag, so neither request starts while the other is pending. The grid's
 * rows sit in the package-visible dataList, which the add-to-cart button scans for checked
 * KidClothesProductInfo entries. The sharing handlers read suitInfo, which nothing in this class
 * sets.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.RecommendApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.dto.KidClothesSuitDetailDTO;
import com.mia.miababy.dto.ShoppingCartNumber;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.CartData;
import com.mia.miababy.model.KidClothesProductInfo;
import com.mia.miababy.model.KidClothesSuitInfo;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.ShareDialog.OnWechatShareClickListener;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Description: 套装详情
 *
 */
public class KidClothesSuitDetailActivity extends BaseActivity implements View.OnClickListener,OnWechatShareClickListener {

	PageLoadingView loadingView;
	PullToRefreshRecyclerView listView;
	KidClothesSuitDetailAdapter adapter;
	String suitId;
	boolean loading;
	boolean noMoreData;
	int page = 1;
	/**
	 * Mixed list of rows; only the KidClothesProductInfo entries count toward the cart.
	 */
	ArrayList<MYData> dataList = new ArrayList<MYData>();
	RecommendProductContent recommendContent;
	KidClothesSuitInfo suitInfo;
	int cartCount;
	View addCartButton;
	View goCartButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.kid_clothes_suit_detail_activity);
		// A launching URI wins over extras. When the intent has data, only its suitId query
		// parameter is used, and a URI without that parameter leaves suitId null even if an extra
		// is present.
		if (this.getIntent().getData() != null) {
			this.suitId = this.getIntent().getData().getQueryParameter("suitId");
		} else {
			this.suitId = this.getIntent().getStringExtra("suitId");
		}

		this.initTitleBar();
		mHeader.getTitleTextView().setText(R.string.kid_clothes_suit_title);
		mHeader.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_share);
		mHeader.getRightButton().setPadding(0, 0, DensityUtil.dip2px(10.0F), 0);
		mHeader.getRightButton().setOnClickListener(new KidClothesSuitShareClickListener(this));
		// The share button starts hidden, and nothing in this class shows it.
		mHeader.getRightButton().setVisibility(View.GONE);

		this.loadingView = (PageLoadingView) this.findViewById(R.id.page_view);
		this.listView = (PullToRefreshRecyclerView) this.findViewById(R.id.list);
		this.listView.setPtrEnabled(true);
		this.loadingView.setContentView(listView);
		this.loadingView.subscribeRefreshEvent(this);
		this.loadingView.showLoading();

		this.addCartButton = this.findViewById(R.id.add_cart);
		this.addCartButton.setOnClickListener(this);
		this.goCartButton = this.findViewById(R.id.go_cart);
		this.goCartButton.setOnClickListener(this);

		// Each row has 3 spans, and KidClothesSuitSpanSizeLookup decides how many of them each
		// position takes.
		GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
		this.listView.getRefreshableView().setLayoutManager(layoutManager);
		layoutManager.setSpanSizeLookup(new KidClothesSuitSpanSizeLookup(this));
		this.listView.getRefreshableView().addItemDecoration(new KidClothesSuitItemDecoration(this));

		this.listView.setOnRefreshListener(new KidClothesSuitRefreshListener(this));
		this.listView.setOnLoadMoreListener(new KidClothesSuitLoadMoreListener(this));

		this.adapter = new KidClothesSuitDetailAdapter(this);
		this.listView.setAdapter(this.adapter);

		this.loadSuitInfo();
	}

	public void onEventErrorRefresh() {
		this.loadSuitInfo();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the page parameters carry the current suitId each time the
		// screen comes back.
		AnalyticsTracker.addPageParam(this, "", this.suitId, this.mUuid);
	}

	@Override
	public void onShareToWechatClick() {
		// Both share handlers dereference suitInfo and its image directly, so suitInfo must be set
		// before the share dialog is used.
		WeixinShareUtils.shareWebLink(this.suitInfo.share_title, this.suitInfo.share_desc, this.suitInfo.image.getUrl(), this.suitInfo.share_url, false);
	}

	@Override
	public void onShareToMomentsClick() {
		WeixinShareUtils.shareWebLink(this.suitInfo.share_title, this.suitInfo.share_desc, this.suitInfo.image.getUrl(), this.suitInfo.share_url, true);
	}


	final void loadSuitInfo() {
		if (!this.loading) {
			this.loading = true;
			// The suit is identified to the server only by children_spu_id.
			RecommendApi.requestWithHost("/children/info", KidClothesSuitDetailDTO.class, new KidClothesSuitDetailCallback(this), new ApiParam("children_spu_id", suitId));
		}
	}

	void loadRecommendPage(int page) {
		if (!this.loading) {
			this.loading = true;
			// The suit id goes in as the item id with the type name "children_spu_info"; the suit
			// list screen passes null here instead.
			RecommendApi.getRecommendItemByPage(this.suitId, page, RecommendProductContent.RecommendType.children_spu_info.name(),
					new KidClothesSuitPageCallback(this, page));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.add_cart:
				ArrayList<CartData> dataList = new ArrayList<CartData>();
				for (MYData data : this.dataList) {
					// Rows that are not products, and products that are not checked, contribute
					// nothing.
					if (!(data instanceof KidClothesProductInfo)) continue;
					KidClothesProductInfo info = (KidClothesProductInfo) data;
					if (!info.isChecked) continue;
					// One checked product that shows a selector but has no option chosen aborts
					// the whole batch. A toast is shown and the list is nulled, so nothing is sent
					// even if other products were ready.
					if (info.isShowSelection() && TextUtils.isEmpty(info.option_name)) {
						AppUtils.showToastRes(R.string.kid_clothes_suit_add_cart_toast_unselected);
						dataList = null;
						break;
					}
					CartData cartData = new CartData();
					// The product picked in the selector is preferred, with the row's own item_id
					// as the fallback when nothing was picked.
					cartData.item_id = TextUtils.isEmpty(info.selectedProductId) ? info.item_id : info.selectedProductId;
					// isSizes decides whether the size sent is item_size or sizeNote.
					cartData.item_size = info.isSizes ? info.item_size : info.sizeNote;
					cartData.quantity = info.quantity;
					dataList.add(cartData);
				}

				// A null list means the batch was aborted and its toast already shown; an empty
				// list means nothing was checked. For example, two checked products with options
				// chosen give a two-entry batch.
				if (dataList != null) {
					if (dataList.isEmpty()) {
						AppUtils.showToastRes(R.string.kid_clothes_suit_add_cart_toast_empty);
					} else {
						KidClothesAddToCartCallback callback = new KidClothesAddToCartCallback(this, dataList);
						HashMap<String, Object> params = new HashMap<String, Object>();
						// The request carries from="children" plus the CartData list, and the
						// callback receives the same list.
						params.put("from", "children");
						params.put("data", dataList);
						RecommendApi.requestWithParams("/topcart/add_batch", ShoppingCartNumber.class, callback, params);
					}
				}
				break;
			case R.id.go_cart:
				ActivityNavigator.openCart(this);
				break;
		}
	}
}
