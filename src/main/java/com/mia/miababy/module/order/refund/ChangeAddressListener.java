/*
 * Handles the change-address button in the logistics item. It makes the same call as
 * AddLogisticClickListener, opening the return express info screen for result with the bound
 * return id.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

import com.mia.miababy.model.MYOrderStatusInfo;
import com.mia.miababy.utils.ActivityNavigator;

final class ChangeAddressListener implements View.OnClickListener {

    final RefundReturnHeadView refundReturnHeadView;
    final MYOrderStatusInfo info;

    ChangeAddressListener(RefundReturnHeadView refundReturnHeadView, MYOrderStatusInfo info) {
        this.refundReturnHeadView = refundReturnHeadView;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.openReturnExpressInfoForResult(this.refundReturnHeadView.activity,this.info.return_id);
    }
}
