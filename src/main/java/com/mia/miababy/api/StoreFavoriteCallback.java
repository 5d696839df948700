package com.mia.miababy.api;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.StoreMainDTO;
import com.mia.miababy.model.MYStoreInfo;

/**
 * Flips the store's collection_by_me flag and count on success, before the caller's callback
 * redraws from them.
 */
final class StoreFavoriteCallback extends DelegatingCallback<BaseDTO> {
    final StoreMainDTO storeMainDTO;

    StoreFavoriteCallback(ApiCallback<BaseDTO> delegate, StoreMainDTO storeMainDTO) {
        super(delegate);
        this.storeMainDTO = storeMainDTO;
    }

    @Override
    public final void onSuccess(BaseDTO data) {
        MYStoreInfo store = storeMainDTO.content.store_info;
        store.collection_by_me = !store.collection_by_me;
        store.collection_num += store.collection_by_me ? 1 : -1;
        super.onSuccess(data);
    }
}
