/*
 * Forwards any click, whatever view fired it, to the group adapter's openTopicSearch method.
 */
package com.mia.miababy.module.search;

import android.view.View;

final class HomeSearchGroupTopicClickListener implements View.OnClickListener {
    private final HomeSearchGroupAdapter adapter;

    HomeSearchGroupTopicClickListener(HomeSearchGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.openTopicSearch();
    }
}
