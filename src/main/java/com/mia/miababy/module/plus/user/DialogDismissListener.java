/*
 * On every dismissal of the wechat info dialog, submits plus info with three empty strings.
 * UserPlusInfoCallback handles the reply and updates the logged-in user.
 */
package com.mia.miababy.module.plus.user;

import android.content.DialogInterface;

import com.mia.miababy.api.PlusApi;

final class DialogDismissListener implements DialogInterface.OnDismissListener {

	final PlusWechatInfoDialog dialog;
	DialogDismissListener(PlusWechatInfoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		PlusApi.submitPlusInfo("" ,"" ,"" , new UserPlusInfoCallback(this));
	}

}
