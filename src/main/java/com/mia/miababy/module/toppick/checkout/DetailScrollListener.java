/*
 * Forwards each vertical scroll delta from the detail list to the activity, which adds the deltas
 * up to fade the title bar in and out.
 */
package com.mia.miababy.module.toppick.checkout;

import android.support.v7.widget.RecyclerView;

final class DetailScrollListener extends RecyclerView.OnScrollListener {
    private final FactoryCheckoutDetailActivity activity;

    DetailScrollListener(FactoryCheckoutDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.activity.onListScrolled(dy);
        super.onScrolled(recyclerView, dx, dy);
    }
}
