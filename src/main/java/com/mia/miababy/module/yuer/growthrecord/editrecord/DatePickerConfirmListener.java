/*
 * Positive button of the date picker: it formats the picked day through a string resource, stores
 * it as both the shown text and recordDate, then reruns refreshView so head-circumference
 * visibility and the standard hints follow the new date.
 */
package com.mia.miababy.module.yuer.growthrecord.editrecord;

import android.content.DialogInterface;
import android.widget.DatePicker;

import com.mia.miababy.exp.R;

final class DatePickerConfirmListener implements DialogInterface.OnClickListener {
    final YuerGrowthAddRecordInfoActivity activity;
    final DatePicker picker;

    DatePickerConfirmListener(YuerGrowthAddRecordInfoActivity activity, DatePicker picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // DatePicker months are zero-based, hence the +1: a picked month index of 2 is written as
        // 3.
        String dateString = activity.getString(R.string.account_baby_info_baby_birthday_date, picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth());
        activity.dateView.setText(dateString);
        activity.recordDate = dateString;
        activity.refreshView();
    }
}
