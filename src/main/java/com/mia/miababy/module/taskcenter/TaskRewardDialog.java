/*
 * Box reward dialog: a centered, screen-wide view whose title, button and box images follow the
 * reward status and box type, with one white text row per reward line and a tips line below. Its
 * confirm and close buttons share RewardDialogSureListener, and every dismiss goes through
 * RewardDialogDismissListener, which posts a refresh event and cancels rotateAnimation. showReward
 * can be called again on the same instance because it replaces the reward rows each time.
 */
package com.mia.miababy.module.taskcenter;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

import java.util.ArrayList;

public final class TaskRewardDialog extends Dialog {
    private LinearLayout rewardContainer;
    private View lightBg;
    private ImageView titleImage;
    private ImageView boxImage;
    private TextView tipsText;
    private ImageView sureButton;
    /**
     * Package-visible so the dismiss listener can cancel it; it stays null unless set elsewhere,
     * and a null value is skipped on dismiss.
     */
    RotateAnimation rotateAnimation;

    public TaskRewardDialog(@NonNull Context context) {
        super(context, R.style.pink_dialog);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.task_center_receive_dialog);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtil.getScreenWidth();
        getWindow().setAttributes(params);

        this.rewardContainer = (LinearLayout) this.findViewById(R.id.task_receive_dialog_reward_container);
        this.lightBg = findViewById(R.id.task_center_light_bg);

        this.titleImage = (ImageView) this.findViewById(R.id.top_title_image_view);
        this.boxImage = (ImageView) this.findViewById(R.id.task_receive_dialog_box);
        this.tipsText = (TextView) this.findViewById(R.id.task_receive_dialog_tips);
        this.sureButton = (ImageView) this.findViewById(R.id.task_receive_dialog_sure);

        // Registered once here, so dismissal through the buttons, an outside touch or the back key
        // all reach the same listener.
        this.setOnDismissListener(new RewardDialogDismissListener(this));
        this.sureButton.setOnClickListener(new RewardDialogSureListener(this));
        this.findViewById(R.id.task_receive_dialog_close).setOnClickListener(new RewardDialogSureListener(this));
    }

    /**
     * Maps the box type to the receive-dialog box images: 0 is orange, 1 is red and any other
     * value is pink, so type 5 gives pink.
     */
    private static int getBoxDrawable(int type) {
        return type == 0 ? R.drawable.task_center_receive_dialog_orange_box :
                type == 1 ? R.drawable.task_center_receive_dialog_red_box :
                R.drawable.task_center_receive_dialog_pink_box;
    }

    public final void showReward(ArrayList<String> rewardList, String tips, int status, int type) {

        // Status 0 uses the unreceived title and the box_dialog box images, 1 uses the receive
        // images and 2 uses the received title; any other status leaves the previous images in
        // place.
        switch (status) {
            case 0:
                this.titleImage.setBackgroundResource(R.drawable.task_center_box_dialog_unreceived_title);
                this.sureButton.setBackgroundResource(R.drawable.task_center_box_dialog_bottom_button);
                this.boxImage.setBackgroundResource( type == 0 ? R.drawable.task_center_box_dialog_orange_box:
                        type == 1 ? R.drawable.task_center_box_dialog_red_box:
                                R.drawable.task_center_box_dialog_pink_box);
                break;
            case 1:
                this.titleImage.setBackgroundResource(R.drawable.task_center_receive_dialog_top);
                this.sureButton.setBackgroundResource(R.drawable.task_center_receive_dialog_button);
                this.boxImage.setBackgroundResource(getBoxDrawable(type));
                break;
            case 2:
                this.titleImage.setBackgroundResource(R.drawable.task_center_box_dialog_received_title);
                this.sureButton.setBackgroundResource(R.drawable.task_center_receive_dialog_suer_button);
                this.boxImage.setBackgroundResource(getBoxDrawable(type));
                break;
        }

        // A null list keeps the earlier rows. A non-null list clears them first, so repeated calls
        // do not stack rows, and empty strings are skipped.
        if (rewardList != null) {
            this.rewardContainer.removeAllViews();
            for (String item : rewardList) {
                if (!TextUtils.isEmpty(item)) {
                    TextView textView = new TextView(this.getContext());
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    textView.setTextColor(0xffffffff);
                    textView.setTextSize(16);
                    // Each row is 16sp white text, centered horizontally, with a 2dp bottom
                    // padding separating the rows.
                    textView.setPadding(0, 0, 0, DensityUtil.dp2px(2));
                    textView.setText(item);
                    this.rewardContainer.addView(textView);
                }
            }
        }
        this.tipsText.setText(tips);
    }
}
