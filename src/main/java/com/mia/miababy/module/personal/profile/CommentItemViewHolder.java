/*
 * Wraps one comment row view for the comment list adapter and keeps a reference to the adapter
 * that created it.
 */
package com.mia.miababy.module.personal.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CommentItemViewHolder extends RecyclerView.ViewHolder {
    final CommentListAdapter adapter;

    CommentItemViewHolder(CommentListAdapter commentListAdapter, View view) {
        super(view);
        this.adapter = commentListAdapter;
    }
}
