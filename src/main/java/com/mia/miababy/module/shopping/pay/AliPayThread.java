/*
 * Runs the blocking Alipay SDK pay call off the main thread and posts its raw result string to the
 * activity's handler as message 1.
 */
package com.mia.miababy.module.shopping.pay;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class AliPayThread extends Thread {
    final MYPayActivity activity;
    final String tempStr;

	AliPayThread(MYPayActivity activity, String tempStr) {
		super();
        this.activity = activity;
        this.tempStr = tempStr;
	}

	@Override
	public final void run() {
		try {
			String result = new PayTask(activity).pay(tempStr, true);
			Message msg = Message.obtain();
			msg.what = 1;
			msg.obj = result;
			activity.handler.sendMessage(msg);
		}
		catch(Exception e) {
			// On an exception no message is posted, so no result reaches the handler.
			e.printStackTrace();
		}
	}
}
