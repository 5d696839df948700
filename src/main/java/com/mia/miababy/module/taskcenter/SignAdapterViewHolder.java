/*
 * Plain holder for the sign list's item views; it stores the owning adapter, but binding happens
 * in TaskCenterSignAdapter.
 */
package com.mia.miababy.module.taskcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class SignAdapterViewHolder extends RecyclerView.ViewHolder {
    private final TaskCenterSignAdapter adapter;

    SignAdapterViewHolder(TaskCenterSignAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
