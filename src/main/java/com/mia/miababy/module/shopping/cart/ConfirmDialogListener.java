package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

//自定义的 onclick 事件
final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final ShoppingCartFragment fragment;

    ConfirmDialogListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Reloads the cart with progress first, then dismisses; dialog must be non-null here.
        fragment.requestCartInfo(true);
        dialog.dismiss();
    }

}
