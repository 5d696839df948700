/*
 * Drives the 60-second lock of a code button: each second the label shows the seconds left, and at
 * the end the label and hint are reset and the button enabled again; disabling and starting happen
 * in SendVerifyCodeCallback.
 */
package com.mia.miababy.module.account.bind;

import android.os.CountDownTimer;
import android.widget.Button;

import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYDeleteEditText;

/**
 * Resend countdown of the code button on the bind-old-account and change-mobile screens.
 */
final class CodeButtonCountDownTimer extends CountDownTimer {

	final Button codeButton;
	final MYDeleteEditText codeEdit;

	CodeButtonCountDownTimer(Button codeButton, MYDeleteEditText codeEdit) {
		// 60 s, one tick per second.
		super(60000, 1000);
		this.codeButton = codeButton;
		this.codeEdit = codeEdit;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		// Integer division rounds down: 59,400 ms left shows 59.
		codeButton.setText(codeButton.getContext().getString(R.string.chong_request_verify, millisUntilFinished / 1000));
	}

	@Override
	public final void onFinish() {
		codeButton.setText(R.string.request_verify);
		codeEdit.setHideText(R.string.no_request_verify);
		codeButton.setEnabled(true);
	}
}
