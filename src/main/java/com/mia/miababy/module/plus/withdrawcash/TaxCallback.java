/*
 * Fills the withdraw confirm dialog's arrival and tax views from the tax calculation reply. A
 * network error shows a toast and dismisses the dialog.
 */
package com.mia.miababy.module.plus.withdrawcash;

import android.widget.TextView;

import com.android.volley.VolleyError;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusTaxDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class TaxCallback extends ApiCallback {
	final WithdrawConfirmDialog dialog;
	final TextView arrivalView;
	final TextView taxView;

	TaxCallback(WithdrawConfirmDialog dialog, TextView arrivalView, TextView taxView) {
		this.dialog = dialog;
		this.arrivalView = arrivalView;
		this.taxView = taxView;
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
		AppUtils.showToastRes(R.string.netwrok_error_hint);
		this.dialog.dismiss();
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		super.onAlert(baseDTO);
		// An alert reply is handled the same way as a network error, so the user sees the same
		// toast and the dialog closes.
		onError((VolleyError) null);
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		PlusTaxDTO taxDTO = (PlusTaxDTO)baseDTO;
		super.onData(taxDTO);
		// With no content, both views keep their layout text.
		if(taxDTO.content != null){
			this.arrivalView.setText(ResourceUtils.getString(R.string.plus_confirm_dialog_get_cash,taxDTO.content.arrival_price));
			this.taxView.setText(ResourceUtils.getString(R.string.plus_confirm_dialog_get_cash,taxDTO.content.taxation_price));
		}
	}
}
