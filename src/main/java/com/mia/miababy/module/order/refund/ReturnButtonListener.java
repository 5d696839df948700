/*
 * Handles the return button of one product row: return_status 1 opens the return application with
 * the product's order code, item id, SPU flag and size, and return_status 2 calls the holder's
 * callback. Any other status, or a null product, does nothing.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

import com.mia.miababy.model.MYOrderProductInfo;
import com.mia.miababy.utils.ActivityNavigator;

final class ReturnButtonListener implements View.OnClickListener {
    final AutoRefundItemHolder holder;
    final MYOrderProductInfo info;

    ReturnButtonListener(AutoRefundItemHolder holder, MYOrderProductInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public final void onClick(View v) {
        if (this.info != null) {
            if (this.info.return_status == 1) {
                if (this.info != null) {
                    String itemId = this.info.item_id;
                    int isSpu = this.info.is_spu;
                    String orderCode = this.info.order_code;
                    String size = this.info.size;
                    ActivityNavigator.openReturnApply(this.holder.activity, orderCode, itemId, isSpu, size);
                }
            } else if (this.info.return_status == 2) {
                // The callback is the one the adapter set on the holder; it must be set before
                // this tap.
                this.holder.callback.onReturnRequested();
            }
        }
    }
}
