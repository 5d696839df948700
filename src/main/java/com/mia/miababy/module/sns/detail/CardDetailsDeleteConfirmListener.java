package com.mia.miababy.module.sns.detail;

import android.content.DialogInterface;

/**
 * Dialog button that calls deleteSubject on the activity before dismissing the dialog.
 */
final class CardDetailsDeleteConfirmListener implements android.content.DialogInterface.OnClickListener {
    final CardDetailsActivity activity;

    CardDetailsDeleteConfirmListener(CardDetailsActivity cardDetailsActivity) {
        this.activity = cardDetailsActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        CardDetailsActivity.deleteSubject(this.activity);
        dialog.dismiss();
    }
}
