/*
 * Click handler that asks the discuss filter fragment to clear its search history when the
 * attached view is tapped.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;

final class HistoryClearClickListener implements View.OnClickListener {
    private final MYGroupDiscussFilterFragment fragment;

    HistoryClearClickListener(MYGroupDiscussFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.clearHistory();
    }
}
