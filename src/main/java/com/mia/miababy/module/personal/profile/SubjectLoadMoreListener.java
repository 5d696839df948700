/*
 * Asks the fragment for its next subject page when the list wants more. It uses the fragment's
 * page counter and stops once the fragment is marked loaded.
 */
package com.mia.miababy.module.personal.profile;

import com.mia.commons.widget.ptr.OnLoadMoreListener;

final class SubjectLoadMoreListener implements OnLoadMoreListener {
    final UserSpaceSubjectFragment fragment;

    SubjectLoadMoreListener(UserSpaceSubjectFragment userSpaceSubjectFragment) {
        this.fragment = userSpaceSubjectFragment;
    }

    @Override
    public final void onLoadMore() {
        if (!this.fragment.loaded) {
            this.fragment.loadSubjects(this.fragment.page);
        }
    }
}
