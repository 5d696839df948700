/*
 * Runs the order search screen. On creation it fills a flow layout with saved search history of
 * type 1. A submitted keyword, whether typed, picked as a suggestion or tapped from history, is
 * saved to that history before the activity opens the order search result screen and closes
 * itself. The search view reports through the SearchViewListener callbacks, and history buttons
 * report through SearchHistoryListener.
 */
package com.mia.miababy.module.order.list;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.search.MYSearchView;
import com.mia.miababy.module.search.SearchHistoryItemView;
import com.mia.miababy.module.search.SearchHistoryListener;
import com.mia.miababy.module.search.SearchViewListener;
import com.mia.miababy.preferences.TypedSearchHistoryPrefs;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

public class OrderSearchActivity extends BaseActivity implements View.OnClickListener, SearchViewListener, SearchHistoryListener {

    private String keyword;
    private MYSearchView searchView;
    private View recentlyWordsLayout;
    private FlowLayout recentlyLayout;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_search_filter_order);

        recentlyWordsLayout = this.findViewById(R.id.searchRecentlyWordsLayout);
        recentlyLayout = (FlowLayout) this.findViewById(R.id.searchRecentlyLayout);

        this.findViewById(R.id.searchHistoryClean).setOnClickListener(this);

        this.searchView = (MYSearchView) this.findViewById(R.id.order_search_view);
        this.searchView.setTextHint(getResources().getString(R.string.order_list_search_all_hint));
        this.searchView.setDefaultKeyword("");
        this.searchView.setBackButtonVisible(false);
        this.searchView.setRightButtonVisible(true);
        this.searchView.setRightButtonText(R.string.category_selection_button_text_cancel);
        this.searchView.setActionListener(this);

        // Type 1 is the same key passed when clearing and adding below, so all three calls must
        // keep the same number to share one list.
        ArrayList<String> history = TypedSearchHistoryPrefs.getSearchHistory(1);
        if (history != null && history.size() != 0) {
            SearchHistoryItemView historyButton;
            for (int i = 0; i < history.size(); i++) {
                // Existing children are reused by index and only missing ones are created. With
                // three saved terms and five existing buttons, the first three are refilled and
                // the loop below hides the other two.
                historyButton = (SearchHistoryItemView) recentlyLayout.getChildAt(i);
                if (historyButton == null) {
                    historyButton = new SearchHistoryItemView(this);
                    historyButton.setSearchType(SearchHistoryItemView.SearchType.Recent);
                    historyButton.setOnItemClickListener(this);
                    recentlyLayout.addView(historyButton);
                }
                historyButton.setText(history.get(i));
                historyButton.setVisibility(View.VISIBLE);
            }
            for (int i = history.size(); i < recentlyLayout.getChildCount(); i++) {
                recentlyLayout.getChildAt(i).setVisibility(View.GONE);
            }
            recentlyLayout.setVisibility(View.VISIBLE);
        } else {
            // With no history the whole recent-words section, including its clean button, is
            // hidden.
            recentlyWordsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchHistoryClean:
                // Clearing only hides the section; the history buttons stay as children of
                // recentlyLayout.
                TypedSearchHistoryPrefs.clearSearchHistory(1);
                recentlyWordsLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public final void onTextChange(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public final void onFocus() {
        // Gaining focus in the search view closes this screen.
        finish();
    }

    @Override
    public final void onSubmit(String keyword) {
        this.keyword = keyword;
        // The keyword is saved before navigation; this method does not filter out empty keywords.
        TypedSearchHistoryPrefs.addSearchHistory(keyword, 1);
        ActivityNavigator.openOrderSearchResult(this, keyword);
        // The no-op animations make the switch to the result screen look instant, and finish then
        // removes this screen from the back stack.
        overridePendingTransition(R.anim.none, R.anim.none);
        finish();
    }

    @Override
    public final void onClear() {
    }

    @Override
    public final void onCancel() {
        this.finish();
    }

    @Override
    public final void onSuggestionPick(final String suggestion) {
        // Empty suggestions are ignored. Otherwise the keyword view is shown, the search is
        // submitted and the keyboard is hidden, in that order.
        if (!TextUtils.isEmpty(suggestion)) {
            this.searchView.showKeywordView();
            this.onSubmit(suggestion);
            this.searchView.hideKeyboard();
        }
    }

    @Override
    public final void onHistoryItemSearched(SearchHistoryItemView.SearchType searchType, String history) {
        this.onSubmit(history);
    }

    @Override
    public final void onHistoryItemSearchedWith(SearchHistoryItemView.SearchType searchType, String hotword, String notused) {
    }
}
