/*
 * Drives the product detail screen: it reads a product id, a product type and an optional item
 * type and sale URL from the launching intent, then sends the info, sale-info and recommendation
 * requests side by side. The reply callbacks report back through small hook methods that set
 * loaded flags. Once the info and sale-info flags are both set, the header page, action bar, buy
 * button and bottom tabs are filled. The recommendation block waits for two more flags as well.
 * Buying, favouriting, sharing, customer-service chat and switching to a sibling item all run off
 * the loaded product and sale info.
 */
package com.mia.miababy.module.product.detail;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.utils.DisplayUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.BrandCollectApi;
import com.mia.miababy.api.DataCollectApi;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.dao.ProductHistory;
import com.mia.miababy.dto.ProductInfo;
import com.mia.miababy.dto.ProductStoreDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.localdb.ProductHistoryManager;
import com.mia.miababy.model.MYProductDetail;
import com.mia.miababy.model.MYProductDetailInfo;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.MYProductTypeUrlInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.ProductBrand;
import com.mia.miababy.model.ProductBuyButtonInfo;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.product.detail.data.LabelInfo;
import com.mia.miababy.module.product.detail.dialog.PlusProductShareDialog;
import com.mia.miababy.module.product.detail.dialog.ProductBuyDialog;
import com.mia.miababy.module.product.detail.dialog.ProductBuyListener;
import com.mia.miababy.module.product.detail.dialog.ShareActionListener;
import com.mia.miababy.module.product.detail.view.ActionStateListener;
import com.mia.miababy.module.product.detail.view.OnBuyButtonClickListener;
import com.mia.miababy.module.product.detail.view.ProductBuyNewButtonView;
import com.mia.miababy.module.product.detail.view.ProductDetailActionView;
import com.mia.miababy.module.product.detail.view.ProductDetailSoldOutRecommendView;
import com.mia.miababy.module.product.detail.view.ProductItemCallback;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.uiwidget.snapscroll.SnapPageLayout;
import com.mia.miababy.uiwidget.video.MYVideoView;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.analytics.EventTracker;
import com.mia.miababy.utils.chat.ChatManager;
import com.mia.miababy.utils.chat.ChatParamsBuilder;
import com.mia.miababy.utils.log.ErrorLogger;
import com.mia.miababy.preferences.BrowseHistoryPrefs;
import com.mia.miababy.preferences.UserPrefs;

import java.util.Date;

@SwipeBackDisabled
public class ProductDetailActivity extends BaseActivity implements DialogInterface.OnDismissListener, View.OnClickListener, ShareActionListener, ProductBuyListener, OnBuyButtonClickListener, ActionStateListener, ProductItemCallback, ShareDialog.OnWechatShareClickListener, SnapPageLayout.PageSnapedListener {

	// header
	ProductInfoPage headerHelper;
	/**
	 * Shown only while the bottom page is on screen; tapping it snaps back to the header page.
	 */
	private View scrollToTopView;
	ProductDetailActionView actionView;
	ProductBuyNewButtonView buyButtonView;
	ProductDetailSoldOutRecommendView soldOutRecommendView;

	// SnapPageLayout
	SnapPageLayout snapPageLayout;
	/**
	 * Second page of the snap layout; its tabs are built from buildDetailParams either when the
	 * page loads while the bottom page is showing or the first time the user snaps down.
	 */
	ProductBottomPage pagerAdapter;
	/**
	 * Makes the tabs load once per product on the first snap to the bottom page; onTypeUrlClick
	 * clears it so a newly chosen item loads its tabs again.
	 */
	private boolean recommendRequested;

	// page view
	PageLoadingView loadingView;
	/**
	 * Its inflate listener is set in onCreate; nothing in this class inflates it directly.
	 */
	ViewStub soldOutStub;

