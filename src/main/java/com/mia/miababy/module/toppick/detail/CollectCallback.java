/*
 * Handles the reply to a favorite toggle sent by toggleFavorite.
 */
package com.mia.miababy.module.toppick.detail;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CollectResult;

final class CollectCallback extends ApiCallback<CollectResult> {
    private final ToppickProductDetailActivity activity;

    CollectCallback(ToppickProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        // Re-queries the collected state so the favorite button's selected look follows the
        // server.
        this.activity.checkCollected();
    }

    @Override
    public final void onStart() {
        // Undoes the setEnabled(false) that toggleFavorite applies before sending.
        this.activity.mHeader.getRightButton().setEnabled(true);
    }
}
