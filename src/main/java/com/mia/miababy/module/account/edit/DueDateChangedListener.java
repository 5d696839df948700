/*
 * Turns DatePicker changes into a due date on SettingDueDateActivity. In input mode the picked
 * date is the due date itself. Otherwise it is taken as a start date, and 280 days are added
 * before the activity recalculates.
 */
package com.mia.miababy.module.account.edit;

import android.widget.DatePicker;

import java.util.Calendar;

final class DueDateChangedListener implements DatePicker.OnDateChangedListener {
    final SettingDueDateActivity activity;

    DueDateChangedListener(SettingDueDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (this.activity.isInputMode) {
            // DatePicker months are zero-based, as Calendar.set expects, so the values pass
            // through unchanged.
            this.activity.dueDate.set(year, monthOfYear, dayOfMonth);
            this.activity.updateDueDate(false);
        } else {
            Calendar ca = Calendar.getInstance();
            ca.set(year, monthOfYear, dayOfMonth);
            // Example: picking 1 Jan 2020 (day 1 of the year) gives day 281, which is 7 Oct 2020,
            // because 2020 is a leap year.
            ca.add(Calendar.DAY_OF_YEAR, 280);
            this.activity.dueDate.setTime(ca.getTime());
            this.activity.calculateDueDate(false);
        }
    }
}
