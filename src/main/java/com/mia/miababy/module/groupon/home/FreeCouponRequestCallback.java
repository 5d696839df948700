/*
 * Handles the reply to a free-coupon request made for GrouponOperationColumnActivity. On success
 * it copies the coupon total onto the activity's myGrouponIcon counter. On completion it clears
 * the activity's userInfoRequesting flag. Errors are never shown to the user.
 */
package com.mia.miababy.module.groupon.home;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponFreeCouponDto;

final class FreeCouponRequestCallback extends ApiCallback {

    final GrouponOperationColumnActivity activity;

    FreeCouponRequestCallback(GrouponOperationColumnActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        GrouponFreeCouponDto dto = (GrouponFreeCouponDto) baseDTO;
        super.onSuccess(dto);
        // A null DTO or missing content leaves the counter as it was.
        if (dto != null && dto.content != null) {
            this.activity.myGrouponIcon.setNum(dto.content.free_coupon_total);
        }
    }

    @Override
    public final void onComplete() {
        super.onComplete();
        this.activity.userInfoRequesting = false;
    }
}
