/*
 * Holds a MyTrialItemView and a reference to its adapter. All binding happens in TrialListAdapter.
 */
package com.mia.miababy.module.trial.mytrial;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ViewHolder
 */
final class TrialViewHolder extends RecyclerView.ViewHolder {
    final TrialListAdapter adapter;
    TrialViewHolder(TrialListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
