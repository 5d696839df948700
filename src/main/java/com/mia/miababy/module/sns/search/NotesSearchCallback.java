/*
 * Handles one page of a notes search for MYGroupNotesSearchResultFragment. Each instance remembers
 * its page number and whether it is a fresh search, and only the instance stored in
 * fragment.lastSearch changes fragment state. Page 1 replaces the notes, a refresh also rebuilds
 * the brand filter list, and later pages append.
 */
package com.mia.miababy.module.sns.search;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYGroupSearchNotesDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class NotesSearchCallback extends ApiCallback {
    final /* synthetic */  MYGroupNotesSearchResultFragment fragment;
     final /* synthetic */ int page;
    final /* synthetic */  boolean refresh;

    NotesSearchCallback(final MYGroupNotesSearchResultFragment fragment, final int page, final boolean refresh) {
        super();
        this.fragment = fragment;
        this.page = page;
        this.refresh = refresh;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        // The answer to a request that a later one overtook is dropped, here and below.
        if(this.fragment.lastSearch != this) {
            return;
        }
        // A failure with nothing on screen shows the full-page error view, while with notes
        // already listed only a toast appears and the notes stay visible.
        if(this.fragment.subjects.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        }
        else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    protected final boolean shouldShowError() {
        return false;
    }

    @Override
    public final void onAlert(BaseDTO dto) {
        super.onAlert(dto);
        // Alert responses take the same path as network errors, with a null error.
        this.onError((VolleyError) null);
    }

    @Override
    public final void onStart() {
        // Only the current search clears the fragment's loading flag, and it does so when the
        // request starts.
        if(this.fragment.lastSearch == this) {
            this.fragment.loading = false;
        }
    }

    @Override
    public final void onData(BaseDTO dto) {
        MYGroupSearchNotesDTO dt = (MYGroupSearchNotesDTO) dto;
        super.onData(dt);
        if(this.fragment.lastSearch != this) {
            return;
        }
        this.fragment.pageLoadingView.showContent();
        // An empty or missing page sets noMore, and a non-empty one clears it.
        if(dt.content == null || dt.content.search_notes == null || dt.content.search_notes.isEmpty()) {
            this.fragment.noMore = true;
        }
        else {
            this.fragment.noMore = false;
        }

        if(this.page == 1) {
            this.fragment.refreshList.getRefreshableView().scrollToPosition(0);
            this.fragment.subjects.clear();
            if(this.refresh) {
                // A fresh search resets the brand selection to -1 and replaces the brands, and
                // hides the brand list when the response has none.
                this.fragment.selectedBrand = -1;
                this.fragment.brands.clear();
                if(dt.content != null && (dt.content.brandCondition != null) && !dt.content.brandCondition.isEmpty()) {
                    this.fragment.brandList.setVisibility(View.VISIBLE);
                    if(dt.content != null && (dt.content.brandCondition != null)) {
                        this.fragment.brands.addAll(dt.content.brandCondition);
                    }

                    this.fragment.brandAdapter.notifyDataSetChanged();
                }
                else {
                    this.fragment.brandList.setVisibility(View.GONE);
                }
            }
        }

        if(dt.content != null && (dt.content.search_notes != null)) {
            this.fragment.subjects.addAll(dt.content.search_notes);
        }

        if(this.fragment.subjects.isEmpty()) {
            this.fragment.pageLoadingView.showEmpty();
        }

        this.fragment.adapter.notifyDataSetChanged();
        // The next request asks for the following page, so after page 1 fragment.page becomes 2.
        this.fragment.page = this.page + 1;
    }
}
