/*
 * Dialog button listener whose only effect is to dismiss the dialog.
 */
package com.mia.miababy.module.shopping.checkout;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
