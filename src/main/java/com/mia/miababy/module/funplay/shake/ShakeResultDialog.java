/*
 * Builds the centred result popup and fills it from a result wrapper whose status picks one of
 * three layouts: 0 for an empty draw, 1 for a win, 2 for a failed draw. Each layout shows its text
 * and a positive button. Only a win also shows the negative share button, and the spacer between
 * the buttons appears only when both are enabled. Button clicks go through PositiveClickListener
 * and NegativeClickListener, which dismiss the dialog before calling the stored listeners.
 * bindResult expects a fresh dialog, because it only ever turns views and flags on.
 */
package com.mia.miababy.module.funplay.shake;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYShakeResult;
import com.mia.miababy.model.ShakeResult;

public final class ShakeResultDialog extends Dialog {

	private ImageView resultImage;
	private TextView fullText;
	private TextView emptyText;
	private TextView failText;
	private TextView nameText;
	private TextView limitText;
	private TextView expireText;
	private Button positiveButton;
	private Button negativeButton;
	private View spaceView;

	/**
	 * Set when a button is configured and never cleared; together the two flags decide whether the
	 * spacer shows.
	 */
	private boolean negativeEnabled;
	private boolean positiveEnabled;
	/**
	 * Called by the button click listeners after dismissal; null means the button only closes the
	 * dialog.
	 */
	View.OnClickListener positiveListener;
	View.OnClickListener negativeListener;

	public ShakeResultDialog(Context context) {
		super(context, R.style.pink_dialog);
		getWindow().setGravity(Gravity.CENTER);
		setContentView(R.layout.dialog_shake_result);
		setCanceledOnTouchOutside(true);
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		// Width comes from the shared dialog-width helper, and the gravity set above centres the
		// dialog.
		attributes.width = DensityUtil.getDialogWidth();
		getWindow().setAttributes(attributes);

		resultImage = (ImageView) findViewById(R.id.shake_result_image);
		fullText = (TextView) findViewById(R.id.shake_result_full);
		emptyText = (TextView) findViewById(R.id.shake_result_empty);
		failText = (TextView) findViewById(R.id.shake_result_fail);
		nameText = (TextView) findViewById(R.id.shake_result_name);
		limitText = (TextView) findViewById(R.id.shake_result_limit);
		expireText = (TextView) findViewById(R.id.shake_result_expire);
		positiveButton = (Button) findViewById(R.id.button_positive);
		negativeButton = (Button) findViewById(R.id.button_negative);
		spaceView = findViewById(R.id.shake_result_space);

		positiveButton.setOnClickListener(new PositiveClickListener(this));
		negativeButton.setOnClickListener(new NegativeClickListener(this));
	}

	private void updateSpaceVisibility() {
		spaceView.setVisibility(positiveEnabled && negativeEnabled ? View.VISIBLE : View.GONE);
	}

	/**
	 * A textRes of 0 keeps the text from the layout.
	 */
	private void showPositiveButton(int textRes, View.OnClickListener l) {
		if(textRes != 0) {
			positiveButton.setText(textRes);
		}
		positiveEnabled = true;
		positiveListener = l;
		setViewVisible(positiveButton, true);
		updateSpaceVisibility();
	}

	private static void setViewVisible(View view, boolean isVisible) {
		view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	public final void bindResult(ShakeResult.ShakeResultWrapper wrapper) {
		// Status 0 is an empty draw. Its retry button has no listener, so it just closes the
		// dialog, and the dismiss listener re-enables shaking. Any status other than 0, 1 or 2
		// leaves every view and both buttons as the layout defines them.
		if(wrapper.status == 0) {
			resultImage.setImageResource(R.drawable.icon_shake_result_empty);
			emptyText.setText(wrapper.failTip);
			setViewVisible(emptyText, true);
			showPositiveButton(R.string.shake_result_try_again, null);
		} else if(wrapper.status == 1) {
			resultImage.setImageResource(R.drawable.icon_shake_result_full);
			MYShakeResult result = wrapper.result;
			nameText.setText(result.name);
			limitText.setText(result.limit);
			expireText.setText(result.expire);

			setViewVisible(fullText, true);
			setViewVisible(nameText, !TextUtils.isEmpty(result.name));
			setViewVisible(limitText, !TextUtils.isEmpty(result.limit));
			setViewVisible(expireText, !TextUtils.isEmpty(result.expire));

			// The view button opens the page for the won type, and the negative button is set up
			// by hand as the share button.
			showPositiveButton(R.string.shake_result_view, new ResultActionListener(this, result));
			ShareClickListener shareListener = new ShareClickListener(this);
			negativeButton.setText(R.string.shake_result_share);
			negativeEnabled = true;
			negativeListener = shareListener;
			setViewVisible(negativeButton, true);
			updateSpaceVisibility();
		} else if(wrapper.status == 2) {
			resultImage.setImageResource(R.drawable.icon_shake_result_fail);
			failText.setText(wrapper.failTip);
			setViewVisible(failText, true);
			showPositiveButton(R.string.shake_result_try_tomorrow, null);
		}
	}

	/**
	 * ShakeResultPopupCallback sets this to the activity.
	 */
	ShareRequestListener listener;

	public final void setListener(ShareRequestListener l) {
		listener = l;
	}

	/*errors while showing the dialog are ignored*/
	@Override
	public final void show() {
		try {
			super.show();
		} catch (Exception e) {}
	}
}
