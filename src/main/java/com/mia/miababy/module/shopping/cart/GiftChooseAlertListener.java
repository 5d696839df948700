/*
 * Handles the confirm button of GiftChooseCallback's alert: if the gift dialog has a listener, it
 * reports a successful load with null content, then closes the alert.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class GiftChooseAlertListener implements DialogInterface.OnClickListener {
	final GiftChooseCallback callback;
	
    GiftChooseAlertListener(GiftChooseCallback callback) {
		this.callback = callback;
	}


    @Override
	public final void onClick(DialogInterface dialog, int which) {
    	if (this.callback.dialog.listener != null) {
    		this.callback.dialog.listener.onCartInfoLoaded(true, null);
    	}
		dialog.dismiss();
	}
}
