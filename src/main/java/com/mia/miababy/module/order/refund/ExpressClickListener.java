/*
 * Opens the logistics screen for a return shipment. RefundReturnHeadView builds the express info
 * from the status data and enables this item only when the info has change entries.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

import com.mia.miababy.model.MYExpress_info;
import com.mia.miababy.utils.ActivityNavigator;

final class ExpressClickListener implements View.OnClickListener {

    final MYExpress_info expressInfo;
    final RefundReturnHeadView header;

    ExpressClickListener(RefundReturnHeadView header, MYExpress_info expressInfo) {
        this.header = header;
        this.expressInfo = expressInfo;
    }

    @Override
    public final void onClick(View view) {
        // Uses the header view's own context rather than its activity field; the two middle
        // arguments are passed as null.
        ActivityNavigator.openLogistics(this.header.getContext(), null, null, this.expressInfo);
    }
}
