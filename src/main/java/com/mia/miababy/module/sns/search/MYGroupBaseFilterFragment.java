package com.mia.miababy.module.sns.search;

import android.view.View;

import com.mia.commons.widget.BannerView;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MyGroupAdvertismentInfo;
import com.mia.miababy.module.base.BaseFragment;
import com.mia.miababy.module.search.SearchHistoryItemView;
import com.mia.miababy.module.search.SearchHistoryListener;
import com.mia.miababy.preferences.SearchHistoryPrefs;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

/**
 * A page of the community search input screen. The screen hands each typed keyword to
 * setKeyword, and taps on recent or hot words go to itemClickListener. The notes, parenting and
 * discussion pages share the mygroup_search_filter layout: an ad banner, the tab's recent searches
 * and a hot section.
 */
public abstract class MYGroupBaseFilterFragment extends BaseFragment implements BannerView.OnItemClickListener {

    String keyword;
    SearchHistoryListener itemClickListener;

    BannerView adBanner;
    ArrayList<MyGroupAdvertismentInfo> adList = new ArrayList<MyGroupAdvertismentInfo>();
    View filterPanel;
    View recentWordsLayout;
    private FlowLayout recentLayout;
    View historyCleanView;
    View hotContainer;

    /**
     * Called with each keyword the screen receives; the page stores it itself.
     */
    public abstract void onKeywordChanged(String keyword);

    public final void setKeyword(String keyword) {
        this.onKeywordChanged(keyword);
    }

    /**
     * Looks up the shared views of the mygroup_search_filter layout.
     */
    final void initFilterViews(View view) {
        this.filterPanel = view.findViewById(R.id.filter_scroll);
        this.adBanner = (BannerView) view.findViewById(R.id.adBanner);
        this.recentWordsLayout = view.findViewById(R.id.searchRecentlyWordsLayout);
        this.recentLayout = (FlowLayout) view.findViewById(R.id.searchRecentlyLayout);
        this.historyCleanView = view.findViewById(R.id.searchHistoryClean);
        this.hotContainer = view.findViewById(R.id.searchHotLayout);
        this.adBanner.setOnItemClickListener(this);
    }

    /**
     * Shows the recent searches saved under the history key, reusing the word views by index; no
     * history hides the section.
     */
    final void showHistory(String historyKey) {
        ArrayList<String> history = SearchHistoryPrefs.getSearchHistory(historyKey);
        if (history == null || history.isEmpty()) {
            this.recentWordsLayout.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < history.size(); i++) {
            SearchHistoryItemView itemView = (SearchHistoryItemView) this.recentLayout.getChildAt(i);
            if (itemView == null) {
                itemView = new SearchHistoryItemView(this.getActivity());
                itemView.setSearchType(SearchHistoryItemView.SearchType.Recent);
                itemView.setOnItemClickListener(this.itemClickListener);
                this.recentLayout.addView(itemView);
            }
            itemView.setText(history.get(i));
            itemView.setVisibility(View.VISIBLE);
        }
        for (int i = history.size(); i < this.recentLayout.getChildCount(); i++) {
            this.recentLayout.getChildAt(i).setVisibility(View.GONE);
        }
        this.recentWordsLayout.setVisibility(View.VISIBLE);
    }

    /**
     * adList runs parallel to the banner's pictures, so a banner position names its ad.
     */
    @Override
    public void onItemClick(int position) {
        if (position >= 0 && position < this.adList.size()) {
            ActivityNavigator.openUrl(this.getActivity(), this.adList.get(position).jump_url);
        }
    }
}
