/*
 * Applies the server's collected flag for the current product to the title bar's right (favorite)
 * button, in reply to checkCollected.
 */
package com.mia.miababy.module.toppick.detail;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CheckCollectedDTO;

final class CollectedCallback extends ApiCallback {
    private final ToppickProductDetailActivity activity;

    CollectedCallback(ToppickProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        CheckCollectedDTO collectedDTO = (CheckCollectedDTO)baseDTO;
        // Only the selected state is set here; enabling the button is left to CollectCallback.
        this.activity.mHeader.getRightButton().setSelected(collectedDTO.isCollected());
    }
}
