/*
 * After each global layout, recomputes the product list's top padding. The padding is the search
 * view height, plus the visible top image, property buttons and selection bar, plus itemSpacing.
 * When the padding grows, the list scrolls smoothly back to the top so the first items are not
 * left under the header.
 */
package com.mia.miababy.module.search;

import android.view.ViewTreeObserver;

/**
 * 结果头部视图完成排列之后的回调
 */
final class ResultPaddingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProductSearchResultActivity activity;

    ResultPaddingLayoutListener(ProductSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        int padding = (this.activity.searchView.getHeight() + (this.activity.topImage.isShown() ? this.activity.topImage.getHeight() : 0)) + (this.activity.propertyView.isShown() ? this.activity.propertyView.getBtnLayoutHeight() : 0);
        // Example: search view 100, top image hidden, property buttons 40, selection bar 50 and
        // itemSpacing 10 give 200.
        int newPadding = (padding + (this.activity.selectionBar.isShown() ? this.activity.selectionBar.getHeight() : 0)) + this.activity.itemSpacing;
        // setPadding requests a new layout, so applying it only on change keeps this listener from
        // firing again and again.
        if (newPadding != this.activity.productList.getPaddingTop()) {
            boolean scrollUp = newPadding > this.activity.productList.getPaddingTop();
            this.activity.productList.setPadding(this.activity.itemSpacing, newPadding, this.activity.itemSpacing, this.activity.itemSpacing);
            if (scrollUp) {
                this.activity.productList.smoothScrollToPosition(0);
            }
        }
    }
}
