/*
 * Handles the room-info request on the live-room screen. It records live_id and status for
 * analytics, then routes by room state: it enters a living room, offers the ended-room dialog for
 * a playback room, or shows a not-started message.
 */
package com.mia.miababy.module.live;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.analytics.api.AnalyticsTracker;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LiveRoomDTO;
import com.mia.miababy.exp.R;

final class RoomInfoCallback extends ApiCallback {

	final RoomActivity activity;

	RoomInfoCallback(RoomActivity activity) {
		this.activity = activity;
	}

	@Override
	protected boolean shouldShowError() {
		return false;
	}

	@Override
	public void onAlert(BaseDTO dto) {
		this.activity.loadingView.showErrorMessage(dto.alert);
	}

	@Override
	public void onData(BaseDTO dto) {
		LiveRoomDTO data = (LiveRoomDTO) dto;
		this.activity.roomInfo = data.room;
		AnalyticsTracker.addPageParam(this.activity, "live_id", this.activity.roomInfo != null ? this.activity.roomInfo.live_id : null, this.activity.mUuid);
		// Both params are recorded even when no room came back, with null values.
		AnalyticsTracker.addPageParam(this.activity, "status", this.activity.roomInfo != null ? Integer.valueOf(this.activity.roomInfo.status) : null, this.activity.mUuid);
		if (this.activity.roomInfo != null) {
			this.activity.loadingView.setVisibility(View.GONE);
			if (this.activity.roomInfo.isLiving()) {
				this.activity.bindRoomInfo();
				RoomActivity.enterRoom(this.activity);
			} else if (this.activity.roomInfo.isPlayback()) {
				this.activity.showRoomEndedDialog();
			} else {
				this.activity.bindRoomInfo();
				this.activity.loadingView.showError(R.string.live_room_unstart);
			}
		}
	}

	@Override
	public void onError(VolleyError error) {
		// The load error is shown only while no room has arrived, so a failed refresh keeps the
		// current screen.
		if (this.activity.roomInfo == null) {
			this.activity.loadingView.showError(R.string.live_room_loading_error);
		}
	}
}
