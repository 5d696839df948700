/*
 * Shows one related user row in a group card, with avatar, badges, child info, intro and a follow
 * button. bind fills the views from a MYUser and keeps it. onClick then either sends a follow or
 * unfollow request with a RelationFollowCallback for this view, or opens the user's space.
 * updateFollowButton is package-visible and draws the followed or not-followed look of the button.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityNavigator;

public class MYGroupCardRelationUserView extends FrameLayout implements View.OnClickListener {

	private SimpleDraweeView headImage;
	private ImageView crownIcon;
	private TextView nameView;
	private TextView genderView;
	private TextView birthView;
	private TextView descView;
	private TextView followView;
	
	private RelativeLayout userLayout;

	private int horizontalMargin = DensityUtil.dp2px(16.5f);
	private int verticalMargin = DensityUtil.dp2px(15);
	
	/**
	 * Assigned by bind and read by every click branch, so a tap before a non-null bind would fail.
	 */
	MYUser user;
	
	public MYGroupCardRelationUserView(Context context) {
		this(context, null);
	}

	public MYGroupCardRelationUserView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MYGroupCardRelationUserView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		
		inflate(this.getContext(), R.layout.miyagroup_card_relation_user, this);

		this.setBackgroundResource(R.color.white);
		
		this.userLayout = (RelativeLayout) this.findViewById(R.id.userLayout);
		this.headImage = (SimpleDraweeView) this.findViewById(R.id.userHeadImage);
		this.crownIcon = (ImageView) this.findViewById(R.id.crownIcon);
		this.nameView = (TextView) this.findViewById(R.id.name);
		this.genderView = (TextView) this.findViewById(R.id.gender);
		this.birthView = (TextView) this.findViewById(R.id.birth);
		this.descView = (TextView) this.findViewById(R.id.desc);
		this.followView = (TextView) this.findViewById(R.id.follow);
		this.followView.setOnClickListener(this);
		this.setOnClickListener(this);
	}
	
	final void updateFollowButton(boolean focus){
		// The followed look has no left icon; the not-followed look puts the concern icon on the
		// left.
		if (focus) {
			this.followView.setText(R.string.sns_home_yi_follow);
			this.followView.setTextColor(getResources().getColor(R.drawable.folllow_textview_selector));
			this.followView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		} else {
			this.followView.setText(R.string.sns_home_follow);
			this.followView.setTextColor(getResources().getColor(R.drawable.folllow_textview_pink_selector));
			this.followView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_concern, 0, 0, 0);
		}
	}
	
	/**
	 * A null user leaves the view unchanged; the last row in a list gets no bottom margin.
	 */
	public final void bind(MYUser user, boolean isLast){
		if(user != null){
			FrameLayout.LayoutParams lp = (LayoutParams) this.userLayout.getLayoutParams();
			lp.setMargins(this.horizontalMargin, this.verticalMargin, this.horizontalMargin, isLast ? 0 : this.verticalMargin);

			this.user = user;
			
			this.crownIcon.setVisibility(user.isExpert() ? View.VISIBLE : View.GONE);

	        if (user.isOfficial()) {
	            this.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vipicon, 0);
	        }else{
	        	this.nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
	        }
			
			ImageLoader.display(user.icon, this.headImage);
			this.nameView.setText(user.getName());
			// These two texts are set again below, and there their visibility is also decided.
			this.genderView.setText(user.getChildSexString());
			this.birthView.setText(user.getChildAge());
			this.descView.setText(user.doozer_intro);

			// The age is shown only when user_status is 1 or 2 and the age is not empty; a null
			// status hides it.
			boolean showSex = user.user_status == null ? false : user.user_status == 1 || user.user_status == 2;
			String age = user.getChildAge();
	        if(!TextUtils.isEmpty(age) && showSex) {
	            this.birthView.setVisibility(View.VISIBLE);
	            this.birthView.setText(age);
	        } else {
	            this.birthView.setVisibility(View.GONE);
	        }
	        
	        String sex = user.getChildSexString();
	        // With no sex text, the gender view is removed when the age shows, and only made
	        // invisible when the age is also hidden, so it still keeps its space.
	        if (TextUtils.isEmpty(sex)) {
	            if (this.birthView.getVisibility() == View.VISIBLE) {
	            	this.genderView.setVisibility(View.GONE);
	            } else {
	            	this.genderView.setVisibility(View.INVISIBLE);
	            }
	        }else{
	        	this.genderView.setVisibility(View.VISIBLE);
	        	this.genderView.setText(sex);
	        }
	        
			// The follow button is hidden on the current user's own row, and its look is refreshed
			// only when it is shown.
			this.followView.setVisibility(UserSessionApi.isCurrentUser(user.getId()) ? View.GONE : View.VISIBLE);
			if(!UserSessionApi.isCurrentUser(user.getId())){
				this.updateFollowButton(user.isFocusHim());
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Logged-out users go to login; otherwise the request follows the current isFocusHim
		// state.
		case R.id.follow:
			if (!UserSessionApi.isLoggedIn()) {
				ActivityNavigator.openLoginPage(this.getContext());
			} else {
				if(user.isFocusHim()){
					UserProfileApi.removeFollow(user.id, new RelationFollowCallback(MYGroupCardRelationUserView.this));
				}else{
					UserProfileApi.addFollow(user.id, new RelationFollowCallback(MYGroupCardRelationUserView.this));
				}
			}
			break;
		default:
			// Taps anywhere else on the row open this user's space.
			ActivityNavigator.openUserSpace(this.getContext(), this.user);
			break;
		}
	}
}
