/*
 * Centered, screen-wide dialog for a retroactive sign-in. It holds the sign data and a reusable
 * share event, both read by RetroactiveSignShareListener, and its close and share buttons are
 * wired to separate listeners in the constructor.
 */
package com.mia.miababy.module.taskcenter;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.TaskCenterSignDataInfo;
import com.mia.miababy.utils.TaskShareEvent;

public final class RetroactiveSignDialog extends Dialog {

    TaskCenterSignDataInfo signData;
    TaskShareEvent signEvent;

    public RetroactiveSignDialog(@NonNull Context context) {
        super(context, R.style.pink_dialog);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.task_retroactive_sign_dialog);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width is forced to the screen width after the content view is set, so the window spans
        // edge to edge.
        params.width = DensityUtil.getScreenWidth();
        getWindow().setAttributes(params);

        this.findViewById(R.id.close_btn).setOnClickListener(new RetroactiveSignCloseListener(this));
        this.findViewById(R.id.share_btn).setOnClickListener(new RetroactiveSignShareListener(this));
    }

    public final void setSignData(TaskCenterSignDataInfo data) {
        // A null argument keeps any earlier data instead of clearing it. The share tap
        // dereferences signData, so it must be set before that tap.
        if (data != null) {
            this.signData = data;
        }
    }
}
