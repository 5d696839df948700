/*
 * Card, 99dp high and full width, that shows one recommended user: avatar, name, baby sex and age,
 * group crown and level, intro text and a follow button. bind fills every field and then calls
 * refreshFollowState. refreshFollowState reads user, so it must run only after a user is bound.
 * Tapping the follow button toggles following through UserProfileApi and passes the pre-click
 * state to ExpertFollowToggleCallback. Tapping anywhere else opens the user's space.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYGroupUserInfo.GroupLevel;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityNavigator;

public final class ExpertItemView extends RelativeLayout implements View.OnClickListener {
    /**
     * Bound user; stays null until bind receives a non-null user, and both click paths read it.
     */
    MYUser user;
    private TextView titleView;
    private TextView levelNameView;
    private TextView babySexView;
    private TextView babyAgeView;
    private TextView descView;
    private SimpleDraweeView userHeadImage;
    private LinearLayout infoContainer;
    private ImageView crownIcon;
    /**
     * Follow button; it is hidden on the logged-in user's own card.
     */
    TextView concernButton;

    public ExpertItemView(Context context) {
        super(context);

        inflate(getContext(), R.layout.sns_home_age_expert_inner_item, this);

        userHeadImage = (SimpleDraweeView) this.findViewById(R.id.userHeadImage);
        infoContainer = (LinearLayout) this.findViewById(R.id.infoContainer);
        crownIcon = (ImageView) this.findViewById(R.id.crown_icon);
        titleView = (TextView) this.findViewById(R.id.title);
        levelNameView = (TextView) this.findViewById(R.id.level_name);
        babySexView = (TextView) this.findViewById(R.id.babySex);
        babyAgeView = (TextView) this.findViewById(R.id.babyAge);
        descView = (TextView) this.findViewById(R.id.desc);
        concernButton = (TextView) this.findViewById(R.id.concernUser);
        concernButton.setOnClickListener(this);

        setBackgroundResource(R.drawable.sns_home_age_expert_bg);

        MarginLayoutParams layoutParams = new MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, DensityUtil.dpToPx(99f));
        setLayoutParams(layoutParams);

        setOnClickListener(this);
    }

    /**
     * Hides the button on the logged-in user's own card. Otherwise, based on user.isFocusHim(), it
     * shows grey "followed" text with no icon, or app-coloured "follow" text with a leading icon.
     * It can be called again after the follow state changes.
     */
    final void refreshFollowState() {
        if (UserSessionApi.isCurrentUser(user.id)) {
            concernButton.setVisibility(GONE);
        } else {
            concernButton.setVisibility(VISIBLE);
            if (user.isFocusHim()) {
                concernButton.setText(R.string.sns_home_yi_follow);
                concernButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                concernButton.setTextColor(0xff999999);
            } else {
                concernButton.setText(R.string.expert_user_profile_add_follow);
                concernButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.personal_profile_user_space_follow_red, 0, 0, 0);
                concernButton.setTextColor(DensityUtil.getColor(R.color.app_color));
            }
        }
    }

    public final void bind(MYUser user) {
        // A null user is ignored, and the card keeps whatever it showed before.
        if (null != user) {
            this.user = user;

            ImageLoader.loadImage(user.icon, this.userHeadImage);

            titleView.setText(user.getName());

            if (TextUtils.isEmpty(user.getChildSexString())) {
                babySexView.setVisibility(GONE);
            } else {
                babySexView.setVisibility(VISIBLE);
                babySexView.setText(user.getChildSexString());
            }

            // The age view becomes INVISIBLE rather than GONE, so it keeps its space in the layout
            // while an empty sex view collapses.
            if (TextUtils.isEmpty(user.getChildAge())) {
                babyAgeView.setVisibility(INVISIBLE);
            } else {
                babyAgeView.setVisibility(VISIBLE);
                babyAgeView.setText(user.getChildAge());
            }

            if (null == user.group_user_info) {
                crownIcon.setVisibility(GONE);
                levelNameView.setVisibility(GONE);
            } else {
                GroupLevel groupLevel = user.group_user_info.getGroupLevel();
                // Level 0 is treated like having no group info, so the crown and the level name
                // both hide.
                if (groupLevel.group_level == 0) {
                    crownIcon.setVisibility(GONE);
                    levelNameView.setVisibility(GONE);
                } else {
                    crownIcon.setVisibility(VISIBLE);
                    levelNameView.setVisibility(VISIBLE);
                    crownIcon.setImageResource(groupLevel.bigCrownIcon);
                    levelNameView.setText(groupLevel.levelName);
                    levelNameView.setTextColor(groupLevel.textColor);
                    levelNameView.setBackgroundDrawable(groupLevel.textBgDrawable);
                }
            }

            descView.setText(user.doozer_intro);
            refreshFollowState();
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.concernUser:
                if (!UserSessionApi.isLoggedIn()) {
                    ActivityNavigator.openLoginPage(getContext());
                    break;
                }
                // The current state is captured before the request so the callback knows the state
                // before the click; the request asks for the opposite state.
                boolean follow = this.user.isFocusHim();
                UserProfileApi.toggleFollow(this.user.getId(), !follow, new ExpertFollowToggleCallback(this, follow));
                break;
            default:
                // Any other click, which means the card itself, opens the bound user's space.
                ActivityNavigator.openUserSpace(getContext(), this.user);
                break;
        }
    }
}
