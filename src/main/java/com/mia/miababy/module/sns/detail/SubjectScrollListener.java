/*
 * Keeps the subject page's grid and header in step with scrolling. Every scroll state change
 * invalidates the staggered grid's span assignments, which requires a StaggeredGridLayoutManager.
 * For blog subjects, the summed dy is mapped to a header alpha from 0 to 255 over 150dp.
 */
package com.mia.miababy.module.sns.detail;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.mia.commons.ui.DensityUtil;

final class SubjectScrollListener extends RecyclerView.OnScrollListener {
    final SubjectDetailActivity activity;

    SubjectScrollListener(SubjectDetailActivity subjectDetailActivity) {
        this.activity = subjectDetailActivity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).invalidateSpanAssignments();
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        if (activity.isBlogSubject()) {
            activity.position += dy;
            int distance = DensityUtil.dpToPx(150.0f);
            // The >= test runs first, so the multiplication only happens below distance. At
            // density 3, distance is 450px, and a position of 225 gives 225*255/450 = 127;
            // negative positions clamp to 0.
            SubjectDetailActivity.updateHeaderAlpha(activity, activity.position >= distance ? 255 : Math.max(0, activity.position * 255 / distance));
        }
    }
}
