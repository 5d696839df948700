/*
 * Builds one fan or follow list row from a layout and binds a MYUser to it: avatar, nickname,
 * optional group crown and level, and a follow button. FansFollowAdapter creates one of these per
 * recycled view and calls setFirstItem, setLastItem, then bindUser. A click on the follow button
 * runs onFollowClick. If the user is logged out, it registers this row as the login target and
 * opens the login page, and onEventLogin later reruns the same click. If the user is logged in, it
 * sends addFollow or removeFollow with a callback that holds this row. updateFollowButton relies
 * on bindUser having set user.
 */
package com.mia.miababy.module.personal.profile;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;
import com.mia.miababy.uiwidget.social.SocialView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;

public final class FansFollowItemView implements View.OnClickListener {

    /**
     * Used for inflating the row, reading color resources and strings, and opening the login and
     * user-space pages.
     */
    public Activity activity;
    private View rootView;
    private RoundedImageView avatarView;
    private ImageView crownIcon;
    private SocialView socialView;
    /**
     * Left package-visible, as is user below, so that other classes in this package can reach
     * them.
     */
    TextView followButton;
    private TextView levelText;
    private View topLine;
    private View bottomLine;
    private View fansBottomLine;
    MYUser user;

    public FansFollowItemView(Activity activity) {
        this.activity = activity;
        // The view is inflated with no parent, so the root element's layout_ attributes are not
        // applied here.
        this.rootView = LayoutInflater.from(this.activity).inflate(R.layout.fansfollow_list_item, null);
        this.avatarView = (RoundedImageView) this.rootView.findViewById(R.id.usericon);
        this.crownIcon = (ImageView) this.rootView.findViewById(R.id.crownIcon);
        this.socialView = (SocialView) this.rootView.findViewById(R.id.fans_name);
        this.followButton = (TextView) this.rootView.findViewById(R.id.btn_follow);
        this.fansBottomLine = this.rootView.findViewById(R.id.fansBottomLine);
        this.bottomLine = this.rootView.findViewById(R.id.BottomLine);
        this.topLine = this.rootView.findViewById(R.id.fansTopLine);
        this.levelText = (TextView) this.rootView.findViewById(R.id.fans_level);
    }

    /**
     * Static entry point that only forwards to updateFollowButton on the given row.
     */
    static void refreshFollowButton(FansFollowItemView itemView, String fan) {
        itemView.updateFollowButton(fan);
    }

    /**
     * Uses the pink style when user.isAddAttention(fan) is true, the plain one otherwise. A user
     * must already be bound.
     */
    void updateFollowButton(String fan) {
        if (this.user.isAddAttention(fan)) {
            this.followButton.setBackgroundResource(R.drawable.bg_follow_shape_pick);
            this.followButton.setTextColor(this.activity.getResources().getColorStateList(R.drawable.folllow_textview_pink_selector));
        } else {
            this.followButton.setBackgroundResource(R.drawable.bg_follow_shape);
            this.followButton.setTextColor(this.activity.getResources().getColorStateList(R.drawable.folllow_textview_selector));
        }
    }

    /**
     * Does nothing until a user is bound.
     */
    private void onFollowClick() {
        if (this.user != null) {
            if (!UserSessionApi.isLoggedIn()) {
                // onEventLogin below calls this method again, so the follow action can be retried
                // after login.
                EventBusProxy.setLoginTarget(this);
                ActivityNavigator.openLoginPage(activity);
            } else {
                if (UserSessionApi.getCurrentUserId().equals(this.user.id)) {
                    this.followButton.setVisibility(View.GONE);
                } else {
                    this.followButton.setVisibility(View.VISIBLE);
                }
                // A relation value of 1 sends removeFollow. A null value, or any other value,
                // sends addFollow. The null check comes first because comparing a null Integer
                // with 1 would throw while unboxing.
                if (this.user.relation_with_me != null && this.user.relation_with_me == 1) {
                    new UserProfileApi().removeFollow(user.id, new UserUnfollowCallback(this));
                }else {
                    if (this.user.relation_with_me != null) {
                        this.user.relation_with_me.intValue();
                    }
                    new UserProfileApi().addFollow(user.id, new UserFollowCallback(this));
                }
            }
        }
    }

