/*
 * Dismisses the activity's emoji popup whenever the toggle's checked state changes, in either
 * direction.
 */
package com.mia.miababy.module.sns.detail;

import android.widget.CompoundButton;

final class SubjectEmojiToggleListener implements CompoundButton.OnCheckedChangeListener {
	private final SubjectDetailActivity activity;

	SubjectEmojiToggleListener(SubjectDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        activity.dismissEmojiPopup();
	}
}
