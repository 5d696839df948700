/*
 * Restarts paging from page 1 on pull-to-refresh; while a request is already running it does
 * nothing, so that request's page is not changed under it. The old items are cleared only when
 * page 1 comes back with items.
 */
package com.mia.miababy.module.yuer.knowledge.favorite;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class KnowledgeCollectionRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final KnowledgeCollectionFragment fragment;

    KnowledgeCollectionRefreshListener(KnowledgeCollectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        if (!fragment.loading) {
            fragment.page = 1;
            fragment.requestCollections(fragment.collectTypeId);
        }
    }
}
