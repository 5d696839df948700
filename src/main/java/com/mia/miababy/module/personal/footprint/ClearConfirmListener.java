/*
 * Performs the clear once the user confirms. It dismisses the dialog, empties the activity's list
 * and shows the empty state, then removes the stored product history and the saved product ids.
 */
package com.mia.miababy.module.personal.footprint;

import android.content.DialogInterface;

import com.mia.miababy.localdb.ProductHistoryManager;
import com.mia.miababy.preferences.BrowseHistoryPrefs;
import com.mia.miababy.uiwidget.MYAlertDialog;

final class ClearConfirmListener implements DialogInterface.OnClickListener {

	final ProductBrowserHistoryActivity activity;
	final MYAlertDialog dialog;

	ClearConfirmListener(ProductBrowserHistoryActivity activity, MYAlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.dialog.dismiss();
		// Nulling the list first means updateEmptyState hands the adapter null items, so the
		// screen empties before the stored data is wiped.
		activity.historyList = null;
		activity.adapter.notifyDataSetChanged();
		activity.updateEmptyState();
		ProductHistoryManager.clearHistory();
		BrowseHistoryPrefs.clearProductIds();
	}
}
