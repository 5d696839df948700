/*
 * Two-button dialog. A click on either button is passed to the optional
 * DialogInterface.OnClickListener as BUTTON_POSITIVE or BUTTON_NEGATIVE, and then the dialog
 * dismisses itself.
 */
package com.mia.miababy.module.live.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.mia.miababy.exp.R;

public final class LiveEndedDialog extends Dialog implements View.OnClickListener {
	private DialogInterface.OnClickListener clickListener;

	public LiveEndedDialog(Context context) {
		super(context, R.style.live_ended_dialog);
	}

	public final void setButtonListener(android.content.DialogInterface.OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.live_ended_dialog_positive:
				if (this.clickListener != null) {
					this.clickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
				}
				break;
			case R.id.live_ended_dialog_negative:
				if (this.clickListener != null) {
					this.clickListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
				}
				break;
		}
		this.dismiss();
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.live_ended_dialog);
		// The width wraps the content instead of using the theme default; both buttons are routed
		// to onClick.
		this.getWindow().getAttributes().width = ViewGroup.LayoutParams.WRAP_CONTENT;

		View positiveButton = this.findViewById(R.id.live_ended_dialog_positive);
		View negativeButton = this.findViewById(R.id.live_ended_dialog_negative);

		positiveButton.setOnClickListener(this);
		negativeButton.setOnClickListener(this);
	}
}
