/*
 * After each edit, shows the delete button only for non-empty text. It then forwards the trimmed
 * text to the search view's action listener if one is set. The before-change and on-change
 * callbacks do nothing.
 */
package com.mia.miababy.module.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 输入框内容监听
 */
final class SearchTextWatcher implements TextWatcher {
    final MYSearchView searchView;

    SearchTextWatcher(MYSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        searchView.deleteButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
        // Whitespace-only input keeps the button visible but sends an empty string, so "  a "
        // sends "a" and "   " sends "".
        if (searchView.actionListener != null) searchView.actionListener.onTextChange(s.toString().trim());
    }
}
