/*
 * Handles a tap on the cancel button by building a confirmation dialog on the header's activity.
 * Only the positive button continues the flow, handing off to CancelConfirmListener, which sends
 * the cancel request.
 */
package com.mia.miababy.module.order.refund;

import android.view.View;

import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class CancelClickListener implements View.OnClickListener {

    final RefundReturnHeadView returnHeadView;

    CancelClickListener(RefundReturnHeadView returnHeadView) {
        this.returnHeadView = returnHeadView;
    }

    @Override
    public final void onClick(View view) {
        MYAlertDialog alertDialog = new MYAlertDialog(this.returnHeadView.activity, R.string.publish_exit_title);
        alertDialog.setMessage(R.string.order_refund_cancel_alert);
        // The negative button gets a null listener, so choosing it starts no request.
        alertDialog.setNegativeButton(this.returnHeadView.activity.getString(R.string.order_refund_cancel_no), null);
        alertDialog.setPositiveButton(this.returnHeadView.activity.getString(R.string.order_refund_cancel_yes), new CancelConfirmListener(this.returnHeadView));
        alertDialog.show();
    }
}
