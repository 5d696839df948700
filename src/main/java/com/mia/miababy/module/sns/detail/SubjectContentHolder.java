package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row of type 2: the SubjectContentView with the post's title, text and tags. Keeps the
 * DetailAdapter that made it next to the view.
 */
final class SubjectContentHolder extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    SubjectContentHolder(DetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
