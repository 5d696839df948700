/*
 * Runs the group search result screen, made of a search bar, a sort bar and a pager of three tabs
 * whose fragments come from the pager adapter. The keyword and starting tab come from a link's
 * query parameters or from intent extras. Each tab fragment gets the keyword through
 * updateKeyword. The sort bar shows the sort options of the current tab and reports choices to
 * that tab's fragment. Clearing the search, or picking an empty suggestion, opens the search
 * activity for the current tab; focusing the search bar or cancelling closes this screen.
 */
package com.mia.miababy.module.sns.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import com.astuetz.PagerSlidingTabStrip;
import com.mia.analytics.core.PageTrack;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.SortInfo;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.base.SwipeBackDisabled;
import com.mia.miababy.module.search.MYSearchView;
import com.mia.miababy.module.search.SearchViewListener;

import java.util.ArrayList;

/**
 * MY群组搜索条件筛选
 */
@PageTrack
@SwipeBackDisabled
public class MYGroupSearchResultActivity extends BaseActivity implements SearchViewListener {

	private MYSearchView searchView;
	private ViewPager viewPager;
	private PagerSlidingTabStrip tabLayout;

	SearchResultPagerAdapter pagerAdapter;
	/**
	 * The order of this list gives the pager positions: 0 note, 1 parenting, 2 discuss. Tab
	 * indexes and updateSortView depend on it.
	 */
	ArrayList<String> tabs = new ArrayList<String>();

	private ArrayList<SortInfo> generalSortInfos = new ArrayList<SortInfo>();
	private ArrayList<SortInfo> noteSortInfos = new ArrayList<SortInfo>();
	private ArrayList<SortInfo> postSortInfos = new ArrayList<SortInfo>();

	private int tabIndex;
	String keyword;
	String categoryId;
	String labelId;
	private MYGroupSortView sortView;

	@Override
	public void onBackPressed() {
		if (this.sortView.isExpanded()) {
			this.sortView.setExpanded(false);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_mygroup_search_result);

		this.tabs.add(MYGroupSearchActivity.NOTE_TAB);
		this.tabs.add(MYGroupSearchActivity.PARENTING_TAB);
		this.tabs.add(MYGroupSearchActivity.DISCUSS_TAB);

		this.noteSortInfos.add(new SortInfo(getString(R.string.sns_search_notes_sort_hot), "hot", "desc "));
		this.noteSortInfos.add(new SortInfo(getString(R.string.sns_search_notes_sort_time), "new", "desc "));

		this.postSortInfos.add(new SortInfo(getString(R.string.sns_search_notes_sort_hot), "hot", "desc "));
		this.postSortInfos.add(new SortInfo(getString(R.string.sns_search_notes_sort_time), "new", "desc "));

		// The parenting tab offers a general order and a hot order, instead of the hot and newest
		// orders of the other tabs.
		this.generalSortInfos.add(new SortInfo(getString(R.string.sns_search_notes_sort_general), "normal", "desc "));
		this.generalSortInfos.add(new SortInfo(getString(R.string.sns_search_notes_sort_hot), "hot", "desc "));

		Intent intent;
		Uri uri = this.getIntent().getData();
		// A link carries only the keyword and the tab, so categoryId and labelId stay null on this
		// path.
		if (uri != null) {
			this.keyword = uri.getQueryParameter("keyword");
			String s = uri.getQueryParameter("tab_id");
			// A missing or non-numeric tab_id falls back to tab 0; for example "2" opens the
			// discuss tab and "x" opens the note tab.
			if (s == null || !s.matches("\\d+")) {
				s = "0";
			}
			this.tabIndex = Integer.parseInt(s);
		} else {
			intent = this.getIntent();
			this.keyword = intent.getStringExtra("keyword");
			this.categoryId = intent.getStringExtra("categoryId");
			this.labelId = intent.getStringExtra("labelId");
			this.tabIndex = intent.getIntExtra("tab", 0);
		}

		this.searchView = (MYSearchView)this.findViewById(R.id.searchView);
		this.searchView.setLeaveLast(true);
		this.searchView.setRightButtonVisible(false);
		this.searchView.setBackButtonVisible(true);
		this.searchView.setActionListener(this);
		this.searchView.hideKeyboard();

		this.sortView = (MYGroupSortView)this.findViewById(R.id.sortView);

		this.viewPager = (ViewPager)this.findViewById(R.id.view_pager);
		this.tabLayout = (PagerSlidingTabStrip)this.findViewById(R.id.tab_layout);

		this.pagerAdapter = new SearchResultPagerAdapter(this, this.viewPager, this.getSupportFragmentManager());
		this.viewPager.setAdapter(this.pagerAdapter);
		this.tabLayout.setViewPager(this.viewPager);
		this.viewPager.addOnPageChangeListener(new SearchResultPageChangeListener(this));
		this.viewPager.setCurrentItem(this.tabIndex);

		if (this.tabIndex == 0) { // 需要主动加载数据，其它的onPageSelected方法会自动加载
			String tab = this.tabs.get(0);
			MYGroupBaseSearchResultFragment tabFragment = this.pagerAdapter.getFragment(tab);
			tabFragment.updateKeyword(this.keyword, true);
		}

		this.applyKeyword();
		// Runs after setCurrentItem, so the sort bar matches the starting tab.
		this.updateSortView();
	}

