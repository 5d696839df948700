/*
 * When a product row is long-pressed, this opens a confirm dialog. Pressing confirm starts the
 * cancel request through ProductCancelConfirmListener. The negative button has no listener.
 */
package com.mia.miababy.module.personal.favorite;

import android.view.View;

import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class ProductLongClickListener implements View.OnLongClickListener {
	final CollectProductItemView itemView;
	ProductLongClickListener(CollectProductItemView itemView) {
		this.itemView = itemView;
	}
	public final boolean onLongClick(View v) {
		MYAlertDialog dialog = new MYAlertDialog(this.itemView.getContext(), R.string.cancel_collect);
		dialog.setPositiveButton(R.string.confirm, new ProductCancelConfirmListener(this));
		dialog.setNegativeButton(R.string.cancel, null);
		dialog.show();
		// Returning true consumes the long press, so the row's tap listener does not also open
		// product detail.
		return true;
	}
}
