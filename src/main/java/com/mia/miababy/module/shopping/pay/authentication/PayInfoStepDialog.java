/*
 * Full-width centered dialog showing a fixed layout whose close button dismisses it.
 */
package com.mia.miababy.module.shopping.pay.authentication;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

public final class PayInfoStepDialog extends Dialog implements View.OnClickListener {

	private ImageView closeButton;
	
	public PayInfoStepDialog(Context context) {
		super(context, R.style.ShareDialog);
	}
	
	@Override
	public final void onClick(View v) {
		// Only the close button is registered, so any click here closes the dialog.
		this.dismiss();
	}
	
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set in onCreate, so closeButton exists only once the dialog has been
		// shown.
		setContentView(R.layout.wechat_pay_info_step_dialog_layout);
		WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
		this.getWindow().setGravity(Gravity.CENTER);
		this.getContext();
		attributes.width = DensityUtil.getScreenWidth();
		this.closeButton = (ImageView) this.findViewById(R.id.close_btn);
		this.closeButton.setOnClickListener(this);
	}
}
