/*
 * A non-cancelable dialog where the user enters a nickname and submits it. onCreate wires the
 * close and submit buttons and attaches a NicknameTextWatcher. On submit the input is trimmed and
 * blank text is rejected, with the hint shown as a toast. Otherwise a progress dialog is shown and
 * the nickname is posted through UserProfileApi to the setbabyinfo endpoint.
 * ModifyNicknameCallback writes any server alert into errorView, which the watcher hides again on
 * the next edit, or it dismisses the dialog on success.
 */
package com.mia.miababy.module.live.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.dto.UserInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;

public final class LiveModifyNicknameDialog extends Dialog implements View.OnClickListener {

	/**
	 * Package-private so that ModifyNicknameCallback and NicknameTextWatcher can show or hide it.
	 */
	TextView errorView;

	private EditText nicknameInput;

	public LiveModifyNicknameDialog(Context context) {
		super(context, R.style.live_modify_nickname_dialog);

		// The back key and outside touches do nothing, so the dialog closes only through the close
		// button or a successful request.
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.live_modify_nickname_close:
				dismiss();
				break;
			case R.id.live_modify_nickname_btn_positive:
				String nickname = nicknameInput.getText().toString().trim();
				if (TextUtils.isEmpty(nickname)) {
					// The input's hint doubles as the prompt shown when the field is blank or only
					// spaces.
					AppUtils.showToast(nicknameInput.getHint().toString());
					return;
				}

				MYProgressDialog dialog = new MYProgressDialog(getContext());
				dialog.setMessage(R.string.live_modify_nickname_dialog_modifying);
				dialog.show();

				MYUser user = new MYUser();
				user.nickname = nickname;
				ModifyNicknameCallback callback = new ModifyNicknameCallback(this, dialog);
				// Each key is added only when its field on the fresh MYUser is non-null (or
				// non-empty); only nickname is set here, so the other keys depend on MYUser's
				// defaults.
				HashMap<String, String> params = new HashMap<String, String>();
				if (user.icon != null && !user.icon.isEmpty()) params.put("icon", user.icon);
				if (user.nickname != null && !user.nickname.isEmpty()) params.put("user_nickname", user.nickname);
				if (user.child_birth_day != null && !user.child_birth_day.isEmpty()) params.put("birthday", user.child_birth_day);
				if (!TextUtils.isEmpty(user.child_sex)) params.put("childsex", user.child_sex);
				if (user.user_status != null) params.put("user_status", "" + user.user_status);
				if (user.child_nickname != null) params.put("child_nickname", "" + user.child_nickname);
				UserProfileApi.requestWithParams("/account/setbabyinfo/", UserInfo.class, callback, params);

				break;
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_modify_nickname_dialog);

		// The width is set after setContentView so that the window wraps its content.
		getWindow().getAttributes().width = ViewGroup.LayoutParams.WRAP_CONTENT;

		nicknameInput = (EditText) findViewById(R.id.live_modify_nickname_input);
		errorView = (TextView) findViewById(R.id.live_modify_nickname_input_error);

		View close = findViewById(R.id.live_modify_nickname_close);
		View positive = findViewById(R.id.live_modify_nickname_btn_positive);

		close.setOnClickListener(this);
		positive.setOnClickListener(this);

		nicknameInput.addTextChangedListener(new NicknameTextWatcher(this));
	}
}
