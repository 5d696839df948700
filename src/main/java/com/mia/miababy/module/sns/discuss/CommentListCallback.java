/*
 * Receives one page of comments for the detail screen, copies them into a MYData list, merges them
 * into the activity's items through mergeComments and refreshes the adapter. The source string it
 * was built with is written into hotTitle, when that title exists.
 */
package com.mia.miababy.module.sns.discuss;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.CommentListDto;
import com.mia.miababy.model.MYData;

import java.util.ArrayList;

final class CommentListCallback extends ApiCallback {

	private final SNSDiscussDetailActivity activity;
	private final String source;
	private final boolean firstPage;

	CommentListCallback(SNSDiscussDetailActivity activity, String source, boolean firstPage) {
		super();
		this.activity = activity;
		this.source = source;
		this.firstPage = firstPage;
	}

	@Override
	public final void onError(VolleyError error) {
		super.onError(error);
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		super.onAlert(baseDTO);
	}

	@Override
	public final void onStart() {
		super.onStart();
	}

	@Override
	public final void onData(BaseDTO dto) {
		CommentListDto commentDto = (CommentListDto) dto;
		if (commentDto != null
				&& commentDto.content != null
				&& commentDto.content.comment_info != null
		) {
			ArrayList<MYData> tempList = new ArrayList<>();
			tempList.addAll(commentDto.content.comment_info);
			if (activity.hotTitle != null) {
				activity.hotTitle.text = source;
			}
			activity.mergeComments(true, firstPage, tempList);
			activity.adapter.notifyDataSetChanged();
		}
		// With firstPage false, loadComments is called with the activity's current pageIndex after
		// every answer, including one that carried no comments, since this check sits outside the
		// null checks.
		if (!firstPage) {
			activity.loadComments(activity.pageIndex);
		}
	}
}
