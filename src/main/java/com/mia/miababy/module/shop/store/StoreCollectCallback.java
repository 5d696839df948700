/*
 * Keeps the activity's collect button in step with a request: onStart makes the button clickable
 * again and onSuccess asks the activity to redraw its collect state.
 */
package com.mia.miababy.module.shop.store;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;

final class StoreCollectCallback extends ApiCallback<BaseDTO> {

    final StoreMainActivity activity;

    StoreCollectCallback(StoreMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        this.activity.updateCollectState();
    }

    @Override
    public final void onStart() {
        this.activity.collectButton.setClickable(true);
    }
}
