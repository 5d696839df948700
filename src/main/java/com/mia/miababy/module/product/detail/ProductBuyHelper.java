/*
 * Turns a BuyParams into the matching server request or local action, and then into the checkout
 * screen. createBuyParams fills BuyParams from sale and button info. buy dispatches on
 * buyActionType to the cart, checkout, direct-checkout or reminder APIs, and wraps each request in
 * a BuyActionApiCallback that carries the params and the BuyCallback. startCheckout takes the
 * returned OrderCheckoutInfo and opens the checkout activity for a result, so the action code
 * chosen in createBuyParams fixes both the request sent and the checkout type used later.
 */
package com.mia.miababy.module.product.detail;

import android.app.Activity;
import android.content.Context;

import com.mia.miababy.api.CartAddParams;
import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.api.SecondKillReminderHelper;
import com.mia.miababy.dto.OrderCheckoutInfo;
import com.mia.miababy.model.CheckoutParams;
import com.mia.miababy.model.MYGrouponInfo;
import com.mia.miababy.model.MYProductDetailSaleInfo;
import com.mia.miababy.model.ProductBuyButtonInfo;
import com.mia.miababy.module.shopping.checkout.CheckOutActivity.CheckoutType;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.analytics.EventTracker;

public final class ProductBuyHelper {

	public static void startCheckout(Activity activity, final BuyParams buyParams, OrderCheckoutInfo checkoutInfo) {
		// Stays null for codes with no checkout type, such as ADD_CART and the reminder codes, and
		// is passed on as null.
		CheckoutType type = null;
		switch (buyParams.buyActionType) {
			case BuyParams.GROUPON_BUY :
				type = CheckoutType.GroupOnProduct;
				break;
			// Value 8 is also FRESHER_BUY; isFresher picks the Fresher type over the plain Product
			// type.
			case BuyParams.NORMAL_BUY:
				type = buyParams.isFresher ? CheckoutType.Fresher : CheckoutType.Product;
				break;
			case BuyParams.SECKILL_BUY:
				type = CheckoutType.seckill;
				break;
			case BuyParams.MIBEAN_BUY:
				type = CheckoutType.mibean;
				break;
			case BuyParams.GROUPON_FREE:
				type = CheckoutType.GrouponFree;
				break;
			case BuyParams.TOPPICK_BUY:
				type = CheckoutType.Toppick;
				break;
			default:
				break;
		}

		// 去结算
		if(checkoutInfo.content != null) {
			// Since FRESHER_BUY equals NORMAL_BUY, this is true for any normal or fresher buy,
			// whatever isFresher holds.
			checkoutInfo.content.isDirectCheckout = buyParams.buyActionType == BuyParams.FRESHER_BUY;
			checkoutInfo.content.mProductID = buyParams.productId;
			checkoutInfo.content.mProductSize = buyParams.productSize;
			checkoutInfo.content.promotionId = buyParams.promotionId;
			// A groupon block is attached only when at least one id is set; otherwise any
			// grouponInfo already in the content is kept.
			if (buyParams.grouponId != null || buyParams.sonGrouponId != null) {
				MYGrouponInfo groupInfo = new MYGrouponInfo();
				groupInfo.groupon_id = buyParams.grouponId;
				groupInfo.sonGrouponId = buyParams.sonGrouponId;
				checkoutInfo.content.grouponInfo = groupInfo;
			}

			// 结算
			EventTracker.onEventCheckoutClick();
			// 立即购买
			EventTracker.onEventBuyNowClick(buyParams.productId);

			// Opened for result, so the calling activity receives the checkout outcome through its
			// activity-result callback.
			ActivityNavigator.openCheckOutForResult(activity, checkoutInfo.content, type);
		}
	}

	/**
	 * saleInfo must be non-null; missing groupon or seckill info just leaves grouponId or
	 * promotionId null. A null buyButtonInfo makes the action ADD_CART. sonGrouponId, extraInfo
	 * and isFresher keep their defaults, so callers must set them when needed.
	 */
	public static BuyParams createBuyParams(Context context, String productId, String productSize, int quantity, MYProductDetailSaleInfo saleInfo, ProductBuyButtonInfo buyButtonInfo) {
		BuyParams buyParams = new BuyParams();
		buyParams.context = context;
		buyParams.productId = productId;
		buyParams.productSize = productSize;
		buyParams.quantity = quantity;
		buyParams.grouponId = saleInfo.grouponInfo != null ? saleInfo.grouponInfo.groupon_id : null;
		buyParams.promotionId = saleInfo.secondKillInfo != null ? saleInfo.secondKillInfo.promotion_id : null;
		buyParams.buyButtonInfo = buyButtonInfo;
		buyParams.buyActionType = buyButtonInfo != null ? buyButtonInfo.buyActionType : BuyParams.ADD_CART;
		return buyParams;
	}

