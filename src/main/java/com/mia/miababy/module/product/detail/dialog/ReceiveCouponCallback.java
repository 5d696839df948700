/*
 * API callback that casts the response to ReceiveCouponList and passes its coupon_lists, with the
 * stored context and a null third argument, to ReceiveCoupon.showCouponDialog. A response with no
 * content shows nothing.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ReceiveCouponList;

final class ReceiveCouponCallback extends ApiCallback{

    final Context context;

    ReceiveCouponCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onData(BaseDTO dto) {
        ReceiveCouponList couponList = (ReceiveCouponList) dto;
        ReceiveCouponList.CouponList list = couponList.content;
        if (list != null) {
            ReceiveCoupon.showCouponDialog(context, list.coupon_lists, null);
        }
    }
}
