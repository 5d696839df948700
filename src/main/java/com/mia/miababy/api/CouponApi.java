/*
 * Builds coupon requests and passes them to the BaseApi request helpers, each typed to its own DTO
 * class and handing the reply to the caller's callback. A method either fills a HashMap for
 * requestWithParams or passes ApiParam values to requestWithHost. Some methods send nothing when a
 * required argument is missing, and in that case the callback is never invoked.
 */
package com.mia.miababy.api;

import android.text.TextUtils;

import com.mia.miababy.dto.CouponList;
import com.mia.miababy.dto.CouponShareRuleDto;
import com.mia.miababy.dto.ProductDetailReceiveCoupon;
import com.mia.miababy.dto.ReceiveCouponList;
import com.mia.miababy.module.product.detail.dialog.ReceiveCoupon.ReceiveCouponType;

import java.util.HashMap;

public final class CouponApi extends BaseApi {
    public enum CouponStates {
        unused,
        used,
        expired /*过期*/
    }

    public static void listUserCoupons(CouponStates couponStates, Integer page, int count, ApiCallback<CouponList> callback) {
        // With no state, the request goes out with no parameters at all. With a state, its enum
        // name (for example "unused") becomes the "condition" value.
        if (couponStates != null) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("condition", couponStates.toString());
            // String.valueOf on a null Integer yields the text "null", so a null page is sent as
            // that text.
            params.put("page", String.valueOf(page));
            params.put("type", Integer.valueOf(count));
            requestWithParams("/coupon/listUserAllCoupon/", CouponList.class, callback, params);
            return;
        }
        requestWithHost("/coupon/listUserAllCoupon/", CouponList.class, callback);
    }

    public static void getCouponShareRule(ApiCallback<CouponShareRuleDto> apiCallback) {
        requestWithHost("/coupon/coupon_share_rule", CouponShareRuleDto.class, apiCallback);
    }

    public static void queryCouponBatchList(ReceiveCouponType receiveCouponType, String itemId, ApiCallback<ReceiveCouponList> callback) {
        // Both the type and a non-empty item id are required, otherwise no request is made.
        if (receiveCouponType != null && !TextUtils.isEmpty(itemId)) {
            requestWithHost("/coupon/queryCouponBatchList/", ReceiveCouponList.class, callback, new ApiParam("condition", receiveCouponType), new ApiParam("id", itemId));
        }
    }

    public static void bindCoupon(String batchCode, ApiCallback<ProductDetailReceiveCoupon> callback) {
        // An empty or null batch code sends nothing.
        if (!TextUtils.isEmpty(batchCode)) {
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("coupon_batchcode", batchCode);
            requestWithParams("/coupon/bindCouponByBatchCode", ProductDetailReceiveCoupon.class, callback, params);
        }
    }
}
