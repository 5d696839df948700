/*
 * Applies one page of user search results to the user search fragment. The page number the
 * callback was created with decides whether the list is reset, and the fragment's page then moves
 * to the one after it.
 */
package com.mia.miababy.module.sns.search;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.MYGroupSearchUserDTO;

final class GroupUserSearchCallback extends ApiCallback {
    final MYGroupUserSearchResultFragment fragment;
    final int page;

    GroupUserSearchCallback(MYGroupUserSearchResultFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public final void onStart() {
        // Calls the fragment's clearLoading as soon as the request starts.
        MYGroupUserSearchResultFragment.clearLoading(this.fragment);
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        MYGroupSearchUserDTO dto = (MYGroupSearchUserDTO) baseDTO;
        super.onData(dto);

        this.fragment.pageLoadingView.showContent();

        // A null or empty user list calls markLoaded before the list is touched.
        if (dto.content.search_users != null) {
            if (dto.content.search_users.size() == 0){
                MYGroupUserSearchResultFragment.markLoaded(this.fragment);
            }
        }else{
            MYGroupUserSearchResultFragment.markLoaded(this.fragment);
        }
        // Page 1 clears the old users so a new search starts from scratch; later pages append to
        // them.
        if (page == 1) {
            fragment.users.clear();
        }
        if (dto.content.search_users != null) {
            fragment.users.addAll(dto.content.search_users);
        }
        if (fragment.users.isEmpty()) {
            fragment.pageLoadingView.showEmpty();
        }
        fragment.adapter.notifyDataSetChanged();
        // page advances even when no users came back; for example, an empty page 2 still sets page
        // to 3.
        fragment.page = page + 1;
    }

}
