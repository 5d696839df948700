/*
 * Touch listener for the dialog's space area. On the first down event it hides the keyboard and
 * dismisses the dialog, and it consumes every event so nothing beneath reacts.
 */
package com.mia.miababy.module.live.view;

import android.view.MotionEvent;
import android.view.View;

import com.mia.miababy.utils.KeyboardUtil;

final class ChatInputTouchListener implements View.OnTouchListener {
	final ChatInputDialog dialog;

	ChatInputTouchListener(ChatInputDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event){
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			KeyboardUtil.hideKeyboard(this.dialog.getContext(), this.dialog.inputEdit);
			this.dialog.dismiss();
		}
		return true;
	}
}
