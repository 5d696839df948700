/*
 * Callbacks through which PackageYearPay reports payment success, failure or cancellation.
 */
package com.mia.miababy.module.webview.pay;

public interface PayListener {
    void onPayResult(boolean success);

    void onPayCancelled();
}
