/*
 * Loads the coupon-sharing rule for CouponActivity. On success, the rule URL goes into couponTitle
 * and the activity updates its right header button. A reply without content changes nothing.
 */
package com.mia.miababy.module.personal.coupon;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CouponShareRuleDto;

final class CouponShareRuleCallback extends ApiCallback<CouponShareRuleDto>{

    final CouponActivity activity;

    CouponShareRuleCallback(CouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        // On an error, the right button is made visible after the base class's error handling,
        // even though couponTitle may still be unset.
        activity.header.getRightButton().setVisibility(View.VISIBLE);

    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        super.onSuccess(baseDTO);
        CouponShareRuleDto shareRuleDto = (CouponShareRuleDto) baseDTO;
        if (shareRuleDto != null && shareRuleDto.content != null) {
            activity.couponTitle = shareRuleDto.content.useCouponRuleUrl;
            activity.updateRightButton();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
