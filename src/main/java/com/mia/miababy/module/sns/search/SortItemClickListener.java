/*
 * Applies a sort choice from the dropdown. It collapses the list, records the index, shows the
 * chosen name, and redraws the rows so that only the new choice is checked. It then notifies the
 * listener, if one is set.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;
import android.widget.AdapterView;

final class SortItemClickListener implements AdapterView.OnItemClickListener {
    final MYGroupSortView sortView;

    SortItemClickListener(MYGroupSortView sortView) {
        this.sortView = sortView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.sortView.setExpanded(false);
        this.sortView.selectedIndex = position;
        this.sortView.sortNameView.setText(this.sortView.sortItems.get(this.sortView.selectedIndex).name);
        // Makes SortAdapter rebind its rows against the new selectedIndex, moving the check mark.
        this.sortView.sortAdapter.notifyDataSetChanged();
        // With no listener set, the choice is only shown in the view.
        if (this.sortView.listener != null) {
            this.sortView.listener.onSortSelected(this.sortView.selectedIndex, this.sortView.sortItems.get(this.sortView.selectedIndex));
        }
    }
}
