/*
 * Shows a user header for a group card: avatar, display name with an official badge, group level
 * crown and label, child age and gender, an optional star rating, a trial-report marker and a
 * follow button. bindUser stores the user in the user field and fills every subview, then passes
 * the two relation values to updateFollowButton. onClick later reads that same stored user to
 * choose between an unfollow and a follow request. bindUser and updateFollowButton only change
 * concernButton while it is VISIBLE, so a caller hides it by setting it non-visible before
 * binding. Clicks on the avatar and the name go to a separate UserInfoClickListener built on this
 * view.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.RatioFrescoImageView;
import com.mia.miababy.utils.ActivityNavigator;

public class MYGroupCardUserInfoView extends RelativeLayout implements View.OnClickListener {
	private RatioFrescoImageView headImage;
	private ImageView crownIcon;
	private TextView nameView;
	private TextView genderView;
	private TextView birthView;
	public TextView concernButton;
	public RatingBar ratingBar;
	private LinearLayout tagLayout;
	public TextView deleteCardView;
	public TextView cardDateView;
    private TextView levelView;
    private ImageView trialImageView;
	private boolean dataBound;

	/**
	 * User from the last bindUser call. A null argument is replaced by an empty MYUser, so once
	 * bound this is never null. onClick ignores follow taps until it is set.
	 */
	MYUser user;
	public MYGroupCardUserInfoView(Context context) {
		this(context, null);
	}

	public MYGroupCardUserInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflates with this view as the root, so the layout's children become children of this
		// RelativeLayout and every findViewById below finds them.
		LayoutInflater.from(getContext()).inflate(R.layout.miyagroup_card_userinfo, this);
		this.headImage = (RatioFrescoImageView) this.findViewById(R.id.headImage);
		this.crownIcon = (ImageView) this.findViewById(R.id.crownIcon);
		this.nameView = (TextView) this.findViewById(R.id.name);
        this.ratingBar = (RatingBar) this.findViewById(R.id.rating);
        this.tagLayout = (LinearLayout) this.findViewById(R.id.tagLayout);
		this.genderView = (TextView) this.findViewById(R.id.gender);
		this.birthView = (TextView) this.findViewById(R.id.birth);
		this.concernButton = (TextView) this.findViewById(R.id.concernUser);
		// Only the follow button is routed to this class's onClick. Avatar and name share one
		// UserInfoClickListener instead.
		this.concernButton.setOnClickListener(this);
		this.deleteCardView = (TextView) this.findViewById(R.id.deleteCard);
		this.cardDateView = (TextView) this.findViewById(R.id.cards_date);
		UserInfoClickListener listener = new UserInfoClickListener(this);
		this.headImage.setOnClickListener(listener);
		this.nameView.setOnClickListener(listener);
        this.levelView = (TextView) this.findViewById(R.id.level);
        trialImageView = (ImageView) findViewById(R.id.trial_img_header);
	}
	
	public final void markBound() {
		dataBound = true;
	}
	
	public final void bindUser(MYUser user) {
		// A null user becomes an empty MYUser, so every field below is overwritten instead of
		// keeping the previous user's values.
		if (user == null) {
			user = new MYUser();
		}

		// Hides the follow button on the signed-in user's own card. INVISIBLE keeps its layout
		// space.
		if (this.concernButton.getVisibility() == View.VISIBLE && TextUtils.equals(user.getId(), UserSessionApi.getCurrentUserId())) {
			this.concernButton.setVisibility(View.INVISIBLE);
		}
		
		this.user = user;
		ImageLoader.display(user.icon, this.headImage);
		
		// The display name falls back to username when nickname is null or empty.
		String name = TextUtils.isEmpty(user.nickname) ? user.username : user.nickname;
		this.nameView.setText(name);
        // The badge is cleared in the else branch so a reused view does not keep the previous
        // user's vipicon.
        if(user.isOfficial()){
            nameView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.vipicon, 0);
        }else {
            nameView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
        if (user.group_user_info == null) {
            crownIcon.setVisibility(GONE);
            levelView.setVisibility(GONE);
        } else {
            MYGroupUserInfo.GroupLevel level = user.group_user_info.getGroupLevel();
            // Official users and level 0 get no crown or label. Otherwise text color, name,
            // background and the small crown all come from the GroupLevel.
            if(user.isOfficial() || level.group_level == 0){
                crownIcon.setVisibility(GONE);
                levelView.setVisibility(GONE);
            }else {
                levelView.setVisibility(VISIBLE);
                levelView.setTextColor(level.textColor);
                levelView.setText(level.levelName);
                levelView.setBackgroundDrawable(level.textBgDrawable);
                crownIcon.setVisibility(VISIBLE);
                crownIcon.setImageResource(level.smallCrownIcon);
            }
        }

		// Age is shown only when user_status is 1 or 2 and the age string is non-empty. A null
		// status counts as neither. For example, status 3 with a non-empty age hides the view.
		boolean hasChildStatus = (user.user_status != null) && (user.user_status == 1 || user.user_status == 2);
		String age = user.getChildAge();
		if (!TextUtils.isEmpty(age) && hasChildStatus) {
			this.birthView.setVisibility(View.VISIBLE);
			this.birthView.setText(age);
		}else {
			this.birthView.setVisibility(GONE);
		}

        // Must run after birthView's visibility is set. With no gender string, gender is removed
        // (GONE) when age is showing, and only made INVISIBLE, keeping its space, when age is
        // hidden.
        String sexName = user.getChildSexString();
        if (TextUtils.isEmpty(sexName)) {
        	if (this.birthView.getVisibility() == View.VISIBLE) {
        		this.genderView.setVisibility(View.GONE);
        	} else {
        		this.genderView.setVisibility(View.INVISIBLE);
        	}
        } else {
            this.genderView.setVisibility(View.VISIBLE);
            this.genderView.setText(sexName);
        }

        updateFollowButton(user.relation_with_me, user.relation_with_him);
	}
	
	/**
	 * Does nothing unless the button is visible. relationWithMe 1 gives the followed text, and
	 * relationWithHim 1 then replaces it with the mutual text. For example, (1, 1) gives
	 * sns_home_hu_follow, (1, null) gives sns_home_yi_follow, and (null, 1) gives sns_home_follow
	 * with the bg_concern icon.
	 */
	public final void updateFollowButton(Integer relationWithMe, Integer relationWithHim){
		if (this.concernButton.getVisibility() == View.VISIBLE) {
			if (relationWithMe != null && relationWithMe == 1) {
				this.concernButton.setText(R.string.sns_home_yi_follow);
				
				if (relationWithHim != null && relationWithHim == 1) {
					this.concernButton.setText(R.string.sns_home_hu_follow);
				}
				this.concernButton.setTextColor(getResources().getColor(R.drawable.folllow_textview_selector));
				this.concernButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			} else {
				this.concernButton.setTextColor(getResources().getColor(R.drawable.folllow_textview_pink_selector));
				this.concernButton.setText(R.string.sns_home_follow);
				this.concernButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_concern, 0, 0, 0);
			}
		}
	}

    /**
     * Starts hidden. Choiceness plus featured shows the choiceness icon, and a non-choiceness
     * trial report shows the trial icon. The two tests need opposite isChoiceness values, so at
     * most one applies. With isChoiceness true but isFeatured false, the icon stays hidden.
     */
    public final void updateTrialIcon(boolean isTrialReport, boolean isChoiceness, boolean isFeatured) {
        trialImageView.setVisibility(GONE);
        if (isChoiceness && isFeatured) {
            trialImageView.setVisibility(VISIBLE);
            trialImageView.setImageResource(R.drawable.trial_report_choiceness_icon);
        }
        if (!isChoiceness && isTrialReport) {
            trialImageView.setVisibility(VISIBLE);
            trialImageView.setImageResource(R.drawable.trial_center_trial_report);
        }
    }
	
	@Override
	public void onClick(View view) {
		// Signed-out users go to the login page. Otherwise relation_with_me equal to 1 sends
		// removeFollow, and any other value, including null, sends addFollow. Each callback
		// receives this view.
		if(view == this.concernButton && user != null){
			if (!UserSessionApi.isLoggedIn()) {
                ActivityNavigator.openLoginPage(getContext());
            } else {
                if (user.relation_with_me != null && user.relation_with_me == 1) {
                    new UserProfileApi().removeFollow(user.id, new UnfollowUserCallback(this));
                } else {
                    if (user.relation_with_me != null) {
                        user.relation_with_me.intValue();
                    }
                    new UserProfileApi().addFollow(user.id, new FollowUserCallback(this));
                }
            }
		}
	}

	/**
	 * Null or empty hides the bar. Otherwise score must parse as a float, because Float.parseFloat
	 * throws NumberFormatException on other text and nothing here catches it. "0" hides the bar,
	 * and "4.5" shows 4.5 stars.
	 */
	public void setRating(String score) {
	    if (TextUtils.isEmpty(score)) {
	        this.ratingBar.setVisibility(GONE);
        } else {
	        float rating = Float.parseFloat(score);
            if (rating == 0) {
                this.ratingBar.setVisibility(GONE);
                return;
            }
            this.ratingBar.setVisibility(VISIBLE);
            this.ratingBar.setRating(rating);
        }
    }
}
