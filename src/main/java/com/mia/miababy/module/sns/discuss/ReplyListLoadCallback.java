/*
 * Receives one page of replies for the reply-list activity, requested from pageOffset. On data it
 * fills activity.items, replacing them when pageOffset is "0" and appending otherwise, records the
 * last reply's offset for the next page, and switches the loading view. Errors and alerts replace
 * the page with an error or empty state only while no rows are shown; otherwise the base class
 * handles them.
 */
package com.mia.miababy.module.sns.discuss;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentListDto;

final class ReplyListLoadCallback extends ApiCallback {

	final SNSDiscussReplyListActivity activity;
	final String pageOffset;

	ReplyListLoadCallback(SNSDiscussReplyListActivity activity, String pageOffset) {
		this.activity = activity;
		this.pageOffset = pageOffset;
	}

	@Override
	public final void onError(VolleyError error) {
		if (this.activity.items.isEmpty()) {
			this.activity.pageLoadingView.showNetworkError();
			this.activity.bottomBarLayout.setVisibility(View.GONE);
		} else {
			super.onError(error);
		}
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		if (this.activity.items.isEmpty()) {
			this.activity.pageLoadingView.showEmpty();
			this.activity.bottomBarLayout.setVisibility(View.GONE);
		} else {
			super.onAlert(baseDTO);
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		// Ends the pull-to-refresh indicator as soon as the request callback starts.
		SNSDiscussReplyListActivity.resetLoading(this.activity);
		this.activity.recyclerView.refreshComplete();
	}

	@Override
	public final void onData(BaseDTO data) {
		// The answer of a load that a newer one (a sort change) replaced is dropped.
		if (this.activity.loadCallback != this) {
			return;
		}
		CommentListDto dto = (CommentListDto)data;

		if (dto != null && dto.content != null && dto.content.comment_info != null) {
			// "0" marks a first-page load, so the earlier rows are cleared before the new page is
			// added.
			if ("0".equals(this.pageOffset)) {
				this.activity.items.clear();
			}

			this.activity.items.addAll(dto.content.comment_info);
			// An empty page keeps the previous offset. Otherwise the last reply's offset, for
			// example "40", becomes the start of the next request.
			if (!dto.content.comment_info.isEmpty()) {
				this.activity.offset = dto.content.comment_info.get(dto.content.comment_info.size() - 1).offset;
			}

			this.activity.loadingMore = false;
		} else {
			// An answer without a comment list sets loadingMore and appends the end marker, but
			// only when rows already exist.
			this.activity.loadingMore = true;
			if (!this.activity.items.isEmpty()) {
				this.activity.items.add(new ReplyListEndMarker(this.activity));
			}
		}

		if (!this.activity.items.isEmpty()) {
			this.activity.pageLoadingView.showContent();
			this.activity.adapter.notifyDataSetChanged();
		} else {
			this.activity.pageLoadingView.showEmpty();
		}
	}
}
