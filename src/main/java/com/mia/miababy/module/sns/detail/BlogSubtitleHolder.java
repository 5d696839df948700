package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Blog row of type 14: the MYGroupCardSubtitleView of a blog meta's subtitle. Keeps the
 * DetailAdapter that made it next to the view.
 */
final class BlogSubtitleHolder extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    BlogSubtitleHolder(DetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
