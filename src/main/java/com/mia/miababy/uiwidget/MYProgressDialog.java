/*
 * Shows a centred progress dialog with an optional message, styled by R.style.ProgressDialog. The
 * message can be set before or after the dialog is created: setMessage stores it, and init, run
 * from onCreate, copies a stored non-empty message into the view.
 */
package com.mia.miababy.uiwidget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.mia.miababy.exp.R;

public class MYProgressDialog extends Dialog {

	private String mMessage;
	private TextView mMessageView;

	public MYProgressDialog(Context context) {
		this(context, false);
	}

	public MYProgressDialog(Context context, boolean outsideCancel) {
		super(context, R.style.ProgressDialog);
	}

	private void init(int layoutResId) {
        getWindow().setGravity(Gravity.CENTER);
		this.setContentView(layoutResId);
		this.setCanceledOnTouchOutside(false);

		this.mMessageView = (TextView) this.findViewById(R.id.dialog_message);
		if(!TextUtils.isEmpty(this.mMessage)) {
			this.mMessageView.setText(this.mMessage);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.init(R.layout.progress_dialog);
	}

	public void setMessage(int stringResId) {
		// 0 is treated as no resource and ignored, leaving the current message.
		if (stringResId != 0) {
			this.setMessage(this.getContext().getString(stringResId));
		}
	}

	public void setMessage(String msg) {
		this.mMessage = msg;
		// Before onCreate the view is still null, so the text is only stored for init; an empty
		// string never replaces text already shown.
		if(this.mMessageView != null) {
			if (!TextUtils.isEmpty(this.mMessage)) {
				this.mMessageView.setText(this.mMessage);
			}
		}
	}

	@Override
	public void show() {
		// Any exception from showing is printed and swallowed, so callers never see show() throw.
		try {
			super.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
