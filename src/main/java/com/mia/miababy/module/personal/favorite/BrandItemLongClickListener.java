/*
 * When a brand row is long-pressed, this opens a confirm dialog. Pressing confirm runs the row's
 * cancel through BrandCancelConfirmListener. The negative button has no listener.
 */
package com.mia.miababy.module.personal.favorite;

import android.view.View;

import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class BrandItemLongClickListener implements View.OnLongClickListener {
	final BrandCollectItemView itemView;
	BrandItemLongClickListener(BrandCollectItemView itemView) {
		this.itemView = itemView;
	}
	public final boolean onLongClick(View v) {
		MYAlertDialog dialog = new MYAlertDialog(itemView.getContext(), R.string.cancel_collect);
		dialog.setPositiveButton(R.string.confirm, new BrandCancelConfirmListener(this));
		dialog.setNegativeButton(R.string.cancel, null);
		dialog.show();
		// Returning true consumes the long press, so a normal click does not fire for the same
		// touch.
		return true;
	}
}
