/*
 * Turns the Alipay result string posted by AliPayThread into a listener call on the owner. A
 * success status calls onPayResult(true), a cancel status calls onPayCancelled, and any other
 * status calls onPayResult(false).
 */
package com.mia.miababy.module.webview.pay;

import android.os.Handler;
import android.os.Message;

import com.mia.miababy.module.shopping.pay.alipay.AlipayResult;

final class PayHandler extends Handler {

    private final PackageYearPay owner;

    PayHandler(PackageYearPay owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // Only what=1 is handled; other messages are ignored.
            case 1: {
                AlipayResult result = new AlipayResult((String) msg.obj);
                String resultStatus = result.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if ("9000".equals(resultStatus)) {
                    // 支付成功
                    this.owner.notifyPayResult(true);
                } else if ("6001".equals(resultStatus)) {
                    // 支付被取消
                    if (this.owner.listener != null) {
                        // Cancellation bypasses notifyPayResult, so it does its own null check and
                        // onPayResult is not called.
                        this.owner.listener.onPayCancelled();
                    }
                } else {
                    // 支付失败
                    this.owner.notifyPayResult(false);
                }
                break;
            }
        }
    }
}
