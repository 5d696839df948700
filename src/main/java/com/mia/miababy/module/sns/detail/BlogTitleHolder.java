package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Blog row of type 12: the MYGroupCardTitleView of a blog meta's title. Keeps the DetailAdapter
 * that made it next to the view.
 */
final class BlogTitleHolder extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    BlogTitleHolder(DetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
