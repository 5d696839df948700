/*
 * Dialog listener that writes the picked date into the activity's birthday view when the positive
 * button is pressed.
 */
package com.mia.miababy.module.account.baby;

import android.content.DialogInterface;
import android.widget.DatePicker;

import com.mia.miababy.exp.R;

final class BabyBirthdayDateListener implements DialogInterface.OnClickListener {

    final AddBabyInfoActivity activity;
    final DatePicker datePicker;

    BabyBirthdayDateListener(AddBabyInfoActivity activity, DatePicker datePicker) {
        this.activity = activity;
        this.datePicker = datePicker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // DatePicker months start at 0, so 1 is added; picking March 5 passes month 3 into the
        // format string.
        String result = this.activity.getString(R.string.account_baby_info_baby_birthday_date, this.datePicker.getYear(), this.datePicker.getMonth() + 1, this.datePicker.getDayOfMonth());
        this.activity.babyBirthdayView.setText(result);
    }
}
