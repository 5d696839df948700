/*
 * Registers a new account and binds it to a third-party login from the ThreeLoginParameters extra.
 * The user enters a phone, a code and a password; the request button sends a code after a length
 * check. The bind button posts the third-party identity with the mobile, the salted password and
 * the code to /thruserlogin/quickRegister/. onRegisterSuccess stores the session, remembers the
 * mobile, broadcasts the login and opens home. Both the header back button and the hardware back
 * key are routed away from a plain finish.
 */
package com.mia.miababy.module.account.bind;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.preferences.UserPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RegisterDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.RegisterInfo;
import com.mia.miababy.model.ThreeLoginParameters;
import com.mia.miababy.module.account.LoginSuccessReceiver;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.SecurityUtils;

import java.util.HashMap;
import java.util.Timer;

public class BindNewAccountActivity extends BaseActivity implements
		TextWatcher, View.OnClickListener {
	private EditText phoneEdit;
	Button requestCodeButton;// 请求验证码
	MYDeleteEditText verifyCodeEdit;
	private MYDeleteEditText passwordEdit;
	private Button bindButton;
	Timer countdownTimer;
	/**
	 * Starts at 60 and is read by the countdown task; nothing in this class resets it.
	 */
	int countdownSeconds = 60;
	String mobile;
	private String verifyCode;
	private String password;
	ThreeLoginParameters loginParameters;
	RegisterInfo registerInfo;

	// 根据错误码提示失败原因
	void handleError(BaseDTO dto) {
		int code = dto.code;
		// 424 opens the bind dialog with the entered mobile and the login parameters. 425 opens
		// its own dedicated dialog. Any other code shows the server alert as a toast.
		if (code == 424) {
			RegisterDialogs.showBindDialog(this, mobile, loginParameters);
		} else if (code == 425) {
			RegisterDialogs.showOutFiveDialog(this);
		} else {
			AppUtils.showToast(dto.alert);
		}
	}

	void showBindSuccessDialog(MYUser user) {
		MYAlertDialog dialog = new MYAlertDialog(this, R.string.bind_scucss);
		String accountType = "";
		// The label depends on the third-party type. Any other type leaves it empty inside the
		// formatted message.
		if (loginParameters.type == UserApi.ThreeLoginType.qq) {
			accountType = "QQ\u8d26\u53f7";
		} else if (loginParameters.type == UserApi.ThreeLoginType.weibo) {
			accountType = "\u5fae\u535a\u8d26\u53f7";
		} else if (loginParameters.type == UserApi.ThreeLoginType.weixin) {
			accountType = "\u5fae\u4fe1\u8d26\u53f7";
		}
		dialog.setMessage(getString(R.string.bind_scucss_msg, accountType));
		dialog.setSingleButton(getString(R.string.I_get_it), new BindNewAccountConfirmListener(this, user));
		dialog.setCanceledOnTouchOutside(false);
		// The dialog cannot be cancelled, so only its confirm button, which holds the user,
		// dismisses it.
		dialog.setCancelable(false);
		dialog.show();
	}

	void onRegisterSuccess(MYUser user) {
		// The session is stored before the broadcast so receivers see the new user. Then the
		// latest-login mobile is saved and home opens.
		UserSessionApi.login(user);
		GenericPrefs.setLatestLoginAccount(mobile);
		LoginSuccessReceiver.sendLoginSuccessBroadcast(this, "Bind new account");
		ActivityNavigator.openHome(this);
	}

	void startCountdown() {
		requestCodeButton.setEnabled(false);
		countdownTimer = new Timer();
		VerifyCountdownTask task = new VerifyCountdownTask(this);
		// The first tick comes after one second and then every second. A new Timer is created per
		// call, and onDestroy cancels the latest one.
		countdownTimer.schedule(task, 1000L, 1000L);
	}

	public void afterTextChanged(Editable s) {
		String phoneEditStr = phoneEdit.getText().toString().trim();
		// The bind button is enabled, clickable and styled as active only when all three fields
		// are non-empty after trimming the phone.
		if (phoneEditStr.length() <= 0
				|| verifyCodeEdit.getContent().length() <= 0
				|| passwordEdit.getContent().length() <= 0) {
			bindButton.setClickable(false);
			bindButton.setEnabled(false);
			bindButton.setBackgroundResource(R.drawable.login_btn_no_press);
		} else {
			bindButton.setClickable(true);
			bindButton.setEnabled(true);
			bindButton.setBackgroundResource(R.drawable.login_next_btn);
		}

		// Only the request button's background reflects an 11-character phone; its enabled state
		// is untouched here.
		if (phoneEditStr.length() == 11) {
			requestCodeButton.setBackgroundResource(R.drawable.login_next_btn);
		} else {
			requestCodeButton
					.setBackgroundResource(R.drawable.bg_bind_account_verifycode);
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
		mHeader.getTitleTextView().setText(R.string.account_bind);
		// The header back button gets its own listener instead of the default back behavior.
		mHeader.getLeftButton().setOnClickListener(
				new BindNewAccountBackListener(this));
	}

	public void onClick(View v) {
		// All three fields are reread and trimmed on each click, so both branches use the current
		// text.
		this.mobile = phoneEdit.getText().toString().trim();
		this.verifyCode = verifyCodeEdit.getContent().trim();
		this.password = passwordEdit.getContent().trim();
		switch (v.getId()) {
		case R.id.request_verifyCode:
			// Any trimmed length from 1 to 11 is accepted. For example, "138" sends a request. An
			// empty field shows the empty-mobile toast, and 12 digits show the format tip.
			if (mobile.trim().length() > 0 && mobile.trim().length() <= 11) {
				this.showProgressLoading();
				UserApi.sendVerifyCode(mobile, new BindNewAccountVerifyCallback(this, mobile));
			} else {
				if (mobile.trim().length() == 0) {
					AppUtils.showToastRes(R.string.mobile_format_error_empty);
				} else {
					AppUtils.showToastRes(R.string.mobile_format_error_tip);
				}
			}
			break;
		case R.id.btn_reg_bind: // 立即注册并绑定
			// The login name is saved before the register request is sent, whatever its outcome.
			UserPrefs.setLoginName(mobile);
			BindNewAccountRegisterCallback callback = new BindNewAccountRegisterCallback(this);
			HashMap<String, Object> params = new HashMap<String, Object>();
			// Parameters are filled only when loginParameters exist. The type is sent as its
			// toString value.
			if (loginParameters != null) {
				params.put("open_id", loginParameters.open_id);
				params.put("nickName", loginParameters.nickName);
				params.put("type", loginParameters.type.toString());
				params.put("icon", loginParameters.icon);
				params.put("mobile", mobile);
				params.put("password", SecurityUtils.encodeWithSalt(password));
				params.put("verify_code", verifyCode);
			}
			UserApi.requestWithParams("/thruserlogin/quickRegister/", RegisterDto.class, callback, params);
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_newaccount);
		initTitleBar();
		loginParameters = (ThreeLoginParameters) getIntent()
				.getSerializableExtra("ThreeLoginParameters");
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		phoneEdit.addTextChangedListener(this);
		phoneEdit.addTextChangedListener(this);
		requestCodeButton = (Button) findViewById(R.id.request_verifyCode);
		requestCodeButton.setOnClickListener(this);

		verifyCodeEdit = (MYDeleteEditText) findViewById(R.id.input_verifyCode);
		verifyCodeEdit.setTextWatcher(true, false);
		verifyCodeEdit.setLabelName(R.string.verify_code);
		verifyCodeEdit.setHideText(R.string.no_request_verify);
		verifyCodeEdit.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
		verifyCodeEdit.getEditText().addTextChangedListener(this);

		passwordEdit = (MYDeleteEditText) findViewById(R.id.input_password);
		passwordEdit.setTextWatcher(true, true);
		passwordEdit.setShowBtnHide();
		passwordEdit.setLabelName(R.string.pwd);
		passwordEdit.setHideText(R.string.bind_new_hide);
		passwordEdit.getEditText().addTextChangedListener(this);

		bindButton = (Button) findViewById(R.id.btn_reg_bind);
		bindButton.setOnClickListener(this);
		bindButton.setEnabled(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels the countdown timer if one was started, so its task stops with the activity.
		if (this.countdownTimer != null) {
			this.countdownTimer.cancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows the cancel-bind dialog and consumes the key event. Other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			RegisterDialogs.showCancelBindDialog(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
