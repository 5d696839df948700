/*
 * Resets the filter view's selected category button to the normal state when its popup is
 * dismissed, then calls HomeSearchCategoryFilterView.access$6700 on that same view.
 */
package com.mia.miababy.module.search;

import android.widget.PopupWindow;

import com.mia.miababy.module.category.CategoryButton.ButtonStatus;

final class FilterDismissListener implements PopupWindow.OnDismissListener {
    final HomeSearchCategoryFilterView filterView;

    private FilterDismissListener(HomeSearchCategoryFilterView filterView) {
        this.filterView = filterView;
    }

    FilterDismissListener(HomeSearchCategoryFilterView filterView, byte b) {
        this(filterView);
    }

    @Override
    public final void onDismiss() {
        // With no button selected nothing happens, so a dismiss with no selection leaves the view
        // unchanged.
        if (this.filterView.selectedButton != null) {
            this.filterView.selectedButton.setButtonStatus(ButtonStatus.NORMAL);
            HomeSearchCategoryFilterView.access$6700(this.filterView);
        }
    }
}
