package com.mia.miababy.module.sns.search;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.api.GroupApi;
import com.mia.miababy.api.SearchApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.HotWordsModel;
import com.mia.miababy.module.search.PromptClickListener;
import com.mia.miababy.module.search.SearchHistoryItemView;
import com.mia.miababy.preferences.SearchHistoryPrefs;

import java.util.ArrayList;

/**
 * MY群组搜索 - 笔记Tab
 * Notes page of the search input: recent searches, hot words and ads while the keyword is empty,
 * suggested words for a typed keyword. A tapped suggestion goes to searchHelper, the screen.
 */
public class MYGroupNotesFilterFragment extends MYGroupBaseFilterFragment implements View.OnClickListener {

    ListView remindList;
    NotesPromptAdapter remindAdapter;
    PromptClickListener searchHelper;
    private FlowLayout hotWordsLayout;
    private long lastSearchTime;

    public static MYGroupNotesFilterFragment newInstance(String type) {
        MYGroupNotesFilterFragment fragment = new MYGroupNotesFilterFragment();
        Bundle args = new Bundle();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mygroup_search_filter;
    }

    @Override
    public final void initViews(View view) {
        this.initFilterViews(view);
        this.remindList = (ListView) view.findViewById(R.id.searchRemindList);
        this.hotWordsLayout = (FlowLayout) view.findViewById(R.id.hotWordsLayout);
        this.searchHelper = (PromptClickListener) this.getActivity();
    }

    @Override
    public final void initData() {
        this.historyCleanView.setOnClickListener(this);
        this.remindList.setOnTouchListener(new NotesFilterTouchListener(this));
    }

    @Override
    public final void lazyLoad() {
        this.showHistory(SearchHistoryPrefs.NOTES_SEARCH_HISTORY);
        SearchApi.getHotWords(new NotesHotWordsCallback(this));
        GroupApi.getSearchAdList(new NotesFilterAdCallback(this));
    }

    /**
     * An empty keyword brings back the recent and hot words. A typed one asks for suggestions, at
     * most once every 300 ms; the latest one held back is asked for when the 300 ms are over.
     */
    @Override
    public final void onKeywordChanged(String keyword) {
        this.keyword = keyword;
        if (this.remindList == null) {
            return;
        }
        if (TextUtils.isEmpty(keyword)) {
            this.remindList.setVisibility(View.GONE);
            this.filterPanel.setVisibility(View.VISIBLE);
        } else {
            long now = System.currentTimeMillis();
            if (now - this.lastSearchTime >= 300) {
                SearchApi.getRelationWords(new NotesRelationWordsCallback(this), keyword);
                this.lastSearchTime = now;
            } else {
                // A keyword held back is asked for 300 ms later while it is still the latest.
                new Handler().postDelayed(() -> {
                    if (keyword.equals(this.keyword)) {
                        this.onKeywordChanged(keyword);
                    }
                }, 300);
            }
        }
    }

    /**
     * Suggestions replace the panel only while a keyword is typed.
     */
    final void onRelationWordsLoaded() {
        if (!TextUtils.isEmpty(this.keyword)) {
            this.remindList.setVisibility(View.VISIBLE);
            this.filterPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Shows show_doc when there is one, and searches key_word.
     */
    final void setHotWords(ArrayList<HotWordsModel> hotWords) {
        this.hotWordsLayout.removeAllViews();
        for (HotWordsModel word : hotWords) {
            SearchHistoryItemView itemView = new SearchHistoryItemView(this.getActivity());
            itemView.setSearchType(SearchHistoryItemView.SearchType.Hot);
            itemView.setOnItemClickListener(this.itemClickListener);
            itemView.setRed(word.show_red);
            itemView.setSearchKeyWorld(word.key_word);
            itemView.setText(TextUtils.isEmpty(word.show_doc) ? word.key_word : word.show_doc);
            this.hotWordsLayout.addView(itemView);
        }
        this.hotContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.searchHistoryClean) {
            SearchHistoryPrefs.clearNotesSearchHistory();
            this.recentWordsLayout.setVisibility(View.GONE);
        }
    }
}
