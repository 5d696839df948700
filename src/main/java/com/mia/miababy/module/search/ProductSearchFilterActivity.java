/*
 * Runs the product search input screen. It reads the initial text and entry point from the intent,
 * fills the hot-word and recent-search chips, and, outside the groupon flow, requests hot
 * categories. Typing in MYSearchView reaches onTextChange, which swaps the history panel for the
 * suggestion list and throttles suggestion requests. Every way of searching (submit, suggestion
 * pick, chip click) goes through startSearch. startSearch records the word in the search history
 * of the current flow, then either hands a result intent back to the caller or opens the result
 * screen, and finishes.
 */
package com.mia.miababy.module.search;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.api.CategoryFilterApi;
import com.mia.miababy.api.GrouponApi;
import com.mia.miababy.api.SearchApi;
import com.mia.miababy.preferences.TypedSearchHistoryPrefs;
import com.mia.miababy.dto.HotWordsDto.HotWordWrapper;
import com.mia.miababy.dto.SearchHotCategotyDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.CategoryContentInfo;
import com.mia.miababy.model.HotWordsModel;
import com.mia.miababy.model.MYCategory;
import com.mia.miababy.model.MultipleItem;
import com.mia.miababy.module.base.BaseActivity;
import com.mia.miababy.module.category.home.model.CategorySectionData;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ProductSearchFilterActivity extends BaseActivity implements View.OnClickListener,SearchViewListener ,SearchHistoryListener{

	/**
	 * remindList holds the suggestions and historyLayout holds the history and hot-word panel;
	 * showHistoryPanel and showRemindList switch between the two.
	 */
	ListView remindList;
	private LinearLayout hotMainLayout;
	MYSearchView searchView;
	View historyLayout;
	private FlowLayout recentlyFlowLayout;
	private View recentlyWordsLayout;
	private FlowLayout hotWordsFlowLayout;
	/**
	 * Latest text in the search box; the delayed suggestion check compares against it, and
	 * startSearch overwrites it.
	 */
	String keyword;
	/**
	 * Time in milliseconds of the last suggestion request; it starts at 0, so the first non-empty
	 * text always sends a request.
	 */
	private long lastSearchTime;
	private String title;
	/**
	 * -1 when the extra is missing; 0 makes startSearch return the result intent to the caller
	 * instead of starting a screen.
	 */
	private int from;
	/**
	 * Taken from the hot-word wrapper and sent with hot-word click tracking.
	 */
	private String sampleId;

	RelationWordsAdapter suggestCallbackHolder;
	private TextView hotWordTitle;//热词文案
	public String comeFrom;//入口
    SearchRecommendAdapter recommendAdapter;
    /**
     * True only when comeFrom is "from_groupon". It selects history list 2 instead of 0, the
     * groupon hot-words API, the groupon result screen, and skips the hot-category request.
     */
    boolean fromGroupon;
    RecyclerView recommendRecyclerView;
	private HotWordWrapper hotWordsWrapper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_filter_product);
		searchView =(MYSearchView) findViewById(R.id.product_search_view);
		historyLayout =findViewById(R.id.searchHistoryLayout);
        recentlyWordsLayout = findViewById(R.id.searchRecentlyWordsLayout);
		View clean = findViewById(R.id.searchHistoryClean);
		hotWordsFlowLayout = (FlowLayout) findViewById(R.id.searchHotLayout);
		hotWordTitle = (TextView) findViewById(R.id.hot_word_title);
		hotMainLayout = (LinearLayout) findViewById(R.id.search_hot_main_layout);
		recentlyFlowLayout = (FlowLayout) findViewById(R.id.searchRecentlyLayout);
		remindList =(ListView) findViewById(R.id.searchRemindList);
		clean.setOnClickListener(this);

        remindList.setOnTouchListener(new FilterTouchListener(this));
		Intent intent =getIntent();
		if (intent!=null) {
			title=intent.getStringExtra("title");
			this.keyword=intent.getStringExtra("keyword");
			this.from=intent.getIntExtra("from",-1);
			this.comeFrom = intent.getStringExtra("comeFrom");
		}
		hotWordsWrapper = (HotWordWrapper) intent.getSerializableExtra("hotWordsInfo");
		fromGroupon = "from_groupon".equals(comeFrom);
		// title is preferred over keyword. When both are empty, the box stays empty and the
		// history panel shows.
		String searchInitKey = TextUtils.isEmpty(title) ? keyword : title;
		if (!TextUtils.isEmpty(searchInitKey)) {
			searchView.setSearchText(searchInitKey);
			searchView.showSearchMode();
			// Sends a suggestion request for the prefilled text right away.
			onTextChange(searchInitKey);
		}
		searchView.showSearchMode();
		searchView.setBackButtonVisible(false);
		searchView.setRightButtonVisible(true);
		searchView.setRightButtonText(R.string.category_selection_button_text_cancel);
		searchView.setActionListener(this);
		if (!fromGroupon) {
			recentlyFlowLayout.setMaxLines(2);
			hotWordsFlowLayout.setMaxLines(3);

			recommendRecyclerView = (RecyclerView) findViewById(R.id.recommendRV);
			// Spacing in pixels: 11dp between items, half of that, and 8dp.
			int spaceMiddle = DensityUtil.dpToPx(11.0F);
			int spaceHalf = spaceMiddle / 2;
			int spaceSmall = DensityUtil.dpToPx(8.0F);
			recommendRecyclerView.addItemDecoration(new ProductGridItemDecoration(this, spaceMiddle, spaceSmall, spaceHalf));
			CategoryFilterApi.request("/search/getHotCategories", SearchHotCategotyDto.class, new HotCategoryCallback(this));

		}
		showHistoryPanel();
		// Hot words passed in by the caller are used directly and need no request; otherwise one
		// of the two APIs is asked for them.
		if (hotWordsWrapper != null && hotWordsWrapper.hot_words != null) {
			fillHotWords(hotWordsWrapper);
		} else {
			if (fromGroupon) {
				GrouponApi.getGrouponHotWords(new HotWordsCallback(this));
			} else {
				SearchApi.getHotWords(new HotWordsCallback(this));
			}
		}

		ArrayList<String> items = fromGroupon ? TypedSearchHistoryPrefs.getSearchHistory(2) : TypedSearchHistoryPrefs.getSearchHistory(0);
		//最近搜索
		if(items !=null && items.size()!=0)
		{
            // Reuses existing chips by index and creates only the missing ones; chips past the end
            // of the list are hidden below, not removed.
            for (int i = 0; i < items.size(); i++) {
                SearchHistoryItemView itemView = (SearchHistoryItemView) recentlyFlowLayout.getChildAt(i);
                if(itemView==null)
                {
                    itemView = new SearchHistoryItemView(this);
                    itemView.setSearchType(SearchHistoryItemView.SearchType.Recent);
                    itemView.setOnItemClickListener(this);
                    recentlyFlowLayout.addView(itemView);

                }
                itemView.setText(items.get(i)); itemView.setVisibility(View.VISIBLE);

            }
            for (int i = items.size(); i < recentlyFlowLayout.getChildCount(); i++) {
                recentlyFlowLayout.getChildAt(i).setVisibility(View.GONE);
            }
            recentlyFlowLayout.setVisibility(View.VISIBLE);
        }else{
            // 如果为空，隐藏标题
            recentlyWordsLayout.setVisibility(View.GONE);
        }

	}
	
    /**
     * Every exit from this screen, including those through startSearch, runs without a transition
     * animation.
     */
    @Override
    public void finish() {
    	super.finish();
        overridePendingTransition(R.anim.none,R.anim.none);
    }

	//只取第一个分类分组，最多11项
	static List<MultipleItem> parseHotCategories(SearchHotCategotyDto dto) {
		// Returns null when there are no groups, so callers must handle null; dto.content itself
		// is read without a check.
		if (dto.content.hot_categories == null || dto.content.hot_categories.isEmpty()) {
			return null;
		}
		List<MultipleItem> items = new ArrayList<>();
		Iterator<CategoryContentInfo> iterator = dto.content.hot_categories.iterator();
		if (iterator.hasNext()) {
			CategoryContentInfo info = iterator.next();
			items.add(new MultipleItem(1, new CategorySectionData(info.title, info.url), 5));
			if (info.categorys != null) {
				for (MYCategory category : info.categorys) {
					items.add(new MultipleItem(2, category, 1));
				}
				// Example: a group with 15 categories yields 16 items, which are cut to the title
				// entry plus the first 10 categories. If categorys is null, the list holds only
				// the title entry.
				if (items.size() > 11) {
					items = new ArrayList<>(items.subList(0, 11));
				}
			}
		}
		return items;
	}

    /**
     * A null wrapper changes nothing. Otherwise sampleId is replaced, the chips are refilled by
     * index like the recent list, and the hot section is hidden when the word list is empty.
     */
    void fillHotWords(HotWordWrapper hotWordWrapper) {
		if (hotWordWrapper != null) {
			this.sampleId = hotWordWrapper.sample_id;
			ArrayList<HotWordsModel> hotWords = hotWordWrapper.hot_words;
			if (hotWords != null && hotWords.size() != 0 ) {
				for (int i = 0; i < hotWords.size(); i++) {
					SearchHistoryItemView itemView = (SearchHistoryItemView) hotWordsFlowLayout.getChildAt(i);
					if(itemView == null)
					{
						itemView = new SearchHistoryItemView(this);
						itemView.setSearchType(SearchHistoryItemView.SearchType.Hot);
						itemView.setOnItemClickListener(this);
						hotWordsFlowLayout.addView(itemView);
					}
					// The tag carries the is_ad flag. The chip shows show_doc, falling back to
					// key_word, but always searches key_word.
					itemView.setTag(hotWords.get(i).is_ad);
                    itemView.setRed(hotWords.get(i).show_red);
					itemView.setSearchKeyWorld(hotWords.get(i).key_word);
					itemView.setText(TextUtils.isEmpty(hotWords.get(i).show_doc) ? hotWords.get(i).key_word : hotWords.get(i).show_doc);
					itemView.setVisibility(View.VISIBLE);
				}
				for (int i = hotWords.size(); i < hotWordsFlowLayout.getChildCount(); i++)
				{
					hotWordsFlowLayout.getChildAt(i).setVisibility(View.GONE);
				}
				if (fromGroupon) {
					hotWordTitle.setText(R.string.groupon_search_hot_words_title);
				}
				hotMainLayout.setVisibility(View.VISIBLE);
			} else {
				hotMainLayout.setVisibility(View.GONE);
			}
			// Only the first word with recommend == 1 sets the box hint and the default keyword;
			// when no word has it, the earlier hint stays.
			for (int i = 0; hotWords != null && i < hotWords.size(); i++) {
				HotWordsModel model = hotWords.get(i);
				if (model.recommend == 1) {
					searchView.setTextHint(TextUtils.isEmpty(model.show_doc) ? model.key_word : model.show_doc);
					searchView.setDefaultKeyword(model.key_word);
					break;
				}
			}
		}
	}

    private void showHistoryPanel() {
		remindList.setVisibility(View.GONE);
		historyLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Does nothing while keyword is empty, so clearing the box keeps the history panel.
	 */
	void showRemindList() {
		if (!TextUtils.isEmpty(keyword)) {
			remindList.setVisibility(View.VISIBLE);
			historyLayout.setVisibility(View.GONE);
		}
	}
    
    /**
     * The word is saved to history before the screen leaves. The saved list is 2 for groupon and 0
     * otherwise, matching the list read in onCreate.
     */
    private void startSearch(String keyword) {
		this.keyword=keyword;
        Intent intent =null;
        if (fromGroupon) {
			TypedSearchHistoryPrefs.addSearchHistory(keyword, 2);
			intent = new Intent(this, ProductSearchResultActivity.class);
			intent.putExtra("from_groupon", true);
		} else {
			TypedSearchHistoryPrefs.addSearchHistory(keyword, 0);
			intent = new Intent(this, HomeSearchProductActivity.class);
		}
		intent.putExtra("keyword", keyword);
		// from == 0 means the caller gets the intent as a result; any other value, including the
		// default -1, starts the screen.
		if (from==0) {
			setResult(RESULT_OK,intent);
		}else {
			startActivity(intent);
		}
		overridePendingTransition(R.anim.none,R.anim.none);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Clears only the current flow's history list and hides the recent section; hot words stay
		// visible.
		case R.id.searchHistoryClean:
            if (fromGroupon) {
		    	TypedSearchHistoryPrefs.clearSearchHistory(2);
			} else {
				TypedSearchHistoryPrefs.clearSearchHistory(0);
			}
            recentlyWordsLayout.setVisibility(View.GONE);
			EventTracker.onEventSearchHistoryClearClick();
			break;

		default:
			break;
		}

	}

	@Override
	public void onTextChange(String text) {
		keyword=text;
		if (TextUtils.isEmpty(text)) {
				showHistoryPanel();
		}else {//在这里设置联想词

			// Example: a change at t=1000 sends a request. A change at t=1100 schedules a recheck
			// at 1400. If keyword is still that text then, the rerun sees 1400-1000 >= 300 and
			// sends the request.
			long time = System.currentTimeMillis();
			// At most one suggestion request goes out per 300 ms. A change within that window
			// is asked for 300 ms later while it is still the latest text.
			if (time - lastSearchTime >= 300) {
				SearchApi.getRelationWords(new RelationWordsCallback(this), text);
				lastSearchTime = time;
			} else {
				// The rerun goes back through the same throttle check, so a stale text never sends
				// a request.
				new Handler().postDelayed(() -> {
					if (text.equals(keyword)) {
						onTextChange(text);
					}
				}, 300);
			}
		}
	}

	@Override
	public void onSubmit(String text) {
		startSearch(text);
	}

	@Override
	public void onCancel() {
		finish();
		
	}

	/**
	 * Focusing the search view closes this screen.
	 */
	@Override
	public void onFocus() {
		finish();
	}

	@Override
	public void onSuggestionPick(String keyword) {
			// Empty picks are ignored. Otherwise the view switches to keyword mode before
			// startSearch finishes the screen.
			if (!TextUtils.isEmpty(keyword)) {
				searchView.showKeywordView();
				startSearch(keyword);
				searchView.hideKeyboard();
			}
	}

	@Override
	public void onClear() {
	}

	@Override
	public void onHistoryItemSearched(SearchHistoryItemView.SearchType type, String keyword) {
	}

	/**
	 * Hot-chip clicks are tracked with keyword, sampleId and itemUrl, recent-chip clicks with the
	 * keyword only; both then search.
	 */
	@Override
	public void onHistoryItemSearchedWith(SearchHistoryItemView.SearchType type, String keyword, String itemUrl) {
		if (type == SearchHistoryItemView.SearchType.Hot) {
			EventTracker.onEventSearchHotClick(keyword, sampleId, itemUrl);
		} else {
			EventTracker.onEventSearchHistoryClick(keyword);
		}
		startSearch(keyword);
	}
}
