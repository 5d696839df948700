/*
 * Handles the relation row's write-comment button by calling the adapter's reply listener with
 * null, meaning no target comment, with no login check of its own.
 */
package com.mia.miababy.module.sns.detail;

import android.view.View;

final class WriteCommentClickListener implements View.OnClickListener {
    final SnsDetailAdapter adapter;
    WriteCommentClickListener(SnsDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.actionListener.onReply(null);
    }
}
