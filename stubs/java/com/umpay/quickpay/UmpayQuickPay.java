// Stand-in for the Umpay quick-pay SDK (not served by the registry). No payment can be taken here: the payment screen answers
// unpaid at once (see QuickPayActivity), through the caller's onActivityResult under the caller's request code.
package com.umpay.quickpay;

import android.app.Activity;
import android.content.Intent;

public class UmpayQuickPay {

    public static void requestPayWithBind(Activity activity, String tradeNo, String cardType, String bankCode,
                                          String cardHolder, UmpPayInfoBean payInfo, int requestCode) {
        activity.startActivityForResult(new Intent(activity, QuickPayActivity.class).putExtra("tradeNo", tradeNo), requestCode);
    }
}
