/*
 * Dialog button handler that starts video playback on the owning top-image view and then dismisses
 * the dialog.
 */
package com.mia.miababy.module.product.detail.view;

import android.content.DialogInterface;

final class TopImageDialogClickListener implements DialogInterface.OnClickListener {
	final ProductDetailTopImageItemView view;

	TopImageDialogClickListener(ProductDetailTopImageItemView view) {
		this.view = view;
	}

	public final void onClick(DialogInterface dialog, int which) {
		this.view.playVideo();
		dialog.dismiss();
	}
}
