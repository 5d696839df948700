package com.mia.miababy.module.personal.favorite;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;

final class CancelBrandCallback extends ApiCallback<BaseDTO> {
    final BrandCollectItemView itemView;

    CancelBrandCallback(BrandCollectItemView itemView) {
        this.itemView = itemView;
    }

    @Override
    public void onSuccess(BaseDTO action) {
        super.onSuccess(action);
        // The row is removed only after the server reports success, and only if a listener is set.
        if (this.itemView.cancelListener != null) {
            this.itemView.cancelListener.onItemRemoved(this.itemView.brand);
        }
    }
}
