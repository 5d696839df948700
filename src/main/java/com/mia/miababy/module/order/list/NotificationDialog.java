/*
 * Shows a dialog the user cannot cancel, offering to open the app's settings page or to ignore the
 * prompt, with a message and an optional top image. hideTopImage and setMessage only store values,
 * and onCreate reads them when it builds the views. They must therefore be called before the
 * dialog is first shown to have any effect.
 */
package com.mia.miababy.module.order.list;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;

public final class NotificationDialog extends Dialog implements View.OnClickListener {
	
	private Context context;
	
	private TextView settingsView;
	private TextView noticeView;
	private TextView ignoreView;
	private String message;
	/**
	 * Starts as true, and hideTopImage can only turn it off, never back on.
	 */
	private boolean needHaveTopImage = true;
	
	private ImageView topimageView;
	
	public NotificationDialog(Context context) {
		super(context, R.style.pink_dialog);
		this.context = context;
	}
	public final void hideTopImage() {
		needHaveTopImage = false;
	}
	
	public final void setMessage(String message) {
		this.message = message;
	}
	
	@Override
	public final void onClick(View v) {
		// Clicks from any other view reach default and leave the dialog open.
		switch (v.getId()) {
		case R.id.to_notification_settings_view:
			ActivityNavigator.openAppSettings(context);
			// falls through: the dialog is dismissed after opening the settings
		case R.id.ignore_view:
			dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notification_dialog_layout);
		settingsView = (TextView) findViewById(R.id.to_notification_settings_view);
		noticeView = (TextView) findViewById(R.id.notification_notice);
		topimageView = (ImageView) findViewById(R.id.topimageView);
		settingsView.setOnClickListener(this);
		ignoreView = (TextView) findViewById(R.id.ignore_view);
		ignoreView.setOnClickListener(this);
		// Back presses and outside taps cannot close it, so the user has to press one of the two
		// buttons.
		this.setCancelable(false);
		this.setCanceledOnTouchOutside(false);
		topimageView.setVisibility(needHaveTopImage ? View.VISIBLE : View.GONE);
		noticeView.setText(message);
	}
}
