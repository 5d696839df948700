/*
 * The code button and the submit button share one onClick, which first validates the new mobile
 * and then branches on the clicked view. A code request sends a code through
 * SendVerifyCodeCallback with the shared CodeButtonCountDownTimer. A submit that has a code asks
 * for confirmation, and ModifyBindMobileConfirmListener holds the mobile for modifyBindMobile,
 * which posts it with the code. The timer is created in onCreate and cancelled in onDestroy.
 */
package com.mia.miababy.module.account.bind;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mia.miababy.api.UserApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;

/**
 * Changes the mobile bound to the logged-in account. The "mobile" extra is the current number; the
 * new one is proven with a code sent to it, and after the change the user logs in again.
 */
public class ModifyBindMobileActivity extends BaseActivity implements View.OnClickListener {
	private MYDeleteEditText mobileEdit;
	private MYDeleteEditText verifyCodeEdit;
	private Button requestCodeButton;
	private CodeButtonCountDownTimer countDownTimer;
	/**
	 * From the "mobile" extra; when it is null, no input equals it and the label shows only the
	 * prefix.
	 */
	private String currentMobile;

	/**
	 * The code is read from the field at call time, not when the confirmation dialog opened.
	 */
	void modifyBindMobile(String mobile) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", mobile);
		params.put("verify_code", verifyCodeEdit.getContent().trim());
		UserApi.requestWithParams("/account/bindUserCell/", BaseDTO.class, new ModifyBindMobileCallback(this), params);
	}

	@Override
	public void initTitleBar() {
		super.initTitleBar();
		mHeader.getTitleTextView().setText(R.string.bind_mobile);
	}

	@Override
	public void onClick(View v) {
		String mobile = mobileEdit.getContent().trim();
		if (mobile.length() == 0) {
			AppUtils.showToastRes(R.string.mobile_format_error_empty);
		} else if (mobile.length() != 11) {
			AppUtils.showToastRes(R.string.mobile_format_error_tip);
		} else if (mobile.equals(currentMobile)) {
			// The account is already bound to this number: nothing to change, the screen closes.
			MYAlertDialog dialog = new MYAlertDialog(this, R.string.mobile_yi_bind);
			dialog.setSingleButton(getString(R.string.I_get_it), new ModifyBindMobileCloseListener(this));
			dialog.show();
		} else if (v.getId() == R.id.verification_code_button) {
			showProgressLoading();
			UserApi.sendVerifyCode(mobile, new SendVerifyCodeCallback(this, mobile, countDownTimer));
		} else if (verifyCodeEdit.getContent().trim().length() == 0) {
			AppUtils.showToastRes(R.string.input_verify_empty);
		} else {
			MYAlertDialog dialog = new MYAlertDialog(this, R.string.bind_mobile);
			// The dialog shows the new number for the user to confirm before anything is sent.
			dialog.setMessage(mobile);
			dialog.setNegativeButton(R.string.cancel, null);
			dialog.setPositiveButton(R.string.confirm, new ModifyBindMobileConfirmListener(this, mobile));
			dialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_bind_mobile);
		initTitleBar();
		currentMobile = getIntent().getStringExtra("mobile");
		((TextView) findViewById(R.id.current_mobile)).setText(getString(R.string.mobile) + " " + (currentMobile == null ? "" : currentMobile));
		mobileEdit = (MYDeleteEditText) findViewById(R.id.new_mobile);
		mobileEdit.setLabeImage(R.drawable.login_mobile_icon);
		mobileEdit.setHideText(R.string.mobile_text);
		mobileEdit.setTextWatcher(true, false);
		mobileEdit.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
		verifyCodeEdit = (MYDeleteEditText) findViewById(R.id.verification_code_edit_text);
		verifyCodeEdit.setLabeImage(R.drawable.account_modify_bind_mobile_verification_icon);
		verifyCodeEdit.setHideText(R.string.account_bind_modify_bind_mobile_verification_hint);
		verifyCodeEdit.setTextWatcher(true, false);
		verifyCodeEdit.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
		requestCodeButton = (Button) findViewById(R.id.verification_code_button);
		requestCodeButton.setOnClickListener(this);
		// Created after both views are found, as the timer writes to them.
		countDownTimer = new CodeButtonCountDownTimer(requestCodeButton, verifyCodeEdit);
		findViewById(R.id.submit_btn).setOnClickListener(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		countDownTimer.cancel();
	}
}
