/*
 * Runs the shopping cart screen: a pull-to-refresh list topped by a message header and a
 * recommendation banner header, and a bottom area that switches between a checkout bar and an edit
 * bar for bulk delete and collect. Cart data is requested from /cart/info/, and onCartInfoLoaded
 * stores a non-null result in cartInfo and calls updateCartView, which refills the adapter, badge,
 * totals and buttons and may then ask for recommended products. The flags skipNextResume,
 * pendingRefresh and requesting coordinate these reloads. initViews must run before initData and
 * lazyLoad, because both use the views it looks up.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.utils.ResUtils;
import com.mia.commons.widget.CommonHeader;
import com.mia.commons.widget.PageLoadingView;
import com.mia.commons.widget.ptr.PullToRefreshBase;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.api.UserApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectResult;
import com.mia.miababy.dto.OrderCheckoutInfo;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.CartTotalInfo;
import com.mia.miababy.model.CheckoutParams;
import com.mia.miababy.model.MYCartCount;
import com.mia.miababy.model.RecommendProductContent;
import com.mia.miababy.model.ShoppingCartInfoContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.homepage.ui.HomeActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatUtils;
import com.mia.miababy.utils.CartRefreshEvent;
import com.mia.miababy.utils.StatusBarUtil;
import com.mia.miababy.utils.analytics.EventTracker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

/**
 * 购物车 数据入口
 */

