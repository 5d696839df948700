/*
 * Builds the parenting page of the search input. initViews binds the shared filter views and the
 * hot list, and initData makes this fragment the clear button's listener. lazyLoad shows the saved
 * recent searches and sends two requests, for hot knowledge and for ads, each with a callback that
 * holds this fragment. setHotKnowledge is package-private, so that callback can reach it.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;
import android.widget.LinearLayout;

import com.mia.miababy.api.GroupApi;
import com.mia.miababy.dto.SearchHotKnowledgeDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.module.yuer.knowledge.home.ParentingHomeKnowledgeItem;
import com.mia.miababy.preferences.SearchHistoryPrefs;

import java.util.ArrayList;

/**
 * MY群组搜索 - 育儿Tab
 * Parenting page of the search input: recent searches, hot knowledge and ads.
 */
public class MYGroupParentingFilterFragment extends MYGroupBaseFilterFragment implements View.OnClickListener {

    /**
     * Holds one ParentingHomeKnowledgeItem per hot entry, rebuilt by each setHotKnowledge call.
     */
    private LinearLayout hotListLayout;

    public static MYGroupParentingFilterFragment newInstance() {
        return new MYGroupParentingFilterFragment();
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
        this.historyCleanView.setOnClickListener(this);
    }

    @Override
    public final void lazyLoad() {
        // The history shown here is read under this key, while onClick clears it through
        // SearchHistoryPrefs.clearParentingSearchHistory.
        this.showHistory("parenting_search_history");
        GroupApi.requestWithHost("/search/hotKnowledgeList/", SearchHotKnowledgeDto.class, new KnowledgeCallback(this));
        GroupApi.getSearchAdList(new MYGroupParentingAdCallback(this));
    }

    /**
     * Knowledge is searched only when submitted, so a typed keyword is just kept.
     */
    @Override
    public final void onKeywordChanged(String keyword) {
        this.keyword = keyword;
    }

    final void setHotKnowledge(ArrayList<MYSubject> knowledge) {
        // Clears the list first, so a repeated load replaces the entries instead of appending
        // them; an empty list leaves the section blank.
        this.hotListLayout.removeAllViews();
        for (int i = 0; i < knowledge.size(); i++) {
            ParentingHomeKnowledgeItem itemView = new ParentingHomeKnowledgeItem(this.getActivity());
            itemView.bind(knowledge.get(i));
            // Each item gets its index in the list, starting at 0.
            itemView.setPosition(i);
            this.hotListLayout.addView(itemView);
        }
    }

    @Override
    public void onClick(View view) {
        // The id check means only a click on the clear button acts, even though this fragment is a
        // general click listener.
        if (view.getId() == R.id.searchHistoryClean) {
            SearchHistoryPrefs.clearParentingSearchHistory();
            // Hides the recent-words block at once instead of reloading the cleared history.
            this.recentWordsLayout.setVisibility(View.GONE);
        }
    }
}
