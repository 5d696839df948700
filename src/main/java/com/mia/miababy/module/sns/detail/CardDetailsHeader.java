/*
 * Builds the header of a card detail page. setData fills the author row, title, date, body text
 * and label chips from one MYSubject, and it hides the text and labels when the subject carries a
 * video URL. Clicks on the follow button go to onClick, which sends a login, follow or unfollow
 * request depending on the session and the relation, and disables the button while the request is
 * pending. refreshConcernButton later redraws and re-enables the button from the subject's
 * user_info. Every method reads the shared subject field, so setData must run before any click or
 * refresh.
 */
package com.mia.miababy.module.sns.detail;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.commons.utils.FollowTextUtils;
import com.mia.commons.widget.FlowLayout;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYLabel;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYVideoInfo;
import com.mia.miababy.module.sns.home.MYGroupCardUserInfoView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;

import java.util.ArrayList;

public class CardDetailsHeader extends LinearLayout implements View.OnClickListener {
	/**
	 * Package-private, like subject, so refreshConcernButton and other code in this package can
	 * reach the follow button through the header.
	 */
	MYGroupCardUserInfoView userInfoView;
	private TextView titleView;
	private FlowLayout labelLayout;
	private TextView contentView;
	MYSubject subject;

	public CardDetailsHeader(Context context) {
		super(context);
		this.initViews(context);
	}