public class ShoppingCartFragment extends BaseFragment implements View.OnClickListener,
		PullToRefreshBase.OnRefreshListener<ListView>, CartActionCallback, CartMessageListener {
	/**
	 * Switches between loading, error and content states; its content view is listView, set in
	 * initViews.
	 */
	PageLoadingView pageLoadingView;
	PullToRefreshListView listView;
	/**
	 * Banner header, reloaded on every pull refresh, cart refresh event and error retry.
	 */
	private CartRecommendBannerLayout headerView;
	/**
	 * Message header, added above the banner and removed again in onStateChanged.
	 */
	private CartMessageHeader msgHeaderView;
	CommonHeader header;
	RelativeLayout checkoutLayout;

	/**
	 * Edit-mode bar; onClick and onPause always give it the opposite visibility of checkoutBar and
	 * checkoutButton.
	 */
	private RelativeLayout multBar;

	private RelativeLayout checkoutBar;

	private TextView deleteAllButton;

	private TextView collectAllButton;

	CheckBox selectAllCheckBox;

	private TextView payPriceView;

	private TextView taxInfoView;

	private TextView taxLabelView;

	private TextView checkoutButton;

	/**
	 * Root page view whose background updateBackground switches between two colors.
	 */
	private View pageContainer;

    CartListAdapter adapter;
    /**
     * Count taken from the last loaded cartInfo; it feeds the tab badge and decides whether the
     * checkout layout is shown.
     */
    private MYCartCount cartCount;

    /**
     * True between onResume and onPause.
     */
    boolean pageShown = true;
    boolean skipNextResume = false;                 // 为true时，下次onResume不重新加载购物车
    boolean pendingRefresh = false;                  // 为true时，加载购物车后请求推荐商品
    boolean noMoreData = false;

    ShoppingCartInfoContent cartInfo;
    int secondKillFlag;		    					// 结算时传递的秒杀标记
    int pageIndex;										// 推荐商品的请求页码
    boolean requesting;									// 推荐商品请求已在执行中

	/**
	 * Time of the last pull refresh that actually reloaded; starts at 0, so the first pull always
	 * reloads.
	 */
	private long lastRefreshTime;

    // 全选的
    private View.OnClickListener selectAllListener = new CartSelectAllClickListener(ShoppingCartFragment.this);

    /**
     * Handles the header edit button, the header message button, and the edit bar's delete and
     * collect buttons.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_right_btn:
                // The edit bar being gone means the screen is in checkout mode, so this click
                // enters edit mode and relabels the button as finish; the next click reverses it.
                if (multBar.getVisibility() == View.GONE) {
                    multBar.setVisibility(View.VISIBLE);
                    checkoutBar.setVisibility(View.GONE);
                    checkoutButton.setVisibility(View.GONE);
                    header.getRightButton().setText(getResources().getString(R.string.shopping_cart_title_bar_finish_label));
                } else {
                    multBar.setVisibility(View.GONE);
                    checkoutBar.setVisibility(View.VISIBLE);
                    checkoutButton.setVisibility(View.VISIBLE);
                    header.getRightButton().setText(getResources().getString(R.string.shopping_cart_title_bar_edit_label));
                }
                break;
            case R.id.header_right_btn2:
                ActivityNavigator.openNewsEnterDefault(ShoppingCartFragment.this.getActivity());
                break;

            case R.id.delete_all_btn:
                if(cartInfo != null) {
                    // The selection arrives as one string; the free gift row is found by checking
                    // whether its id occurs in that string, and if it does nothing is deleted and
                    // a notice is shown.
                    if (! TextUtils.isEmpty(cartInfo.getSelectedSkuId())) {
                        // 不能删除赠品商品
                        if (adapter.getFreeRow() != null && cartInfo.getSelectedSkuId().contains(adapter.getFreeRow().id)) {
                            AppUtils.showToastRes(R.string.shopping_cart_newer_gift_delete_notice);
                        } else {
                            deleteCartItems(cartInfo.getSelectedSkuId());
                        }
                    } else {
                        // Nothing selected: only a toast, no request.
                        AppUtils.showToastRes(R.string.shopping_cart_delete_fail_collect_toast);
                    }
                }
                break;

            case R.id.collect_all_btn:
                if(cartInfo != null) {
                    if (! TextUtils.isEmpty(cartInfo.getSelectedItemId())) {
                        // 不能收藏赠品商品
                        if (adapter.getFreeRow() != null && cartInfo.getSelectedItemId().contains(adapter.getFreeRow().item_id)) {
                            AppUtils.showToastRes(R.string.shopping_cart_newer_gift_collect_notice);
                        } else {
							String itemIds = cartInfo.getSelectedItemId();
							if (getActivity() != null) {
								((BaseActivity) getActivity()).showProgressLoading();
							}
							CartCollectCallback callback = new CartCollectCallback(ShoppingCartFragment.this);
							// Sends the selected item ids to /collect/index with fixed type and
							// is_invalid values; CartCollectCallback receives the CollectResult.
							HashMap<String, Object> params = new HashMap<>();
							params.put("id", itemIds);
							params.put("type", 1);
							params.put("is_invalid", 1);
							ShoppingApi.requestWithParams("/collect/index", CollectResult.class, callback, params);
                        }
                    } else {
                        AppUtils.showToastRes(R.string.shopping_cart_collect_fail_empty_toast);
                    }
                }
                break;
        }
    }

    /**
     * Shows the progress overlay when attached to an activity, then posts the selected sku ids to
     * /cart/delete/; CartDeleteCallback handles the reply.
     */
    final void deleteCartItems(String cartids) {
        // 批量删除
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressLoading();
        }
		ShoppingApi.requestCartInfo("/cart/delete/", cartids, new CartDeleteCallback(ShoppingCartFragment.this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

		if (adapter != null) {
			adapter.triggerLoadMore();
		}

		// Balances the register call made in lazyLoad.
		EventBus.getDefault().unregister(this);
    }

	@Subscribe
	public void refreshCart(CartRefreshEvent event){
		reloadCart();
	}

	/**
	 * Retry from the loading view's error state; the spinner is shown only when the list is not
	 * already visible, so a shown list stays in place during the retry.
	 */
	public void onEventErrorRefresh(){
		if (!pageLoadingView.isContentShow()){
			pageLoadingView.showLoading();
		}
		requestCartInfo(false);
		headerView.loadBanner();
	}

	@Override
	public void onPause() {
        super.onPause();

        headerView.bannerView.onPause();
        // 离开页面时恢复非编辑状态
        pageShown = false;

        multBar.setVisibility(View.GONE);
        checkoutBar.setVisibility(View.VISIBLE);
        checkoutButton.setVisibility(View.VISIBLE);
        header.getRightButton().setText(getResources().getString(R.string.shopping_cart_title_bar_edit_label));
    }

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		long now = System.currentTimeMillis();
		if (now - lastRefreshTime < 2000) {// 2秒内重复下拉不刷新，只结束刷新状态
			new Handler().post(new RefreshCompleteRunnable(this));
		} else {
			lastRefreshTime = now;
			reloadCart();
		}
	}

    @Override
    public void onResume() {
        super.onResume();

        pageShown = true;
        if (skipNextResume) {
        	// 只跳过这一次刷新
        	skipNextResume = false;
        } else {
            if (! pageLoadingView.isContentShow()) {
                pageLoadingView.showLoading();
            }
        	requestCartInfo(false);
        }
    }

    /**
     * Sends the cart's item ids and the current pageIndex for the cart recommendation type; the
     * requesting flag keeps a second call from starting while one is in flight.
     */
    void loadRecommendations(String idList) {
        if (! requesting) {
            requesting = true;
            ProductApi.getRecommendProducts(RecommendProductContent.RecommendType.cart, idList, null, pageIndex, new CartRecommendCallback(this));
        }
    }

    /**
     * With showProgress true and an attached activity a modal progress overlay is shown; the reply
     * goes to CartLoadCallback.
     */
    void requestCartInfo(boolean showProgress) {
        if (showProgress && getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressLoading();
        }
        CartLoadCallback callback = new CartLoadCallback(this);
        if (!TextUtils.isEmpty("/cart/info/")) {
			ShoppingApi.request("/cart/info/", ShoppingCartInfo.class, callback);
        }
    }

    // 下拉刷新购物车
    private void reloadCart() {
        pendingRefresh = true;
        pageIndex = 1;
        requestCartInfo(false);
        headerView.loadBanner();
    }

    /**
     * Uses the bg_page color when the adapter holds rows and white when it is empty.
     */
    final void updateBackground() {
        if (pageContainer != null) {
            if (adapter.getCount() > 0) {
                pageContainer.setBackgroundColor(getResources().getColor(R.color.bg_page));
            } else {
                pageContainer.setBackgroundColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Needs cartInfo set first, since its first line reads the count from it. It fills the adapter
     * and message header, updates the home badge, handles the empty cart, sets the edit button and
     * edit bar, then builds the checkout bar from cart_total.
     */
    final void updateCartView() {
        cartCount = cartInfo.getMYCartCount();
        if (cartInfo != null && getActivity() != null) {
            pageLoadingView.showContent();
            adapter.setCartData(cartInfo.row_infos, cartInfo.invalid_item);
            adapter.notifyDataSetChanged();

            msgHeaderView.setMessages(cartInfo.cart_msgs);
        }

        if( cartCount != null) {
            int totalCartCount = cartCount.getTotalCartCount();
			// The badge is only updated when hosted in HomeActivity.
			if (getActivity() instanceof HomeActivity) {
				((HomeActivity) getActivity()).setCartBadgeNumber(totalCartCount);
			}
        }

		//空购物车的刷新处理
		if (!cartInfo.hasProductInCart()){
			listView.onRefreshComplete();
			((BaseActivity) getActivity()).dismissProgressLoading();
			pageLoadingView.showContent();
			// Replaces what the fill above put in the adapter with a single banner item, so an
			// empty cart shows only that row.
			adapter.setCartData(null, null);
			adapter.items.clear();
			adapter.items.add(new CartBannerData(adapter));
			adapter.notifyDataSetChanged();
			updateBackground();
		}

        CartTotalInfo cartTotal = cartInfo.cart_total;

        // 总数量是否大于0，或者是否含有商品信息
        int totalCount = cartCount != null ? cartCount.getTotalCartCount() : 0;
        boolean hasProduct = (cartInfo != null) ? cartInfo.hasProductInCart() : false;
        // Example: totalCount 0 and no product gives false and hides the whole checkout layout;
        // totalCount 3 shows it.
        boolean shouldShow = totalCount > 0 || hasProduct;

        // 无有效商品时，隐藏编辑按钮
        if (cartInfo.isRowInfosNotEmpty()) {
            // Only acts when the edit button was hidden, so a reload while the user is already in
            // edit mode keeps the edit bar open.
            if (header.getRightButton().getVisibility() == View.GONE) {
                header.getRightButton().setVisibility(View.VISIBLE);
                header.getRightButton().setText(getResources().getString(R.string.shopping_cart_title_bar_edit_label));

                multBar.setVisibility(View.GONE);
                checkoutBar.setVisibility(View.VISIBLE);
                checkoutButton.setVisibility(View.VISIBLE);
            }
        } else {
            // No valid rows: the edit button is hidden and edit mode is left.
            header.getRightButton().setVisibility(View.GONE);

            multBar.setVisibility(View.GONE);
            checkoutButton.setVisibility(View.VISIBLE);
        }

        if (shouldShow) {
            this.checkoutLayout.setVisibility(View.VISIBLE);

            // The select-all box mirrors the server's selection state instead of local taps.
            selectAllCheckBox.setChecked(cartTotal.isSelectAll());

            // 优惠后的金额
            payPriceView.setText("\u00A5" + NumberFormatUtils.format(cartTotal.settle_amount.doubleValue()));

            // Builds "(thrift_name:¥thrift) tax_name:¥tax", with a space between the parts only
            // when both appear; an empty tax_name falls back to the default tax string. Example:
            // only tax shown, tax_name empty gives "<default tax label>:¥<formatted taxes_price>".
            if (cartTotal.showTaxOrThriftPrice()) {
                taxInfoView.setVisibility(View.VISIBLE);

                StringBuilder builder = new StringBuilder();
                boolean hasThrift = cartTotal.showThriftPrice();
                boolean hasTax = cartTotal.showTaxPrice();
                if (hasThrift) {
                    builder.append("(");
                    builder.append(cartTotal.thrift_name).append(":");
                    builder.append("\u00A5");
                    builder.append(NumberFormatUtils.format(cartTotal.thrift_price.doubleValue()));
                    builder.append(")");
                }
                if (hasTax) {
                    if (hasThrift) {
                        builder.append(" ");
                    }

                    String taxName = TextUtils.isEmpty(cartTotal.tax_name) ? getString(R.string.shopping_cart_checkout_tax) : cartTotal.tax_name;
                    builder.append(taxName).append(":");
                    builder.append("\u00A5");
                    builder.append(NumberFormatUtils.format(cartTotal.taxes_price.doubleValue()));
                }
                taxInfoView.setText(builder.toString());
            } else {
                // Kept visible with a single space rather than hidden, so the view still takes its
                // place in the bar.
                taxInfoView.setVisibility(View.VISIBLE);
                taxInfoView.setText(" ");
            }

            // The label is shown and set only when freight_tax_name is non-empty.
            if(!TextUtils.isEmpty(cartTotal.freight_tax_name)){
                taxLabelView.setVisibility(View.VISIBLE);
                taxLabelView.setText(cartTotal.freight_tax_name);
            }

            StringBuilder builder = new StringBuilder();
            builder.append(getString(R.string.shopping_cart_pay));
            // Example: select_quantity 3 gives "<pay label>(3)" with the button enabled; 0 gives
            // just the label with the button disabled.
            if (cartTotal.select_quantity > 0) {
                builder.append("(").append(cartTotal.select_quantity).append(")");
                checkoutButton.setEnabled(true);
            } else {
                checkoutButton.setEnabled(false);
            }

            // Select-all is disabled when there are no valid rows, such as a cart holding only
            // invalid items.
            if (! cartInfo.isRowInfosNotEmpty()) {
                selectAllCheckBox.setEnabled(false);
            } else {
                selectAllCheckBox.setEnabled(true);
            }

            checkoutButton.setText(builder.toString());
        } else {
            checkoutLayout.setVisibility(View.GONE);
        }

		//推荐商品只刷新一次
        if (cartInfo != null && pendingRefresh) {
            // Runs on every view update while pendingRefresh is set, using every item id in the
            // cart.
            loadRecommendations(cartInfo.getAllItemId());
        }
    }

    @Override
    public final void initViews(View view) {
        header = (CommonHeader)view.findViewById(R.id.commonHeader);
        StatusBarUtil.adjustStatusBarPadding(getActivity(), header);
        if (header != null) {
            header.getTitleTextView().setText(getString(R.string.shopping_cart_title_bar_text));
            if (getActivity() instanceof HomeActivity) {
                // Inside HomeActivity the cart is a tab, so the back button is hidden.
                header.getLeftButton().setVisibility(View.GONE);
            }

            header.getRightButton().setText(getResources().getString(R.string.shopping_cart_title_bar_edit_label));
            header.getRightButton().setTextSize(14);
            header.getRightButton().setTextColor(DensityUtil.getColor(R.color.shopping_cart_clear_all_invalid_btn_color));
            header.getRightButton().setPadding(0, 0, 0, 0);
            header.getRightButton().setOnClickListener(this);

            header.getRightImageButton().setImageResource(R.drawable.cart_title_bar_message_icon);
            header.getRightImageButton().setOnClickListener(this);
        }

        pageContainer = view.findViewById(R.id.page);

        listView = (PullToRefreshListView) view.findViewById(R.id.list);
        listView.setPtrEnabled(true);
        pageLoadingView = (PageLoadingView) view.findViewById(R.id.page_view);
        pageLoadingView.setContentView(listView);
		pageLoadingView.subscribeRefreshEvent(this);
		headerView = new CartRecommendBannerLayout(getActivity());
        msgHeaderView = new CartMessageHeader(getActivity());
        msgHeaderView.setListener(this);
        // Added before the banner so the messages sit above it; both headers are non-selectable.
        listView.getRefreshableView().addHeaderView(msgHeaderView, null, false);
        listView.getRefreshableView().addHeaderView(headerView, null, false);

        adapter = new CartListAdapter(getActivity(), 0);
        // The adapter reports row actions back to this fragment through cartCallback.
        adapter.cartCallback = this;
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);

        checkoutLayout = (RelativeLayout)view.findViewById(R.id.oneclick_checkout_layout);
        checkoutBar = (RelativeLayout)checkoutLayout.findViewById(R.id.cart_checkout_bar);
        // 结算栏中全选复选框
        selectAllCheckBox = (CheckBox) checkoutLayout.findViewById(R.id.selectAll_checkBox);

        payPriceView = (TextView) checkoutLayout.findViewById(R.id.pay_price_textView);

        checkoutButton = (TextView) checkoutLayout.findViewById(R.id.checkout_textView);
        taxInfoView = (TextView) checkoutLayout.findViewById(R.id.reduce_tax_info_textView);
        taxLabelView = (TextView) checkoutLayout.findViewById(R.id.reduce_tax_info_label);

        // 编辑状态底部栏,“删除”和"移入收藏夹"。开启编辑模式之后，就切换视图。
        multBar = (RelativeLayout)checkoutLayout.findViewById(R.id.cart_mult_bar);
        deleteAllButton = (TextView) checkoutLayout.findViewById(R.id.delete_all_btn);
        collectAllButton = (TextView) checkoutLayout.findViewById(R.id.collect_all_btn);


		// Makes the first cart load also request recommendations.
		pendingRefresh = true;
    }

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_productcart;
	}

	@Override
	public final void initData() {
        selectAllCheckBox.setOnClickListener(selectAllListener);
        checkoutButton.setOnClickListener(new CartCheckoutClickListener(this));
        deleteAllButton.setOnClickListener(this);
        collectAllButton.setOnClickListener(this);

        listView.setLoadMoreRemainCount(4);
        listView.setOnLoadMoreListener(new CartLoadMoreListener(this));
	}

	@Override
	public final void lazyLoad() {
		pageIndex = 1;
		headerView.loadBanner();
		EventBus.getDefault().register(this);
	}

    @Override
    public final void onCartAction(String skuStr, String isSelectedStr) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressLoading();
        }
		ShoppingApi.selectCartItems(skuStr, isSelectedStr, new CartSelectCallback(this));
    }

    @Override
    public final void onEnter() {
        if (listView != null) {
			listView.getRefreshableView().setSelection(0);
        }
    }

    @Override
    public final void onCartRefresh() {
        skipNextResume = true;
    }

    @Override
    public final void onStateChanged(boolean changed) {
        listView.getRefreshableView().removeHeaderView(msgHeaderView);
        if (! changed) {
            int seckillPos = adapter.findSeckillPosition();
            if (seckillPos >= 0) {
                listView.getRefreshableView().setSelection(seckillPos + 1);
            }
        }
    }

    @Override
    public final void onCartInfoLoaded(boolean showProgress, ShoppingCartInfoContent data) {
        if (data != null) {
            cartInfo = data;
            updateCartView();
        } else {
            requestCartInfo(showProgress);
        }
    }

    // 秒杀商品结算提示
    void showSecondKillAlert(Context context, BaseDTO dto) {
        if (dto != null) {
            String alert = dto.alert;
            String positiveText = ResUtils.getString(R.string.checkout_secondkill_alter_checkout_msg);
            SecondKillCheckoutListener positiveListener = new SecondKillCheckoutListener(this);
            MYAlertDialog dialog = new MYAlertDialog(context, R.string.tips);
            dialog.setMessage(alert);
            dialog.setNegativeButton(ResUtils.getString(R.string.cancel), null);
            dialog.setPositiveButton(positiveText, positiveListener);
            dialog.show();
        }
    }

    // 结算时提示去选择赠品
    void showChooseGiftDialog(Context context, OrderCheckoutInfo info) {
        if (info != null) {
            String alert = info.alert;
            // buttonUrl stays null when the reply has no content.
            String buttonUrl = info.content != null ? info.content.button_url : null;
            ChooseGiftDismissListener dismissListener = new ChooseGiftDismissListener(this);
            MYAlertDialog dialog = new MYAlertDialog(context, R.string.tips);
            dialog.setMessage(alert);
            dialog.setNegativeButton(ResUtils.getString(R.string.shopping_cart_I_get_it), dismissListener);
            dialog.setPositiveButton(ResUtils.getString(R.string.shopping_checkout_go_choose_gift),
                    new CartGoChooseGiftListener(buttonUrl, context));
            dialog.show();
        }
    }

    // 全选或取消全选
    void selectAll(boolean checked) {
        // The tracker receives 1 for select all and 2 for clear all.
        onCartAction("all", checked ? "1" : "0");
        EventTracker.onEventSelectedAllClick(checked ? 1 : 2);
    }

    // 购物车加载失败
    void showLoadError(boolean networkError, String message) {
        if (pageLoadingView.isContentShow()) {
            if (networkError) {
                AppUtils.showToastRes(R.string.netwrok_error_hint);
            } else if (TextUtils.isEmpty(message)) {
                AppUtils.showToastRes(R.string.shopping_cart_refresh_error);
            } else {
                AppUtils.showToast(message);
            }
        } else {
            pageLoadingView.showNetworkError();
            checkoutLayout.setVisibility(View.GONE);
            header.getRightButton().setVisibility(View.GONE);
        }
    }

    // 根据结算返回的错误码处理提示
    void handleCheckoutError(Context context, BaseDTO dto) {
        // Each code group chooses a dialog: the first group shows the alert with the flag false
        // and CartReloadConfirmListener, 721 and 722 offer real-name verification and pass the
        // code on, 524 opens a global mask page, and any other code shows the alert with the flag
        // true and ConfirmDialogListener.
        int code = dto.code;
        String alert = dto.alert;
        if (code == 710 || code == 711 || code == 712 || code == 22009 || code == 762 || code == 758) {
            CartDialogs.showMessageDialog(context, alert, false, new CartReloadConfirmListener(this));
        } else if (code == 721 || code == 722) {
            MYAlertDialog dialog = new MYAlertDialog(context, R.string.tips);
            dialog.setMessage(alert);
            dialog.setNegativeButton(ResUtils.getString(R.string.cancel), null);
            dialog.setPositiveButton(ResUtils.getString(R.string.shopping_checkout_go_trueName_verify),
                    new CartTrueNameVerifyListener(context, code));
            dialog.show();
        } else if (code == 524) {
            // Set so that returning from the mask page does not reload the cart.
            skipNextResume = true;
            ActivityNavigator.openGlobalMask(getActivity(), alert);
        } else {
            CartDialogs.showMessageDialog(context, alert, true, new ConfirmDialogListener(this));
        }
    }

    // 税费提示
    void showTaxDialog() {
        // Needs a loaded cartInfo, since it reads tax_notice from cart_total; continuing is
        // handled by CartTaxContinueListener.
        MYAlertDialog dialog = new MYAlertDialog(getActivity(), R.string.tips);
        dialog.setMessage(cartInfo.cart_total.tax_notice);
        dialog.setNegativeButton(ResUtils.getString(R.string.shopping_cart_tax_tips_cancel), null);
        dialog.setPositiveButton(ResUtils.getString(R.string.shopping_cart_tax_tips_continue), new CartTaxContinueListener(this));
        dialog.show();
    }

    // 去结算，未登录时先登录
    void checkout() {
        // Without a session only the login screen opens, tagged as coming from checkout, and
        // nothing is sent; the user must tap checkout again after logging in.
        if (!UserSessionApi.isLoggedIn()) {
            ActivityNavigator.toLogin(getActivity(), UserApi.RequestLoginFrom.checkout);
        } else {
            ((BaseActivity) getActivity()).showProgressLoading();
            CheckoutParams params = new CheckoutParams();
            // Passes the current secondKillFlag with the checkout request; CheckoutCallback
            // receives the reply.
            params.secondKillflag = secondKillFlag;
            ShoppingApi.checkout(params, new CheckoutCallback(this));
        }
    }

}
