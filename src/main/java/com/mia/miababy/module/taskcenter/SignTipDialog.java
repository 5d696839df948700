/*
 * Centered, screen-wide tip dialog with three buttons. Each button is wired to its own listener,
 * which reports a boolean choice through the stored SignTipCallback and then dismisses the dialog.
 */
package com.mia.miababy.module.taskcenter;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;

public final class SignTipDialog extends Dialog {
    /**
     * Optional; when it is null, the buttons only dismiss.
     */
    SignTipCallback callback;

    public SignTipDialog(@NonNull Context context) {
        super(context, R.style.pink_dialog);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.task_sign_tip_dialog);
        // Outside taps do not cancel it, so it closes only through its buttons or the back key.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtil.getScreenWidth();
        getWindow().setAttributes(params);

        this.findViewById(R.id.close_btn).setOnClickListener(new SignTipCloseListener(this));
        this.findViewById(R.id.sure_close_btn).setOnClickListener(new SignTipSureCloseListener(this));
        this.findViewById(R.id.not_close_btn).setOnClickListener(new SignTipNotCloseListener(this));
    }

    public final void setCallback(SignTipCallback callback) {
        this.callback = callback;
    }
}
