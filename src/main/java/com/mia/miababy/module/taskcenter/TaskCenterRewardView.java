/*
 * A tappable lucky-bag view that bobs up and down while a reward is available. setData(true)
 * starts an endless 1.5-second bounce and enables taps. setData(false) stops the bounce and makes
 * taps do nothing. An enabled tap shows a progress dialog and sends a sign request of type 3 with
 * an empty title, handing the dialog to SignResultCallback.
 */
package com.mia.miababy.module.taskcenter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.mia.miababy.api.TaskApi;
import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYProgressDialog;

public class TaskCenterRewardView extends FrameLayout implements View.OnClickListener {
    private View luckBag;
    private ObjectAnimator bagAnimator;
    private boolean enabled;

    public TaskCenterRewardView(@NonNull Context context) {
        this(context, null);
    }

    public TaskCenterRewardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskCenterRewardView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.task_center_sign_reward_view, this);
        this.luckBag = this.findViewById(R.id.task_center_luck_bag);
        this.setOnClickListener(this);
    }

    public void setData(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            if (this.luckBag != null) {
                float translateY = luckBag.getTranslationY();
                // The animator is built once, from the bag's translation at the first enable.
                // Later calls restart that same path, which runs to translationY -35 and back.
                if (bagAnimator == null) bagAnimator = ObjectAnimator.ofFloat(luckBag, "translationY", translateY, -35, translateY);
                bagAnimator.setDuration(1500);
                bagAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                bagAnimator.setRepeatMode(ObjectAnimator.RESTART);
                bagAnimator.start();
            }
        } else {
            // Disabling before any enable only clears the flag.
            if (bagAnimator != null) {
                bagAnimator.cancel();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (this.enabled) {
            MYProgressDialog dialog = new MYProgressDialog(this.getContext());
            dialog.show();
            TaskApi.signTask("", 3, new SignResultCallback(this, dialog));
        }
    }
}
