/*
 * Maps a checkout error code to the dialog shown for it. Most codes go through CheckoutDialogs.
 * The real-name codes 721 and 722 build their own dialog, with a cancel button and a button that
 * opens certification.
 */
package com.mia.miababy.module.shopping.checkout;

import android.app.Activity;

import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

public final class CheckoutErrorHandler {
	public static void showErrorDialog(int errorCode, String msg, Activity activity, BooleanCallback callback) {
        switch (errorCode) {
            // Any code not listed below gets a notice that finishes the activity on confirm and
            // sets no refresh result.
            default: {
                CheckoutDialogs.showSingleButtonDialog(msg, true, false, activity);
                return;
            }
            case 44001: {
                // A continue-pay confirm whose callback receives false.
                CheckoutDialogs.showConfirmDialog(msg, activity, callback, false);
                return;
            }
            case 721:
            case 722:
            {
                // Both codes open certification; TrueNameVerifyListener turns the code into a flag
                // that is true only for 721.
                MYAlertDialog dialog = new MYAlertDialog(activity, R.string.tips);
                dialog.setMessage(msg);
                dialog.setNegativeButton(activity.getString(R.string.cancel), new DismissClickListener());
                dialog.setPositiveButton(activity.getString(R.string.shopping_checkout_go_trueName_verify), new TrueNameVerifyListener(activity, errorCode));
                dialog.show();
                return;
            }
            case 626:
            case 726:
            case 725: {
                // The same confirm as 44001, but the callback receives true.
                CheckoutDialogs.showConfirmDialog(msg, activity, callback, true);
                return;
            }
            case 22100:
            case 21102:
            case 21103:
            case 21106:
            case 21105:
            {
                // On confirm, the activity returns RESULT_OK with refresh=true and finishes.
                CheckoutDialogs.showSingleButtonDialog(msg, false, true, activity);
                return;
            }
            case 718:
            case 719:
            case 28001:
            case 28002:
            case 28003:
            case 28004:
            case 22101:
            case 22102:
            case 21110:
            case 21104:
            case 704:
            case 708: {
                // On confirm, the dialog is only dismissed and the activity stays open.
                CheckoutDialogs.showSingleButtonDialog(msg, false, false, activity);
                return;
            }
       }
    }
}
