package com.mia.miababy.module.account.edit;

import android.content.DialogInterface;

/**
 * Cancel in the delete prompt keeps the baby and only closes the prompt.
 */
final class DeleteCancelListener implements DialogInterface.OnClickListener {

    final BabyInfoItemView itemView;
    DeleteCancelListener(BabyInfoItemView itemView){
        this.itemView = itemView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
