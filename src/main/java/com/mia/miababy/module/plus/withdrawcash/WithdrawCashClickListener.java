/*
 * Handles taps on the withdraw button, using the cash data that the list callback stored on the
 * activity. If withdrawing is allowed and the user is authorised, it opens the withdraw screen
 * with the formatted cash_price. If withdrawing is allowed but the user is not authorised, it
 * shows a real-name dialog. Otherwise it shows a limit toast.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.view.View;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatUtils;

final class WithdrawCashClickListener implements View.OnClickListener {

	final WithdrawCashListActivity activity;

	WithdrawCashClickListener(WithdrawCashListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (activity.cashData.canWithdrawCash()) {
			if (activity.cashData.isAuth())
				ActivityNavigator.openWithdrawCash(activity, NumberFormatUtils.format(activity.cashData.content.cash_price));
			else {
				RealNameAuthDialog dialog = new RealNameAuthDialog(activity);
				dialog.setAuthListener(activity);
				dialog.show();
			}
		} else {
			AppUtils.showToastRes(R.string.plus_withdraw_cash_limit_toast);
		}
	}
}
