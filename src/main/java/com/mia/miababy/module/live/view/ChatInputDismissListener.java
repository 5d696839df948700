/*
 * On dismiss, resets the dialog's height tracking, unregisters its layout listener and tells the
 * callback. The reset lets the next show compare against the full screen height again.
 */
package com.mia.miababy.module.live.view;

import android.content.DialogInterface;

final class ChatInputDismissListener implements DialogInterface.OnDismissListener {
	final ChatInputDialog dialog;

	ChatInputDismissListener(ChatInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface){
		this.dialog.lastHeight = this.dialog.initialHeight;
		this.dialog.rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this.dialog);
		if (this.dialog.callback != null) {
			this.dialog.callback.onDismissed();
		}
	}
}
