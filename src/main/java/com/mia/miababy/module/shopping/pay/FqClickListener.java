/*
 * Opens the Huabei installment dialog from the row's installment area, passing the plan list, the
 * row as listener and the saved position; it does nothing when the dialog or the list is missing
 * or empty.
 */
package com.mia.miababy.module.shopping.pay;

import android.view.View;

final class FqClickListener implements View.OnClickListener {

	final PayMethodView payMethodView;

	FqClickListener(PayMethodView payMethodView) {
		this.payMethodView = payMethodView;
	}

	@Override
	public final void onClick(View v) {
		if (payMethodView.fqDialog != null && payMethodView.alipayFqList != null && !payMethodView.alipayFqList.isEmpty()) {
            payMethodView.fqDialog.show();
            payMethodView.fqDialog.setHbData(payMethodView.alipayFqList, payMethodView, payMethodView.hbPosition);
        }
	}
}
