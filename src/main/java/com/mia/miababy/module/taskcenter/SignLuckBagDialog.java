/*
 * Shows the result of claiming the weekly sign reward in a centered, screen-wide dialog with a
 * bean count and a word line, filled from a TaskCenterSignResult. The dialog is its own click
 * listener for four views, and onClick routes by view id to dismiss it, share through the default
 * EventBus, or open the result's url.
 */
package com.mia.miababy.module.taskcenter;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.TaskCenterSignResult;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.TaskShareEvent;

import org.greenrobot.eventbus.EventBus;

public final class SignLuckBagDialog extends Dialog implements View.OnClickListener {

    /**
     * Bean count line, formatted through the task_center_sign_mibean_num string.
     */
    private TextView mibeanNumText;
    private TextView wordText;
    private View shareButton;
    private View furlButton;

    /**
     * Last non-null result passed to setSignResult; it is null until then, which makes a tap on
     * the word line do nothing.
     */
    private TaskCenterSignResult signResult;

    public SignLuckBagDialog(@NonNull Context context) {
        super(context, R.style.pink_dialog);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.task_sign_luck_bag_dialog);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtil.getScreenWidth();
        getWindow().setAttributes(params);

        this.mibeanNumText = (TextView) this.findViewById(R.id.mibean_num);
        this.wordText = (TextView) this.findViewById(R.id.consume_mibean);
        this.furlButton = this.findViewById(R.id.furl_btn);
        this.shareButton = this.findViewById(R.id.share_btn);

        this.findViewById(R.id.close_btn).setOnClickListener(this);
        this.wordText.setOnClickListener(this);
        this.furlButton.setOnClickListener(this);
        this.shareButton.setOnClickListener(this);
    }

    public final void setSignResult(TaskCenterSignResult result) {
        // A null result leaves the texts and the stored result as they were, so the dialog can
        // still be shown with its layout defaults.
        if (result != null) {
            this.signResult = result;
            this.mibeanNumText.setText(this.getContext().getString(R.string.task_center_sign_mibean_num, result.mibean_num));
            this.wordText.setText(result.word);
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_btn:
            case R.id.furl_btn:
                this.dismiss();
                break;
            case R.id.share_btn:
                // Posts an empty TaskShareEvent; this dialog adds no data to it.
                EventBus.getDefault().post(new TaskShareEvent());
                this.dismiss();
                break;
            // Tapping the word line opens the result's url when one is present; unlike the other
            // branches, it keeps the dialog open.
            case R.id.consume_mibean:
                if (this.signResult != null && !TextUtils.isEmpty(this.signResult.url)) {
                    ActivityNavigator.openUrlOrScheme(this.getContext(), this.signResult.url);
                }
                break;
        }
    }
}
