/*
 * Holds one row view for the knowledge adapter and keeps a reference to that adapter, with no
 * other state or behaviour.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class MYGroupParentingKnowledgeViewHolder extends RecyclerView.ViewHolder {
    final MYGroupParentingKnowledgeAdapter adapter;
    MYGroupParentingKnowledgeViewHolder(MYGroupParentingKnowledgeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
