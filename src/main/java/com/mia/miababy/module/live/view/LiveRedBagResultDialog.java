/*
 * A result dialog for a red bag attempt. A fail message, if set, wins and shows the failed
 * background; otherwise the formatted success text is shown on the success background. The setters
 * return the dialog for chaining and must be called before the first show(), since onCreate reads
 * the fields only once.
 */
package com.mia.miababy.module.live.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.exp.R;

public final class LiveRedBagResultDialog extends Dialog {

	private View background;

	private TextView tipView;

	private View okButton;

	private String formatText;

	private String formatArg;

	private String failMessage;

	public LiveRedBagResultDialog(Context context) {
		super(context, R.style.live_get_red_bag_result_dialog);
	}

	/**
	 * Any non-null value makes onCreate take the failure path, even if a success message was also
	 * set.
	 */
	public final Dialog setFailMessage(String failMessage) {
		this.failMessage = failMessage;

		return this;
	}

	public final Dialog setSuccessMessage(String formatText, String formatArg) {
		this.formatText = formatText;
		this.formatArg = formatArg;

		return this;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.live_get_red_bag_result);

		getWindow().getAttributes().width = ViewGroup.LayoutParams.WRAP_CONTENT;

		background = findViewById(R.id.live_get_red_bag_result_bg);
		tipView = (TextView) findViewById(R.id.live_get_red_bag_result_tip);
		okButton = findViewById(R.id.live_get_red_bag_result_ok);

		okButton.setOnClickListener(new RedBagDismissListener(this));

		// An empty string still counts as a failure here; only null falls through to success.
		if (failMessage != null) {
			tipView.setText(failMessage);
			background.setBackgroundResource(R.drawable.live_get_red_bag_result_bg_failed);
			return;
		}

		// On this path formatText must be non-null, or String.format throws; for example, "got %s"
		// with "5" gives "got 5".
		String tip = String.format(formatText, formatArg);
		// formatArg is passed to SpanBuilder as the match, with setMatchColor 0xFFFFEE20 applied
		// to it.
		CharSequence spanTip = new SpanBuilder(tip, formatArg).setMatchColor(0xFFFFEE20).build();
		tipView.setText(spanTip);

		background.setBackgroundResource(R.drawable.live_get_red_bag_result_bg_success);
	}

}
