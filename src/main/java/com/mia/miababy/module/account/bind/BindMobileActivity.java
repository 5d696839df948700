/*
 * Binds a mobile number to the logged-in account. Edits to the phone, code and password fields all
 * go to afterTextChanged, which caches their values and enables the header submit button. The
 * request button sends a code to the cached mobile. Submit posts the mobile, the code and the
 * salted password to /account/bindUserCell/. startCountdown, handleError and showBindSuccessDialog
 * are package-private, so the callback, task and listener classes created here with this can reach
 * them.
 */
package com.mia.miababy.module.account.bind;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.SecurityUtils;

import java.util.HashMap;
import java.util.Timer;

public class BindMobileActivity extends BaseActivity implements TextWatcher,
		View.OnClickListener {

	private EditText phoneEdit;
	Button requestCodeButton;// 请求验证码
	MYDeleteEditText verifyCodeEdit;
	private MYDeleteEditText passwordEdit;
	private View passwordLine;
	private TextView submitButton;
	/**
	 * Cached by afterTextChanged. onClick sends these cached values and does not reread the
	 * fields.
	 */
	String mobile;
	MYUser currentUser;
	private String verifyCode;
	private String password;
	Timer countdownTimer;
	int countdownSeconds;

	// 根据错误码提示绑定失败原因
	void handleError(BaseDTO dto) {
		// 424 and 425 each get their own dedicated dialog. 1420 and 1421 show the server's alert
		// text under the bind-failure title. Any other code becomes a toast of dto.alert.
		if (dto.code == 424) {
			RegisterDialogs.showAlertDialog(this, getString(R.string.mobile_yi_bind),
					getString(R.string.bound_msg));
		} else if (dto.code == 425) {
			RegisterDialogs.showOutFiveDialog(this);
		} else if (dto.code == 1420) {
			RegisterDialogs.showAlertDialog(this, getString(R.string.bind_failure), dto.alert);
		} else if (dto.code == 1421) {
			RegisterDialogs.showAlertDialog(this, getString(R.string.bind_failure), dto.alert);
		} else {
			AppUtils.showToast(dto.alert);
		}
	}

	void startCountdown() {
		requestCodeButton.setEnabled(false);
		countdownTimer = new Timer();
		BindMobileCountdownTask task = new BindMobileCountdownTask(this);
		// The first tick comes after one second and then every second after that, on the Timer's
		// own thread. Each call creates a new Timer.
		countdownTimer.schedule(task, 1000L, 1000L);
	}

	void showBindSuccessDialog() {
		MYAlertDialog dialog = new MYAlertDialog(this, R.string.bind_scucss);
		dialog.setMessage(getString(R.string.bind_mobile_scuess));
		dialog.setSingleButton(getString(R.string.I_get_it), new BindMobileSuccessClickListener(this));
		// The dialog cannot be cancelled, so its single button is the only way to dismiss it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	public void afterTextChanged(Editable s) {
		mobile = phoneEdit.getText().toString().trim();
		verifyCode = verifyCodeEdit.getContent();
		password = passwordEdit.getContent();
		// At 11 characters the request button gets its active background. Only the background
		// changes here, not whether the button is enabled.
		if (mobile.length() == 11) {
			requestCodeButton.setBackgroundResource(R.drawable.login_next_btn);
		} else {
			requestCodeButton
					.setBackgroundResource(R.drawable.bg_bind_account_verifycode);
		}
		// Third-party login users must also fill in the password, matching the password field that
		// onCreate shows only to them. Other users need just a mobile and a code.
		if (currentUser.isThreeLogin()) {
			if (mobile.length() == 0
					|| verifyCode.length() == 0 || password.length() == 0) {
				submitButton.setEnabled(false);
			} else {
				submitButton.setEnabled(true);
			}
		} else {
			if (mobile.length() == 0
					|| verifyCode.length() == 0) {
				submitButton.setEnabled(false);
			} else {
				submitButton.setEnabled(true);
			}
		}
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		mHeader.getTitleTextView().setText(R.string.bind_mobile);
		// The header's right button serves as submit and starts disabled until afterTextChanged
		// enables it.
		submitButton = mHeader.getRightButton();
		submitButton.setText(R.string.submit);
		submitButton.setEnabled(false);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.request_verifyCode:
			showProgressLoading();
			// Sends to the mobile cached by the most recent edit, not the field's current text.
			UserApi.sendVerifyCode(this.mobile, new BindMobileSendCodeCallback(this));
			break;
		case R.id.header_right_btn:
			showProgressLoading();
			BindMobileBindCallback callback = new BindMobileBindCallback(this);
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("mobile", mobile);
			params.put("verify_code", verifyCode);
			// The password goes through SecurityUtils.encodeWithSalt, even for users who never
			// saw the field.
			params.put("password", SecurityUtils.encodeWithSalt(password));
			UserApi.requestWithParams("/account/bindUserCell/", UserInfo.class, callback, params);
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_mobile);
		initTitleBar();
		this.currentUser = UserSessionApi.getLoggedInUser();
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		requestCodeButton = (Button) findViewById(R.id.request_verifyCode);
		verifyCodeEdit = (MYDeleteEditText) findViewById(R.id.input_verifyCode);
		verifyCodeEdit.setLabelName(R.string.verify_code);
		verifyCodeEdit.setHideText(R.string.no_request_verify);
		verifyCodeEdit.setTextWatcher(true, false);
		verifyCodeEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		passwordEdit = (MYDeleteEditText) findViewById(R.id.input_password);
		passwordEdit.setLabelName(R.string.pwd);
		passwordEdit.setHideText(R.string.bind_new_hide);
		passwordEdit.setTextWatcher(true, true);
		passwordEdit.setShowBtnHide();
		passwordLine = findViewById(R.id.passwordLine);

		// The password field and its divider appear only when a user exists and isThreeLogin is
		// true.
		if (currentUser != null && currentUser.isThreeLogin()) {
			passwordEdit.setVisibility(View.VISIBLE);
			passwordLine.setVisibility(View.VISIBLE);
		}
		phoneEdit.addTextChangedListener(this);
		verifyCodeEdit.getEditText().addTextChangedListener(this);
		passwordEdit.getEditText().addTextChangedListener(this);
		requestCodeButton.setOnClickListener(this);
		mHeader.getRightButton().setOnClickListener(this);
	}

}
