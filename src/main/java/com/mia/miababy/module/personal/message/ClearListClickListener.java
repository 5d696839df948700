package com.mia.miababy.module.personal.message;

import android.view.View;

/**
 * The header's "clear" button: clears the messages of the page shown.
 */
final class ClearListClickListener implements View.OnClickListener {
    private final NewsDetailListActivity activity;

    ClearListClickListener(NewsDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Nothing to clear before the first page has been built.
        if (this.activity.newsListFragment != null) {
            this.activity.newsListFragment.clearList();
        }
    }
}
