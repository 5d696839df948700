package com.mia.miababy.module.sns.detail;

import android.widget.CompoundButton;

/**
 * Any checked change, in either direction, closes the emoji popup. The new checked state is
 * ignored.
 */
final class SubjectCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final SubjectDetailActivity activity;

	SubjectCheckedChangeListener(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.dismissEmojiPopup();
	}
}
