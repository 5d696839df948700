/*
 * Registers the dialog as a global layout listener once it is shown. This pairs with the removal
 * in ChatInputDismissListener, so height tracking runs only while the dialog is visible.
 */
package com.mia.miababy.module.live.view;

import android.content.DialogInterface;

final class ChatInputShowListener implements DialogInterface.OnShowListener {

	final ChatInputDialog dialog;

	ChatInputShowListener(ChatInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onShow(DialogInterface dialogInterface) {
		this.dialog.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this.dialog);
	}
}
