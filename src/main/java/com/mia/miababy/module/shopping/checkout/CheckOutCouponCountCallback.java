/*
 * Handles the coupon count response by copying the hint text and the parsed usable count onto the
 * checkout activity, then redrawing its coupon section.
 */
package com.mia.miababy.module.shopping.checkout;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RedBagCount;

final class CheckOutCouponCountCallback extends ApiCallback<RedBagCount> {

    final CheckOutActivity activity;

    CheckOutCouponCountCallback(CheckOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        RedBagCount redBagCount = (RedBagCount) baseDTO;
        if (redBagCount.content != null) {
            String countText = redBagCount.content.getUseRedBagCount();
            this.activity.couponHint = redBagCount.content.coupon_text;
            try {
                // A count that is not an integer makes parseInt throw, so the section refresh is
                // skipped and the count keeps its old value while the new hint is already stored.
                this.activity.couponCount = Integer.parseInt(countText);
                this.activity.refreshCouponSection();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
