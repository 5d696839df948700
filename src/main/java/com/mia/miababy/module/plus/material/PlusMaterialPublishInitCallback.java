/*
 * Handles the reply to the publish screen's init request. Errors, alerts and replies lacking
 * content or item_info all show the page's network-error state. A full reply shows the content,
 * stores the item as the activity's boughtRecord and displays it.
 */
package com.mia.miababy.module.plus.material;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PublishInitInfoDTO;
import com.mia.miababy.model.MYUserBoughtRecord;

final class PlusMaterialPublishInitCallback extends ApiCallback {

	private final PlusMaterialPublishActivity activity;

	PlusMaterialPublishInitCallback(PlusMaterialPublishActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onError(VolleyError error) {
		activity.pageLoading.showNetworkError();
	}

	@Override
	public final void onAlert(BaseDTO dto) {
		activity.pageLoading.showNetworkError();
	}

	@Override
	public final void onSuccess(BaseDTO baseDTO) {
		PublishInitInfoDTO publishInitInfoDTO = (PublishInitInfoDTO) baseDTO;
		// A missing level at any depth counts as a failure, the same as a network error.
		if(null == publishInitInfoDTO || null == publishInitInfoDTO.content || null == publishInitInfoDTO.content.item_info) {
			activity.pageLoading.showNetworkError();
		} else {
			activity.pageLoading.showContent();
			MYUserBoughtRecord item = publishInitInfoDTO.content.item_info;
			activity.boughtRecord = item;
			activity.showProduct(item);
		}
	}
}
