package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row of type 18: a related subject that is a blog, as a MYGroupBlogItemView card. Keeps the
 * DetailAdapter that made it next to the view.
 */
final class RelatedBlogHolder extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    RelatedBlogHolder(DetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
