package com.mia.miababy.module.personal.member;

import android.content.DialogInterface;

final class MemberMiBeanCouponMessageDismissListener implements DialogInterface.OnClickListener {

    final MemberMiBeanCouponProgressItem item;

    MemberMiBeanCouponMessageDismissListener(MemberMiBeanCouponProgressItem item) {
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Requires the item's messageDialog to be set while this button is shown.
        this.item.messageDialog.dismiss();
    }
}
