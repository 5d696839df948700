/*
 * A 135 dp wide recommendation card for one user, showing an avatar, a name with an official
 * badge, a level crown, an intro line and a follow toggle. bindUser fills the card and stores the
 * user that the click handler uses. Tapping the follow area checks login and then sends a follow
 * or unfollow request with an ExpertRecommendCallback for this card. A tap anywhere else on the
 * card opens the user's space. refreshFollowState is the static way to repaint the follow area.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

/**
 * 美衣圈达人推荐
 */
public class SNSHomeExpertRecommendItem extends LinearLayout implements View.OnClickListener {

    public SNSHomeExpertRecommendItem(Context context) {
        this(context, null);
    }

    public SNSHomeExpertRecommendItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public SNSHomeExpertRecommendItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.sns_home_expert_recommend, this);
        int paddingH = DensityUtil.dpToPx(10);
        // Built as RecyclerView layout params, so the card expects a RecyclerView parent.
        setLayoutParams(new RecyclerView.LayoutParams(DensityUtil.dpToPx(135), ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(paddingH, DensityUtil.dpToPx(6), paddingH, DensityUtil.dpToPx(15));
        // Children may draw into the 10 dp side padding and the 6 dp top and 15 dp bottom padding
        // set above.
        setClipToPadding(false);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
        setOnClickListener(this);
        crownView = (ImageView) findViewById(R.id.crown);
        userIcon = (SimpleDraweeView) findViewById(R.id.userIcon);
        nameView = (TextView) findViewById(R.id.expertName);
        titleView = (TextView) findViewById(R.id.columnTitle);
        followLayout = (LinearLayout) findViewById(R.id.followLayout);
        followIcon = (ImageView) findViewById(R.id.followIcon);
        followText = (TextView) findViewById(R.id.followText);
        followLayout.setOnClickListener(this);
    }

    private ImageView crownView;
    private SimpleDraweeView userIcon;
    private TextView nameView;
    private TextView titleView;
    private LinearLayout followLayout;
    private ImageView followIcon;
    private TextView followText;
    MYUser user;

    static void refreshFollowState(SNSHomeExpertRecommendItem item, boolean following) {
        item.updateFollowState(following);
    }

    public final void bindUser(MYUser user) {
        // A null user is ignored, and the earlier binding and click target stay.
        if(user != null) {
            this.user = user;
            ImageLoader.displayImage(this.user.icon, userIcon);
            // The badge is set or cleared on each bind, so a reused card never keeps a stale icon.
            if(this.user.isOfficial()) {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vipicon, 0);
            } else {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // The crown shows only when group info exists, the user is not official and the level
            // is not 0.
            if (user.group_user_info == null) {
                crownView.setVisibility(View.GONE);
            } else {
                final MYGroupUserInfo.GroupLevel group_level = user.group_user_info.getGroupLevel();
                if (this.user.isOfficial() || group_level.group_level == 0) {
                    crownView.setVisibility(View.GONE);
                } else {
                    crownView.setVisibility(View.VISIBLE);
                    crownView.setImageResource(group_level.smallCrownIcon);
                }
            }
            nameView.setText(user.getName());
            titleView.setText(user.doozer_intro);
            updateFollowState(user.isFocusHim());
        }
    }

    void updateFollowState(boolean following) {
        // Following shows the grey background, hides the icon and uses the sns_home_yi_follow
        // label in 0xFF999999. Otherwise the normal background, the icon and the follow label in
        // 0xFFFA4B9B come back.
        if(following) {
            followLayout.setBackgroundResource(R.drawable.sns_home_expert_follow_grey_bg);
            followIcon.setVisibility(View.GONE);
            followText.setText(R.string.sns_home_yi_follow);
            followText.setTextColor(0xFF999999);
        } else {
            followLayout.setBackgroundResource(R.drawable.sns_home_expert_follow_bg);
            followIcon.setVisibility(View.VISIBLE);
            followText.setText(R.string.sns_home_follow);
            followText.setTextColor(0xFFFA4B9B);
        }
    }

    @Override
    public void onClick(View v) {

        // The follow area has its own id. Any other click, including the card itself, falls to the
        // default and opens the user's space.
        switch (v.getId()) {
            case R.id.followLayout:
                // A user who is not logged in is sent to the login page, and no request is sent.
                if (!UserSessionApi.isLoggedIn()) {
                    ActivityNavigator.openLoginPage(getContext());
                    return;
                }
                // The cached isFocusHim flag decides the request. The follow area is repainted
                // only when updateFollowState runs.
                if (user.isFocusHim()) {
                    UserProfileApi.removeFollow(user.id, new ExpertRecommendCallback(this));
                } else {
                    UserProfileApi.addFollow(user.id, new ExpertRecommendCallback(this));
                }
            break;
            default:
                ActivityNavigator.openUserSpace(getContext(), user);
                break;
        }
    }
}
