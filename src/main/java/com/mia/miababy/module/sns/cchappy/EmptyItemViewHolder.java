/*
 * Holds the filler row that the adapter builds for an empty tab or an error message, and keeps a
 * reference to the adapter.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class EmptyItemViewHolder extends RecyclerView.ViewHolder {
    final ClearHappyReputationAdapter adapter;

    EmptyItemViewHolder(ClearHappyReputationAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
