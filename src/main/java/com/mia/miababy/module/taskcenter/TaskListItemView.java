/*
 * Shows one task row and routes taps on it. setData shows the icon and title, and chooses finished
 * or pending texts and buttons by status 1. It sets the button background from the group type that
 * TaskListFragment copied onto the item. A tap sends a logged-out user to login. Otherwise it
 * opens a URL, posts a share event, or opens the market page and sends a finish notice.
 */
package com.mia.miababy.module.taskcenter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mia.commons.image.ImageLoader;
import com.mia.miababy.api.TaskApi;
import com.mia.miababy.api.UserSessionApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.TaskGroupItemInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.TaskShareEvent;

import org.greenrobot.eventbus.EventBus;

public class TaskListItemView extends FrameLayout implements View.OnClickListener {

    private SimpleDraweeView iconView;
    private TextView nameView;
    private TextView subTitleView;
    private TextView buttonView;
    private View backgroundView;
    private TextView rewardButtonView;

    private TaskGroupItemInfo data;

    public TaskListItemView(@NonNull Context context) {
        this(context, null);
    }

    public TaskListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskListItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.task_list_item_view, this);

        iconView = (SimpleDraweeView) findViewById(R.id.task_list_item_icon);
        nameView = (TextView) findViewById(R.id.task_list_item_name);
        subTitleView = (TextView) findViewById(R.id.task_list_item_sub_title);
        buttonView = (TextView) findViewById(R.id.task_list_item_button);
        backgroundView = findViewById(R.id.task_list_item_bg);
        rewardButtonView = (TextView) findViewById(R.id.reward_button);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!UserSessionApi.isLoggedIn()) {
            // When logged out, the row's data is ignored and only the login page opens.
            ActivityNavigator.openLoginPage(getContext());
        } else {
            if (data != null) {
                // The checks run in order. A status-1 task with an empty finished_url falls
                // through and can still reach the share, special_type or redirect_url branches.
                if (data.status == 1 && !TextUtils.isEmpty(data.finished_url)) {
                    ActivityNavigator.openUrlOrScheme(getContext(), data.finished_url);
                } else if (data.status != 1 && "miyabaobei://shareTask".equals(data.redirect_url)) {
                    // The share event has type 2 and the task id as content, and is posted on the
                    // default EventBus.
                    TaskShareEvent shareData = new TaskShareEvent();
                    shareData.type = 2;
                    shareData.content = data.task_id;
                    EventBus.getDefault().post(shareData);
                } else if (data.special_type == 1) {
                    // Outside an Activity context this branch does nothing, and the finish notice
                    // is not sent either.
                    if (getContext() instanceof Activity) {
                        ActivityNavigator.openMarketDetails((Activity) getContext());
                        TaskApi.finishNotify(data.task_id, new TaskRewardCallback(this));
                    }
                } else {
                    ActivityNavigator.openUrlOrScheme(getContext(), data.redirect_url);
                }
            }
        }
    }

    public void setData(TaskGroupItemInfo itemData) {
        if (itemData != null) {
            data = itemData;
            ImageLoader.displayImage(data.icon, iconView);
            nameView.setText(data.title);

            if (data.status == 1) {
                subTitleView.setText(R.string.task_center_finish_task);
                // Status 1 gets a white sub-title background with finished texts; any other status
                // gets a pale yellow one with pending texts. Both buttons always get the same
                // text.
                subTitleView.setBackgroundColor(0xffffffff);
                buttonView.setText(data.finished_button_txt);
                rewardButtonView.setText(data.finished_button_txt);
            } else {
                subTitleView.setText(data.sub_title);
                subTitleView.setBackgroundColor(0xfffff5c4);
                buttonView.setText(data.button_txt);
                rewardButtonView.setText(data.button_txt);
            }

            // Status 1 hides backgroundView and shows rewardButtonView; every other status does
            // the reverse.
            backgroundView.setVisibility(data.status == 1 ? GONE : VISIBLE);
            rewardButtonView.setVisibility(data.status == 1 ? VISIBLE : GONE);

            // A type outside 1 to 3 keeps whatever background the view had before.
            if (data.type == 1) { // 新手任务
                backgroundView.setBackgroundResource(R.drawable.task_center_newer_task_button);
            } else if (data.type == 2) { // 每日任务
                backgroundView.setBackgroundResource(R.drawable.task_center_daily_task_button);
            } else if (data.type == 3) {
                backgroundView.setBackgroundResource(R.drawable.task_center_groupon_task_button);
            }
        }
    }
}
