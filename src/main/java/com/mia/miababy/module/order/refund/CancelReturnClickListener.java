/*
 * Asks the user to confirm cancelling a return: the dialog's negative button only closes it, and
 * the positive button hands the same holder to CancelReturnConfirmListener, which sends the cancel
 * request.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class CancelReturnClickListener implements View.OnClickListener {
    final ReturnItemHolder holder;

    CancelReturnClickListener(ReturnItemHolder holder) {
        this.holder = holder;
    }

	@Override
	public final void onClick(View v) {
        MYAlertDialog dialog = new MYAlertDialog(holder.activity, R.string.publish_exit_title);
        dialog.setMessage(R.string.order_refund_cancel_alert);
        dialog.setNegativeButton(holder.activity.getString(R.string.order_refund_cancel_no), null);
        dialog.setPositiveButton(holder.activity.getString(R.string.order_refund_cancel_yes), new CancelReturnConfirmListener(holder));
        dialog.show();
	}
}
