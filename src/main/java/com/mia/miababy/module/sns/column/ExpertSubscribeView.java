/*
 * Shows an expert's avatar, name and a subscribe button that follows or unfollows the expert
 * through UserProfileApi. bindUser stores the MYUser and derives the button label from isFocusHim.
 * ExpertSubscribeCallback and ExpertUnsubscribeCallback later write the result back into user and
 * the button. updateSubscribeButton chooses the button style from its label text, so label and
 * style are set together each time. A tap while logged out registers the view as the login target
 * and opens login; onEventLogin repeats the click logic.
 */
package com.mia.miababy.module.sns.column;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.uiwidget.RatioFrescoImageView;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.EventBusProxy;

public final class ExpertSubscribeView extends LinearLayout implements View.OnClickListener {
    private TextView nameView;
    private RatioFrescoImageView headImage;
    TextView subscribeButton;
    MYUser user;

    public ExpertSubscribeView(Context context) {
        super(context);
        setOrientation(LinearLayout.VERTICAL);

        inflate(getContext(), R.layout.column_subscribe_expert_info, this);
        this.headImage = (RatioFrescoImageView) findViewById(R.id.headImage);
        this.nameView = (TextView)findViewById(R.id.name);
        this.subscribeButton = (TextView) findViewById(R.id.subscribe);

        this.headImage.setOnClickListener(this);
        this.nameView.setOnClickListener(this);
        this.subscribeButton.setOnClickListener(this);
    }

    /**
     * user must be non-null, since it is dereferenced at once.
     */
    public final void bindUser(MYUser user) {
        this.user = user;
        ImageLoader.displayImage(user.icon, this.headImage);
        this.nameView.setText(user.getName());
        // Hides the button on the logged-in user's own profile; INVISIBLE keeps its space so the
        // layout does not shift.
        if (UserSessionApi.getLoggedInUser() != null && user.isMe()) {
            this.subscribeButton.setVisibility(View.INVISIBLE);
        } else {
            this.subscribeButton.setText(getIsSubscribe());
            this.updateSubscribeButton(getContext().getString(getIsSubscribe()));
        }
    }

    @Override
    public final void onClick(View v) {
        if (v == this.subscribeButton) {
            onSubscribeClick();
        } else if (v == this.headImage || v == this.nameView) {
            ActivityNavigator.openUserSpace(getContext(), this.user);
        }
    }

    private void onSubscribeClick() {
        if (!UserSessionApi.isLoggedIn()) {
            EventBusProxy.setLoginTarget(this);
            ActivityNavigator.openLoginPage(getContext());
        } else {
            // Re-checks isMe here because a login that just finished, via onEventLogin, can change
            // who the current user is.
            subscribeButton.setVisibility(user.isMe() ? View.GONE : View.VISIBLE);

            if (user.isFocusHim()) {
                UserProfileApi userApi = new UserProfileApi();
                userApi.removeFollow(user.id, new ExpertUnsubscribeCallback(this));
            } else {
                UserProfileApi userApi = new UserProfileApi();
                userApi.addFollow(user.id, new ExpertSubscribeCallback(this));
            }
        }
    }

    /**
     * Returns a string resource id, not text; a null user counts as not subscribed.
     */
    private int getIsSubscribe() {
        if (this.user != null && this.user.isFocusHim()) {
            return R.string.headline_subscribe_success;
        } else {
            return R.string.headline_subscribe_text;
        }
    }

    /**
     * Matches the text against the not-subscribed label: an exact match gives the pink style, and
     * any other text, including the success label, gives the plain style.
     */
    void updateSubscribeButton(String text) {
        if (text.equals(getResources().getString(R.string.headline_subscribe_text))) {
            subscribeButton.setBackgroundResource(R.drawable.headline_subscribe_shape_pick_button);
            subscribeButton.setTextColor(getContext().getResources().getColorStateList(R.drawable.headline_subscribe_textview_pink_selector));
        } else {
            subscribeButton.setBackgroundResource(R.drawable.headline_subscribe_shape_button);
            subscribeButton.setTextColor(getContext().getResources().getColorStateList(R.drawable.folllow_textview_selector));
        }
    }

    /**
     * Runs the same branch as a tap, so after login an expert who is already followed gets
     * unfollowed.
     */
    public final void onEventLogin() {
        onSubscribeClick();
    }
}
