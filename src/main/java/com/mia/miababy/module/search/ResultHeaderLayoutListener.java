package com.mia.miababy.module.search;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 结果头部视图布局监听
 */
final class ResultHeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ProductSearchResultActivity activity;

    ResultHeaderLayoutListener(ProductSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        // If propertyView's top does not match the visible image and bar heights, adding and
        // removing a blank view makes searchBarLayout lay out again. A hidden propertyView is not
        // laid out, so its top never matches and the relayout would repeat every frame.
        if (this.activity.propertyView.isShown() && (this.activity.topImage.isShown() ? this.activity.topImage.getHeight() : 0) + (this.activity.selectionBar.isShown() ? this.activity.selectionBar.getHeight() : 0) != this.activity.propertyView.getTop()) {
            View ghostView = new View(this.activity);
            this.activity.searchBarLayout.addView(ghostView);
            this.activity.searchBarLayout.removeView(ghostView);
        }
    }
}
