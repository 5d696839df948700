/*
 * Handles the response to an order-list action for a list fragment: a network error or a server
 * alert only shows a toast. Success reloads the fragment's list and then asks the tab listener, if
 * one is set, to refresh.
 */
package com.mia.miababy.module.virtualservice.order;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

 final class ServiceOrderListCallback extends ApiCallback<BaseDTO> {

	 final ServiceOrderListInfoFragment fragment;

	ServiceOrderListCallback(ServiceOrderListInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	 public final void onError(VolleyError error) {
		 AppUtils.showToastRes(R.string.netwrok_error_hint);
	 }

	 @Override
	public final void onSuccess(BaseDTO dto) {
		 fragment.requestAdapter.reload();
		 if(fragment.tabListener != null){
			 fragment.tabListener.refresh();
		 }
	 }

	 @Override
	public final void onAlert(BaseDTO dto) {
		 AppUtils.showToast(dto.alert);
	 }
 }
