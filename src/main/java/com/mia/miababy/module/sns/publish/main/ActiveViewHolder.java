/*
 * A plain holder for a PublishActiveView row that keeps a reference to the adapter that created
 * it.
 */
package com.mia.miababy.module.sns.publish.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ActiveViewHolder extends RecyclerView.ViewHolder {

    final ActiveListAdapter adapter;

    ActiveViewHolder(ActiveListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
