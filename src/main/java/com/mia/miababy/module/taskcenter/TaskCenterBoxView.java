/*
 * Shows up to three reward boxes with a progress bar across them. setData must run before any box
 * is tapped, because onClick reads the stored reward list by the index tag that setData sets. Each
 * box's status picks its look. Status 1 means the reward can be opened: the background spins and a
 * tap requests /task/openReward. Status 0 or 2 opens a reward dialog, and any other status ignores
 * the tap.
 */
package com.mia.miababy.module.taskcenter;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.ApiParam;
import com.mia.miababy.api.TaskApi;
import com.mia.miababy.dto.TaskCenterReceiveRewardDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.TaskCenterRewardInfo;

import java.util.ArrayList;

public class TaskCenterBoxView extends FrameLayout implements View.OnClickListener {

    private TextView descView;
    /**
     * Fixed at three, and the views are looked up by resource names ending in 0, 1 and 2.
     */
    private final int boxCount = 3;
    private View[] boxViews = new View[boxCount];
    private View[] bgViews = new View[boxCount];
    private View[] progressButtons = new View[boxCount];
    private  TextView[] buttonViews = new TextView[boxCount];
    ProgressBar progressBar;
    private RotateAnimation rotateAnimation;
    /**
     * Each box's need_task_count, used as the thresholds for the progress bar.
     */
    private int firstBoxCount;
    private int secondBoxCount;
    private int thirdBoxCount;
    private int progress;
    private ArrayList<TaskCenterRewardInfo> rewardItems;

    public TaskCenterBoxView(@NonNull Context context) {
        this(context, null);
    }

    public TaskCenterBoxView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskCenterBoxView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.task_center_box_view, this);
        descView = (TextView) this.findViewById(R.id.task_center_box_desc);

        for (int i = 0; i < boxCount; i++) {
            // Ids are found by name, so the layout must define task_center_box0 to
            // task_center_box2 and the matching bg, progress_button and task_center_box_button
            // ids.
            boxViews[i] = this.findViewById(DensityUtil.getResourceId("task_center_box" + i));
            boxViews[i].setOnClickListener(this);
            bgViews[i] = this.findViewById(DensityUtil.getResourceId("task_center_box_bg" + i));
            progressButtons[i] = this.findViewById(DensityUtil.getResourceId("progress_button" + i));
            buttonViews[i] = (TextView) this.findViewById(DensityUtil.getResourceId("task_center_box_button" + i));
        }
        progressBar = (ProgressBar) findViewById(R.id.box_progressBar);
    }

    @Override
    public void onClick(View v) {
        // The tag is the box index set in setData, and that index also selects the reward entry,
        // so only boxes bound by setData can be tapped.
        int index = (int)v.getTag();
        TaskCenterRewardInfo rewardInfo = this.rewardItems.get(index);
        TaskRewardDialog rewardDialog = new TaskRewardDialog(getContext());

        // A null entry in the list ignores the tap.
        if (rewardInfo != null) {
            if (rewardInfo.status == 0 || rewardInfo.status == 2) {
                rewardDialog.showReward(rewardInfo.reward_items, rewardInfo.tips, rewardInfo.status, index);
                rewardDialog.show();
            } else if (rewardInfo.status == 1){
                // The dialog, entry and index go to BoxRewardCallback, which handles the opened
                // reward.
                TaskApi.requestWithHost("/task/openReward", TaskCenterReceiveRewardDTO.class, new BoxRewardCallback(this, rewardDialog, rewardInfo, index), new ApiParam("reward_id", rewardInfo.reward_id));
            }
        }
    }

    public final void setData(ArrayList<TaskCenterRewardInfo> rewardItems, String desc, int progress){
        // A null list leaves the whole view unchanged, including the description and the progress.
        if (rewardItems != null) {
            this.progress = progress;
            this.rewardItems = rewardItems;
            descView.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
            descView.setText(desc);
            // Only the first three rewards are shown. Extra entries are ignored, and boxes beyond
            // a shorter list keep their earlier state.
            for (int i = 0; i < rewardItems.size() && i < this.boxCount; i++) {
                TaskCenterRewardInfo info = rewardItems.get(i);
                this.boxViews[i].setSelected(info.status == 2);//已完成状态置灰
                this.boxViews[i].setTag((Integer) i);
                View bgView = this.bgViews[i];
                boolean animationEnable = info.status == 1;//可领取状态背景转圈
                if (animationEnable) {
                    // Every claimable box shares one rotation instance, created once and set up
                    // again on each call.
                    if (rotateAnimation == null) {
                        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    }
                    rotateAnimation.setDuration(5000);
                    rotateAnimation.setFillAfter(false);
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.setInterpolator(new LinearInterpolator());
                    bgView.setAnimation(rotateAnimation);
                    rotateAnimation.startNow();
                }
                if (info.status == 1) {
                    bgViews[i].setVisibility(View.VISIBLE);
                } else {
                    bgViews[i].clearAnimation();
                    bgViews[i].invalidate();
                    bgViews[i].setVisibility(View.GONE);
                }

                progressButtons[i].setEnabled(info.status != 0);//未完成状态屏蔽点击事件
                if (info.status == 1) {//可领取状态
                    buttonViews[i].setText(R.string.task_center_box_finish);
                } else if (info.status == 2) {//已完成状态
                    buttonViews[i].setText(R.string.task_center_box_receive);
                } else {
                    buttonViews[i].setText(getContext().getString(R.string.task_center_box_progress_text, info.need_task_count));//进行中状态
                }

                int buttonBgRes = info.status == 1 ? R.drawable.task_center_box_complete_button_bg : R.drawable.task_center_box_progress_button_bg; //每个宝箱按钮背景
                int textColor = info.status == 1 ? 0xFFFF5252 : 0xFFDC8014;//每个宝箱按钮文字颜色
                this.buttonViews[i].setBackgroundResource(buttonBgRes);
                this.buttonViews[i].setTextColor(textColor);

                // i is at most 2 here, so the else branch stores the third box.
                if (i == 0) {
                    firstBoxCount = info.need_task_count;
                } else if (i == 1) {
                    secondBoxCount = info.need_task_count;
                } else {
                    thirdBoxCount = info.need_task_count;
                }
            }

            // Integer division sets the scale. With thresholds 2, 5 and 10 and progress 4:
            // (4-2)*(50/3) = 2*16 = 32. With progress 7: (7-5)*(50/5)+50 = 70. Progress at or
            // below the first threshold posts nothing.
            if (this.progress > 0 && this.progress > firstBoxCount) {
                int targetProgress = this.progress <= secondBoxCount ? (this.progress - firstBoxCount) * (50 / (secondBoxCount - firstBoxCount)) : (this.progress - secondBoxCount) * (50 / (thirdBoxCount - secondBoxCount)) + 50;
                // View.post runs the update later from the view's message queue.
                this.post(new BoxProgressRunnable(this, targetProgress));
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching stops the shared rotation.
        if (rotateAnimation != null) {
            rotateAnimation.cancel();
        }
    }
}
