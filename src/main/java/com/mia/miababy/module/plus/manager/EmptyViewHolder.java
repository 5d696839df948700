package com.mia.miababy.module.plus.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holder for the placeholder row of the fans list and the member list; nothing is bound to it.
 */
final class EmptyViewHolder extends RecyclerView.ViewHolder {

    final RecyclerView.Adapter<?> adapter;

    EmptyViewHolder(RecyclerView.Adapter<?> adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
