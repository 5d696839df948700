/*
 * Handles the follow request that LiveActorView starts. On success it hides that view's follow
 * button and, if a follow listener is set, tells it the actor is now followed.
 */
package com.mia.miababy.module.live.view;

import android.view.View;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;

final class ActorFollowCallback extends ApiCallback {
	final LiveActorView actorView;

	ActorFollowCallback(LiveActorView actorView) {
		this.actorView = actorView;
	}

	@Override
	public final void onStart() {
		this.actorView.followButton.setEnabled(true);
	}

	@Override
	public final void onRequestSuccess(BaseDTO baseDTO) {
		this.actorView.followButton.setVisibility(View.GONE);
		if (this.actorView.followListener != null) {
			this.actorView.followListener.onActorFollowed();
		}
	}
}
