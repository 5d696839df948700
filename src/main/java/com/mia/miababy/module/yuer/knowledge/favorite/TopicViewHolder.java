/*
 * Holds a topic row, a discussion list item view, for the collection adapter, which binds it
 * through itemView; this holder keeps only a reference back to the adapter.
 */
package com.mia.miababy.module.yuer.knowledge.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class TopicViewHolder extends RecyclerView.ViewHolder {
    final KnowledgeCollectionAdapter adapter;

    TopicViewHolder(KnowledgeCollectionAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
