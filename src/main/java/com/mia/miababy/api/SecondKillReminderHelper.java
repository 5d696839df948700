/*
 * Keeps second-kill reminders for item and promotion pairs in SecondKillPrefs and tells the server
 * when one is set. Each pair has a boolean flag under itemId_promotionId and an entry in the
 * reminder list. An int under the promotion id counts the reminded items in that promotion. The
 * first reminder in a promotion schedules one local notification shortly before the start, and
 * cancelling the last one removes it, so setReminder and cancelReminder must be paired per item.
 */
package com.mia.miababy.api;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;

import com.mia.commons.ui.ResourceUtils;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.preferences.SecondKillPrefs;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.module.order.list.NotificationDialog;
import com.mia.miababy.module.secondkill.list.SecondKillListActivity;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.DateTimeUtils;
import com.mia.miababy.utils.localreminder.LocalReminder;
import com.mia.miababy.utils.localreminder.LocalReminderScheduler;

import java.util.Date;
import java.util.HashMap;

public final class SecondKillReminderHelper extends BaseApi {

    /**
     * If system notifications are off, only a dialog is shown; no state is saved, nothing is
     * scheduled and no request is sent.
     */
    public static void setReminder(final Context context,final String nativeItemId, final String promotion_id, final String promotion_start_time, final boolean isShowResultToast) {
        if(!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            NotificationDialog dialog = new NotificationDialog(context);
            dialog.hideTopImage();
            dialog.setMessage(context.getResources().getString(R.string.second_kill_reminder_notification));
            dialog.show();
            return;
        }

        saveReminderState(nativeItemId, promotion_id, true);
        SecondKillPrefs.addReminder(nativeItemId + "_" + promotion_id);

        long promotionStartTime = DateTimeUtils.parseTimestamp(promotion_start_time);
        long millisToStart = promotionStartTime - System.currentTimeMillis();

        // The count is read before updateReminderCount raises it, so only the first item in a
        // promotion schedules. A start within 300000 ms, five minutes, or one already past gets no
        // local reminder.
        if (SecondKillPrefs.getInt(promotion_id) == 0 && millisToStart > 300000) {
            LocalReminder reminder = new LocalReminder();
            reminder.id = "second_kill" + promotion_id;
            // Fires five minutes before the start, so a start of 20:00:00 triggers at 19:55:00.
            reminder.triggerInMillis = promotionStartTime - 300000;
            // getHours uses the device time zone, so a 20:30 start puts 20 into the message.
            reminder.notificationContent = ResourceUtils.getString(R.string.second_kill_notification_content, new Date(promotionStartTime).getHours());
            reminder.notificationTitle = "星果秒杀";
            reminder.notificationIntentUri = new Intent(AppInitializer.getApplication(), SecondKillListActivity.class).toUri(0);
            // The task is named by class so that PromotionReminderTask runs on trigger, with
            // promotionId as its argument.
            reminder.triggerTaskClass = PromotionReminderTask.class.getName();
            reminder.addTriggerTaskArgument("promotionId", promotion_id);
            LocalReminderScheduler.schedule(reminder);
        }

        // Each call adds one, even for an item already reminded; cancelReminder subtracts one.
        updateReminderCount(promotion_id, false);

        SecondKillRemindCallback callback = new SecondKillRemindCallback();
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("item_id", nativeItemId);
        params.put("promotion_id", promotion_id);
        // The server call comes after local state is saved, and its result is not used;
        // SecondKillRemindCallback keeps errors off screen.
        requestWithParams("/seckill/setRemind/", BaseDTO.class, callback, params);

        if (isShowResultToast) {
            AppUtils.showToastRes(R.string.second_kill_reminder_success);
        }

    }

    private static void saveReminderState(String nativeItemId, String promotion_id, boolean isReminder) {
        String key = nativeItemId + "_" + promotion_id;
        SecondKillPrefs.saveBoolean(key, isReminder);
    }

    /**
     * Counting down happens only while the count is above zero, so the stored count never goes
     * negative; counting up has no cap.
     */
    private static void updateReminderCount(String promotion_id, boolean isMinus) {
        int count = SecondKillPrefs.getInt(promotion_id);
        if (isMinus) {
            if (count > 0) {
                SecondKillPrefs.saveInt(promotion_id, -- count);
            }
        } else {
            SecondKillPrefs.saveInt(promotion_id, ++ count);
        }
    }

    public static boolean hasReminder(String nativeItemId, String promotionId) {
        String key = nativeItemId + "_" + promotionId;
        // Old keys have no separator: item 12 in promotion 7 is 712 here, against 12_7 in the new
        // form.
        String oldKey = promotionId + nativeItemId;
        boolean hasRemain = SecondKillPrefs.getFlag(key);
        if (!hasRemain) {
            // 旧的存储格式为：promotionId+itemId = true
            // 新的存储格式中没有找到时，读取旧的格式
            hasRemain = SecondKillPrefs.getFlag(oldKey);
        }
        return hasRemain;
    }

    public static void cancelReminder(String nativeItemId, String promotion_id) {
        saveReminderState(nativeItemId, promotion_id, false);
        SecondKillPrefs.removeReminder(nativeItemId + "_" + promotion_id, true);
        updateReminderCount(promotion_id, true);

        // The shared local reminder is cancelled only when no reminded item is left in the
        // promotion, using the same second_kill id it was scheduled with.
        if (SecondKillPrefs.getInt(promotion_id) == 0) {
            LocalReminderScheduler.cancel("second_kill" + promotion_id);
        }

        AppUtils.showToastRes(R.string.second_kill_cancel_reminder_success);
    }
}
