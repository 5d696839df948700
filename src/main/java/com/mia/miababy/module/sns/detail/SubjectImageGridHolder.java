package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row of type 0 when the post has several images: the MYGroupCardItemImage grid of its small
 * images. Keeps the DetailAdapter that made it next to the view.
 */
final class SubjectImageGridHolder extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    SubjectImageGridHolder(DetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
