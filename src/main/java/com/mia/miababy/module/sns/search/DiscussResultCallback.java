package com.mia.miababy.module.sns.search;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.DiscussListDto;

final class DiscussResultCallback extends ApiCallback {
    final MYGroupDiscussResultFragment fragment;
    final int page;

    DiscussResultCallback(MYGroupDiscussResultFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    /**
     * With nothing shown yet, the whole page switches to the network-error state. Otherwise the
     * default handling runs and the loaded list stays.
     */
    @Override
    public final void onError(VolleyError error) {
        // The answer to a request that a later one overtook is dropped, here and below.
        if (this.fragment.lastSearch != this) {
            return;
        }
        if (this.fragment.subjects.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        if (this.fragment.lastSearch != this) {
            return;
        }
        if (this.fragment.subjects.isEmpty()) {
            this.fragment.pageLoadingView.showEmpty();
        } else {
            super.onAlert(baseDTO);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.fragment.lastSearch == this) {
            this.fragment.loading = false;
        }
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        DiscussListDto dto = (DiscussListDto) baseDTO;
        if (this.fragment.lastSearch != this) {
            return;
        }

        if ( this.page == 1) {
            fragment.subjects.clear();
        }
        // An empty or missing topic list ends paging and leaves page unchanged.
        if (dto == null || dto.content == null || dto.content.topic_list == null || dto.content.topic_list.isEmpty()) {
            this.fragment.noMore = true;
        } else {
            this.fragment.subjects.addAll(dto.content.topic_list);
            this.fragment.page = this.page + 1;
            this.fragment.noMore = false;
        }

        // ready is true only on page 1 with hot topics and no search results, and it makes the adapter add a header row.
        // Hot topics are shown only when the search finds nothing.
        this.fragment.ready = (dto != null && dto.content != null && dto.content.hot_topic != null && !dto.content.hot_topic.isEmpty()) && (page == 1)
                && (dto.content.topic_list == null || dto.content.topic_list.isEmpty());
        if (fragment.ready) {
            fragment.subjects.addAll(dto.content.hot_topic);
        }

        if (this.fragment.subjects.isEmpty()) {
            this.fragment.pageLoadingView.showEmpty();
        } else {
            this.fragment.pageLoadingView.showContent();
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
