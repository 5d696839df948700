/*
 * Loads the users for the subscribe activity. onStart shows content, data replaces the activity's
 * users list and refreshes its adapter, and a missing or empty result shows the empty state.
 * Alerts show a network error.
 */
package com.mia.miababy.module.headline;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.UserListDto;

final class SubscribeUsersCallback extends ApiCallback {

	final HeadLineSubscribeActivity activity;

	SubscribeUsersCallback(HeadLineSubscribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAlert(BaseDTO baseDTO) {
		this.activity.pageLoadingView.showNetworkError();
	}

	@Override
	public final void onStart() {
		// Shows content as soon as the answer arrives, before any data is handled.
		activity.pageLoadingView.showContent();
	}

	@Override
	public final void onData(BaseDTO baseDTO) {
		UserListDto response = (UserListDto)baseDTO;
		UserListDto.UserListContent content = response.content;
		if(content != null) {
			// The old list is cleared first, so a null user_list leaves an empty list and leads to
			// the empty state.
			this.activity.users.clear();
			if(content.user_list != null) {
				// Replaces the reference; SubscribeUserAdapter reads activity.users on each call,
				// so it sees the new list.
				this.activity.users = content.user_list;
			}
			if(this.activity.users != null && !this.activity.users.isEmpty()) {
				this.activity.adapter.notifyDataSetChanged();
			} else {
				this.activity.pageLoadingView.showEmpty();
			}
		} else {
			this.activity.pageLoadingView.showEmpty();
		}
	}
}
