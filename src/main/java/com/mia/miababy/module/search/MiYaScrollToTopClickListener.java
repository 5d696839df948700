/*
 * Smoothly scrolls the MiYa fragment's recycler view back to position 0 when its scroll-to-top
 * view is clicked.
 */
package com.mia.miababy.module.search;

import android.view.View;

final class MiYaScrollToTopClickListener implements View.OnClickListener {
    final CategorySearchMiYaFragment fragment;

    MiYaScrollToTopClickListener(CategorySearchMiYaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.recyclerView.smoothScrollToPosition(0);
    }
}
