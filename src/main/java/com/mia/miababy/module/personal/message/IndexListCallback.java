/*
 * Drives the activity's page-loading view from the size of newsList. A data reply shows content or
 * the empty state depending on what it held, while errors and alerts switch to the network-error
 * view only when newsList is empty.
 */
package com.mia.miababy.module.personal.message;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.NewsIndexListDto;

/**
 * Fills the message centre's index. Each response replaces the whole list.
 */
final class IndexListCallback extends ApiCallback<NewsIndexListDto> {
    private final NewsEnterActivity activity;

    IndexListCallback(NewsEnterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(VolleyError error) {
        // With nothing listed yet the page shows the network error; otherwise the list stays.
        if (this.activity.newsList.isEmpty()) {
            this.activity.pageLoading.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        // super.onAlert runs first; after it, an empty page turns into the network-error view and
        // a list already shown stays.
        super.onAlert(dto);
        if (this.activity.newsList.isEmpty()) {
            this.activity.pageLoading.showNetworkError();
        }
    }

    @Override
    public final void onData(NewsIndexListDto dto) {
        this.activity.newsList.clear();
        // A missing content or news_list leaves the list empty, which then shows the empty state
        // instead of failing.
        if (dto.content != null && dto.content.news_list != null) {
            this.activity.newsList.addAll(dto.content.news_list);
        }
        this.activity.adapter.notifyDataSetChanged();
        if (this.activity.newsList.isEmpty()) {
            this.activity.pageLoading.showEmpty();
        } else {
            this.activity.pageLoading.showContent();
        }
    }
}
