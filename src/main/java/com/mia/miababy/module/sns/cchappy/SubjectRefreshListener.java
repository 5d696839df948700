/*
 * On pull-to-refresh, resets the subject list activity to page 1 before reloading, so loadSubjects
 * fetches from the start.
 */
package com.mia.miababy.module.sns.cchappy;

import com.mia.commons.widget.ptr.PullToRefreshBase;

final class SubjectRefreshListener implements PullToRefreshBase.OnRefreshListener {

    final ClearHappySubjectListActivity activity;

    SubjectRefreshListener(ClearHappySubjectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh(PullToRefreshBase refreshView) {
        this.activity.page = 1;
        this.activity.loadSubjects();
    }
}
