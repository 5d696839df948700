/*
 * Asks the subject list activity for its next page on load-more, unless the activity has flagged
 * that no subjects remain.
 */
package com.mia.miababy.module.sns.cchappy;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class SubjectLoadMoreListener implements OnLoadMoreListener {

    final ClearHappySubjectListActivity activity;

    SubjectLoadMoreListener(ClearHappySubjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadMore() {
        if (!this.activity.noMore) {
            this.activity.loadSubjects();
        }
    }
}
