/*
 * Jumps the city list to the section picked on the index slide bar.
 */
package com.mia.miababy.module.virtualservice.home;

import com.mia.miababy.uiwidget.IndexSlideView.OnSectionChangedListener;

final class CityIndexSectionListener implements OnSectionChangedListener {
    final CityListActivity activity;

    CityIndexSectionListener(CityListActivity cityListActivity) {
        this.activity = cityListActivity;
    }

    @Override
    public final void onSectionChanged(int newSection) {
        // Header rows sit ahead of adapter rows, so they are added; e.g. a section starting at 5
        // with one header selects row 6.
        this.activity.listView.setSelection(this.activity.sectionPositions.get(newSection) + this.activity.listView.getHeaderViewsCount());
    }
}
