package com.mia.miababy.module.search;

import android.view.View;

/**
 * Forwards clicks to the adapter's first-group handler; the clicked view is ignored.
 */
final class HomeSearchGroupFirstClickListener implements View.OnClickListener {
    private final HomeSearchGroupAdapter adapter;

    HomeSearchGroupFirstClickListener(HomeSearchGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.openTopicSearch();
    }
}