	public CardDetailsHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews(context);
	}

	/**
	 * Sends addFollow for the subject's author, with a callback bound to this header. It does
	 * nothing when the author is missing. onClick calls it when there is no relation yet, and also
	 * when the button text is in the add-attention state.
	 */
	private void unfollowUser() {
		if (subject.user_info != null) {
			UserProfileApi userApi = new UserProfileApi();
			userApi.addFollow(subject.user_info.id, new FollowRelationWithFollowCallback(this));
		}
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.mia_card_details_header, this);
		userInfoView = (MYGroupCardUserInfoView) findViewById(R.id.card_user_info);
		contentView = (TextView) findViewById(R.id.cards_content);
		labelLayout = (FlowLayout) findViewById(R.id.tagFlowLayout);
		titleView = (TextView) findViewById(R.id.cards_name);
		// The switch in onClick acts only on the concernUser id, so this button is expected to
		// carry that id.
		userInfoView.concernButton.setOnClickListener(this);
	}

	// 根据关注状态刷新关注按钮
	static void refreshConcernButton(CardDetailsHeader header) {
		// Static and taking the header explicitly, so other code in the package can call it.
		// Expects subject and its user_info to be non-null. An author viewing their own card gets
		// no button. Otherwise the button is re-enabled, which undoes the disabling done in
		// onClick, and its text, color and icon follow the current follow state.
		if (header.subject.user_info.id.equals(UserSessionApi.getCurrentUserId())) {
			header.userInfoView.concernButton.setVisibility(View.GONE);
		} else {
			String followText = FollowTextUtils.getFollowText(header.subject.user_info.getFollowTextResId());
			header.userInfoView.concernButton.setEnabled(true);
			header.userInfoView.concernButton.setVisibility(View.VISIBLE);
			header.userInfoView.concernButton.setText(FollowTextUtils.getFollowText(header.subject.user_info.getFollowTextResId()));
			// When the follow text matches the add-attention state, the pink color and concern
			// icon are used. Otherwise the icon is removed and the plain color is applied.
			if (header.subject.user_info.isAddAttention(followText)) {
				header.userInfoView.concernButton.setTextColor(header.getResources().getColor(R.drawable.folllow_textview_pink_selector));
				header.userInfoView.concernButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg_concern, 0, 0, 0);
			} else {
				header.userInfoView.concernButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				header.userInfoView.concernButton.setTextColor(header.getResources().getColor(R.drawable.folllow_textview_selector));
			}
		}
	}

	private static ColorStateList getTextColor() {
		// State sets are checked in order, so a pressed view takes the first color even though it
		// is also enabled. An enabled view that is not pressed takes the app color.
		int[][] state = new int[][] { new int[] { android.R.attr.state_pressed }, new int[] { android.R.attr.state_enabled } };
		int[] colors = new int[] { 0xFFDC0064, DensityUtil.getColor(R.color.app_color) };
		return new ColorStateList(state, colors);
	}

	private static ColorStateList getTextColorConcern() {
		// Same state layout as getTextColor but with grey values. setData uses it when
		// relation_with_me is 1.
		int[][] state = new int[][] { new int[] { android.R.attr.state_pressed }, new int[] { android.R.attr.state_enabled } };
		int[] colors = new int[] { 0x666666, DensityUtil.getColor(R.color.m99999) };
		return new ColorStateList(state, colors);
	}

	private void setLabels(ArrayList<MYLabel> labels) {
		// A null or empty list clears every chip and hides the layout.
		if (labels == null || labels.isEmpty()) {
			this.labelLayout.removeAllViews();
			this.labelLayout.setVisibility(View.GONE);
		} else {
			this.labelLayout.setVisibility(View.VISIBLE);
			int labelCount = labels.size();
			for (int i = 0; i < labelCount; i++) {
				// Existing children are reused by index and only missing ones are created, so
				// rebinding does not rebuild views. getChildAt returns null past the current child
				// count. Example: with 1 child and 3 labels, index 0 is reused and indexes 1 and 2
				// are created.
				TextView tagTextView = (TextView) labelLayout.getChildAt(i);
				if (tagTextView == null) {
					// Every newly created chip after the first gets 5dp of left padding as a gap.
					// A reused chip keeps the padding and click listener it was created with.
					boolean withSeparator = i > 0;
					String tagFlag = labels.get(i) == null ? null : labels.get(i).id;
					// 创建标签View
					tagTextView = new TextView(getContext());
					tagTextView.setTextSize(15);
					tagTextView.setTextColor(getTextColor());
					if (withSeparator) {
						tagTextView.setPadding(DensityUtil.dpToPx(5.0F), 0, 0, 0);
					}
					tagTextView.setOnClickListener(new HeaderTagClickListener(this, tagFlag));
					labelLayout.addView(tagTextView);
				}
				// 赋值
				String tagText = String.format("#%s#", labels.get(i) == null ? "" : labels.get(i).title);
				tagTextView.setText(tagText);
			}
			// Drops surplus chips left from earlier bindings. Example: 5 children and 2 labels
			// removes 3 views starting at index 2. When the counts match, zero views are removed.
			labelLayout.removeViews(labelCount, labelLayout.getChildCount() - labelCount);
		}
	}

	public TextView getmDeleteTextView() {
		return userInfoView.deleteCardView;
	}

	@Override
    public void onClick(View view) {
        switch (view.getId()) {
	        case R.id.concernUser:
	        	// Requires setData to have run, since subject is dereferenced. A logged-out user
	        	// is sent to login with this view registered as the login target, and no request
	        	// is made.
	        	if (this.subject.user_info != null) {
		            if (!UserSessionApi.isLoggedIn()) {
		            	EventBusProxy.setLoginTarget(this);
		                ActivityNavigator.openLoginPage(this.getContext());
		                return;
		            } else if (this.subject.user_info.isFocusHim()) {
		            	// Disabling blocks repeat taps while the request is in flight. If the
		            	// button text is in the add-attention state, a follow is sent; otherwise
		            	// removeFollow is sent.
		            	this.userInfoView.concernButton.setEnabled(false);
		                if (this.subject.user_info.isAddAttention(this.userInfoView.concernButton.getText().toString())) {
		                    this.unfollowUser();
		                } else {
		                	UserProfileApi userApi = new UserProfileApi();
			                userApi.removeFollow(this.subject.user_info.id, new FollowRelationCallback(this));
		                }
		            } else {
		            	// Without an existing relation, the click always sends a follow.
		            	this.userInfoView.concernButton.setEnabled(false);
		                this.unfollowUser();
		            }
	        	}
	        	break;
        }
    }

	public void setData(MYSubject subject) {
		// The paddings are set on every call, even when subject is null.
		userInfoView.deleteCardView.setPadding(0,0,(int)getResources().getDimension(R.dimen.size20px),0);
		userInfoView.concernButton.setPadding(0,0,(int)getResources().getDimension(R.dimen.size20px),0);
		this.subject = subject;
		if (this.subject != null) {
			// bindUser receives user_info even when it is null. The follow and title handling
			// below runs only when user_info is present.
			userInfoView.bindUser(this.subject.user_info);
			if (this.subject.user_info != null) {
				if(subject.user_info.id.equals(UserSessionApi.getCurrentUserId())){
                    userInfoView.deleteCardView.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the button's space in the row on the
                    // author's own card, where the delete view is shown instead.
                    userInfoView.concernButton.setVisibility(View.INVISIBLE);
                }else{
                    userInfoView.concernButton.setVisibility(View.VISIBLE);
                }
				// An empty title leaves the title view's visibility and text as they were.
				if (!TextUtils.isEmpty(this.subject.title)) {
					titleView.setVisibility(View.VISIBLE);
					titleView.setText(this.subject.title);
				}
				// relation_with_me is boxed, so the null check comes before the comparison with 1.
				// In that case the text comes from the resource id, and the icon is cleared and
				// grey colors are applied.
				if (this.subject.user_info.relation_with_me != null && this.subject.user_info.relation_with_me == 1) {
					userInfoView.concernButton.setText(this.subject.user_info.getFollowTextResId());
					userInfoView.concernButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
					userInfoView.concernButton.setTextColor(getTextColorConcern());
				}
			}

			userInfoView.cardDateView.setVisibility(View.VISIBLE);
			userInfoView.cardDateView.setPadding(0,0,(int)getResources().getDimension(R.dimen.size20px),0);
			userInfoView.cardDateView.setText(this.subject.created);
			MYVideoInfo info = this.subject.video_info;
			// A subject counts as text-only when it has no video info or its URL is null, empty or
			// whitespace. Only then are the body text and labels shown.
			if (info == null || info.video_url == null || info.video_url.trim().isEmpty()) {
				this.contentView.setVisibility(View.VISIBLE);
				this.labelLayout.setVisibility(View.VISIBLE);
				// Text is set only when non-empty, so empty text keeps whatever the view showed
				// before.
				if (this.subject.text != null && !this.subject.text.isEmpty()) {
					this.contentView.setText(this.subject.text);
				}
				this.setLabels(this.subject.group_labels);
			} else {
				this.contentView.setVisibility(View.GONE);
				this.labelLayout.setVisibility(View.GONE);
			}
		}
	}
}
