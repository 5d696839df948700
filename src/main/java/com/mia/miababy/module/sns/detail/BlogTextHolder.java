package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Blog row of type 13: the MYGroupCardBlogTextView of a blog meta's text. Keeps the DetailAdapter
 * that made it next to the view.
 */
final class BlogTextHolder extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    BlogTextHolder(DetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
