/*
 * Turns a payment outcome into a bridge reply for the page: success sends code 0, failure 1002 and
 * cancellation 1003, and each non-zero code carries a text reason.
 */
package com.mia.miababy.module.webview;

import com.mia.miababy.module.webview.pay.PayListener;

final class PayResultCallback implements PayListener {
    final JsBridge bridge;

    PayResultCallback(JsBridge bridge) {
        this.bridge = bridge;
    }

    @Override
    public final void onPayCancelled() {
        bridge.sendResult(1003, "支付取消", null);
    }

    @Override
    public final void onPayResult(boolean success) {
        if (success) {
            bridge.sendResult(0, null, null);
        } else {
            bridge.sendResult(1002, "支付失败", null);
        }
    }
}
