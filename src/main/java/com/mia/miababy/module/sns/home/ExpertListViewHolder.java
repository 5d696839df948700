/*
 * Holds an expert list row view for ExpertListAdapter and keeps a reference back to that adapter.
 */
package com.mia.miababy.module.sns.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ExpertListViewHolder extends RecyclerView.ViewHolder{

    final ExpertListAdapter adapter;

    ExpertListViewHolder(ExpertListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
