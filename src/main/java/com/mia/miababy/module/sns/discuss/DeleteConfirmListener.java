/*
 * Handles the positive button of the delete confirmation dialog that
 * DiscussDetailTitleView.onClick builds. A click passes the dialog to the title view, which sends
 * the delete request and dismisses the dialog.
 */
package com.mia.miababy.module.sns.discuss;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final DiscussDetailTitleView titleView;

    DeleteConfirmListener(DiscussDetailTitleView titleView) {
        this.titleView = titleView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        titleView.deleteSubject(dialog);
    }
}
