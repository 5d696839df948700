/*
 * Handles the create-live response for the streaming host. It stores the stream and room data on
 * LiveActivity, swaps the start layout for the living layout, starts pushing the stream and joins
 * the chat room. onStart re-enables the activity's buttons before any result arrives.
 */
package com.mia.miababy.module.live;

import android.text.TextUtils;
import android.view.View;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.LiveCreateLive;
import com.mia.miababy.dto.LiveCreateLive.LiveCreateLiveInfo;
import com.mia.miababy.module.live.im.ChatRoomManager;

import org.greenrobot.eventbus.EventBus;

final class LiveCreateCallback extends ApiCallback {

	final LiveActivity activity;

	LiveCreateCallback(LiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError error) {
		super.onError(error);
	}

	@Override
	public void onAlert(BaseDTO dto) {
		super.onAlert(dto);
	}

	@Override
	public void onStart() {
		LiveActivity.enableButtons(this.activity);
	}

	@Override
	public void onData(BaseDTO dto) {
		LiveCreateLive liveCreateLive = (LiveCreateLive) dto;
		// A response without content leaves the activity and its layouts unchanged.
		if (liveCreateLive.content != null) {
			LiveCreateLiveInfo info = liveCreateLive.content;
			this.activity.streamInfo = info.getStreamInfo();
			this.activity.liveRoomInfo = info.room_info;
			// When room_info is missing, chatRoomId, anchorId and redBagId keep whatever values
			// they already held.
			if (this.activity.liveRoomInfo != null) {
				this.activity.chatRoomId = this.activity.liveRoomInfo.chat_room_id;
				this.activity.anchorId = this.activity.liveRoomInfo.tips;
				this.activity.redBagId = this.activity.liveRoomInfo.getRedBagId();
			}

			this.activity.startLiveLayout.setVisibility(View.GONE);
			this.activity.livingLayout.setVisibility(View.VISIBLE);
			if (this.activity.liveRoomInfo != null) {
				this.activity.actorView.setData(this.activity.liveRoomInfo.user_info);
			}
			// TextUtils.isEmpty treats both a null id and an empty id as no red bag, which hides
			// the button.
			this.activity.redBagButton.setVisibility(TextUtils.isEmpty(this.activity.redBagId) ? View.GONE : View.VISIBLE);
			this.activity.startPushStream();
			if (ChatRoomManager.isConnected()) {
				this.activity.joinChatRoom();
			} else {
				// join the chat room once the connection event arrives
				EventBus.getDefault().register(this.activity);
				// Init comes after registration, so a connection event it triggers is not missed.
				ChatRoomManager.init(this.activity.getApplicationContext());
			}
		}
	}
}
