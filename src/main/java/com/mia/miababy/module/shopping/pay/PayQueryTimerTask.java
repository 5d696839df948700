package com.mia.miababy.module.shopping.pay;

import android.os.Message;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread and only posts message 2, so onCountdownTick runs on the handler's thread.
 */
final class PayQueryTimerTask extends TimerTask {
    final MYPayActivity activity;

	PayQueryTimerTask(MYPayActivity activity) {
		super();
        this.activity = activity;
	}

	@Override
	public final void run() {
		Message msg = Message.obtain();
		msg.what = 2;
        activity.handler.sendMessage(msg);
	}
}
