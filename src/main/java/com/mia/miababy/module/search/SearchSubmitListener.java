/*
 * Handles the search input's editor action. It acts only when the action has no key event or is a
 * key-up. It trims the input and falls back to defaultKeyword when the input is empty, and shows a
 * toast when both are empty. Submitting hides the keyboard, shows the keyword section when
 * enabled, and calls the action listener if one is set.
 */
package com.mia.miababy.module.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.KeyboardUtil;

/**
 * 搜索提交监听
 */
final class SearchSubmitListener implements TextView.OnEditorActionListener {
    final MYSearchView searchView;

    SearchSubmitListener(MYSearchView searchView) {
        this.searchView = searchView;
    }

    private void submitSearch(String text) {
        KeyboardUtil.hideKeyboard(searchView.getContext(), searchView.searchInput);
        if (searchView.sectionKeywordViewEnable) {
            searchView.showKeywords();
        }
        if (searchView.actionListener != null) {
            searchView.actionListener.onSubmit(text);
        }
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 仅在无按键事件或按键抬起时提交
        if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
            // A null text counts as empty, and "  shoes " becomes "shoes".
            String text = searchView.searchInput.getText() != null ? searchView.searchInput.getText().toString().trim() : "";
            if (TextUtils.isEmpty(text) && TextUtils.isEmpty(searchView.defaultKeyword)) {
                AppUtils.showToastRes(R.string.not_input_search_rowds);
            } else {

                if (TextUtils.isEmpty(text)) {
                    submitSearch(searchView.defaultKeyword);
                } else {
                    submitSearch(text);
                }
            }
        }
        // Returns false so the action is not consumed and default handling still runs.
        return false;
    }
}
