package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Blog row of type 11: the MYGroupCardUserTitleView of a blog meta's user. Keeps the DetailAdapter
 * that made it next to the view.
 */
final class BlogUserHolder extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    BlogUserHolder(DetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
