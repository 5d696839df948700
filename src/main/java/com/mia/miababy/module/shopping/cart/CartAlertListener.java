/*
 * Handles the confirm button of the alert that CartInfoCallback shows: it reports a successful
 * load with null content to the owner's listener, if one is set, then closes the alert.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class CartAlertListener implements DialogInterface.OnClickListener {
	final CartInfoCallback callback;
	
    CartAlertListener(CartInfoCallback callback) {
		this.callback = callback;
	}


    @Override
	public final void onClick(DialogInterface dialog, int which) {
    	if (this.callback.owner.listener != null) {
    		this.callback.owner.listener.onCartInfoLoaded(true, null);
    	}
		dialog.dismiss();
	}
}
