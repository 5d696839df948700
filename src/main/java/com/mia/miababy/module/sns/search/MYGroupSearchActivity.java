package com.mia.miababy.module.sns.search;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.analytics.core.PageTrack;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.search.MYSearchView;
import com.mia.miababy.module.search.PromptClickListener;
import com.mia.miababy.module.search.SearchHistoryItemView;
import com.mia.miababy.module.search.SearchHistoryListener;
import com.mia.miababy.module.search.SearchViewListener;
import com.mia.miababy.preferences.SearchHistoryPrefs;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

/**
 * MY群组搜索输入页
 * Community search input: one filter page per tab (recent and hot searches, suggestions, hot
 * users). Submitting a keyword on the notes, parenting or discussion tab opens the result screen on
 * that tab; the user tab shows its results in place. Extras: "keyword" and "tab" (a tab name).
 */
@PageTrack
@SwipeBackDisabled
public class MYGroupSearchActivity extends BaseActivity implements SearchViewListener, SearchHistoryListener, PromptClickListener {

    // The tab names are the page titles; the discussion one matches R.string.sns_search_discuss_tab,
    // which the discussion list passes as the tab to open.
    public static final String NOTE_TAB = "Notes";
    public static final String PARENTING_TAB = "Parenting";
    public static final String DISCUSS_TAB = "Discussions";
    public static final String USER_TAB = "Users";

    private MYSearchView searchView;
    private ViewPager viewPager;

    SearchFilterPagerAdapter pagerAdapter;
    ArrayList<String> tabs = new ArrayList<String>();
    String keyword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_mygroup_search);

        // The same order as the result screen's pages, with the user tab last.
        this.tabs.add(NOTE_TAB);
        this.tabs.add(PARENTING_TAB);
        this.tabs.add(DISCUSS_TAB);
        this.tabs.add(USER_TAB);

        this.keyword = this.getIntent().getStringExtra("keyword");
        int tabIndex = this.tabs.indexOf(this.getIntent().getStringExtra("tab"));

        this.searchView = (MYSearchView) this.findViewById(R.id.searchView);
        this.searchView.setBackButtonVisible(false);
        this.searchView.setRightButtonVisible(true);
        this.searchView.setRightButtonText(R.string.cancel);
        // The input stays editable after a submit, since the user tab searches in place.
        this.searchView.setSectionKeywordViewEnable(false);
        this.searchView.setSearchText(this.keyword);
        this.searchView.showSearchMode();

        this.viewPager = (ViewPager) this.findViewById(R.id.view_pager);
        PagerSlidingTabStrip tabLayout = (PagerSlidingTabStrip) this.findViewById(R.id.tab_layout);
        this.pagerAdapter = new SearchFilterPagerAdapter(this, this.viewPager, this.getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        tabLayout.setViewPager(this.viewPager);
        this.viewPager.addOnPageChangeListener(new SearchPageChangeListener(this));
        this.viewPager.setCurrentItem(tabIndex < 0 ? 0 : tabIndex);
        this.searchView.setActionListener(this);
        // The first page gets no page selection, so it is handed the keyword here.
        this.pagerAdapter.getFragmentAt(this.viewPager.getCurrentItem()).setKeyword(this.keyword);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.none, R.anim.none);
    }

    /**
     * A list that starts scrolling takes the screen back from the keyboard.
     */
    final void clearSearchText() {
        this.searchView.hideKeyboard();
    }

    private static String getHistoryKey(String tab) {
        if (NOTE_TAB.equals(tab)) {
            return SearchHistoryPrefs.NOTES_SEARCH_HISTORY;
        } else if (PARENTING_TAB.equals(tab)) {
            return "parenting_search_history";
        } else if (DISCUSS_TAB.equals(tab)) {
            return "discuss_search_history";
        }
        return "user_search_history";
    }

    /**
     * Saves the keyword in the current tab's history. Users are searched on their own page; the
     * other tabs open the result screen on the same tab, and this screen closes.
     */
    final void startSearch(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        this.keyword = keyword;
        String tab = this.tabs.get(this.viewPager.getCurrentItem());
        SearchHistoryPrefs.addSearchKeyword(keyword, getHistoryKey(tab));
        this.searchView.hideKeyboard();
        if (USER_TAB.equals(tab)) {
            this.pagerAdapter.getFragment(tab).setKeyword(keyword);
        } else {
            ActivityNavigator.openGroupSearchResult(this, this.viewPager.getCurrentItem(), keyword, null, null);
            this.finish();
        }
    }

    @Override
    public final void onTextChange(String text) {
        this.keyword = text;
        this.pagerAdapter.getFragmentAt(this.viewPager.getCurrentItem()).setKeyword(text);
    }

    @Override
    public final void onSubmit(String text) {
        this.startSearch(text);
    }

    @Override
    public final void onSuggestionPick(String suggestion) {
        this.startSearch(suggestion);
    }

    @Override
    public final void onPromptClick(String text) {
        this.searchView.setSearchText(text);
        this.startSearch(text);
    }

    @Override
    public final void onCancel() {
        this.finish();
    }

    @Override
    public final void onFocus() {
        this.finish();
    }

    @Override
    public final void onClear() {
    }

    @Override
    public final void onHistoryItemSearched(SearchHistoryItemView.SearchType searchType, String key) {
    }

    /**
     * A tapped recent or hot word is searched as if typed.
     */
    @Override
    public final void onHistoryItemSearchedWith(SearchHistoryItemView.SearchType searchType, String key, String url) {
        this.searchView.setSearchText(key);
        this.startSearch(key);
    }
}
