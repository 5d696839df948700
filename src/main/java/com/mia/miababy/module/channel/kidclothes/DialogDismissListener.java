/*
 * When a choice list closes, clears the selected state on both the sex row and the age row of the
 * edit dialog, whichever one opened the list.
 */
package com.mia.miababy.module.channel.kidclothes;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {

    final KidClothesInfoEditDialog dialog;

    DialogDismissListener(KidClothesInfoEditDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.dialog.sexContainer.setSelected(false);
        this.dialog.ageContainer.setSelected(false);
    }
}
