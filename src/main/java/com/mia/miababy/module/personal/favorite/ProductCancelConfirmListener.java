/*
 * Runs when the user presses confirm in the product removal dialog. It sends the cancel-collect
 * request for the product shown in the long-pressed row.
 */
package com.mia.miababy.module.personal.favorite;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.ProductApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.model.MYProductInfo;

final class ProductCancelConfirmListener implements DialogInterface.OnClickListener {
	final ProductLongClickListener longClickListener;
	ProductCancelConfirmListener(ProductLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}
	public final void onClick(DialogInterface dialog, int which) {
		CollectProductItemView itemView = this.longClickListener.itemView;
		// The product is read when confirm is pressed, so a reused row cancels what it currently
		// shows.
		String id = itemView.product.id;
		ApiCallback<BaseDTO> callback = new CancelProductCallback(itemView);
		// A null or empty id sends no request, so the callback never runs and the row stays in the
		// list.
		if (!TextUtils.isEmpty(id)) {
			// The type parameter is sent as 1 on this product path. The response is handled by
			// CancelProductCallback for this item view.
			ProductApi.request("/collect/cancelCollect", BaseDTO.class, callback, new ApiParam("id", id), new ApiParam("type", 1));
		}
	}
}
