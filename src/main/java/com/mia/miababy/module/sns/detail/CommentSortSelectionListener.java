/*
 * Reaches the detail activity through the adapter's activity field and calls loadCommentList with
 * the selected sort type and true.
 */
package com.mia.miababy.module.sns.detail;

import com.mia.miababy.module.sns.discuss.SortSelectionListener;

/**
 * 评论列表排序后重新跑加载数据逻辑
 */

final class CommentSortSelectionListener implements SortSelectionListener {
    private final DetailAdapter adapter;

    CommentSortSelectionListener(DetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onSortSelected(String sortType) {
        adapter.activity.loadCommentList(sortType, true);
    }
}
