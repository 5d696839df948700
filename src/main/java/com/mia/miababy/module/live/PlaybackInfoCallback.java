/*
 * Handles the room-info request on the playback screen. It records live_id and status as page
 * analytics params, hides the loading view once a room arrives and shows room data only for a room
 * in playback. Alerts and errors become messages in the loading view.
 */
package com.mia.miababy.module.live;

import android.view.View;

import com.android.volley.VolleyError;
import com.mia.analytics.api.AnalyticsTracker;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LiveRoomDTO;
import com.mia.miababy.exp.R;

final class PlaybackInfoCallback extends ApiCallback {

	final LivePlaybackActivity activity;

	PlaybackInfoCallback(LivePlaybackActivity activity) {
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
		// Both params are recorded even without a room, with null values, under the activity's
		// mUuid.
		AnalyticsTracker.addPageParam(this.activity, "live_id", this.activity.roomInfo != null ? this.activity.roomInfo.live_id : null, this.activity.mUuid);
		AnalyticsTracker.addPageParam(this.activity, "status", this.activity.roomInfo != null ? Integer.valueOf(this.activity.roomInfo.status) : null, this.activity.mUuid);
		if (this.activity.roomInfo != null) {
			this.activity.loadingView.setVisibility(View.GONE);
			if (this.activity.roomInfo.isPlayback()) {
				this.activity.showRoomData();
			}
		}
	}

	@Override
	public void onError(VolleyError error) {
		// A failure after a room has loaded keeps the shown content instead of replacing it with
		// the error.
		if (this.activity.roomInfo == null) {
			this.activity.loadingView.showError(R.string.live_room_loading_error);
		}
	}
}
