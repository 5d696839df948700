/*
 * When the user presses confirm in the brand removal dialog, this asks the long-pressed brand item
 * view to cancel its collection.
 */
package com.mia.miababy.module.personal.favorite;

import android.content.DialogInterface;

final class BrandCancelConfirmListener implements DialogInterface.OnClickListener {
	final BrandItemLongClickListener owner;
	BrandCancelConfirmListener(BrandItemLongClickListener owner) {
		this.owner = owner;
	}
	public final void onClick(DialogInterface dialog, int which) {
		this.owner.itemView.cancelCollect();
	}
}
