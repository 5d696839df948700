/*
 * A ranked expert row with several parts: a rank badge, a monthly or daily post count, avatar,
 * name, intro, a follow button, a level badge and crown, and a row of the expert's subject cards.
 * setType must be called before bindInfo, because bindInfo reads type to choose which post count
 * to show. Only the user info area and the follow button are registered for clicks. The follow
 * button sends a follow or unfollow request with an ExpertItemCallback for this item. The user
 * info area opens the user's space. refreshFollowState is the static way to repaint the button
 * from package code.
 */
package com.mia.miababy.module.sns.home;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.UserProfileApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYGroupExpertInfo;
import com.mia.miababy.model.MYGroupUserInfo;
import com.mia.miababy.model.MYSubject;
import com.mia.miababy.model.MYUser;
import com.mia.miababy.utils.ActivityNavigator;

import java.util.ArrayList;

/**
 * 美衣圈专栏达人条目
 */
public class SNSHomeExpertItem extends LinearLayout implements View.OnClickListener {

    public SNSHomeExpertItem(Context context) {
        this(context, null);
    }

    public SNSHomeExpertItem(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SNSHomeExpertItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.sns_home_expert_item, this);
        this.setOrientation(VERTICAL);
        this.setBackgroundResource(R.color.white);
        // Computed once and used as the left margin of every subject card added in bindInfo.
        itemMargin = DensityUtil.dpToPx(10);
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        crownView = (ImageView) findViewById(R.id.crown);
        topView = (TextView) findViewById(R.id.top);
        columnNumView = (TextView) findViewById(R.id.columnNum);
        userInfoLayout = (RelativeLayout) findViewById(R.id.userInfoLayout);
        userInfoLayout.setOnClickListener(this);
        userIcon = (SimpleDraweeView) findViewById(R.id.userIcon);
        expertNameView = (TextView) findViewById(R.id.expertName);
        expertDescView = (TextView) findViewById(R.id.expertDesc);
        followView = (TextView) findViewById(R.id.follow);
        followView.setOnClickListener(this);
        columnLayout = (LinearLayout) findViewById(R.id.columnLayout);
        levelView = (TextView) findViewById(R.id.expert_level);
    }

    // 月发帖数或日发帖数
    private TextView columnNumView;
    // 关注按钮
    private TextView followView;
    // 专栏列表区域
    private LinearLayout columnLayout;
    private ImageView crownView;
    private TextView topView;
    //等级标识
    private TextView levelView;
    private RelativeLayout userInfoLayout;
    private SimpleDraweeView userIcon;
    private TextView expertNameView;
    private TextView expertDescView;
    // 专栏切换的类型(月达人或日达人)
    private String type;
    // 专栏达人的专栏列表
    private ArrayList<MYSubject> subjects;
    /**
     * The user from the last bind, read by the click handlers.
     */
    MYUser user;
    private int itemMargin;

    /**
     * Static forwarder so package classes can repaint this item's follow button.
     */
    static void refreshFollowState(SNSHomeExpertItem item, boolean isFollow) {
        item.updateFollowState(isFollow);
    }

    /**
     * Each branch sets text, colour and icon, so a reused row never keeps the other state's look.
     * The sns_home_yi_follow state drops the icon, and the other state shows the follow icon at
     * the left.
     */
    void updateFollowState(boolean isFollow) {
        if (isFollow) {
            followView.setText(R.string.sns_home_yi_follow);
            followView.setTextColor(0xFF999999);
            followView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            followView.setText(R.string.sns_home_follow);
            followView.setTextColor(0xFFFA4B9B);
            followView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sns_home_expert_follow_icon, 0, 0, 0);
        }
    }

    public final void bindInfo(MYGroupExpertInfo expert) {
        if(expert != null) {
            String topString;
            // Ranks above 10 show the bare number on the short badge, and ranks up to 10 get the
            // TOP label. For example, index 3 gives "TOP 3" and index 12 gives "12".
            if (expert.index > 10) {
                topView.setBackgroundResource(R.drawable.sns_home_expert_top_short_icon);
                topString = String.valueOf(expert.index);
            } else {
                topView.setBackgroundResource(R.drawable.sns_home_expert_top_icon);
                topString = String.format("TOP %d", expert.index);
            }
            topView.setText(topString);
            this.subjects = expert.subject_list;
            this.user = expert.user_info;
            // 设置发帖数
            String postCount;
            // Only the exact string "month" picks the monthly count. A null or any other type
            // shows the daily count.
            if("month".equals(type)) {
                postCount = String.format("月发帖%d篇", expert.month_pub_count);
            } else {
                postCount = String.format("日发帖%d篇", expert.day_pub_count);
            }
            columnNumView.setText(postCount);
            // 设置头像
            ImageLoader.displayImage(expert.user_info.icon, userIcon);
            // 设置昵称
            expertNameView.setText(expert.user_info.getName());
            // 设置简介
            expertDescView.setText(expert.user_info.doozer_intro);
            // 设置关注按钮的状态
            updateFollowState(user.isFocusHim());
            // Clearing first stops a rebind from stacking new cards on the old ones. Fresh cards
            // are built for each subject on every bind.
            columnLayout.removeAllViews();
            if (subjects != null && !subjects.isEmpty()) {
                for (MYSubject subject : subjects) {
                    SNSHomeExpertColumnItem columnItem = new SNSHomeExpertColumnItem(getContext());
                    columnItem.bindSubject(subject);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = itemMargin;
                    columnLayout.addView(columnItem, params);
                }
            }
            // The vip icon sits at the end of the name for official users and is cleared for
            // everyone else.
            this.expertNameView.setCompoundDrawablesWithIntrinsicBounds(0,0, user.isOfficial()?R.drawable.vipicon:0,0);
            if(expert.user_info.group_user_info == null){
                crownView.setVisibility(View.GONE);
                levelView.setVisibility(View.GONE);
            }else{
                final MYGroupUserInfo.GroupLevel group_level =  expert.user_info.group_user_info.getGroupLevel();
                // The crown and level badge show only when group info exists, the user is not
                // official and the level is not 0. The colours, text, background and crown icon
                // all come from GroupLevel.
                if(user.isOfficial() || group_level.group_level == 0){
                    crownView.setVisibility(View.GONE);
                    levelView.setVisibility(View.GONE);
                }else {
                    levelView.setVisibility(View.VISIBLE);
                    levelView.setTextColor(group_level.textColor);
                    levelView.setText(group_level.levelName);
                    levelView.setBackgroundDrawable(group_level.textBgDrawable);
                    crownView.setVisibility(View.VISIBLE);
                    crownView.setImageResource(group_level.smallCrownIcon);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The default label comes first, but matching is still by id: every registered view except
        // the follow button, here the user info area, opens the user's space.
        switch (v.getId()) {
            default:
                ActivityNavigator.openUserSpace(getContext(), user);
                break;
            case R.id.follow:
                // A user who is not logged in is sent to the login page, and no request is made.
                if (!UserSessionApi.isLoggedIn()) {
                    ActivityNavigator.openLoginPage(getContext());
                    return;
                }
                // The choice between removing and adding rests on the cached isFocusHim flag. This
                // method does not repaint the button, so updateFollowState must run before the new
                // state shows.
                if (user.isFocusHim()) {
                    UserProfileApi.removeFollow(user.id, new ExpertItemCallback(this));
                } else {
                    UserProfileApi.addFollow(user.id, new ExpertItemCallback(this));
                }
                break;
        }
    }

    public void setType(String type) {
        this.type = type;
    }

}
