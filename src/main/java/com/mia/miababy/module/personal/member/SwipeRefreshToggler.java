/*
 * Turns a container's enabled state on or off from the combined position of an app bar and a list.
 * It listens to both app bar offset changes and list scrolls, stores whether the bar is fully
 * expanded or fully collapsed, and recomputes the enabled state after each event. The container is
 * enabled only when the list and the bar rest at matching ends.
 */
package com.mia.miababy.module.personal.member;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public final class SwipeRefreshToggler extends RecyclerView.OnScrollListener implements AppBarLayout.OnOffsetChangedListener {

    private ViewGroup container;
    private AppBarLayout appBarLayout;
    private RecyclerView recyclerView;

    /**
     * Starts true to match an app bar that begins fully expanded, before any offset event arrives.
     */
    private boolean appBarExpanded = true;
    private boolean appBarCollapsed;

    public SwipeRefreshToggler(AppBarLayout appBarLayout, ViewGroup container, RecyclerView recyclerView) {
        this.appBarLayout = appBarLayout;
        this.container = container;
        this.recyclerView = recyclerView;

        // Listeners are registered only when all three views are non-null; otherwise the
        // container's state is never changed.
        if(this.appBarLayout != null && this.recyclerView != null && this.container != null) {
            this.appBarLayout.addOnOffsetChangedListener(this);
            this.recyclerView.addOnScrollListener(this);
        }
    }

    // Enables the container only while the list and the app bar are both at a matching scroll edge.
    private void updateRefreshEnabled() {
        if(this.recyclerView == null || this.appBarLayout == null || this.container == null) return;

        // A list that can scroll either way is judged by its edges; a list that cannot scroll at
        // all simply follows appBarExpanded.
        if (ViewCompat.canScrollVertically(this.recyclerView, -1) || ViewCompat.canScrollVertically(this.recyclerView, 1)) {
            // Example: a half-open bar disables the container; a list at its top with the bar
            // expanded enables it; a list at its bottom with the bar collapsed enables it.
            if (!(appBarExpanded || appBarCollapsed)) this.container.setEnabled(false);
            else if (!ViewCompat.canScrollVertically(this.recyclerView, -1) && appBarExpanded) this.container.setEnabled(true);
            else if (appBarCollapsed && !ViewCompat.canScrollVertically(this.recyclerView, 1)) this.container.setEnabled(true);
            else this.container.setEnabled(false);
        } else this.container.setEnabled(appBarExpanded);
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // The offset is 0 when the bar is fully expanded and negative as it scrolls up, so any
        // offset of 0 or more counts as expanded.
        this.appBarExpanded = offset >= 0;
        // Example: with a total range of 200, offset -200 marks collapsed, while offset -120
        // clears both flags.
        this.appBarCollapsed = appBarLayout.getTotalScrollRange() == Math.abs(offset);
        this.updateRefreshEnabled();
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // A change in scroll state does not touch the container; only onScrolled recomputes it.
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Recomputed on every scroll step, because the list's ability to scroll up or down can
        // change with each step.
        this.updateRefreshEnabled();
    }
}
