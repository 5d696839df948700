/*
 * Holder for one calendar cell made by CalendarAdapter, keeping a reference to that adapter.
 */
package com.mia.miababy.module.sns.cchappy;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class CalendarViewHolder extends RecyclerView.ViewHolder {
    final CalendarAdapter adapter;

    CalendarViewHolder(CalendarAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
