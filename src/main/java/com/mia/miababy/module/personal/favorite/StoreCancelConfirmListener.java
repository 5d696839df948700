/*
 * Confirm-button handler for cancelling a collected store. It takes the store id from the item
 * view that was long-pressed and sends a cancel-collect request with type 3, whose reply goes to a
 * CancelStoreCallback for that view.
 */
package com.mia.miababy.module.personal.favorite;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.StoreCollectApi;
import com.mia.miababy.dto.BaseDTO;

final class StoreCancelConfirmListener implements DialogInterface.OnClickListener {
    final StoreItemLongClickListener longClickListener;

    StoreCancelConfirmListener(StoreItemLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Reaching the item view through the long-click listener makes the request target the row
        // that opened the dialog.
        StoreCollectItemView itemView = longClickListener.itemView;

        String id = itemView.store.id;
        CancelStoreCallback listener = new CancelStoreCallback(itemView);

        // A null or empty id sends no request, and the row stays.
        if (!TextUtils.isEmpty(id)) {
            StoreCollectApi.request("/collect/cancelCollect",BaseDTO.class, listener,
                                    new ApiParam("id", id),
                                    new ApiParam("type", 3));
        }
    }
}
