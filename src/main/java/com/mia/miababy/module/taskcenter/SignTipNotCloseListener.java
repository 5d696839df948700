/*
 * Handler for SignTipDialog's not_close button: it reports onChoice(true) to the callback when one
 * is set, the same flag the close button sends, then dismisses.
 */
package com.mia.miababy.module.taskcenter;

import android.view.View;

final class SignTipNotCloseListener implements View.OnClickListener {
    private final SignTipDialog dialog;

    SignTipNotCloseListener(SignTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (this.dialog.callback != null) {
            this.dialog.callback.onChoice(true);
        }
        this.dialog.dismiss();
    }
}
