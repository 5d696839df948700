package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row of type 0 when the post has one image: a SimpleDraweeView of its first image. Keeps the
 * DetailAdapter that made it next to the view.
 */
final class SubjectImageHolder extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    SubjectImageHolder(DetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
