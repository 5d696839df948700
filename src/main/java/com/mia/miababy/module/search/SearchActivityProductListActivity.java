/*
 * Search entry screen that shows up to three saved keywords as buttons and turns a submitted,
 * picked or history keyword into a launch of SearchActivityProductListResultActivity. The keyword
 * and title arrive as extras, and the title is preferred when prefilling the search box.
 * openResult saves the keyword to history, then forwards either the caller's URI or its activity
 * and coupon extras. It returns the intent as this screen's result when "from" is 0, and starts
 * the result screen otherwise, finishing in both cases. Every finish skips the transition
 * animation.
 */
package com.mia.miababy.module.search;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.preferences.TypedSearchHistoryPrefs;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

public class SearchActivityProductListActivity extends BaseActivity implements View.OnClickListener, SearchViewListener, SearchHistoryListener {

	MYSearchView searchView;
	private View historyLayout;
	private View recentLayout;
	private View historyTitle;
	private FlowLayout recentFlowLayout;
	private ListView remindList;
	private String keyword;
	private String title;
	/**
	 * The "from" extra, -1 when absent. A value of 0 makes openResult return its intent as the
	 * result instead of starting the next screen.
	 */
	private int fromSource;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.search_activity_product_activity);

		this.searchView = (MYSearchView) this.findViewById(R.id.product_search_view);
		this.historyLayout = this.findViewById(R.id.searchHistoryLayout);
		this.recentLayout = this.findViewById(R.id.searchRecentlyLayout);
		View cleanBtn = this.findViewById(R.id.searchHistoryClean);
		// Uses the same id as recentLayout, so hiding recentLayout also hides these buttons.
		this.recentFlowLayout = (FlowLayout) this.findViewById(R.id.searchRecentlyLayout);
		this.remindList = (ListView) this.findViewById(R.id.searchRemindList);
		this.historyTitle = this.findViewById(R.id.searchHistoryTitle);

		cleanBtn.setOnClickListener(this);

		remindList.setOnTouchListener(new ProductListTouchListener(this));

		Intent intent = this.getIntent();
		if (intent != null) {
			this.fromSource = intent.getIntExtra("from", -1);
			this.title = intent.getStringExtra("title");
			this.keyword = intent.getStringExtra("keyword");
			String text = TextUtils.isEmpty(title) ? this.keyword : this.title;
			if (!TextUtils.isEmpty(text)) {
				this.searchView.setSearchText(text);
				this.searchView.showSearchMode();
				// Also copies the prefilled text into keyword and shows the history panel.
				this.onTextChange(text);
			}
			this.searchView.showSearchMode();
		}

		this.searchView.setBackButtonVisible(false);
		this.searchView.setRightButtonVisible(true);
		this.searchView.setRightButtonText(R.string.category_selection_button_text_cancel);
		this.searchView.setActionListener(this);
		this.searchView.setTextHint("商品分类/品牌/凑单价格");

		this.recentFlowLayout.setMaxLines(3);
		showRemindList();

		// Reads the same history that openResult writes with type 3 and that the clean button
		// clears.
		ArrayList<String> searchHistory = TypedSearchHistoryPrefs.getSearchHistory(3);
		if (searchHistory == null || searchHistory.size() == 0) {
			this.recentLayout.setVisibility(View.GONE);// search history buttons
			this.historyTitle.setVisibility(View.GONE);
		} else {
			// Reuses existing child buttons by index and creates only the missing ones. Children
			// past the list size are hidden, so two entries with three children leave the third
			// one gone.
			for (int i = 0; i < searchHistory.size(); i++) {
				SearchHistoryItemView button = (SearchHistoryItemView) this.recentFlowLayout.getChildAt(i);
				if (button == null) {
					button = new SearchHistoryItemView(this);
					button.setSearchType(SearchHistoryItemView.SearchType.Recent);
					button.setOnItemClickListener(this);
					this.recentFlowLayout.addView(button);
				}
				button.setText(searchHistory.get(i));
				button.setVisibility(View.VISIBLE);
			}
			for (int i = searchHistory.size(); i < this.recentFlowLayout.getChildCount(); i++) {
				this.recentFlowLayout.getChildAt(i).setVisibility(View.GONE);
			}
			this.recentFlowLayout.setVisibility(View.VISIBLE);
			historyTitle.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Hides the suggestion list and shows the history panel.
	 */
	private void showRemindList() {
		this.remindList.setVisibility(View.GONE);
		this.historyLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onTextChange(String s) {
		// Only records the typed text. No suggestions are fetched here.
		this.keyword = s;
		showRemindList();
	}

	@Override
	public final void onFocus() {
		this.finish();
	}

	@Override
	public final void onSubmit(String text) {
		// start a search list
		this.openResult(text);
	}

	@Override
	public final void onClear() {
	}

	@Override
	public final void onCancel() {
		this.finish();
	}

	@Override
	public void finish() {
		super.finish();
		this.overridePendingTransition(R.anim.none, R.anim.none);
	}

	@Override
	public final void onSuggestionPick(String term) {
		// Empty picks are ignored.
		if (!TextUtils.isEmpty(term)) {
			this.searchView.showKeywordView();
			this.openResult(term);
			this.searchView.hideKeyboard();
		}
	}

	private void openResult(String keyword) {
		this.keyword = keyword;
		// The keyword is saved to history before the screen closes, whichever way the result is
		// delivered.
		TypedSearchHistoryPrefs.addSearchHistory(keyword, 3);
		Intent intent = new Intent(this, SearchActivityProductListResultActivity.class);

		Uri uri = this.getIntent().getData();
		// A deep-link URI is forwarded whole. Only when there is none are the activity and coupon
		// extras copied one by one.
		if (uri != null) {
			intent.setData(uri);
		} else {
			intent.putExtra("activityId", this.getIntent().getStringExtra("activityId"));
			intent.putExtra("activityName", this.getIntent().getStringExtra("activityName"));
			intent.putExtra("isFromCoupon", this.getIntent().getBooleanExtra("isFromCoupon", false));
			intent.putExtra("couponPatchCode", this.getIntent().getStringExtra("couponPatchCode"));
			intent.putExtra("categoryString", this.getIntent().getStringExtra("categoryString"));
		}

		intent.putExtra("keyword", keyword);
		if (this.fromSource == 0) {
            // The caller gets the intent, with "keyword" set, through onActivityResult.
            this.setResult(RESULT_OK, intent);
		} else {
			this.startActivity(intent);
		}
		this.overridePendingTransition(R.anim.none, R.anim.none);
		this.finish();
	}

	// click listener
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.searchHistoryClean:// 清除历史记录
				// Clears history type 3 and hides both the buttons and their title right away.
				TypedSearchHistoryPrefs.clearSearchHistory(3);
				this.recentLayout.setVisibility(View.GONE);
				this.historyTitle.setVisibility(View.GONE);
				EventTracker.onEventSearchHistoryClearClick();
				break;
		}
	}

	@Override
	public final void onHistoryItemSearched(SearchHistoryItemView.SearchType type, String keyword) {
		// do nothing here
	}

	@Override
	public final void onHistoryItemSearchedWith(SearchHistoryItemView.SearchType type, String newKeyword, String rawKeyword) {
		// History buttons search with the new keyword they pass.
		this.openResult(newKeyword);
	}


}
