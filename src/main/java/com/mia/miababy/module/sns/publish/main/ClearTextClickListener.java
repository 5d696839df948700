/*
 * Clears BuyHistoryActivity's search box, hides its clear button and opens the soft keyboard again
 * for that same field, so the user can type a new query right away.
 */
package com.mia.miababy.module.sns.publish.main;

import android.view.View;

import com.mia.miababy.utils.KeyboardUtil;

final class ClearTextClickListener implements View.OnClickListener {
    final BuyHistoryActivity activity;

    ClearTextClickListener(BuyHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.searchInput.setText("");
        activity.deleteButton.setVisibility(View.GONE);
        KeyboardUtil.showKeyboard(activity, activity.searchInput);
    }
}