	// data
	String productId;
	ProductApi.ProductType productType;
	/**
	 * Stays null until the first info reply, so null checks on it mean "nothing loaded yet" (see
	 * updateRightContainer and toggleFavorite).
	 */
	MYProductDetail productDetail;
	MYProductDetailSaleInfo saleInfo;
	/**
	 * Item type and sale URL; null unless the intent carried both, or until a sibling item is
	 * chosen in onTypeUrlClick.
	 */
	MYProductTypeUrlInfo typeUrlInfo;
	RecommendProductContent recommendContent;
	ProductBrand brand;
	/**
	 * Created lazily by onRefresh and kept for the life of the activity; showProductIfReady pushes
	 * new product data into it when a reload finishes.
	 */
	ProductBuyDialog specDialog;

	/**
	 * productLoaded and saleInfoLoaded gate showing the page; specLoaded and subscribeLoaded also
	 * have to be set before the recommendations show. loadProduct clears all four on each load.
	 * infoLoading stops a second info request being sent while one is outstanding.
	 */
	boolean productLoaded, saleInfoLoaded, subscribeLoaded, specLoaded, infoLoading;
	/**
	 * Reused by onTypeUrlClick across item switches rather than being created per click.
	 */
	MYProgressDialog progressDialog;

	/**
	 * Sends the store search; the reply goes to ProductStoreCallback, which holds this activity.
	 */
	static void requestStoreInfo(ProductDetailActivity activity, String storeId) {
		ProductApi.request("/item/storesearch", ProductStoreDTO.class, new ProductStoreCallback(activity),
				new ApiParam("store_id", storeId));
	}

	static boolean markProductLoaded(ProductDetailActivity activity) {
		activity.productLoaded = true;
		return true;
	}

	// Shows the page once both the product info and the sale info have arrived
	static void showProductIfReady(ProductDetailActivity activity) {
		// Called from both refreshData and refreshSaleInfo, so the reply that arrives second does
		// the work. For example, if the info reply comes first it only sets productLoaded and
		// returns here; the sale-info reply then sets saleInfoLoaded and the page is built.
		if (activity.productLoaded && activity.saleInfoLoaded) {
			activity.mHeader.setBottomLineVisible(false);
			activity.updateRightContainer();
			// Each time the page is built, the item is written to the local browse history with
			// the current time, and its id is added to BrowseHistoryPrefs.
			ProductHistory history = new ProductHistory();
			history.setId(activity.productDetail.productDetailInfo.getId());
			history.setTime(new Date(System.currentTimeMillis()));
			history.setProductName(activity.productDetail.productDetailInfo != null ? activity.productDetail.productDetailInfo.name : null);
			history.setProductPhoto(activity.productDetail.productDetailInfo != null ? activity.productDetail.productDetailInfo.getFirstPic()
					: null);
			if (activity.productDetail.productDetailInfo != null && activity.productDetail.productDetailInfo.brand != null) {
				history.setBrandName(activity.productDetail.productDetailInfo.brand.name);
			}
			ProductHistoryManager.addHistory(history);
			BrowseHistoryPrefs.addProductId(activity.productDetail.productDetailInfo.getId());
			activity.loadingView.showContent();
			activity.headerHelper.setProductData(activity.productDetail, activity.saleInfo, activity.recommendContent, activity.brand);
			activity.loadSellerInfo();
			activity.actionView.bindDetail(activity.productDetail, activity.saleInfo);
			activity.buyButtonView.setSaleInfo(activity.saleInfo, activity.productId);
			// The sold-out recommendation request goes out only for sold-out items that are not
			// flash-sale items, and its reply goes to a separate RecommendContentCallback.
			if (activity.saleInfo.isShowSoldOutRecommend() && !activity.saleInfo.isSecondKillProduct()) {
				ProductApi.getRecommendProducts(RecommendProductContent.RecommendType.sellout, activity.productId, null, activity.productType, 1,
						new RecommendContentCallback(activity));
			}
			// If the user is already on the bottom page, the tabs are loaded from the info
			// immediately; otherwise only the tab set is prepared.
			if (activity.snapPageLayout.getCurrentScreen() == 1) {
				activity.pagerAdapter.setTabsFromInfo(activity.buildDetailParams());
			} else {
				activity.pagerAdapter.setTabs(activity.buildDetailParams());
			}
			if (activity.specDialog != null) {
				activity.specDialog.setProduct(activity.productDetail.productDetailInfo.getId(), activity.typeUrlInfo == null ? 0 : activity.typeUrlInfo.type, activity.saleInfo);
			}
		}
	}

