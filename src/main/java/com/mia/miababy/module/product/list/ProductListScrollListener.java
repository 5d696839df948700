/*
 * Scroll listener for ActivityProductListActivity's product list. It shows the scroll-to-top
 * button past the fifth row, tracks scroll direction, and estimates the pixel scroll distance by
 * caching the height and top of each row seen as first visible. It uses that distance and
 * direction to call toggleTopBars and to move the top padding between the tips and loading views.
 */
package com.mia.miababy.module.product.list;

import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;

import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.SimpleOnScrollListener;

final class ProductListScrollListener extends SimpleOnScrollListener {

    /**
     * The previous offset estimate, compared with the new one to find the direction.
     */
    private int lastOffset;
    private int lastFirstVisible;
    private boolean scrollingDown;
    /**
     * Maps a list position to the ScrollItemInfo captured when that row was first visible.
     */
    private SparseArray itemInfos = new SparseArray(0);
    final ActivityProductListActivity activity;

    ProductListScrollListener(ActivityProductListActivity activity) {
        this.lastFirstVisible = 0;
        this.activity = activity;
    }

    @Override
    public final void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
        // True from position 5 on, that is, past the first five rows.
        boolean renderButton = firstVisibleItem > 4;
        this.activity.scrollToTopButton.setVisibility(renderButton ? View.VISIBLE : View.GONE);

        View firstChild = view.getChildAt(0);
        // Assumes every row has the first child's height: position 3, height 200 and top -50 give
        // 650.
        int offset = firstChild == null ? 0 : -firstChild.getTop() + view.getFirstVisiblePosition() * firstChild.getHeight();

        // Equal offsets count as scrolling down.
        this.scrollingDown = offset >= lastOffset;
        this.lastOffset = offset;
        this.lastFirstVisible = firstVisibleItem;

        View child = view.getChildAt(0);
        if(child != null) {
            ScrollItemInfo info = (ScrollItemInfo) this.itemInfos.get(firstVisibleItem);
            if(info == null) info = new ScrollItemInfo(this);
            info.height = child.getHeight();
            info.top = child.getTop();
            // append replaces the entry when the key already exists, so each position keeps its
            // latest measures.
            this.itemInfos.append(firstVisibleItem, info);
        }
        int value = 0;
        // Sums the cached heights of all rows above the first visible one; rows never seen first,
        // such as those skipped in a fling, add 0.
        for(int i = 0; i < this.lastFirstVisible; i++) {
            ScrollItemInfo info = (ScrollItemInfo) this.itemInfos.get(i);
            value += info == null ? 0 : info.height;
        }
        ScrollItemInfo scrollItemInfo = (ScrollItemInfo) this.itemInfos.get(this.lastFirstVisible);
        if(scrollItemInfo == null) scrollItemInfo = new ScrollItemInfo(this);
        // top is zero or negative, so this adds the hidden part of the first row: cached heights
        // of 300, 300 and 300 with top -120 at position 3 give 1020.
        int pixelDelta = value - scrollItemInfo.top;

        // True only when the activity reports the filter visible and the list has left the very
        // top.
        boolean filterShown = this.activity.filterVisible && pixelDelta > 0;
        // The threshold is the combined height of the selection bar and the search header, read
        // again on every scroll.
        this.activity.searchBarOffset = this.activity.selectionBar.getHeight() + this.activity.searchHeader.getHeight();

        // On a downward scroll, while the tips view sits at the top and the property view shows,
        // the loading view gets px274 top padding and the tips view px22.
        if(this.scrollingDown && this.activity.tipsView != null
                && this.activity.tipsView.getTop() == 0
                && this.activity.propertyView.getVisibility() == View.VISIBLE) {

            this.activity.pageLoadingView.setPadding(0, (int)this.activity.getResources().getDimension(R.dimen.px274), 0, 0);

            this.activity.tipsView.setPadding((int)this.activity.getResources().getDimension(R.dimen.px20),
                    (int)this.activity.getResources().getDimension(R.dimen.px22),
                    0,
                    (int)this.activity.getResources().getDimension(R.dimen.px20));
        }
        // Past the threshold while scrolling down, toggleTopBars gets true and the extra top
        // padding moves from the loading view to the tips view, unless the filter is shown.
        if(pixelDelta > this.activity.searchBarOffset && this.scrollingDown) {
            if(!filterShown) {
                ActivityProductListActivity.toggleTopBars(this.activity, true);

                this.activity.pageLoadingView.setPadding(0, 0, 0, 0);

                if(this.activity.tipsView != null)
                    this.activity.tipsView.setPadding((int)this.activity.getResources().getDimension(R.dimen.px20),
                            (int)this.activity.getResources().getDimension(R.dimen.px296),
                            0,
                            (int)this.activity.getResources().getDimension(R.dimen.px20));
            }
        }
        else {
            // Below the threshold while scrolling up, toggleTopBars gets false; at exactly the
            // threshold nothing changes.
            if(pixelDelta < this.activity.searchBarOffset && !scrollingDown) {
                ActivityProductListActivity.toggleTopBars(this.activity, false);
            }
        }
    }
}
