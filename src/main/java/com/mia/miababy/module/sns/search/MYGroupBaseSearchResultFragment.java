package com.mia.miababy.module.sns.search;

import android.text.TextUtils;

import com.mia.miababy.module.base.BaseFragment;

/**
 * A page of the community search result screen. The screen hands it the keyword through
 * updateKeyword and points the shared sort bar at it; the page keeps its own sort position.
 */
public abstract class MYGroupBaseSearchResultFragment extends BaseFragment implements OnSortSelectedListener {

    String keyword;
    int sortPosition;

    /**
     * Searches again for the current keyword from the first page.
     */
    public abstract void onSearchChanged();

    public final int getSortPosition() {
        return this.sortPosition;
    }

    /**
     * A new keyword, or a forced update, searches again once the page's views exist; before that
     * the keyword is kept for the page's first load.
     */
    public final void updateKeyword(String keyword, boolean force) {
        boolean changed = !TextUtils.equals(this.keyword, keyword);
        this.keyword = keyword;
        if ((changed || force) && this.getContentView() != null) {
            this.onSearchChanged();
        }
    }
}
