/*
 * Button handler that only dismisses its dialog. MiBeanExchangeCallback attaches it to the message
 * dialog it shows for code 628.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final MiBeanExchangeCallback owner;

    DismissClickListener(MiBeanExchangeCallback ce) {
        this.owner = ce;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
