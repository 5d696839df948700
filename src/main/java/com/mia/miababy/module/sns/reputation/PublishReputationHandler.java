/*
 * Handles messages for PublishReputationActivity. A message with arg1 of 0 tells EventBus
 * subscribers that the order list changed, then closes the activity with RESULT_OK.
 */
package com.mia.miababy.module.sns.reputation;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.mia.miababy.utils.OrderListChangedEvent;

import org.greenrobot.eventbus.EventBus;

final class PublishReputationHandler extends Handler {

    final PublishReputationActivity activity;

    PublishReputationHandler(PublishReputationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // arg1 of 0 posts OrderListChangedEvent, sets RESULT_OK and finishes. Any other value is
        // ignored.
        if (msg.arg1 == 0) {
            // The event is posted before finish, so subscribers such as
            // WaitToReputationListActivity start reloading while this screen closes.
            EventBus.getDefault().post(new OrderListChangedEvent());
            this.activity.setResult(Activity.RESULT_OK);
            this.activity.finish();
        }
    }

}
