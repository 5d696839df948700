/*
 * Dialog button handler that opens the member instruction page, started from the context of the
 * coupon progress item it was built with.
 */
package com.mia.miababy.module.personal.member;

import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityNavigator;

final class MemberMiBeanCouponEarnBeansListener implements DialogInterface.OnClickListener {

    final MemberMiBeanCouponProgressItem item;

    MemberMiBeanCouponEarnBeansListener(MemberMiBeanCouponProgressItem item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Opens the member instruction page from the item's context, passing 1.
        ActivityNavigator.openMemberInstruction(item.getContext(), 1);
    }
}
