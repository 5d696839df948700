/*
 * First screen of the password reset. The user types an account, NextClickListener posts it, and
 * ResetPasswordCallback picks the next screen from the reply. account and accountInput are
 * package-visible so those helpers can read and write them. A RESULT_OK for the password request,
 * or any new intent, closes this screen.
 */
package com.mia.miababy.module.account.reset;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.KeyboardUtil;

public class ResetPasswordActivity extends BaseActivity {

    /**
     * Set by NextClickListener just before the lookup, then compared by ResetPasswordCallback
     * against the returned mobile and e-mail.
     */
    String account;
    MYDeleteEditText accountInput;
	private Button nextButton;

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		if (this.mHeader != null) {
			this.mHeader.getRightContainer().setVisibility(View.GONE);
			this.mHeader.getTitleTextView().setText(R.string.reset_pwd);
			this.mHeader.getLeftContainer().setOnClickListener(new HeaderLeftClickListener(this));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A completed password flow closes this screen as well.
		if (resultCode == RESULT_OK && requestCode == ActivityNavigator.REQUEST_PASSWORD) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password);
		initTitleBar();
		this.accountInput = (MYDeleteEditText) findViewById(R.id.account);
		this.accountInput.setLabelName(R.string.account);
		this.accountInput.setHideText(R.string.mobile);
		this.accountInput.setTextWatcher(true, false);
		this.nextButton = (Button) findViewById(R.id.btn_reg_next);
		this.nextButton.setOnClickListener(new NextClickListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// nextButton is the view handed to KeyboardUtil when the keyboard is hidden on destroy.
		KeyboardUtil.hideKeyboard(this, this.nextButton);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent delivered to this instance ends it instead of being handled.
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The keyboard is shown 200 ms after resume, through a Handler on the main looper, for
		// whichever view holds focus by then.
		new Handler().postDelayed(new ShowKeyboardRunnable(this), 200);
	}

}
