package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Blog row of type 15: the MYGroupCardArticleView of a blog meta's related subject. Keeps the
 * DetailAdapter that made it next to the view.
 */
final class BlogArticleHolder extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    BlogArticleHolder(DetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
