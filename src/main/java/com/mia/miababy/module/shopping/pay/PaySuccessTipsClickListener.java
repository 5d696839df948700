/*
 * Handles the button in the payment-success coupon dialog, branching on the tip type. For type 0
 * the button label decides the step. While it reads the claim text, a tap asks the server to send
 * the order's coupon, shows a toast and relabels the button; after that, a tap shares the first
 * share entry to WeChat and closes the dialog. Type 1 only closes the dialog, and other types do
 * nothing.
 */
package com.mia.miababy.module.shopping.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.CouponApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PaySuccessTips;
import com.mia.miababy.exp.R;
import com.mia.miababy.model.MYShareContent;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;

final class PaySuccessTipsClickListener implements View.OnClickListener {
    final PaySuccessActivity activity;
    final PaySuccessTips.PaySuccessTipsWrapper paySuccessTipsWrapper;
    final TextView buttonView;

	PaySuccessTipsClickListener(PaySuccessActivity activity,
			PaySuccessTips.PaySuccessTipsWrapper paySuccessTipsWrapper, TextView buttonView) {
		super();
        this.activity = activity;
        this.paySuccessTipsWrapper = paySuccessTipsWrapper;
        this.buttonView = buttonView;
	}

	@Override
	public final void onClick(View view) {
		if(paySuccessTipsWrapper.type == 0) {
            if(buttonView.getText().toString().equals(activity.getString(R.string.shopping_pay_get_coupon_button))) {
                String orderId = activity.orderId;
                // A bare callback is used, so the send result is not acted on here.
                ApiCallback callback = new ApiCallback();
                // Without an order id no request is sent, but the toast and relabel still happen.
                if(!TextUtils.isEmpty(orderId)) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("order_id", orderId);
                    CouponApi.request("/coupon/sendCoupon/", BaseDTO.class, callback, params);
                }
                AppUtils.showToast(paySuccessTipsWrapper.popups_content);
                buttonView.setText(paySuccessTipsWrapper.button_text);
			}
			else {
				// With no share entry the dialog is closed without sharing.
				if(paySuccessTipsWrapper.share_info != null && paySuccessTipsWrapper.share_info.size() > 0) {
                    MYShareContent shareContent = paySuccessTipsWrapper.share_info.get(0);
                    WeixinShareUtils.shareWebLink(shareContent.title, shareContent.content, shareContent.image, shareContent.share_mia_url, true);
				}

                activity.couponDialog.dismiss();
			}
		}
		else if(paySuccessTipsWrapper.type == 1) {
            activity.couponDialog.dismiss();
		}

	}
}
