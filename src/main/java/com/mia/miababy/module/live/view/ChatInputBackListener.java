/*
 * Dismisses the chat input dialog when its MiaEditText reports a back press, so back closes the
 * input together with its text box.
 */
package com.mia.miababy.module.live.view;

import com.mia.commons.widget.MiaEditText;

final class ChatInputBackListener implements MiaEditText.OnBackPressListener {
	final ChatInputDialog dialog;

	ChatInputBackListener(ChatInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onBackPress() {
		this.dialog.dismiss();
	}
}
