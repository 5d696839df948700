/*
 * Handles each page of notes loaded for a group channel fragment. The reply's notes are added to
 * the fragment's shared contents list, which is cleared first for page 1, and the adapter is then
 * notified. Errors and alerts show either a full-page network error or a toast. Each successful
 * reply moves the fragment's page on to the next number.
 */
package com.mia.miababy.module.sns.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYGroupNotesListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class ChannelNotesCallback extends ApiCallback {
    final MYGroupChannelFragment fragment;
    /**
     * The page number this request asked for, where 1 marks a fresh load.
     */
    final int page;

    ChannelNotesCallback(MYGroupChannelFragment groupChannelFragment, int page) {
        this.fragment = groupChannelFragment;
        this.page = page;
    }

    @Override
    public final void onError(VolleyError ex) {
        super.onError(ex);
        // With nothing loaded yet, the whole page shows the network error; otherwise only a toast
        // appears, so notes already shown stay in place.
        if (this.fragment.contents.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onAlert(BaseDTO data) {
        super.onAlert(data);
        // Alerts are treated as network errors by passing a null error to onError.
        onError((VolleyError) null);
    }

    @Override
    public final void onStart() {
        // Ends the pull-refresh and loading state as soon as the answer arrives.
        this.fragment.recyclerView.onRefreshComplete();
        this.fragment.loading = false;
    }

    @Override
    public final void onData(BaseDTO data) {
        boolean showEmpty = true;
        MYGroupNotesListDTO loadData = (MYGroupNotesListDTO) data;
        super.onData(loadData);
        this.fragment.pageLoadingView.showContent();
        // A missing or empty list sets noMore, which blocks further load-more calls.
        if (loadData.content == null || loadData.content.content_lists == null || loadData.content.content_lists.isEmpty()) {
            this.fragment.noMore = true;
        } else {
            this.fragment.noMore = false;
        }
        if (this.page == 1) {
            this.fragment.contents.clear();
        }
        // clearDirtyData runs on the reply before its list is appended.
        if (!(loadData.content == null || loadData.content.content_lists == null)) {
            loadData.clearDirtyData();
            this.fragment.contents.addAll(loadData.content.content_lists);
        }
        // The empty view shows only when nothing has been shown before and the list is still empty
        // after this page.
        if (this.fragment.dataShown || !this.fragment.contents.isEmpty()) {
            showEmpty = false;
        }
        this.fragment.recyclerView.showEmptyView(showEmpty);
        this.fragment.adapter.notifyDataSetChanged();
        // This advances even after an empty page; a reply for page 2 sets page to 3.
        this.fragment.page = this.page + 1;
    }
}
