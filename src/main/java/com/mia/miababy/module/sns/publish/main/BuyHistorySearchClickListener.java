/*
 * Swaps the buy-history search title for the search input when clicked. The title is hidden, and
 * the input layout is shown and focused. The input's text and hint are cleared, and the soft
 * keyboard opens on it.
 */
package com.mia.miababy.module.sns.publish.main;

import android.view.View;

import com.mia.miababy.utils.KeyboardUtil;

final class BuyHistorySearchClickListener implements View.OnClickListener {
    BuyHistorySearchClickListener(BuyHistoryActivity activity) {
        this.activity = activity;
    }
    final BuyHistoryActivity activity;
    public final void onClick(View v) {
        activity.searchTitle.setVisibility(View.GONE);
        activity.searchLayout.setVisibility(View.VISIBLE);
        activity.searchLayout.requestFocus();
        activity.searchInput.setText("");
        activity.searchInput.setHint("");
        KeyboardUtil.showKeyboard(activity.getApplicationContext(), activity.searchInput);
    }
}
