/*
 * Header view for the member center. It inflates its layout, caches the child views and makes the
 * avatar, level area and mibean area clickable. bindTemplate fills the avatar, level, name, mibean
 * balance and experience figures from the logged-in user, and fills the rights items from the
 * template. refreshUser updates only the mibean balance.
 */
package com.mia.miababy.module.personal.member;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.commons.ui.ResourceUtils;
import com.mia.commons.ui.SpanBuilder;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.dto.MemberTemplateDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityNavigator;

public final class MemberHeaderView extends FrameLayout implements View.OnClickListener {
    private SimpleDraweeView headerIcon;
    private ImageView crownIcon;
    private ImageView vipIcon;
    private TextView levelText;
    private TextView nameText;
    private TextView miBeanText;
    private TextView nextUpgradeText;
    private TextView experienceText;
    private LinearLayout templateContainer;
    private TextView templateTitle;
    private View levelContainer;
    private View miBeanContainer;

    /**
     * The template container's children must be MemberTemplateItemView instances for the casts in
     * bindTemplate to work.
     */
    public MemberHeaderView(Context context) {
        super(context);
        inflate(getContext(), R.layout.member_center_header, this);
        setBackgroundColor(DensityUtil.getColor(R.color.personal_member_header_bg));
        this.headerIcon = (SimpleDraweeView) findViewById(R.id.headerIcon);
        this.crownIcon = (ImageView) findViewById(R.id.crownIcon);
        this.vipIcon = (ImageView) findViewById(R.id.vipIcon);
        this.headerIcon.setOnClickListener(this);
        this.levelText = (TextView) findViewById(R.id.level);
        this.nameText = (TextView) findViewById(R.id.name);
        this.miBeanText = (TextView) findViewById(R.id.miBean);
        this.nextUpgradeText = (TextView) findViewById(R.id.nextUpgradeExperience);
        this.experienceText = (TextView) findViewById(R.id.experience);
        this.templateContainer = (LinearLayout) findViewById(R.id.templateContainer);
        this.templateTitle = (TextView) findViewById(R.id.templateTitle);
        this.levelContainer = findViewById(R.id.levelContainer);
        this.levelContainer.setOnClickListener(this);
        this.miBeanContainer = findViewById(R.id.miBeanContainer);
        this.miBeanContainer.setOnClickListener(this);
    }

    /**
     * Does nothing when logged out; otherwise it calls notifyUserChanged first, then shows the
     * session user's mibean value.
     */
    public final void refreshUser() {
        if (UserSessionApi.isLoggedIn()) {
        	UserSessionApi.notifyUserChanged();
            MYUser loggedInUser = UserSessionApi.getLoggedInUser();
            this.miBeanText.setText(loggedInUser.mibean);
        }
    }

    public final void bindTemplate(MemberTemplateDto.MemberTemplate memberTemplate) {
        // A null template or a logged-out session leaves every field as it was.
        if (memberTemplate != null && UserSessionApi.isLoggedIn()) {
            MYUser loggedInUser = UserSessionApi.getLoggedInUser();
            ImageLoader.load(loggedInUser.icon, this.headerIcon);
            // A null level number becomes empty so the concatenation and span bounds below still
            // work; the level name itself must not be null.
            String levelNumber = loggedInUser.level_number == null ? "" : loggedInUser.level_number;
            // colour only the level number that follows the level name
            SpannableString spannableString = new SpanBuilder(loggedInUser.level + " " + levelNumber, loggedInUser.level.length() + 1, levelNumber.length() + (loggedInUser.level.length() + 1)).setColor(R.color.personal_member_level).build();
            this.levelText.setText(spannableString);
            // Falls back to the username when the nickname is null or empty.
            String displayName = !TextUtils.isEmpty(loggedInUser.nickname) ? loggedInUser.nickname : loggedInUser.username;
            this.nameText.setText(displayName);
            this.miBeanText.setText(loggedInUser.mibean);
            if (memberTemplate.member_info != null) {
                int score;
                // A null score counts as zero.
                if (loggedInUser.score == null) {
                    score = 0;
                } else {
                    score = loggedInUser.score;
                }
                // Points still needed are the next level's minimum minus the score, e.g. 500 - 320
                // = 180; a score above the minimum gives a negative figure.
                this.nextUpgradeText.setText(ResourceUtils.getString(R.string.personal_member_experience_string, Integer.valueOf(memberTemplate.member_info.next_level_min - score)));
                this.experienceText.setText(ResourceUtils.getString(R.string.personal_member_mifen_string, Integer.valueOf(score)));
            }
            // The rights section is filled only when the rights, their context and its block list
            // are all non-null; otherwise the title and items keep their earlier values.
            if (!(memberTemplate.getMemberRights() == null || memberTemplate.getMemberRights().member_context == null || memberTemplate.getMemberRights().member_context.context_block == null)) {
                this.templateTitle.setText(memberTemplate.getMemberRights().member_context.title);

                // Walks the existing child views, not the data. With 4 children and 3 blocks,
                // children 0 to 2 show blocks 0 to 2 and child 3 is hidden; blocks beyond the
                // child count are not shown.
                for (int i=0;i<templateContainer.getChildCount();i++) {
                    MemberTemplateItemView memberTemplateItemView = (MemberTemplateItemView) this.templateContainer.getChildAt(i);
                    if (i < memberTemplate.getMemberRights().member_context.context_block.size()) {
                        memberTemplateItemView.setVisibility(View.VISIBLE);
                        memberTemplateItemView.setData(memberTemplate.getMemberRights().member_context.context_block.get(i));
                    } else {
                        // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
                        memberTemplateItemView.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public final void onClick(View view) {
        if (view == this.levelContainer) {
            ActivityNavigator.openMemberInstruction(getContext(), 0);
        } else if (view == this.headerIcon) {
            ActivityNavigator.openUserSpace(getContext(), UserSessionApi.getLoggedInUser());
        } else if (view == this.miBeanContainer) {
            ActivityNavigator.openMemberInstruction(getContext(), 1);
        }
    }
}
