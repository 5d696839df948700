/*
 * Handles loading the discussion subject itself. An error or alert with no subject on screen yet
 * turns the whole page into an error or empty state and hides the bottom bar; with a subject
 * already shown, it only shows a toast. On success it stores the subject on the activity, updates
 * the header controls, adds the header rows, refreshes the adapter and then requests the hot
 * comments.
 */
package com.mia.miababy.module.sns.discuss;

import android.view.View;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.GroupSubjectDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class DiscussDetailCallback extends ApiCallback {

	private final SNSDiscussDetailActivity activity;

	DiscussDetailCallback(SNSDiscussDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onError(VolleyError error) {
		// With no subject loaded, the share button is hidden, so the user info gets a 15 dp right
		// margin in its place.
		if (activity.subject == null) {
			((RelativeLayout.LayoutParams) activity.userInfoView.getLayoutParams()).rightMargin = DensityUtil.dpToPx(15.0F);
			activity.loadingView.showNetworkError();
			activity.bottomBar.setVisibility(View.GONE);
			activity.bottomSeparator.setVisibility(View.GONE);
			activity.shareButton.setVisibility(View.GONE);
		} else {
			AppUtils.showToastRes(R.string.netwrok_error_hint);
		}
	}

	@Override
	protected final boolean shouldShowError() {
		return false;
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		if (activity.subject != null) {
			AppUtils.showToast(baseDTO.alert);
		} else {
			activity.loadingView.setEmptyText(baseDTO.alert);
			activity.bottomBar.setVisibility(View.GONE);
			activity.bottomSeparator.setVisibility(View.GONE);
			activity.loadingView.showEmpty();
		}
	}

	@Override
	public final void onStart() {
		// Clears the activity's loadingData flag when the request starts, without calling the base
		// onStart.
		activity.loadingData = false;
	}

	@Override
	public final void onData(BaseDTO dto) {
		GroupSubjectDto groupSubjectDto = (GroupSubjectDto) dto;
		// A missing level anywhere in the answer leaves subject null, which takes the empty branch
		// below.
		activity.subject = groupSubjectDto != null && groupSubjectDto.content != null
				&& groupSubjectDto.content.subject_info != null ? groupSubjectDto.content.subject_info : null;

		if (activity.subject != null) {
			// Share is shown only for a non-empty share_info; with it the user info gets no right
			// margin, and without it the user info gets 15 dp, the same as on error.
			activity.shareButton.setVisibility(activity.subject.share_info != null
					&& !activity.subject.share_info.isEmpty() ? View.VISIBLE : View.GONE);
			((RelativeLayout.LayoutParams) activity.userInfoView.getLayoutParams()).rightMargin = activity.subject.share_info != null
					&& !activity.subject.share_info.isEmpty() ? 0 : DensityUtil.dpToPx(15.0F);
			activity.userInfoView.setUser(activity.subject.user_info);
			activity.updateReplyNum(
					activity.subject.comment_count == null ? 0 : activity.subject.comment_count);
			activity.collectButton.setSelected(activity.subject.isFollowByMe());
			activity.likeButton.setSelected(activity.subject.isFanciedByMe());
			// The header rows are added and the list is refreshed first; only then is the first
			// page of hot comments requested.
			activity.addHeaderItems();
			activity.adapter.notifyDataSetChanged();
			activity.loadCommentsFor("hot", false);
			activity.bottomBar.setVisibility(View.VISIBLE);
			activity.bottomSeparator.setVisibility(View.VISIBLE);
			activity.loadingView.showContent();
		} else {
			activity.bottomBar.setVisibility(View.GONE);
			activity.bottomSeparator.setVisibility(View.GONE);
			activity.loadingView.showEmpty();
		}
	}
}
