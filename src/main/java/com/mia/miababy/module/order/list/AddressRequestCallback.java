/*
 * Handles the reply to an order-list address request. On success it gives the first returned
 * address, keyed by the order's superior code, to the owning OrderActionListener. A network error
 * becomes a toast. A server alert opens a one-button dialog whose confirm asks the owner to
 * refresh.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.OrderListAddress;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.AppUtils;

final class AddressRequestCallback extends ApiCallback<OrderListAddress> {
	final OrderActionListener owner;
	final MYOrderInfos infos;
	final Context context;

	AddressRequestCallback(OrderActionListener owner, MYOrderInfos infos, Context context) {
		this.owner = owner;
		this.infos = infos;
		this.context = context;
	}

	@Override
	public final void onError(VolleyError error) {
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}

	@Override
	public final void onSuccess(BaseDTO result) {
		final OrderListAddress response = (OrderListAddress)result;
		// Every link in the chain is checked, so a reply with no content, a null or empty address
		// list, or no owner is dropped without notice. When several addresses come back, only
		// index 0 is used.
		if(response.content != null && response.content.address_info != null
				&& !response.content.address_info.isEmpty()
				&& owner != null){
			owner.onAddressSelected(infos.superior_code,response.content.address_info.get(0));
		}
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

	@Override
	public final void onAlert(BaseDTO response) {
		final String msg = response.alert;
		final MYAlertDialog alertDialog = new MYAlertDialog(context, R.string.tips);
		alertDialog.setMessage(msg);
		alertDialog.setSingleButton(R.string.confirm, new ConfirmDialogClickListener(owner));
		alertDialog.show();
	}

}
