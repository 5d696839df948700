/*
 * Forwards a sort chosen in the comment sort dialog to the activity, which reloads its comments
 * with that sort and true.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

import com.mia.miababy.module.sns.discuss.SortSelectionListener;

final class CommentSortListener implements SortSelectionListener {
    private final KnowledgeAdapter adapter;

    CommentSortListener(KnowledgeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onSortSelected(String sort) {
        adapter.activity.loadComments(sort, true);
    }
}
