/*
 * Receives the result of binding a coupon code for BindCouponActivity. A reply with non-null
 * content is passed to the activity's handleBindResult.
 */
package com.mia.miababy.module.personal.coupon;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponBinDing;

final class BindCouponCallback extends ApiCallback<CouponBinDing>{

    final BindCouponActivity activity;

    BindCouponCallback(BindCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        CouponBinDing.BigDingCoupon bindConpon = ((CouponBinDing)baseDTO).content;
        // A reply whose content is null stops here, and the activity is not called.
        if (bindConpon != null){
            activity.handleBindResult(bindConpon);
        }
    }

    @Override
    public final void onStart() {
        activity.dismissProgressLoading();
        // The header's right button is enabled again here, so another bind can be sent.
        activity.mHeader.getRightButton().setEnabled(true);
    }
}
