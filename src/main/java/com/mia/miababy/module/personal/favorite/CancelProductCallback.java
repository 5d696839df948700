/*
 * Handles a successful cancel-collect request for a product row by reporting that row's product to
 * its removal listener.
 */
package com.mia.miababy.module.personal.favorite;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;

final class CancelProductCallback extends ApiCallback<BaseDTO> {
    final CollectProductItemView owner;

    CancelProductCallback(CollectProductItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(BaseDTO action) {
        super.onSuccess(action);
        // With no listener set, the request still succeeds but no list drops the item.
        if (this.owner.cancelCollectListener != null) {
            this.owner.cancelCollectListener.onItemRemoved(this.owner.product);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
