/*
 * Receives day-selection events from a CalendarView for a SettingDueDateActivity, which it keeps
 * so the callback can reach the activity.
 */
package com.mia.miababy.module.account.edit;

import android.support.annotation.NonNull;
import android.widget.CalendarView;

final class DueDateCalendarListener implements CalendarView.OnDateChangeListener {
    final SettingDueDateActivity activity;

    DueDateCalendarListener(SettingDueDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelectedDayChange(@NonNull CalendarView view, int year, int month, int dayOfMonth) {
    }
}
