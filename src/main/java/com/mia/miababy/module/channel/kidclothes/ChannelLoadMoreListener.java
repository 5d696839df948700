/*
 * Loads the next recommend page when the list asks for more.
 */
package com.mia.miababy.module.channel.kidclothes;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class ChannelLoadMoreListener implements OnLoadMoreListener {
    final KidClothesChannelFragment fragment;

    ChannelLoadMoreListener(KidClothesChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadMore() {
        // RecommendCallback sets loadingMore when a page comes back empty, which stops further
        // requests; fragment.page already holds the next page number.
        if (!fragment.loadingMore) {
            fragment.loadRecommend(fragment.page);
        }
    }
}
