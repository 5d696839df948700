/*
 * Screen for changing or first setting the account password, chosen by the user_set_pwd intent
 * extra. onCreate shows and configures the old-password field only in change mode, then builds the
 * header, whose save button gets a ModifyPasswordClickListener. modifyPassword and setPassword
 * validate the trimmed input locally. When the input is valid they disable save, show progress and
 * send salted-encoded passwords to the update or set endpoint, using ModifyPasswordCallback or
 * ModifyPasswordExitCallback. showReloginDialog presents a single-button dialog that cannot be
 * dismissed.
 */
package com.mia.miababy.module.account.edit;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.WindowManager;

import com.mia.commons.widget.CommonHeader;
import com.mia.miababy.api.ApiClient;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.uiwidget.MYDeleteEditText;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.SecurityUtils;

import java.util.HashMap;

public class ModifyPasswordActivity extends BaseActivity {
	
	String newPassword ;
	String oldPassword;
	MYDeleteEditText oldPasswordEdit;
	MYDeleteEditText newPasswordEdit;
	boolean isModify;
	
	void modifyPassword() {
		// Both fields are trimmed, so leading and trailing spaces are neither validated nor sent.
		newPassword = newPasswordEdit.getContent().trim();
		oldPassword = oldPasswordEdit.getContent().trim();
		boolean valid;
		if (oldPassword.length() == 0) {
			AppUtils.showToastRes(R.string.oldpassword_empty);
			valid = false;
		} else if (newPassword.length() == 0) {
			AppUtils.showToastRes(R.string.newpassword_empty);
			valid = false;
		} else if (newPassword.length() >= 6 && newPassword.length() <= 14) {
			if (oldPassword.length() >= 6 && oldPassword.length() <= 14) {
				// A new password equal to the old one is rejected: if both are "abc123", the
				// password_yy toast is shown and nothing is sent.
				if (!oldPassword.equals(newPassword) && oldPassword != newPassword) {
					valid = true;
				} else {
					AppUtils.showToastRes(R.string.password_yy);
					valid = false;
				}
			} else {
				AppUtils.showToastRes(R.string.password_length_tip);
				valid = false;
			}
		} else {
			AppUtils.showToastRes(R.string.password_length_tip);
			valid = false;
		}
		if (valid) {
			// Save is disabled before the request is sent, so further taps cannot start another
			// request while this one is pending.
			mHeader.getRightButton().setEnabled(false);
			showProgressLoading();
			ModifyPasswordCallback callback = new ModifyPasswordCallback(this);
			HashMap<String, Object> map = new HashMap<>();
			// The old password goes under "password" and the new one under "newpassword", each
			// passed through SecurityUtils.encodeWithSalt.
			map.put("password", SecurityUtils.encodeWithSalt(oldPassword));
			map.put("newpassword", SecurityUtils.encodeWithSalt(newPassword));
			ApiClient.request("/account/updatepassword/", BaseDTO.class, callback, map);
		}
	}
	
	void setPassword() {
		newPassword = newPasswordEdit.getContent().trim();
		boolean valid;
		// Set mode reads only the new-password field, and oldPasswordEdit is made visible only in
		// change mode.
		if (newPassword.length() == 0) {
			AppUtils.showToastRes(R.string.no_password_empty);
			valid = false;
		} else if (newPassword.length() >= 6 && newPassword.length() <= 14) {
			valid = true;
		} else {
			AppUtils.showToastRes(R.string.password_length_tip);
			valid = false;
		}
		if (valid) {
			mHeader.getRightButton().setEnabled(false);
			showProgressLoading();
			ModifyPasswordExitCallback callback = new ModifyPasswordExitCallback(this);
			HashMap<String, Object> map = new HashMap<>();
			// Only the new password is sent here, under the "password" key, to the set endpoint.
			map.put("password", SecurityUtils.encodeWithSalt(newPassword));
			ApiClient.request("/account/setPassword/", BaseDTO.class, callback, map);
		}
	}
	
	void showReloginDialog() {
		MYAlertDialog dialog = new MYAlertDialog(this, R.string.Againlogin);
		dialog.setSingleButton(getString(R.string.aLogin), new ReloginClickListener(this, dialog));
		// With both flags off, back presses and outside taps are ignored, so the relogin button is
		// the only way to leave the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}
	
	@Override
	public void initTitleBar() {
		if (isModify) mHeader.getTitleTextView().setText(R.string.modifypassword);
		else mHeader.getTitleTextView().setText(R.string.set_password);
		mHeader.getRightButton().setText(R.string.save);
		mHeader.getRightButton().setOnClickListener(new ModifyPasswordClickListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		   //强制键盘弹出
		   getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		setContentView(R.layout.activity_modify_password);
		// If the extra is missing, it defaults to true and the screen opens in change mode.
		isModify = getIntent().getBooleanExtra("user_set_pwd", true);
		mHeader = (CommonHeader) findViewById(R.id.commonHeader);
		oldPasswordEdit = (MYDeleteEditText) findViewById(R.id.oldpassword);
		if(isModify){
			oldPasswordEdit.setVisibility(View.VISIBLE);
			oldPasswordEdit.setLabelName(R.string.oldpwd);
			oldPasswordEdit.setHideText(R.string.oldpwdhint);
			oldPasswordEdit.setTextWatcher(true, false);
			oldPasswordEdit.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
		newPasswordEdit = (MYDeleteEditText) findViewById(R.id.newpassword);
		if(isModify){
			newPasswordEdit.setLabelName(R.string.newpwd);
		}else{
			newPasswordEdit.setLabelName(R.string.set_password);
		}
		newPasswordEdit.setHideText(R.string.pwdhint);
		newPasswordEdit.setTextWatcher(true, true);
		newPasswordEdit.setShowBtnHide();
		// initTitleBar is called after isModify has been read, because it picks the title from
		// that flag.
		initTitleBar();
	}
}
