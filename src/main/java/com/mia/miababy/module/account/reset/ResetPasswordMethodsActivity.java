/*
 * Lists the ways to reset a password that the lookup returned in the ResetMethods extra: a masked
 * mobile number, a masked e-mail and, when neither exists, a hotline. Tapping the mobile entry
 * requests a code, and MobileCheckCallback then moves on to the SMS screen. Tapping the e-mail
 * entry posts the reset e-mail request to ResetEmailCallback, and the hotline opens a phone
 * dialog. While redirectToLogin is true, every onStart reopens login, and a RESULT_OK for the
 * password request closes the list.
 */
package com.mia.miababy.module.account.reset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.miababy.api.UserApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ResetMethods;
import com.mia.miababy.module.account.login.LoginActivity;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.HashMap;
import java.util.regex.Pattern;

public class ResetPasswordMethodsActivity extends BaseActivity implements View.OnClickListener {

	private TextView emailText;

	private LinearLayout mobileLayout;

	private TextView mobileText;

	private RelativeLayout hotlineLayout;

	/**
	 * Package-visible so MobileCheckCallback can pass it on to the SMS screen.
	 */
	ResetMethods resetMethods;

	private TextView resetTip;
	boolean redirectToLogin = false;
	private View mobileBottomLine;

	/**
	 * Returns the e-mail unchanged unless it matches the pattern, and an exception while matching
	 * counts as no match. A matching address keeps its domain and loses everything before the @.
	 */
	private static String maskEmail(String email) {
		boolean isEmail = false;
		try {
			Pattern pattern = Pattern.compile("^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$");
			isEmail = pattern.matcher(email).matches();
		} catch (Exception e) {
		}
		if (!isEmail) {
			return email;
		}
		String[] separateEmail = email.split("@");
		// The local part serves as its own replaceAll pattern, so it turns into "******@"; the
		// second split element supplies the domain.
		return separateEmail[0].replaceAll(separateEmail[0], "******@") + separateEmail[1];
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		if (this.mHeader != null) {
			this.mHeader.getRightContainer().setVisibility(View.GONE);
			this.mHeader.getTitleTextView().setText(R.string.reset_pwd);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_OK from the password request closes this list. The check runs before super
		// is called.
		if (resultCode == RESULT_OK && requestCode == ActivityNavigator.REQUEST_PASSWORD) {
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.email:
				showProgressLoading();
				ResetEmailCallback callback = new ResetEmailCallback(this);
				HashMap<String, Object> params = new HashMap<>();
				params.put("email", this.resetMethods.email);
				// The reply is parsed as a plain BaseDTO and handled by ResetEmailCallback.
				UserApi.requestWithParams("/account/resetPasswordSendEmail", BaseDTO.class, callback, params);
				return;
			case R.id.hotline:
				RegisterDialogs.showPhoneLineDialog(this, getString(R.string.phone));
				return;
			case R.id.mobile:
				showProgressLoading(getString(R.string.loading_phone_check));
				// The code goes to the unmasked number from resetMethods; the masked text is only
				// for display.
				UserApi.sendResetPasswordCode(this.resetMethods.mobile, new MobileCheckCallback(this));
				return;
			default:
				return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reset_password_mothods);
		initTitleBar();
		this.resetMethods = (ResetMethods) getIntent().getSerializableExtra("ResetMethods");
		this.resetTip = (TextView) findViewById(R.id.reset_tip);
		this.mobileLayout = (LinearLayout) findViewById(R.id.mobile);
		this.mobileText = (TextView) findViewById(R.id.mobile_text);
		this.emailText = (TextView) findViewById(R.id.email);
		this.hotlineLayout = (RelativeLayout) findViewById(R.id.hotline);
		this.mobileBottomLine = findViewById(R.id.mobile_bottom_line);
		if (this.resetMethods != null) {
			if (!TextUtils.isEmpty(this.resetMethods.mobile)) {
				// Assumes at least 11 characters, since substring throws otherwise. Example:
				// 12345678901 is shown as 123****8901 in the mobile_reset text.
				String mobile = this.resetMethods.mobile;
				String head = mobile.substring(0, 3);
				// Mask the middle four digits of the phone number
				this.mobileText.setText(getString(R.string.mobile_reset, new Object[]{head + mobile.substring(3, 7).replaceAll(mobile.substring(3, 7), "****") + mobile.substring(7, 11)}));
				this.mobileLayout.setVisibility(View.VISIBLE);
				this.mobileBottomLine.setVisibility(View.VISIBLE);
			}
			if (!TextUtils.isEmpty(this.resetMethods.email)) {
				this.emailText.setText(getString(R.string.email_reset, new Object[]{maskEmail(this.resetMethods.email)}));
				this.emailText.setVisibility(View.VISIBLE);
			}
			// The tip and hotline appear only when the lookup gave neither a mobile nor an e-mail,
			// or when no ResetMethods came at all.
			if (TextUtils.isEmpty(this.resetMethods.mobile) && TextUtils.isEmpty(this.resetMethods.email)) {
				this.resetTip.setText(R.string.reset_mobile_tip);
				this.hotlineLayout.setVisibility(View.VISIBLE);
			}
		} else {
			this.resetTip.setText(R.string.reset_mobile_tip);
			this.hotlineLayout.setVisibility(View.VISIBLE);
		}
		this.mobileLayout.setOnClickListener(this);
		this.emailText.setOnClickListener(this);
		this.hotlineLayout.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// While the flag is true, each onStart restarts LoginActivity, including when the user
		// returns from another screen.
		if (this.redirectToLogin) {
			Intent intent = getIntent();
			intent.setClass(this, LoginActivity.class);
			// The current intent, with its extras, is reused to open LoginActivity.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

}
