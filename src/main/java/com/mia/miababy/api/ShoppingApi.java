/*
 * Turns cart, checkout and payment arguments into parameter maps and sends them through the
 * BaseApi request helpers, each reply parsed into the DTO class passed with it. addToCart,
 * updateCartNum and selectCartItems share the static lastAddCartTime and refuse any call made less
 * than 500 ms after the previous accepted one. Many methods check their key arguments first and
 * return without a request when one is empty, so the callback then never fires.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.dto.AliPayRequest;
import com.mia.miababy.dto.ChoosePromotion;
import com.mia.miababy.dto.InvoiceDescription;
import com.mia.miababy.dto.OrderCheckoutInfo;
import com.mia.miababy.dto.OrderCreateInfo;
import com.mia.miababy.dto.PaySuccessTips;
import com.mia.miababy.dto.ShoppingCartCount;
import com.mia.miababy.dto.ShoppingCartInfo;
import com.mia.miababy.dto.ShoppingCartNumber;
import com.mia.miababy.dto.WeChatPayInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.CheckoutParams;
import com.mia.miababy.model.MYLocation;
import com.mia.miababy.module.shopping.checkout.CheckOutActivity.CheckoutType;
import com.mia.miababy.module.shopping.pay.PayMethodView.PayMethod;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 购物: the cart, checkout and pay requests.
 */
public final class ShoppingApi extends BaseApi {
    /**
     * Milliseconds of the last cart change that passed the throttle. It starts at 0, so the first
     * call always passes, and only accepted calls move it forward.
     */
    private static long lastAddCartTime;

    public static void getCartCount(ApiCallback<ShoppingCartCount> apiCallback) {
        request("/topcart/count/", ShoppingCartCount.class, apiCallback);
    }

    public static void addToCart(CartAddParams params, ApiCallback<ShoppingCartNumber> apiCallback) {
        // A null item id, a null size or a zero quantity returns at once, with no request and no
        // callback.
        if (params.itemId != null && params.itemSize != null && params.quantity != 0) {
            long now = System.currentTimeMillis();
            // This throttle is shared with updateCartNum and selectCartItems. Example: an add
            // accepted at 10000 ms and an update at 10300 ms gives 300 < 500, so the update is
            // refused. A third call at 10600 ms is still measured from 10000 and passes.
            if (now - lastAddCartTime < 500) {
                AppUtils.showToastRes(R.string.shopping_cart_add_cart_too_fast_prompt);
                // A refused call gets only onStart, with no request and no later result callback.
                apiCallback.onStart();
                return;
            }
            // The time is stamped before the request is sent, so the window counts from when the
            // call was accepted, not from the server's reply.
            lastAddCartTime = now;
            HashMap<String, Object> requestParams = new HashMap<String, Object>();
            requestParams.put("item_id", params.itemId);
            requestParams.put("quantity", String.valueOf(params.quantity));
            requestParams.put("item_size", params.itemSize);
            requestWithParams("/topcart/add/", ShoppingCartNumber.class, apiCallback, requestParams);
        }
    }

    public static void updateCartNum(CartAddParams params, String cartId, ApiCallback<ShoppingCartInfo> apiCallback) {
        // Changes the quantity of an existing cart row; only quantity is read from params. cartId
        // must be non-empty and quantity non-zero, or nothing is sent.
        if (params.quantity != 0 && !TextUtils.isEmpty(cartId)) {
            long now = System.currentTimeMillis();
            if (now - lastAddCartTime < 500) {
                AppUtils.showToastRes(R.string.shopping_cart_add_cart_too_fast_prompt);
                apiCallback.onStart();
                return;
            }
            lastAddCartTime = now;
            HashMap<String, Object> requestParams = new HashMap();
            requestParams.put("row_id", cartId);
            requestParams.put("quantity", String.valueOf(params.quantity));
            requestWithParams("/cart/updateCartNum/", ShoppingCartInfo.class, apiCallback, requestParams);
        }
    }

    /**
     * Cart checkout: each optional ID is put only when non-empty. An unset warehouse, address, red
     * bag or coupon is therefore left out rather than sent as an empty value.
     */
    public static void checkout(CheckoutParams params, ApiCallback<OrderCheckoutInfo> apiCallback) {
        HashMap<String, Object> map = new HashMap();
        if (!TextUtils.isEmpty(params.wareHouseID)) {
            map.put("warehouse_id", params.wareHouseID);
        }
        if (!TextUtils.isEmpty(params.addressId)) {
            map.put("address_id", params.addressId);
        }
        if (!TextUtils.isEmpty(params.redbagId)) {
            map.put("redbag_id", params.redbagId);
        }
        if (!TextUtils.isEmpty(params.couponCode)) {
            map.put("coupon_code", params.couponCode);
        }
        // secondKillflag is always put, under the key origina_price_flag.
        map.put("origina_price_flag", params.secondKillflag);

        requestWithParams("/order/checkout/", OrderCheckoutInfo.class, apiCallback, map);
    }

