/*
 * A static helper that shows an AlertDialog containing only a message, with no title and no
 * buttons.
 */
package com.mia.miababy.module.product.detail.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

public final class ProductAlertUtils {
    public static void showAlert(Context context, String msg) {
        // Null or empty messages are skipped, so no blank dialog appears.
        if (TextUtils.isEmpty(msg)) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
