/*
 * Handles the positive button of the no-count dialog: a tap opens the member instruction screen
 * through ActivityNavigator, passing the coupon view's context and 1.
 */
package com.mia.miababy.module.personal.member;

import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityNavigator;

final class EarnBeansClickListener implements DialogInterface.OnClickListener {

    final MemberMibeanCouponView couponView;

    EarnBeansClickListener(MemberMibeanCouponView couponView) {
        this.couponView = couponView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityNavigator.openMemberInstruction(couponView.getContext(), 1);
    }
}
