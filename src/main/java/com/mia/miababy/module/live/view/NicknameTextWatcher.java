/*
 * Hides the nickname dialog's error text whenever the input changes, so a server alert stays
 * visible only until the next edit.
 */
package com.mia.miababy.module.live.view;

import android.text.Editable;
import android.view.View;

import com.mia.commons.widget.MiaEditText;

final class NicknameTextWatcher extends MiaEditText.SimpleTextWatch {

	final LiveModifyNicknameDialog dialog;

	NicknameTextWatcher(LiveModifyNicknameDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		dialog.errorView.setVisibility(View.INVISIBLE);
	}

}
