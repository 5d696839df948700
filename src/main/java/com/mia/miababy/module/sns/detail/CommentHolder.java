package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row of type 5: one comment, as an SNSDiscussReply. Keeps the DetailAdapter that made it next to
 * the view.
 */
final class CommentHolder extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    CommentHolder(DetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
