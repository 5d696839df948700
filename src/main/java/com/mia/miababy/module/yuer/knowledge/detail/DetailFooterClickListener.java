/*
 * Opens the discussion reply list for the current subject when the footer view under the comments
 * is tapped; the adapter attaches it for view type 6.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class DetailFooterClickListener implements View.OnClickListener {
    private final KnowledgeAdapter adapter;

    DetailFooterClickListener(KnowledgeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        ActivityNavigator.openSnsDiscussReplyList(this.adapter.activity, this.adapter.activity.subjectId);
    }
}
