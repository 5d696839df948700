/*
 * Collects a mobile and a verify code and posts them, with the third-party login fields, to bind
 * an existing account. The mobile field is re-read from the input on every code request and bind
 * click, so gotoMain records whatever was entered last. One CodeButtonCountDownTimer, built in
 * onCreate and cancelled in onDestroy, goes to each SendVerifyCodeCallback so that a sent code
 * locks the code button. bindMobile shows the success dialog and gotoMain logs in, broadcasts and
 * opens home.
 */
package com.mia.miababy.module.account.bind;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mia.miababy.api.UserApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.model.ThreeLoginParameters;
import com.mia.miababy.module.account.LoginSuccessReceiver;
import com.mia.miababy.module.account.register.RegisterDialogs;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.preferences.GenericPrefs;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;

/**
 * Binds the third-party login passed in as ThreeLoginParameters to an account that already exists,
 * proven by a code sent to the account's mobile. The "mobileNub" extra, when present, prefills the
 * mobile.
 */
public class BindOldAccountActivity extends BaseActivity implements View.OnClickListener {
	private EditText phoneEdit;
	private Button requestCodeButton;
	private MYDeleteEditText verifyCodeEdit;
	private Button bindButton;
	private CodeButtonCountDownTimer countDownTimer;
	/**
	 * Set from the trimmed input by resendVerifyCode and onClick; null until either of them runs.
	 */
	String mobile;
	/**
	 * Read from the "ThreeLoginParameters" extra in onCreate; onClick needs both it and its type
	 * to be non-null.
	 */
	ThreeLoginParameters loginParameters;

	void resendVerifyCode() {
		mobile = phoneEdit.getText().toString().trim();
		// Only the length is checked: empty gives one toast and anything other than 11 characters
		// another, e.g. "138" fails while any 11 characters pass.
		if (mobile.length() == 0) {
			AppUtils.showToastRes(R.string.mobile_format_error_empty);
		} else if (mobile.length() != 11) {
			AppUtils.showToastRes(R.string.mobile_format_error_tip);
		} else {
			showProgressLoading();
			// The loading shown here is taken down by the callback's onStart.
			UserApi.sendVerifyCode(mobile, new SendVerifyCodeCallback(this, mobile, countDownTimer));
		}
	}

	// 绑定成功，确认后登录并进入首页
	void bindMobile(MYUser user) {
		// Not cancelable, so the single button is the only way out, and its listener receives the
		// bound user.
		MYAlertDialog dialog = new MYAlertDialog(this, R.string.bind_scucss);
		dialog.setSingleButton(getString(R.string.I_get_it), new BindOldAccountConfirmListener(this, user));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * The user goes into the session before the login broadcast and home navigation, and the last
	 * mobile entered is stored as the latest login account.
	 */
	void gotoMain(MYUser user) {
		UserSessionApi.login(user);
		GenericPrefs.setLatestLoginAccount(mobile);
		LoginSuccessReceiver.sendLoginSuccessBroadcast(this, "Bind old account");
		ActivityNavigator.openHome(this);
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		mHeader.getTitleTextView().setText(R.string.account_bind);
		mHeader.getLeftButton().setOnClickListener(new BindOldAccountBackListener(this));
	}

	@Override
	public void onClick(View v) {
		mobile = phoneEdit.getText().toString().trim();
		String verifyCode = verifyCodeEdit.getContent().trim();
		// Unlike resendVerifyCode, the bind click does not check for 11 characters; only an empty
		// mobile or code is refused.
		if (mobile.length() == 0) {
			AppUtils.showToastRes(R.string.mobile_format_error_empty);
		} else if (verifyCode.length() == 0) {
			AppUtils.showToastRes(R.string.input_verify_empty);
		} else {
			showProgressLoading();
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("open_id", loginParameters.open_id);
			params.put("nickName", loginParameters.nickName);
			params.put("type", loginParameters.type.toString());
			params.put("icon", loginParameters.icon);
			params.put("access_token", loginParameters.access_token);
			params.put("mobile", mobile);
			params.put("verify_code", verifyCode);
			UserApi.requestWithParams("/thruserlogin/BindExistAccount/", UserInfo.class, new BindOldAccountUserCallback(this), params);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind_oldaccount);
		initTitleBar();
		loginParameters = (ThreeLoginParameters) getIntent().getSerializableExtra("ThreeLoginParameters");
		phoneEdit = (EditText) findViewById(R.id.et_phone);
		// The prefill is optional; a missing extra leaves the field empty.
		String presetMobile = getIntent().getStringExtra("mobileNub");
		if (presetMobile != null) {
			phoneEdit.setText(presetMobile);
		}
		requestCodeButton = (Button) findViewById(R.id.request_verifyCode);
		requestCodeButton.setOnClickListener(new BindOldAccountVerifyListener(this));
		verifyCodeEdit = (MYDeleteEditText) findViewById(R.id.input_verifyCode);
		verifyCodeEdit.setTextWatcher(true, false);
		verifyCodeEdit.setLabelName(R.string.verify_code);
		verifyCodeEdit.setHideText(R.string.no_request_verify);
		verifyCodeEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		// Built after both views are found, since it writes to them; shared by every code request
		// on this screen.
		countDownTimer = new CodeButtonCountDownTimer(requestCodeButton, verifyCodeEdit);
		bindButton = (Button) findViewById(R.id.btn_bindOldaccount);
		bindButton.setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops a running countdown so its ticks no longer touch the views of a destroyed screen.
		countDownTimer.cancel();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back asks before leaving, as the header's back button does.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			RegisterDialogs.showCancelBindDialog(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
