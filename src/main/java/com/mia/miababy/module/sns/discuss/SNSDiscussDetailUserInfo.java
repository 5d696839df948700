/*
 * Header row for a subject's author, with avatar, an optional crown and level badge, a line of
 * child details and a follow toggle. setUser stores the user and fills the views;
 * refreshFocusState and onClick read that stored user, so they need setUser to have run with a
 * non-null user first. The follow button calls addFollow or removeFollow based on the user's
 * current flag and passes this view and the user to UserFollowCallback. updateFocusButton restyles
 * the button for either state.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityNavigator;

public class SNSDiscussDetailUserInfo extends RelativeLayout implements View.OnClickListener {
    private SimpleDraweeView userIcon;
    private ImageView crownIcon;
    private TextView userName;
    private TextView levelName;
    private TextView stateText;
    TextView focusButton;

    private MYUser user;

    public SNSDiscussDetailUserInfo(Context context) {
        super(context);
        this.initView();
    }

    public SNSDiscussDetailUserInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView();
    }

    public SNSDiscussDetailUserInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView();
    }

    private void initView() {
        inflate(this.getContext(), R.layout.sns_discuss_detail_user_info, this);

        this.userIcon = (SimpleDraweeView) this.findViewById(R.id.user_icon);
        this.crownIcon = (ImageView) this.findViewById(R.id.crown_icon);
        this.userIcon.setOnClickListener(this);
        this.userName = (TextView) this.findViewById(R.id.user_name);
        this.levelName = (TextView) this.findViewById(R.id.level_name);
        this.stateText = (TextView) this.findViewById(R.id.state);

        this.focusButton = (TextView) this.findViewById(R.id.focus);
        this.focusButton.setOnClickListener(this);
    }

    public final void refreshFocusState() {
        // Re-reads the flag from the stored user object, so it reflects changes other code made to
        // that same object.
        this.updateFocusButton(this.user.isFocusHim());
    }

    public final void setUser(MYUser user) {
        // A null user is ignored, keeping the earlier user and view contents.
        if (user != null) {
            this.user = user;

            ImageLoader.display(user.icon, this.userIcon);
            this.userName.setText(user.getName());

            // The crown and badge show only when group info exists and its level is not zero.
            if (user.group_user_info == null) {
                this.crownIcon.setVisibility(View.GONE);
                this.levelName.setVisibility(View.GONE);
            } else {
                MYGroupUserInfo.GroupLevel level = user.group_user_info.getGroupLevel();
                if (level.group_level == 0) {
                    this.crownIcon.setVisibility(View.GONE);
                    this.levelName.setVisibility(View.GONE);
                } else {
                    this.crownIcon.setVisibility(View.VISIBLE);
                    this.levelName.setVisibility(View.VISIBLE);

                    this.crownIcon.setImageResource(level.smallCrownIcon);
                    this.levelName.setText(level.levelName);
                    this.levelName.setTextColor(level.textColor);
                    this.levelName.setBackgroundDrawable(level.textBgDrawable);
                }
            }

            // The child line joins sex and age with one space; sex alone leaves a trailing space,
            // age alone shows just the age, and neither leaves the line empty.
            StringBuffer state = new StringBuffer();
            String childState = user.getChildSexString();
            if (!android.text.TextUtils.isEmpty(childState)) {
                state.append(childState);
            }
            if (state.length() > 0) {
                state.append(" ");
            }
            String childAge = user.getChildAge();
            if (!android.text.TextUtils.isEmpty(childAge)) {
                state.append(childAge);
            }
            this.stateText.setText(state);

            if (UserSessionApi.isCurrentUser(user.id)) {//当前用户自己,不需要关注
                this.focusButton.setVisibility(View.GONE);
            } else {
                this.focusButton.setVisibility(View.VISIBLE);
                this.updateFocusButton(user.isFocusHim());
            }
        }
    }

    /**
     * In the followed state the button has centred text, no icon and no left padding; in the
     * unfollowed state it gets the follow icon, 7dp left padding and left-aligned text, with its
     * own background and text colour for each state.
     */
    void updateFocusButton(boolean focus) {
        int icon = focus ? 0 : R.drawable.sns_discuss_list_follow_icon;
        int paddingLeft = focus ? 0 : DensityUtil.dp(7);

        this.focusButton.setText(focus ? "已关注" : "关注");
        this.focusButton.setPadding(paddingLeft, 0, 0, 0);
        this.focusButton.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);

        this.focusButton.setBackgroundResource(focus ? R.drawable.sns_discuss_followed_bg : R.drawable.sns_discuss_follow_bg);
        this.focusButton.setTextColor(focus ? 0xFF999999 : 0xFFFA4B9B);
        this.focusButton.setGravity(focus ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.focus:
                if (!UserSessionApi.isLoggedIn()) {
                    ActivityNavigator.openLoginPage(this.getContext());
                } else {
                    // The API is chosen by the user's current flag; the button is not restyled
                    // here, and the callback is given this view and the user.
                    if (!user.isFocusHim()) {
                        UserProfileApi.addFollow(user.id, new UserFollowCallback(this, user));
                    } else {
                        UserProfileApi.removeFollow(user.id, new UserFollowCallback(this, user));
                    }
                }
                break;
            case R.id.user_icon:
                // Opens the profile of the stored user, so it depends on setUser having run.
                ActivityNavigator.openUserSpace(this.getContext(), this.user);
                break;
        }
    }
}
