/*
 * Row view for one subject: shows its title and cover, its author's avatar, name, intro and follow
 * state, and routes taps. Taps on the avatar, the name or the more button open the author's space.
 * The follow button toggles following through FollowCallback, and any other tap on the row opens
 * the subject. Nothing happens on a tap until setData has bound a subject; setData keeps the
 * subject's user, which FollowCallback then updates in place.
 */
package com.mia.miababy.module.sns.accounts;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.widget.MiaTextView;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityNavigator;

public final class SubjectItemView extends FrameLayout implements View.OnClickListener {
    private SimpleDraweeView userIcon;
    private TextView userName;
    private TextView userDesc;
    private TextView followButton;
    private MiaTextView title;
    private SimpleDraweeView coverImage;
    private TextView moreButton;

    private MYSubject subject;
    /**
     * Author of the bound subject. It is package-private so FollowCallback can write the new
     * relation into it, and it is null when the subject has no user info.
     */
    MYUser user;

    public SubjectItemView(Context context) {
        super(context);
        inflate(context, R.layout.official_account_item_view, this);
        userIcon = (SimpleDraweeView) findViewById(R.id.content_card_user_icon);
        userName = (TextView) findViewById(R.id.content_card_user_name);
        userDesc = (TextView) findViewById(R.id.content_card_user_desc);
        followButton = (TextView) findViewById(R.id.follow_btn);
        followButton.setOnClickListener(this);
        title = (MiaTextView) findViewById(R.id.content_card_name);
        coverImage = (SimpleDraweeView) findViewById(R.id.content_image_view);
        moreButton = (TextView)this.findViewById(R.id.more);
        moreButton.setOnClickListener(this);
        // Taps on the row outside the listed child views fall to the default branch of onClick.
        this.setOnClickListener(this);
        this.userIcon.setOnClickListener(this);
        this.userName.setOnClickListener(this);
    }

    /**
     * Switches the button between the followed style, which has no icon, and the follow style with
     * its leading icon; it must set both styles fully because rows are recycled.
     */
    final void updateFollowState(boolean isFollow) {
        if(isFollow) {
            this.followButton.setText(R.string.sns_home_yi_follow);
            this.followButton.setTextColor(0xFF999999);
            this.followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            this.followButton.setText(R.string.sns_home_follow);
            this.followButton.setTextColor(0xFFFA4B9B);
            this.followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sns_home_expert_follow_icon, 0, 0, 0);
        }
    }

    @Override
    public final void onClick(View view) {
        switch(view.getId()) {
            case R.id.more:
            case R.id.content_card_user_icon:
            case R.id.content_card_user_name:
                // Before data is bound, or when the subject has no author, these taps do nothing.
                if(this.user != null) {
                    ActivityNavigator.openUserSpace(this.getContext(), user);
                }

                return;
            case R.id.follow_btn:
                // A signed-out user is sent to log in and no request is made.
                if(!UserSessionApi.isLoggedIn()) {
                    ActivityNavigator.openLoginPage(this.getContext());
                } else if(this.user == null) {
                    return;
                } else if(this.user.isFocusHim()) {
                    UserProfileApi.removeFollow(this.user.id, new FollowCallback(this));
                } else {
                    UserProfileApi.addFollow(this.user.id, new FollowCallback(this));
                }

                return;
            default:
                // Any other id, the row itself included, opens the subject's detail page.
                if(this.subject != null) {
                    ActivityNavigator.openSubjectDetailById(this.getContext(), this.subject.getId());
                }

        }
    }

    public final void setData(MYSubject subject) {
        // A null subject leaves the row showing whatever was bound to it before.
        if(subject != null) {
            this.subject = subject;
            this.title.setVisibility(TextUtils.isEmpty(this.subject.title)?View.GONE:View.VISIBLE);
            this.title.setText(this.subject.title);
            // Without a cover URL the whole row is hidden, though it keeps its adapter position;
            // the VISIBLE branch undoes this when a recycled row is rebound.
            if(this.subject.index_cover == null || TextUtils.isEmpty(this.subject.index_cover.getUrl())) {
                this.setVisibility(View.GONE);
            } else {
                this.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(this.subject.index_cover.getUrl(), this.coverImage);
                this.coverImage.setAspectRatio(this.subject.index_cover.getAspectRatio());
            }

            // When the user is null, the author views keep the values from the row's previous
            // binding.
            this.user = this.subject.user_info;
            if(this.user != null) {
                ImageLoader.loadImage(this.user.icon, this.userIcon);
                this.userName.setText(this.user.nickname);
                int rightDrawableResId = 0;
                if(this.user.isOfficial()) {
                    rightDrawableResId = R.drawable.vipicon;
                }

                // Passing 0 when the user is not official clears a badge left by an earlier
                // binding.
                this.userName.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawableResId, 0);
                this.userDesc.setVisibility(TextUtils.isEmpty(this.user.doozer_intro)?View.GONE:View.VISIBLE);
                this.userDesc.setText(this.user.doozer_intro);
                boolean isFollow = this.user.relation_with_me.intValue() == 1;
                this.updateFollowState(isFollow);
            }

        }
    }
}
