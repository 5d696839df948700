/*
 * Validates the real-name dialog's inputs on commit and sends them to the verify endpoint, with
 * AuthCallback handling the reply.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.mia.miababy.api.PlusApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class AuthSubmitListener implements View.OnClickListener {
	final RealNameAuthDialog dialog;
	final EditText realNameInput;
	final EditText idNumberInput;

	AuthSubmitListener(RealNameAuthDialog dialog, EditText realNameInput, EditText idNumberInput) {
		this.dialog = dialog;
		this.realNameInput = realNameInput;
		this.idNumberInput = idNumberInput;
	}

	@Override
	public final void onClick(View v) {
		String realName = this.realNameInput.getText().toString();
		// An empty name stops here, before the id number is read.
		if (TextUtils.isEmpty(realName)) {
			AppUtils.showToastRes(R.string.plus_auth_real_name_empty_toast);
			return;
		}

		String idNum = this.idNumberInput.getText().toString();
		if (!TextUtils.isEmpty(idNum)) {
			// The id must be exactly 18 characters: 17 digits followed by a digit or an X in
			// either case. For example, seventeen 1s followed by x passes, while 17 digits alone
			// fail.
			Pattern pattern = Pattern.compile("\\d{17}[\\dXx]");
			Matcher matcher = pattern.matcher(idNum);
			// matches() checks the whole untrimmed string, so a leading or trailing space makes an
			// otherwise valid id fail.
			if (!matcher.matches()) {
				AppUtils.showToastRes(R.string.certify_id_number_input_error);
				return;
			}
			AuthCallback authCallback = new AuthCallback(this);
			HashMap<String, Object> params = new HashMap<>();
			params.put("real_name", realName);
			params.put("id_number", idNum);
			PlusApi.requestWithParams("/extractcash/userVerify", BaseDTO.class, authCallback, params);
		} else {
			AppUtils.showToastRes(R.string.plus_auth_id_number_empty_toast);
		}
	}
}
