/*
 * Dialog button handler that removes the chosen product from the publish screen. It empties the
 * product area, puts the add-product button back, shows the share-order title again and closes the
 * dialog.
 */
package com.mia.miababy.module.plus.material;

import android.content.DialogInterface;
import android.view.View;

final class PlusMaterialDeleteProductListener implements DialogInterface.OnClickListener {

	private final PlusMaterialPublishActivity activity;

	PlusMaterialDeleteProductListener(PlusMaterialPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The add button is re-added after removeAllViews, so the area holds only that button
		// afterwards.
		activity.productLayout.removeAllViews();
		activity.productLayout.addView(activity.addProductButton);
		activity.shareOrderTitle.setVisibility(View.VISIBLE);
		dialog.dismiss();
	}
}
