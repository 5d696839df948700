/*
 * Pager adapter that builds one GrowthChartView per page from the owning GrowthGraphItem's graphs
 * and titles, reading them live at each call.
 */
package com.mia.miababy.module.yuer.growthrecord.recorditem;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class GrowthGraphPagerAdapter extends PagerAdapter {
    final GrowthGraphItem item;

    GrowthGraphPagerAdapter(GrowthGraphItem growthGraphItem) {
        super();
        this.item = growthGraphItem;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object view) {
        viewGroup.removeView((View)view);
    }

    @Override
    public final int getCount() {
        // The count follows graphs, so titles must hold an entry for every graph index.
        return this.item.graphs.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        return this.item.titles[position];
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        GrowthChartView growthChartView = new GrowthChartView(this.item.getContext());
        // Each page gets a new chart view. That view is also the page key, so isViewFromObject
        // matches by identity and destroyItem removes it directly.
        growthChartView.setGraph(this.item.graphs.get(position), this.item.titles[position]);
        viewGroup.addView(growthChartView);
        return growthChartView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
