/*
 * Runs when the cancel dialog's positive button is chosen: it dismisses the dialog, then asks
 * ReturnProductApi to cancel the return whose id the header holds, reporting through
 * ReturnProductCallback.
 */
package com.mia.miababy.module.order.refund;

import android.content.DialogInterface;

import com.mia.miababy.api.ReturnProductApi;

final class CancelConfirmListener implements DialogInterface.OnClickListener {

    final RefundReturnHeadView header;

    CancelConfirmListener(RefundReturnHeadView header) {
        this.header = header;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // header.returnId is read now, so RefundReturnHeadView.setReturnId must have been called
        // before the user confirms.
        ReturnProductApi.cancelReturn(header.returnId, new ReturnProductCallback(header));
    }
}