    public final View getView() {
        return this.rootView;
    }

    /**
     * A null user leaves the row unchanged. Crown and level show only when group_user_info is
     * present; name, avatar, follow button and listeners are set for every user.
     */
    public final void bindUser(MYUser newUser) {
        this.user = newUser;
        if (newUser != null) {
            if (newUser.group_user_info == null) {
                // Both views are hidden explicitly so that a recycled row does not keep the
                // previous user's crown or level.
                this.crownIcon.setVisibility(View.GONE);
                this.levelText.setVisibility(View.GONE);
            } else {
                MYGroupUserInfo.GroupLevel groupLevel = newUser.group_user_info.getGroupLevel();
                // Official users and users at group_level 0 get neither badge. For example, a
                // non-official user at level 2 shows both.
                if (!newUser.isOfficial() && groupLevel.group_level != 0) {
                    this.levelText.setVisibility(View.VISIBLE);
                    this.levelText.setTextColor(groupLevel.textColor);
                    this.levelText.setText(groupLevel.levelName);
                    this.levelText.setBackgroundDrawable(groupLevel.textBgDrawable);
                    this.crownIcon.setVisibility(View.VISIBLE);
                    this.crownIcon.setImageResource(groupLevel.smallCrownIcon);
                } else {
                    this.crownIcon.setVisibility(View.GONE);
                    this.levelText.setVisibility(View.GONE);
                }
            }
            // Passing 0 clears the end drawable, so a recycled row that held an official user
            // loses its vip icon.
            this.socialView.setCompoundDrawablesWithIntrinsicBounds(0, 0, newUser.isOfficial() ? R.drawable.vipicon : 0, 0);
            ImageLoader.displayImage(newUser.icon, this.avatarView);
            if (!TextUtils.isEmpty(newUser.nickname)) {
                this.socialView.setVisibility(View.VISIBLE);
                this.socialView.setText(newUser.nickname);
                this.socialView.setClickText(newUser.nickname);
                // The nickname span covers the whole text, from 0 to its length.
                this.socialView.setNickNameSpan(0, this.socialView.length(), newUser);
            } else {
                this.socialView.setVisibility(View.GONE);
            }
            // Your own row, when logged in, has no follow button. Otherwise the text and style
            // both come from the getFollowTextResId string resource.
            if (UserSessionApi.isLoggedIn() && UserSessionApi.getCurrentUserId().equals(newUser.id)) {
                this.followButton.setVisibility(View.GONE);
            }else {
                this.followButton.setVisibility(View.VISIBLE);
                this.followButton.setText(newUser.getFollowTextResId());
                this.updateFollowButton(this.activity.getString(newUser.getFollowTextResId()));
            }
            // The listeners are set again on every bind. onClick tells the two views apart by id.
            this.followButton.setOnClickListener(this);
            this.avatarView.setOnClickListener(this);
        }
    }

    /**
     * The last row shows bottomLine in place of fansBottomLine. Every other row shows the reverse.
     */
    public final void setLastItem(boolean lastItem) {
        if(lastItem) {
            this.fansBottomLine.setVisibility(View.GONE);
            this.bottomLine.setVisibility(View.VISIBLE);
        }else {
            this.fansBottomLine.setVisibility(View.VISIBLE);
            this.bottomLine.setVisibility(View.GONE);
        }
    }

    /**
     * true hides the top divider, and false shows it.
     */
    public final void setFirstItem(boolean firstItem) {
        if(firstItem) {
            this.topLine.setVisibility(View.GONE);
        } else {
            this.topLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onClick(View view) {
        // Clicks from any other id are ignored.
        switch (view.getId()) {
            case R.id.btn_follow:
                this.onFollowClick();
                return;
            case R.id.usericon:
                ActivityNavigator.openUserSpace(activity, user);
                return;
        }
    }

    public final void onEventLogin() {
        this.onFollowClick();
    }
}
