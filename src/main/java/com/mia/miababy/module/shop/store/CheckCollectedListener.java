/*
 * On success, copies the reply's collected flag into the activity's store info and then asks the
 * activity to redraw its collect state. storeInfo and its content must already be loaded, or the
 * write throws.
 */
package com.mia.miababy.module.shop.store;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CheckCollectedDTO;

final class CheckCollectedListener extends ApiCallback<CheckCollectedDTO> {

    final StoreMainActivity activity;

    CheckCollectedListener(StoreMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.activity.storeInfo.content.store_info.collection_by_me = ((CheckCollectedDTO) baseDTO).isCollected();
        this.activity.updateCollectState();
    }
}
