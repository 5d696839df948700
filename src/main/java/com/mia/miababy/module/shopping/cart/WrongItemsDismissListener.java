package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

// 异常商品弹框的确认事件
final class WrongItemsDismissListener implements DialogInterface.OnClickListener {

    final CheckoutCallback parent;

    WrongItemsDismissListener(CheckoutCallback checkoutCallback) {
        this.parent = checkoutCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismisses, then reloads the cart without progress; a null dialog does nothing.
        if (dialog != null) {
            dialog.dismiss();
            parent.fragment.requestCartInfo(false);
        }
    }
}
