/*
 * Click listener that forwards any click, whatever view fired it, to the group adapter's
 * openKnowledgeSearch method.
 */
package com.mia.miababy.module.search;

import android.view.View;

final class HomeSearchGroupKnowledgeClickListener implements View.OnClickListener {
    private final HomeSearchGroupAdapter adapter;

    HomeSearchGroupKnowledgeClickListener(HomeSearchGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.openKnowledgeSearch();
    }
}
