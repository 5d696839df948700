package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Blog row of type 16: the MYGroupCardRelationUserView of a blog meta's related user. Keeps the
 * DetailAdapter that made it next to the view.
 */
final class BlogRelatedUserHolder extends RecyclerView.ViewHolder {
    final DetailAdapter adapter;

    BlogRelatedUserHolder(DetailAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
