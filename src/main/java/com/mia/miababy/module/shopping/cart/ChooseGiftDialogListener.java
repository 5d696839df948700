/*
 * Confirm button of the gift alert dialog: it tells the holder's listener that cart info was
 * loaded, with null content, and then closes the dialog.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class ChooseGiftDialogListener implements DialogInterface.OnClickListener {
	final ChooseGiftCallback callback;

	ChooseGiftDialogListener(ChooseGiftCallback chooseGiftCallback) {
		this.callback = chooseGiftCallback;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		if (this.callback.holder.listener != null) {
			this.callback.holder.listener.onCartInfoLoaded(true, null);
		}
		dialogInterface.dismiss();
	}
}