	/**
	 * Every API case reports through a new BuyActionApiCallback built from the same params and
	 * callback. An action code with no case sends nothing and never calls back.
	 */
	public static void buy(BuyParams buyParams, final BuyCallback callback) {
		switch (buyParams.buyActionType) {
			case BuyParams.ADD_CART:
				final CartAddParams cartAddParams = new CartAddParams();
				cartAddParams.itemId = buyParams.productId;
				cartAddParams.itemSize = buyParams.productSize;
				cartAddParams.quantity = buyParams.quantity;
				ShoppingApi.addToCart(cartAddParams, new BuyActionApiCallback(buyParams, callback));
				break;
			// Fresher buys go through checkoutOrder with the Fresher type; other normal buys use
			// directCheckout and leave checkoutType unset.
			case BuyParams.NORMAL_BUY:
				final CheckoutParams normalCheckoutParams = new CheckoutParams();
				if (buyParams.isFresher) {
					normalCheckoutParams.checkoutType = CheckoutType.Fresher;
					normalCheckoutParams.itemId = buyParams.productId;
					normalCheckoutParams.itemSize = buyParams.productSize;
					normalCheckoutParams.quantity = buyParams.quantity;
					ShoppingApi.checkoutOrder(normalCheckoutParams, new BuyActionApiCallback(buyParams, callback));
				} else {
					normalCheckoutParams.itemId = buyParams.productId;
					normalCheckoutParams.itemSize = buyParams.productSize;
					normalCheckoutParams.quantity = buyParams.quantity;
					ShoppingApi.directCheckout(normalCheckoutParams, new BuyActionApiCallback(buyParams, callback));
				}
				break;
			case BuyParams.TOPPICK_BUY:
				final CheckoutParams toppickCheckoutParams = new CheckoutParams();
				toppickCheckoutParams.checkoutType = CheckoutType.Toppick;
				toppickCheckoutParams.itemId = buyParams.productId;
				toppickCheckoutParams.itemSize = buyParams.productSize;
				toppickCheckoutParams.quantity = buyParams.quantity;
				ShoppingApi.checkoutOrder(toppickCheckoutParams, new BuyActionApiCallback(buyParams, callback));
				break;
			// Only the seckill request carries the promotion id, which createBuyParams takes from
			// secondKillInfo.
			case BuyParams.SECKILL_BUY:
				final CheckoutParams seckillCheckoutParams = new CheckoutParams();
				seckillCheckoutParams.checkoutType = CheckoutType.seckill;
				seckillCheckoutParams.promotionId = buyParams.promotionId;
				seckillCheckoutParams.itemId = buyParams.productId;
				seckillCheckoutParams.itemSize = buyParams.productSize;
				seckillCheckoutParams.quantity = buyParams.quantity;
				ShoppingApi.checkoutOrder(seckillCheckoutParams, new BuyActionApiCallback(buyParams, callback));
				break;
			case BuyParams.MIBEAN_BUY:
				final CheckoutParams mibeanCheckoutParams = new CheckoutParams();
				mibeanCheckoutParams.checkoutType = CheckoutType.mibean;
				mibeanCheckoutParams.itemId = buyParams.productId;
				mibeanCheckoutParams.itemSize = buyParams.productSize;
				mibeanCheckoutParams.quantity = buyParams.quantity;
				ShoppingApi.checkoutOrder(mibeanCheckoutParams, new BuyActionApiCallback(buyParams, callback));
				break;
			case BuyParams.GROUPON_BUY:
				final CheckoutParams grouponCheckoutParams = new CheckoutParams();
				grouponCheckoutParams.checkoutType = CheckoutType.GroupOnProduct;
				grouponCheckoutParams.grouponID = buyParams.grouponId;
				grouponCheckoutParams.sonGrouponID = buyParams.sonGrouponId;
				grouponCheckoutParams.itemId = buyParams.productId;
				grouponCheckoutParams.itemSize = buyParams.productSize;
				grouponCheckoutParams.quantity = buyParams.quantity;
				ShoppingApi.checkoutOrder(grouponCheckoutParams, new BuyActionApiCallback(buyParams, callback));
				break;
			// The boolean turns the arrival reminder on here and off in the cancel case below.
			case BuyParams.GROUPON_REMINDER:
				ProductApi.setArrivalReminder(buyParams.productId, true, new BuyActionApiCallback(buyParams, callback));
				break;
			case BuyParams.GROUPON_CANCEL_REMINDER:
				ProductApi.setArrivalReminder(buyParams.productId, false, new BuyActionApiCallback(buyParams, callback));
				break;
			case BuyParams.SECKILL_REMINDER: {
				// Toggles a local reminder: an existing one for this product and promotion is
				// cancelled; otherwise one is set with extraInfo.
				if (SecondKillReminderHelper.hasReminder(buyParams.productId, buyParams.promotionId)) {
					SecondKillReminderHelper.cancelReminder(buyParams.productId, buyParams.promotionId);
				} else {
					SecondKillReminderHelper.setReminder(buyParams.context, buyParams.productId, buyParams.promotionId, buyParams.extraInfo, true);
				}
				// No request is made, so the callback runs synchronously, start first and then the
				// result, with a null DTO.
				callback.onBuyStart();
				callback.onBuyResult(buyParams, null);
				break;
			}
			case BuyParams.GROUPON_FREE: {
				final CheckoutParams grouponFreeCheckoutParams = new CheckoutParams();
				grouponFreeCheckoutParams.checkoutType = CheckoutType.GrouponFree;
				grouponFreeCheckoutParams.grouponID = buyParams.grouponId;
				grouponFreeCheckoutParams.sonGrouponID = buyParams.sonGrouponId;
				grouponFreeCheckoutParams.itemId = buyParams.productId;
				grouponFreeCheckoutParams.itemSize = buyParams.productSize;
				grouponFreeCheckoutParams.quantity = buyParams.quantity;
				ShoppingApi.checkoutOrder(grouponFreeCheckoutParams, new BuyActionApiCallback(buyParams, callback));
				break;
			}
			default:
				break;
		}
	}
}
