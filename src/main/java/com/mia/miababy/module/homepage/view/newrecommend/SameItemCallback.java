/*
 * Handles the look-same response for a product item view. An empty result marks the card as having
 * no similar items and refreshes the button. A non-empty list has the response's rec info string
 * stamped on each item, is handed to the listener with the view's tag position, and the card's
 * page counter moves up by one.
 */
package com.mia.miababy.module.homepage.view.newrecommend;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.HomeRecommendSameItemDTO;
import com.mia.miababy.model.HomeRecommendCardInfo;

import java.util.ArrayList;

final class SameItemCallback extends ApiCallback {

    final NewRecommendProductItemView productView;

    SameItemCallback(final NewRecommendProductItemView productView) {
        super();
        this.productView = productView;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        HomeRecommendSameItemDTO dto = (HomeRecommendSameItemDTO) baseDTO;
        if (dto == null || dto.content == null) {
            return;
        }
        dto.content.covertRecToString();
        ArrayList<HomeRecommendCardInfo> list = dto.content.list;
        // The tag is read before the empty check. Both the listener call and the card update apply
        // to the view as it stands now.
        int position = (Integer) this.productView.getTag();
        if (list == null || list.isEmpty()) {
            this.productView.cardInfo.single_product_card.isHaveSame = 1;
            this.productView.updateLookSameState();
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            list.get(i).rec_info = dto.content.recInfoString;
        }
        this.productView.listener.onSameListLoaded(position, list);

        // Advanced only after a non-empty page, so an empty reply never moves the page forward.
        this.productView.cardInfo.single_product_card.SamePage += 1;
    }
}
