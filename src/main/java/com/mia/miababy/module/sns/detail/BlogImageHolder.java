package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Blog row of type 10: the MYGroupCardImageView of a blog meta's image. Keeps the DetailAdapter
 * that made it next to the view.
 */
final class BlogImageHolder extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    BlogImageHolder(DetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
