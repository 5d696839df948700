/*
 * Handles the response to an email reset request. Network errors show a toast, and onStart
 * dismisses the progress loading. On success it opens the email's domain as a web mailbox address
 * and flags the activity to return to login.
 */
package com.mia.miababy.module.account.reset;

import android.content.Intent;
import android.net.Uri;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class ResetEmailCallback extends ApiCallback<BaseDTO> {
	final ResetPasswordMethodsActivity activity;

	ResetEmailCallback(ResetPasswordMethodsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onError(VolleyError error) {
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}

	@Override
	public final void onStart() {
		this.activity.dismissProgressLoading();
	}

	@Override
	public final void onSuccess(BaseDTO dto) {
		String[] emailParts = this.activity.resetMethods.email.split("@");
		try {
			// Open the web mailbox of the email's domain
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://mail." + emailParts[1]));
			this.activity.startActivity(intent);
		}
		catch(Exception e) {
			e.printStackTrace();
		}

		// This is set even when opening the mailbox failed.
		this.activity.redirectToLogin = true;
	}
}
