/*
 * Reacts to each edit of BuyHistoryActivity's search box. It cancels any pending search, drops
 * earlier results and stores the trimmed keyword. An empty keyword hides the clear button and
 * shows the bought records, or the empty history when there are none. Otherwise the clear button
 * is shown and a new search starts.
 */
package com.mia.miababy.module.sns.publish.main;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.widget.MiaEditText;

final class HistorySearchTextWatcher extends MiaEditText.SimpleTextWatch {
    final BuyHistoryActivity activity;

    HistorySearchTextWatcher(BuyHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        activity.cancelPendingSearch();
        activity.searchResults.clear();
        // The keyword is trimmed, so input made only of whitespace counts as empty.
        activity.keyword = s.toString().trim();
        if (TextUtils.isEmpty(activity.keyword)) {
            activity.deleteButton.setVisibility(View.GONE);
            if (activity.records != null && activity.records.size() > 0) {
                activity.brandAdapter.setBoughtRecords(activity.records);
                activity.historyView.setDisplayHistory(true);
            } else {
                activity.brandAdapter.clearItems();
                activity.historyView.showHistory();
            }
        } else {
            activity.deleteButton.setVisibility(View.VISIBLE);
            activity.searchItems();
        }
    }
}
