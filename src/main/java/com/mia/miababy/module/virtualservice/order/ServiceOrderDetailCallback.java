/*
 * Receives the service order detail response for the detail screen: a network failure puts the
 * screen's loading view into its network-error state, and a non-null response stores the order
 * info on the activity before asking it to bind.
 */
package com.mia.miababy.module.virtualservice.order;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.ServiceOrderDetailDTO;

final class ServiceOrderDetailCallback extends ApiCallback<ServiceOrderDetailDTO> {

	final ServiceOrderDetailActivity activity;

	ServiceOrderDetailCallback(ServiceOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(VolleyError error) {
		activity.pageLoadingView.showNetworkError();
	}

	@Override
	public final void onSuccess(BaseDTO dto) {
		if (dto != null) {
			activity.orderInfo = ((ServiceOrderDetailDTO) dto).content.order_info;
			activity.bindOrderDetail();
		}
	}
}
