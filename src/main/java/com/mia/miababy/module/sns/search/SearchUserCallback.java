/*
 * Applies a page of user search results to the user filter fragment's hotUsers list, which
 * UserRecyclerAdapter displays. Page 1 replaces the list and scrolls to the top, later pages
 * append, and the fragment's page counter becomes page + 1. An empty page marks the fragment as
 * loaded, so UserFilterLoadMoreListener stops requesting more.
 */
package com.mia.miababy.module.sns.search;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYGroupSearchUserDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class SearchUserCallback extends ApiCallback {
    final MYGroupUserFilterFragment fragment;
    final int page;

    SearchUserCallback(MYGroupUserFilterFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onError(VolleyError error) {
        super.onError(error);
        // A failure with no users yet shows the full-page network error; otherwise the list on
        // screen stays and a toast appears.
        if (this.fragment.hotUsers.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // Alerts are handled like network failures, passing a null error.
        onError((VolleyError) null);
    }

    @Override
    public final void onStart() {
        MYGroupUserFilterFragment.clearLoading(this.fragment);
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        MYGroupSearchUserDTO result = (MYGroupSearchUserDTO) baseDTO;
        super.onData(result);
        this.fragment.pageLoadingView.showContent();
        // A null or empty user list is the end-of-data signal.
        if (result.content.search_users == null || result.content.search_users.size() == 0) {
            MYGroupUserFilterFragment.markLoaded(this.fragment);
        }
        // Example: a reply for page 1 clears earlier results and stores 2 as the next page to
        // request.
        if (page == 1) {
            this.fragment.refreshView.getRefreshableView().scrollToPosition(0);
            fragment.hotUsers.clear();
        }
        if (result.content.search_users != null) {
            fragment.hotUsers.addAll(result.content.search_users);
        }
        fragment.userListAdapter.notifyDataSetChanged();
        fragment.page = page + 1;
    }
}
