/*
 * Shows a tips dialog that has a single acknowledge button.
 */
package com.mia.miababy.module.shopping.cart;

import android.content.Context;
import android.content.DialogInterface;

import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

public final class CartDialogs {
    /**
     * listener runs when that button is tapped.
     */
    public static void showMessageDialog(Context context, String text, boolean isForce, DialogInterface.OnClickListener listener) {
        MYAlertDialog dialog = new MYAlertDialog(context, R.string.tips);
        dialog.setMessage(text);
        // A forced dialog ignores outside touches and the back key, so the button is the only way
        // to close it.
        if (isForce) {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        dialog.setSingleButton(R.string.shopping_cart_I_get_it, listener);
        dialog.show();
    }
}
