/*
 * Handles each page response for a PlusTopListFragment. A non-empty rank_list is appended and
 * advances the page counter. An empty or missing list marks the list as fully loaded and adds the
 * adapter's footer. Errors and alerts show the full-page network error when nothing is listed yet,
 * and an error footer otherwise.
 */
package com.mia.miababy.module.plus.home;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PlusTopListDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.TopListInfo;

import java.util.ArrayList;

final class TopListCallback extends ApiCallback {
    final PlusTopListFragment fragment;

    TopListCallback(PlusTopListFragment plusTopListFragment) { this.fragment = plusTopListFragment; }

    @Override
    public final void onError(VolleyError volleyError) {
        // With nothing shown yet, the full-page error view is used. Otherwise the adapter shows its
        // error footer and the base class handles the error.
        if (this.fragment.adapter.hasNoItems()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            this.fragment.adapter.showLoadErrorFooter();
            super.onError(volleyError);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDto) {
        if (this.fragment.adapter.hasNoItems()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            this.fragment.adapter.showLoadErrorFooter();
            super.onAlert(baseDto);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The fragment's loading flag is cleared as the request starts.
        this.fragment.loading = false;
    }

    @Override
    public final void onDataLoaded(BaseDTO baseDTO) {
        ArrayList<TopListInfo> topListInfos = ((PlusTopListDTO) baseDTO).content.rank_list;
        if (topListInfos != null && !topListInfos.isEmpty()) {
            this.fragment.adapter.appendItems(topListInfos, false);
            this.fragment.page++;
        } else {
            // Setting loaded stops LoadMoreScrollListener from asking for more pages.
            this.fragment.loaded = true;
            this.fragment.adapter.addLoadingFooter();
        }
        // This check runs after any append, so an empty first page shows the empty text, while a
        // later empty page keeps the existing items visible.
        if (this.fragment.adapter.hasNoItems()) {
            this.fragment.pageLoadingView.setEmptyText(R.string.plus_rank_empty);
            this.fragment.pageLoadingView.showEmpty();
        } else {
            this.fragment.pageLoadingView.showContent();
        }
    }
}
