/*
 * Dialog button handler that only dismisses the dialog it is called with; that dialog must be
 * non-null.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

// 关闭弹框的点击事件
final class ChooseGiftDismissListener implements DialogInterface.OnClickListener {

    final ShoppingCartFragment fragment;

    ChooseGiftDismissListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
