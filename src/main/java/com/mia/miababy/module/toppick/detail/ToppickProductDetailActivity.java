/*
 * Shows a product detail page as a RecyclerView list with a fading title bar, bottom action and
 * buy views, and a recommendation feed. loadProduct fires the detail and sale-info requests
 * together. Their callbacks write straight into this activity's package fields and assemble the
 * list once both have arrived. Scrolling drives the title alpha, reaching the list end pages in
 * more recommendations, and choosing another variant reruns loadProduct with a new id. Login-gated
 * actions store a target code and resume through onEventLogin.
 */
package com.mia.miababy.module.toppick.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshRecyclerView;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.ToppickApi;
import com.mia.miababy.api.BrandCollectApi;
import com.mia.miababy.api.DataCollectApi;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.dto.ProductInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.model.MYProductDetailInfo;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYProductTypeUrlInfo;
import com.mia.miababy.model.ProductBrand;
import com.mia.miababy.model.ProductBuyButtonInfo;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.product.detail.BuyParams;
import com.mia.miababy.module.product.detail.ProductBuyHelper;
import com.mia.miababy.module.product.detail.data.LabelInfo;
import com.mia.miababy.module.product.detail.dialog.PlusProductShareDialog;
import com.mia.miababy.module.product.detail.dialog.ProductBuyDialog;
import com.mia.miababy.module.product.detail.dialog.ProductBuyListener;
import com.mia.miababy.module.product.detail.dialog.ShareActionListener;
import com.mia.miababy.module.product.detail.view.ActionStateListener;
import com.mia.miababy.module.product.detail.view.OnBuyButtonClickListener;
import com.mia.miababy.module.product.detail.view.ProductBuyNewButtonView;
import com.mia.miababy.module.product.detail.view.ProductDetailActionView;
import com.mia.miababy.module.toppick.detail.blocks.ToppickShareInfo;
import com.mia.miababy.module.toppick.detail.blocks.ToppickItem;
import com.mia.miababy.module.toppick.detail.blocks.ToppickDataBuilder;
import com.mia.miababy.module.toppick.detail.view.ToppickProductTopImageView;
import com.mia.miababy.module.toppick.detail.view.ToppickSpecificationsListener;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.video.MYVideoView;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;
import com.mia.miababy.utils.chat.ChatManager;
import com.mia.miababy.utils.chat.ChatParamsBuilder;

import java.util.ArrayList;

@SwipeBackDisabled
public class ToppickProductDetailActivity extends BaseActivity implements DialogInterface.OnDismissListener, View.OnClickListener, ShareActionListener, ProductBuyListener, OnBuyButtonClickListener, ActionStateListener, ToppickSpecificationsListener, ShareDialog.OnWechatShareClickListener {
	PageLoadingView loadingView;
	PullToRefreshRecyclerView listView;
    ToppickDetailAdapter adapter;
    ProductDetailActionView actionView;
    ProductBuyNewButtonView buyButton;
	ToppickProductTopImageView headerView;

    /**
     * requesting guards against a second detail request; detailLoaded and saleLoaded are set by
     * the two callbacks and cleared by loadProductDetail.
     */
    boolean requesting, detailLoaded, saleLoaded;
    String productId;
    MYProductDetail productDetail;
    MYProductDetailSaleInfo saleInfo;
    ArrayList<ToppickItem> items;
    MYProductTypeUrlInfo typeUrlInfo;
    RecommendProductContent recommendContent;
    ProductBrand brand;

    String recommendTitle;
    /**
     * Grows page by page in RecommendCallback and is cleared when page 1 returns; recommendPage is
     * the next page to request.
     */
    ArrayList<MYProductInfo> recommendProducts = new ArrayList();
    int recommendPage;
    boolean recommendEnd, recommendLoading;

