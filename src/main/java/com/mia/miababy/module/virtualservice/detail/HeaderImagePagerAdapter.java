/*
 * Pager adapter for the header images held by ServiceBrandDetailHeaderView, whose strategy builds
 * each page view from its data. With more than one page and auto play or looping on, it reports
 * Integer.MAX_VALUE pages. It then folds each position onto a real page by taking the remainder.
 */
package com.mia.miababy.module.virtualservice.detail;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public final class HeaderImagePagerAdapter extends HeaderPagerAdapter {
    final ServiceBrandDetailHeaderView header;
    /**
     * One page view per real page index, reused only while it is detached from any parent.
     */
    private SparseArray<View> viewCache = new SparseArray<>();

    public HeaderImagePagerAdapter(ServiceBrandDetailHeaderView headerView) {
        this.header = headerView;
    }

    public final int getPageCount() {
        return this.header.data == null ? 0 : this.header.data.size();
    }

    /**
     * Folds a repeated position onto a real page; 5 pages and position 12 give page 2.
     */
    final int toRealPosition(int position) {
        int pageCount = getPageCount();
        return pageCount == 0 ? 0 : position % pageCount;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public final int getCount() {
        int size = this.header.data == null ? 0 : this.header.data.size();
        // Pages repeat endlessly when there is more than one and auto play or looping is on
        return size > 1 && (this.header.autoPlay || this.header.loopSlide) ? Integer.MAX_VALUE : size;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        View view;
        // Without a strategy, no page is built and null is returned.
        if (this.header.strategy == null) {
            return null;
        }
        // The pager only asks for positions below getCount, which is 0 for empty data, so this
        // remainder does not meet a zero page count.
        int index = position % getPageCount();
        View cachedView = this.viewCache.get(index);
        // A cached view that is still attached is not reused, as when two pages share an index (2
        // pages, positions 1 and 3). A new view is built instead and replaces it in the cache.
        if (cachedView == null || cachedView.getParent() != null) {
            view = this.header.strategy.createView(this.header.data.get(index));
            this.viewCache.put(index, view);
        } else {
            view = cachedView;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            // Pages without layout params get match parent width and wrap content height.
            layoutParams = new ViewGroup.LayoutParams(-1, -2);
        }

        viewGroup.addView(view, layoutParams);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
