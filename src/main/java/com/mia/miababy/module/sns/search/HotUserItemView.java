/*
 * A row showing one user: avatar, name, intro, official badge, group level with crown, and a
 * follow button. bind fills the views from a MYUser and keeps that user. A click on the follow
 * button either opens login or sends removeFollow or addFollow, chosen by relation_with_me.
 * UnfollowCallback or FollowCallback then writes the new relation back into the same user and
 * restyles the button through updateFollowState.
 */
package com.mia.miababy.module.sns.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityNavigator;

public final class HotUserItemView extends LinearLayout implements View.OnClickListener
{
	private SimpleDraweeView avatar;
	private ImageView crownView;
	private ImageView vipView;
	private TextView nameView;
	private TextView descView;
	/**
	 * Package-visible so the follow callbacks can relabel it.
	 */
	TextView followButton;
	private TextView levelView;

	/**
	 * The bound user. The follow callbacks update its relation_with_me, which the next click
	 * reads.
	 */
	MYUser user;

	public HotUserItemView(Context context) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		inflate(this.getContext(), R.layout.mygroup_hot_user_item, this);
		this.avatar = (SimpleDraweeView) this.findViewById(R.id.headerIcon);
		this.crownView = (ImageView) this.findViewById(R.id.crownIcon);
		this.vipView = (ImageView) this.findViewById(R.id.vipIcon);
		this.nameView = (TextView) this.findViewById(R.id.name);
		this.descView = (TextView) this.findViewById(R.id.desc);
		this.followButton = (TextView) this.findViewById(R.id.btn_follow);
		levelView = (TextView) this.findViewById(R.id.level);

		this.followButton.setOnClickListener(this);
	}

    /**
     * Picks the pink or the plain button style from user.isAddAttention applied to the given label
     * text. It needs user to have been set by bind first.
     */
    void updateFollowState(String isfollow) {
        if (user.isAddAttention(isfollow)) {
            this.followButton.setBackgroundResource(R.drawable.bg_follow_shape_pick);
            this.followButton.setTextColor(this.getContext().getResources().getColorStateList(R.drawable.folllow_textview_pink_selector));
        } else {
            this.followButton.setBackgroundResource(R.drawable.bg_follow_shape);
            this.followButton.setTextColor(this.getContext().getResources().getColorStateList(R.drawable.folllow_textview_selector));
        }
    }

	public final void bind(MYUser user)
	{
		this.user = user;

		this.nameView.setText(user.getName());

		// The button is hidden on the signed-in user's own row. On other rows it is labeled from
		// the user's follow text resource, and that resolved string also drives the style.
		if (this.user.isMe()) {
			this.followButton.setVisibility(View.GONE);
		} else {
			this.followButton.setVisibility(View.VISIBLE);
			this.followButton.setText(user.getFollowTextResId());
            updateFollowState(ResourceUtils.resolve(user.getFollowTextResId()));
		}

		vipView.setVisibility(user.isOfficial() ? View.VISIBLE : View.GONE);
		ImageLoader.display(user.icon, this.avatar);
		this.descView.setText(user.doozer_intro);

        // Level and crown show only for a non-official user who has group info and a group_level
        // other than 0. A level of 0 hides both.
        if (user.group_user_info == null) {
            crownView.setVisibility(View.GONE);
            levelView.setVisibility(View.GONE);
        } else {
            MYGroupUserInfo.GroupLevel groupLevel = user.group_user_info.getGroupLevel();
            if (user.isOfficial() || groupLevel.group_level == 0) {
                crownView.setVisibility(View.GONE);
                levelView.setVisibility(View.GONE);
            } else {
                levelView.setVisibility(View.VISIBLE);
                levelView.setTextColor(groupLevel.textColor);
                levelView.setText(groupLevel.levelName);
                levelView.setBackgroundDrawable(groupLevel.textBgDrawable);
                crownView.setVisibility(View.VISIBLE);
                crownView.setImageResource(groupLevel.smallCrownIcon);
            }
        }
    }

	@Override
	public final void onClick(View view) {
		// Only follow button clicks count, and nothing happens before bind has set a user.
		if (view != this.followButton || this.user == null) {
			return;
		}

		if (!UserSessionApi.isLoggedIn()) {
			ActivityNavigator.openLoginPage(this.getContext());
			return;
		}

		// Button visibility is worked out again by comparing the current session's user id with
		// this user's id.
		if (UserSessionApi.getCurrentUserId().equals(this.user.id)) {
			this.followButton.setVisibility(View.GONE);
		} else {
			this.followButton.setVisibility(View.VISIBLE);
		}
		// relation_with_me equal to 1 means the user is already followed, so the click unfollows.
		// Null or any other value sends a follow.
		if (this.user.relation_with_me != null && this.user.relation_with_me == 1) {
			new UserProfileApi();
			UserProfileApi.removeFollow(this.user.id, new UnfollowCallback(this));
		} else {
			if (this.user.relation_with_me != null) {
				this.user.relation_with_me.intValue();
			}
			new UserProfileApi();
			UserProfileApi.addFollow(this.user.id, new FollowCallback(this));
		}
	}
}