    /**
     * specDialog is created on first use and then reused; progressDialog is created by
     * onTypeUrlClick and dismissed in ProductInfoCallback.onStart.
     */
    ProductBuyDialog specDialog;
    MYProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.toppick_product_detail_activity);

        this.loadingView = (PageLoadingView)this.findViewById(R.id.page_view);
        this.loadingView.setContentView(findViewById(R.id.content));
        this.loadingView.subscribeRefreshEvent(this);

        this.listView = (PullToRefreshRecyclerView)this.findViewById(R.id.toppick_product_detail_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setAutoMeasureEnabled(true);
        this.listView.getRefreshableView().setLayoutManager(layoutManager);

		this.adapter = new ToppickDetailAdapter(this);
		this.listView.setAdapter(this.adapter);

        this.actionView = (ProductDetailActionView)this.findViewById(R.id.action_view);
        this.buyButton = (ProductBuyNewButtonView)this.findViewById(R.id.buy_button);
        this.actionView.setActionListener(this);
        this.buyButton.setOnProductBuyButtonClickListener(this);

        this.listView.getRefreshableView().addOnScrollListener(new HeaderScrollListener(this));

        this.listView.setLoadMoreRemainCount(4);
        this.listView.setOnLoadMoreListener(new LoadMoreListener(this));
		this.initTitleBar();
		int leftPadding = DensityUtil.dpToPx(10.0F);
		this.mHeader.getLeftContainer().setPadding(leftPadding, 0, 0, 0);
		this.mHeader.getLeftButton().setBackgroundResource(R.drawable.btn_product_detail_title_bar_back);
		this.mHeader.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_toppic_product_detail_favorite);
		this.mHeader.getRightButton().setOnClickListener(this);

		// The share button and its 9dp and 15dp spacers are added only once; updateHeaderButtons
		// later looks the button up by this id.
		if (this.mHeader.getRightContainer().findViewById(android.R.id.button1) == null) {
			View view = new View(this);
			int width = DensityUtil.dpToPx(9.0F);
			view.setLayoutParams(new LinearLayout.LayoutParams(width, 1));
			this.mHeader.getRightContainer().addView(view);

			TextView shareButton = new TextView(this);
			shareButton.setId(android.R.id.button1);
			shareButton.setBackgroundResource(R.drawable.btn_title_bar_product_detail_share);
			shareButton.setOnClickListener(this);
			this.mHeader.getRightContainer().addView(shareButton);

			view = new View(this);
			int right = DensityUtil.dpToPx(15.0F);
			view.setLayoutParams(new LinearLayout.LayoutParams(right, 1));
			this.mHeader.getRightContainer().addView(view);

			// With no detail yet, this hides the whole right container until the callbacks call it
			// again.
			this.updateHeaderButtons();
		}
		this.mHeader.invalidate();

        this.productId = getIntent().getStringExtra("id");

        int itemType = getIntent().getIntExtra("itemType", 0);
		String itemUrl = getIntent().getStringExtra("itemSaleUrl");
		MYProductTypeUrlInfo typeUrlInfo = null;
		// Both extras are needed; e.g. itemType 2 with an empty itemSaleUrl leaves typeUrlInfo
		// null, so the spec dialog gets type 0.
		if (itemType != 0 && !TextUtils.isEmpty(itemUrl)) {
			typeUrlInfo = new MYProductTypeUrlInfo();
			typeUrlInfo.type = itemType;
			typeUrlInfo.url = itemUrl;
		}
		this.typeUrlInfo = typeUrlInfo;

        DataCollectApi.visitItem(this.productId);
		this.loadProduct();
	}

	/**
	 * Sets the bar background alpha, clamping negatives to 0. Only at exactly 255 with product
	 * info loaded does it show the title and bottom line; e.g. 254 keeps the title empty.
	 */
	void updateTitleAlpha(int alpha) {
		DensityUtil.setBackgroundColorAlpha(this.mHeader.getWholeView(), alpha <= 0 ? 0: alpha, R.color.new_title_bar_bg);
		this.mHeader.getWholeView().invalidate();
		boolean isLoadedProductInfo = alpha == 255 && this.productDetail != null && this.productDetail.productDetailInfo != null;
		if (isLoadedProductInfo) {
			this.mHeader.getTitleTextView().setText(R.string.product_detail_title_for_product);
			this.mHeader.setBottomLineVisible(true);
			DensityUtil.setBackgroundColorAlpha(this.mHeader.getWholeView(), 255, R.color.new_title_bar_bg);
			this.mHeader.getWholeView().invalidate();
		}else {
			this.mHeader.getTitleTextView().setText("");
			this.mHeader.setBottomLineVisible(false);
		}
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the bottom action view on every return to the page, then reports the page with
        // the product id as skuid.
        this.actionView.loadData();

        AnalyticsTracker.addPageParam(this, "skuid", this.productId, this.mUuid);
        AnalyticsTracker.onResume(this, this.mUuid);
    }

    /**
     * The spinner appears only when no detail is shown yet, so a variant switch or retry keeps the
     * current page; an empty id shows the not-exist page and sends nothing.
     */
    private void loadProduct() {
        if (this.productDetail == null) {
            this.loadingView.showLoading();
        }

        if (TextUtils.isEmpty(this.productId)) {
            this.loadingView.setEmptyText(R.string.product_detail_not_exist);
            this.loadingView.showEmpty();
        } else {
			loadProductDetail();
			loadProductSaleInfo();
            // Page 1 makes RecommendCallback clear the old products before adding new ones.
            recommendPage = 1;
        }
    }

	private void loadProductDetail() {
		// Clears both flags before the new pair of requests, so the page is not built from one new
		// response and one left from the previous product.
		this.detailLoaded = this.saleLoaded = false;
		String productId = this.productId;
		// Skips the request while one is in flight; ProductInfoCallback.onStart resets the flag.
		if (!this.requesting) {
			this.requesting = true;
			ToppickApi.requestWithHost("/item/pickinfo/", ProductInfo.class, new ProductInfoCallback(this), new ApiParam("id", productId));
		}
	}

	private void loadProductSaleInfo() {
		ProductApi.getProductSaleInfo(this.productId, this.typeUrlInfo, new SaleInfoCallback(this));
	}

    /**
     * Sends at most one recommendation request at a time; it does not check recommendEnd, which
     * LoadMoreListener checks instead.
     */
    final void loadRecommend() {
        if (!this.recommendLoading) {
            this.recommendLoading = true;
            ProductApi.getRecommendProducts(RecommendProductContent.RecommendType.pick, this.productId, null, this.recommendPage, new RecommendCallback(this));
        }
    }

    /**
     * Shows the right-side buttons only after the detail has loaded, and hides share for an
     * unqualified product; a null saleInfo or saleInfo.saleInfo counts as qualified.
     */
    final void updateHeaderButtons() {
        this.mHeader.getRightContainer().setVisibility(this.productDetail == null ? View.GONE : View.VISIBLE);
        boolean isToppickUnqualified = this.saleInfo != null && this.saleInfo.saleInfo != null && this.saleInfo.isToppickUnqualified();
		this.mHeader.findViewById(android.R.id.button1).setVisibility(isToppickUnqualified ? View.GONE : View.VISIBLE);
    }

    /**
     * Needs productDetail and its productDetailInfo to be non-null; CollectedCallback applies the
     * reply to the favorite button.
     */
    final void checkCollected() {
        BrandCollectApi.checkCollected(this.productDetail.productDetailInfo.id, 1, new CollectedCallback(this));
    }

    /**
     * Does nothing before the detail loads. A logged-out user goes to login with target 0, which
     * onEventLogin maps back here; otherwise the button stays disabled until
     * CollectCallback.onStart.
     */
    private void toggleFavorite() {
        if (this.productDetail != null) {
            if (!UserSessionApi.isLoggedIn()) {
                ActivityNavigator.openLoginPage(this);
                EventBusProxy.setLoginTargetWithCode(this, 0);
            }else{
                mHeader.getRightButton().setEnabled(false);
                ProductApi.collectProduct(productDetail.productDetailInfo, new CollectCallback(this));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full-screen header video, and only the next press closes the page.
        if(headerView != null) {
            MYVideoView videoView = headerView.getVideoView();
            if(videoView != null && videoView.isFullScreenState()) {
                videoView.exitFullScreen();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.R.id.button1:
                if (productDetail != null) {
					// Plus members get the share dialog with the commission proportion; other
					// users get the plain dialog, whose WeChat clicks return through
					// onShareToWechatClick and onShareToMomentsClick.
					if (UserSessionApi.isPlusMember()) {
						PlusProductShareDialog dialog = new PlusProductShareDialog(this);
						dialog.show();
						dialog.showCommission(this.saleInfo.saleInfo.getCommissionProportion(), this);
					} else {
						ShareDialog dialog = new ShareDialog(this);
						dialog.setOnWechatShareClickListener(this);
						dialog.show();
					}
                }
                break;
            case R.id.header_right_btn:
                // Tracks the state being requested, which is the inverse of the current
                // collection_by_me.
                EventTracker.onEventProductFavorite(!productDetail.productDetailInfo.collection_by_me);
                toggleFavorite();
                break;
        }
    }

    public void onEventErrorRefresh() {
        this.loadProduct();
    }

	/**
	 * Resumes the action that sent the user to login: 0 comes from toggleFavorite and 2 from
	 * onStateStart; any other code is ignored.
	 */
	public void onEventLogin(Integer target) {
		switch (target) {
			case 0:
				this.toggleFavorite();
				break;
			case 2:
				this.onStateStart();
				break;
		}
	}

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A non-empty spec selection is copied into saleInfo and the list is rebuilt to show it;
        // an empty selection leaves the list untouched.
        if (!TextUtils.isEmpty(specDialog.getSelectedSpecText())) {
            this.saleInfo.item_choosed_string = specDialog.getSelectedSpecText();
            this.items = ToppickDataBuilder.buildProductItems(this.productDetail, this.saleInfo, this.brand);
            this.adapter.notifyDataSetChanged();
        }
    }

    // share methods
    @Override
    public final void onWechatShare() {
        MYProductDetail productDetail = this.productDetail;
        this.saleInfo.getProductSalePrice();
        WeixinShareUtils.shareProduct(productDetail);
    }

    @Override
    public final void onFriendsShare() {
        // Builds share info from product and sale info, as onSaveLocal does, but shares it
        // directly.
        WeixinShareUtils.shareTopPick(this, ToppickShareInfo.fromProduct(this.productDetail.productDetailInfo, this.saleInfo));
    }

    @Override
    public final void onSaveLocal() {
        // Hands the same share info to the callback-based share path.
        WeixinShareUtils.shareTopPickViaCallback(this, ToppickShareInfo.fromProduct(this.productDetail.productDetailInfo, this.saleInfo));
    }

    @Override
    public void onShareToWechatClick() {
        this.onWechatShare();
    }

    @Override
    public void onShareToMomentsClick() {
        this.onFriendsShare();
    }

    // action methods
    @Override
    public final void onStateStart() {
        // Where the wish option applies, a logged-out user goes to login with target 2 and a
        // logged-in user gets no action. Otherwise the shop opens if shop info exists.
        if (this.productDetail.isShowWish()) {
            if (!UserSessionApi.isLoggedIn()) {
                ActivityNavigator.openLoginPage(this);
                EventBusProxy.setLoginTargetWithCode(this, 2);
            }
        } else if (this.productDetail.shopInfo != null) {
            ActivityNavigator.openShopMain(this, this.productDetail.shopInfo.shop_id);
        }
    }

    @Override
    public final void onStateStop() {
        EventTracker.onEventOrderCustomServiceClick();
        // Plus members chat using the id from their plus info and other users using the product's
        // customer id. The chat carries the product id, name, ¥-prefixed price, first picture and
        // app link.
        if (this.productDetail.isUseXiaoNeng()) {
            String confId = UserSessionApi.isPlusMember() ? UserSessionApi.getLoggedInUser().user_plus_info.customer_service_id : this.productDetail.confInfo.customer_id;
            ChatManager.startChat(confId, this.getString(R.string.xn_chat_title_string), new ChatParamsBuilder().build().setStartPageTitle(this.getString(R.string.xiaoneng_product_custom_service_title)).setStartPageUrl(ChatManager.ITEM_URL)
                    .setHeadUrl(UserSessionApi.getLoggedInUser() == null ? null : UserSessionApi.getLoggedInUser().icon)
                    .setItemAppGoodsInfoType(3)
                    .setClientGoodsInfoType(1)
                    .enableClickToShowType()
                    .setGoodsId(this.productDetail.productDetailInfo.id)
                    .setGoodsName(this.productDetail.productDetailInfo.name)
                    .setGoodsPrice("¥" + this.saleInfo.getProductSalePrice())
                    .setGoodsImage(this.productDetail.productDetailInfo.getFirstPic())
                    .enableClickUrlToShowType()
                    .setGoodsUrl("exampleapp://productDetail?id=" + this.productId + "&source=" + ProductApi.ProductType.normal));

        } else {
			ActivityNavigator.openUrlOrScheme(this, this.productDetail.getCustomerUrl());
        }
    }

    // buy button view methods
	@Override
	public void onSpecificationsClick() {
		// The dialog is given the product only when it is created; after a reload, the detail and
		// sale callbacks refresh it.
		if (specDialog == null) {
			specDialog = new ProductBuyDialog(this);
			specDialog.show();
			specDialog.setProduct(this.productDetail.productDetailInfo.getId(), this.typeUrlInfo == null ? 0 : this.typeUrlInfo.type, this.saleInfo);
			specDialog.setOnDismissListener(this);
			specDialog.setBuyListener(this);
		} else {
			specDialog.show();
		}
	}

	@Override
    public final void onBuyButtonClick(View buyView, ProductBuyButtonInfo buttonInfo) {
        // Opens the spec dialog when a spec must be chosen, unless the button is a second-kill
        // subscribe; otherwise it buys at once with the preselected size and a quantity of 1.
        if (this.saleInfo.isShowSpecifications() && !buttonInfo.isSecondKillSubscribe()) {
            this.onSpecificationsClick();
        }else{
            LabelInfo labelInfo = new LabelInfo();
            labelInfo.labelNote = this.saleInfo.item_choosed_size;
            labelInfo.labelY = 1;
            this.onBuyClick(buyView, buttonInfo, labelInfo);
        }
    }

    // specification methods
	@Override
	public final void onBuyClick(View view, ProductBuyButtonInfo buttonInfo, LabelInfo labelInfo) {
		String size = labelInfo == null ? null : labelInfo.labelNote;
		int count = labelInfo == null ? 0 : labelInfo.labelY;
		// Null label info means no size and a count of 0; any non-subscribe button then gets the
		// toast, e.g. a chosen size with a count of 0.
		if ((!buttonInfo.isSubscribe()) && (size == null || count == 0)) {
			AppUtils.showToastRes(R.string.product_detail_specification_not_select);
		} else {
			BuyParams params = ProductBuyHelper.createBuyParams(this, this.productDetail.productDetailInfo.id, size, count, this.saleInfo, buttonInfo);
			// Only a buyable request needs login, and this login stores no target code, so nothing
			// resumes afterwards.
			if (params.canBuy() && !UserSessionApi.isLoggedIn()) {
				ActivityNavigator.openLoginPage(this);
			} else {
				view.setClickable(false);
				MYProgressDialog progress = new MYProgressDialog(this);
				progress.show();
				ProductBuyHelper.buy(params, new ToppickBuyListener(this, view, progress, buttonInfo));
			}
		}
	}

    @Override
    public final void onTypeUrlClick(String productId, MYProductTypeUrlInfo typeUrlInfo) {
        // Picking the current product does nothing; another variant reloads under the shared
        // progress dialog while the old page stays visible.
        if (!this.productDetail.productDetailInfo.getId().equals(productId)) {
            if (progressDialog == null) progressDialog = new MYProgressDialog(this);
            progressDialog.show();
            EventTracker.onEventProductOptionalGoodsClick(productId);
            // Runs before productId changes, so it still reflects the old detail and sale info.
            this.updateHeaderButtons();
            this.productId = productId;
            this.typeUrlInfo = typeUrlInfo;
			loadProduct();
        }
    }

    @Override
    protected void onPause() {
        // Releases the header's video, if a header view is set, before the pause.
        if(headerView != null) {
            headerView.releaseVideo();
        }
        super.onPause();
    }
}
