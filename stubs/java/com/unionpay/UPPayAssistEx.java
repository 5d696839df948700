// Stand-in for the UnionPay payment plugin (not served by the registry). No payment can be taken here: the payment screen
// answers unpaid at once (see UPPayActivity), through the caller's onActivityResult.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {
    static final int REQUEST_PAY = 10;

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        activity.startActivityForResult(new Intent(activity, UPPayActivity.class).putExtra("orderInfo", orderInfo), REQUEST_PAY);
        return 0;
    }
}
