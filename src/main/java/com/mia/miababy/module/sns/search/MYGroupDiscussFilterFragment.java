/*
 * Builds the discussion page of the search input. initViews binds the shared filter views and the
 * hot list, and initData wires the history clear button. lazyLoad shows the saved recent searches
 * and sends two requests, for hot topics and for ads, each with a callback that holds this
 * fragment. setHotTopics and clearHistory are package-private, so those same-package helpers can
 * reach them.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.DiscussListDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.sns.discuss.DiscussListItemView;
import com.mia.miababy.preferences.SearchHistoryPrefs;

import java.util.ArrayList;

/**
 * MY群组搜索 - 讨论Tab
 * Discussion page of the search input: recent searches, hot topics and ads.
 */
public class MYGroupDiscussFilterFragment extends MYGroupBaseFilterFragment {

    private LinearLayout hotListLayout;

    public static MYGroupDiscussFilterFragment newInstance() {
        return new MYGroupDiscussFilterFragment();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.mygroup_search_filter;
    }

    @Override
    public final void initViews(View view) {
        this.initFilterViews(view);
        this.hotListLayout = (LinearLayout) view.findViewById(R.id.hotListLayout);
    }

    @Override
    public final void initData() {
        this.historyCleanView.setOnClickListener(new HistoryClearClickListener(this));
    }

    @Override
    public final void lazyLoad() {
        // The history shown here is read under this key, while clearHistory goes through
        // SearchHistoryPrefs.clearDiscussSearchHistory.
        this.showHistory("discuss_search_history");
        GroupApi.requestWithHost("/search/hotTopicList/", DiscussListDto.class, new DiscussTopicCallback(this));
        GroupApi.getSearchAdList(new DiscussAdCallback(this));
    }

    /**
     * Topics are searched only when submitted, so a typed keyword is just kept.
     */
    @Override
    public final void onKeywordChanged(String keyword) {
        this.keyword = keyword;
    }

    final void clearHistory() {
        SearchHistoryPrefs.clearDiscussSearchHistory();
        // Hides the recent-words block at once instead of reloading the cleared history.
        this.recentWordsLayout.setVisibility(View.GONE);
    }

    final void setHotTopics(ArrayList<MYSubject> topics) {
        // Clears the list first, so a repeated load replaces the topics instead of appending them;
        // an empty list leaves the section blank.
        this.hotListLayout.removeAllViews();
        for (int i = 0; i < topics.size(); i++) {
            DiscussListItemView itemView = new DiscussListItemView(this.getActivity());
            // Only the first item hides its top line, so lines fall between items; three topics
            // give lines above the second and third.
            itemView.setTopLineVisible(i > 0);
            itemView.bindSubject(topics.get(i));
            itemView.setPosition(i);
            this.hotListLayout.addView(itemView);
        }
    }
}
