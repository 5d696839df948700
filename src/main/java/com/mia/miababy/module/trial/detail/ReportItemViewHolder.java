/*
 * Holder for one MYGroupCardItemView that ReportListAdapter creates and later binds with a report
 * subject.
 */
package com.mia.miababy.module.trial.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class ReportItemViewHolder extends RecyclerView.ViewHolder {

    private final ReportListAdapter adapter;

    ReportItemViewHolder(ReportListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