    /**
     * A null or empty order code sends nothing and leaves the callback uncalled.
     */
    public static void getIsPaid(String orderCode, ApiCallback<ChoosePromotion> apiCallback) {
        if (!TextUtils.isEmpty(orderCode)) {
            Map<String, Object> params = new HashMap();
            params.put("order_code", orderCode);
            requestWithParams("/order/isPaid/", ChoosePromotion.class, apiCallback, params);
        }
    }

    /**
     * Province and city are added only when a location is given. The order code and pay channel
     * are always put, even when null.
     */
    public static void getPayWords(String orderCode, MYLocation location, String payChannel, ApiCallback<PaySuccessTips> apiCallback) {
        Map<String, Object> params = new HashMap();
        if (location != null) {
            params.put("province", location.province);
            params.put("city", location.cityName);
        }
        params.put("superior_order_code", orderCode);
        params.put("paytype", payChannel);

        requestWithParams("/order/getPayWords/", PaySuccessTips.class, apiCallback, params);
    }

    /**
     * The endpoint url comes from the caller and must be non-empty. signData is forwarded as
     * sign_data without a check.
     */
    public static void getAliPayParams(String url, PayMethod payMethod, String signData, ApiCallback<AliPayRequest> apiCallback) {
        if (!TextUtils.isEmpty(url)) {
            HashMap<String, Object> params = new HashMap();
            params.put("sign_data", signData);
            // payid=1 is added only for AliPayApp_SplitFund; any other method, null included,
            // leaves it out.
            if (PayMethod.AliPayApp_SplitFund == payMethod) {
                params.put("payid", "1");
            }
            requestWithParams(url, AliPayRequest.class, apiCallback, params);
        }
    }

    /**
     * The caller picks the cart endpoint. Both url and rowId must be non-empty, or nothing is
     * sent.
     */
    public static void requestCartInfo(String url, String rowId, ApiCallback<ShoppingCartInfo> apiCallback) {
        if (!TextUtils.isEmpty(rowId) && !TextUtils.isEmpty(url)) {
            HashMap<String, Object> params = new HashMap();
            params.put("row_id", rowId);
            requestWithParams(url, ShoppingCartInfo.class, apiCallback, params);
        }
    }

    /**
     * giftId, promotionId and url must be non-empty. itemSize is not checked and is put as given,
     * null included.
     */
    public static void addGiftToCart(String url, String giftId, String promotionId, String itemSize, ApiCallback<ShoppingCartInfo> apiCallback) {
        if (!TextUtils.isEmpty(giftId) && !TextUtils.isEmpty(promotionId) && !TextUtils.isEmpty(url)) {
            HashMap<String, Object> params = new HashMap();
            params.put("gift_id", giftId);
            params.put("promotion_id", promotionId);
            params.put("item_size", itemSize);
            requestWithParams(url, ShoppingCartInfo.class, apiCallback, params);
        }
    }

    public static void getInvoiceDesc(ApiCallback<InvoiceDescription> apiCallback) {
        request("/order/getInvoiceDesc/", InvoiceDescription.class, apiCallback);
    }

    /**
     * Unlike checkout, the fields go through requestWithHost as ApiParam pairs with no emptiness
     * checks, so unset IDs are passed on too.
     */
    public static void directCheckout(CheckoutParams params, ApiCallback<OrderCheckoutInfo> apiCallback) {
        requestWithHost("/direct/checkout/", OrderCheckoutInfo.class, apiCallback,
                new ApiParam("item_id", params.itemId), new ApiParam("item_size", params.itemSize),
                new ApiParam("address_id", params.addressId),
                new ApiParam("redbag_id", params.redbagId),
                new ApiParam("coupon_code", params.couponCode));
    }

    /**
     * Delegates to getPayWords with no location and no pay channel. Only the order code is set,
     * and paytype is put as null.
     */
    public static void getPaySuccessTips(String orderCode, ApiCallback<PaySuccessTips> apiCallback) {
        new HashMap().put("superior_order_code", orderCode);
        getPayWords(orderCode, (MYLocation) null, (String) null, apiCallback);
    }

