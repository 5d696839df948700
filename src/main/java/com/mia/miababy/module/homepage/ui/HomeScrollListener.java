/*
 * Links home list scrolling to the recommend view. When scrolling stops, it tells the shared
 * recommend view's manual animator whether a section is showing, and hides the fragment's visible
 * recommend view in that case. Past half a screen height, it asks that view to show once per day.
 */
package com.mia.miababy.module.homepage.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;
import android.util.Log;
import android.view.View;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.module.homepage.view.newrecommend.HomePageRecommendView;

final class HomeScrollListener extends OnScrollListener {
    final HomeFragment homeFragment;

    HomeScrollListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Log.e("dev", recyclerView.computeVerticalScrollOffset() + "---");
        // The animator state is updated only when scrolling stops and the shared recommend view
        // exists.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && HomeActivity.homeRecommendView != null) {
            HomeActivity.homeRecommendView.setManualAnimator(this.homeFragment.isShowingSection());
            // While a section is showing, a recommend view that is visible is animated out.
            if (this.homeFragment.isShowingSection()) {
                HomePageRecommendView homePageRecommendView = this.homeFragment.recommendView;
                if (homePageRecommendView.getVisibility() == View.VISIBLE) {
                    homePageRecommendView.animateVisibility(false);
                }
            }
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The scroll offset reported by the RecyclerView is compared with half the screen height.
        // For example, a 1920 screen height gives a threshold of 960. The check runs on every
        // scroll event, so showOncePerDay can be called many times.
        if (recyclerView.computeVerticalScrollOffset() > DensityUtil.getScreenHeight() / 2) {
            this.homeFragment.recommendView.showOncePerDay();
        }
    }
}
