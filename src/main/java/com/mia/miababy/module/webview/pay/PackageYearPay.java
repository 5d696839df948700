/*
 * Starts a package-order payment by type, "aliPay" or "wxPay", and reports the outcome to a
 * PayListener. The Alipay path chains a price request, a signing request, a background SDK call
 * and PayHandler. The WeChat path fetches prepay data and sends a request to the WeChat app, whose
 * result returns through onEventWeChatPay. The helper callbacks read this class's package-private
 * fields directly, so those fields are state shared across the whole flow. Any other type does
 * nothing.
 */
package com.mia.miababy.module.webview.pay;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.api.WeixinShareUtils;
import com.mia.miababy.application.AppInitializer;
import com.mia.miababy.dto.PackageYeayPayPriceInfo;
import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYProgressDialog;
import com.mia.miababy.utils.AppUtils;

import java.util.HashMap;

public final class PackageYearPay {
	/**
	 * Must be an Activity for the Alipay path, because AliPayThread casts it.
	 */
	Context context;
	private String payType;

	String orderCode;
	String notifyUrl = AppUtils.getUrlScheme() + "pay.store.example/third/alipay/store_notify_url.php";
	/**
	 * Built with the object, so the handler binds to the looper of the thread that constructs
	 * PackageYearPay.
	 */
	Handler handler = new PayHandler(this);
	MYProgressDialog progressDialog;

	PayListener listener;

	public PackageYearPay(Context context, String payType, String orderCode) {
		this.context = context;
		this.payType = payType;
		this.orderCode = orderCode;
	}

	void notifyPayResult(boolean success) {
		if (this.listener != null) {
			this.listener.onPayResult(success);
		}
	}

	final void showProgressDialog() {
		this.progressDialog = new MYProgressDialog(this.context);
		this.progressDialog.show();
	}

	final String getSubject() {
		return this.context.getString(R.string.shopping_pay_pay_subject_content);
	}

	public final PackageYearPay setListener(PayListener listener) {
		this.listener = listener;
		return this;
	}

	public final void pay() {
		if ("aliPay".equals(this.payType)) {
			if (!TextUtils.isEmpty(this.orderCode)) {
				this.showProgressDialog();

				String orderCode = this.orderCode;
				AliPayPriceCallback callback = new AliPayPriceCallback(this);
				if (!TextUtils.isEmpty(orderCode)) {
					HashMap<String, Object> params = new HashMap<>();
					params.put("superior_order_code", orderCode);
					ShoppingApi.request("/order/alipayprice/", PackageYeayPayPriceInfo.class, callback, params);
				}
			}
		} else if ("wxPay".equals(this.payType)) {
			// Outside the main package, WeChat pay is reported as failed at once.
			if (AppInitializer.isNotMainPackage()) {
				this.notifyPayResult(false);
			} else {
				boolean weChatAvailable = WeixinShareUtils.isWeixinAvailable();
				if (weChatAvailable) {
					if (!TextUtils.isEmpty(this.orderCode)) {
						this.showProgressDialog();
						ShoppingApi.getWeChatPayInfo(this.orderCode, "/weixinpay/queryNPackYearPayment/", new WeChatPayCallback(this));
					}
				} else {
					this.notifyPayResult(false);
				}
			}
		}
	}

	public final void onEventWeChatPay(boolean success) {
		this.notifyPayResult(success);
	}
}
