package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row of type 4: the ReplyTitleView above the comments, with their count and sort. Keeps the
 * DetailAdapter that made it next to the view.
 */
final class CommentTitleHolder extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    CommentTitleHolder(DetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
