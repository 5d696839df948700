/*
 * Renders one recommended user with avatar, name, expert description and a follow button. setData
 * fills the views and styles the button from the user's follow state. Tapping the avatar or name
 * opens the user's space, and tapping the button goes through toggleFollow. Without a login,
 * toggleFollow registers the view as the login target and opens the login page, and onEventLogin
 * runs toggleFollow again. Both follow callbacks receive this view, and user and followButton are
 * package-visible.
 */
package com.mia.miababy.module.headline;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.roundedimage.RoundedImageView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;

public class HeadLineSubscribeItemView extends FrameLayout implements View.OnClickListener {

    private RoundedImageView userIcon;
    private TextView userName;
    private TextView userDesc;
    TextView followButton;

    MYUser user;

    public HeadLineSubscribeItemView(Context context) {
        this(context, null);
    }

    public HeadLineSubscribeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadLineSubscribeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        View.inflate(context, R.layout.headline_subscribe_item_view, this);
        userIcon = (RoundedImageView) this.findViewById(R.id.user_icon);
        userName = (TextView) this.findViewById(R.id.user_name);
        userDesc = (TextView) this.findViewById(R.id.user_desc);
        followButton = (TextView) this.findViewById(R.id.btn_follow);

        userIcon.setOnClickListener(this);
        userName.setOnClickListener(this);
        followButton.setOnClickListener(this);

    }

    public void setData(MYUser user) {
        // A null user leaves every view and the stored user as they were.
        if (user != null) {
            this.user = user;
            ImageLoader.display(this.user.icon, userIcon);
            userName.setText(this.user.nickname);
            if (this.user.experts_info!=null) {
                // Description strings are joined with no separator, so "A" and "B" become "AB".
                StringBuffer userInfo = new StringBuffer();
                for (String desc : this.user.experts_info.desc) {
                    userInfo.append(desc);
                }
                userDesc.setText(userInfo);
            }
            // The button is hidden when isMe is true; otherwise its label and style come from
            // getIsSubscribe.
            if (this.user.isMe()) {
                followButton.setVisibility(GONE);
            } else {
                followButton.setVisibility(VISIBLE);
                followButton.setText(getIsSubscribe());
                this.updateFollowButton(this.getContext().getString(getIsSubscribe()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_icon:
            case R.id.user_name:
                ActivityNavigator.openUserSpace(getContext(), user);
                break;
            case R.id.btn_follow:
                toggleFollow();
                break;
            default:
                break;
        }
    }

    public void onEventLogin() {
        toggleFollow();
    }

    private void toggleFollow() {
        if (user != null) {
            // The view is kept as the login target so that onEventLogin can retry the same toggle
            // after login.
            if (!UserSessionApi.isLoggedIn()) {
                EventBusProxy.setLoginTarget(this);
                ActivityNavigator.openLoginPage(getContext());
            } else {
                followButton.setVisibility(user.isMe() ? GONE : VISIBLE);
                // isFocusHim decides the direction: an already followed user is unfollowed, and
                // anyone else is followed.
                if (user.isFocusHim()) {
                    new UserProfileApi().removeFollow(user.id, new UnfollowCallback(this));
                } else {
                    new UserProfileApi().addFollow(user.id, new FollowSuccessCallback(this));
                }
            }
        }
    }

    /**
     * The style is chosen by comparing the label text with the subscribe prompt string: an exact
     * match gets the pink background and text colors, and any other label gets the default style.
     */
    final void updateFollowButton(String desc) {
        if (desc.equals(getResources().getString(R.string.headline_subscribe_text))) {
            followButton.setBackgroundResource(R.drawable.headline_subscribe_shape_pick_button);
            followButton.setTextColor(this.getContext().getResources().getColorStateList(R.drawable.headline_subscribe_textview_pink_selector));
        } else {
            followButton.setBackgroundResource(R.drawable.headline_subscribe_shape_button);
            followButton.setTextColor(this.getContext().getResources().getColorStateList(R.drawable.folllow_textview_selector));
        }
    }

    /**
     * Returns a string resource id, not text: the success label when the user is followed, and the
     * subscribe prompt when not or when user is null.
     */
    private int getIsSubscribe() {
        if (user != null && user.isFocusHim()) {
            return R.string.headline_subscribe_success;
        } else {
            return R.string.headline_subscribe_text;
        }
    }
}
