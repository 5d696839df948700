/*
 * Text watcher on the card detail input box that switches the activity between collapsed and
 * expanded input states as text appears or is cleared. Only afterTextChanged acts. It runs on
 * every edit, so the same state method can be called many times in a row.
 */
package com.mia.miababy.module.sns.detail;

import android.text.Editable;
import android.text.TextWatcher;

final class CardDetailsInputWatcher implements TextWatcher {
    final CardDetailsActivity activity;

    CardDetailsInputWatcher(CardDetailsActivity cardDetailsActivity) {
        this.activity = cardDetailsActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Reads the edit text itself, not the Editable. An empty box calls onInputCollapsed, and any
        // text calls onInputExpanded.
        if (this.activity.inputEditText.getText().toString().isEmpty()) {
            CardDetailsActivity.onInputCollapsed(this.activity);
        } else {
            CardDetailsActivity.onInputExpanded(this.activity);
        }
    }
}