	/**
	 * Reads the pager's current position to pick the tab. It then gives the sort bar that tab's
	 * options, the fragment's current sort position and the fragment as listener. Any tab other
	 * than note or parenting gets the post options.
	 */
	final void updateSortView() {
		int position = this.viewPager.getCurrentItem();

		String tab = this.tabs.get(position);
		MYGroupBaseSearchResultFragment tabFragment = this.pagerAdapter.getFragment(tab);

		if (tab.equals(MYGroupSearchActivity.NOTE_TAB)) {
			this.sortView.setSortList(tabFragment.getSortPosition(), this.noteSortInfos, tabFragment);
		} else if (tab.equals(MYGroupSearchActivity.PARENTING_TAB)) {
			this.sortView.setSortList(tabFragment.getSortPosition(), this.generalSortInfos, tabFragment);
		} else {
			this.sortView.setSortList(tabFragment.getSortPosition(), this.postSortInfos, tabFragment);
		}
	}

	private void applyKeyword() {
		this.searchView.setSearchText(this.keyword);
		this.searchView.showKeywords();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A new intent updates only the keyword and tab fields; its categoryId and labelId go into
		// the tab fragment's arguments instead.
		this.keyword = intent.getStringExtra("keyword");
		this.tabIndex = intent.getIntExtra("tab", 0);

		this.applyKeyword();
		this.viewPager.setCurrentItem(this.tabIndex);

		String tab = this.tabs.get(this.tabIndex);
		MYGroupBaseSearchResultFragment tabFragment = this.pagerAdapter.getFragment(tab);
		// The fragment for this tab may not exist yet; in that case only the pager and the search
		// bar change.
		if (tabFragment != null) {
			Bundle args = tabFragment.getArguments();
			if(args != null) {
				// The arguments are written before updateKeyword runs, so the new filters are
				// already in place when the search starts.
				args.putString("labelId", intent.getStringExtra("labelId"));
				args.putString("categoryId", intent.getStringExtra("categoryId"));
			}
			tabFragment.updateKeyword(this.keyword, true);
		}
	}

	@Override
	public final void onCancel() {
		this.finish();
	}

	@Override
	public final void onClear() {
        // The search activity receives the tab name, not the tab index.
        String tab = this.tabs.get(this.viewPager.getCurrentItem());
        Intent intent = new Intent(this, MYGroupSearchActivity.class);
        intent.putExtra("keyword", this.keyword);
        intent.putExtra("tab", tab);
        this.startActivity(intent);
    }

	@Override
	public final void onFocus() {
		this.finish();
	}

	@Override
	public final void onSubmit(String keyword) {

	}

	@Override
	public final void onSuggestionPick(String keyword) {
		String tab = this.tabs.get(this.viewPager.getCurrentItem());

		// An empty pick leaves for the search activity. A non-empty one searches the current tab
		// again in place and leaves the other tabs as they are.
		if (TextUtils.isEmpty(keyword)) {
			Intent intent = new Intent(this, MYGroupSearchActivity.class);
			intent.putExtra("keyword", keyword);
			intent.putExtra("tab", tab);
			this.startActivity(intent);
		} else {
			this.keyword = keyword;
			MYGroupBaseSearchResultFragment tabFragment = this.pagerAdapter.getFragment(tab);
			tabFragment.updateKeyword(this.keyword, true);
		}
	}

	@Override
	public final void onTextChange(String text) {

	}

}
