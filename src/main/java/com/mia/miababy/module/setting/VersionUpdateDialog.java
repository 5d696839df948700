/*
 * Builds the version update dialog from the version_update layout, centred, and configures it per
 * version in showVersion. Forced updates hide the close icon, relabel cancel as exit, and make the
 * dialog uncancelable. Optional updates show close and allow outside taps to dismiss. Button
 * clicks go to small listener classes that dismiss the dialog or call the UpdateActions callback
 * to download or exit.
 */
package com.mia.miababy.module.setting;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYVersion;

public final class VersionUpdateDialog extends Dialog {

	private Button cancelButton;
	private Button updateButton;
	private TextView messageView;
	/**
	 * Package-private so the listener classes can call startDownload and exitApp.
	 */
	UpdateActions callback;
	private Context context;
	private ImageView closeButton;

	public VersionUpdateDialog(Context context, UpdateActions callback) {
		super(context, R.style.xg_dialog);
		this.context = context;
		this.callback = callback;
		this.getWindow().setGravity(Gravity.CENTER);
		this.setContentView(R.layout.version_update);
		this.cancelButton = (Button) this.findViewById(R.id.btn_out);
		this.updateButton = (Button) this.findViewById(R.id.btn_update);
		this.messageView = (TextView) this.findViewById(R.id.update_msg);
		this.closeButton = (ImageView) this.findViewById(R.id.iv_closed_dialog);
	}

	public final void showVersion(MYVersion version) {
		// A null version leaves the message and button listeners unset.
		if (version != null) {
			// An empty or null notice_content falls back to the default update message.
			String messageContent = TextUtils.isEmpty(version.notice_content) ? this.context.getString(R.string.version_update_msg) : version.notice_content;
			this.messageView.setText(messageContent);
			if (version.isForceUpdate()) {
				this.closeButton.setVisibility(View.INVISIBLE);
				// INVISIBLE keeps the icon's space, and setting it unclickable stops taps on that
				// space too.
				this.closeButton.setClickable(false);
				
				this.cancelButton.setText(R.string.version_out_app);
				setCanceledOnTouchOutside(false);
				setCancelable(false);
				// With cancel disabled, back and outside taps cannot close the dialog. The key
				// listener also consumes the search key.
				setOnKeyListener(new VersionDialogKeyListener(this));
			} else {
				this.closeButton.setClickable(true);
				this.closeButton.setVisibility(View.VISIBLE);
				
				this.cancelButton.setText(R.string.version_next);
				setCanceledOnTouchOutside(true);
			}

			// Listeners are attached after the branch, so both modes share them. The cancel
			// listener re-checks isForceUpdate on each click.
			this.cancelButton.setOnClickListener(new VersionDialogConfirmListener(this, version));
			updateButton.setOnClickListener(new VersionDialogUpdateListener(this));
			closeButton.setOnClickListener(new VersionDialogCloseListener(this));
		}
	}
}