	static boolean resetInfoLoading(ProductDetailActivity activity) {
		activity.infoLoading = false;
		return false;
	}

	final void updateRightContainer() {
		// The share and favourite buttons stay hidden until a product has loaded.
		mHeader.getRightContainer().setVisibility(productDetail != null ? View.VISIBLE : View.GONE);
	}

	private void loadProduct() {
		// The full-page spinner appears only on the first load. Reloads for a sibling item or
		// after checkout keep the current content on screen.
		if (productDetail == null) {
			loadingView.showLoading();
		}
		// An empty or missing id shows the "not exist" empty page, and no request is sent.
		if (TextUtils.isEmpty(productId)) {
			loadingView.setEmptyText(R.string.product_detail_not_exist);
			loadingView.showEmpty();
		} else {
			productLoaded = false;
			saleInfoLoaded = false;
			subscribeLoaded = false;
			specLoaded = false;

			// Only the info request is guarded. The sale-info and recommendation requests are sent
			// again on every call.
			if (!infoLoading) {
				infoLoading = true;
				ProductInfoCallback infoCallback = new ProductInfoCallback(this);
				// Products opened as the "newer" type use the new-consumer info endpoint;
				// onActivityResult switches the type back to normal before reloading.
				if (ProductApi.ProductType.newer == productType) {
					ProductApi.request("/item/newCosumerItemInfo/", ProductInfo.class, infoCallback,
							new ApiParam("id", productId));
				} else {
					ProductApi.request("/item/info/", ProductInfo.class, infoCallback, new ApiParam("id", productId));
				}
			}
			ProductApi.getProductSaleInfo(this.productId, typeUrlInfo, new ProductSaleInfoCallback(this));
			// The recommendation kind follows typeUrlInfo here, but buildDetailParams takes it
			// from the loaded saleInfo. Group-buy is checked before flash sale, and everything
			// else falls back to item.
			RecommendProductContent.RecommendType recommendtype = RecommendProductContent.RecommendType.item;
			if (typeUrlInfo != null && typeUrlInfo.isGrouponProduct()) {
				recommendtype = RecommendProductContent.RecommendType.itemgroupon;
			} else if (typeUrlInfo != null && typeUrlInfo.isSecondKillProduct()) {
				recommendtype = RecommendProductContent.RecommendType.seckill;
			}
			ProductApi.getRecommendProducts(recommendtype, productId, null, productType, 1, new RecommendCallback(this));
		}
	}

	/**
	 * The reply goes to CheckCollectedCallback.
	 */
	final void loadSellerInfo() {
		// Sends the item's info id with the constant 1.
		BrandCollectApi.checkCollected(this.productDetail.productDetailInfo.id, 1, new CheckCollectedCallback(this));
	}

	final ProductDetailTabInfo buildDetailParams() {
		// Returns null while no product info has loaded.
		ProductDetailTabInfo tabInfo = null;
		if (this.productDetail != null && this.productDetail.productDetailInfo != null) {
			tabInfo = new ProductDetailTabInfo();
			tabInfo.productType = this.productType;
			tabInfo.productId = this.productDetail.productDetailInfo.id;
			tabInfo.images = this.productDetail.productDetailInfo.detail_pic_list;
			tabInfo.bannerInfo = this.productDetail.productDetailInfo.certified_guarantee;
			tabInfo.faqId = this.productDetail.productDetailInfo.faqUrl;

			// Attributes are hidden only for a multi-item SPU. A plain item or a single-item SPU
			// shows them.
			tabInfo.showAttributes = !this.productDetail.productDetailInfo.isSpu() || this.productDetail.productDetailInfo.isSingleSpu();
			// The FAQ tab is shown only when the product has no shop info.
			tabInfo.showFaq = this.productDetail.shopInfo != null ? false : true;
			tabInfo.showExtra = this.saleInfo.isGrouponProduct();

			// Group-buy takes precedence over flash sale. A sale that reports both still gets
			// itemgroupon.
			if (this.saleInfo.isGrouponProduct()) {
				tabInfo.recommendType = RecommendProductContent.RecommendType.itemgroupon;
			} else if (this.saleInfo.isSecondKillProduct()) {
				tabInfo.recommendType = RecommendProductContent.RecommendType.seckill;
			} else {
				tabInfo.recommendType = RecommendProductContent.RecommendType.item;
			}
		}
		return tabInfo;
	}

