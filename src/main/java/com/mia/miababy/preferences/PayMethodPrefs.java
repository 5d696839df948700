/*
 * Remembers the last pay method by the string that savePayMethod stores.
 */
package com.mia.miababy.preferences;

import android.text.TextUtils;

import com.mia.miababy.module.shopping.pay.PayMethodView.PayMethod;

/**
 * 支付方式
 */
@PrefName(name = "pay_method")
public final class PayMethodPrefs extends BasePrefs {

    private static  String keyPayMethod = "pay_method";
    private static String keyUseWechatPay = "use_wechatpay";

    public static void savePayMethod(PayMethod payMethod) {
        getEditor().putString(keyPayMethod,payMethod.toString()).commit();
    }

    public static PayMethod getPayMethod() {
        String str = getPrefs().getString(keyPayMethod, null);
        // A missing or empty value gives null. PayMethod.valueOf throws IllegalArgumentException
        // for a name that is not one of its constants.
        return !TextUtils.isEmpty(str)? PayMethod.valueOf(str) : null;
    }
}
