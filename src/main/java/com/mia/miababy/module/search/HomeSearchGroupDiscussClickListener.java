/*
 * Click listener that forwards any click, whatever view fired it, to the group adapter's
 * openDiscussList method.
 */
package com.mia.miababy.module.search;

import android.view.View;

final class HomeSearchGroupDiscussClickListener implements View.OnClickListener {
    private final HomeSearchGroupAdapter adapter;

    HomeSearchGroupDiscussClickListener(HomeSearchGroupAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        adapter.openDiscussList();
    }
}
