/*
 * Centered, 270dp-wide dialog that collects a real name and an id number. Its commit button is
 * wired to AuthSubmitListener, which reaches back into this dialog for authListener and for
 * dismissal.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.EditText;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

final public class RealNameAuthDialog extends Dialog {

	/**
	 * Package-visible so AuthCallback can read it; null until setAuthListener is called.
	 */
	AuthSuccessListener authListener;

	public RealNameAuthDialog(Context context) {
		super(context, R.style.ShareDialog);
		this.getWindow().setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL);
		super.setContentView(R.layout.plus_auth_dialog);
		super.setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = DensityUtil.dpToPx(270);

        final EditText realNameInput = (EditText) findViewById(R.id.real_name);
        final EditText idNumInput = (EditText) findViewById(R.id.id_number);

		// The inputs are captured once here and read by the listener on each tap.
		this.findViewById(R.id.commit).setOnClickListener(new AuthSubmitListener(this, realNameInput, idNumInput));
	}

    public final void setAuthListener(
        AuthSuccessListener authListener) {
        this.authListener = authListener;
    }
}
