/*
 * Receives the server reply to cancelling a paid order. A non-null reply with code 200 makes the
 * listener reload the order. After that a refund-success toast is shown and the return list opens
 * on its product refund tab.
 */
package com.mia.miababy.module.order.list;

import android.content.Context;
import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYOrderInfos;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.order.refund.ReturnListActivity;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;

final class CancelPaidOrderCallback extends ApiCallback<BaseDTO> {
	final OrderActionListener callback;
	final MYOrderInfos infos;
	final Context context;

	CancelPaidOrderCallback(OrderActionListener callback, MYOrderInfos infos,
			Context context) {
		this.callback = callback;
		this.infos = infos;
		this.context = context;
	}

	@Override
	public final void onSuccess(BaseDTO result) {
		if (result != null && result.code == 200) {
			callback.onOrdersLoaded(infos);
		}
		// These two steps run on every success callback, whatever the result's code.
		AppUtils.showToastRes(R.string.order_list_refund_order_success);
		ActivityNavigator.openReturnList(context, ReturnListActivity.AllReturnTab.product_refund);
	}

	@Override
	public final void onAlert(BaseDTO result) {
		if (result != null && !TextUtils.isEmpty(result.alert)) {
			AppUtils.showToast(result.alert);
		}
	}

	@Override
	public final void onStart() {
		// Hides the spinner that CancelPaidOrderClickListener shows; a non-null context must be a
		// BaseActivity.
		if (context != null) {
			((BaseActivity) context).dismissProgressLoading();
		}
	}
}
