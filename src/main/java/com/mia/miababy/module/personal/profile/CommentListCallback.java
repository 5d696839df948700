/*
 * Handles one page response for the comment fragment. It appends comments to the fragment's shared
 * items, advances its page counter and refreshes its adapter. The page number passed in decides
 * the first-page handling: page 1 adds an empty-state placeholder when no comments arrive and
 * replaces the loading view with content. On error, the full network error layout appears only
 * while nothing is listed yet, and a toast is shown in every case.
 */
package com.mia.miababy.module.personal.profile;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentMyDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYData;
import com.mia.miababy.utils.AppUtils;

final class CommentListCallback extends ApiCallback {
    final UserSpaceCommentFragment fragment;
    /**
     * This is the page the request asked for; only page 1 gets first-page handling.
     */
    final int page;

    CommentListCallback(UserSpaceCommentFragment userSpaceCommentFragment, int i) {
        this.fragment = userSpaceCommentFragment;
        this.page = i;
    }

    @Override
    public final void onStart() {
        super.onStart();
        this.fragment.loading = false;
    }

    @Override
    public final void onError(VolleyError volleyError) {
        super.onError(volleyError);
        if (this.fragment.items.isEmpty()) {
            this.fragment.pageLoadingView.showNetworkError();
        }
        AppUtils.showToastRes(R.string.netwrok_error_hint);
    }

    @Override
    public final void onData(BaseDTO baseDTO) {
        CommentMyDto commentMyDto = (CommentMyDto) baseDTO;
        super.onData(commentMyDto);
        if (this.page == 1) {
            if (commentMyDto == null || commentMyDto.content == null || commentMyDto.content.comment_list == null || commentMyDto.content.comment_list.isEmpty()) {
                // This placeholder is not a MYComment, so CommentListAdapter shows it as the empty
                // row.
                this.fragment.items.add(new MYData());
            }
            this.fragment.pageLoadingView.showContent();
        }
        // A missing list ends paging by setting loaded. An empty list still advances page and
        // adds no rows.
        if (commentMyDto == null || commentMyDto.content == null || commentMyDto.content.comment_list == null) {
            this.fragment.loaded = true;
            return;
        }
        // For example, a fragment page of 3 becomes 4, so the next load-more asks for the
        // following page.
        this.fragment.page = this.fragment.page + 1;
        this.fragment.items.addAll(commentMyDto.content.comment_list);
        this.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAlert(BaseDTO baseDTO) {
        super.onAlert(baseDTO);
        // An alert response is handled like a network failure, passing a null error.
        onError((VolleyError) null);
    }
}
