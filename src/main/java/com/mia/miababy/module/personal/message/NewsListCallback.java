/*
 * Handles one page response for a NewsDetailListFragment by writing into the fragment's items,
 * offset, hasMore, adapter and pageLoading. A failure shows the full-page network error only while
 * nothing has loaded yet. Otherwise the base class handles it and the shown rows stay.
 */
package com.mia.miababy.module.personal.message;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NewsCategoryListDto;

/**
 * Appends one page of a category's messages and keeps the offset that the next page starts from.
 */
final class NewsListCallback extends ApiCallback<NewsCategoryListDto> {
    private final NewsDetailListFragment fragment;

    NewsListCallback(NewsDetailListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // finishLoading runs as soon as the request starts, before any response arrives.
        NewsDetailListFragment.finishLoading(this.fragment);
    }

    @Override
    public final void onError(VolleyError error) {
        if (this.fragment.items.isEmpty()) {
            this.fragment.pageLoading.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        super.onAlert(dto);
        if (this.fragment.items.isEmpty()) {
            this.fragment.pageLoading.showNetworkError();
        }
    }

    @Override
    public final void onData(NewsCategoryListDto dto) {
        // A page counts as data only when content, news_list and at least one entry are all
        // present. With data, offset moves to the server's value and hasMore becomes false. With
        // none, offset stays and hasMore becomes true, so LoadMoreListener stops requesting.
        if (dto.content != null && dto.content.news_list != null && !dto.content.news_list.isEmpty()) {
            this.fragment.items.addAll(dto.content.news_list);
            this.fragment.offset = dto.content.offset;
            this.fragment.hasMore = false;
        } else {
            this.fragment.hasMore = true;
        }
        this.fragment.adapter.notifyDataSetChanged();
        // This is checked after the append. An empty page that follows earlier pages still shows
        // the content, and only an empty first page shows the empty state.
        if (this.fragment.items.isEmpty()) {
            this.fragment.pageLoading.showEmpty();
        } else {
            this.fragment.pageLoading.showContent();
        }
    }
}
