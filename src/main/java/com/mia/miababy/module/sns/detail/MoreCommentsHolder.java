package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row of type 6: the ReplyMoreView ("View all comments") below the comments. Keeps the
 * DetailAdapter that made it next to the view.
 */
final class MoreCommentsHolder extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    MoreCommentsHolder(DetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
