/*
 * Adds one page of recommend products to the fragment's items and moves the page counter on.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.RecommendProduct;

final class RecommendCallback extends ApiCallback {
    final KidClothesChannelFragment fragment;
    final int page;

    RecommendCallback(KidClothesChannelFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onStart() {
        super.onStart();
        fragment.recommendLoading = false;
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        RecommendProduct dto = (RecommendProduct) baseDTO;
        super.onData(dto);

        fragment.recommendContent = dto.content;
        // An empty or missing page sets loadingMore, which ChannelLoadMoreListener reads to stop
        // asking for more.
        fragment.loadingMore = dto.content.recomments == null || dto.content.recomments.isEmpty();
        // Page 1 starts over, dropping earlier items even if this answer is empty.
        if (page == 1) {
            fragment.items.clear();
        }
        if (dto.content.recomments != null && !dto.content.recomments.isEmpty()) {
            if (page == 1) {
                // The type 5 header goes in only once, ahead of the first non-empty page.
                fragment.items.add(new ChannelSection(fragment, 5));
            }
            fragment.items.addAll(dto.content.recomments);
        }

        // Example: an answer for page 3 sets page to 4, even when it held no products.
        fragment.page = page + 1;

        fragment.adapter.notifyDataSetChanged();
        fragment.updateFloatButtons();
    }
}
