/*
 * Receives the signature the server computed for an Alipay order string, appends it with sign and
 * sign_type fields to form the full pay string, and starts AliPayThread with it. An empty
 * signature ends the flow without telling the listener.
 */
package com.mia.miababy.module.webview.pay;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.AliPayRequest;
import com.mia.miababy.dto.BaseDTO;

final class AliPaySignCallback extends ApiCallback<AliPayRequest> {

    private final PackageYearPay owner;
    final String orderInfo;

    AliPaySignCallback(PackageYearPay owner, String orderInfo) {
        this.owner = owner;
        this.orderInfo = orderInfo;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        if (baseDTO != null) {
            String content = ((AliPayRequest) baseDTO).content;
            if (!TextUtils.isEmpty(content)) {
                // The signature is quoted like every other field, so the result stays a uniform
                // key="value" list.
                String payInfo = this.orderInfo + "&sign=\"" + content + "\"" + "&sign_type=\"RSA\"";
                new AliPayThread(this.owner, payInfo).start();
            }
        }
    }

    @Override
    public final void onStart() {
        if (this.owner.progressDialog != null) {
            this.owner.progressDialog.dismiss();
        }
    }
}
