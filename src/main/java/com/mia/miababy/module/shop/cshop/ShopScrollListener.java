package com.mia.miababy.module.shop.cshop;

import android.view.View;
import android.widget.AbsListView;

import com.mia.commons.model.ScrollState;
import com.mia.miababy.uiwidget.SimpleOnScrollListener;

final class ShopScrollListener extends SimpleOnScrollListener {
    final ShopMainActivity activity;

    ShopScrollListener(ShopMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.updateTitleBar();

        // A value of -1 means not yet measured. The header's screen y on the first scroll becomes
        // the baseline.
        if(activity.initialIndex == -1) {
            int loc[] = new int[2];
            activity.header.getLocationOnScreen( loc );
            activity.initialIndex = loc[1];
        }

        int[] loc = new int[2];
        activity.tabBar.getLocationOnScreen( loc );

        // the floating tab bar shows once the inline tab bar has scrolled under the header
        boolean hideFloatTabBar = (loc[1] > activity.header.getHeight() + activity.initialIndex) && activity.tabBar.isShown() || activity.salesItems.size() <= 0 || firstVisibleItem <= 0;
        // When hideFloatTabBar is true the floating bar stays hidden. That happens while the inline
        // tab bar sits below the header, when there are no sales items, or at the top of the list.
        if (!hideFloatTabBar && activity.defaultScrollState == null) {
            // Recorded once, the first time the floating bar appears: the last header row, offset
            // by the header height.
            activity.defaultScrollState = new ScrollState(activity.headerCount - 1, activity.header.getHeight());
        }

        activity.floatTabBar.setVisibility(hideFloatTabBar ? View.INVISIBLE : View.VISIBLE);
    }
}
