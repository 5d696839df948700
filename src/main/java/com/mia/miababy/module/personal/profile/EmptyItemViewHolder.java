/*
 * Holds the empty-state row view for the comment list adapter and keeps a reference to that
 * adapter.
 */
package com.mia.miababy.module.personal.profile;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class EmptyItemViewHolder extends RecyclerView.ViewHolder {
    final CommentListAdapter adapter;

    EmptyItemViewHolder(CommentListAdapter commentListAdapter, View view) {
        super(view);
        this.adapter = commentListAdapter;
    }
}
