/*
 * Handles the result of submitting a withdrawal. Network errors and server alerts both show the
 * network-error toast and leave the screen open. Success closes the screen and opens the success
 * page with the formatted arrival and tax amounts from the response.
 */
package com.mia.miababy.module.plus.withdrawcash;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusWithdrawCashSubmitDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.NumberFormatUtils;

final class WithdrawCashSubmitCallback extends ApiCallback {

	final WithdrawCashActivity activity;

	WithdrawCashSubmitCallback(WithdrawCashActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		super.onAlert(baseDTO);
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		PlusWithdrawCashSubmitDTO data = (PlusWithdrawCashSubmitDTO)baseDTO;
		super.onData(data);
		// The screen is finished before the success page opens, so it is not left in the back
		// stack behind that page.
		activity.finish();
		ActivityNavigator.openApplyCashSuccess(activity, NumberFormatUtils.format(data.content.arrival_price), NumberFormatUtils.format(data.content.taxation_price));
	}
}
