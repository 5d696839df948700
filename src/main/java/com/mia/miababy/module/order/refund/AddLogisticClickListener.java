/*
 * Handles a tap on the add-logistics button bound by RefundReturnHeadView. It opens the return
 * express info screen for result, passing the header's activity and the return id of the status
 * info captured when the button was bound.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

import com.mia.miababy.model.MYOrderStatusInfo;
import com.mia.miababy.utils.ActivityNavigator;

final class AddLogisticClickListener implements View.OnClickListener {

    final RefundReturnHeadView header;
    final MYOrderStatusInfo info;

    AddLogisticClickListener(RefundReturnHeadView refundReturnHeadView, MYOrderStatusInfo info) {
        this.header = refundReturnHeadView;
        this.info = info;
    }

    @Override
    public final void onClick(View view) {
        // Uses info.return_id, not the header's returnId field, so the id comes from the status
        // object that was bound.
        ActivityNavigator.openReturnExpressInfoForResult(this.header.activity,this.info.return_id);
    }
}
