/*
 * Second reset step, run in one of two modes chosen by the "EmailNum" extra. With no e-mail it
 * runs in SMS mode: the user enters the code sent to resetMethods.mobile and a new password, can
 * ask for a new code, and submits both to the submit endpoint for ResetMobileSuccessCallback. With
 * an e-mail, the code and password fields are hidden and the next button opens the web mail site
 * of the address's domain, after which onStart sends the user to LoginActivity. In both modes a
 * Timer runs CountdownTask once a second from onCreate until onDestroy.
 */
package com.mia.miababy.module.account.reset;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.miababy.api.UserApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.ResetMethods;
import com.mia.miababy.module.account.login.LoginActivity;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.SecurityUtils;

import java.util.HashMap;
import java.util.Timer;

public class ResetPasswordMobileEmail extends BaseActivity implements TextWatcher, View.OnClickListener {

	/**
	 * Fields without private are package-visible, so helper classes built with this activity can
	 * reach them.
	 */
	TextView countdownText;
	private MYDeleteEditText codeInput;
	Timer countdownTimer;
	EditText codeEdit;
	private LinearLayout countdownLayout;

	TextView resendButton;
	private Button nextButton;

	private View newPasswordLayout;

	private MYDeleteEditText newPasswordInput;

	TextView emailResetText;
	private View registerLayout;

	/**
	 * Fixed in onCreate by whether "EmailNum" is non-empty; each mode branch below reads it.
	 */
	private boolean isEmailReset;
	private ResetMethods resetMethods;
	private String email;
	LinearLayout timeCountdownLayout;
	/**
	 * Starting value of the countdown, in seconds.
	 */
	int countdownSeconds = 60;
	/**
	 * Set when the mail site button is pressed; from then on onStart forwards to login.
	 */
	private boolean emailSent = false;

	/**
	 * The first tick runs one second after scheduling and then once a second, on the Timer's own
	 * thread. Each call replaces countdownTimer, so onDestroy cancels only the latest Timer.
	 */
	final void startCountdown() {
		this.countdownTimer = new Timer();
		CountdownTask task = new CountdownTask(this);
		this.countdownTimer.schedule(task, 1000, 1000);
	}

