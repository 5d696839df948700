/*
 * Keeps the selected brand button at the left edge of the brand list after a jump is asked for.
 * The fragment sets scrollToBrand, and the first scroll callback clears it and shifts the list by
 * the selected child's left offset, so each request aligns the list once.
 */
package com.mia.miababy.module.sns.search;

import android.support.v7.widget.RecyclerView;

/**
 * While scrollToBrand is set, aligns the selected brand's view whenever the brand row scrolls.
 */
final class BrandScrollListener extends RecyclerView.OnScrollListener {
    final /* synthetic */   MYGroupNotesSearchResultFragment fragment;

    BrandScrollListener(final MYGroupNotesSearchResultFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is the idle scroll state.
        if(this.fragment.scrollToBrand && newState == 0) {
            this.fragment.scrollToBrand = false;
            // Children are counted from the first visible adapter position: with selectedBrand 5
            // and first visible position 3, childIndex is 2, the third attached child.
            int childIndex = this.fragment.selectedBrand - this.fragment.brandLayoutManager.findFirstVisibleItemPosition();
            // A selected brand that is off screen or unset (-1) gives an index outside the
            // attached children, so the request is dropped with the flag already cleared.
            if(childIndex >= 0 && childIndex < this.fragment.brandList.getChildCount()) {
                this.fragment.brandList.smoothScrollBy(this.fragment.brandList.getChildAt(childIndex).getLeft(), 0);
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if(this.fragment.scrollToBrand) {
            this.fragment.scrollToBrand = false;
            int childIndex = this.fragment.selectedBrand - this.fragment.brandLayoutManager.findFirstVisibleItemPosition();
            if(childIndex >= 0 && childIndex < this.fragment.brandList.getChildCount()) {
                // Unlike the idle case, this offset is applied at once rather than
                // smoothed.
                this.fragment.brandList.scrollBy(this.fragment.brandList.getChildAt(childIndex).getLeft(), 0);
            }
        }
    }
}
