package com.mia.miababy.module.search;

import android.view.View;

/**
 * Forwards clicks to the adapter's second-group handler; the clicked view is ignored.
 */
final class HomeSearchGroupSecondClickListener implements View.OnClickListener {
    private final HomeSearchGroupAdapter adapter;

    HomeSearchGroupSecondClickListener(HomeSearchGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.openKnowledgeSearch();
    }
}
