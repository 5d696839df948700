/*
 * Profile header for a user's space page: it inflates its layout, holds the avatar, name, level
 * badge, description, baby info and four counters, and routes taps on them. bindUser fills every
 * view from a MYUser and stores that user, and onClick reads the stored user, so bindUser must run
 * before any tap is handled. Counts go through formatCount, which caps large values, and then
 * setCountText, which shrinks long numbers on the viewer's own profile. When the user has a custom
 * avatar, setHeaderBg loads it a second time through a callback as the header background, skipping
 * a URL it has already loaded.
 */
package com.mia.miababy.module.personal.profile;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.module.personal.favorite.CollectActivity;
import com.mia.miababy.utils.ActivityNavigator;

public class UserExpertSpaceHeaderView extends LinearLayout implements View.OnClickListener {

    private final String growthIntroUrl = "https://m.babyshop.example/wx/share/growth_intro";

    /**
     * Null until the first bindUser; every onClick branch reads it, so taps depend on an earlier
     * bind.
     */
    private MYUser user;
    SimpleDraweeView headerBg;
    private SimpleDraweeView userIcon;
    private ImageView vipIcon;
    private ImageView crownIcon;
    private TextView nameText;
    private TextView levelNameText;
    private TextView descriptionText;
    private TextView followCountText;
    private TextView fansCountText;
    private TextView collectCountText;
    private TextView experienceValueText;

    private View collectLayout;
    private View experienceLayout;
    private View experienceLine;

    private UserSpaceBabyInfoView babyInfoView;
    private View editIcon;
    private View statusContainer;
    private TextView experienceText;
    private TextView collectText;
    private TextView fansText;
    private TextView followText;

    public UserExpertSpaceHeaderView(Context context) {
        this(context, null);
    }

    public UserExpertSpaceHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserExpertSpaceHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(this.getContext(), R.layout.user_expert_header, this);
        // Stacks the inflated children from top to bottom.
        this.setOrientation(LinearLayout.VERTICAL);
        this.headerBg = (SimpleDraweeView) this.findViewById(R.id.space_header_bg);
        this.userIcon = (SimpleDraweeView) this.findViewById(R.id.userIcon);
        this.vipIcon = (ImageView) this.findViewById(R.id.vipIcon);
        this.crownIcon = (ImageView) this.findViewById(R.id.crownIcon);
        this.nameText = (TextView) this.findViewById(R.id.name);
        this.levelNameText = (TextView) this.findViewById(R.id.level_name);
        this.descriptionText = (TextView) this.findViewById(R.id.description);
        this.followCountText = (TextView) this.findViewById(R.id.user_follow);
        this.fansCountText = (TextView) this.findViewById(R.id.user_fans);

        this.collectLayout = this.findViewById(R.id.collect_layout);
        this.collectLayout.setOnClickListener(this);
        this.findViewById(R.id.fansLayout).setOnClickListener(this);
        this.findViewById(R.id.followLayout).setOnClickListener(this);
        this.experienceLayout = this.findViewById(R.id.experience_layout);
        this.experienceLayout.setOnClickListener(this);
        this.babyInfoView = (UserSpaceBabyInfoView) findViewById(R.id.baby_info_view);
        this.collectCountText = (TextView) findViewById(R.id.user_collect_value);
        this.experienceValueText = (TextView) findViewById(R.id.user_experience_value);
        this.editIcon = this.findViewById(R.id.edit_icon);
        this.statusContainer = this.findViewById(R.id.status_container);
        // The status row opens profile editing, but only on the signed-in user's own profile.
        this.statusContainer.setOnClickListener(this);

