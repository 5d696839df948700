/*
 * Closes the confirmation dialog and sends the cancel request for the return_id of the status the
 * holder has bound when the button is tapped; ReturnCancelCallback handles the answer.
 */
package com.mia.miababy.module.order.refund;

import android.content.DialogInterface;

import com.mia.miababy.api.ReturnProductApi;

final class CancelReturnConfirmListener implements DialogInterface.OnClickListener {
    final ReturnItemHolder holder;

    CancelReturnConfirmListener(ReturnItemHolder holder) {
        this.holder = holder;
    }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
        ReturnProductApi.cancelReturn(this.holder.status.return_id, new ReturnCancelCallback(this.holder));
	}
}
