/*
 * Handles a tap on a payment row and ignores taps on a row that is already checked. A non-Huabei
 * row is checked and reported to the listener at once. A Huabei row is checked, and its
 * installment area shown, only when a plan is already held. Otherwise the tap creates the
 * installment dialog if needed and opens it when plans exist, and the row stays unchecked until a
 * plan comes back through onHbSelected.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;

final class PayMethodClickListener implements View.OnClickListener {

	final PayMethodView payMethodView;

	PayMethodClickListener(PayMethodView payMethodView) {
		this.payMethodView = payMethodView;
	}

	@Override
	public final void onClick(View v) {
		if (!payMethodView.checkBox.isChecked()) {
            if (payMethodView.payMethod == PayMethodView.PayMethod.AliHuabei) {
                if (payMethodView.alipayHbInfo != null) {
                    payMethodView.checkBox.setChecked(true);
                    payMethodView.fqView.setVisibility(View.VISIBLE);
                    if (payMethodView.selectedListener != null) {
                        payMethodView.selectedListener.onPayMethodChosen(payMethodView.payMethod);
                    }
                } else {
                    if (payMethodView.fqDialog == null) {
                        payMethodView.fqDialog = new AlihbDialog(payMethodView.context);
                    }

                    if (payMethodView.alipayFqList != null && !payMethodView.alipayFqList.isEmpty()) {
                        payMethodView.fqDialog.show();
                        payMethodView.fqDialog.setHbData(payMethodView.alipayFqList, payMethodView, payMethodView.hbPosition);
                    }
                }
            } else {
                payMethodView.checkBox.setChecked(true);
                if (payMethodView.selectedListener != null) {
                    payMethodView.selectedListener.onPayMethodChosen(payMethodView.payMethod);
                }
            }
		}
	}
}