	static boolean markSaleInfoLoaded(ProductDetailActivity activity) {
		activity.saleInfoLoaded = true;
		return true;
	}

	private void toggleFavorite() {
		// Does nothing until a product has loaded.
		if (this.productDetail != null) {
			if (UserSessionApi.isLoggedIn()) {
				// The favourite button is disabled while the collect request is in flight;
				// CollectApiCallback receives the reply.
				mHeader.getRightButton().setEnabled(false);
				ProductApi.collectProduct(this.productDetail.productDetailInfo, new CollectApiCallback(this));
			} else {
				ActivityNavigator.openLoginPage(this);
				// Login target code 0 makes onEventLogin call toggleFavorite again after the user
				// logs in.
				EventBusProxy.setLoginTargetWithCode(this, 0);
			}
		}
	}

	static void requestProductExtra(ProductDetailActivity activity) {
		// Uses the same callback class as the main info request.
		ProductApi.getProductExtraInfo(activity.productId, new ProductInfoCallback(activity));
	}

	private void pauseVideo() {
		if (headerHelper != null) {
			headerHelper.pauseVideo();
		}
	}

	static boolean markSpecLoaded(ProductDetailActivity activity) {
		activity.specLoaded = true;
		return true;
	}

	static void showRecommendIfReady(ProductDetailActivity activity) {
		// All four flags must be set; specLoaded comes from updateViewAlpha and subscribeLoaded
		// from destroyAndSetImgDefaultHeight.
		if (activity.productLoaded && activity.saleInfoLoaded && activity.specLoaded && activity.subscribeLoaded) {
			activity.headerHelper.setRecommendData(activity.recommendContent, activity.brand);
		}
	}

	static boolean markSubscribeLoaded(ProductDetailActivity activity) {
		activity.subscribeLoaded = true;
		return true;
	}

	// The callbacks' hooks: the info and sale info replies show the page, the recommend and the
	// brand or store replies complete the recommendations.
	final void showProductDetailContentParsing() {
		// Clears the guard so the next loadProduct can send the info request again.
		resetInfoLoading(this);
	}

	final void refreshData() {
		markProductLoaded(this);
		showProductIfReady(this);
	}

	final void refreshSaleInfo() {
		markSaleInfoLoaded(this);
		showProductIfReady(this);
	}

	final void refreshSubs() {
		showRecommendIfReady(this);
	}

	final void updateViewAlpha() {
		markSpecLoaded(this);
	}

	final void destroyAndSetImgDefaultHeight() {
		markSubscribeLoaded(this);
	}

	final void setTabRecommendData() {
		showRecommendIfReady(this);
	}

	final void loadStore(String storeId) {
		requestStoreInfo(this, storeId);
	}

	final void loadBrand() {
		ProductApi.getProductBrand(productId, new ProductBrandCallback(this));
	}

	@Override
	public final void onWechatShare() {
		EventTracker.onEventProductDetailPlusShareToClick(1);
		this.saleInfo.getProductSalePrice();
		// Shares the product itself; onFriendsShare and onSaveLocal send the product together with
		// the sale info.
		WeixinShareUtils.shareProduct(this.productDetail);
	}