        this.experienceLine = this.findViewById(R.id.experience_line);
        this.experienceText = (TextView) this.findViewById(R.id.experience_text);
        this.followText = (TextView) this.findViewById(R.id.follow_text);
        this.fansText = (TextView) this.findViewById(R.id.fans_text);
        this.collectText = (TextView) this.findViewById(R.id.collect_text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.followLayout:
                // followLayout opens the followed-users list and fansLayout opens the fans list,
                // each for the shown user's id.
                ActivityNavigator.openFansFollowAsFollowers(getContext(), this.user.id);
                break;
            case R.id.fansLayout:
                ActivityNavigator.openFansFollowAsFans(getContext(), this.user.id);
                break;
            case R.id.collect_layout:
                // Collect opens only on one's own profile, matching the enabled state that
                // bindUser sets.
                if (this.user.isMe()) ActivityNavigator.openCollect(this.getContext(), CollectActivity.CollectType.Group);
                break;
            case R.id.experience_layout:
                ActivityNavigator.openUrlOrScheme(this.getContext(), this.growthIntroUrl);
                break;
            case R.id.status_container:
                if (this.user.isMe()) ActivityNavigator.openModifyPersonInfo(getContext());
                break;
        }
    }

    public final void bindUser(MYUser user) {
        // A null user is ignored, leaving the last bound user and its views in place.
        if (null == user) return;
        this.user = user;

        ImageLoader.display(user.icon, this.userIcon);
        // Official accounts show the vip badge instead of the crown and the level name.
        if (user.isOfficial()) {
            this.vipIcon.setVisibility(View.VISIBLE);
            this.crownIcon.setVisibility(View.GONE);
            this.levelNameText.setVisibility(View.GONE);
        } else {
            this.vipIcon.setVisibility(View.GONE);
            this.crownIcon.setVisibility(View.VISIBLE);
            this.levelNameText.setVisibility(View.VISIBLE);
        }
        this.nameText.setText(user.nickname);

        if (null != user.group_user_info) {
            MYGroupUserInfo.GroupLevel level = user.group_user_info.getGroupLevel(false);
            crownIcon.setImageResource(level.bigCrownIcon);
            // Level 0 hides the level name even for non-official users, although its colour and
            // text are still set below.
            if (level.group_level == 0) {
                this.levelNameText.setVisibility(View.GONE);
            }
            levelNameText.setTextColor(level.textColor);
            levelNameText.setText(level.levelName);
            levelNameText.setBackgroundDrawable(level.textBgDrawable);
            this.babyInfoView.bindData(user.group_user_info, user.getChildAge());
            this.babyInfoView.setVisibility(View.VISIBLE);
            this.editIcon.setVisibility(user.isMe() ? View.VISIBLE : View.GONE);
        } else {
            this.babyInfoView.setVisibility(View.GONE);
            this.editIcon.setVisibility(View.GONE);
        }
        // Only experts and official accounts with a non-empty intro show it; INVISIBLE rather than
        // GONE keeps the line's space, so the views below don't shift.
        if ((!user.isExpert() && !user.isOfficial()) || TextUtils.isEmpty(user.doozer_intro)) {
            this.descriptionText.setVisibility(View.INVISIBLE);
        } else {
            this.descriptionText.setVisibility(View.VISIBLE);
            this.descriptionText.setText(user.doozer_intro);
        }


        // 0 marks an avatar that is not the default one, so only custom avatars also become the
        // background.
        if (user.is_default_icon == 0) {
            this.setHeaderBg(user.icon);
        }

        this.setCountText(this.followCountText, formatCount(user.focus_count), this.followText);
        this.setCountText(this.fansCountText, formatCount(user.fans_count), this.fansText);
        // collect_count is turned into a string for formatCount; the experience value below is
        // converted the same way from exp_value.
        this.setCountText(this.collectCountText, formatCount(user.collect_count + ""), this.collectText);
        if (null != user.group_user_info) {
            this.experienceLayout.setEnabled(user.group_user_info.isExpClickable());
            this.setCountText(this.experienceValueText, formatCount(user.group_user_info.exp_value + ""), experienceText);
        } else {
            // Without group info the experience value shows a plain 0, and the layout's enabled
            // state is left as it was.
            this.experienceValueText.setText("0");
        }

        // Collect, baby-info editing and the experience row are available only on one's own
        // profile.
        if (user.isMe()) {
            this.collectLayout.setEnabled(true);
            this.babyInfoView.setEnabled(true);
            this.experienceLine.setVisibility(View.VISIBLE);
            this.experienceLayout.setVisibility(View.VISIBLE);
        } else {
            this.collectLayout.setEnabled(false);
            this.babyInfoView.setEnabled(false);
            this.experienceLine.setVisibility(View.GONE);
            this.experienceLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Empty or null becomes 0, and anything from 100000 up becomes the capped label: 99999 stays
     * as it is, while 123456 shows as 10万+. Non-numeric text makes Integer.parseInt throw
     * NumberFormatException.
     */
    private static String formatCount(String val) {
        if (TextUtils.isEmpty(val)) val = "0";
        else if (Integer.parseInt(val) >= 100000) val = "10万+";
        return val;
    }

    private void setCountText(TextView text, String ss, TextView text2) {
        // On one's own profile, values of 5 or more characters shrink both the number and its
        // label to 12sp: 12345 shrinks, but 9999 and the 4-character capped label don't.
        if (ss.length() >= 5 && this.user.isMe()) {
            text.setTextSize(12f);
            text2.setTextSize(12f);
        }
        text.setText(ss);
    }

    private void setHeaderBg(final String headerUrl) {
        // The URL kept in the view's tag skips a reload when bindUser runs again with the same
        // avatar.
        if (headerUrl.equals(this.headerBg.getTag())) return;
        this.headerBg.setTag(headerUrl);
        ImageLoader.load(headerUrl, new HeaderImageLoadCallback(this));
    }

}
