/*
 * Runs the checkout screen of an order. It shows the delivery address, the product list, the
 * coupon, red bag, balance and invoice rows and a price breakdown, then submits an order-create
 * request and polls for its result. The checkout data either comes in as a serialized intent extra
 * or is fetched from ShoppingApi when the activity is opened by URI. Network replies go to
 * separate callback objects built with this activity. The package-visible refresh, apply and reset
 * methods all work on the shared fields checkoutInfo, coupon, redBag, address, quantity and
 * balancePrice. Any method that reads checkoutInfo.cart_total needs checkoutInfo to be set first,
 * so those calls must come after the first load.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.widget.ptr.PullToRefreshListView;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.api.RedBagApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.OrderCreateInfo;
import com.mia.miababy.dto.RedBagCount;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.CheckoutParams;
import com.mia.miababy.model.CreateOrderParam;
import com.mia.miababy.model.MYAddress;
import com.mia.miababy.model.MYCartTotal;
import com.mia.miababy.model.MYCoupon;
import com.mia.miababy.model.MYGrouponInfo;
import com.mia.miababy.model.MyRedBag;
import com.mia.miababy.model.OrderCheckoutInfoContent;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.shopping.cart.CartTipsView;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

public class CheckOutActivity extends BaseActivity implements View.OnClickListener, IndexCallback, BooleanCallback {

    /**
     * Constant names are looked up by exact, case-sensitive name through valueOf, from the URI
     * "type" parameter and from the "CheckOutType" extra. Renaming a constant, for example
     * seckill, breaks callers that pass the old string.
     */
    public enum CheckoutType {
        Product,
        GroupOnProduct,
        Fresher,
        seckill,
        mibean,
        Toppick,
        buy_plus,
        GrouponFree
    }

    private RelativeLayout redBagLayout;
    private TextView redBagNumText;
    private TextView useRedBagText;
    private TextView cancelRedBagText;
    private ImageView useRedBagArrow;
    private TextView useRedBagForSaleText;

    // 账户余额
    private RelativeLayout balanceLayout;
    private TextView availableBalanceText;
    private ToggleButton balanceToggle;

    private LinearLayout checkoutTipsLayout;

    private TextView payMoneyText;

    private TextView payText;
    private RelativeLayout payPriceLayout;
    private TextView grouponFreeText;
	private PayInfoItemView totalItem;
    private PayInfoItemView freightItem;
    private PayInfoItemView taxItem;
    private PayInfoItemView mibeanItem;
    private PayInfoItemView reduceItem;
	
	private LinearLayout grouponLayout;

    private LinearLayout ruleLayout;
    private CheckBox ruleCheckBox;
    private TextView ruleUrlText;

    private RelativeLayout headerLayout;
	
	/**
	 * Set from checkoutInfo.coupon_switch != 0 on the intent path. When false, the coupon row is
	 * hidden and no coupon count is requested.
	 */
	private boolean couponSwitch;

	/**
	 * Copied from cart_total.faq_url on first load. While it is non-empty, submitOrder requires
	 * ruleAgreed before it creates an order.
	 */
	String faqUrl;
	
	/**
	 * Starts from the stored preference in onCreate and is the initial state of ruleCheckBox.
	 */
	boolean ruleAgreed;

    // checkout info
	OrderCheckoutInfoContent checkoutInfo;

    /**
     * Sent with every checkout fetch, coupon-count request and order create. It comes from
     * cart_total.quantity on the intent path and is replaced through onIndexSelected.
     */
    int quantity;

    MYAddress address;

    MYCoupon coupon;

    String invoiceTitle;

    MyRedBag redBag;

    int redBagCount;

    int couponCount;

    String redBagHint;

    String couponHint;

    /**
     * Balance amount computed in refreshPrices as the smaller of the payable total and the free
     * balance. submitOrder sends it only while balanceToggle is checked.
     */
    private double balancePrice;
	
	CheckoutType checkoutType;
	
	private MYProgressDialog progressDialog;

    /**
     * Holds the current user id and is passed with orderNo to every order-result query.
     */
    String requestId;

    // create order
    String orderNo;
    /**
     * Only ever cancelled and cleared here, through cancelPoll.
     */
    Timer pollTimer;
    int pollIntervalMs = 1000;
    /**
     * Upper bound on order-result queries in pollOrderStatus.
     */
    int maxRetryCount = 15;
    int retryCount = 0;
    int reservedCount = 0;
    boolean retryEnabled = true;
	
	// 团购信息
	MYGrouponInfo grouponInfo;
	
	/**
	 * On the URI path these come from query parameters. On the intent path they come from the
	 * checkout content. They are reused for repricing and order creation.
	 */
	String productId;
	String productSize;
    private String promotionId;
    private String invitationUserId;
	/**
	 * Chooses between the single-item directCheckout call and the warehouse cart checkout call for
	 * the Product type, and selects "/direct/create/" when the order is submitted.
	 */
	boolean directCheckout;

	String warehouseId;

    // 秒杀标记
    private int secondKillFlag;

	private LinearLayout payInfoLayout;
	private LinearLayout footerLayout;

	private LinearLayout topTipsLayout;

	private TextView addressNameView;
	private TextView addressPhoneView;
	private TextView addressDetailView;
	private TextView defaultAddressFlag;
	LinearLayout noAddressLayout;
	RelativeLayout defaultAddressLayout;

	private PullToRefreshListView listView;
	private CheckoutProductAdapter checkoutAdapter;

	private ImageView useCouponArrow;
	private TextView useCouponText;
	private RelativeLayout couponLayout;
	private TextView cancelCouponText;
	private TextView couponNumText;
	private TextView useCouponForSaleText;

    private TextView couponLabel;

    ImageView inputInvoiceArrow;
    TextView invoiceTypeText;
	TextView invoiceTitleText;
	TextView cancelInvoiceText;
	private RelativeLayout invoiceLayout;

	private RelativeLayout adBannerLayout;
	SimpleDraweeView bannerImage;
	
	/**
	 * Hides the whole coupon row when couponSwitch is off. Otherwise the row shows either the
	 * chosen coupon's value with a cancel link, or a prompt. The prompt text is picked in order:
	 * the available count if above zero, then couponHint, then the server's coupon_text.
	 */
	final void refreshCouponSection() {
		if (!couponSwitch) {
			couponLayout.setVisibility(View.GONE);
			return;
		}

		couponLayout.setVisibility(View.VISIBLE);

        // Both group-buy types get a group-coupon label, and all other types get the plain coupon
        // label.
        if (checkoutType == CheckoutType.GrouponFree || checkoutType == CheckoutType.GroupOnProduct) {
            couponLabel.setText(R.string.shopping_checkout_groupon_coupon);
        } else {
            couponLabel.setText(R.string.shopping_checkout_coupon);
        }

		if (coupon != null) {
			couponNumText.setText(String.format(getString(R.string.shopping_checkout_xxx_coupon_used), NumberFormatUtils.format(coupon.value.doubleValue())));
			cancelCouponText.setVisibility(View.VISIBLE);
			couponNumText.setVisibility(View.VISIBLE);
			useCouponText.setVisibility(View.GONE);
			useCouponArrow.setVisibility(View.GONE);
		} else {
			useCouponText.setVisibility(View.VISIBLE);
			useCouponArrow.setVisibility(View.VISIBLE);
			couponNumText.setVisibility(View.GONE);
			cancelCouponText.setVisibility(View.GONE);
			if (couponCount > 0) {
				useCouponText.setText(String.format(getString(R.string.shopping_checkout_available_coupon_count), couponCount));
			} else {
                if (!TextUtils.isEmpty(couponHint)) {
                    useCouponText.setText(couponHint);
                } else {
                    if (!TextUtils.isEmpty(checkoutInfo.cart_total.coupon_text)) {
                        useCouponText.setText(checkoutInfo.cart_total.coupon_text);
                    }
                }
			}
		}

		// The promotional coupon spec line appears only while no coupon is chosen and the server
		// supplies a spec.
		if (coupon == null && !TextUtils.isEmpty(checkoutInfo.cart_total.coupon_spec)) {
			useCouponForSaleText.setVisibility(View.VISIBLE);
			useCouponForSaleText.setText(checkoutInfo.cart_total.coupon_spec);
		} else {
			useCouponForSaleText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Reprices only when the delivery target changes. That is the case when the address id
	 * differs, or when the id matches but any of the province, city, area or town ids differs. The
	 * first address ever set, or a same-region edit such as a new phone number, is just stored.
	 * The caller must pass a non-null address, because address.id is read unconditionally once an
	 * address is held.
	 */
	private void updateAddress(MYAddress address) {
		if (this.address == null) {
			this.address = address;
		} else {
			if (!address.id.equals(this.address.id)) {
				this.address = address;
                loadCheckoutPrice(this.coupon, this.redBag, 0);
			} else {
                if (!(address.city_id.equals(this.address.city_id) && address.prov_id.equals(this.address.prov_id)
                        && address.area_id.equals(this.address.area_id) && address.town_id.equals(this.address.town_id))){
                    this.address = address;
                    loadCheckoutPrice(this.coupon, this.redBag, 0);
                } else {
                    this.address = address;
                }
            }
		}
	}

    /**
     * For Product checkouts it reprices through one of two ShoppingApi calls, and every other type
     * refetches the full checkout info. The flag tells the callback what started the reprice:
     * callers in this class pass 0 for an address change, 1 for a coupon and 2 for a red bag.
     * Request params read the current coupon and redBag fields, while the coupon and redBag
     * arguments are only handed to the callback.
     */
    private void loadCheckoutPrice(MYCoupon coupon, MyRedBag redBag, int flag){
        if(CheckoutType.Product == checkoutType){
            if(directCheckout){
                showProgressLoading();

                CheckoutParams params = new CheckoutParams();
                params.itemId =  productId;
                params.itemSize = productSize;
                params.addressId =  address == null ? null : address.id;
                params.redbagId = this.redBag == null ? null : this.redBag.redbag_id;
                params.couponCode = this.coupon == null ? null : this.coupon.code;
                // The single-item path sends item id and size but no warehouse or seckill flag.
                ShoppingApi.directCheckout(params, new CouponCheckoutSimpleCallback(this, flag, coupon, redBag, this));
            } else {
                showProgressLoading();

                CheckoutParams params = new CheckoutParams();
                params.wareHouseID = warehouseId;
                params.addressId = address == null ? null : address.id;
                params.redbagId = this.redBag == null ? null : this.redBag.redbag_id;
                params.couponCode = this.coupon == null ? null : this.coupon.code;
                params.secondKillflag = secondKillFlag;
                // The cart path sends warehouse id and secondKillFlag instead of item id and size.
                ShoppingApi.checkout(params, new CouponCheckoutCallback(this, flag, coupon, redBag, this));
            }
        }
        else {
            // Passes firstLoad false, so the refetch does not reset the address, the bottom bar or
            // the title the way the first load does.
            fetchCheckoutInfo(this, checkoutType, false);
        }
    }

	// 结算返回后应用选中的优惠券
	final void applyCheckedCoupon(MYCoupon coupon) {
		// An empty coupon_code from the server means the coupon was not applied. The local choice
		// is then cleared without reloading, and the price section is rebuilt with firstLoad true.
		if (TextUtils.isEmpty(checkoutInfo.cart_total.coupon_code)) {
			resetCoupon(false, false);
		} else {
			this.coupon = coupon;
		}
		refreshItemList();
		refreshPriceSummary(true);
	}

	// 结算返回后应用选中的红包
	final void applyCheckedRedBag(MyRedBag redBag) {
		// Same rule as for coupons: an empty redbag_id from the server clears the local red bag
		// without a reload.
		if (TextUtils.isEmpty(checkoutInfo.cart_total.redbag_id)) {
			resetRedBag(false, false);
		} else {
			this.redBag = redBag;
		}
		refreshItemList();
		refreshPriceSummary(true);
	}

	/**
	 * Shows the given items in a dialog with no title and one confirm button. The dialog cannot be
	 * dismissed by tapping outside, so the confirm listener is the only way out.
	 */
	final void showItemListDialog(ArrayList list) {
		MYAlertDialog dialog = new MYAlertDialog(this, null);
		dialog.setItemAdapter(new CheckoutWrongItemAdapter(this, list), null);
		dialog.setSingleButton(R.string.confirm, new FinishOnClickListener(this, dialog));
		dialog.hideTitle();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	/**
	 * Builds the full checkout request from the current fields, including the group ids when
	 * grouponInfo is set and the current coupon code. It does not send warehouse, red bag or
	 * seckill fields. firstLoad and the callback are forwarded to CheckoutCallback.
	 */
	private void fetchCheckoutInfo(BooleanCallback callback, CheckoutType checkoutType, boolean firstLoad) {
		showProgressLoading();
        CheckoutParams params = new CheckoutParams();
        params.checkoutType = checkoutType;
        params.promotionId = promotionId;
        params.grouponID = grouponInfo == null ? null : grouponInfo.groupon_id;
        params.sonGrouponID = grouponInfo == null ? null : grouponInfo.sonGrouponId;
        params.itemId = productId;
        params.itemSize = productSize;
        params.addressId = address == null ? null : address.id;
        params.invitationUserId = this.invitationUserId;
        params.quantity = this.quantity;
        params.couponCode = this.coupon != null ? this.coupon.code : null;
		ShoppingApi.checkoutOrder(params, new CheckoutCallback(this, firstLoad, callback));
	}

	/**
	 * The submit runs through two gates in order. First, a non-empty faqUrl with the rules not yet
	 * agreed opens the rules dialog and stops. Second, a missing address shows a toast and stops.
	 * Only after both does it show a non-cancelable progress dialog, choose the endpoint by
	 * checkout type and post the order. compel comes from onConfirmed and is false from a plain
	 * button tap.
	 */
	void submitOrder(boolean compel, BooleanCallback callback){
		if (!TextUtils.isEmpty(faqUrl) && !ruleAgreed) {
			MYAlertDialog checkOutRuleDialog = new MYAlertDialog(this, R.string.tips);
	        checkOutRuleDialog.setMessage(R.string.shopping_checkout_rule_alert_message);
			checkOutRuleDialog.setNegativeButton(getString(R.string.shopping_checkout_rule_alert_no),
					new CheckOutCancelListener(this));
			checkOutRuleDialog.setPositiveButton(getString(R.string.shopping_checkout_rule_alert_yes),
					new CheckOutConfirmListener(this));
			checkOutRuleDialog.show();
		} else {
			if(address == null){
				AppUtils.showToastRes(R.string.shopping_checkout_input_address_firstly);
			} else {
				// Any progress dialog still on screen is dismissed before the field is replaced,
				// so the reference never loses a visible dialog.
				if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
				}

				progressDialog = new MYProgressDialog(this, true);
				progressDialog.setCancelable(false);
				progressDialog.setMessage(getString(R.string.shopping_checkout_create_order_tips));
				progressDialog.show();

                // An empty invoice title falls back to the default invoice title string, so
                // invoice_title is always non-empty in the request.
                String itvoiceTitle = TextUtils.isEmpty(invoiceTitle) ?
                        getString(R.string.shopping_checkout_default_invoice_title) : invoiceTitle;
                double balance = 0;
                if (balanceToggle.isChecked()) {
                    balance = balancePrice;
                }

                String url = null;
				// The Product type is split by directCheckout. Cart checkouts stop here, and
				// direct single-item checkouts fall through to the "/direct/create/" branch below.
				// Branch order matters because that later branch tests only the type.
				if(CheckoutType.Product == checkoutType && !directCheckout){
					url = "/order/create/";
				} else if(CheckoutType.GroupOnProduct == checkoutType || CheckoutType.GrouponFree == checkoutType) {
					url = "/groupon/create/";
				} else if(CheckoutType.seckill == checkoutType){
					url = "/order/seckill_create/";
				} else if(CheckoutType.Toppick == checkoutType){
                    url = "/order/selection_create/";
                }
                else if(CheckoutType.Fresher == checkoutType){
                    url = "/order/newConsumerCreate/";
                }
                else if(CheckoutType.Product == checkoutType) {
                    url = "/direct/create/";
                }
                else if(CheckoutType.mibean == checkoutType) {
                    url = "/order/mibean_create/";
                }
                else if(CheckoutType.buy_plus == checkoutType) {
                    url = "/order/plus_create/";
                }

				CreateOrderParam param = new CreateOrderParam();
				param.checkoutType = checkoutType;
				param.url = url;
				param.invoice_title = itvoiceTitle;
				param.address_id = address.id;
				param.balance_price = balance;
				param.warehouse_id = warehouseId;
				param.compel = compel;
                param.coupon_code = coupon != null ? coupon.code : null;
                param.redbag_id = redBag != null ? redBag.redbag_id : null;
                param.item_id = productId;
                param.item_size = productSize;
                param.promotion_id = this.promotionId;
                param.invitationUserId = this.invitationUserId;
                param.secondKillflag = secondKillFlag;
                param.quantity = this.quantity;
				if(grouponInfo != null){
					param.superGroupId = grouponInfo.groupon_id;
					param.subGroupId = grouponInfo.sonGrouponId;
				}

                OrderCreatePollCallback createCallback = new OrderCreatePollCallback(this, callback);
                HashMap<String, Object> map = new HashMap<String, Object>();
                // Keys such as origina_price_flag, address_id, quantity, balance_switch and
                // balance_price are always sent. The other string fields are added only when
                // non-empty. With no balance used, for example, the request carries balance_switch
                // "0" and balance_price "0.0".
                map.put("origina_price_flag", param.secondKillflag);
                map.put("address_id", param.address_id);
                map.put("quantity", param.quantity);
                if (!TextUtils.isEmpty(param.coupon_code)) {
                    map.put("coupon_code", param.coupon_code);
                }
                if (!TextUtils.isEmpty(param.redbag_id)) {
                    map.put("redbag_id", param.redbag_id);
                }
                if (param.compel) {
                    map.put("compel", "1");
                }
                if (!TextUtils.isEmpty(param.invoice_title)) {
                    map.put("invoice_title", param.invoice_title);
                }
                if (param.balance_price > 0) {
                    map.put("balance_switch", "1");
                } else {
                    map.put("balance_switch", "0");
                }
                map.put("balance_price", String.valueOf(param.balance_price));
                if (!TextUtils.isEmpty(param.warehouse_id)) {
                    map.put("warehouse_id", param.warehouse_id);
                }
                if (!TextUtils.isEmpty(param.item_id)) {
                    map.put("item_id", param.item_id);
                }
                if (!TextUtils.isEmpty(param.item_size)) {
                    map.put("item_size", param.item_size);
                }
                if (!TextUtils.isEmpty(param.subGroupId)) {
                    map.put("sub_groupon_id", param.subGroupId);
                }
                if (!TextUtils.isEmpty(param.superGroupId)) {
                    map.put("groupon_id", param.superGroupId);
                }
                if (!TextUtils.isEmpty(param.promotion_id)) {
                    map.put("promotion_id", param.promotion_id);
                }
                if (!TextUtils.isEmpty(param.invitationUserId)) {
                    map.put("invitation_user_id", param.invitationUserId);
                }
                // GroupOnProduct sends free_groupon 0 and GrouponFree sends 1. Other types leave
                // the key out.
                if (CheckoutType.GroupOnProduct == checkoutType) {
                    map.put("free_groupon", 0);
                }
                if (CheckoutType.GrouponFree == checkoutType) {
                    map.put("free_groupon", 1);
                }
                ShoppingApi.request(param.url, OrderCreateInfo.class, createCallback, map);
			}
		}
	}
	
	/**
	 * Clears the chosen coupon. The server is asked to reprice with flag 1 only when load is true
	 * and cart_total.coupon_refresh is set. Otherwise the totals are recomputed locally from the
	 * current checkoutInfo.
	 */
	void resetCoupon(boolean showNotice, boolean load) {
		if (showNotice) {
			AppUtils.showToastRes(R.string.shopping_checkout_cancel_use_coupon_toast);
		}

		final MYCartTotal cartTotal = this.checkoutInfo.cart_total;
		if (load && cartTotal.coupon_refresh) {
            coupon = null;
            loadCheckoutPrice(coupon, redBag, 1);
		} else {
			this.coupon = null;
			refreshPrices();
		}
	}

	/**
	 * Red bags are shown only for the Product checkout type, and every other type hides the row.
	 * Inside it, the chosen red bag shows its amount with a cancel link. Otherwise the prompt text
	 * is the available count if above zero, then redBagHint, then the server's redbag_text.
	 */
	final void refreshRedBagSection() {
		if (CheckoutType.Product != checkoutType) {
			redBagLayout.setVisibility(View.GONE);
		} else {
			redBagLayout.setVisibility(View.VISIBLE);
			if (redBag != null) {
				redBagNumText.setText(String.format(getString(R.string.shopping_checkout_xxx_redbag_used), NumberFormatUtils.format(redBag.money)));
				cancelRedBagText.setVisibility(View.VISIBLE);
				redBagNumText.setVisibility(View.VISIBLE);
				useRedBagText.setVisibility(View.GONE);
				useRedBagArrow.setVisibility(View.GONE);
			} else {
				useRedBagText.setVisibility(View.VISIBLE);
				useRedBagArrow.setVisibility(View.VISIBLE);
				redBagNumText.setVisibility(View.GONE);
				cancelRedBagText.setVisibility(View.GONE);
				if (redBagCount > 0) {
					useRedBagText.setText(String.format(getString(R.string.shopping_checkout_available_redbag_count), redBagCount));
				} else {
                    if (!TextUtils.isEmpty(redBagHint)) {
                        useRedBagText.setText(redBagHint);
                    } else {
                        if (!TextUtils.isEmpty(checkoutInfo.cart_total.redbag_text)) {
                            useRedBagText.setText(checkoutInfo.cart_total.redbag_text);
                        }
                    }
				}
			}

			// The red bag spec line appears only while no red bag is chosen and the server
			// provides a spec.
			if (redBag == null && !TextUtils.isEmpty(checkoutInfo.cart_total.redbag_spec)) {
				useRedBagForSaleText.setVisibility(View.VISIBLE);
				useRedBagForSaleText.setText(checkoutInfo.cart_total.redbag_spec);
			} else {
				useRedBagForSaleText.setVisibility(View.GONE);
			}
		}
	}

	// 轮询订单状态，超过最大次数后提示失败
	final void pollOrderStatus(BooleanCallback callback) {
		// Each call uses one query. With retryCount starting at 0 and maxRetryCount at 15, calls 1
		// to 15 each increment the count and query, and call 16 stops polling and shows the
		// failure toast. retryCount is not reset here, so a second order in the same activity
		// starts from the count already used.
		retryEnabled = false;
		if (retryCount >= maxRetryCount) {
			dismissProgress();
			cancelPoll();
			AppUtils.showToastRes(R.string.shopping_checkout_create_order_fail_tips);
			return;
		} else {
			retryCount++;
		}
		ShoppingApi.getOrderResult(orderNo, requestId, new PaymentRedirectCallback(this, callback));
	}

    @Override
    public void initTitleBar() {
        super.initTitleBar();
    }
	
	/**
	 * Rebuilds the top tips on every call, and always refreshes the item list and price summary at
	 * the end. The address, bottom pay bar, title and rules row are set up only when firstLoad is
	 * true, so refreshes after a coupon or address change leave them as they are.
	 */
	final void refreshCheckoutView(boolean firstLoad) {

        if (!TextUtils.isEmpty(checkoutInfo.top_tips)) {
            topTipsLayout.setVisibility(View.VISIBLE);
            // Old tip views are removed first so that repeated refreshes do not stack copies of
            // the tip.
            if (topTipsLayout.getChildCount() > 0) {
                topTipsLayout.removeAllViews();
            }
            CartTipsView topTipsView = new CartTipsView(this);
            topTipsView.setCartMessage(checkoutInfo.top_tips);
            topTipsView.setMessageIcon(R.drawable.checkout_tips);
            topTipsLayout.addView(topTipsView);
        } else {
            topTipsLayout.setVisibility(View.GONE);
        }
		
		// display address info
		if (firstLoad) {
			// The first load takes the server's default address, which may be null. In that case
			// refreshDefaultAddress shows the no-address state and a toast.
			address = checkoutInfo.default_address;
			refreshDefaultAddress(true);

			final MYCartTotal cartTotal = checkoutInfo.cart_total;
			// For group-buy types, settlement_mode 1 and 6 replace the price and pay button with a
			// single text button. Mode 6 uses the server's groupon_button text when present. Mode
			// 0 shows the normal pay button in the group-buy color. Any other mode leaves the bar
			// untouched.
			if (CheckoutType.GroupOnProduct == checkoutType || CheckoutType.GrouponFree == checkoutType) {
				if (cartTotal.settlement_mode == 1) { // 1=免费开团
					payPriceLayout.setVisibility(View.GONE);
					payText.setVisibility(View.GONE);
					grouponFreeText.setVisibility(View.VISIBLE);
					grouponFreeText.setText(R.string.shopping_checkout_groupon_for_free_btn);
				} else if (cartTotal.settlement_mode == 0) {
					showPayButton();
					payText.setBackgroundColor(getResources().getColor(R.color.shopping_checkout_groupon_new_color));
					payMoneyText.setTextColor(getResources().getColor(R.color.shopping_checkout_groupon_new_color));
				} else if (cartTotal.settlement_mode == 6) {// 6 帮助团
					payPriceLayout.setVisibility(View.GONE);
					payText.setVisibility(View.GONE);
					grouponFreeText.setVisibility(View.VISIBLE);
					if(checkoutInfo != null && !TextUtils.isEmpty(cartTotal.groupon_button)){
                        grouponFreeText.setText(cartTotal.groupon_button);
                    } else{
                        grouponFreeText.setText(R.string.shopping_checkout_groupon_for_help_btn);
                    }
				}
			} else {
				showPayButton();
				// Non-group types always show the pay button. Seckill and Toppick get their own
				// colors, and all other types share the default pay color.
				if(CheckoutType.seckill == checkoutType){
					payText.setBackgroundColor(getResources().getColor(R.color.second_kill_list_item_sale_price_color));
					payMoneyText.setTextColor(getResources().getColor(R.color.second_kill_list_item_sale_price_color));
				} else if(CheckoutType.Toppick == checkoutType) {
                    payText.setBackgroundColor(getResources().getColor(R.color.shopping_checkout_toppic_new_color));
                    payMoneyText.setTextColor(getResources().getColor(R.color.shopping_checkout_toppic_text_color));
                } else {
					payText.setBackgroundColor(getResources().getColor(R.color.shopping_pay_money_color));
					payMoneyText.setTextColor(getResources().getColor(R.color.shopping_pay_money_color));
				}
			}

            // mHeader comes from BaseActivity and may be null, so the title and right container
            // are touched only when it exists.
            if(mHeader!= null){
                if(checkoutInfo.cart_total != null && !TextUtils.isEmpty(checkoutInfo.cart_total.groupon_title)){
                    mHeader.getTitleTextView().setText(checkoutInfo.cart_total.groupon_title);
                } else {
                    mHeader.getTitleTextView().setText(this.getString(R.string.shopping_checkout_checkout_msg));
                }
                mHeader.getRightContainer().setVisibility(View.GONE);
            }

			// The rules row and faqUrl are set only on the first load. A later refresh never
			// clears faqUrl, so the submit gate stays in force.
			if(checkoutInfo.cart_total != null && !TextUtils.isEmpty(checkoutInfo.cart_total.faq_url)){
                ruleLayout.setVisibility(View.VISIBLE);
                faqUrl = checkoutInfo.cart_total.faq_url;
            } else {
                ruleLayout.setVisibility(View.GONE);
            }
		}

        refreshItemList();

        refreshPriceSummary(firstLoad);
	}
	
	final void resetRedBag(boolean showToast, boolean load){
		if(showToast){
			AppUtils.showToastRes(R.string.shopping_checkout_redbag_cancel_toast);
		}

		final MYCartTotal cartTotal = this.checkoutInfo.cart_total;
		if (load && cartTotal.redbag_refresh) {
            redBag = null;
            loadCheckoutPrice(coupon, redBag, 2);
		} else {
			redBag = null;
			refreshPrices();
		}
	}
	
	private void loadRedBagCount(){
		showProgressLoading();
		RedBagApi.request("/redbag/listUserRedbagCount/", RedBagCount.class, new CheckOutRedBagCountCallback(this));
	}

	/**
	 * 刷新支付详情
	 */
	final void refreshPriceSummary(boolean firstLoad) {
		// Rows are created only when firstLoad is true and then inserted at fixed positions in
		// payInfoLayout. Later calls only update rows that already exist, so a row that was not
		// needed on the first load does not appear afterwards.
		if (checkoutInfo.cart_total != null) {
			final MYCartTotal cartTotal = this.checkoutInfo.cart_total;
			
			// pay total
            String rmb = this.getString(R.string.rmb_flag);
            // For a sale_price of 128.5 the total row reads the rmb flag followed by the formatted
            // 128.5.
            StringBuilder strBuilder = new StringBuilder();
			strBuilder.append(rmb)
					  .append(NumberFormatUtils.format(cartTotal.sale_price));
			
			if(firstLoad){
				if(totalItem == null){
					totalItem = new PayInfoItemView(this);
					payInfoLayout.addView(totalItem, 0);
				}
			}
			
			if(totalItem != null) {
				totalItem.setLeftTextView(getString(R.string.shopping_pay_pay_total));
				totalItem.setRightTextView(strBuilder.toString());
			}

			// 运费 free ship
            if(firstLoad){
                // Freight goes at index 1, right after the total row at index 0.
                if(freightItem == null){
                    freightItem = new PayInfoItemView(this);
                    payInfoLayout.addView(freightItem, 1);
                }
            }

            if(freightItem != null) {
                freightItem.setLeftTextView(getString(R.string.shopping_checkout_freight_price));
                // Priority for the freight text: the server's free-ship label, then the no-freight
                // string when the freight price is zero or less, then the formatted amount with
                // the freight spec as its description.
                if (!TextUtils.isEmpty(cartTotal.free_ship_flag)) {
                    freightItem.setRightTextView(cartTotal.free_ship_flag);
                } else if (cartTotal.getFreightPrice() <= 0) {
                    freightItem.setRightTextView(getString(R.string.shopping_checkout_no_freight_money));
					freightItem.setItemDescription(null);
                } else {
                    freightItem.setRightTextView(rmb + NumberFormatUtils.format(cartTotal.freight_price));
					freightItem.setItemDescription(cartTotal.freight_spec);
                }
            }


            // 税 free tax
            if (!TextUtils.isEmpty(cartTotal.free_tax_flag) || cartTotal.getTax() > 0 || taxItem != null) {
                // The tax row is entered when there is a free-tax label, a positive tax, or a row
                // left over from before. The leftover case lets a refresh remove it. With no label
                // and a tax of zero or less, the row is removed from the layout and the field is
                // set to null.
                if(firstLoad){
                    if(taxItem == null){
                        taxItem = new PayInfoItemView(this);
                        payInfoLayout.addView(taxItem, 2);
                    }
                }

                if(taxItem != null) {
                    taxItem.setLeftTextView(TextUtils.isEmpty(cartTotal.tax_field_name) ? getString(R.string.shopping_cart_checkout_tax) : cartTotal.tax_field_name);
                    taxItem.setTipsTextView(cartTotal.dutyfree_msg);
                    taxItem.setItemDescription(cartTotal.tax_spec);

					if(!TextUtils.isEmpty(cartTotal.free_tax_flag)){
                        taxItem.setRightTextView(cartTotal.free_tax_flag);
                    } else{
                        if(cartTotal.getTax() > 0){
                            if(taxItem != null) {
                                taxItem.setRightTextView(rmb + NumberFormatUtils.format(cartTotal.getTax()));
                            }
                        } else {
                            if(taxItem != null) {
                                payInfoLayout.removeView(taxItem);
                                taxItem = null;
                            }
                        }
                    }
                }
            }

            // 拼团插画
            if(cartTotal.groupon_note != null){
                // The group-buy illustration and its rule link are filled only when
                // cart_total.groupon_note is present. The layout is never hidden again here.
                grouponLayout.setVisibility(View.VISIBLE);
                SimpleDraweeView draweeView = (SimpleDraweeView) footerLayout.findViewById(R.id.product_detail_groupon_desc_iamge);
                draweeView.setAspectRatio(cartTotal.groupon_note.pic.getAspectRatio());
                ImageLoader.loadImage(cartTotal.groupon_note.pic.getUrl(), draweeView);

                TextView clickTextView = (TextView) footerLayout.findViewById(R.id.product_detail_groupon_rule);
                clickTextView.setOnClickListener(new GrouponNoteClickListener(this, cartTotal));
            }

			// 直接减价
			double priceReduce = cartTotal.getReducePrice();
			// The reduction row goes after the total and freight rows, and after the tax row when
			// there is one: index 2 without tax, 3 with it. A reduction of 15 reads "-" followed
			// by the rmb flag and 15.
			if (priceReduce > 0) {
				if(firstLoad){
					if(reduceItem == null){
						reduceItem = new PayInfoItemView(this);
                        int addIndex = 2;
                        if(taxItem != null){
                            addIndex = 3;
                        }
						payInfoLayout.addView(reduceItem, addIndex);
					}
				}

				if(reduceItem != null) {
					reduceItem.setLeftTextView(getString(R.string.shopping_cart_reduce_price));

                    StringBuilder reduceString = new StringBuilder();
                    if(priceReduce != 0){
                        reduceString.append("-");
                    }
                    reduceString.append(rmb)
                            .append(NumberFormatUtils.format(priceReduce));
					reduceItem.setRightTextView(reduceString.toString());
				}
			} else {
				// With no reduction the row is taken out of the layout, but the field keeps its
				// value.
				if(reduceItem != null){
					payInfoLayout.removeView(reduceItem);
				}
			}

            // 米豆
            if(!TextUtils.isEmpty(cartTotal.mibean_text)){
                // The mibean row index counts the optional rows before it. With neither tax nor
                // reduction it goes at 2, with one of them at 3, and with both at 4, which puts it
                // after total, freight, tax and reduction.
                if(firstLoad){
                    if(mibeanItem == null){
                        mibeanItem = new PayInfoItemView(this);
                        int addIndex = 2;
                        if(taxItem != null && reduceItem != null) {
                            addIndex = 4;
                        } else if(taxItem != null || reduceItem != null){
                            addIndex = 3;
                        }
                        payInfoLayout.addView(mibeanItem, addIndex);
                    }
                }

                if(mibeanItem != null){
                    mibeanItem.setLeftTextView(getString(R.string.shopping_checkout_mibean_title));
                    mibeanItem.setRightTextView(cartTotal.mibean_text);
                }
            } else {
                if(mibeanItem != null){
                    payInfoLayout.removeView(mibeanItem);
                }
            }

			// The invoice row is visible when the server allows invoices. It is also visible in
			// description-only mode, which switches the type text to the description string.
			// Otherwise it is hidden.
			if(checkoutInfo.showInvoice()){
                invoiceLayout.setVisibility(View.VISIBLE);
            } else if (checkoutInfo.showInvoiceDescription()) {
                invoiceLayout.setVisibility(View.VISIBLE);
                invoiceTypeText.setText(R.string.shopping_checkout_invoice_description);
            } else {
				invoiceLayout.setVisibility(View.GONE);
			}

            // The checkout tips inside the banner area are updated only when there is a promote
            // image. With no image the whole banner area, tips included, is hidden.
            if(TextUtils.isEmpty(checkoutInfo.promote_image)){
                adBannerLayout.setVisibility(View.GONE);
            } else {
                adBannerLayout.setVisibility(View.VISIBLE);

                ImageLoader.fetchImage(checkoutInfo.promote_image, new PromoteImageCallback(this));
                if(!TextUtils.isEmpty(checkoutInfo.mia_tips)){
                    checkoutTipsLayout.setVisibility(View.VISIBLE);
                    TextView tipsText = (TextView)payInfoLayout.findViewById(R.id.checkout_tips_textView);
                    tipsText.setText(checkoutInfo.mia_tips);
                } else {
                    checkoutTipsLayout.setVisibility(View.GONE);
                }
            }

			// On refreshes after the first load, a coupon or red bag that the server no longer
			// reports (empty coupon_code or redbag_id) is dropped locally so the totals do not
			// subtract it.
			if(!firstLoad){
				if(coupon != null && TextUtils.isEmpty(this.checkoutInfo.cart_total.coupon_code)){
					coupon = null;
				}
				
				if(redBag != null && TextUtils.isEmpty(this.checkoutInfo.cart_total.redbag_id)){
					redBag = null;
				}
			}

			refreshPrices();
		}
	}
	
	/**
	 * Copies the fields into locals and builds the usable-coupon-count query. Both group-buy types
	 * send checkout_type "8" with item, size, group id and quantity. Product sends "1", plus a
	 * warehouse id when present. Other types send "2" with item and size only when directCheckout
	 * is set, and otherwise an empty map.
	 */
	private void loadCouponCount(){
        boolean directCheckout = this.directCheckout;
        CheckoutType checkoutType = this.checkoutType;
        String warehouseId = this.warehouseId;
        String productId = this.productId;
        String productSize = this.productSize;
        String grouponId = grouponInfo == null ? null : grouponInfo.groupon_id;
        int quantity = this.quantity;

        String url = "/coupon/UserCouponUsableCount/";
        CheckOutCouponCountCallback callback = new CheckOutCouponCountCallback(this);

        HashMap<String, Object> map = new HashMap<String, Object>();
        if(CheckoutType.GroupOnProduct == checkoutType || CheckoutType.GrouponFree == checkoutType){
            map.put("checkout_type", "8");
            map.put("item_id", productId);
            map.put("item_size", productSize);
            map.put("groupon_id", grouponId);
            map.put("quantity", quantity);
        } else {
            if(CheckoutType.Product == checkoutType){
                map.put("checkout_type", "1");
                if (!TextUtils.isEmpty(warehouseId)) {
                    map.put("warehouse_id", warehouseId);
                }
            } else {
                if(directCheckout){
                    map.put("checkout_type", "2");
                    map.put("item_id", productId);
                    map.put("item_size", productSize);
                }
            }
        }

        CouponApi.request(url, RedBagCount.class, callback, map);
	}

	/**
	 * A null or empty id does nothing. Otherwise it shows the loading indicator and requests the
	 * pay-success tips for that id.
	 */
	final void fetchById(String id) {
		if (!TextUtils.isEmpty(id)) {
			showProgressLoading();
			ShoppingApi.getPaySuccessTips(id, new PaySuccessCallback(this));
		}
	}
	
	/**
	 * When init is true the default flag is always shown, because the first address is the
	 * server's default_address. Later calls show the flag only if the address itself reports being
	 * the default. A null address switches to the no-address layout and shows a toast.
	 */
	private void refreshDefaultAddress(boolean init){
		if(address != null){
			noAddressLayout.setVisibility(View.GONE);
			defaultAddressLayout.setVisibility(View.VISIBLE);
			if(init){
				defaultAddressFlag.setVisibility(View.VISIBLE);
			} else {
				if(address.isDefaultAddress()){
					defaultAddressFlag.setVisibility(View.VISIBLE);
				} else {
					defaultAddressFlag.setVisibility(View.GONE);
				}
			}

			addressNameView.setText(address.name);
			addressPhoneView.setText(address.getPhone());
			addressDetailView.setText(address.getShowAddressFromDB());
		} else {
			noAddressLayout.setVisibility(View.VISIBLE);
			defaultAddressLayout.setVisibility(View.GONE);
			AppUtils.showToastRes(R.string.shopping_checkout_input_address_firstly);
		}
	}
	
	/**
	 * Dismisses only a dialog that exists and is showing, so it can be called any number of times.
	 */
	final void dismissProgress(){
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
        }
	}

	/**
	 * Stopping the activity cancels any pending poll timer before the platform stop runs.
	 */
	@Override
	protected void onStop() {
		cancelPoll();
		super.onStop();
	}


    // update view
	final void refreshItemList(){
		// The adapter is cleared before new items are set, so a refresh replaces the list and does
		// not append to it. With no checkoutInfo the list ends up empty.
		if(checkoutInfo != null){
			if(checkoutAdapter.getCount() > 0){
				checkoutAdapter.clearData();
			}
			checkoutAdapter.setItems(checkoutInfo.checkout_item);
		} else {
			checkoutAdapter.clearData();
		}

		checkoutAdapter.notifyDataSetChanged();
	}

	/**
	 * Requests the coupon count when couponSwitch is on, and otherwise refreshes the coupon row
	 * directly. Product checkouts request the red bag count, and other types redraw the red bag
	 * row directly. Then it computes the payable total. Example: a pay price of 100 with a chosen
	 * coupon worth 20 and a red bag worth 10 leaves 70. Discounts are subtracted only while a
	 * coupon or red bag is actually chosen.
	 */
	final void refreshPrices(){
		final MYCartTotal cartTotal = this.checkoutInfo.cart_total;
		if (couponSwitch) {
			loadCouponCount();
		} else {
			refreshCouponSection();
		}
		
		if(CheckoutType.Product == checkoutType){
			loadRedBagCount();
		} else {
			refreshRedBagSection();
		}
		
		double totalPrice = cartTotal.getPayPrice();
        Double couponPrice = cartTotal.total_coupon_price;
        if(coupon != null && couponPrice != null && couponPrice > 0){
            totalPrice = totalPrice - couponPrice;
        }

        Double redbagPrice = cartTotal.total_redbag_price;
		if(redBag != null && redbagPrice != null && redbagPrice > 0){
			totalPrice = totalPrice - redbagPrice;
		}

        // The usable balance is the total balance minus the locked balance. With 70 payable and a
        // free balance of 40, balancePrice becomes 40. With 30 payable it becomes 30. A payable
        // total of zero or less gives 0, and a balancePrice of 0 hides the balance row.
        if(this.checkoutInfo.balance_switch == 1){
            Double totalBacance = this.checkoutInfo.getTotalBalance() - this.checkoutInfo.getLockBalance();
            if(totalBacance > 0){
                if(totalPrice > 0){
                    if(totalPrice >= totalBacance){
                        balancePrice = totalBacance;
                    } else {
                        balancePrice = totalPrice;
                    }
                } else {
                    balancePrice = 0d;
                }

                if(balancePrice > 0d){
                    balanceLayout.setVisibility(View.VISIBLE);
                    availableBalanceText.setText("¥" + NumberFormatUtils.format(balancePrice));
                } else {
                    balanceLayout.setVisibility(View.GONE);
                }
            } else {
                balanceLayout.setVisibility(View.GONE);
            }
        } else {
            balanceLayout.setVisibility(View.GONE);
        }


        // The balance is subtracted only while the toggle is on, and the result is floored at
        // zero. In the example above, 70 - 40 gives a displayed 30.
        if(balanceToggle.isChecked()){
            totalPrice = totalPrice - balancePrice;
        }

        if(totalPrice < 0){
            totalPrice = 0d;
        }

		payMoneyText.setText("¥" + NumberFormatUtils.format(totalPrice));

		// When the server forbids red bags, the row is made non-clickable. When it allows them,
		// the row is re-enabled only if no red bag is chosen.
		if (cartTotal.redbag_use_flag) {
			if (redBag == null) {
				useRedBagText.setEnabled(true);
				redBagLayout.setClickable(true);
			}
		} else {
			useRedBagText.setEnabled(false);
			redBagLayout.setClickable(false);
		}

		// The coupon row is locked only when nothing is payable, the balance row is hidden and no
		// coupon is chosen. A chosen coupon keeps the row usable so it can still be cancelled.
		if(totalPrice <= 0 && balanceLayout.getVisibility() == View.GONE){
			if (coupon == null) {
				useCouponText.setEnabled(false);
				couponLayout.setClickable(false);
			}
		} else {
			useCouponText.setEnabled(true);
			couponLayout.setClickable(true);
		}
	}

	private void showPayButton() {
        payPriceLayout.setVisibility(View.VISIBLE);
        grouponFreeText.setVisibility(View.GONE);
        payText.setVisibility(View.VISIBLE);
    }


    /**
     * Cancels the timer if one is set and drops the reference, so repeated calls are harmless.
     */
    final void cancelPoll() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    /**
     * Stores the new quantity and refetches the whole checkout with firstLoad false, so the coupon
     * code and address stay in the request.
     */
    @Override
    public final void onIndexSelected(int quantity) {
        this.quantity = quantity;
        fetchCheckoutInfo(this, checkoutType, false);
    }

    /**
     * A refusal sets secondKillFlag to 1 before resubmitting. That value is sent as
     * origina_price_flag, and compel is sent only when confirm is true.
     */
    @Override
    public final void onConfirmed(boolean confirm) {
        if (!confirm) {
            secondKillFlag = 1;
        }

        submitOrder(confirm, this);
    }


	/**
	 * Acts only on RESULT_OK with data. An address result reprices through updateAddress when
	 * non-null and clears the address when null. A coupon or red bag result reprices on the server
	 * only when cart_total asks for a refresh (flags 1 and 2), and otherwise recomputes locally. A
	 * non-empty invoice title replaces the invoice prompt with the title and a cancel link.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null && resultCode == RESULT_OK) {
			if (requestCode == ActivityNavigator.REQUEST_ADDRESS
					|| requestCode == ActivityNavigator.REQUEST_ADDRESS_LIST) {
				final MYAddress address = (MYAddress) data.getSerializableExtra("ADDRESS");
				if(address != null){
					updateAddress(address);
				} else {
					this.address = address;
				}
				refreshDefaultAddress(false);
			} else if (requestCode == ActivityNavigator.REQUEST_USE_COUPON) {
				final MYCoupon coupon = (MYCoupon) data.getSerializableExtra("Coupon");
				if (coupon != null) {
					final MYCartTotal cartTotal = this.checkoutInfo.cart_total;
					this.coupon = coupon;
					if (cartTotal.coupon_refresh) {
                        loadCheckoutPrice(this.coupon, redBag, 1);
					} else {
						refreshPrices();
					}
				}
			} else if (requestCode == ActivityNavigator.REQUEST_INVOICE_INPUT) {
				String invoice = data.getStringExtra("invoice");
				if (!TextUtils.isEmpty(invoice)) {
					this.invoiceTitle = invoice;
					invoiceTitleText.setText(invoiceTitle);
					invoiceTitleText.setVisibility(View.VISIBLE);
					cancelInvoiceText.setVisibility(View.VISIBLE);
					invoiceTypeText.setVisibility(View.GONE);
					inputInvoiceArrow.setVisibility(View.GONE);
				}
			} else if (requestCode == ActivityNavigator.REQUEST_USE_RED_BAG) {
				MyRedBag redBag = (MyRedBag) data.getSerializableExtra("RedBag");
				if(redBag != null){
					final MYCartTotal cartTotal = this.checkoutInfo.cart_total;
					this.redBag = redBag;
					if (cartTotal.redbag_refresh) {
                        loadCheckoutPrice(this.coupon, this.redBag, 2);
					} else {
                        refreshPrices();
					}
				}
			}
		}
	}

    /**
     * Registered on both the pay text and the group-buy text button, so either one submits the
     * order with compel false.
     */
    @Override
    public void onClick(View v) {
        submitOrder(false, this);
    }


	/**
	 * The no-title window feature is requested before super.onCreate and setContentView, because
	 * Android rejects feature requests once content has been added.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_checkout);

		ruleAgreed = GenericPrefs.isCheckoutRuleSwitch();

        initTitleBar();

        LayoutInflater inflater = LayoutInflater.from(this);
        // The header and footer are inflated with no parent and then attached to the list, so
        // their views are found through these layouts and not through the activity.
        headerLayout = (RelativeLayout)inflater.inflate(R.layout.checkout_listview_header, null);
        topTipsLayout = (LinearLayout)headerLayout.findViewById(R.id.checkout_info_tips_linearLayout);
        addressNameView = (TextView)headerLayout.findViewById(R.id.default_address_name);
        addressPhoneView = (TextView)headerLayout.findViewById(R.id.default_address_phone);
        addressDetailView = (TextView)headerLayout.findViewById(R.id.default_address_detailaddress);
        noAddressLayout = (LinearLayout)headerLayout.findViewById(R.id.no_address_linearLayout);
        defaultAddressLayout = (RelativeLayout)headerLayout.findViewById(R.id.default_address_relativeLayout);

		RelativeLayout addressButton = (RelativeLayout)headerLayout.findViewById(R.id.address_relativeLayout);
		addressButton.setOnClickListener(new CheckOutAddressClickListener(this));

		defaultAddressFlag = (TextView)headerLayout.findViewById(R.id.default_address_flag);

        footerLayout = (LinearLayout)inflater.inflate(R.layout.checkout_listview_footer, null);

		payInfoLayout = (LinearLayout)footerLayout.findViewById(R.id.checkout_pay_info);

		couponLayout = (RelativeLayout) footerLayout.findViewById(R.id.coupon_relativeLayout);
		useCouponArrow = (ImageView) footerLayout.findViewById(R.id.use_coupon_arrow);
		useCouponText = (TextView) footerLayout.findViewById(R.id.use_coupon_textview);
		couponNumText = (TextView) footerLayout.findViewById(R.id.coupon_num_textview);
		useCouponForSaleText = (TextView) footerLayout.findViewById(R.id.use_coupon_for_sale);
        couponLabel = (TextView) footerLayout.findViewById(R.id.coupon_label);
		couponNumText.setVisibility(View.GONE);

		cancelCouponText = (TextView) footerLayout.findViewById(R.id.cancel_coupon_textview);
		cancelCouponText.setVisibility(View.GONE);

        grouponLayout = (LinearLayout)footerLayout.findViewById(R.id.groupon_Layout);

        ruleLayout = (LinearLayout) footerLayout.findViewById(R.id.checkout_rule_layout);
        ruleCheckBox = (CheckBox) footerLayout.findViewById(R.id.rule_checkbox);
        ruleUrlText = (TextView) footerLayout.findViewById(R.id.rule_url_textView);

        ruleCheckBox.setChecked(ruleAgreed);
        ruleCheckBox.setOnCheckedChangeListener(new RuleCheckedListener(this));
        ruleUrlText.setOnClickListener(new RuleUrlClickListener(this));

		couponLayout.setOnClickListener(new ChooseCouponClickListener(this));
		cancelCouponText.setOnClickListener(new CancelCouponClickListener(this));

		redBagLayout = (RelativeLayout) footerLayout.findViewById(R.id.hongbao_relativeLayout);
		useRedBagText = (TextView) footerLayout.findViewById(R.id.use_hongbao_textview);
		redBagNumText = (TextView) footerLayout.findViewById(R.id.hongbao_num_textview);
		cancelRedBagText = (TextView) footerLayout.findViewById(R.id.cancel_hongbao_textview);
		useRedBagArrow = (ImageView) footerLayout.findViewById(R.id.use_hongbao_arrow);
		useRedBagForSaleText = (TextView) footerLayout.findViewById(R.id.use_hongbao_for_sale);

		redBagLayout.setOnClickListener(new ChooseRedBagClickListener(this));
		cancelRedBagText.setOnClickListener(new CancelRedBagClickListener(this));

		// 发票
		inputInvoiceArrow = (ImageView) footerLayout.findViewById(R.id.input_invoice_arrow);
		invoiceTypeText = (TextView) footerLayout.findViewById(R.id.invoice_type_textview);
		invoiceTitleText = (TextView) footerLayout.findViewById(R.id.invoice_title_textview);
		cancelInvoiceText = (TextView) footerLayout.findViewById(R.id.cancel_invoice_textview);
		cancelInvoiceText.setVisibility(View.GONE);
		invoiceTitleText.setVisibility(View.GONE);
		cancelInvoiceText.setOnClickListener(new CancelInvoiceClickListener(this));

		invoiceLayout = (RelativeLayout) footerLayout.findViewById(R.id.invoice_relativeLayout);
		invoiceLayout.setOnClickListener(new InvoiceClickListener(this));

		adBannerLayout = (RelativeLayout) footerLayout.findViewById(R.id.checkout_adbanner_relativeLayout);
        bannerImage = (SimpleDraweeView)footerLayout.findViewById(R.id.banner_imageView);

        balanceLayout = (RelativeLayout)footerLayout.findViewById(R.id.balance_relativeLayout);
        availableBalanceText = (TextView)footerLayout.findViewById(R.id.available_balance_amount);
        balanceToggle = (ToggleButton)footerLayout.findViewById(R.id.balance_use_toggleButton);
        balanceToggle.setOnCheckedChangeListener(new CheckOutCheckedChangeListener(this));

        checkoutTipsLayout = (LinearLayout)footerLayout.findViewById(R.id.checkout_tips_linearLayout);

		listView = (PullToRefreshListView)this.findViewById(R.id.list);
		if(headerLayout != null){
			listView.addHeaderView(headerLayout);
		}
		if(footerLayout != null){
			listView.getRefreshableView().addFooterView(footerLayout);
		}
		
		checkoutAdapter = new CheckoutProductAdapter(this);
		listView.setAdapter(checkoutAdapter);
		checkoutAdapter.setListener(this);

		payMoneyText = (TextView) this.findViewById(R.id.cart_pay_money_amount);
        payPriceLayout = (RelativeLayout)this.findViewById(R.id.pay_price_layout);
		payText = (TextView) this.findViewById(R.id.cart_pay_textView);
		grouponFreeText = (TextView)this.findViewById(R.id.cart_pay_groupon_free_textView);
        grouponFreeText.setOnClickListener(CheckOutActivity.this);
        payText.setOnClickListener(CheckOutActivity.this);


		// 结算准备
		requestId = UserSessionApi.getCurrentUserId();
		
		// 请求进入
		Uri checkoutUri = getIntent().getData();
		// The URI path reads its ids from query parameters and fetches everything with firstLoad
		// true. An unknown type string is ignored and leaves checkoutType null. couponSwitch is
		// still false at the end of onCreate on this path, so the coupon count is not requested
		// here.
		if(checkoutUri != null){
			// 拼团 url type=GroupOnProduct / 普通结算的 Product
			productId  = checkoutUri.getQueryParameter("product_id");
			productSize = checkoutUri.getQueryParameter("item_size");
            promotionId = checkoutUri.getQueryParameter("promotion_id");
            this.invitationUserId = checkoutUri.getQueryParameter("invitation_user_id");

            String checkoutTypeString = checkoutUri.getQueryParameter("type");
            if(!TextUtils.isEmpty(checkoutTypeString)) {
                try {
                    checkoutType = CheckoutType.valueOf(checkoutTypeString);
                } catch (Exception ignored) {
                }
            }

			// Nothing is drawn here on the URI path. The screen stays empty until the fetch reply
			// arrives.
			fetchCheckoutInfo(this, checkoutType, true);
		} else{
			// 内部跳转进来
			checkoutInfo = (OrderCheckoutInfoContent) getIntent().getSerializableExtra("CheckOut");
            // On the intent path the type string goes straight into valueOf with no try block, so
            // it must name an existing constant.
            String checkoutTypeString = this.getIntent().getStringExtra("CheckOutType");
            if(!TextUtils.isEmpty(checkoutTypeString)) {
                checkoutType = CheckoutType.valueOf(checkoutTypeString);
            }

            // Missing checkout content shows an error dialog and returns early, which also skips
            // the red bag and coupon count requests below.
            if(checkoutInfo == null){
				CheckoutDialogs.showSingleButtonDialog(getResources().getString(R.string.shopping_checkout_erro_info), true, false, this);
				return;
			}

			grouponInfo = checkoutInfo.grouponInfo;
			directCheckout = checkoutInfo.isDirectCheckout;

            productId = checkoutInfo.mProductID;
            productSize = checkoutInfo.mProductSize;
            warehouseId = checkoutInfo.mWarehouseID;
            promotionId = checkoutInfo.promotionId;
            secondKillFlag = checkoutInfo.secondKillCheckoutLimitFlag;

			couponSwitch = checkoutInfo.coupon_switch != 0;

            quantity = checkoutInfo.cart_total.quantity;

			refreshCheckoutView(true);
		}

		// Red bag counts are requested only for Product checkouts, and coupon counts only when
		// couponSwitch is on.
		if(CheckoutType.Product == checkoutType){
            loadRedBagCount();
        }

		if (couponSwitch) {
        	loadCouponCount();
		}
	}

    /**
     * A coupon extra takes precedence and is applied with a local recompute. Only when it is
     * absent is the address extra read. A non-null address goes through updateAddress, a null one
     * clears the address, and the address card is redrawn.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
			final MYCoupon coupon = (MYCoupon) intent
					.getSerializableExtra("COUPON");
			if (coupon != null) {
				this.coupon = coupon;
                refreshPrices();
			} else {
				final MYAddress address = (MYAddress) intent
						.getSerializableExtra("ADDRESS");
				if(address != null){
					updateAddress(address);
				} else {
					this.address = address;
				}
				this.refreshDefaultAddress(false);
			}
		}
    }
}
