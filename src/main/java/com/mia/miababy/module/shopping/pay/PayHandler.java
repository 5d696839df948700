/*
 * Passes messages from the pay thread and the query timer to the activity on the handler's thread.
 * Message 1 carries the raw Alipay result, which is parsed to its status first; message 2 is a
 * countdown tick, and other codes are ignored.
 */
package com.mia.miababy.module.shopping.pay;

import android.os.Handler;
import android.os.Message;

import com.mia.miababy.module.shopping.pay.alipay.AlipayResult;

final class PayHandler extends Handler {
    final MYPayActivity activity;

	PayHandler(MYPayActivity activity) {
		super();
        this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch(msg.what) {
			case 1: {
				String resultStatus = new AlipayResult(((String)msg.obj)).getResultStatus();
				activity.handleAlipayResult(resultStatus);
				break;
			}
			case 2: {
                activity.onCountdownTick();
				break;
			}
			default:
				break;
		}
	}
}
