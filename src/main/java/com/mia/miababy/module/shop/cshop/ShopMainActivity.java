/*
 * Shows one shop's page: a pull-to-refresh list whose header views (shop summary, shop details,
 * recommendation slider and a tab strip) sit above the shop's products. The products are shown
 * ordered either by sales or by date. onCreate builds the headers and reads the shop id. loadData
 * then requests the shop detail and page 1 of both orderings, and each request is held back by its
 * own loading flag. One adapter receives both item lists, and the tabs switch its sort type while
 * saving and restoring a scroll position per ordering. As the summary header scrolls away the
 * title bar fades to opaque and shows the shop name; a separate floating tab bar and custom touch
 * routing keep the tabs, back button and slider reachable.
 */
package com.mia.miababy.module.shop.cshop;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.model.ScrollState;
import com.mia.commons.utils.UIUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.CShopMainDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYProductInfo;
import com.mia.miababy.model.MYShopItemInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.FloatTabView;
import com.mia.miababy.uiwidget.MYSlideImageView;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.chat.ChatManager;
import com.mia.miababy.utils.chat.ChatParamsBuilder;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopMainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
	private final String tag = "ShopMainActivity";
	PageLoadingView pageLoadingView;
	PullToRefreshListView listView;
	View shopHeaderTab, shopInfoHeader, recommendHeader;
	private View shopDetailHeader;
	/**
	 * tabBar lives inside shopHeaderTab in the list, while floatTabBar comes from the activity
	 * layout. Both get the same two actions and are always switched together.
	 */
	FloatTabView tabBar, floatTabBar;
	ImageView contactSellerButton;
	CommonHeader header;
	CShopMainDTO shopData;
	/**
	 * Built over both item lists. Its sort type, "sales" or "date", is changed on tab switches and
	 * also decides which list onItemClick reads.
	 */
	ShopItemAdapter adapter;
	LayoutInflater inflater;

	private TextView shopNameView;
	TextView goodsCountView, sellCountView, collectedCountView;
	SimpleDraweeView shopHeaderBg, shopAvatarImage, countryFlagImage;
	TextView countryView, cityView, shopVerifyView, secureVerifyView;
	TextView shopDescriptionView;
	MYSlideImageView recommendSlider;
	String currencySymbol;

	/**
	 * Each ordering keeps its own list, so each tab keeps its own loaded pages. Both lists are
	 * cleared in onDestroy.
	 */
	ArrayList<MYShopItemInfo> salesItems;
	ArrayList<MYShopItemInfo> dateItems;

	int initialIndex = -1;
	private String shopId = "";

	// 标题栏当前的透明度
	int lastHeaderAlpha = -1;

	//销售页码
	int salesPage = 1, salesTotal = -1;
	/**
	 * While set, loadPage ignores further sales requests. dateLoading does the same for date.
	 */
	boolean salesLoading;

	//日期
	int datePage = 1, dateTotal = -1;
	boolean dateLoading;

	/**
	 * Counts the list header views. Four are added in onCreate, and showShopInfo lowers the count
	 * to three when it removes the recommendation header.
	 */
	int headerCount = 4;

	/**
	 * Set when the shop detail request is sent. While it is set, loadData does not send that
	 * request again.
	 */
	boolean detailLoading;

	/**
	 * A tab's position is saved when the user leaves that tab while floatTabBar is shown. While a
	 * tab has no saved position, switching to it uses defaultScrollState.
	 */
	private ScrollState salesScrollState;
	private ScrollState dateScrollState;
	ScrollState defaultScrollState;

	private PopupWindow verifyPopup;
	private View verifyPopupView;
	private TextView verifyDescriptionView;
	/**
	 * Reused by isPointInView, which can run four times for one touch event, so no new Rect is
	 * created on each call.
	 */
	private Rect tmpRect = new Rect();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_shop_main);
		salesItems = new ArrayList<MYShopItemInfo>();
		dateItems = new ArrayList<MYShopItemInfo>();

		inflater = LayoutInflater.from(this);
		pageLoadingView = (PageLoadingView) findViewById(R.id.page_view);
		listView = (PullToRefreshListView) findViewById(R.id.list);
		listView.setPtrEnabled(true);

		contactSellerButton = (ImageView) findViewById(R.id.contactSeller);
		contactSellerButton.setOnClickListener(this);

		header = (CommonHeader) findViewById(R.id.commonHeader);
		header.setOnClickListener(this);
		// The back arrow finishes the activity. Its container gets 10 dp of left padding and a
		// custom back icon.
		header.getLeftButton().setOnClickListener(new FinishClickListener(this));
		int padding = UIUtils.dpToPx(10.0f);
		header.getLeftContainer().setPadding(padding,0,0,0);
		header.getLeftButton().setBackgroundResource(R.drawable.btn_product_detail_title_bar_back);

		// The loading view covers the list until data arrives. Registering this activity for its
		// refresh events lets onEventErrorRefresh rerun loadData.
		pageLoadingView.setContentView(listView);
		pageLoadingView.subscribeRefreshEvent(this);
		pageLoadingView.showLoading();

		floatTabBar = (FloatTabView) findViewById(R.id.switch_header);

		shopInfoHeader = inflater.inflate(R.layout.shop_header1, null);
		shopNameView = (TextView) shopInfoHeader.findViewById(R.id.shopName);
		goodsCountView = (TextView) shopInfoHeader.findViewById(R.id.goods);
		sellCountView = (TextView) shopInfoHeader.findViewById(R.id.sellQuantity);
		collectedCountView = (TextView) shopInfoHeader.findViewById(R.id.collected);

		shopHeaderBg = (SimpleDraweeView) shopInfoHeader.findViewById(R.id.shopHeaderBg);

		shopDetailHeader = inflater.inflate(R.layout.shop_header2, null);
		shopAvatarImage = (SimpleDraweeView) shopDetailHeader.findViewById(R.id.shopHeader);
		countryFlagImage = (SimpleDraweeView) shopDetailHeader.findViewById(R.id.countryFlag);
		countryView = (TextView) shopDetailHeader.findViewById(R.id.country);
		cityView = (TextView) shopDetailHeader.findViewById(R.id.city);
		shopVerifyView = (TextView) shopDetailHeader.findViewById(R.id.verify);
		shopVerifyView.setOnClickListener(this);
		secureVerifyView = (TextView) shopDetailHeader.findViewById(R.id.security);
		secureVerifyView.setOnClickListener(this);
		shopDescriptionView = (TextView) shopDetailHeader.findViewById(R.id.shopDescription);

		recommendHeader = inflater.inflate(R.layout.shop_header3, null);
		recommendSlider = (MYSlideImageView) recommendHeader.findViewById(R.id.mSlideView);
		// The slider loops and plays on its own, and RecommendPagerStrategy builds its pages.
		recommendSlider.setLoopSlide(true);
		recommendSlider.setAutoPlay(true);
		recommendSlider.setStrategy(new RecommendPagerStrategy(this));

		shopHeaderTab = inflater.inflate(R.layout.shop_header_tab, null);
		tabBar = (FloatTabView) shopHeaderTab.findViewById(R.id.switch_header);

		// The headers carry no data and cannot be selected. Their order gives the layout: summary,
		// details, recommendations, then the tab strip, which starts hidden.
		listView.getRefreshableView().addHeaderView(shopInfoHeader, null, false);
		listView.getRefreshableView().addHeaderView(shopDetailHeader, null, false);
		listView.getRefreshableView().addHeaderView(recommendHeader, null, false);
		listView.getRefreshableView().addHeaderView(shopHeaderTab, null, false);
		shopHeaderTab.setVisibility(View.GONE);

		tabBar.setLeftAction(R.string.shop_cshop_tab_favoritev, this);
		tabBar.setRightAction(R.string.shop_cshop_tab_newest, this);
		floatTabBar.setLeftAction(R.string.shop_cshop_tab_favoritev, this);
		floatTabBar.getLeftView().setBackgroundColor(Color.WHITE);
		floatTabBar.setRightAction(R.string.shop_cshop_tab_newest, this);
		floatTabBar.getRightView().setBackgroundColor(Color.WHITE);
		// Top padding equal to the title bar's measured height puts the floating tabs just below
		// the title bar.
		floatTabBar.setPadding(0, UIUtils.measureHeight(header), 0, 0);

		adapter = new ShopItemAdapter(this, salesItems, dateItems);
		listView.setAdapter(adapter);
		adapter.setSortType("sales");
		this.switchToSales();
		// Pull, load-more and scroll events go to listener objects that hold this activity.
		listView.setOnRefreshListener(new PullRefreshListener(this));
		listView.setOnLoadMoreListener(new LoadMoreListener(this));

		listView.setOnScrollListener(new ShopScrollListener(this));

		verifyPopupView = inflater.inflate(R.layout.shop_verify_pop, null);
		// measure(0, 0) passes unspecified measure specs, which gives the popup content its
		// natural size. onClick measures it again after changing the text.
		verifyPopupView.measure(0, 0);
		verifyDescriptionView = (TextView) verifyPopupView.findViewById(R.id.verifyDescription);
		verifyPopup  = new PopupWindow(verifyPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Outside touches, focus and a transparent background let a tap outside the popup close
		// it.
		verifyPopup.setOutsideTouchable(true);
		verifyPopup.setFocusable(true);
		verifyPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		// A URI that opened the activity takes precedence over the shopId extra. An empty id is
		// turned into an exception, and that exception or any other failure in this block finishes
		// the activity with a toast instead of loading.
		try {
			Intent intent = getIntent();
			Uri data = getIntent().getData();
			if (data != null) {
				shopId = data.getQueryParameter("");
			} else {
				shopId = intent.getStringExtra("shopId");
			}
			if (TextUtils.isEmpty(shopId)) {
				throw new Exception();
			}
			currencySymbol = "";
			loadData();
		} catch (Exception e) {
			e.printStackTrace();
			finish();
			AppUtils.showToastRes(R.string.shop_cshop_noshop_exception_string);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (salesItems != null) {
			salesItems.clear();
		}
		if (dateItems != null) {
			dateItems.clear();
		}
	}

	/**
	 * Retry from the loading view reloads the shop detail and the first page of both orderings.
	 */
	public void onEventErrorRefresh() {
		this.loadData();
	}

	/**
	 * The shop detail is requested at most once while a request is pending, but both product
	 * orderings are always reset and asked for, so each tab has data before the user switches.
	 */
	final void loadData() {
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("shop_id", shopId);
		if(!detailLoading) {
			detailLoading=true;
			com.mia.miababy.api.ShopProductListApi.requestWithParams("/shop/detail/", CShopMainDTO.class, new ShopMainCallback(this), param);
		}

		// The page counter goes back to 1 even when loadPage then skips the request because that
		// ordering is still loading.
		salesPage = 1;
		this.loadPage(salesPage, "sales");

		datePage = 1;
		this.loadPage(datePage, "date");
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			// Both tab bars register this listener, so a click on either one switches the list.
			case R.id.float_tab_left:
				this.switchToSales();
				break;
			case R.id.float_tab_right:
				this.switchToDate();
				break;
			case R.id.contactSeller:
				// A customer_type of 0 opens service_url in a web view. Any other type opens a
				// chat with customer_id, titled with a fixed prefix plus the shop name and using
				// the logged-in user's icon, or an empty head URL when nobody is logged in.
				// Missing shop data or a null URL or id does nothing.
				if (shopData != null && shopData.content != null && shopData.content.shop_info != null) {
					if (shopData.content.shop_info.customer_type == 0) {
						String url = shopData.content.shop_info.service_url;
						if (url != null) ActivityNavigator.openWebViewUrl(this, url);
					} else {
						//聊天窗
						String custom_id = shopData.content.shop_info.customer_id;
						if (custom_id != null) {
							ChatParamsBuilder chatParamsBuilder = new ChatParamsBuilder().build()
									.setStartPageTitle(getString(R.string.shop_cshop_custom_service_title) + shopData.content.shop_info.shop_name)
									.setStartPageUrl(ChatManager.ITEM_URL)
									.setHeadUrl(UserSessionApi.getLoggedInUser() == null ? "" : UserSessionApi.getLoggedInUser().icon)
									.setItemAppGoodsInfoType(0)
									.setClientGoodsInfoType(0)
									.enableClickUrlToShowType();
							ChatManager.startChat(custom_id, getString(R.string.xn_chat_title_string), chatParamsBuilder);
						}
					}
				}
				break;
			case R.id.verify:
			case R.id.security:
				// Shows the tapped badge's description in a popup. When the description is missing
				// the click is ignored, so a previous badge's text is never shown.
				if (shopData != null && shopData.content != null && shopData.content.shop_info != null) {
					int[] location = new int[2];
					view.getLocationOnScreen(location);
					if (view == shopVerifyView) {
						if (shopData.content.shop_info.shop_verify != null && shopData.content.shop_info.shop_verify.description != null) {
							verifyDescriptionView.setText(shopData.content.shop_info.shop_verify.description);
						} else {
							return;
						}
					} else if (view == secureVerifyView) {
						if (shopData.content.shop_info.secure_verify != null && shopData.content.shop_info.secure_verify.description != null) {
							verifyDescriptionView.setText(shopData.content.shop_info.secure_verify.description);
						} else {
							return;
						}
					}
					// Measured again because the new text changes the popup's size. The popup is
					// centred above the badge: for a badge at (100, 800), 200 px wide, and a 300 ×
					// 80 popup, x = 100 + (200 − 300) / 2 = 50 and y = 800 − 80 = 720.
					verifyPopupView.measure(0, 0);
					verifyPopup.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + (view.getWidth() - verifyPopup.getContentView().getMeasuredWidth()) / 2,
							location[1] - verifyPopup.getContentView().getMeasuredHeight());
				}
				break;
		}
	}

	/**
	 * Does nothing when sales is already showing. The date position is saved only while
	 * floatTabBar is shown, and that same flag is passed when the sales position is restored.
	 */
	private void switchToSales() {
		if (!"sales".equals(adapter.getSortType())) {
			if (floatTabBar.isShown()) {
				dateScrollState = AppUtils.getListScrollPosition(listView);
			}

			adapter.setSortType("sales");
			adapter.notifyDataSetChanged();
			// Without a saved sales position, defaultScrollState is used. Both tab bars are then
			// moved to the left so they match.
			ScrollState scrollState = salesScrollState == null ? this.defaultScrollState : salesScrollState;
			UIUtils.restoreScrollState(listView.getRefreshableView(), scrollState, floatTabBar.isShown());
			tabBar.switchToLeft();
			floatTabBar.switchToLeft();
		}
	}

	/**
	 * Mirrors switchToSales for the date ordering, saving the sales position and moving both bars
	 * to the right.
	 */
	private void switchToDate() {
		if (!"date".equals(adapter.getSortType())) {
			if (floatTabBar.isShown()) {
				salesScrollState = AppUtils.getListScrollPosition(listView);
			}

			adapter.setSortType("date");
			adapter.notifyDataSetChanged();
			ScrollState scrollState = dateScrollState == null ?  this.defaultScrollState : dateScrollState;
			UIUtils.restoreScrollState(listView.getRefreshableView(), scrollState, floatTabBar.isShown());
			tabBar.switchToRight();
			floatTabBar.switchToRight();
		}
	}

	/**
	 * Each ordering has its own in-flight flag, so a sales request and a date request can run
	 * together, but not two of the same kind. An order other than "sales" or "date" bypasses the
	 * guard. The callback is given the order and page of its request.
	 */
	final void loadPage(int page, String order) {
		if("sales".equals(order)) {
			if(salesLoading) return;
			salesLoading = true;
		} else if("date".equals(order)) {
			if(dateLoading) return;
			dateLoading = true;
		}

		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("type", "normal");
		param.put("shop_id", shopId);
		param.put("order", order);
		param.put("page", page);
		com.mia.miababy.api.ShopProductListApi.loadProductList(param, new ProductListCallback(this, order, page));
	}

	// 价格文字：货币符号之后的部分使用较大字号
	SpannableString formatPrice(double price) {
		// The larger size covers everything from one character past the first occurrence of
		// currencySymbol to the end. With a one-character symbol, "¥12.5" gets 23 sp on "12.5",
		// indices 1 to 5.
		String text = currencySymbol + NumberFormatUtils.format(price);
		SpannableString string = new SpannableString(text);
		string.setSpan(new AbsoluteSizeSpan(UIUtils.spToPx(23.0F)), text.indexOf(currencySymbol) + 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return string;
	}

	void showShopInfo(CShopMainDTO dto) {
		// A null dto or content leaves every view as it was.
		if (dto != null && dto.content != null) {
			// Each count is shown above its label, on a line of its own.
			goodsCountView.setText(dto.content.item_nums + "\n" + getString(R.string.shop_cshop_goods_string));
			sellCountView.setText(dto.content.order_num + "\n" + getString(R.string.shop_cshop_order_string));
			collectedCountView.setText(dto.content.collected_num + "\n" + getString(R.string.shop_cshop_collected_string));
			if (dto.content.shop_info != null) {
				// The banner background is requested at screen width and the size400px height.
				ImageLoader.loadImageWithSize(dto.content.shop_info.signs_image, shopHeaderBg, UIUtils.getScreenWidth(),
						getResources().getDimensionPixelOffset(R.dimen.size400px));
				ImageLoader.loadImage(dto.content.shop_info.shop_avatar, shopAvatarImage);
				ImageLoader.loadImage(dto.content.shop_info.country_flag, countryFlagImage);
				// A null country, city or description keeps the earlier text. Each badge is shown
				// only when its title is present.
				if (dto.content.shop_info.country != null) {
					countryView.setText(dto.content.shop_info.country);
				}
				if (dto.content.shop_info.city != null) {
					cityView.setText(dto.content.shop_info.city);
				}
				if (dto.content.shop_info.shop_desc != null) {
					shopDescriptionView.setText(dto.content.shop_info.shop_desc);
				}
				if (dto.content.shop_info.shop_verify != null && dto.content.shop_info.shop_verify.title != null) {
					shopVerifyView.setVisibility(View.VISIBLE);
				} else {
					shopVerifyView.setVisibility(View.GONE);
				}
				if (dto.content.shop_info.secure_verify != null && dto.content.shop_info.secure_verify.title != null) {
					secureVerifyView.setVisibility(View.VISIBLE);
				} else {
					secureVerifyView.setVisibility(View.GONE);
				}
			} else {
				// Without shop_info the text fields are cleared and both badges are hidden.
				countryView.setText("");
				cityView.setText("");
				shopDescriptionView.setText("");
				shopVerifyView.setVisibility(View.GONE);
				secureVerifyView.setVisibility(View.GONE);
			}
			// The contact button's visibility depends only on service_url being non-empty.
			if (dto.content.shop_info != null && dto.content.shop_info.service_url != null
					&& !dto.content.shop_info.service_url.isEmpty()) {
				contactSellerButton.setVisibility(View.VISIBLE);
			} else {
				contactSellerButton.setVisibility(View.GONE);
			}
			// When there are no recommendations, the slider header is removed from the list and
			// headerCount drops by one.
			if (dto.content.recommend_item != null && dto.content.recommend_item.size() > 0) {
				recommendSlider.setData(dto.content.recommend_item);
			} else {
				listView.getRefreshableView().removeHeaderView(recommendHeader);
				headerCount--;
			}
		}
	}

	// 随店铺头部滚出屏幕，标题栏逐渐变为不透明并显示店铺名
	void updateTitleBar() {
		// scrollY is how far the summary header's top has moved above the list. The fade completes
		// when the header's bottom reaches the title bar's bottom.
		int scrollY = -shopInfoHeader.getTop();
		int headerHeight = header.getMeasuredHeight();
		int maxScroll = shopInfoHeader.getHeight() - headerHeight;
		int alpha;
		// Example: a header 600 px tall and a title bar 100 px tall give maxScroll 500, so 250 px
		// of scroll gives 250 × 255 / 500 = 127. At 500 px or more, when the header is not shown,
		// or when maxScroll is 0 (which would divide by zero), alpha is 255.
		if (scrollY < maxScroll && maxScroll != 0 && shopInfoHeader.isShown()) {
			alpha = scrollY * 255 / maxScroll;
		} else {
			alpha = 255;
		}
		// An unchanged alpha skips all work. The shop name and bottom line appear only at full
		// opacity, once the shop data holds a name.
		if (lastHeaderAlpha != alpha) {
			if (alpha == 255 && shopData != null && shopData.content != null
					&& shopData.content.shop_info != null && shopData.content.shop_info.shop_name != null) {
				header.getTitleTextView().setText(shopData.content.shop_info.shop_name);
				header.setBottomLineVisible(true);
			} else {
				header.getTitleTextView().setText("");
				header.setBottomLineVisible(false);
			}
			UIUtils.setBackgroundAlpha(header.getWholeView(), alpha, R.color.new_title_bar_bg);
			header.getWholeView().invalidate();
			lastHeaderAlpha = alpha;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The sort type decides which list the position indexes. An empty product id opens
		// nothing.
		String pid = null;
		if ("sales".equals(adapter.getSortType())) {
			MYProductInfo p = salesItems.get(position).itemInfo;
			pid = p.id;
		} else if("date".equals(adapter.getSortType())) {
			MYProductInfo p = dateItems.get(position).itemInfo;
			pid = p.id;
		}

		if (!TextUtils.isEmpty(pid)) {
			ActivityNavigator.openProductDetailById(this, pid);
		}
	}

	private boolean isPointInView(View view, int x, int y) {
		// Builds the view's on-screen rectangle. The drawing rect supplies the size, left and top
		// become the screen position, and right and bottom are shifted by that position. For
		// example, a 100 × 40 view at (20, 300) with no scroll gives (20, 300)–(120, 340).
		view.getDrawingRect(tmpRect);
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		tmpRect.left = location[0];
		tmpRect.top = location[1];
		tmpRect.right += location[0];
		tmpRect.bottom += location[1];
		return tmpRect.contains(x, y);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Touches on the back button, the contact button or the floating tabs take the normal path
		// first, so they are handled normally even where they lie over the slider.
		if (isPointInView(header.getLeftButton(), (int) ev.getX(), (int) ev.getY()) ||
				isPointInView(contactSellerButton, (int) ev.getX(), (int) ev.getY()) ||
				isPointInView(floatTabBar, (int) ev.getX(), (int) ev.getY())) {
			return super.dispatchTouchEvent(ev);
		}

		// Touches on a slider with more than one item go straight to pageLoadingView, not through
		// the activity's usual dispatch. A slider with one item or none uses the usual path.
		if (isPointInView(recommendSlider, (int) ev.getX(), (int) ev.getY()) && recommendSlider.getDataCount() > 1) {
			return pageLoadingView.dispatchTouchEvent(ev);
		}

		return super.dispatchTouchEvent(ev);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// The slider is paused here and resumed in onResume, following the activity's lifecycle.
		recommendSlider.onPause();
	}

	/**
	 * Created with the activity on the main thread, it posts the delayed title bar update from
	 * onResume.
	 */
	private Handler handler = new Handler();
	@Override
	protected void onResume() {
		super.onResume();

		com.mia.analytics.api.AnalyticsTracker.addPageParam(this, "", shopId, mUuid);

		recommendSlider.onResume();
		// Shows the title bar again after onStop hid it.
		header.setVisibility(View.VISIBLE);
		if (shopData != null) {
			// Runs only once shop data has loaded. Resetting lastHeaderAlpha makes the posted
			// updateTitleBar apply the title and background again instead of seeing an unchanged
			// alpha. The update runs 5 ms later, not at once.
			lastHeaderAlpha = -1;
			handler.postDelayed(new TitleBarUpdateRunnable(this), 5);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		header.setVisibility(View.GONE);
	}
}
