/*
 * Static helpers that build and show an app alert dialog in three forms: a confirm dialog with
 * caller-supplied button texts that touches outside cannot dismiss, an alert showing a DTO's alert
 * text with a single dismiss button, and a message dialog with cancel and confirm buttons.
 */
package com.mia.miababy.module.sns.publish.other;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.mia.miababy.dto.BaseDTO;
import com.mia.miababy.exp.R;
import com.mia.miababy.uiwidget.MYAlertDialog;

public final class DialogUtils {

    public static void showConfirmDialog(Activity activity, DialogInterface.OnClickListener listener, String title, String cancelText, String okText) {
        final MYAlertDialog dialog = new MYAlertDialog(activity, title);
        // The cancel button has no listener; only the positive button reports back to the caller.
        dialog.setNegativeButton(cancelText, null);
        dialog.setPositiveButton(okText, listener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void showAlertDialog(Activity activity, BaseDTO dto, int titleId) {
        final MYAlertDialog dialog = new MYAlertDialog(activity, activity.getString(titleId));
        // The message is the DTO's alert field, so the title comes from a resource and the body
        // from the server response.
        dialog.setMessage(dto.alert);
        dialog.setNegativeButton(activity.getString(R.string.I_get_it), null);
        dialog.setHidePositiveButton();
        dialog.show();
    }

    public static void showMessageDialog(Context context, DialogInterface.OnClickListener listener, String title, String message) {
        MYAlertDialog dialog = new MYAlertDialog(context, title);
        dialog.setMessage(message);
        dialog.setNegativeButton(context.getString(R.string.cancel), null);
        dialog.setPositiveButton(context.getString(R.string.confirm), listener);
        dialog.show();
    }
}
