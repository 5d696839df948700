package com.mia.miababy.module.sns.publish.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A plain holder. The item view is a TopicCategoryButton, which keeps its own state.
 */
final class CategoryViewHolder extends RecyclerView.ViewHolder {

    final CategoryAdapter adapter;

    CategoryViewHolder(CategoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
