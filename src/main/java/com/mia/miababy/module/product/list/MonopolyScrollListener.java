/*
 * Moves the single category property view between its inline parent and a floating layout as the
 * list scrolls. Once the first row has scrolled away the view floats in invisLayout; back at the
 * top it returns to categoryPropertyLayout and the floating layout is hidden.
 */
package com.mia.miababy.module.product.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.mia.miababy.uiwidget.SimpleOnScrollListener;

final class MonopolyScrollListener extends SimpleOnScrollListener {
    final MonopolyDetailFragment fragment;

    MonopolyScrollListener(MonopolyDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The scroll-to-top view shows once the first visible row is past index 4.
        this.fragment.scrollToTopView.setVisibility(firstVisibleItem > 4 ? View.VISIBLE : View.GONE);
        if (firstVisibleItem > 0) {
            // A view can have only one parent, so its current parent is emptied before it is added
            // to invisLayout; removeAllViewsInLayout clears every child of that parent, not only
            // this view.
            ViewGroup propertyParent = (ViewGroup) this.fragment.categoryPropertyView.getParent();
            if (propertyParent != null) {
                propertyParent.removeAllViewsInLayout();
            }
            this.fragment.invisLayout.addView(this.fragment.categoryPropertyView);
            this.fragment.invisLayout.setVisibility(View.VISIBLE);
            return;
        }
        this.fragment.invisLayout.removeAllViewsInLayout();
        // Re-adding only when the inline layout is empty stops the view from being added twice on
        // repeated scroll events at the top.
        if (this.fragment.categoryPropertyLayout.getChildCount() == 0) {
            this.fragment.categoryPropertyLayout.addView(this.fragment.categoryPropertyView);
        }
        this.fragment.invisLayout.setVisibility(View.GONE);
    }
}
