/*
 * Action button on a second-kill row that derives one of five states from the item and the saved
 * reminders, then draws that state and reacts to clicks on it. bind must run before any click,
 * because it stores the item and activity that onClick uses and registers the button as its own
 * click listener. A click opens the product, sets a reminder or cancels one; setting and
 * cancelling flip the state between 2 and 3 and redraw the button in place.
 */
package com.mia.miababy.module.secondkill.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mia.commons.ui.DensityUtil;
import com.mia.miababy.api.SecondKillReminderHelper;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.SecondListItemInfo;
import com.mia.miababy.utils.ActivityNavigator;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.SecondKillReminderSetEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 秒杀项-按钮
 *
 */

public class SecondKillItemButton extends TextView implements View.OnClickListener {

    private SecondListItemInfo itemInfo;
    private Activity activity;
    /**
     * Only states 0, 2 and 3 react to clicks; states 1 and 4 are drawn unclickable.
     */
    private int state; //0:立即购买， 1:已抢完 ， 2: 未提醒， 3:已提醒, 4:已结束
    /**
     * True when the row is shown on the reminder list page; it is passed to setReminder and used
     * to skip posting the reminder-set event.
     */
    private boolean fromReminder;

    public SecondKillItemButton(Context context) {
        this(context, null);
    }

    public SecondKillItemButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void bind(SecondListItemInfo itemInfo, Activity activity, boolean isFromReminder) {
        this.activity = activity;
        this.itemInfo = itemInfo;
        this.fromReminder = isFromReminder;


        // isSecondKilling 1 with productStock 1 gives state 0, and with any other stock it gives
        // 1. Value 0 picks 2 or 3 from the saved reminder for this item and promotion, and 2 gives
        // 4. Any other value leaves the state from the last bind, or 0 on a fresh button.
        if (itemInfo.isSecondKilling == 1) {
            if (itemInfo.productStock == 1) {
                state = 0;
            } else {
                state = 1;
            }
        } else if (itemInfo.isSecondKilling == 0) {
            if (!SecondKillReminderHelper.hasReminder(this.itemInfo.itemId, this.itemInfo.promotion_id)) {
                state = 2;
            } else {
                state = 3;
            }
        } else if (itemInfo.isSecondKilling == 2) {
            state = 4;
        }
        setOnClickListener(this);
        updateButtonState();
    }


    /**
     * Applies text, colours, background and clickability for the current state; a state outside 0
     * to 4 changes nothing.
     */
    private void updateButtonState() {
        switch (state) {
            case 0:
                setText(R.string.second_kill_list_btn_seckill);
                setTextColor(Color.WHITE);
                setBackgroundResource(R.drawable.second_kill_bg_shape);
                setClickable(true);
                break;
            case 1:
                setText(R.string.second_kill_list_btn_sellout);
                setTextColor(Color.WHITE);
                setBackgroundResource(R.drawable.second_kill_sell_out_bg_shape);
                setClickable(false);
                break;
            case 2:
                setText(R.string.second_kill_list_btn_reminder);
                setTextColor(Color.WHITE);
                setBackgroundResource(R.drawable.second_kill_reminder_bg_shape);
                setClickable(true);
                break;
            case 3:
                setText(R.string.second_kill_list_btn_cancel_reminder);
                setTextColor(DensityUtil.getColor(R.color.second_kill_list_btn_cancel_reminder_color));
                setBackgroundResource(R.drawable.second_kill_cancel_reminder_bg_shape);
                setClickable(true);
                break;
            case 4:
                setText(R.string.second_kill_list_btn_finish);
                setTextColor(Color.WHITE);
                setBackgroundResource(R.drawable.second_kill_sell_out_bg_shape);
                setClickable(false);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (state) {
            case 0:
                ActivityNavigator.openProductDetailById(activity, itemInfo.itemId);
                break;
            case 2:
                // If a reminder is already saved for this item and promotion, only the failure
                // toast is shown.
                if (SecondKillReminderHelper.hasReminder(itemInfo.itemId, itemInfo.promotion_id)) {
                    AppUtils.showToastRes(R.string.second_kill_reminder_failed);
                    break;
                }
                SecondKillReminderHelper.setReminder(activity, itemInfo.itemId, itemInfo.promotion_id, itemInfo.start_time, fromReminder);
                // The state moves to 3 only when the reminder is found saved after setReminder;
                // otherwise the button stays in state 2 with no message.
                if (SecondKillReminderHelper.hasReminder(itemInfo.itemId, itemInfo.promotion_id)) {
                    state = 3;
                    updateButtonState();
                    // SecondKillListActivity listens for SecondKillReminderSetEvent and opens its filter menu
                    // under the header button. The reminder list page does not post it.
                    if(!fromReminder){
                        EventBus.getDefault().post(new SecondKillReminderSetEvent());
                    }
                }
                break;
            case 3:
                // Cancelling does not re-check the result; the button switches back to state 2 at
                // once.
                SecondKillReminderHelper.cancelReminder(itemInfo.itemId, itemInfo.promotion_id);
                state = 2;
                updateButtonState();
                break;
        }
    }
}
