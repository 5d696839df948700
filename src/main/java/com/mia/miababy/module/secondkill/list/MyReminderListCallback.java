/*
 * Handles the reminder-list response for MyReminderSecondKillListActivity, writing straight into
 * its package-visible adapter, loading view, list view and requesting flag. A failed load shows
 * the network error page only when nothing is listed yet. A successful one picks the empty or the
 * content view, and drops from the saved reminders any ids the server returns as invalid.
 */
package com.mia.miababy.module.secondkill.list;

import com.android.volley.VolleyError;
import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.preferences.SecondKillPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.SecondKillReminderDto;
import com.mia.miababy.exp.R;
import com.mia.miababy.utils.AppUtils;

final class MyReminderListCallback extends ApiCallback<SecondKillReminderDto> {
    final MyReminderSecondKillListActivity activity;

    MyReminderListCallback(MyReminderSecondKillListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        // With items already on screen, a toast is shown instead, so the current list stays
        // visible.
        if (activity.adapter.getItems().isEmpty()) {
            activity.loadingView.showNetworkError();
        } else {
            AppUtils.showToastRes(R.string.netwrok_error_hint);
        }
    }

    @Override
    public void onSuccess(BaseDTO baseDTO) {
        SecondKillReminderDto dto = (SecondKillReminderDto) baseDTO;
        if (dto.content != null) {
            if ((dto.content.progress_seckill == null || dto.content.progress_seckill.isEmpty()) &&
                    (dto.content.notice_seckill == null || dto.content.notice_seckill.isEmpty())) {
                activity.loadingView.showEmpty();
            } else {
                activity.loadingView.showContent();
                activity.adapter.setReminderData(dto.content.progress_seckill, dto.content.notice_seckill, activity);
            }
            // Each id the server marks invalid is removed from the saved reminders, whether or not
            // the two lists were empty.
            if (dto.content.invalid_ids != null && !dto.content.invalid_ids.isEmpty()) {
                for (String id : dto.content.invalid_ids) {
                    SecondKillPrefs.removeReminder(id, false);
                }
            }
        } else {
            activity.loadingView.showEmpty();
        }
    }

    @Override
    public void onStart() {
        // Ends the pull-to-refresh spinner and clears requesting, which loadReminders checks
        // before it sends another request.
        activity.listView.onRefreshComplete();
        activity.requesting = false;
    }
}
