/*
 * Bean-button handler for SignSuccessDialog: it opens the stored result's url when both the result
 * and the url are present, and it dismisses the dialog in every case.
 */
package com.mia.miababy.module.taskcenter;

import android.text.TextUtils;
import android.view.View;

import com.mia.miababy.utils.ActivityNavigator;

final class SignSuccessMibeanListener implements View.OnClickListener {
    private final SignSuccessDialog dialog;

    SignSuccessMibeanListener(SignSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (this.dialog.signResult != null && !TextUtils.isEmpty(this.dialog.signResult.url)) {
            ActivityNavigator.openUrlOrScheme(this.dialog.getContext(), this.dialog.signResult.url);
        }
        this.dialog.dismiss();
    }
}
