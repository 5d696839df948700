/*
 * Drives paging and the key bar of the MiYa staggered grid: near the end it requests more data,
 * and it accumulates vertical scroll in keyTranslation to toggle the key bar once the distance
 * passes the filter layout's height.
 */
package com.mia.miababy.module.search;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

final class MiYaScrollListener extends RecyclerView.OnScrollListener {
    final CategorySearchMiYaFragment fragment;

    MiYaScrollListener(CategorySearchMiYaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).invalidateSpanAssignments();
        // Only the first span's last visible position is used; with 30 items and position 26,
        // 30-26=4 triggers a request unless noMoreData is set.
        if ((recyclerView.getAdapter().getItemCount() -
                fragment.layoutManager.findLastVisibleItemPositions(null)[0]) <= 4) {
            if (!fragment.noMoreData) {
                fragment.requestData();
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int pos = fragment.layoutManager.findLastVisibleItemPositions(null)[0];
        fragment.scrollToTopView.setVisibility(pos > 4 ? View.VISIBLE : View.GONE);

        // Scrolling in the direction that matches the current bar state resets the running total,
        // so only movement toward the other state is counted.
        boolean isDir = fragment.showingKeys && dy > 0 || !fragment.showingKeys && dy < 0;

        if (isDir) {
            fragment.keyTranslation = 0;
        } else {
            fragment.keyTranslation += dy;
            fragment.keyHeight = ((CategorySearchResultActivity) fragment.getActivity())
                    .filterLayout.getHeight();
            // With keys hidden and a 120 px filter layout, downward scrolls of 50, 50 and 30 total
            // 130 and call setKeyBarVisible(fragment, true).
            if (fragment.keyTranslation > fragment.keyHeight) {
                CategorySearchMiYaFragment.setKeyBarVisible(fragment, true);
            } else if (fragment.keyTranslation < -fragment.keyHeight) {
                CategorySearchMiYaFragment.setKeyBarVisible(fragment, false);
            }
        }
    }
}
