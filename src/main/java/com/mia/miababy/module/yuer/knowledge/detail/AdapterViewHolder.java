/*
 * Holds an item view for the knowledge detail list together with the adapter that created it.
 */
package com.mia.miababy.module.yuer.knowledge.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class AdapterViewHolder extends RecyclerView.ViewHolder {
    final KnowledgeAdapter adapter;

    AdapterViewHolder(KnowledgeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
