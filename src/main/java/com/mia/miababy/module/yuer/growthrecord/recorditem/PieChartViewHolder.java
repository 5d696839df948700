/*
 * View holder that PieChartAdapter creates around one GrowthStandardCircleView, keeping a
 * reference to that adapter.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class PieChartViewHolder extends RecyclerView.ViewHolder {
    final PieChartAdapter adapter;

    PieChartViewHolder(PieChartAdapter pieChartAdapter, View view) {
        super(view);
        this.adapter = pieChartAdapter;
    }
}