    /**
     * rowIds and status must both be non-empty. The call uses the same 500 ms window as the add
     * and update calls.
     */
    public static void selectCartItems(String rowIds, String status, ApiCallback<ShoppingCartInfo> apiCallback) {
        if (!TextUtils.isEmpty(rowIds) && !TextUtils.isEmpty(status)) {
            long now = System.currentTimeMillis();
            if (now - lastAddCartTime < 500) {
                AppUtils.showToastRes(R.string.shopping_cart_add_cart_too_fast_prompt);
                // Here a refused call reports onAlert(null) instead of onStart.
                apiCallback.onAlert(null);
                return;
            }
            lastAddCartTime = now;
            HashMap<String, Object> params = new HashMap();
            params.put("row_ids", rowIds);
            params.put("status", status);
            requestWithParams("/cart/selects/", ShoppingCartInfo.class, apiCallback, params);
        }
    }

    /**
     * Single-item checkout for the special flows. Item, size and quantity are always put, the
     * optional IDs only when non-empty, and the endpoint is chosen from params.checkoutType below.
     */
    public static void checkoutOrder(CheckoutParams params, ApiCallback<OrderCheckoutInfo> apiCallback) {
        HashMap<String, Object> map = new HashMap();
        map.put("item_id", params.itemId);
        map.put("item_size", params.itemSize);
        map.put("quantity", params.quantity);
        if (!TextUtils.isEmpty(params.grouponID)) {
            map.put("groupon_id", params.grouponID);
        }
        if (!TextUtils.isEmpty(params.sonGrouponID)) {
            map.put("sub_groupon_id", params.sonGrouponID);
        }
        // free_groupon is 0 for GroupOnProduct, 1 for GrouponFree, and absent for every other
        // checkout type.
        if (CheckoutType.GroupOnProduct == params.checkoutType) {
            map.put("free_groupon", 0);
        }
        if (CheckoutType.GrouponFree == params.checkoutType) {
            map.put("free_groupon", 1);
        }
        if (!TextUtils.isEmpty(params.promotionId)) {
            map.put("promotion_id", params.promotionId);
        }
        if (!TextUtils.isEmpty(params.addressId)) {
            map.put("address_id", params.addressId);
        }
        if (!TextUtils.isEmpty(params.invitationUserId)) {
            map.put("invitation_user_id", params.invitationUserId);
        }

        if (!TextUtils.isEmpty(params.couponCode)) {
            map.put("coupon_code", params.couponCode);
        }

        // Both groupon types share one endpoint and are told apart by free_groupon. For example,
        // GrouponFree sends free_groupon=1 to /groupon/checkout/, while seckill sends no
        // free_groupon to its own path.
        String url = null;
        CheckoutType checkoutType = params.checkoutType;
        if (CheckoutType.GroupOnProduct == checkoutType || CheckoutType.GrouponFree == checkoutType) {
            url = "/groupon/checkout/";
        } else if (CheckoutType.seckill == checkoutType) {
            url = "/order/seckill_checkout/";
        } else if (CheckoutType.mibean == checkoutType) {
            url = "/order/mibean_checkout/";
        } else if (CheckoutType.Fresher == checkoutType) {
            url = "/order/newConsumerCheckout/";
        } else if (CheckoutType.Toppick == checkoutType) {
            url = "/order/selection_checkout/";
        } else if (CheckoutType.buy_plus == checkoutType) {
            url = "/order/plus_checkout/";
        }

        // Any other checkout type, or a null one, leaves url null. No request is then made and the
        // callback is never called.
        if (url != null) {
            requestWithParams(url, OrderCheckoutInfo.class, apiCallback, map);
        }
    }

    public static void getWeChatPayInfo(String orderCode, String url, ApiCallback<WeChatPayInfo> apiCallback) {
        HashMap<String, Object> params = new HashMap();
        params.put("order_code", orderCode);
        requestWithParams(url, WeChatPayInfo.class, apiCallback, params);
    }

    /**
     * This goes to a separate host through sendRequestWithHost rather than the default one. The
     * appName argument is sent under the key user_id.
     */
    public static void getOrderResult(String orderId, String appName, ApiCallback<OrderCreateInfo> apiCallback) {
        sendRequestWithHost("ckresult.shop.example", "/order/result", OrderCreateInfo.class, apiCallback,
                new ApiParam("ck_superior_order_code", orderId),
                new ApiParam("user_id", appName));
    }

}
