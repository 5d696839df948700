/*
 * Maps the label picked in the identity dialog to a numeric user_status on the user being edited,
 * then hands it to the activity. The label is compared with the activity's three status strings.
 * Matches give 1, 2 or 3, and any other label gives 6.
 */
package com.mia.miababy.module.account.edit;

import android.content.DialogInterface;

/**
 * 修改人的身份 alertdialog的后去监听
 */
final class UserStatusClickListener implements DialogInterface.OnClickListener {
    final ModifyPersonInfoActivity activity;

    UserStatusClickListener(ModifyPersonInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the tapped row index and goes straight into statusOptions, so that array must
        // list the labels in the dialog's item order.
        String status = this.activity.statusOptions[which];
        if (this.activity.ownBabyText.equals(status)) {
            this.activity.editingUser.user_status = 1;
        } else if (this.activity.conceivingText.equals(status)) {
            this.activity.editingUser.user_status = 2;
        } else if (this.activity.prepareConceiveText.equals(status)) {
            this.activity.editingUser.user_status = 3;
        } else {
            this.activity.editingUser.user_status = 6;
        }
        // child_birth_day is passed on unchanged, whatever status was picked.
        this.activity.updateStatus(this.activity.editingUser.user_status, status, this.activity.editingUser.child_birth_day);
    }
}
