/*
 * Applies the server's answer to a like or unlike on the topic detail screen. The subject takes
 * the returned liked flag and count, the logged-in user is added to or removed from its praising
 * users, and the like button and adapter are redrawn from it.
 */
package com.mia.miababy.module.sns.discuss;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PraiseBaseDto;
import com.mia.miababy.model.MYUser;

import java.util.ArrayList;

/**
 * Result of a praise from the topic detail's like button (SNSDiscussDetailActivity).
 */
public final class DiscussDetailPraiseCallback extends ApiCallback<PraiseBaseDto> {

	private final SNSDiscussDetailActivity activity;

	public DiscussDetailPraiseCallback(SNSDiscussDetailActivity activity) {
		super();
		this.activity = activity;
	}

	/**
	 * Removes only the first user whose id matches; stopping right after the removal keeps the
	 * loop from going on over the changed list.
	 */
	private static void removeUser(ArrayList<MYUser> users, String userId) {
		for (MYUser user : users) {
			if (TextUtils.equals(user.getId(), userId)) {
				users.remove(user);
				break;
			}
		}
	}

	@Override
	public final void onSuccess(BaseDTO dto) {
		PraiseBaseDto result = (PraiseBaseDto) dto;
		activity.subject.fancied_by_me = result.content.fancied_by_me;
		activity.subject.fancied_count = result.content.fancied_count;
		// A subject with no praise list gets an empty one, so the add or remove below can run.
		if (activity.subject.praise_user_info == null) {
			activity.subject.praise_user_info = new ArrayList<>();
		}
		if (result.content.fancied_by_me) {
			activity.subject.praise_user_info.add(UserSessionApi.getLoggedInUser());
		} else {
			removeUser(activity.subject.praise_user_info, UserSessionApi.getCurrentUserId());
		}
		activity.likeButton.setSelected(activity.subject.isFanciedByMe());
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public final void onStart() {
		// Makes the like button clickable again when the answer arrives, without calling super.
		activity.likeButton.setClickable(true);
	}
}
