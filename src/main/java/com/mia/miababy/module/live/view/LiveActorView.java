/*
 * Header that shows a user's avatar, nickname and follow button; the button stays hidden unless
 * the user is neither the current user nor already followed. A tap on the button calls
 * UserProfileApi.addFollow with an ActorFollowCallback, which hides the button on success and
 * notifies the ActorFollowListener set through setOnFollowedActorListener.
 */
package com.mia.miababy.module.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.analytics.EventTracker;

public class LiveActorView extends FrameLayout implements View.OnClickListener {

	private SimpleDraweeView avatar;
	private TextView nameView;
	/**
	 * Package-visible, together with followListener, so ActorFollowCallback can update them.
	 */
	View followButton;
	ActorFollowListener followListener;
	private MYUser user;

	public LiveActorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(context, R.layout.live_actor, this);
		this.avatar = (SimpleDraweeView) findViewById(R.id.live_actor_avatar);
		this.nameView = (TextView) findViewById(R.id.live_actor_name);
		this.followButton = findViewById(R.id.live_actor_add_follow);
		this.followButton.setOnClickListener(this);
		this.followButton.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		// Without a user there is nothing to follow, so taps before setData are ignored.
		if (user == null) return;
		switch (v.getId()) {
			case R.id.live_actor_add_follow:
				EventTracker.onEventLiveFollowClick();
				this.followButton.setEnabled(false);
				UserProfileApi.addFollow(this.user.id, new ActorFollowCallback(this));
				break;
		}
	}

	public void setData(MYUser user) {
		this.user = user;
		// A null user is stored, but the avatar, name and button are left as they were.
		if (this.user == null) return;
		ImageLoader.loadImage(this.user.icon, this.avatar);
		this.nameView.setText(this.user.nickname);
		// Example: a user who is not the current user and is not yet followed gives showFollow
		// true, so the button becomes visible.
		boolean showFollow = !(this.user.isMe() || this.user.isFocusHim());
		this.followButton.setVisibility(showFollow ? View.VISIBLE : View.GONE);
	}

	public void setOnFollowedActorListener(ActorFollowListener listener) {
		this.followListener = listener;
	}
}
