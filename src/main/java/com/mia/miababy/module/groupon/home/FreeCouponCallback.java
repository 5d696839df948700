/*
 * Handles the free-coupon response for the groupon tab fragment. On start it clears the fragment's
 * myGrouponLoading flag. On data it shows a free-entrance dialog at most once per calendar day,
 * and only when coupons exist, then writes the coupon total onto the fragment's icon.
 * shouldShowError returns false, so the base callback is told not to display errors.
 */
package com.mia.miababy.module.groupon.home;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.preferences.GrouponPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GrouponFreeCouponDto;

import java.text.SimpleDateFormat;
import java.util.Date;

final class FreeCouponCallback extends ApiCallback{
    final GrouponTabFragment fragment;

    FreeCouponCallback(GrouponTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.fragment.myGrouponLoading = false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        GrouponFreeCouponDto grouponFreeCouponDto = (GrouponFreeCouponDto) baseDTO;
        super.onData(grouponFreeCouponDto);
        if (!(grouponFreeCouponDto == null || grouponFreeCouponDto.content == null)) {
            if (grouponFreeCouponDto.content.free_coupon_total > 0) {
                // show the free coupon dialog at most once a day
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                // The date is saved before the dialog is shown, so any later response on the same
                // day matches the stored value and skips the dialog.
                if (!today.equals(GrouponPrefs.getFreeCoupon())) {
                    GrouponPrefs.saveFreeCoupon(today);
                    new GrouponFreeEntranceDialog(this.fragment.getActivity(), grouponFreeCouponDto.content.sub_title, this.fragment).show();
                }
            }
            // The count is set even when it is zero, so the icon also updates when the total drops
            // to none.
            this.fragment.myGrouponIcon.setNum(grouponFreeCouponDto.content.free_coupon_total);
        }
    }
}
