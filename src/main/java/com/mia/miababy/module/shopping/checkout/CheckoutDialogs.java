/*
 * Builds the two tip dialogs used during checkout. One is a single-button notice that cannot be
 * dismissed; its button can finish the activity, return a refresh result, or both. The other is a
 * two-button confirm. Its negative button returns a refresh result, and its positive button passes
 * a pay flag to a callback.
 */
package com.mia.miababy.module.shopping.checkout;

import android.app.Activity;

import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

public final class CheckoutDialogs {
	public static void showSingleButtonDialog(String msg, boolean finishOnConfirm, boolean refreshOnConfirm, Activity activity) {
        MYAlertDialog dialog = new MYAlertDialog(activity, R.string.tips);
        dialog.setMessage(msg);
        // With both outside touches and back presses ignored, the user can close the notice only
        // through its button, so CloseAndRefreshListener always runs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setSingleButton(R.string.shopping_cart_I_get_it, new CloseAndRefreshListener(finishOnConfirm, activity, refreshOnConfirm));
        dialog.show();
    }

    public static void showConfirmDialog(String msg, Activity activity, BooleanCallback callback, boolean payNow) {
        MYAlertDialog confirmDialog = new MYAlertDialog(activity, R.string.tips);
        confirmDialog.setMessage(msg);
        confirmDialog.setNegativeButton(activity.getString(R.string.checkout_secondkill_back_cart_button_text), new RefreshFinishListener(activity));
        // payNow is not read here; it goes unchanged to callback.onConfirmed when the user
        // continues.
        confirmDialog.setPositiveButton(activity.getString(R.string.shopping_checkout_continue_pay), new ContinuePayListener(callback, payNow));
        confirmDialog.show();
    }
}
