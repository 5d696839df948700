/*
 * Shows a title row for a group card's author: avatar, name with an official badge, a bracketed
 * intro, group level crown and label, and a follow button. bindUser stores a non-null user and
 * fills the views. onClick reads that stored user, so a non-null bind must come before any click.
 * Follow and unfollow requests both report to a UserTitleFollowCallback built on this view.
 * updateFollowState redraws the button for a given follow state.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityNavigator;

public class MYGroupCardUserTitleView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView headImage;
    private ImageView crownIcon;
    private TextView nameView;
    private TextView levelNameView;
    private TextView descView;
    private TextView followButton;

    /**
     * Set only by bindUser with a non-null user. Both click branches dereference it.
     */
    MYUser user;

    public MYGroupCardUserTitleView(@NonNull Context context) {
        this(context, null);
    }

    public MYGroupCardUserTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MYGroupCardUserTitleView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this FrameLayout so the findViewById calls below resolve against it.
        inflate(this.getContext(), R.layout.miyagroup_card_usertitle, this);
        this.setBackgroundResource(R.color.white);

        this.nameView = (TextView) this.findViewById(R.id.name);
        this.levelNameView = (TextView) this.findViewById(R.id.level_name);
        this.descView = (TextView) this.findViewById(R.id.desc);
        this.headImage = (SimpleDraweeView) this.findViewById(R.id.userHeadImage);
        this.crownIcon = (ImageView) this.findViewById(R.id.crownIcon);
        this.followButton = (TextView) this.findViewById(R.id.follow);

        this.followButton.setOnClickListener(this);
        // The avatar shares this listener, and onClick's default branch opens the user's space for
        // any id other than follow.
        this.headImage.setOnClickListener(this);
    }

    public final void bindUser(MYUser user) {
        // A null user is ignored, leaving the previous user and every view as they were.
        if (user != null) {
            this.user = user;
            ImageLoader.display(user.icon, this.headImage);

            this.nameView.setText(user.getName());
            if (TextUtils.isEmpty(user.doozer_intro)) {
                descView.setVisibility(GONE);
            } else {
                descView.setVisibility(VISIBLE);
                // Wraps the intro in square brackets, e.g. "mom blogger" becomes "[mom blogger]".
                descView.setText(String.format("[%s]", user.doozer_intro));
            }

            // The button is removed on the signed-in user's own card, and its follow state is
            // drawn only for other users.
            this.followButton.setVisibility(UserSessionApi.isCurrentUser(user.id) ? GONE: VISIBLE);
            if (!UserSessionApi.isCurrentUser(user.id)) {
                this.updateFollowState(user.isFocusHim());
            }

            // Unlike the info view, official users still show their level here. Only group_level 0
            // hides it, and the crown uses bigCrownIcon.
            if(this.user.isOfficial()){
                nameView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.vipicon, 0);
            }else {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }
            if (this.user.group_user_info == null) {
                crownIcon.setVisibility(GONE);
                levelNameView.setVisibility(GONE);
            } else {
                MYGroupUserInfo.GroupLevel level = this.user.group_user_info.getGroupLevel();
                if (level.group_level == 0) {
                    crownIcon.setVisibility(GONE);
                    levelNameView.setVisibility(GONE);
                } else {
                    crownIcon.setVisibility(VISIBLE);
                    levelNameView.setVisibility(VISIBLE);
                    levelNameView.setTextColor(level.textColor);
                    levelNameView.setText(level.levelName);
                    levelNameView.setBackgroundDrawable(level.textBgDrawable);
                    crownIcon.setImageResource(level.bigCrownIcon);
                }
            }
        }
    }

    /**
     * True shows the followed text with no icon. False shows the follow text with bg_concern on
     * the left. Package-private so other classes in this package can redraw the button.
     */
    void updateFollowState(boolean isFollowHim) {
        if (isFollowHim) {
            followButton.setText(R.string.sns_home_yi_follow);
            followButton.setTextColor(getResources().getColor(R.drawable.folllow_textview_selector));
            followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            followButton.setText(R.string.sns_home_follow);
            followButton.setTextColor(getResources().getColor(R.drawable.folllow_textview_pink_selector));
            followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_concern, 0, 0, 0);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.follow:
                if (!UserSessionApi.isLoggedIn()) {
                    ActivityNavigator.openLoginPage(getContext());
                } else {
                    // isFocusHim picks the request direction. Both directions use the same
                    // callback type.
                    if (this.user.isFocusHim()) {
                        UserProfileApi.removeFollow(this.user.id, new UserTitleFollowCallback(this));
                    } else {
                        UserProfileApi.addFollow(this.user.id, new UserTitleFollowCallback(this));
                    }
                }
                break;
            default:
                ActivityNavigator.openUserSpace(this.getContext(), this.user);
                break;
        }
    }
}
