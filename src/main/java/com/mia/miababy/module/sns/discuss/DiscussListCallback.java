/*
 * Handles one page of the topic list for a fragment, adding topics to the fragment's shared
 * dataList and advancing its page counter. Page 1 is a refresh that clears the list first; later
 * pages append to it. Errors and alerts replace the page with an error or empty view only while
 * nothing is shown yet.
 */
package com.mia.miababy.module.sns.discuss;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.DiscussListDto;

final class DiscussListCallback extends ApiCallback {
    final SNSDiscussListFragment fragment;
    final int page;

    DiscussListCallback(SNSDiscussListFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onError(VolleyError error) {
        // With nothing on screen a full-page error is shown; otherwise the base callback's default
        // handling runs.
        if (fragment.dataList.isEmpty()) {
            fragment.loadingView.showNetworkError();
        } else {
            super.onError(error);
        }
    }

    @Override
    public final void onAlert(BaseDTO data) {
        if (fragment.dataList.isEmpty()) {
            fragment.loadingView.showEmpty();
        } else {
            super.onAlert(data);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The loading flag and the pull-down state are cleared before the result is handled.
        fragment.loading = false;
        fragment.recyclerView.refreshComplete();
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        DiscussListDto dto = (DiscussListDto) baseDTO;

        if (page == 1) {
            // 下拉刷新
            fragment.loadTopicIndex();
            // Page 1 replaces the old list, so an empty refresh shows the empty view.
            fragment.dataList.clear();
        }
        if (dto != null && dto.content != null && dto.content.topic_list != null && !dto.content.topic_list.isEmpty()) {
            fragment.dataList.addAll(dto.content.topic_list);
            // The counter moves only on a non-empty page: a filled page 3 sets page to 4. An empty
            // page leaves the counter and sets noMoreData.
            fragment.page = page + 1;
            fragment.noMoreData = false;
        } else {
            fragment.noMoreData = true;
        }

        if (fragment.dataList.isEmpty()) {
            fragment.loadingView.showEmpty();
        } else {
            fragment.loadingView.showContent();
            fragment.listAdapter.notifyDataSetChanged();
        }
    }
}
