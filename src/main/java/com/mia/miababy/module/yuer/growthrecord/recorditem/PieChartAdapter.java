/*
 * RecyclerView adapter that shows each PieChart of the owning PieChartItem as a
 * GrowthStandardCircleView. It reads pieCharts live, so it reflects the last bindRecord.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

final class PieChartAdapter extends RecyclerView.Adapter {
    final PieChartItem pieChartItem;

    PieChartAdapter(PieChartItem pieChartItem) {
        super();
        this.pieChartItem = pieChartItem;
    }

    @Override
    public final int getItemCount() {
        return this.pieChartItem.pieCharts.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((GrowthStandardCircleView)viewHolder.itemView).bindChart(this.pieChartItem.pieCharts.get(position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        GrowthStandardCircleView circleView = new GrowthStandardCircleView(viewGroup.getContext());
        // Each holder wraps a new circle view, and onBindViewHolder casts itemView back to that
        // type, so holders must come from here.
        return new PieChartViewHolder(this, circleView);
    }
}