	@Override
	public final void onBuyButtonClick(View view, ProductBuyButtonInfo buyButtonInfo) {
		// With no spec selection needed, or for a flash-sale reminder, the buy goes straight
		// through with the preset size and a quantity of 1. Otherwise the spec dialog opens so the
		// user can choose.
		if (!saleInfo.isShowSpecifications() || buyButtonInfo.isSecondKillSubscribe()) {

			LabelInfo labelInfo = new LabelInfo();
			labelInfo.labelNote = saleInfo.item_choosed_size;
			labelInfo.labelY = 1;
			this.onBuyClick(view, buyButtonInfo, labelInfo);
		} else {
			this.onRefresh();
		}
	}

	@Override
	public final void onBuyClick(View view, ProductBuyButtonInfo buyButtonInfo, LabelInfo labelInfo) {
		String size = labelInfo == null ? null : labelInfo.labelNote;
		int number = labelInfo == null ? 0 : labelInfo.labelY;
		// Reminder (subscribe) buttons skip the size and quantity check. Any other button needs a
		// non-null size and a non-zero count; for example, a null LabelInfo gives size null and
		// number 0, which triggers the toast.
		if (!buyButtonInfo.isSubscribe() && (size == null || number == 0)) {
			AppUtils.showToastRes(R.string.product_detail_specification_not_select);
			return;
		}

		BuyParams params = ProductBuyHelper.createBuyParams(this, productDetail.productDetailInfo.id, size, number, saleInfo, buyButtonInfo);
		// Marks the order as a new-consumer purchase when the page was opened with the newer type.
		params.isFresher = productType == ProductApi.ProductType.newer;
		// Sends the user to login only when the params say the item can be bought, and then
		// returns without buying.
		if (params.canBuy() && !UserSessionApi.isLoggedIn()) {
			ActivityNavigator.openLoginPage(this);
			return;
		}

		// Blocks repeat taps and shows a progress dialog. Both are handed to BuyButtonListener
		// along with the button info.
		view.setClickable(false);
		MYProgressDialog dialog = new MYProgressDialog(this);
		dialog.show();

		BuyButtonListener listener = new BuyButtonListener(this, view, dialog, buyButtonInfo);
		ProductBuyHelper.buy(params, listener);
	}

	@Override public final void onTypeUrlClick(String id, MYProductTypeUrlInfo typeUrlInfo) {
		// Choosing the item already shown does nothing. Any other id replaces productId and
		// typeUrlInfo and reloads in place.
		if (!productDetail.productDetailInfo.getId().equals(id)) {
			if (progressDialog == null) {
				progressDialog = new MYProgressDialog(this);
			}
			progressDialog.show();

			EventTracker.onEventProductOptionalGoodsClick(id);
			recommendRequested = false;
			updateRightContainer();
			productId = id;
			this.typeUrlInfo = typeUrlInfo;
			loadProduct();
		}
	}

	@Override
	public final void onFriendsShare() {
		EventTracker.onEventProductDetailPlusShareToClick(2);
		WeixinShareUtils.shareProductDetail(this, this.productDetail, this.saleInfo);
	}

	@Override
	public final void onSaveLocal() {
		// Share target code 7 for saving locally, against 1 for WeChat and 2 for moments in the
		// methods above.
		EventTracker.onEventProductDetailPlusShareToClick(7);
		WeixinShareUtils.shareProductDetailViaCallback(this, this.productDetail, this.saleInfo);
	}


	@Override
	public final void onStateStart() {
		// When the wish action applies and the user is logged in, nothing happens here. A
		// logged-out user is sent to login with target code 2, and onEventLogin replays this
		// method after login.
		if (productDetail.isShowWish()) {
			if (!UserSessionApi.isLoggedIn()) {
				ActivityNavigator.openLoginPage(ProductDetailActivity.this);
				EventBusProxy.setLoginTargetWithCode(ProductDetailActivity.this, 2);
			}
		} else if (productDetail.shopInfo != null) {
			ActivityNavigator.openShopMain(ProductDetailActivity.this, productDetail.shopInfo.shop_id);
		}
	}

