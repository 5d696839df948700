/*
 * A bare RecyclerView holder that wraps an item view and keeps the ReputationTagAdapter it was
 * given.
 */
package com.mia.miababy.module.sns.reputation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ReputationViewHolder extends RecyclerView.ViewHolder {

    final ReputationTagAdapter owner;

    ReputationViewHolder(ReputationTagAdapter adapter, View itemView) {
        super(itemView);
        owner = adapter;
    }
}
