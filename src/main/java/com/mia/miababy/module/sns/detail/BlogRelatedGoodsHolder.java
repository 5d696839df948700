package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Blog row of type 17: the MYGroupCardRelationGoodsView of a blog meta's related product. Keeps
 * the DetailAdapter that made it next to the view.
 */
final class BlogRelatedGoodsHolder extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    BlogRelatedGoodsHolder(DetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
