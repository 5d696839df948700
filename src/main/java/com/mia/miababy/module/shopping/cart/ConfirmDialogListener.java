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
        // Notifies the fragment with true first, then dismisses; dialog must be non-null here.
        ShoppingCartFragment.onStateChanged(fragment, true);
        dialog.dismiss();
    }

}
