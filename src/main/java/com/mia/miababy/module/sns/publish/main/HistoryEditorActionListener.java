/*
 * Runs BuyHistoryActivity's search from the keyboard action key and returns its result as whether
 * the action was handled.
 */
package com.mia.miababy.module.sns.publish.main;

import android.view.KeyEvent;
import android.widget.TextView;

final class HistoryEditorActionListener implements TextView.OnEditorActionListener {
    final BuyHistoryActivity activity;

    HistoryEditorActionListener(BuyHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A key press sends both down and up events. Only the up event, or a null event, runs the
        // search, so it runs once per press.
        if ((event != null) && (event.getAction() != KeyEvent.ACTION_UP)) {
            return false;
        }
        return activity.onSearchAction();
    }
}
