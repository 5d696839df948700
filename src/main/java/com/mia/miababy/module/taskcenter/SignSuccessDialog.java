/*
 * Full-screen dialog shown after a sign-in, in a normal or a retroactive form. showResult stores
 * the result, which SignSuccessMibeanListener later reads for its url, and fills in the top icon
 * and the bean count. Three listeners close it: one on the close button, one on the bean button
 * and one on the whole layout.
 */
package com.mia.miababy.module.taskcenter;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.TaskCenterSignResult;

public final class SignSuccessDialog extends Dialog {

    private ImageView topImage;
    private TextView mibeanNumText;
    TaskCenterSignResult signResult;

    public SignSuccessDialog(@NonNull Context context) {
        super(context, R.style.pink_dialog);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(R.layout.task_sign_success_dialog);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = DensityUtil.getScreenWidth();
        // Unlike the other sign dialogs, the height matches the parent as well as the width being
        // set to the screen width.
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);

        this.mibeanNumText = (TextView) this.findViewById(R.id.mibean_num);
        this.topImage = (ImageView) this.findViewById(R.id.top_image_view);

        this.findViewById(R.id.close_btn).setOnClickListener(new SignSuccessCloseListener(this));
        this.findViewById(R.id.mibean_btn).setOnClickListener(new SignSuccessMibeanListener(this));
        this.findViewById(R.id.dialog_layout).setOnClickListener(new SignSuccessLayoutListener(this));
    }

    public final void showResult(TaskCenterSignResult result, boolean supply) {
        // A null result changes nothing and leaves signResult null, so the bean button then just
        // dismisses.
        if (result != null) {
            this.signResult = result;

            // Supply true picks the retroactive icon; false picks the normal success icon.
            int icon = supply ? R.drawable.task_center_sign_retroactive_icon : R.drawable.task_center_sign_success_icon;
            this.topImage.setBackgroundResource(icon);

            mibeanNumText.setText(this.getContext().getString(R.string.task_center_sign_mibean_num, result.mibean_num));
        }
    }
}
