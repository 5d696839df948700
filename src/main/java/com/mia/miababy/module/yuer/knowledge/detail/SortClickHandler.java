/*
 * Opens the comment sort dialog when a comment title's sort control reports a sort type, placing
 * the dialog at the title's top edge plus 81dp.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.module.sns.discuss.ReplySortDialog;
import com.mia.miababy.module.sns.discuss.ReplyTitleView;
import com.mia.miababy.module.sns.discuss.StringCallback;

final class SortClickHandler implements StringCallback {
    private final ReplyTitleView itemView;
    private final KnowledgeAdapter adapter;

    SortClickHandler(KnowledgeAdapter adapter, ReplyTitleView itemView) {
        this.adapter = adapter;
        this.itemView = itemView;
    }

    @Override
    public final void onResult(String sortType) {
        // One dialog is created lazily and kept on the activity, shared by every title view; its
        // sort listener is set only at creation.
        if (adapter.activity.commentHelper == null) {
            adapter.activity.commentHelper = new ReplySortDialog(adapter.activity);
            adapter.activity.commentHelper.setSortListener(new CommentSortListener(adapter));
        }
        adapter.activity.commentHelper.setTopAndSort(itemView.getTop() + DensityUtil.dip2px(81.0F), sortType);
        adapter.activity.commentHelper.show();
    }
}
