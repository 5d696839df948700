/*
 * Requests the next page when the list fires its load-more event, unless the fragment has already
 * seen an empty page; the request callback advances the page number itself.
 */
package com.mia.miababy.module.yuer.knowledge.favorite;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class KnowledgeCollectionLoadMoreListener implements OnLoadMoreListener {
    final KnowledgeCollectionFragment fragment;

    KnowledgeCollectionLoadMoreListener(KnowledgeCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        if (!fragment.reachedEnd) {
            fragment.requestCollections(fragment.collectTypeId);
        }
    }
}
