/*
 * Fragment that lists hot words and recent searches from history list 0 as chip flows, with a
 * button that clears the history. initViews binds the views, initData attaches the click and
 * scroll listeners, and lazyLoad builds the hot chips and history and creates the words adapter.
 * The class is marked deprecated, and several of its callbacks are empty.
 */
package com.mia.miababy.module.search;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.preferences.TypedSearchHistoryPrefs;
import com.mia.miababy.dto.RelationWordsDto.RelationWordsItem;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.HotWordsModel;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.utils.analytics.EventTracker;

import java.util.ArrayList;

/**
 * 一个已经退役的类
 */
@Deprecated
public class ProductSearchFragment extends BaseFragment implements View.OnClickListener, AbsListView.OnScrollListener, PromptClickListener, SearchHistoryListener {
	SearchFragmentCallback hotWordsClickListener;
	
	private FlowLayout hotItemsLayout;	//热词容器
	private FlowLayout historyFlowLayout;	//搜索历史
	private View historyCleanView;
	private View historyPageView;
	private View hotWordsPageView;
	private View historyWordsPageView; //有历史搜索的界面
	private ListView historyListView;
	/**
	 * Set to true by lazyLoad; the clear button refreshes the page only while it is true.
	 */
	private boolean historyShowing;
	
	private SearchFragmentWordsAdapter wordsAdapter;
	/**
	 * Hot chips are built only when this list is non-null and non-empty; otherwise the hot section
	 * is hidden.
	 */
	private ArrayList<HotWordsModel> hotWords;
	ArrayList<RelationWordsItem> relationWords;
	
	@Override
	public final int getLayoutId() {
		return R.layout.fragment_product_searching;
	}
	
	@Override
	public final void initViews(View rootView) {
	    hotItemsLayout=(FlowLayout) rootView.findViewById(R.id.search_hot_items);
	    historyFlowLayout=(FlowLayout) rootView.findViewById(R.id.search_history_items);
	    historyCleanView=rootView.findViewById(R.id.search_history_clean);
	    historyPageView=rootView.findViewById(R.id.search_history_page);
		historyWordsPageView = rootView.findViewById(R.id.search_history_words_page);
		hotWordsPageView = rootView.findViewById(R.id.search_hot_words_page);
	    historyListView=(ListView) rootView.findViewById(R.id.search_lonver_list);
	}

	@Override
	public final void onHistoryItemSearched(SearchHistoryItemView.SearchType type, String keyword) {
		EventTracker.onEventSearchHistoryClick(keyword);
	}

	@Override
	public final void onHistoryItemSearchedWith(SearchHistoryItemView.SearchType type, String keyword, String itemUrl) {
		// ignored
	}

	@Override
	public final void initData() {
	    historyCleanView.setOnClickListener(this);
	    historyListView.setOnScrollListener(this);
	    historyPageView.setOnClickListener(this);
	    
	}

	@Override
	public final void lazyLoad() {
		historyShowing=true;
		showHistoryPage();

		// Hot chips are removed and rebuilt on each lazyLoad, while history chips are reused by
		// index.
		hotItemsLayout.removeAllViews();
		if (hotWords != null && hotWords.size() != 0) {
			for(int i=0;i<hotWords.size();i++){
				SearchHistoryItemView item=new SearchHistoryItemView(getActivity());
				item.setText(hotWords.get(i).key_word);
				// Each hot chip gets its own SearchHotClickListener around this fragment; history
				// chips use the fragment directly.
				item.setOnItemClickListener(new SearchHotClickListener(this));
				hotItemsLayout.addView(item);
			}
			hotWordsPageView.setVisibility(View.VISIBLE);
		} else {
			hotWordsPageView.setVisibility(View.GONE);
		}

		refreshHistory();
		// A new adapter is created on every lazyLoad.
		wordsAdapter=new SearchFragmentWordsAdapter(this);
	}
	
	private void showHistoryPage(){
		if(historyShowing){
			historyPageView.setVisibility(View.VISIBLE);
			historyListView.setVisibility(View.GONE);
		}
	}
	
	private void refreshHistory()
	{
		ArrayList<String> items = TypedSearchHistoryPrefs.getSearchHistory(0);
		if (items != null && items.size() != 0) {
			for(int i=0;i<items.size();i++){
				SearchHistoryItemView item=null;
				// The range check keeps getChildAt within the current children. Chips past the end
				// of the list are hidden, not removed.
				if(i>=0&&i<historyFlowLayout.getChildCount()) item=(SearchHistoryItemView) historyFlowLayout.getChildAt(i);
				if(item==null){
					item=new SearchHistoryItemView(getActivity());
					item.setOnItemClickListener(this);
					historyFlowLayout.addView(item);
				}
				item.setText(items.get(i)); item.setVisibility(View.VISIBLE);
			}
			for(int i=items.size();i<historyFlowLayout.getChildCount();i++)
			{
				historyFlowLayout.getChildAt(i).setVisibility(View.GONE);
			}
			historyWordsPageView.setVisibility(View.VISIBLE);
		} else {
			historyWordsPageView.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onPromptClick(String keyword) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_history_clean:
			// After clearing, refreshHistory reads an empty list and hides the history words
			// section.
			TypedSearchHistoryPrefs.clearSearchHistory(0);
			if(this.historyShowing)
			{
				showHistoryPage();
				refreshHistory();
			}
			EventTracker.onEventSearchHistoryClearClick();
			break;

		default:
			break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}
}