	@Override
	public final void onStateStop() {
		EventTracker.onEventOrderCustomServiceClick();
		if (productDetail.isUseXiaoNeng()) {
			// Plus members chat with their assigned customer-service id and others with the
			// product's configured one. The chat is given the item's id, name, price, first
			// picture and an in-app link built from productId and productType.
			ChatManager.startChat(UserSessionApi.isPlusMember() ? UserSessionApi.getLoggedInUser().user_plus_info.customer_service_id : productDetail.confInfo.customer_id, getString(R.string.xn_chat_title_string),
					new ChatParamsBuilder().build().setStartPageTitle(getString(R.string.xiaoneng_product_custom_service_title)).setStartPageUrl(ChatManager.ITEM_URL)
							.setHeadUrl(UserSessionApi.getLoggedInUser() == null ? null : UserSessionApi.getLoggedInUser().icon)
							.setItemAppGoodsInfoType(3).setClientGoodsInfoType(1).enableClickToShowType()
							.setGoodsId(productDetail.productDetailInfo.id).setGoodsName(productDetail.productDetailInfo.name).setGoodsPrice("¥" + saleInfo.getProductSalePrice())
							.setGoodsImage(productDetail.productDetailInfo.getFirstPic()).enableClickUrlToShowType().setGoodsUrl("miyabaobei://productDetail?id=" + productId + "&source=" + productType.toString()));
		} else {
			// Products not set up for the in-app chat open the product's customer-service URL or
			// scheme instead.
			ActivityNavigator.openUrlOrScheme(ProductDetailActivity.this, productDetail.getCustomerUrl());
		}
	}

