/*
 * Dialog button handler that opens the certify photo option screen for the stored context. The
 * type is fixed at construction, and the button index is ignored.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.content.DialogInterface;

import com.mia.miababy.utils.ActivityNavigator;

final class CartTrueNameVerifyListener implements DialogInterface.OnClickListener {

    final Context context;

    final int type;

    CartTrueNameVerifyListener(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The flag passed on is true only when type is 721.
        ActivityNavigator.openCertifyPhotoOption(this.context, this.type == 721);
    }
}
