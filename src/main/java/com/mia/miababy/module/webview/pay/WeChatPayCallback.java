/*
 * Turns the server's WeChat payment data for a package order into a PayReq and sends it to the
 * WeChat app through the shared API object. The owning PackageYearPay is registered with
 * EventBusProxy first, so its onEventWeChatPay receives the result. Without a prepay id nothing is
 * sent and the listener is not told.
 */
package com.mia.miababy.module.webview.pay;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.WeChatPayInfo;
import com.mia.miababy.utils.AppUtils;
import com.mia.miababy.utils.EventBusProxy;
import com.tencent.mm.opensdk.modelpay.PayReq;

final class WeChatPayCallback extends ApiCallback<WeChatPayInfo> {

    private final PackageYearPay owner;

    WeChatPayCallback(PackageYearPay payInfo) {
        this.owner = payInfo;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        WeChatPayInfo weChatPayInfo = (WeChatPayInfo) baseDTO;

        if (weChatPayInfo.content != null) {
            PackageYearPay payInfo = this.owner;
            WeChatPayInfo.WeChatPayContent content = weChatPayInfo.content;
            if (!TextUtils.isEmpty(content.prepayid)) {
                // Registration comes before sendReq, so the pay target is set before WeChat can
                // answer.
                EventBusProxy.setPayTarget(payInfo);
                PayReq payReq = new PayReq();
                // The app id comes from AppUtils; every field except appId and partnerId is copied
                // unchanged from the server reply, including its sign.
                payReq.appId = AppUtils.getWeChatAppId();
                payReq.partnerId = "YOUR_WECHAT_PARTNER_ID";
                payReq.prepayId = content.prepayid;
                payReq.packageValue = content.packageValue;
                payReq.nonceStr = content.noncestr;
                payReq.timeStamp = content.timestamp;
                payReq.sign = content.sign;
                AppInitializer.getWxApi().sendReq(payReq);
            }
        }
    }

    @Override
    public final void onStart() {
        // Closes the progress dialog that pay() opened, if there is one.
        if (this.owner.progressDialog != null) {
            this.owner.progressDialog.dismiss();
        }
    }
}