	@Override
	@SuppressLint("NewApi")
	public void afterTextChanged(Editable s) {
		// SMS mode needs both a code and a new password of any non-zero length. In e-mail mode the
		// button is enabled in onCreate instead.
		if (this.codeInput.getContent().length() <= 0 || this.newPasswordInput.getContent().length() <= 0) {
			this.nextButton.setClickable(false);
			this.nextButton.setBackgroundResource(R.drawable.login_btn_no_press);
			return;
		}
		this.nextButton.setClickable(true);
		this.nextButton.setEnabled(true);
		this.nextButton.setBackgroundResource(R.drawable.login_next_btn);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		this.mHeader.getTitleTextView().setText(getString(R.string.reset_pwd));
		this.mHeader.getLeftButton().setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.header_left_btn:
				if (this.isEmailReset) {
					finish();
					return;
				} else {
					RegisterDialogs.showRetryDialog(this);
					return;
				}
			case R.id.new_verify:
				// Disabled before the request so a second tap cannot send again; SendCodeCallback
				// receives this activity.
				this.resendButton.setEnabled(false);
				String mobile = this.resetMethods.mobile;
				showProgressLoading(getString(R.string.loading_phone_check));
				UserApi.sendResetPasswordCode(mobile, new SendCodeCallback(this));
				return;
			case R.id.btn_reg_next:
				if (this.isEmailReset) {
					// Open the web mail site of the account's mail domain
					String[] separateEmail = this.resetMethods.email.split("@");
					try {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("http://mail." + separateEmail[1]));
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Set even when opening failed, so the next onStart still moves on to
					// LoginActivity.
					this.emailSent = true;
					return;
				}
				showProgressLoading(getString(R.string.loading_phone_check));
				// The request carries the unmasked number as name, the code as typed and the
				// salted new password.
				String phone = this.resetMethods.mobile;
				String code = this.codeInput.getContent();
				String newPassword = this.newPasswordInput.getContent();
				ResetMobileSuccessCallback callback = new ResetMobileSuccessCallback(this);
				HashMap<String, Object> params = new HashMap<>();
				if (phone != null) {
					params.put("name", phone);
				}
				params.put("code", code);
				params.put("password", SecurityUtils.encodeWithSalt(newPassword));
				UserApi.requestWithParams("/account/submitResetPassword", BaseDTO.class, callback, params);
				return;
			default:
				return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature has to come before setContentView, so it runs ahead of the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_input_verifycode);
		Intent intent = getIntent();
		this.email = intent.getStringExtra("EmailNum");
		this.isEmailReset = !TextUtils.isEmpty(this.email);
		this.resetMethods = (ResetMethods) intent.getSerializableExtra("ResetMethods");
		this.codeInput = (MYDeleteEditText) findViewById(R.id.verify_code);
		this.codeInput.setLabelName(R.string.verifytexts);
		this.codeInput.setHideText(R.string.verify_text);
		this.codeInput.setTextWatcher(true, false);
		this.codeEdit = this.codeInput.getEditText();
		// The phone input type brings up the numeric keypad for the code.
		this.codeEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		this.codeEdit.addTextChangedListener(this);
		this.countdownText = (TextView) findViewById(R.id.countdown);
		this.timeCountdownLayout = (LinearLayout) findViewById(R.id.time_countdown);
		this.resendButton = (TextView) findViewById(R.id.new_verify);
		this.resendButton.setEnabled(false);
		this.resendButton.setOnClickListener(this);
		this.nextButton = (Button) findViewById(R.id.btn_reg_next);
		// Starts disabled in SMS mode; afterTextChanged enables it once both fields have text.
		this.nextButton.setEnabled(false);
		this.nextButton.setOnClickListener(this);
		this.newPasswordLayout = findViewById(R.id.resetNewPwd);
		this.newPasswordLayout.setVisibility(View.VISIBLE);
		this.newPasswordInput = (MYDeleteEditText) findViewById(R.id.newpassword);
		this.newPasswordInput = (MYDeleteEditText) findViewById(R.id.newpassword);
		this.newPasswordInput.setLabelName(R.string.newpwd);
		this.newPasswordInput.setHideText(R.string.pwdhint);
		this.newPasswordInput.setTextWatcher(true, true);
		this.newPasswordInput.getEditText().addTextChangedListener(this);
		this.emailResetText = (TextView) findViewById(R.id.emailReset);
		this.registerLayout = findViewById(R.id.ll_register);
		this.countdownLayout = (LinearLayout) findViewById(R.id.ll_countdown);
		// The masked text uses the EmailNum extra while the button uses resetMethods.email, so
		// e-mail mode needs both. The extra must contain @, because separateEmail[1] is read here
		// outside any try.
		if (this.isEmailReset) {
			this.registerLayout.setVisibility(View.GONE);
			this.countdownLayout.setVisibility(View.GONE);
			this.newPasswordLayout.setVisibility(View.GONE);
			this.emailResetText.setVisibility(View.VISIBLE);
			this.nextButton.setText(R.string.goreset);
			String[] separateEmail = this.email.split("@");
			this.emailResetText.setText(getString(R.string.email_reset_content, new Object[]{separateEmail[0].replaceAll(separateEmail[0], "******@") + separateEmail[1]}));
			this.nextButton.setClickable(true);
			this.nextButton.setEnabled(true);
			this.nextButton.setBackgroundResource(R.drawable.login_next_btn);
		}
		initTitleBar();
		// Also runs in e-mail mode, where the countdown layout is hidden, which makes
		// countdownTimer non-null by the time onDestroy runs.
		startCountdown();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		this.countdownTimer.cancel();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The dialog appears only in SMS mode, and the event is consumed there.
		if (keyCode == KeyEvent.KEYCODE_BACK && !this.isEmailReset) {
			RegisterDialogs.showRetryDialog(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (this.isEmailReset) {
			// After 200 ms on the main looper, one of two focus tasks runs, picked by mode.
			new Handler().postDelayed(new FocusEmailInputTask(this), 200);
		} else {
			new Handler().postDelayed(new FocusCodeInputTask(this), 200);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Once the mail site has been opened, every onStart opens LoginActivity with CLEAR_TOP.
		if (this.emailSent) {
			Intent intent = getIntent();
			intent.setClass(this, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
