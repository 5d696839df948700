/*
 * On every global layout of a property view, copies its button strip's scroll offset to the
 * related view so both strips stay aligned. Nothing is synced while the strip is hidden or when no
 * related view is set.
 */
package com.mia.miababy.module.category;

import android.view.ViewTreeObserver;

final class ScrollPositionListener implements ViewTreeObserver.OnGlobalLayoutListener{
    @Override
    public final void onGlobalLayout() {
        // 判断，当按钮滚动区域可见的时候
        if(view.buttonScrollView.isShown()) {
            if(view.relationView != null) {
                // 同步其他的CategoryCommonPropertyView的位置
                view.relationView.scrollButtons(view.buttonScrollView.getScrollX(), view.buttonScrollView.getScrollY());
            }
        }
    }
    final CategoryCommonPropertyView view;
    ScrollPositionListener(CategoryCommonPropertyView view) {
        this.view = view;
    }
}
