/*
 * Runs the blocking Alipay SDK pay call off the main thread and posts the raw result string to the
 * owner's PayHandler as message what=1.
 */
package com.mia.miababy.module.webview.pay;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class AliPayThread extends Thread {
    private final PackageYearPay owner;

    final String orderInfo;

    AliPayThread(PackageYearPay owner, String orderInfo) {
        this.owner = owner;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void run() {
        try {
            // The owner's context must be an Activity; any exception here is only logged, and no
            // result message is sent.
            PayTask alipay = new PayTask((Activity) owner.context);
            String result = alipay.pay(this.orderInfo, true);

            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = result;
            this.owner.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
