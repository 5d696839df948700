/*
 * Share-button handler for RetroactiveSignDialog: it fills the dialog's cached TaskShareEvent from
 * the current sign data, posts it on the default EventBus, then dismisses the dialog.
 */
package com.mia.miababy.module.taskcenter;

import android.view.View;

import com.mia.miababy.utils.TaskShareEvent;

import org.greenrobot.eventbus.EventBus;

final class RetroactiveSignShareListener implements View.OnClickListener {
    private final RetroactiveSignDialog dialog;

    RetroactiveSignShareListener(RetroactiveSignDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // One TaskShareEvent is kept per dialog, and its fields are overwritten on each tap.
        if (this.dialog.signEvent == null) {
            this.dialog.signEvent = new TaskShareEvent();
        }

        this.dialog.signEvent.title = this.dialog.signData.date;
        // Type is set to 1 on every tap; title carries the sign date and url carries the bean
        // count.
        this.dialog.signEvent.type = 1;
        this.dialog.signEvent.url = this.dialog.signData.mibean_num;

        EventBus.getDefault().post(this.dialog.signEvent);
        this.dialog.dismiss();
    }
}