	@Override
	public final void onRefresh() {
		// The dialog is built, shown and given the product only on the first call; later calls
		// just show it again.
		if (this.specDialog == null) {
			this.specDialog = new ProductBuyDialog(ProductDetailActivity.this);
			this.specDialog.setOnDismissListener(ProductDetailActivity.this);
			this.specDialog.show();
			this.specDialog.setProduct(productDetail.productDetailInfo.getId(), typeUrlInfo == null ? 0 : typeUrlInfo.type, saleInfo);
			this.specDialog.setBuyListener(ProductDetailActivity.this);
		} else {
			this.specDialog.show();
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads only when checkout returned OK and its result asked for a refresh. The type is
		// reset to normal, so the next info request uses the normal endpoint.
		if (resultCode == RESULT_OK && requestCode == ActivityNavigator.REQUEST_CHECKOUT) {
			if (data.getBooleanExtra("refresh", false)) {
				productType = ProductApi.ProductType.normal;
				loadProduct();
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (headerHelper != null) {
			MYVideoView videoView = headerHelper.getVideoView();
			// In fullscreen video, back leaves fullscreen and does not close the page.
			if (videoView != null && videoView.isFullScreenState()) {
				videoView.exitFullScreen();
				return;
			}
		}
		super.onBackPressed();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// android.R.id.button1 is the share TextView that onCreate adds to the header.
			case android.R.id.button1:
				if (productDetail != null) {
					if (productDetail.productDetailInfo.brand != null) {
						// Preloads the brand picture before a share dialog is opened.
						ImageLoader.preload(productDetail.productDetailInfo.brand.pic);
					}
					// Plus members get the commission share dialog with this activity as its
					// ShareActionListener. Other users get the plain share dialog, which reports
					// back through onShareToWechatClick and onShareToMomentsClick.
					if (UserSessionApi.isPlusMember()) {
						EventTracker.onEventProductDetailPlusShareClick();
						PlusProductShareDialog dialog = new PlusProductShareDialog(this);
						dialog.show();
						dialog.showCommission(saleInfo.saleInfo.getCommissionProportion(), this);
					} else {
						ShareDialog dialog = new ShareDialog(this);
						dialog.setOnWechatShareClickListener(this);
						dialog.show();
					}
				}
				break;

			case R.id.header_right_btn:
				// The event records the state being switched to, which is the opposite of the
				// current collection flag.
				EventTracker.onEventProductFavorite(!productDetail.productDetailInfo.collection_by_me);
				toggleFavorite();
				break;

			case R.id.scroll_to_top:
				scrollToTopView.setVisibility(View.GONE);
				snapPageLayout.snapToPrev();

				// The data refresh is posted to run after the snap back has been queued, not run
				// at once.
				snapPageLayout.post(new RefreshDataRunnable(this));

				break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_product_detail);

		mHeader = (CommonHeader) findViewById(R.id.commonHeader);
		loadingView = (PageLoadingView) findViewById(R.id.page_view);
		// The loading view toggles this content view between loading, empty and content states;
		// onEventErrorRefresh is its retry hook.
		loadingView.setContentView(findViewById(R.id.content));
		loadingView.subscribeRefreshEvent(this);

		snapPageLayout = (SnapPageLayout) this.findViewById(R.id.snap_page_layout);

		headerHelper = new ProductInfoPage(this);
		headerHelper.setHeader(mHeader);
		headerHelper.attachActivity(this);

		pagerAdapter = new ProductBottomPage(this, getSupportFragmentManager());
		// The header page is page 0 and the tab pager the next page; snap results arrive in
		// onSnapedCompleted.
		snapPageLayout.setSnapPages(headerHelper, pagerAdapter);
		snapPageLayout.setPageSnapListener(this);

		scrollToTopView = findViewById(R.id.scroll_to_top);
		actionView = (ProductDetailActionView) findViewById(R.id.action_view);
		buyButtonView = (ProductBuyNewButtonView) findViewById(R.id.buy_button);
		soldOutStub = (ViewStub) findViewById(R.id.sold_out_recommend_stub);
		soldOutStub.setOnInflateListener(new SoldOutInflateListener(this));

		actionView.setActionListener(this);
		buyButtonView.setOnProductBuyButtonClickListener(this);
		scrollToTopView.setOnClickListener(this);
		mHeader.setOnClickListener(this);
		initTitleBar();
		int paddingSmall = DisplayUtils.dp2px(10.0F);
		mHeader.getLeftContainer().setPadding(paddingSmall, 0, 0, 0);
		mHeader.getLeftButton().setBackgroundResource(R.drawable.btn_product_detail_title_bar_back);

		mHeader.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_product_detail_favorite);
		mHeader.getRightButton().setOnClickListener(this);
		// The share button and its 9dp and 15dp spacers are added only if the header's right
		// container does not already hold a button1 view.
		if (mHeader.getRightContainer().findViewById(android.R.id.button1) == null) {
			View space1 = new View(this);
			int paddingLarge = DisplayUtils.dp2px(9.0F);
			space1.setLayoutParams(new LinearLayout.LayoutParams(paddingLarge, 1));
			mHeader.getRightContainer().addView(space1);

			TextView tv = new TextView(this);
			tv.setId(android.R.id.button1);
			tv.setBackgroundResource(R.drawable.btn_title_bar_product_detail_share);
			tv.setOnClickListener(this);
			mHeader.getRightContainer().addView(tv);

			View space2 = new View(this);
			paddingLarge = DisplayUtils.dp2px(15.0F);
			space2.setLayoutParams(new LinearLayout.LayoutParams(paddingLarge, 1));
			mHeader.getRightContainer().addView(space2);
			// Hides the new buttons again, since no product has loaded yet.
			updateRightContainer();
		}

		mHeader.invalidate();
		Intent intent = this.getIntent();
		ProductApi.ProductType tmpProductType = (ProductApi.ProductType) intent.getSerializableExtra("productType");
		// A missing productType extra defaults to normal.
		this.productType = tmpProductType == null ? ProductApi.ProductType.normal : tmpProductType;
		this.productId = intent.getStringExtra("id");
		int itemType = this.getIntent().getIntExtra("itemType", 0);
		String itemSaleUrl = this.getIntent().getStringExtra("itemSaleUrl");

		typeUrlInfo = null;
		// typeUrlInfo is built only when both a non-zero item type and a non-empty sale URL were
		// passed.
		if (itemType != 0 && !TextUtils.isEmpty(itemSaleUrl)) {
			typeUrlInfo = new MYProductTypeUrlInfo();
			typeUrlInfo.type = itemType;
			typeUrlInfo.url = itemSaleUrl;
		}

		// When an id arrives without that pair, an error report is written through ErrorLogger.
		// Loading then goes ahead as usual.
		boolean notLinkedToTyeUrl = typeUrlInfo == null && !TextUtils.isEmpty(productId);
		if (notLinkedToTyeUrl) {
			StringBuilder builder = new StringBuilder();
			builder.append("ProductDetailActivityError: ");
			builder.append("[type]").append(productType).append(" ");
			builder.append("[sku]").append(productId).append(" ");

			String bundleStr = "extras is null";
			if (this.getIntent() != null && this.getIntent().getExtras() != null) {
				bundleStr = this.getIntent().getExtras().toString();
			}
			builder.append("[intent extras]").append(bundleStr).append("\n");

			MYUser user = UserSessionApi.getCurrentUser();
			String loginName = UserPrefs.getLoginName();
			builder.append("[user][login_name]").append(loginName).append(" ");
			builder.append("[phone]").append(user != null ? user.cell_phone : null).append(" ");
			builder.append("[user_id]").append(user != null ? user.getId() : null).append(" ");
			builder.append("[username]").append(user != null ? user.username : null).append(" ");
			builder.append("[nickname]").append(user != null ? user.nickname : null);

			ErrorLogger.logError(builder.toString());
		}

		// Records the visit and starts loading even if productId is empty; loadProduct then shows
		// the empty page.
		DataCollectApi.visitItem(productId);
		loadProduct();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// An empty selection leaves the previously chosen spec text in saleInfo.
		if (!TextUtils.isEmpty(this.specDialog.getSelectedSpecText())) {
			saleInfo.item_choosed_string = this.specDialog.getSelectedSpecText();
			headerHelper.setSaleInfo(saleInfo); // 刷新header
		}
	}

	public void onEventErrorRefresh() {
		loadProduct();
	}

	public void onEventLogin(Integer startTarget) {
		// The codes match those passed to setLoginTargetWithCode: 2 from onStateStart and 0 from
		// toggleFavorite. Other codes are ignored.
		switch (startTarget) {
			case 2:
				this.onStateStart();
				break;
			case 0:
				this.toggleFavorite();
				break;
		}
	}

	@Override
	protected void onPause() {
		// Video is paused before the base pause handling runs.
		pauseVideo();
		super.onPause();
	}

	@Override protected void onResume() {
		super.onResume();
		// The action bar reloads its own data on every resume, not only on the first one.
		this.actionView.loadData();

		AnalyticsTracker.addPageParam(this, "skuid", productId, mUuid);
		AnalyticsTracker.onResume(this, mUuid);
	}

	@Override public void onShareToMomentsClick() {
		WeixinShareUtils.shareProductDetail(this, this.productDetail, this.saleInfo);
	}

	@Override public void onShareToWechatClick() {
		// Same share path as onWechatShare, without the tracking event.
		this.saleInfo.getProductSalePrice();
		WeixinShareUtils.shareProduct(this.productDetail);
	}

	@Override
	public void onSnapedCompleted(int snapPage) {
		// Page 1 is the bottom page: the title is shown, the scroll-to-top button appears, the
		// tabs load once, and video is paused. -1 hides the button. Any other value does nothing.
		if (snapPage == 1) {

			if (this.headerHelper != null) {
				headerHelper.updateTitleVisibility(true);
			}

			if (scrollToTopView != null) {
				scrollToTopView.setVisibility(View.VISIBLE);
			}

			if (!recommendRequested && pagerAdapter != null) {
				pagerAdapter.setTabsFromInfo(buildDetailParams());
				recommendRequested = true;
			}
			pauseVideo();
		} else if (snapPage == -1) {
			if (scrollToTopView != null) {
				scrollToTopView.setVisibility(View.GONE);
			}
		}
	}
}
