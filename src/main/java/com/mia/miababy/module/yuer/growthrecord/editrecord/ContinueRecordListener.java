/*
 * Continue button of the incomplete-record dialog. checkRecordDate(5, true) returns false when the
 * date is before the fifth birthday or fails to parse, and only then is the record saved;
 * otherwise the check has already shown the limit alert.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.content.DialogInterface;

final class ContinueRecordListener implements DialogInterface.OnClickListener {
    final YuerGrowthAddRecordInfoActivity activity;

    ContinueRecordListener(YuerGrowthAddRecordInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (!activity.checkRecordDate(5, true)) {
            activity.saveRecord();
        }
    }
}
