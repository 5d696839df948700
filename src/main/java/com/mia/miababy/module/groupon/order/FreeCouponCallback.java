/*
 * Receives the free-coupon summary requested by GrouponOrderListActivity and hands its content to
 * showFreeCoupon. Alerts are ignored and error display is turned off, so a failed request leaves
 * the tip as it was.
 */
package com.mia.miababy.module.groupon.order;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponFreeCouponDto;
import com.mia.miababy.model.GrouponFreeCouponInfo;

final class FreeCouponCallback extends ApiCallback {

    final GrouponOrderListActivity activity;

    FreeCouponCallback(final GrouponOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAlert(BaseDTO baseDTO) {

    }

    @Override
    protected boolean shouldShowError() {
        return false;
    }

    @Override
    public void onData(BaseDTO baseDto) {
        GrouponFreeCouponDto dto = (GrouponFreeCouponDto) baseDto;
        GrouponFreeCouponInfo couponInfo = dto.content;
        // A response without content leaves the tip untouched rather than hiding it.
        if (couponInfo != null) {
            this.activity.showFreeCoupon(couponInfo);
        }
    }
}
