/*
 * Builds the Alipay order string from the server's price reply and sends it to be signed,
 * continuing in AliPaySignCallback. It reads the order code, subject and notify URL from the
 * owning PackageYearPay and uses its progress dialog, closing it in onStart and opening a new one
 * before the signing request.
 */
package com.mia.miababy.module.webview.pay;

import android.text.TextUtils;

import com.mia.miababy.api.ApiCallback;
import com.mia.miababy.api.ShoppingApi;
import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.dto.PackageYeayPayPriceInfo;
import com.mia.miababy.model.PackageYearPayPriceInfoContent;
import com.mia.miababy.module.shopping.pay.PayMethodView;

import java.net.URLEncoder;

final class AliPayPriceCallback extends ApiCallback<PackageYeayPayPriceInfo> {

    private final PackageYearPay owner;

    AliPayPriceCallback(PackageYearPay owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess(BaseDTO baseDTO) {
        if (baseDTO != null) {
            PackageYeayPayPriceInfo dto = (PackageYeayPayPriceInfo) baseDTO;
            if (dto.content != null) {
                // The owner's order code overwrites the reply's id, so out_trade_no always matches
                // the code sent in the price request.
                dto.content.mOrderId = owner.orderCode;

                PackageYearPayPriceInfoContent content = dto.content;
                StringBuilder sbOrderInfo = new StringBuilder();
                sbOrderInfo.append("partner=\"").append("YOUR_ALIPAY_PARTNER_ID").append("\"");
                sbOrderInfo.append("&out_trade_no=\"").append(content.mOrderId).append("\"");
                sbOrderInfo.append("&subject=\"").append(this.owner.getSubject()).append("\"");
                sbOrderInfo.append("&body=\"").append(this.owner.getSubject()).append("\"");
                sbOrderInfo.append("&total_fee=\"").append(content.pay_price).append("\"");
                // Only the notify URL and the return URL are percent-encoded; subject and body go
                // in as read.
                sbOrderInfo.append("&notify_url=\"").append(URLEncoder.encode(this.owner.notifyUrl)).append("\"");
                // From here each append starts with the closing quote of the previous value, which
                // is why a lone quote is appended after rn_check to close the last one.
                sbOrderInfo.append("&service=\"mobile.securitypay.pay");
                sbOrderInfo.append("\"&_input_charset=\"UTF-8");
                sbOrderInfo.append("\"&return_url=\"").append(URLEncoder.encode("http://m.alipay.com"));
                sbOrderInfo.append("\"&payment_type=\"1");
                sbOrderInfo.append("\"&seller_id=\"").append("seller@store.example");
                // it_b_pay takes the reply's expire_time when present, otherwise "2h".
                if(!TextUtils.isEmpty(content.expire_time)){
                    sbOrderInfo.append("\"&it_b_pay=\"").append(content.expire_time);
                }else{
                    sbOrderInfo.append("\"&it_b_pay=\"2h");
                }
                // rn_check is "T" when the order is baoshui, otherwise "F".
                sbOrderInfo.append("\"&rn_check=\"").append(content.baoshui ? "T" : "F");
                sbOrderInfo.append("\"");
                String orderInfo = new String(sbOrderInfo);
                if (!TextUtils.isEmpty(orderInfo)) {
                    this.owner.showProgressDialog();

                    // 获取签名字段
                    ShoppingApi.getAliPayParams("/alipay/getNPackYearRsasign/", PayMethodView.PayMethod.AliPayApp, orderInfo, new AliPaySignCallback(this.owner, orderInfo));
                }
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
