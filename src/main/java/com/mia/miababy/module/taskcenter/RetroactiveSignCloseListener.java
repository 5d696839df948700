/*
 * Close-button handler for RetroactiveSignDialog; a tap only dismisses the dialog it was built
 * with.
 */
package com.mia.miababy.module.taskcenter;

import android.view.View;

final class RetroactiveSignCloseListener implements View.OnClickListener {
    private final RetroactiveSignDialog dialog;

    RetroactiveSignCloseListener(RetroactiveSignDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
