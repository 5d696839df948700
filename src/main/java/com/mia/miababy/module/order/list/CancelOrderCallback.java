/*
 * Receives the server reply to cancelling an order. A non-null reply with code 200 tells the
 * listener to reload the order, a network error shows a toast, and an alert with code 751 opens a
 * one-button dialog.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.uiwidget.MYAlertDialog;
import com.mia.miababy.utils.AppUtils;

final class CancelOrderCallback extends ApiCallback<BaseDTO> {
	final OrderActionListener callback;
	final MYOrderInfos infos;
	final Context context;

	CancelOrderCallback(OrderActionListener callback, MYOrderInfos infos,
			Context context) {
		this.callback = callback;
		this.infos = infos;
		this.context = context;
	}
	
	@Override
	public final void onError(VolleyError error) {
		AppUtils.showToastRes(R.string.netwrok_error_hint);
	}
	@Override
	public final void onSuccess(BaseDTO data) {
		if (data != null && data.code == 200) {
			callback.onOrdersLoaded(infos);
		}
	}
	@Override
	public final void onAlert(BaseDTO result) {
		// Alerts with any other code are ignored. For 751 the server's text is shown, or a local
		// cancel-failed string when that text is null or empty.
		if(result.code == 751){
			String msg = result.alert;
			final MYAlertDialog alertDialog = new MYAlertDialog(context, R.string.tips);
			if (TextUtils.isEmpty(msg)) {
				msg = context.getString(R.string.order_list_order_cancel_failer);
			} 
			alertDialog.setMessage(msg);
			alertDialog.setSingleButton(R.string.confirm, new CancelFailDismissListener());
			alertDialog.show();
		}
	}
	@Override
	public final void onStart() {
		// The context is cast to BaseActivity, so any non-null context must be one; this hides the
		// spinner shown by CancelOrderClickListener.
		if (context != null) {
			((BaseActivity) context).dismissProgressLoading();
		}
	}
}
