/*
 * Scroll listener for the brand detail list that shows the pinned filter bar once the list has
 * scrolled past the coupons and products to the in-list property view, and hides the bar
 * otherwise.
 */
package com.mia.miababy.module.product.brand;

import android.util.Log;
import android.view.View;
import android.widget.AbsListView;

import com.mia.miababy.uiwidget.SimpleOnScrollListener;

final class BrandScrollListener extends SimpleOnScrollListener {
    final BrandDetailActivity activity;
    BrandScrollListener(BrandDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The header's screen Y is recorded once, on the first scroll event.
        if (this.activity.titleScreenY == -1) {
            int[] loc = new int[2];
            this.activity.header.getLocationOnScreen(loc);
            this.activity.titleScreenY = loc[1];
        }

        if (totalItemCount == 0 || this.activity.propertyView.getVisibility() == View.GONE) {
            return;
        }

        boolean isLast;
        // index is the list position of the last product row, counting header views and coupon
        // rows. The pinned bar shows when a later row is first visible, or when this row is first
        // and the property container's top has reached the title bar height.
        int index = this.activity.listView.getRefreshableView().getHeaderViewsCount();
        index += this.activity.couponExpanded ? (this.activity.coupons.size() + 2 - 1) / 2 : (this.activity.coupons.isEmpty() ? 0 : 1);
        index += this.activity.products.size() - 1;
        //获取分类头部的top值
        int propertyTop = this.activity.propertyContainer.getTop();
        int titleBarHeight = this.activity.header.getMeasuredHeight();
        isLast = firstVisibleItem > index || firstVisibleItem == index && propertyTop <= titleBarHeight;

        this.activity.filterPropertyView.setVisibility(isLast ? View.VISIBLE : View.GONE);
        Log.e("",propertyTop+""+titleBarHeight);
    }
}
