/*
 * Holder for the single empty-state row ReportListAdapter shows when there are no reports; nothing
 * is bound to it.
 */
package com.mia.miababy.module.trial.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class NullViewHolder extends RecyclerView.ViewHolder {

    private final ReportListAdapter adapter;

    NullViewHolder(ReportListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
