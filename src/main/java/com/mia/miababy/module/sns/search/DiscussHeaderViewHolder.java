/*
 * A bare view holder used for both row kinds of DiscussResultAdapter; it keeps only the adapter
 * that made it.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class DiscussHeaderViewHolder extends RecyclerView.ViewHolder {
    final DiscussResultAdapter adapter;

    DiscussHeaderViewHolder(DiscussResultAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
