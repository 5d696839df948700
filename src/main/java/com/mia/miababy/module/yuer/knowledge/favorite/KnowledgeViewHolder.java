/*
 * Holds a knowledge row view for the collection adapter, which binds it by casting itemView, so
 * this holder keeps only a reference back to the adapter.
 */
package com.mia.miababy.module.yuer.knowledge.favorite;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class KnowledgeViewHolder extends RecyclerView.ViewHolder {
    final KnowledgeCollectionAdapter adapter;

    KnowledgeViewHolder(KnowledgeCollectionAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
