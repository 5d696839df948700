/*
 * Shows one recommended expert as a vertical card with avatar, name, expertise tags and a follow
 * button, and handles its clicks. bindUser fills the views and keeps the MYUser, which the click
 * handler reads later. Tapping the button follows or unfollows through UserProfileApi, and
 * ExpertFollowCallback and ExpertUnfollowCallback write the result back into user and
 * followButton. A tap anywhere else opens the user's space. When the user is logged out, the view
 * registers itself as the login target, and onEventLogin then sends the follow request.
 */
package com.mia.miababy.module.sns.column;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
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

public final class ExpertItemView extends LinearLayout implements View.OnClickListener {
    private RatioFrescoImageView headImage;
    private TextView nameView;
    private TextView columnNameView;
    private TextView descView;
    /**
     * Package-visible so the follow callbacks can change its text after a request finishes.
     */
    TextView followButton;

    private Context context;

    /**
     * Set only by bindUser with a non-null user; a click before the first bind finds it null.
     */
    MYUser user;

    public ExpertItemView(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        inflate(context,R.layout.column_choice_recomment_expert_item,this);
        this.headImage = (RatioFrescoImageView) findViewById(R.id.headImage);
        this.nameView = (TextView) findViewById(R.id.name);
        this.columnNameView = (TextView) findViewById(R.id.columnName);
        this.descView = (TextView) findViewById(R.id.expertDesc);
        this.followButton = (TextView) findViewById(R.id.follow);

        this.followButton.setOnClickListener(this);
        this.setOnClickListener(this);
    }

    /**
     * A null user leaves every view and the stored user unchanged, so a recycled card keeps
     * showing the previous expert.
     */
    public final void bindUser(MYUser user) {
        if (user != null) {
            this.user = user;
            ImageLoader.displayImage(user.icon, headImage);
            // Falls back to username when nickname is null or empty.
            String name = TextUtils.isEmpty(user.nickname) ? user.username : user.nickname;
            nameView.setText(name);
            if (user.isExpert()) {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.vipicon, 0);
            } else {
                nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            if (user.experts_info != null && user.experts_info.desc != null) {
                StringBuilder descStr = new StringBuilder();
                // Joins the tags with commas and no trailing comma, so ["A","B","C"] becomes
                // "A,B,C"; an empty list gives an empty string.
                for (int i = 0; i < user.experts_info.desc.size(); i++) {
                    descStr.append(user.experts_info.desc.get(i));
                    if (i != user.experts_info.desc.size() - 1) {
                        descStr.append(",");
                    }
                }
                descView.setText(descStr);
            } else {
                descView.setText("");
            }

            // A null relation is treated like 0 (not followed); any non-zero value shows the
            // followed label.
            if (user.relation_with_me != null) {
                followButton.setText(user.relation_with_me == 0 ? R.string.miyagroup_follow : R.string.yi_follow);
            } else {
                followButton.setText(R.string.miyagroup_follow);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.follow:
                // The login check comes first, so a tap while logged out always goes to login
                // instead of following.
                if (!UserSessionApi.isLoggedIn()) {
                    EventBusProxy.setLoginTarget(this);
                    ActivityNavigator.openLoginPage(this.context);
                } else if (user.relation_with_me != null && user.relation_with_me != 0) {
                    UserProfileApi userApi = new UserProfileApi();
                    userApi.removeFollow(user.id, new ExpertUnfollowCallback(this));
                } else {
                    requestFollow();
                }
                break;
            default:
                ActivityNavigator.openUserSpace(context, this.user);
                break;
        }
    }

    private void requestFollow() {
        UserProfileApi userApi = new UserProfileApi();
        userApi.addFollow(user.id, new ExpertFollowCallback(this));
    }

    /**
     * After login only a follow is sent, without checking the current relation.
     */
    public final void onEventLogin() {
        requestFollow();
    }
}
