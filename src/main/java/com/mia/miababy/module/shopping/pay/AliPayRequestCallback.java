/*
 * Receives the signing response for an Alipay order and starts the payment that fits the
 * activity's selected method. For the app, split-fund and Huabei methods the content is a
 * signature appended to the order string given at construction; for the cross-border method it is
 * passed whole to the wap pay flow.
 */
package com.mia.miababy.module.shopping.pay;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.dto.AliPayRequest;
import com.mia.miababy.dto.BaseDTO;

final class AliPayRequestCallback extends ApiCallback<AliPayRequest> {
    final MYPayActivity activity;
    final String tempStr;

	AliPayRequestCallback(MYPayActivity activity,
			String tempStr) {
		super();
        this.activity = activity;
        this.tempStr = tempStr;
	}

	@Override
	public final void onStart() {
		super.onStart();
        activity.dismissProgressLoading();
	}

	@Override
	public final void onSuccess(BaseDTO data) {
		super.onSuccess(data);
		// Null data or empty content starts nothing, and any other selected method is ignored.
		if(data != null) {
			String responseContent = ((AliPayRequest)data).content;
			if(!TextUtils.isEmpty(responseContent)) {
                PayMethodView.PayMethod payMethod = activity.selectedPayMethod;
				if(PayMethodView.PayMethod.AliPayApp == payMethod || PayMethodView.PayMethod.AliPayApp_SplitFund == payMethod || PayMethodView.PayMethod.AliHuabei == payMethod) {
                    // The signed order is tempStr, then &sign="content", then & and the sign type;
                    // for example "a=1" with content X becomes a=1&sign="X"& followed by the sign
                    // type.
                    String tempStrWithEncry = tempStr + "&sign=" + '\"' + responseContent + '\"' + "&" + MYPayActivity.getSignType();
                    activity.startAlipay(tempStrWithEncry);
				}
				else if(payMethod == PayMethodView.PayMethod.AliPayCrossBoard) {
                    activity.startCrossBorderWapPay(responseContent);
				}
			}
		}
	}
}
