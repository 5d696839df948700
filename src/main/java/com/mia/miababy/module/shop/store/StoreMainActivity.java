/*
 * Shows a store's page: it reads a store id from the launching intent, requests the store info,
 * then fills a header, decoration rows, coupons and paged product lists inside a pull-to-refresh
 * list. loadStoreInfo resets all paging state and passes the response to StoreMainDataListener.
 * showStoreInfo renders that response and, when show_items is 1, starts the first normal-order
 * page through loadProducts. Each of the five order/sort lists keeps its own items, page, total
 * and in-flight flag, and the adapter is built from those same list objects. Title-bar opacity
 * follows the header's scroll position, and onClick handles sharing, collecting, the category
 * popup and the bottom button.
 */
package com.mia.miababy.module.shop.store;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.analytics.api.AnalyticsTracker;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.BrandCollectApi;
import com.mia.miababy.api.QqShareHelper;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.api.WeiboShareApi;
import com.mia.miababy.api.StoreCollectApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.ActivityProductDto;
import com.mia.miababy.dto.StoreMainDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.GrouponProductInfo;
import com.mia.miababy.model.GrouponShareMiniProgramInfo;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYData;
import com.mia.miababy.model.MYImage;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.model.MYStoreBanner;
import com.mia.miababy.model.MYStoreDecoration;
import com.mia.miababy.model.MYStoreInfo;
import com.mia.miababy.model.MYStorePart;
import com.mia.miababy.model.MYStoreProduct;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.search.SelectionBar;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.uiwidget.ShareDialog;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StoreMainActivity extends BaseActivity implements View.OnClickListener, OnSortChangeListener, ShareDialog.OnShareClickListener {
	/**
	 * Built in onCreate from displayItems and the five per-order product lists. loadStoreInfo
	 * calls its reset, and showStoreInfo hands it the decoration rows and coupons.
	 */
	StoreProductAdapter productAdapter;
	/**
	 * In-flight flags, one per order/sort list. While the matching flag is set, loadProducts
	 * returns before building a request, so a repeated load-more for the same list sends nothing.
	 */
	boolean normalLoading;
	boolean salesLoading;
	boolean newGoodsLoading;
	boolean priceDescLoading;
	boolean priceAscLoading;
	/**
	 * Set by loadStoreInfo before the store request, so a second refresh while one is pending does
	 * not reset paging again.
	 */
	boolean loading;
	/**
	 * Replaced in onCreate by the id from the intent; if that is empty the activity finishes
	 * before any request.
	 */
	String storeId = "";
	StoreMainDTO storeInfo;

	PageLoadingView pageLoadingView;
	PullToRefreshListView listView;

	View storeHeaderView;
	SimpleDraweeView storeHeaderImage;
	SimpleDraweeView storeLogo;
	TextView buySign;
	TextView collectedNum;
	TextView storeName;
	TextView collectButton;

	/**
	 * Last alpha applied to the title bar. Real values run from 0 to 255, so -1 makes the first
	 * updateTitleBarAlpha call apply its value.
	 */
	int lastHeaderAlpha = -1;

	/**
	 * Rows shown above the product lists: an optional coupon banner, banners and recommendation
	 * rows. Each showStoreInfo call rebuilds it.
	 */
	ArrayList<MYData> displayItems = new ArrayList<MYData>();
	ArrayList<MYData> normalProducts = new ArrayList<MYData>();
	ArrayList<MYData> salesProducts = new ArrayList<MYData>();
	ArrayList<MYData> newGoodsProducts = new ArrayList<MYData>();
	ArrayList<MYData> priceDescProducts = new ArrayList<MYData>();
	ArrayList<MYData> priceAscProducts = new ArrayList<MYData>();
	/**
	 * Next page to request for each list, counted from 1; loadStoreInfo sets all of them back to
	 * 1.
	 */
	int normalPage = 1;
	int salesPage = 1;
	int newGoodsPage = 1;
	int priceDescPage = 1;
	int priceAscPage = 1;
	/**
	 * Item total for each list, where -1 means not yet known; loadStoreInfo sets all of them back
	 * to -1.
	 */
	int normalTotal = -1;
	int salesTotal = -1;
	int newGoodsTotal = -1;
	int priceDescTotal = -1;
	int priceAscTotal = -1;
	LinearLayout bottomBar;
	/**
	 * True when a product list ends with a footer row. hasProductRows leaves that row out when it
	 * counts.
	 */
	boolean hasFooter;
	private TextView categoriesText;
	TextView rightButtonText;
	View dividerView;
	FrameLayout categoriesContainer;
	FrameLayout rightContainer;
	View categoriesPopupView;
	ListView categoriesList;
	PopupWindow categoriesPopup;
	CategoryAdapter categoriesAdapter;
	MYProgressDialog progressDialog;
	TextView scrollToTopButton;
	/**
	 * Refilled from the response's coupon_list on each showStoreInfo. More than two entries adds a
	 * coupon banner row at the top.
	 */
	ArrayList<MYCoupon> coupons = new ArrayList<MYCoupon>();
	View dividerBar;
	LayoutInflater layoutInflater;

	/**
	 * Needs storeInfo.content.store_info to be non-null. The button's selected state and text both
	 * follow collection_by_me, and the count text is formatted from collection_num.
	 */
	void updateCollectState() {
		collectButton.setSelected(storeInfo.content.store_info.collection_by_me);
		int textRes = storeInfo.content.store_info.collection_by_me ? R.string.shop_store_collected
				: R.string.shop_store_uncollected;
		collectButton.setText(textRes);
		collectedNum.setText(ResourceUtils.getString(R.string.shop_store_collected_string,
				storeInfo.content.store_info.collection_num));
	}

	/**
	 * Rows needed for itemCount items at totalWidth per row, rounded up: 5 items at 2.0 gives
	 * ceil(2.5) = 3 rows, and 0 items gives 0 rows.
	 */
	private static int rowCount(float totalWidth, int itemCount) {
		return (int)Math.ceil(itemCount/totalWidth);
	}

	/**
	 * Returns the first share entry whose platform matches, or null when none does; the share
	 * handlers pass that null on unchanged. Needs content.share to be non-null.
	 */
	private MYShareContent findShareContent(MYShareContent.SharePlatform platform) {
		for (MYShareContent shareContent : this.storeInfo.content.share) {
			if(shareContent.platform == platform){
				return shareContent;
			}
		}
		return null;
	}

	/**
	 * Full reload. Only when no store request is pending does it reset pages, totals and the
	 * sales, new-goods and price lists, reset the adapter, and request the store info.
	 */
	final void loadStoreInfo() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("store_id", storeId);
		if (!loading) {
			loading = true;
			hasFooter = false;
			normalPage = 1;
			salesPage = 1;
			newGoodsPage = 1;
			priceDescPage = 1;
			priceAscPage = 1;
			normalTotal = -1;
			salesTotal = -1;
			newGoodsTotal = -1;
			priceDescTotal = -1;
			priceAscTotal = -1;
			salesProducts.clear();
			newGoodsProducts.clear();
			priceDescProducts.clear();
			priceAscProducts.clear();
			productAdapter.reset();
			StoreCollectApi.request("/store/info/", StoreMainDTO.class, new StoreMainDataListener(this), params);
		}
	}

	/**
	 * Per-list guard. For example, price with desc checks and sets priceDescLoading, and price
	 * with asc uses priceAscLoading. When the flag is already set, the call returns without a
	 * request.
	 */
	final void loadProducts(int page, SelectionBar.OrderType orderType, SelectionBar.SortType sortType) {

		if (orderType == SelectionBar.OrderType.normal) {
			if (normalLoading) {
				return;
			}
			normalLoading = true;

		} else if (orderType == SelectionBar.OrderType.sales) {
			if (salesLoading) {
				return;
			}
			salesLoading = true;

		} else if (orderType == SelectionBar.OrderType.newGoods) {
			if (newGoodsLoading) {
				return;
			}
			newGoodsLoading = true;

		} else if (orderType == SelectionBar.OrderType.price) {
			if (sortType == SelectionBar.SortType.desc) {
				if (priceDescLoading) {
					return;
				}
				priceDescLoading = true;

			} else if (sortType == SelectionBar.SortType.asc) {
				if (priceAscLoading) {
					return;
				}
				priceAscLoading = true;
			}
		}

		// The store id is read from the loaded storeInfo, not from storeId, so the store info must
		// have arrived first. Pages hold 20 items, and the listener receives the order, sort and
		// page with the response.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("store_id", this.storeInfo.content.store_info.id);
		params.put("order", orderType);
		params.put("sort", sortType);
		params.put("page", page);
		params.put("count", 20);
		params.put("select_type", "1");
		StoreCollectApi.request("/search/getSearchStoreItems/", ActivityProductDto.class, new StoreProductListListener(this, orderType, sortType, page), params);
	}

	// fades the title bar in while the store header scrolls out of view
	void updateTitleBarAlpha() {
		// Worked example: header 600 px, title bar 100 px, so range is 500. A header top of -250
		// gives scrolled 250 and alpha 250*255/500 = 127 (integer division). The alpha is 255 when
		// scrolled reaches range, when range is 0, or when the header is not shown.
		int scrolled = -storeHeaderView.getTop();
		int headerHeight = mHeader.getMeasuredHeight();
		int range = storeHeaderView.getHeight() - headerHeight;
		int alpha;
		if (scrolled < range && range != 0 && storeHeaderView.isShown()) {
			alpha = scrolled * 255 / range;
		} else {
			alpha = 255;
		}
		// The title only changes when the alpha changes. The store name and bottom line appear
		// only at full opacity; at any lower alpha the title is blank.
		if (lastHeaderAlpha != alpha) {
			if (alpha == 255 && storeInfo != null && storeInfo.content != null
					&& storeInfo.content.store_info != null && storeInfo.content.store_info.store_name != null) {
				mHeader.getTitleTextView().setText(storeInfo.content.store_info.store_name);
				mHeader.setBottomLineVisible(true);
			} else {
				mHeader.getTitleTextView().setText("");
				mHeader.setBottomLineVisible(false);
			}
			DensityUtil.setBackgroundAlpha(mHeader.getWholeView(), alpha, R.color.new_title_bar_bg);
			mHeader.getWholeView().invalidate();
			lastHeaderAlpha = alpha;
		}
	}

	// groups the products two per row; group-buy stores get GrouponProductInfo items
	void addProductRows(ArrayList products, ArrayList rows) {
		// Fills row by row using index row*2+column. With an odd count, the second lookup in the
		// last row throws and is caught, so that row holds one item. A null product also ends its
		// row early.
		for (int row = 0; row < rowCount(2.0F, products.size()); row++) {
			MYStoreProduct storeProduct = new MYStoreProduct();
			// Type 9 rows carry GrouponProductInfo items, and type 0 rows carry the products as
			// given.
			if (storeInfo.isGrouponStore()) {
				storeProduct.type = 9;
			} else {
				storeProduct.type = 0;
			}
			ArrayList rowItems = new ArrayList<>();
			for (int column = 0; column < 2; column++) {
				try {
					if (storeInfo.isGrouponStore()) {
						MYProductInfo productInfo = (MYProductInfo) products.get(row * 2 + column);
						if (productInfo == null) {
							break;
						}
						GrouponProductInfo grouponInfo = new GrouponProductInfo();
						grouponInfo.sku = productInfo.id;
						grouponInfo.name = productInfo.name;
						// sale_price becomes the group price and single_price becomes the shown
						// sale price. The picture is the first of pic, or an empty string when pic
						// is null. The mark is a 60 by 60 image.
						grouponInfo.groupon_price = String.valueOf(productInfo.sale_price);
						grouponInfo.sale_price = productInfo.single_price;
						grouponInfo.sold_words = productInfo.sold_words;
						grouponInfo.picture = productInfo.pic == null ? "" : productInfo.pic.get(0);
						MYImage markImage = new MYImage();
						markImage.url = productInfo.customMark;
						markImage.width = 60;
						markImage.height = 60;
						grouponInfo.mark_url = markImage;
						rowItems.add(grouponInfo);
					} else {
						rowItems.add(products.get(row * 2 + column));
					}
				} catch (Exception e) {
					break;
				}
			}
			storeProduct.productList = rowItems;
			rows.add(storeProduct);
		}
	}

	/**
	 * True when rows hold more than a footer and count exceeds a threshold: with f = 1 when
	 * hasFooter is set, the threshold is 0 if (rows - f) * 2 minus the last row's item count is
	 * above 1, otherwise 1. Example: 3 rows, no footer, last row of 2 gives 6 - 2 = 4, so
	 * threshold 0. 1 row of 1 gives 1, so threshold 1.
	 */
	boolean hasProductRows(int count, ArrayList rows) {
		return rows != null && rows.size() != 0 && (!hasFooter || rows.size() != 1)
				&& count > ((rows.size() - (hasFooter ? 1 : 0)) * 2
						- ((MYStoreProduct) rows.get(rows.size() - 1)).productList.size() > 1 ? 0 : 1);
	}

	private void collectStore() {
		// Made unclickable before the request, so further taps send no more requests.
		collectButton.setClickable(false);
		StoreCollectApi.collectStore(this.storeInfo, new StoreCollectCallback(this));
	}

	void showStoreInfo() {
		// The share button appears only when the response has at least one share entry.
		if (storeInfo != null && storeInfo.content != null && storeInfo.content.share != null
				&& storeInfo.content.share.size() != 0) {
			mHeader.getRightButton().setVisibility(View.VISIBLE);
		} else {
			mHeader.getRightButton().setVisibility(View.GONE);
		}
		if (storeInfo != null && storeInfo.content != null && storeInfo.content.store_info != null) {
			// The collected state is checked with the server only for a logged-in user.
			if (UserSessionApi.isLoggedIn()) {
				BrandCollectApi.checkCollected(storeInfo.content.store_info.id, 3, new CheckCollectedListener(this));
			}
			collectedNum.setText(ResourceUtils.getString(R.string.shop_store_collected_string,
					storeInfo.content.store_info.collection_num));
			// Ordinary stores show shop_sign resized to the screen width and size230px. Group-buy
			// stores instead load the logo and pass the bitmap to StoreBannerBlurCallback.
			if (!storeInfo.content.store_info.isGrouponStore()) {
				ImageLoader.displayResized(storeInfo.content.store_info.shop_sign.url, storeHeaderImage,
						DensityUtil.getScreenWidth(),
						getResources().getDimensionPixelOffset(R.dimen.size230px));
			} else if (storeInfo.content.store_info.logo != null) {
				ImageLoader.loadImage(storeInfo.content.store_info.logo.getUrl(), new StoreBannerBlurCallback(this));
			}
			if (storeInfo.content.store_info.logo != null) {
				ImageLoader.display(storeInfo.content.store_info.logo.url, storeLogo);
			}
			if (storeInfo.content.store_info.buy_sign != null) {
				buySign.setVisibility(View.VISIBLE);
				buySign.setText(storeInfo.content.store_info.buy_sign);
			}
			storeName.setText(storeInfo.content.store_info.store_name);
			dividerBar.setVisibility(storeInfo.isGrouponStore() ? View.VISIBLE : View.GONE);
		}
		if (storeInfo != null && storeInfo.content != null) {
			// The bottom bar is hidden when the store has neither categories nor a button. The
			// divider shows only when both are present.
			boolean hasCategories = storeInfo.content.categories != null;
			boolean hasButton = storeInfo.content.button_info != null;
			bottomBar.setVisibility(!hasCategories && !hasButton ? View.GONE : View.VISIBLE);
			dividerView.setVisibility(hasCategories && hasButton ? View.VISIBLE : View.GONE);
			categoriesContainer.setVisibility(hasCategories ? View.VISIBLE : View.GONE);
			rightContainer.setVisibility(hasButton ? View.VISIBLE : View.GONE);
			if (hasButton) {
				rightButtonText.setText(storeInfo.content.button_info.name);
			}
		}
		if (storeInfo != null && storeInfo.content != null) {
			coupons.clear();
			if (storeInfo.content.coupon_list != null) {
				coupons.addAll(storeInfo.content.coupon_list);
			}
		}
		// Decoration rows are rebuilt from scratch. type_id 2 adds a banner, 4 adds a heading plus
		// two-item rows, 5 adds a heading plus three-item rows, and any other id is skipped.
		if (storeInfo != null && storeInfo.content != null && storeInfo.content.decoration != null) {
			if (displayItems == null) {
				displayItems = new ArrayList<>();
			} else {
				displayItems.clear();
			}
			if (coupons.size() > 2) {
				displayItems.add(new MYStoreBanner(0));
			}
			for (int index = 0; index < storeInfo.content.decoration.size(); index++) {
				MYStoreDecoration decoration = storeInfo.content.decoration.get(index);
				switch (decoration.type_id) {
				case 2: {
					MYStoreBanner banner = new MYStoreBanner(1);
					banner.banners = decoration.banner;
					displayItems.add(banner);
					break;
				}
				case 4: {
					MYStorePart part;
					// The response's recommend part is reused when present, otherwise a blank part
					// is used. Its type is then set to 4 so the adapter uses the two-column
					// heading.
					if (decoration.recommend == null) {
						part = new MYStorePart();
					} else {
						part = decoration.recommend;
					}
					part.type = 4;
					displayItems.add(part);
					// two recommended items per row
					for (int row = 0; row < rowCount(2.0F, decoration.items.size()); row++) {
						MYStoreProduct storeProduct = new MYStoreProduct();
						storeProduct.type = 2;
						ArrayList rowItems = new ArrayList<>();
						for (int column = 0; column < 2; column++) {
							try {
								rowItems.add(decoration.items.get(row * 2 + column));
							} catch (Exception e) {
								break;
							}
						}
						storeProduct.productList = rowItems;
						displayItems.add(storeProduct);
					}
					break;
				}
				case 5: {
					MYStorePart part;
					// Same as type 4 but with three columns: 7 items give rows of 3, 3 and 1, each
					// row marked type 3.
					if (decoration.recommend == null) {
						part = new MYStorePart();
					} else {
						part = decoration.recommend;
					}
					part.type = 5;
					displayItems.add(part);
					// three recommended items per row
					for (int row = 0; row < rowCount(3.0F, decoration.items.size()); row++) {
						MYStoreProduct storeProduct = new MYStoreProduct();
						storeProduct.type = 3;
						ArrayList rowItems = new ArrayList<>();
						for (int column = 0; column < 3; column++) {
							try {
								rowItems.add(decoration.items.get(row * 3 + column));
							} catch (Exception e) {
								break;
							}
						}
						storeProduct.productList = rowItems;
						displayItems.add(storeProduct);
					}
					break;
				}
				default:
					break;
				}
			}
			productAdapter.setDecorations(displayItems, coupons);
			productAdapter.notifyDataSetChanged();
		}
		if (storeInfo != null && storeInfo.content != null && storeInfo.content.categories != null) {
			// The popup is rebuilt on every showStoreInfo. -2 is WRAP_CONTENT for both sizes, and
			// outside touch with a transparent background lets a tap outside close it.
			categoriesPopupView = layoutInflater.inflate(R.layout.store_categories_list, null);
			categoriesList = (ListView) categoriesPopupView.findViewById(R.id.categoriesList);
			categoriesAdapter = new CategoryAdapter(this, this, storeInfo.content.categories);
			categoriesList.setAdapter(categoriesAdapter);
			categoriesList.setOnItemClickListener(new CategoryClickListener(this));
			categoriesPopup = new PopupWindow(categoriesPopupView, -2, -2);
			categoriesPopup.setOutsideTouchable(true);
			categoriesPopup.setFocusable(true);
			categoriesPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		// Products load only when show_items is 1, starting with the normal order and page
		// normalPage.
		if (storeInfo != null && storeInfo.content != null && storeInfo.content.store_info != null
				&& storeInfo.content.show_items == 1) {
			loadProducts(normalPage, SelectionBar.OrderType.normal, SelectionBar.SortType.desc);
		}
	}

	@Override
	public final void onSortChanged(SelectionBar.OrderType orderType, SelectionBar.SortType sortType) {
		// For each order/sort, an empty list shows the shared progress dialog and requests its
		// current page. A filled list is only redrawn from the items it already holds. The dialog
		// is created on first use and reused after that.
		if (orderType == SelectionBar.OrderType.normal) {
			if (normalProducts.size() == 0) {
				if (progressDialog == null) {
					progressDialog = new MYProgressDialog(StoreMainActivity.this);
				}
				progressDialog.show();
				loadProducts(normalPage, SelectionBar.OrderType.normal, SelectionBar.SortType.desc);
			} else {
				productAdapter.notifyDataSetChanged();
			}
		} else if (orderType == SelectionBar.OrderType.sales) {
			if (salesProducts.size() == 0) {
				if (progressDialog == null) {
					progressDialog = new MYProgressDialog(StoreMainActivity.this);
				}
				progressDialog.show();
				loadProducts(salesPage, SelectionBar.OrderType.sales, SelectionBar.SortType.desc);
			} else {
				productAdapter.notifyDataSetChanged();
			}
		} else if (orderType == SelectionBar.OrderType.newGoods) {
			if (newGoodsProducts.size() == 0) {
				if (progressDialog == null) {
					progressDialog = new MYProgressDialog(StoreMainActivity.this);
				}
				progressDialog.show();
				loadProducts(newGoodsPage, SelectionBar.OrderType.newGoods, SelectionBar.SortType.desc);
			} else {
				productAdapter.notifyDataSetChanged();
			}
		} else if (orderType == SelectionBar.OrderType.price) {
			if (sortType == SelectionBar.SortType.desc) {
				if (priceDescProducts.size() == 0) {
					if (progressDialog == null) {
						progressDialog = new MYProgressDialog(StoreMainActivity.this);
					}
					progressDialog.show();
					loadProducts(priceDescPage, SelectionBar.OrderType.price, SelectionBar.SortType.desc);
				} else {
					productAdapter.notifyDataSetChanged();
				}
			} else if (sortType == SelectionBar.SortType.asc) {
				if (priceAscProducts.size() == 0) {
					if (progressDialog == null) {
						progressDialog = new MYProgressDialog(StoreMainActivity.this);
					}
					progressDialog.show();
					loadProducts(priceAscPage, SelectionBar.OrderType.price, SelectionBar.SortType.asc);
				} else {
					productAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void initTitleBar() {
		// The share button stays hidden here until showStoreInfo finds share entries.
		mHeader = (CommonHeader) findViewById(R.id.commonHeader);
		int padding = DensityUtil.dp2px(10.0F);
		mHeader.getLeftContainer().setPadding(padding, 0, 0, 0);
		mHeader.getLeftButton().setBackgroundResource(R.drawable.btn_product_detail_title_bar_back);
		mHeader.getRightButton().setBackgroundResource(R.drawable.btn_title_bar_product_detail_share);
		mHeader.getRightContainer().setPadding(0, 0, padding, 0);
		mHeader.getRightButton().setOnClickListener(this);
		mHeader.getRightButton().setVisibility(View.GONE);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.header_right_btn:
			if (storeInfo != null && storeInfo.content != null) {
				// Group-buy stores share through WeixinShareUtils only when store_share_info is
				// present. Other stores open a ShareDialog with the store's platforms, and the
				// chosen platform comes back through the onShare*Click methods below.
				if (storeInfo.isGrouponStore()) {
					//拼团店铺分享到小程序
					GrouponShareMiniProgramInfo shareMiniProgramInfo = storeInfo.content.store_share_info;
					if (shareMiniProgramInfo != null) {
						WeixinShareUtils.shareStoreMiniProgram(shareMiniProgramInfo.applet_share_title, shareMiniProgramInfo.share_url, shareMiniProgramInfo.web_page_url, shareMiniProgramInfo.applet_id, shareMiniProgramInfo.store_name, shareMiniProgramInfo.store_pic);
					}

				} else {
					//普通店铺分享
					if (storeInfo != null) {
						MYShareContent.SharePlatform[] sharePlatforms = this.storeInfo.getSharePlatforms();
						ShareDialog dialog = new ShareDialog(this, sharePlatforms);
						dialog.setOnShareClickListener(this);
						dialog.show();
					}
				}
			}
			break;
		case R.id.storeLogo:
			// A logo tap opens the license page only when license_detail_url is non-empty.
			if (storeInfo != null && storeInfo.content != null && storeInfo.content.store_info != null && !TextUtils.isEmpty(storeInfo.content.store_info.license_detail_url)) {
				ActivityNavigator.openUrlOrScheme(this, storeInfo.content.store_info.license_detail_url);
			}
			break;
		case R.id.collect:
			// When logged out, this activity is set as the login target and the login page opens.
			// onEventLogin below calls collectStore.
			if (!UserSessionApi.isLoggedIn()) {
				EventBusProxy.setLoginTarget(this);
				ActivityNavigator.openLoginPage(this);
			} else {
				collectStore();
			}
			break;
		case R.id.categoriesContainer:
			if (this.categoriesPopup != null) {
				// Does nothing until showStoreInfo has built the popup for a store with
				// categories.
				this.categoriesPopup.showAtLocation(this.categoriesContainer, 83, 10, this.categoriesContainer.getMeasuredHeight() + 10);
			}
			break;
		case R.id.rightContainer:
			// showStoreInfo makes this container visible only when button_info exists.
			ActivityNavigator.openUrlOrScheme(this, storeInfo.content.button_info.url);
			break;
		case R.id.scroll_to_top:
			// Position 0 is the store header view, so this scrolls to the very top.
			listView.getRefreshableView().setSelection(0);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_store_main);
		EventBusProxy.setLoginTarget(this);
		layoutInflater = LayoutInflater.from(this);
		initTitleBar();

		pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
		listView = (PullToRefreshListView) findViewById(R.id.list);
		pageLoadingView.setContentView(listView);
		pageLoadingView.subscribeRefreshEvent(this);
		pageLoadingView.showLoading();

		listView.setPtrEnabled(true);
		storeHeaderView = layoutInflater.inflate(R.layout.store_header, null);
		storeHeaderImage = (SimpleDraweeView) storeHeaderView.findViewById(R.id.storeHeaderImage);
		storeLogo = (SimpleDraweeView) storeHeaderView.findViewById(R.id.storeLogo);
		storeLogo.setOnClickListener(this);
		buySign = (TextView) storeHeaderView.findViewById(R.id.buySign);
		storeName = (TextView) storeHeaderView.findViewById(R.id.storeName);
		collectedNum = (TextView) storeHeaderView.findViewById(R.id.collectedNum);
		collectButton = (TextView) storeHeaderView.findViewById(R.id.collect);
		collectButton.setOnClickListener(this);

		dividerBar = storeHeaderView.findViewById(R.id.divider_view);

		// Added before setAdapter, which older ListView versions require. The false argument makes
		// the header unselectable.
		listView.getRefreshableView().addHeaderView(storeHeaderView, null, false);

		productAdapter = new StoreProductAdapter(this, displayItems, normalProducts, salesProducts, newGoodsProducts,
				priceDescProducts, priceAscProducts);
		productAdapter.setOnSortChangeListener(this);
		listView.setAdapter(productAdapter);
		listView.setOnScrollListener(new StoreScrollListener(this));
		listView.setOnRefreshListener(new StoreRefreshListener(this));
		listView.setOnLoadMoreListener(new StoreLoadMoreListener(this));

		bottomBar = (LinearLayout) findViewById(R.id.bottomBar);
		categoriesText = (TextView) findViewById(R.id.categories);
		rightButtonText = (TextView) findViewById(R.id.rightButton);
		dividerView = findViewById(R.id.divider);
		categoriesContainer = (FrameLayout) findViewById(R.id.categoriesContainer);
		rightContainer = (FrameLayout) findViewById(R.id.rightContainer);
		categoriesContainer.setOnClickListener(this);
		rightContainer.setOnClickListener(this);
		scrollToTopButton = (TextView) findViewById(R.id.scroll_to_top);
		scrollToTopButton.setOnClickListener(this);
		// The id comes from the data URI when the activity is opened with one, otherwise from the
		// "storeId" extra. A missing or empty id throws into the catch block, which finishes the
		// activity and shows a toast.
		try {
			Intent intent = getIntent();
			Uri uri = getIntent().getData();
			if (uri != null) {
				storeId = uri.getQueryParameter("");
			} else {
				storeId = intent.getStringExtra("storeId");
			}
			if (TextUtils.isEmpty(storeId)) {
				throw new Exception();
			}
			loadStoreInfo();
		} catch (Exception e) {
			this.finish();
			AppUtils.showToastRes(R.string.shop_cshop_noshop_exception_string);
		}
	}


	/**
	 * Reloads the whole page. pageLoadingView was subscribed to this activity in onCreate.
	 */
	public void onEventErrorRefresh() {
		this.loadStoreInfo();
	}

	public void onEventLogin() {
		this.collectStore();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the page view to analytics with the store id.
		AnalyticsTracker.addPageParam(this, "", storeId, mUuid);
	}

	@Override
	public void onShareToMomentsClick() {
		// The first argument true marks a Moments share, while onShareToWechatClick passes false.
		// shareContent may be null when no entry matches.
		MYShareContent shareContent = findShareContent(MYShareContent.SharePlatform.friends);
		WeixinShareUtils.shareStore(this.storeInfo.content.store_info, true, shareContent);
	}

	@Override
	public void onShareToQQClick() {
		MYShareContent shareContent = findShareContent(MYShareContent.SharePlatform.qzone);
		// Reads the store logo url directly, so the logo must be non-null here.
		QqShareHelper.shareProductToQzone(this, storeInfo.content.store_info.id, storeInfo.content.store_info.logo.url, shareContent);
	}

	@Override
	public void onShareToWechatClick() {
		MYShareContent shareContent = findShareContent(MYShareContent.SharePlatform.weixin);
		WeixinShareUtils.shareStore(this.storeInfo.content.store_info, false, shareContent);
	}

	@Override
	public void onShareToWeiboClick() {
		MYShareContent shareContent = findShareContent(MYShareContent.SharePlatform.sinaweibo);
		// Passes the store id and the Weibo share entry, which may be null.
		WeiboShareApi.shareContent(this, this.storeInfo.content.store_info.id, shareContent);
	}
}
